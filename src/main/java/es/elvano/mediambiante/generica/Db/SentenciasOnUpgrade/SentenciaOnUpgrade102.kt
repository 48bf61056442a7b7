/*
 * Upgrade step 102, defined only by its SentenciaOnUpgradeAddColumn arguments: 104, jarejl,
 * esp_ejl, INTEGER and NULL.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade102 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 104, "jarejl", "esp_ejl", "INTEGER", "NULL")

    override fun getSentenceId(): Int {
        return 102
    }
}
