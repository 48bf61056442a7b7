/*
 * Upgrade step 110, defined only by its SentenciaOnUpgradeAddColumn arguments: 110, gcotau,
 * con_tau, BOOLEAN and false.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade110 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 110, "gcotau", "con_tau", "BOOLEAN", "false") {}

    override fun getSentenceId(): Int {
        return 110
    }
}
