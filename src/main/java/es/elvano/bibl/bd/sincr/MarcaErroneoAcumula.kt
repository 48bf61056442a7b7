/*
 * Adds what col.cargaDeSoporte(valor) returns to the list in res, storing a newly built list on
 * each call.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.Columna
import kotlin.jvm.internal.Ref

private class MarcaErroneoAcumula(
    private val res: Ref.ObjectRef<List<Any?>>
) : (Columna, String) -> Unit {
    override fun invoke(col: Columna, valor: String) {
        res.element = res.element + col.cargaDeSoporte(valor)
    }
}
