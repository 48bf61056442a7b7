/*
 * Writes one tabla element for each entry in sincronizador.tblsEnviar, then stores in
 * tblsConModificaciones the tables whose element advanced the shared filas counter.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero
import kotlin.jvm.internal.Ref
import okio.BufferedSink

internal class ElementoModificaciones(val sincronizador: Sincronizador,
val filas: Ref.IntRef, val escritor: EscritorSincronizacion,
val os: BufferedSink, val gen: GeneradorNombresFichero,
val totalFilas: Long): () -> Unit {
    override fun invoke() {
        // Tablas en las que se ha escrito alguna fila
        sincronizador.tblsConModificaciones = sincronizador.tblsEnviar.map {
                    (tbl, editor) ->
                    val antes = filas.element
                    escritor.ele("tabla", ElementoTabla(escritor, tbl, editor, os, gen, filas,
                        sincronizador, totalFilas))
                    // A table counts only if filas changed while its element was written, so a
                    // table with no rows is still written but left out.
                    Pair(tbl, filas.element != antes)
        }.filter { (_, c) -> c }.map { (e,_) -> e }.toSet()
    }
}
