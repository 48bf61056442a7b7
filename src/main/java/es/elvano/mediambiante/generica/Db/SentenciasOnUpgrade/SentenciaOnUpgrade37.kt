package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction
import es.elvano.mediambiante.generica.Utils.extensions.toList

class SentenciaOnUpgrade37(db: SQLiteDatabase, newDatabaseVersion: Int) : SentenciaOnUpgrade(db, newDatabaseVersion) {

    /**
     * When only the database is given, newDatabaseVersion is 79.
     */
    constructor(db: SQLiteDatabase) : this(db, 79)

    override fun ejecutaSentencia(): Boolean {
        return db.executeWithinTransaction {
            val cmd = "ALTER TABLE srmtsr RENAME TO temp_srmtsr;"
            db.execSQL(cmd)
            val cmd2 = "CREATE table srmtsr (sincr_tsr integer,tsr_tsr text, srm_tsr text, ord_tsr integer, ttr_tsr text, obs_tsr text, hds_tsr integer, ere_tsr text, cor_tsr text, uni_tsr float, mtl_tsr float, mt2_tsr float, geo_tsr text, ico_tsr text, col_tsr text, gro_tsr text, tra_tsr text, cre_tsr text, trr_tsr text, sub_tsr text);"
            db.execSQL(cmd2)
            val cmd3 =
                "insert into srmtsr (sincr_tsr, tsr_tsr, srm_tsr, ord_tsr, ttr_tsr, obs_tsr, hds_tsr, ere_tsr, cor_tsr, uni_tsr, mtl_tsr, mt2_tsr, geo_tsr, ico_tsr, col_tsr, gro_tsr, tra_tsr, cre_tsr, trr_tsr, sub_tsr) select sincr_tsr, tsr_tsr, srm_tsr, ord_tsr, ttr_tsr, obs_tsr, hds_tsr, ere_tsr, cor_tsr, uni_tsr, mtl_tsr, mt2_tsr, geo_tsr, ico_tsr, col_tsr, gro_tsr, tra_tsr, cre_tsr, trr_tsr, sub_tsr from temp_srmtsr;"
            // Columns are named on both sides of the copy, so each value lands in the column of
            // the same name, whatever order temp_srmtsr holds them in.
            db.execSQL(cmd3)
            val cmd4 = "DROP TABLE temp_srmtsr"
            db.execSQL(cmd4)
        }
    }

    override fun isCambioRealizado(): Boolean {
            val tableInfo = db.rawQuery("PRAGMA table_info(srmtsr);", null, null).toList { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                val name = when (cursor.getType(nameIndex)) {
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(nameIndex)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(nameIndex)
                    Cursor.FIELD_TYPE_STRING -> cursor.getString(nameIndex)
                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(nameIndex)
                    else -> null
                } as String?
                val typeIndex = cursor.getColumnIndex("type")
                // type is the declared type text, which is empty for a column declared without a
                // type. The later comparison with float is case-sensitive, so a column declared
                // FLOAT would not match.
                val type = when (cursor.getType(typeIndex)) {
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(typeIndex)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(typeIndex)
                    Cursor.FIELD_TYPE_STRING -> cursor.getString(typeIndex)
                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(typeIndex)
                    else -> null
                } as String?
                name to type
            }
            // The change is done when the first column named uni_tsr reports the type float. A
            // missing column gives null and counts as not done.
            return tableInfo.firstOrNull{ it.first == "uni_tsr" }?.second == "float"
        }

    override fun getNombre(): String = "Alter uni_tsr to Decimal"

    override fun getSentenceId(): Int = 37
}
