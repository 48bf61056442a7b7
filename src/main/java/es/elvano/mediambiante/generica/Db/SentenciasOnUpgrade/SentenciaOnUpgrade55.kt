/*
 * Step 55 hands SentenciaOnUpgradeAddColumn version 86 with scmtar, ord_tar, INTEGER and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade55(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "scmtar", "ord_tar", "INTEGER", "")
{
    override fun getSentenceId(): Int
    {
        return 55
    }
}
