package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade94 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    /**
     * Default version 101 is handed to SentenciaOnUpgrade when no version is given.
     */
    constructor(db: SQLiteDatabase) : this (db, 101)

    override fun getNombre(): String = "Create Gcodea table"

    override fun getSentenceId(): Int = 94

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        db.rawQuery("PRAGMA table_info(gcodea)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
        // Unlike ico_gru and ico_ama, ico_dea is declared text, so SQLite gives it TEXT affinity
        // and stores numbers written to it as text.
        db.execSQL("create table gcodea " +
                "(sincr_dea integer," +
                "dea_dea text," +
                "gru_dea text," +
                "ama_dea text," +
                "den_dea text," +
                "act_dea integer," +
                "pos_dea integer," +
                "ico_dea text," +
                "obs_dea text);")
    }
}
