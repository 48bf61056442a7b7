/*
 * Maps a column to its name, so it can serve as a joinToString transform.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.Columna

internal object NombreColumnaXml : (Columna) -> CharSequence {

  override fun invoke(it: Columna) =
    it.nombre

}
