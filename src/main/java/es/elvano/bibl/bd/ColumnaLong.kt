/*
 * Abstract base for Long-valued integer columns. Import maps empty text to null and otherwise
 * applies quitaDecimalesEntero before toLong.
 */
package es.elvano.bibl.bd

import android.database.Cursor

abstract class ColumnaLong(
        nombre: String,
        reg: RegistradorCol
) : Columna(nombre, reg) {

    override val definicion = "integer"
    override fun lee(c: Cursor, ind: Int) = c.getLong(ind)!!
    override fun cargaDeSoporte(txt: String): Long? = if (txt.isEmpty()) null else quitaDecimalesEntero(txt).toLong()
}
