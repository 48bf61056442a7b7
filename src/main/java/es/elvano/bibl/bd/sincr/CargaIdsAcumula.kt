/*
 * Callback that converts each column's text with cargaDeSoporte and adds the result to a list that
 * the caller shares through a Ref.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.Columna
import kotlin.jvm.internal.Ref

internal class CargaIdsAcumula(
  private val valores: Ref.ObjectRef<List<Any?>>,
) : (Columna, String) -> Unit {

  override fun invoke(col: Columna, valor: String) {
    // += builds a new list and stores it back in the Ref, so the caller reads the result from
    // valores.element.
    valores.element += col.cargaDeSoporte(valor)
  }

}
