/*
 * Upgrade step 86 creates the eight-column invdar table, which includes a blob column, inside a
 * transaction, with version 95 as its default target.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla Invdar
 */
class SentenciaOnUpgrade86(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    constructor(db: SQLiteDatabase): this(db, 95)

    override fun getNombre(): String {
        return "Create Invdar table"
    }

    override fun getSentenceId(): Int {
        return 86
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(invdar)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // bin_dar is declared blob and gets BLOB affinity, so bytes are stored as given;
            // min_dar (boolean) and fec_dar (long) get NUMERIC affinity. Like the other CREATE
            // steps, this statement fails if invdar already exists.
            db.execSQL("create table invdar (sincr_dar integer,dar_dar integer,arb_dar integer," +
                    "tda_dar text,min_dar boolean,bin_dar blob,des_dar text,fec_dar long);")
        }
    }
}
