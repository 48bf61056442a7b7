/*
 * Writes the table's name as the text of the current XML element.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class NombreTablaXml(private val ctx: EscritorXml, private val tbl: TablaBaseSincronizada) : () -> Unit {

  override fun invoke() =
    ctx.txt(tbl.nombre)

}
