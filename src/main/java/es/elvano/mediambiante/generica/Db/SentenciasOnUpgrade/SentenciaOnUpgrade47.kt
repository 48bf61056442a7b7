/*
 * Step 47 hands SentenciaOnUpgradeAddColumn version 85 with fccdoc, ndo_doc, TEXT and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade47(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "fccdoc", "ndo_doc", "TEXT", "")
{
    override fun getSentenceId(): Int
    {
        return 47
    }
}
