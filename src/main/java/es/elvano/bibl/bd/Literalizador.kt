/*
 * Turns Kotlin values into SQL literal text. Strings are single-quoted, numbers use toString,
 * booleans become 1 or 0, a Date becomes epoch milliseconds and an Instant becomes double-quoted
 * formatted text; any other type throws SQLException.
 */
package es.elvano.bibl.bd

import java.sql.SQLException
import java.time.Instant
import java.util.Date

fun Any?.litGenerico():String = when (this)
{
	null -> "null"
	is String -> literaliza(this)
	is Byte -> literaliza(this)
	is Int -> literaliza(this)
	is Short -> literaliza(this)
	is Long -> literaliza(this)
	is Double -> literaliza(this)
	is Float -> literaliza(this)
	is Boolean -> literaliza(this)
	is Date -> literaliza(this)
	is Instant -> literaliza(this)
	else -> throw SQLException("No se como literalizar objeto ${this} de clase ${this.javaClass.name}")
}

@JvmName("litGenericoDe") fun litGenerico(v: Any?) = v.litGenerico()

@JvmName("literalizaCadena") fun String.literaliza() = literaliza(this)

/**
 * Doubling embedded quotes keeps the literal intact, so O'Neil becomes 'O''Neil'.
 */
fun literaliza(t:String) = "'${t.replace("'", "''")}'"
fun literaliza(b:Byte) = b.toString()
fun literaliza(b:Int) = b.toString()
fun literaliza(b:Short) = b.toString()
fun literaliza(b:Long) = b.toString()
fun literaliza(b:Double) = b.toString()
fun literaliza(b:Float) = b.toString()
fun literaliza(t:Date) = t.time.toString()

fun literaliza(t:Instant) = '"' + ColumnaFecha.fmt.first().format(t) + '"'

fun literaliza(b:Boolean) = if(b)"1" else "0"
