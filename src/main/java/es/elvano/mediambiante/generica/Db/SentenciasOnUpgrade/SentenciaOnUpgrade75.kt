/*
 * Upgrade step 75 passes table Jartla, column ico_tla, INTEGER and NULL to the add-column base,
 * with target 100.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

/**
 * Incluye el campo ico_tla en jartla
 */
class SentenciaOnUpgrade75(db: SQLiteDatabase) :
        SentenciaOnUpgradeAddColumn(db, 100, "Jartla", "ico_tla", "INTEGER", "NULL") {

    override fun getSentenceId(): Int {
        return 75
    }
}
