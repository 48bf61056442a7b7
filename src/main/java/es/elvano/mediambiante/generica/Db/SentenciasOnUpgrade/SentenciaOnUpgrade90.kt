package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade90 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    /**
     * Without an explicit version the step uses 101, the same default as steps 92 to 95.
     */
    constructor(db: SQLiteDatabase) : this (db, 101)

    override fun getNombre(): String = "Create Ptlacr table"

    override fun getSentenceId(): Int = 90

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        db.rawQuery("PRAGMA table_info(ptlacr)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
        // Because acr_acr is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite fills it and never reuses a
        // value; ini_acr and fin_acr, declared long, get NUMERIC affinity, and pes_acr, declared
        // float, gets REAL.
        db.execSQL("create table ptlacr " +
                "(sincr_acr integer," +
                "acr_acr integer primary key autoincrement," +
                "upl_acr integer," +
                "pli_acr text," +
                "mto_acr text," +
                "ini_acr long," +
                "fin_acr long," +
                "veh_acr text," +
                "obs_acr text," +
                "nfi_acr text," +
                "mim_acr text," +
                "bin_acr blob," +
                "epl_acr integer," +
                "rp_acr text," +
                "cad_acr integer," +
                "pes_acr float);")
    }
}
