/*
 * Adds a TEXT column cex_tub to table gcotub through the shared add-column base, at version 86.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade60 (db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "gcotub", "cex_tub", "TEXT", "")
{
    override fun getSentenceId(): Int {
        return 60
    }
}
