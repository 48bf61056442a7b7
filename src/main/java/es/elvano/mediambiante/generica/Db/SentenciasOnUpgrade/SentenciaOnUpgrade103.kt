/*
 * Upgrade step 103, defined only by its SentenciaOnUpgradeAddColumn arguments: 105, insins,
 * cex_ins, TEXT and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade103 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 105, "insins", "cex_ins", "TEXT", "NULL")

    override fun getSentenceId(): Int {
        return 103
    }
}
