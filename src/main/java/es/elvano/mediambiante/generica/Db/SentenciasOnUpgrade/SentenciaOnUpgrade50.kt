/*
 * Step 50 hands SentenciaOnUpgradeAddColumn version 85 with prdgre again, now cpo_gre, and TEXT.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade50(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "prdgre", "cpo_gre", "TEXT", "")
{
    override fun getSentenceId(): Int
    {
        return 50
    }
}
