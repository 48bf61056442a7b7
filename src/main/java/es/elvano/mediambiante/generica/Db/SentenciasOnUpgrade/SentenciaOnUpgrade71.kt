/*
 * Upgrade step 71 creates the jartel table inside a transaction on the given database, with
 * version 91 as its default target. The overrides supply a name, the id 71, the done check and the
 * CREATE statement, which runs through executeWithinTransaction and returns its Boolean result.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

/**
 * Esta sentencia creará la tabla jartel
 */
class SentenciaOnUpgrade71(db: SQLiteDatabase, versionTarget: Int) :
        SentenciaOnUpgrade(db, versionTarget) {

    /**
     * Without an explicit target, the step is tied to version 91.
     */
    constructor(db: SQLiteDatabase) : this(db, 91)

    override fun getNombre(): String {
        return "Create jartel table"
    }

    override fun getSentenceId(): Int {
        return 71
    }

    /**
     * Consulta la estructura de la tabla y da el cambio por realizado
     */
    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        val columns = db.rawQuery("PRAGMA table_info(jartel)", null, null)
        columns.close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // The statement has no IF NOT EXISTS, so execSQL throws if jartel already exists;
            // tip_tel is declared boolean, which SQLite gives NUMERIC affinity.
            db.execSQL("create table jartel (sincr_tel integer,tej_tel text,elj_tel text,lab_tel text," +
                    "tla_tel text,obs_tel text,ene_tel integer,feb_tel integer,mar_tel integer,abr_tel integer," +
                    "may_tel integer,jun_tel integer,jul_tel integer,ago_tel integer,sep_tel integer," +
                    "oct_tel integer,nov_tel integer,dic_tel integer,tel_tel integer,tip_tel boolean);")

        }
    }
}
