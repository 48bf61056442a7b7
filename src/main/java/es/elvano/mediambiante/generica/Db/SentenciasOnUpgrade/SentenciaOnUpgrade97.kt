package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade97 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    /**
     * The default version here is 102, shared with step 98, rather than the 101 of steps 90 to 96.
     */
    constructor(db: SQLiteDatabase) : this (db, 102)

    override fun getNombre(): String = "Create Sgiinv table"

    override fun getSentenceId(): Int = 97

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        db.rawQuery("PRAGMA table_info(sgiinv)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
        db.execSQL("create table sgiinv " +
                "(sincr_inv integer," +
                "cod_inv integer," +
                "inc_inv integer," +
                "tab_inv text);")
    }
}
