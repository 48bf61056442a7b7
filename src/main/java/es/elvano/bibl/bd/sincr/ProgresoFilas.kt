/*
 * Adds one row per call to the shared filas counter, which runs across all tables, so the 30-row
 * step counts rows globally, not per table.
 */
package es.elvano.bibl.bd.sincr

import kotlin.jvm.internal.Ref

// Notifica el progreso cada 30 filas escritas
internal class ProgresoFilas(val filas: Ref.IntRef,
val sincronizador: Sincronizador, val totalFilas: Long): () -> Unit {
    override fun invoke() {
        filas.element += 1
        if (filas.element.rem(30) == 0)
            sincronizador.notificador.progreso(totalFilas.toInt(), filas.element)
    }
}
