/*
 * Migration step 96 adds a TEXT column gru_aub to gcoaub via SentenciaOnUpgradeAddColumn at
 * version 101.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade96(db: SQLiteDatabase) : SentenciaOnUpgradeAddColumn(db, 101, "gcoaub",
    "gru_aub", "TEXT", "NULL") {

    override fun getSentenceId(): Int = 96

}
