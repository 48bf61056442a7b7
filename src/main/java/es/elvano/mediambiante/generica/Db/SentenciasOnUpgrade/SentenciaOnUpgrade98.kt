/*
 * Migration step 98 adds an INTEGER column inc_aub to gcoaub via SentenciaOnUpgradeAddColumn at
 * version 102.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade98(db: SQLiteDatabase) : SentenciaOnUpgradeAddColumn(db, 102, "gcoaub",
    "inc_aub", "INTEGER", "NULL") {

    override fun getSentenceId(): Int = 98

}
