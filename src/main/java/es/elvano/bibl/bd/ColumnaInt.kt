/*
 * Integer column where empty imported text becomes null. Otherwise the text passes through
 * quitaDecimalesEntero, then toInt, which throws if unparsable.
 */
package es.elvano.bibl.bd

import android.database.Cursor

class ColumnaInt(
        nombre: String,
        reg: RegistradorCol
) : Columna(nombre, reg) {

    override val definicion = "integer"
    override fun lee(c: Cursor, ind: Int) = c.getInt(ind)!!
    override fun cargaDeSoporte(txt: String): Int? = if (txt.isEmpty()) null else quitaDecimalesEntero(txt).toInt()

}
