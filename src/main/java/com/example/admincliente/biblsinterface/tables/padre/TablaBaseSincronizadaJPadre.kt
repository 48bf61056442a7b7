/*
 * Reads single column values from an Android Cursor by column name. The numeric and boolean
 * readers first check for SQL NULL and return Kotlin null for it. The string and blob readers pass
 * the column straight to the cursor.
 */
package com.example.admincliente.biblsinterface.tables.padre

import android.database.Cursor

abstract class TablaBaseSincronizadaJPadre {
    companion object {
        /**
         * Looks up the column index twice, once for the null check and once for the read. A null
         * cursor throws NullPointerException at the !! operator.
         */
        fun getValorColumnaLong (cursor: Cursor?, columna: String?) : Long? {
            return if (!cursor!!.isNull(cursor.getColumnIndex(columna))){
                cursor.getLong(cursor.getColumnIndex(columna))
            } else {
                null
            }
        }

        fun getValorColumnaDouble (cursor: Cursor?, columna: String?) : Double? {
            return if (!cursor!!.isNull(cursor.getColumnIndex(columna))){
                cursor.getDouble(cursor.getColumnIndex(columna))
            } else {
                null
            }
        }

        fun getValorColumnaInteger (cursor: Cursor?, columna: String?) : Int? {
            return if (!cursor!!.isNull(cursor.getColumnIndex(columna))){
                cursor.getInt(cursor.getColumnIndex(columna))
            } else {
                null
            }
        }

        /**
         * Any stored integer above zero reads as true, so 2 gives true while 0 and -1 give false.
         */
        fun getValorColumnaBoolean (cursor: Cursor?, columna: String?) : Boolean? {
            return if (!cursor!!.isNull(cursor.getColumnIndex(columna))){
                cursor.getInt(cursor.getColumnIndex(columna))>0
            } else {
                null
            }
        }

        /**
         * Unlike the readers above, there is no isNull check here, so the cursor's own getString
         * result is returned as is.
         */
        fun getValorColumnaString (cursor: Cursor?, columna: String?) : String? {
            return cursor!!.getString((cursor.getColumnIndex(columna)))
        }

        fun getValorColumnaBlob (cursor: Cursor?, columna: String?) : Any? {
            return cursor!!.getBlob((cursor.getColumnIndex(columna)))
        }

    }
}
