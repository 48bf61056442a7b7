/*
 * Cursor and SQLiteDatabase helpers that map cursor rows to lazy sequences or closed lists, read
 * typed columns, run paged filtered queries and wrap work in transactions. toList positions the
 * cursor with moveToFirst before toSequence walks it. The QuerySelection overload of filterQuery
 * forwards to the full one.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import es.elvano.mediambiante.generica.Utils.logging.logException
import kotlin.io.use

/**
 * The seed is the cursor itself, so the caller must already have it on the first row. Each step
 * calls moveToNext and yields the same cursor object, and takeWhile stops at after-last. For three
 * rows, func sees rows 0, 1 and 2.
 */
fun <T> Cursor.toSequence(func: (cursor: Cursor) -> T): Sequence<T> {
    return generateSequence(this) { cursor ->
        cursor.moveToNext()

        cursor
    }
        .takeWhile { !it.isAfterLast }
        .map(func)
}

fun <T> Cursor.toList(func: (cursor: Cursor) -> T): List<T> {
    moveToFirst()

    // use closes the cursor after the list is built; a count of 0 returns an empty list without
    // mapping.
    return use { if (count == 0) emptyList() else toSequence(func).toList() }
}

/**
 * The cast is checked against the reified type, so INTEGER columns must be read as Int and FLOAT
 * columns as Float; SQL NULL returns null.
 */
inline operator fun <reified T> Cursor.get(columnName: String): T? {
    val columnIndex = getColumnIndex(columnName)
    val rawValue: Any? = when (getType(columnIndex)) {
        Cursor.FIELD_TYPE_NULL -> null
        Cursor.FIELD_TYPE_INTEGER -> getInt(columnIndex)
        Cursor.FIELD_TYPE_FLOAT -> getFloat(columnIndex)
        Cursor.FIELD_TYPE_STRING -> getString(columnIndex)
        Cursor.FIELD_TYPE_BLOB -> getBlob(columnIndex)
        else -> null
    }

    return rawValue as T?
}

fun SQLiteDatabase.filterQuery(
    tableName: String,
    columns: Array<String>,
    selection: String,
    selectionArgs: Array<String>,
    offset: Int,
    limit: Int,
    orderBy:String=""
): Cursor {
    // A limit of 0 means no LIMIT clause. Otherwise, offset 20 and limit 10 give "20,10", which
    // SQLite reads as skip 20 and take 10.
    val limitString = (if (limit != 0) offset to limit else null)
        ?.let { "${it.first},${it.second}" }

    Log.i("SqliteDatabase","Limit query = ${limitString}")

    // Selection is only applied when some argument is not the "%%" wildcard
    val hasFilter = selectionArgs.any { it != "%%" }

    // An empty selectionArgs array also counts as no filter, so a selection without arguments is
    // dropped.
    return query(
        tableName,
        columns,
        if (!hasFilter) null else selection,
        if (!hasFilter) null else selectionArgs,
        null, // no group
        null, // no having
        orderBy,
        limitString
    )
}


/**
 * Defaults offset and limit to 0, which returns all rows.
 */
fun SQLiteDatabase.filterQuery(
    tableName: String,
    columns: Array<String>,
    querySelection: QuerySelection,
    offset: Int = 0,
    limit: Int = 0
): Cursor =
    filterQuery(
        tableName, columns,
        querySelection.selection,
        querySelection.selectionArgs,
        offset, limit,
        querySelection.orderBy
    )


/**
 * On any exception the error is logged and false is returned; endTransaction in finally then rolls
 * back, because setTransactionSuccessful was not reached. crossinline forbids a non-local return
 * inside func, which would otherwise skip setTransactionSuccessful.
 */
inline fun SQLiteDatabase.executeWithinTransaction(crossinline func: () -> Unit): Boolean {
    try {
        beginTransaction()
        func()
        setTransactionSuccessful()
    } catch (e: Exception) {
        logException(e)
        e.printStackTrace()
        return false
    } finally {
        endTransaction()
    }

    return true
}

/**
 * Produces one "?" bind placeholder per element: three ids give "?,?,?", and an empty list gives
 * an empty string.
 */
fun List<String>.toPlaceHolders() = map { "?" }.joinToString(",")
