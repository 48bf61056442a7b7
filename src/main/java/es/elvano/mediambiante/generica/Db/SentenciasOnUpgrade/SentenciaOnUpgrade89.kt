/*
 * Upgrade step 89 creates the 15-column prdupl table inside a transaction, with version 101 as its
 * default target, as in step 88.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla Prdupl
 */
class SentenciaOnUpgrade89(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    constructor(db: SQLiteDatabase) : this(db, 101)

    override fun getNombre(): String {
        return "Create Prdupl table"
    }

    override fun getSentenceId(): Int {
        return 89
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(prdupl)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // Only sincr_upl and upl_upl are integers and fva_upl is long; the other twelve
            // columns are text, so a value such as 08001 keeps its leading zero. Like the other
            // CREATE steps, this statement fails if prdupl already exists.
            db.execSQL("create table prdupl (sincr_upl integer,upl_upl integer,nom_upl text,dir_upl text,cpo_upl text,tel_upl text,dni_upl text,taq_upl text," +
            "fva_upl long,iad_upl text,obs_upl text,ori_upl text,cod_upl text,cad_upl text,mai_upl text);")
        }
    }
}
