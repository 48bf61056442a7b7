/*
 * Writes the children of one tabla element in order: nombre, editor only when editor is nonzero,
 * campos, then filas. marcaSincronizando runs on the table after the name and before its rows.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero
import kotlin.jvm.internal.Ref
import okio.BufferedSink

internal class ElementoTabla(val escritor: EscritorSincronizacion,
val tbl: TablaBaseSincronizada, val editor: Int, val os: BufferedSink,
val gen: GeneradorNombresFichero, val filas: Ref.IntRef,
val sincronizador: Sincronizador, val totalFilas: Long): () -> Unit {
    override fun invoke() {
        escritor.ele("nombre", NombreTablaXml(escritor, tbl))
        tbl.marcaSincronizando()
        if (editor != 0)
            escritor.ele("editor", IndiceEditorXml(escritor, editor))
        escritor.ele("campos", ColumnasTablaXml(escritor, tbl))
        escritor.ele("filas", ContenidoFilas(os, tbl, gen, filas, sincronizador,
                totalFilas))
    }
}
