/*
 * Body of the root Sincronizacion element. It writes version, then soporte from
 * ParametrosHashesXml, then modificaciones, in that order. Only modificaciones receives filas and
 * totalFilas, so all row counting happens there.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero
import kotlin.jvm.internal.Ref
import okio.BufferedSink

internal class SeccionSincronizacion(val escritor: EscritorSincronizacion,
val sincronizador: Sincronizador, val os: BufferedSink, val filas: Ref.IntRef,
val gen: GeneradorNombresFichero, val totalFilas: Long): () -> Unit {
    override fun invoke() {
        escritor.ele("version", TxtUnoXml(escritor))
        escritor.ele("soporte", ParametrosHashesXml(sincronizador, escritor, os))
        escritor.ele("modificaciones", ElementoModificaciones(sincronizador, filas,
                escritor, os, gen, totalFilas))
    }
}
