package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla PrdRjl
 */
class SentenciaOnUpgrade76(db: SQLiteDatabase, versionTarget: Int):
        SentenciaOnUpgrade(db, versionTarget) {

    /**
     * The default target, 100, is the same version that step 75 uses.
     */
    constructor(db: SQLiteDatabase): this(db, 100)

    override fun getNombre(): String {
        return "Create prdrjl table"
    }

    override fun getSentenceId(): Int {
        return 76
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(prdrjl)", null, null)
        columns.close()
        return true;
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // ord_rjl is declared text, so ordering by it compares strings; for example, '10'
            // sorts before '9'.
            db.execSQL("create table prdrjl (sincr_rjl integer,rjl_rjl integer,rec_rjl text,jar_rjl text," +
                    "lab_rjl text,rot_rjl text,ord_rjl text,obs_rjl text,ejl_rjl integer);")
        }
    }
}
