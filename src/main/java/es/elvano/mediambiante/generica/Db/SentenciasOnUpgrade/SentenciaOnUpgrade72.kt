package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

/**
 * Añade el campo per_pap a la tabla invpap
 */
class SentenciaOnUpgrade72(db: SQLiteDatabase) :
        SentenciaOnUpgradeAddColumn(db, 93, "invpap", "per_pap", "TEXT", "NULL") {

    /**
     * Id 72 is fixed here, while the target version 93 is passed to the base class.
     */
    override fun getSentenceId(): Int {
        return 72
    }
}
