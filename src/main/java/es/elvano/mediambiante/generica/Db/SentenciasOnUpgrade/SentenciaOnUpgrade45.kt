/*
 * Step 45 hands SentenciaOnUpgradeAddColumn version 85 with jarlab, obs_lab, TEXT and an empty
 * argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade45(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 85, "jarlab", "obs_lab ", "TEXT", "")
{
    override fun getSentenceId(): Int
    {
        return 45
    }
}
