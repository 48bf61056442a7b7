/*
 * Upgrade step 114, defined only by its SentenciaOnUpgradeAddColumn arguments: 112, greepl,
 * con_epl, INTEGER and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade114 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 112, "greepl", "con_epl", "INTEGER", "NULL") {}

    override fun getSentenceId(): Int {
        return 114
    }
}
