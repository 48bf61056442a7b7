/*
 * Boolean column stored as a SQLite integer. It is converted to and from "true", "false" or empty
 * text in the string support format.
 */
package es.elvano.bibl.bd

import android.database.Cursor

/** Campo booleano. */
// Almacenado como entero.
class ColumnaBool(nombre: String, reg: RegistradorCol) : Columna(nombre, reg) {
    override val definicion = "integer"
    /**
     * Only exactly 1 reads true, so a stored 2 reads false.
     */
    override fun lee(c: Cursor, ind: Int): Boolean = c.getInt(ind) == 1
    override fun fabricaSoporte(c: Cursor, ind: Int): String =
        if (c.isNull(ind)) "" else lee(c, ind).toString()
    /**
     * Empty text loads as null, which matches the "" that fabricaSoporte writes for NULL.
     */
    override fun cargaDeSoporte(txt: String) : Int? =
        when (txt) {
            "" -> null
            "true" -> 1
            "false" -> 0
            else -> throw IllegalArgumentException("Se espera que el valor sea true o false " +
                                                  "en lugar de $txt")
        }
}
