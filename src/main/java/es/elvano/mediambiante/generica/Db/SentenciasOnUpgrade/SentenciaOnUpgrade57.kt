/*
 * Step 57 hands SentenciaOnUpgradeAddColumn version 86 with scmtar, as step 55 does, plus ore_tar
 * and INTEGER.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade57(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "scmtar", "ore_tar", "INTEGER", "")
{
    override fun getSentenceId(): Int
    {
        return 57
    }
}
