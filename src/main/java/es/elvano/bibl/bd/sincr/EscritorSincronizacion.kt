/*
 * Construction is the entry point: the init block calls ele for the root Sincronizacion element
 * and passes SeccionSincronizacion to supply its content.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero
import es.elvano.bibl.xml.EscritorXml
import kotlin.jvm.internal.Ref
import okio.BufferedSink

class EscritorSincronizacion(os: BufferedSink, sincronizador: Sincronizador,
filas: Ref.IntRef, gen: GeneradorNombresFichero, totalFilas: Long):
        EscritorXml(os) {
    init {
        ele("Sincronizacion", SeccionSincronizacion(this, sincronizador, os, filas, gen,
            totalFilas))
    }
}
