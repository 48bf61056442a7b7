package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade93 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    constructor(db: SQLiteDatabase) : this (db, 101)

    override fun getNombre(): String = "Create Gcoama table"

    override fun getSentenceId(): Int = 93

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        db.rawQuery("PRAGMA table_info(gcoama)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
        // All nine columns are nullable and none is a key, so duplicate ama_ama values are
        // accepted.
        db.execSQL("create table gcoama " +
                "(sincr_ama integer," +
                "ama_ama text," +
                "den_ama text," +
                "pos_ama integer," +
                "obs_ama text," +
                "act_ama integer," +
                "ico_ama integer," +
                "mul_ama integer," +
                "gru_ama text);")
    }
}
