/*
 * Step 39 hands SentenciaOnUpgradeAddColumn version 79 with sgsnco, dpo_nco, INTEGER and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade39(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 79, "sgsnco", "dpo_nco", "INTEGER", "NULL")
{
    override fun getSentenceId(): Int
    {
        return 39
    }
}
