/*
 * Step 41 hands SentenciaOnUpgradeAddColumn version 81 with gpetrq, aco_trq, TEXT and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade41(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 81, "gpetrq", "aco_trq", "TEXT", "")
{
    override fun getSentenceId(): Int
    {
        return 41
    }
}
