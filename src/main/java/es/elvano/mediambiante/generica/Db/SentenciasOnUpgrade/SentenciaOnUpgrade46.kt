/*
 * Step 46 hands SentenciaOnUpgradeAddColumn version 85 with fcctdo, ndo_tdo, BOOLEAN and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade46(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "fcctdo", "ndo_tdo ", "BOOLEAN", "")
{
    override fun getSentenceId(): Int
    {
        return 46
    }
}
