/*
 * Step 49 hands SentenciaOnUpgradeAddColumn version 85 with prdgre, ext_gre, TEXT and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade49(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "prdgre", "ext_gre", "TEXT", "")
{
    override fun getSentenceId(): Int
    {
        return 49
    }
}
