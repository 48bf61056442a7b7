/*
 * Adds a TEXT column cex_tco to table gcotco through the shared add-column base, at version 86.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade61 (db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 86, "gcotco", "cex_tco", "TEXT", "")
{
    override fun getSentenceId(): Int {
        return 61
    }
}
