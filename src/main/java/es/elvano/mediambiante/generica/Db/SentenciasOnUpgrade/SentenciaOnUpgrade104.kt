/*
 * Upgrade step 104, defined only by its SentenciaOnUpgradeAddColumn arguments: 106, gcocon,
 * cen_con, BOOLEAN and false.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade104 : SentenciaOnUpgradeAddColumn {
    constructor(db: SQLiteDatabase) : super(db, 106, "gcocon", "cen_con", "BOOLEAN", "false") {}

    override fun getSentenceId(): Int {
        return 104
    }
}
