package es.elvano.mediambiante.generica.Utils

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import es.elvano.mediambiante.generica.MyApp

object TableUtils {
    /** Logs every row of a table with [Log.i].
     *
     * @param sqliteDatabase database to read from.
     * @param tableName table to log.
     */
    fun logTable(sqliteDatabase: SQLiteDatabase, tableName: String) {
        val rows = mutableListOf<Map<String, Any?>>()
        // All rows are collected first and the cursor is closed before anything is logged.
        sqliteDatabase.rawQuery("SELECT * FROM $tableName", null).use { cursor ->
            cursor.moveToFirst()
            // On an empty table moveToFirst fails and isAfterLast is already true, so nothing is
            // added.
            while (!cursor.isAfterLast) {
                rows.add(cursor.cursorRowToMap())
                cursor.moveToNext()
            }
        }
        rows.forEach {
            // Each row is logged after a separator line.
            Log.i("Table $tableName","==============================")
            Log.i("Table $tableName","$it")
        }
    }


    /** Logs every row of a table of the app's database with [Log.i].
     *
     * @param tableName the table to log.
     */
    fun logTable(tableName: String) {
        val db = MyApp.getInstance().getSQLiteHelper(MyApp.getInstance()).get()
        logTable(db,tableName)
    }


    /**
     * Each value is read with the getter that matches the cell's storage type, so it keeps that
     * type.
     */
    private fun Cursor.cursorRowToMap() = columnNames.associateWith { columnName ->
        val colIndex = getColumnIndex(columnName)
        when(getType(colIndex)) {
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_INTEGER -> getInt(colIndex)
            Cursor.FIELD_TYPE_FLOAT -> getFloat(colIndex)
            Cursor.FIELD_TYPE_STRING -> getString(colIndex)
            Cursor.FIELD_TYPE_BLOB -> getBlob(colIndex)
            else -> null
        }
    }
}
