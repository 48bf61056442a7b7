/*
 * Renders one foreign-key column as a name=literal condition, using the value at the same index in
 * vieId.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.litGenerico

internal class DondeForaneas(private val vieId: List<Any?>) : (IndexedValue<Columna>) -> CharSequence {

  override fun invoke(iv: IndexedValue<Columna>) = run { // Cada una como [col=valor]
    // The index must fall inside vieId: for (1, fk) and vieId [5, 7], the result is fk= followed
    // by litGenerico(7).
    val (ind, cf) = iv
    "${cf.nombre}=${litGenerico(vieId[ind])}"
  }

}
