/*
 * Float column where empty imported text becomes null. Other text goes through toFloat, which
 * throws on non-numeric input, and export uses Float.toString.
 */
package es.elvano.bibl.bd

import android.database.Cursor

class ColumnaFloat(
        nombre: String,
        reg: RegistradorCol
) : Columna(nombre, reg) {

    override val definicion = "float"
    override fun lee(c: Cursor, ind: Int) = c.getFloat(ind)!!
    override fun cargaDeSoporte(txt: String): Float? = if (txt.isEmpty()) null else txt.toFloat()
    override fun fabricaSoporte(c: Cursor, ind: Int) = c.getFloat(ind).toString()


}
