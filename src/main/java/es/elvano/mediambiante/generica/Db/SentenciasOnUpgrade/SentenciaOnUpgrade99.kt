package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction

class SentenciaOnUpgrade99 : SentenciaOnUpgrade {
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    /**
     * Default version 103 is the highest among steps 90 to 99.
     */
    constructor(db: SQLiteDatabase) : this (db, 103)

    override fun getNombre(): String = "Create Eledf1 table"

    override fun getSentenceId(): Int = 99

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean {
        // Closing the cursor at once means its rows are never inspected; any call that does not
        // throw returns true.
        db.rawQuery("PRAGMA table_info(eledf1)", null, null).close()
        return true
    }

    override fun ejecutaSentencia(): Boolean = db.executeWithinTransaction {
        // The eighteen ac, re and ma columns are numbered 1 to 6 and declared double, which gives
        // them REAL affinity, so an integer such as 5 is read back as 5.0; fec_df1, declared long,
        // gets NUMERIC affinity.
        db.execSQL("create table eledf1 " +
                "(sincr_df1 integer," +
                "df1_df1 integer," +
                "ori_df1 text," +
                "fec_df1 long," +
                "ac1_df1 double," +
                "ac2_df1 double," +
                "ac3_df1 double," +
                "ac4_df1 double," +
                "ac5_df1 double," +
                "ac6_df1 double," +
                "re1_df1 double," +
                "re2_df1 double," +
                "re3_df1 double," +
                "re4_df1 double," +
                "re5_df1 double," +
                "re6_df1 double," +
                "ma1_df1 double," +
                "ma2_df1 double," +
                "ma3_df1 double," +
                "ma4_df1 double," +
                "ma5_df1 double," +
                "ma6_df1 double," +
                "obs_df1 text," +
                "tle_df1 text," +
                "nfc_df1 text);")
    }
}
