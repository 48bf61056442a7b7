package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction
import es.elvano.mediambiante.generica.Utils.extensions.toList

class SentenciaOnUpgrade34(db: SQLiteDatabase, newDatabaseVersion: Int) : SentenciaOnUpgrade(db, newDatabaseVersion) {

    constructor(db: SQLiteDatabase) : this(db, 76)

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            db.run {
                execSQL("ALTER TABLE sgiinc RENAME TO temp_sgiinc;")
                execSQL("CREATE TABLE sgiinc(sincr_inc integer,cod_inc integer primary key autoincrement,dat_inc real,cex_inc text,nor_inc text,ior_inc text,via_inc text,tin_inc text,nel_inc real,iad_inc text,lat_inc double,lon_inc double,pri_inc text,obs_inc text);")
                // cod_inc is copied as well, so every copied row keeps its existing key.
                execSQL("INSERT INTO sgiinc(sincr_inc, cod_inc, dat_inc, cex_inc, nor_inc, ior_inc, via_inc, tin_inc, nel_inc, iad_inc, lat_inc, lon_inc, pri_inc, obs_inc) SELECT sincr_inc, cod_inc, dat_inc, cex_inc, nor_inc, ior_inc, via_inc, tin_inc, nel_inc, iad_inc, lat_inc, lon_inc, pri_inc, obs_inc FROM temp_sgiinc;")
                execSQL("DROP TABLE temp_sgiinc")
            }
        }
    }

    override fun isCambioRealizado(): Boolean {
            val tableInfo = db.rawQuery("PRAGMA table_info(sgiinc);", null, null).toList { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val name = when (cursor.getType(nameIndex)) {
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(nameIndex)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(nameIndex)
                    Cursor.FIELD_TYPE_STRING -> cursor.getString(nameIndex)
                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(nameIndex)
                    else -> null
                } as String?
                val typeIndex = cursor.getColumnIndex("type")
                val type = when (cursor.getType(typeIndex)) {
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(typeIndex)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(typeIndex)
                    Cursor.FIELD_TYPE_STRING -> cursor.getString(typeIndex)
                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(typeIndex)
                    else -> null
                } as String?
                name to type
            }

            // For example, a pair ("nel_inc", "REAL") counts as done. A pair ("nel_inc",
            // "INTEGER"), or a table with no nel_inc column, gives a count of 0, so the change is
            // not done.
            return tableInfo.count { it.first == "nel_inc" && (it.second.equals("real", true) || it.second.equals("double", true)) } == 1
        }

    override fun getNombre(): String = "Change column type of nel_inc from INTEGER to REAL"

    override fun getSentenceId(): Int = 34
}
