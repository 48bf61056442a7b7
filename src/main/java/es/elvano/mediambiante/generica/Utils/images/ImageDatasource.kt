/*
 * Looks up one row of the dfdbin table by its bin_bin id and returns it as a VisionObject holding
 * bin_bin, den_bin, mim_bin and obj_bin. Each column is read with the Cursor accessor that matches
 * the type SQLite stored for it.
 */
package es.elvano.mediambiante.generica.Utils.images

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.DfdbinT

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.toList
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

class ImageDatasource(
        val sqLiteDatabase: SQLiteDatabase = MyApp.getInstance().getSQLiteHelper(MyApp.getContext()).get()
) {

    /**
     * Column list for the SELECT, joined with commas from the DfdbinT field names.
     */
    private val columns: String = arrayOf(
            DfdbinT.f.bin_bin,
            DfdbinT.f.den_bin,
            DfdbinT.f.obj_bin,
            DfdbinT.f.mim_bin
    ).joinToString(",") { it.name }

    /**
     * Returns null when no row has this id; LIMIT 1 and firstOrNull keep at most one row.
     */
    fun getIcon(binId: Int) : VisionObject? {
        val query = "SELECT $columns FROM dfdbin WHERE bin_bin = ? LIMIT 1"
        // The id is bound as a selection argument, so it is passed as a string.
        val cursor: Cursor = sqLiteDatabase.rawQuery(query, arrayOf("$binId"))
        // Convierte el primer registro del cursor en un VisionObject
        return cursor.toList { cursor ->
            VisionObject("dfdbin").put(DfdbinT.f.bin_bin.name, cursor.columnValue(DfdbinT.f.bin_bin.name) as Int?).put(
                    DfdbinT.f.den_bin.name, cursor.columnValue(DfdbinT.f.den_bin.name) as String?).put(
                    DfdbinT.f.mim_bin.name, cursor.columnValue(DfdbinT.f.mim_bin.name) as String?).put(
                    DfdbinT.f.obj_bin.name, cursor.columnValue(DfdbinT.f.obj_bin.name) as ByteArray?)
        }.firstOrNull()
    }

    /**
     * Lee el valor de la columna según el tipo almacenado en el cursor
     */
    private fun Cursor.columnValue(column: String): Any? {
        val index = getColumnIndex(column)
        // A SQL NULL value falls through to else and becomes null, which the nullable casts in
        // getIcon accept.
        return when (getType(index)) {
            Cursor.FIELD_TYPE_INTEGER -> getInt(index)
            Cursor.FIELD_TYPE_FLOAT -> getFloat(index)
            Cursor.FIELD_TYPE_STRING -> getString(index)
            Cursor.FIELD_TYPE_BLOB -> getBlob(index)
            else -> null
        }
    }
}
