/*
 * Step 40 hands SentenciaOnUpgradeAddColumn version 81 with prdspl, cos_spl, DOUBLE and 0.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade40(db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 81, "prdspl", "cos_spl", "DOUBLE", "0")
{
    override fun getSentenceId(): Int
    {
        return 40
    }
}
