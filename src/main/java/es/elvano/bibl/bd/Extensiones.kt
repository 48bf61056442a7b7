/*
 * Extension helpers for Android SQLite: cursor iteration and single-value reads, a transaction
 * wrapper, and ContentValues setters keyed by each Columna's nombre.
 */
package es.elvano.bibl.bd

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.sql.SQLException
import java.time.Instant
import java.util.Date

/**
 * Each hasNext call advances the cursor, and next returns the cursor itself, so read the current
 * row before asking for the next one.
 */
fun Cursor.it() = object: Iterable<Cursor>
{
	override fun iterator() = object: Iterator<Cursor>
	{
		override fun hasNext() = moveToNext()
		override fun next() = this@it
	}
}

/**
 * An empty cursor gives 0, so a result of zero and no rows look the same.
 */
fun Cursor.toLong() =
	if(moveToFirst())getLong(0)
	else 0L

/**
 * Success is marked only if codigo returns normally; otherwise endTransaction rolls back and the
 * exception propagates, while Contenido.finTransaccion still runs.
 */
fun SQLiteDatabase.transaccion(codigo:()->Any?):Any?
{
	beginTransaction()
	Contenido.iniTransaccion()
	return try
	{
		val ret = codigo()
		setTransactionSuccessful()
		ret
	}
	finally
	{
		endTransaction()
		Contenido.finTransaccion()
	}
}

/**
 * Instant and Date are stored as epoch milliseconds and enums by ordinal, so reordering enum
 * constants changes what stored numbers mean.
 */
fun ContentValues.ponGenerico(col:Columna, v:Any?) =
	apply{
		when (v)
		{
			null -> putNull(col.nombre)
			is String -> put(col.nombre, v)
			is Int -> put(col.nombre, v)
			is Long -> put(col.nombre, v)
			is Double -> put(col.nombre, v)
			is Float -> put(col.nombre, v)
			is Boolean -> put(col.nombre, v)
			is Instant -> put(col.nombre, v.toEpochMilli())
			is Date -> put(col.nombre, v.time)
			is Enum<*> -> put(col.nombre, v.ordinal)
			is ByteArray -> put(col.nombre, v)
			else -> throw SQLException("Error al intentar introducir valor de tipo ${v.javaClass.name}:${v} en columna ${col.nombre}")
		}
	}

fun ContentValues.pon(col:Columna, v:String?) =
	apply {
		// A null string is stored as an empty string, not SQL NULL, and skips the length check.
		if(v==null) put(col.nombre, "")
		else
		{
			when (col)
			{
				is ColumnaString ->
					if (col.longitudMaxima != 0 && v.length > col.longitudMaxima)
						throw SQLException("La longitud máxima para la columna ${col.nombre} es de ${col.longitudMaxima} carácteres.  Intentado escribir este dato de ${v.length} carácteres:\n${v.take(100)}")
				else -> {} // no hacer nada
			}
			put(col.nombre, v)
		}
	}

fun ContentValues.pon(col:Columna, v:ByteArray?) =
	apply {
		put ( col.nombre, v)
	}

fun ContentValues.pon(col:Columna, v:Long?) =
	apply {
		put ( col.nombre, v)
	}

fun ContentValues.pon(col:Columna, v:Boolean?) =
	apply {
		put ( col.nombre, v)
	}

fun ContentValues.pon(col:Columna, v:Enum<*>?) =
	apply {
		put ( col.nombre, v?.ordinal)
	}
