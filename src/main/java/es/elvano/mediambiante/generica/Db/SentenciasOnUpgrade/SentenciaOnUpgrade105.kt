/*
 * Upgrade step 105, defined only by its SentenciaOnUpgradeAddColumn arguments: 107, gcoubi,
 * cca_ubi, TEXT and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade105 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 107, "gcoubi", "cca_ubi", "TEXT", "NULL") {}

    override fun getSentenceId(): Int {
        return 105
    }
}
