/*
 * Step 48 hands SentenciaOnUpgradeAddColumn version 85 with prdepl, upl_epl, INTEGER and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade48(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "prdepl", "upl_epl", "INTEGER", "")
{
    override fun getSentenceId(): Int
    {
        return 48
    }
}
