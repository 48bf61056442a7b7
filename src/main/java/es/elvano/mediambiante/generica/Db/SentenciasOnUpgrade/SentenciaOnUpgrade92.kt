package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade92 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    /**
     * The one-argument form passes 101 as the version to SentenciaOnUpgrade.
     */
    constructor(db: SQLiteDatabase) : this (db, 101)

    override fun getNombre(): String = "Create Gcogru table"

    override fun getSentenceId(): Int = 92

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        db.rawQuery("PRAGMA table_info(gcogru)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            // No column is a primary key, so rows are told apart only by SQLite's rowid; the
            // statement has no IF NOT EXISTS, so SQLite raises an error if gcogru already exists.
            db.execSQL(
                "create table gcogru " +
                        "(sincr_gur integer," +
                        "gru_gru text," +
                        "den_gru text," +
                        "obs_gru text," +
                        "act_gru integer," +
                        "ico_gru integer);"
            )
        }
    }
}
