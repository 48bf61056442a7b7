package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

/**
 * Añade el campo tal_alc a la tabla invarb
 */
class SentenciaOnUpgrade85(db: SQLiteDatabase) :
        SentenciaOnUpgradeAddColumn(db, 95, "invarb", "tal_alc", "TEXT", "NULL") {

    /**
     * This is the second invarb column at version 95; id 84 adds alc_arb.
     */
    override fun getSentenceId(): Int {
        return 85
    }
}
