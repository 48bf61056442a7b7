/*
 * Upgrade step 109, defined only by its SentenciaOnUpgradeAddColumn arguments: 109, invpap,
 * fac_pap, INTEGER and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade109 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 109, "invpap", "fac_pap", "INTEGER", "NULL") {}

    override fun getSentenceId(): Int {
        return 109
    }
}
