/*
 * Per-column callback that loads each text value with cargaDeSoporte and stores it into valores.
 * For columns in tbl.columnasId it first applies Sincronizador's invierte, then appends the result
 * to nueId and updates the shared flags.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ponGenerico
import kotlin.jvm.internal.Ref

internal class ActualizaValores(val tbl: TablaBaseSincronizada, val valores: ContentValues,
val invertido: Ref.BooleanRef, val nueId: Ref.ObjectRef<List<Any?>>,
val cambiado: Ref.BooleanRef, val clavePartida: List<Any?>,
val indiceClave: Ref.IntRef): (Columna, String) -> Unit {
    override fun invoke(col: Columna, valor: String) {
        val invertida = col in tbl.columnasId
        // Blob columns return before any key handling, so they never reach valores and never
        // advance indiceClave.
        if (col is ColumnaBlob)
            return
        val original = col.cargaDeSoporte(valor)
        val nueVal = original.let { if (invertida) with(Sincronizador) { it.invierte() } else it }
        valores.ponGenerico(col, nueVal)
        if (invertida) {
            // Both flags only go from false to true and stay set for later columns; cambiado
            // compares the untransformed value with clavePartida in key order.
            invertido.element = if (invertido.element) invertido.element else
                    original != nueVal
            nueId.element += nueVal
            cambiado.element = if (cambiado.element) cambiado.element else
                    original != clavePartida[indiceClave.element]
            indiceClave.element += 1
        }
    }
}
