/*
 * Body of the filas element: it passes tbl.fabricaSoporte an XML-escaping wrapper of os, the
 * file-name generator, a ProgresoFilas counter and the table's filtroPendienteSincr.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero
import es.elvano.bibl.xml.EscritorXml
import kotlin.jvm.internal.Ref
import okio.BufferedSink

internal class ContenidoFilas(val os: BufferedSink, val tbl: TablaBaseSincronizada,
val gen: GeneradorNombresFichero, val filas: Ref.IntRef,
val sincronizador: Sincronizador, val totalFilas: Long): () -> Unit {
    override fun invoke() {
        tbl.fabricaSoporte(EscritorXml.escapaXml(os), gen::invoke,
        ProgresoFilas(filas, sincronizador, totalFilas), tbl.filtroPendienteSincr)
    }
}
