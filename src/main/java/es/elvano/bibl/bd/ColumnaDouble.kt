/*
 * Double column whose support format is the value's toString text.
 */
package es.elvano.bibl.bd

import android.database.Cursor

/** Campo flotante (o double). */
class ColumnaDouble(nombre: String, reg: RegistradorCol) : Columna(nombre, reg) {
    override val definicion = "double"
    override fun lee(c: Cursor, ind: Int): Double = c.getDouble(ind)
    override fun cargaDeSoporte(txt: String) : Double? =
        if (txt.length == 0) null else txt.toDouble()
    override fun fabricaSoporte(c: Cursor, ind: Int): String = c.getDouble(ind).toString()
}
