/*
 * Upgrade step 106, defined only by its SentenciaOnUpgradeAddColumn arguments: 108, gcoubi,
 * prv_ubi, TEXT and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade106 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 108, "gcoubi", "prv_ubi", "TEXT", "NULL") {}

    override fun getSentenceId(): Int {
        return 106
    }
}
