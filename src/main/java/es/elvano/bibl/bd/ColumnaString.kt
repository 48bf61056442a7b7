/*
 * Text column whose values are read as strings and imported unchanged, so empty text stays empty
 * rather than null.
 */
package es.elvano.bibl.bd

import android.database.Cursor

class ColumnaString(
  nombre: String,
  reg: RegistradorCol,
  val longitudMaxima: Int = 0
) : Columna(nombre, reg) {

    override val definicion = "text"

    override fun lee(c: Cursor, ind: Int) = c.getString(ind)

    override fun cargaDeSoporte(txt: String) = txt

}
