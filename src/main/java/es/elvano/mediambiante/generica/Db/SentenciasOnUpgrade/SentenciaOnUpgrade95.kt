package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade95 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    constructor(db: SQLiteDatabase) : this (db, 101)

    override fun getNombre(): String = "Create Gcoaud table"

    override fun getSentenceId(): Int = 95

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        // Rows from the probe are never read; the result is true unless the query throws.
        db.rawQuery("PRAGMA table_info(gcoaud)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
        // aud_aud is integer but not a primary key, so SQLite neither assigns nor enforces unique
        // values for it.
        db.execSQL("create table gcoaud " +
                "(sincr_aud integer," +
                "aud_aud integer," +
                "gru_aud text," +
                "ama_aud text," +
                "dea_aud text," +
                "des_aud text," +
                "num_aud integer," +
                "obs_aud text);")
    }
}
