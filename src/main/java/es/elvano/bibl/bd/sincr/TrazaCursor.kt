/*
 * Appends each row of a cursor to sb as ContentValues text, one line per row, starting from the
 * first row.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils

private class TrazaCursor(private val sb: StringBuilder) : (Cursor) -> Unit {
    override fun invoke(c: Cursor) {
        val cv = ContentValues()
        val names = c.columnNames
        // An empty cursor leaves sb unchanged, since moveToFirst then returns false.
        if (c.moveToFirst()) {
            while (!c.isAfterLast) {
                names.mapTo(ArrayList(names.size)) { n -> n + "=" + c.getString(c.getColumnIndex(n)) }
                DatabaseUtils.cursorRowToContentValues(c, cv)
                sb.append(cv.toString() + "\n")
                c.moveToNext()
            }
        }
    }
}
