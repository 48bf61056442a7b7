/*
 * Adds a BOOLEAN column amr_con to table gcocon through the shared add-column base, at version 87.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade63 (db: SQLiteDatabase): SentenciaOnUpgradeAddColumn(db, 87, "gcocon", "amr_con", "BOOLEAN","false")
{
    override fun getSentenceId(): Int {
        return 63
    }
}
