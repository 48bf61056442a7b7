/*
 * Adds a TEXT column cer_con to table gcocon through the shared add-column base, at version 87.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade64 (db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 87, "gcocon", "cer_con", "TEXT","NULL")
{
    override fun getSentenceId(): Int {
        return 64
    }
}
