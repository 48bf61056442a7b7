/*
 * Appends nombre=literal to the shared condition, joining terms with " and ", so an empty string
 * gets its first term with no separator.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.litGenerico
import kotlin.jvm.internal.Ref

internal class ConcatenaCondicion(val donde: Ref.ObjectRef<String>):
        (Columna, String) -> Unit {
    override fun invoke(col: Columna, valor: String) {
        donde.element += "${if (donde.element.isEmpty()) "" else " and "}${col.nombre}="+
            "${col.cargaDeSoporte(valor).litGenerico()}"
    }
}
