package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

/**
 * Añade el campo ico_zpl a la tabla prdzpl
 */
class SentenciaOnUpgrade82(db: SQLiteDatabase) :
        SentenciaOnUpgradeAddColumn(db, 94, "prdzpl", "ico_zpl", "INTEGER", "NULL") {

    /**
     * Id 82 targets version 94, below the 100 used by id 76.
     */
    override fun getSentenceId(): Int {
        return 82
    }
}
