/*
 * Migration step 91 adds an INTEGER column upl_epl to prdepl through SentenciaOnUpgradeAddColumn
 * at version 101, passing "NULL" as the last argument.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade91(db: SQLiteDatabase) : SentenciaOnUpgradeAddColumn(db, 101, "prdepl",
    "upl_epl", "INTEGER", "NULL") {

    override fun getSentenceId(): Int = 91
}
