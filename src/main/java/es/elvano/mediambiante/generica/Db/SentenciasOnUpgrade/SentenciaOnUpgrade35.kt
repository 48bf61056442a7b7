package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction
import es.elvano.mediambiante.generica.Utils.extensions.toList

class SentenciaOnUpgrade35(db: SQLiteDatabase, newDatabaseVersion: Int) : SentenciaOnUpgrade(db, newDatabaseVersion) {

    constructor(db: SQLiteDatabase) : this(db, 77)

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            db.run {
                execSQL("ALTER TABLE gpsflo RENAME TO temp_gpsflo;")
                execSQL("CREATE TABLE gpsflo (sincr_flo integer, flo_flo text, den_flo text, obs_flo text, gct_flo text);")
                // Only the five kept columns are selected, so the ico_flo values go away with
                // temp_gpsflo when it is dropped.
                execSQL("INSERT INTO gpsflo (sincr_flo, flo_flo, den_flo, obs_flo, gct_flo) " +
                        "SELECT sincr_flo, flo_flo, den_flo, obs_flo, gct_flo " +
                        "FROM temp_gpsflo;")
                execSQL("DROP TABLE temp_gpsflo")
            }
        }
    }

    override fun isCambioRealizado(): Boolean {
            val tableInfo = db.rawQuery("PRAGMA table_info(gpsflo);", null, null).toList { cursor ->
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

            return tableInfo.none { it.first == "ico_flo" }
        }

    override fun getNombre(): String = "Removing column ico_flo from gps_flo"

    override fun getSentenceId(): Int = 35
}
