/*
 * Step 53 hands SentenciaOnUpgradeAddColumn version 86 with gcoaub, cla_aub, TEXT and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade53(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "gcoaub", "cla_aub ", "TEXT", "")
{
    override fun getSentenceId(): Int
    {
        return 53
    }
}
