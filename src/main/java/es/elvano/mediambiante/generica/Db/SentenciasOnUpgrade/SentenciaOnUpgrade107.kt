/*
 * Upgrade step 107, defined only by its SentenciaOnUpgradeAddColumn arguments: 108, gcoubi,
 * pob_ubi, TEXT and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade107 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 108, "gcoubi", "pob_ubi", "TEXT", "NULL") {}

    override fun getSentenceId(): Int {
        return 107
    }
}
