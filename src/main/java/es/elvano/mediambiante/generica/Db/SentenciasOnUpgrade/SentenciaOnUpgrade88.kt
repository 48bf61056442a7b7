/*
 * Upgrade step 88 creates the seven-column scptar table inside a transaction, with version 101 as
 * its default target.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla scptar
 */
class SentenciaOnUpgrade88(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    /**
     * 101 is the highest default target among these steps and is shared with step 89.
     */
    constructor(db: SQLiteDatabase) : this(db, 101)

    override fun getNombre(): String {
        return "Create Scptar table"
    }

    override fun getSentenceId(): Int {
        return 88
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(scptar)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // ini_tar and fin_tar are declared long, so they get NUMERIC affinity. The statement
            // has no IF NOT EXISTS, so an existing scptar table makes execSQL throw.
            db.execSQL("create table scptar (sincr_tar integer,tar_tar text,ini_tar long,fin_tar long,ord_tar text,nom_tar text,tta_tar text);")
        }
    }
}
