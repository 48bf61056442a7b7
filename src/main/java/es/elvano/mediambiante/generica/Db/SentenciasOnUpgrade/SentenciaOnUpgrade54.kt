/*
 * Step 54 hands SentenciaOnUpgradeAddColumn version 86 with scmttr, ord_ttr, INTEGER and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade54(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "scmttr", "ord_ttr", "INTEGER", "")
{
    override fun getSentenceId(): Int
    {
        return 54
    }
}
