/*
 * Step 56 hands SentenciaOnUpgradeAddColumn version 86 with scmepc, ord_epc, INTEGER and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade56(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "scmepc", "ord_epc", "INTEGER", "")
{
    override fun getSentenceId(): Int
    {
        return 56
    }
}
