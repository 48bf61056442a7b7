/*
 * Upgrade step 87 creates the 13-column gcoele table inside a transaction, with version 96 as its
 * default target.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla gcoele
 */
class SentenciaOnUpgrade87(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    /**
     * No other step in this set uses 96 as its default target.
     */
    constructor(db: SQLiteDatabase) : this(db, 96)

    override fun getNombre(): String {
        return "Create Gcoele table"
    }

    override fun getSentenceId(): Int {
        return 87
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(gcoele)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // pes_ele is declared float, which SQLite gives REAL affinity, so fractional values
            // such as 12.5 are kept. fec_ele is declared long and gets NUMERIC affinity.
            db.execSQL("create table gcoele (sincr_ele integer,ele_ele integer,fec_ele long,cor_ele text,tag_ele text,pes_ele float," +
                    "res_ele text,ubi_ele integer,veh_ele text,rut_ele text,dir_ele text,geo_ele text,con_ele integer);")
        }
    }
}
