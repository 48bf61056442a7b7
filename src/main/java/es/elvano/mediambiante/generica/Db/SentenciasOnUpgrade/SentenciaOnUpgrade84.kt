package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

/**
 * Añade el campo alc_arb a la tabla invarb
 */
class SentenciaOnUpgrade84(db: SQLiteDatabase) :
        SentenciaOnUpgradeAddColumn(db, 95, "invarb", "alc_arb", "BOOLEAN", "NULL") {

    /**
     * Adds alc_arb to invarb at version 95, alongside tal_alc from id 85.
     */
    override fun getSentenceId(): Int {
        return 84
    }
}
