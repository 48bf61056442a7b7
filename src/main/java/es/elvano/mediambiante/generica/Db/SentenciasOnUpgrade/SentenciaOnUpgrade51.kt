/*
 * Step 51 hands SentenciaOnUpgradeAddColumn version 85 with srmtsr, con_tsr, INTEGER and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade51(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "srmtsr", "con_tsr", "INTEGER", "")
{
    override fun getSentenceId(): Int
    {
        return 51
    }
}
