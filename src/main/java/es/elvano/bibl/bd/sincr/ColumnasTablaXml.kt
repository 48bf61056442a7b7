/*
 * Writes a table's column names as a single text node, joined by '|', for example a|b|c.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class ColumnasTablaXml(private val ctx: EscritorXml, private val tbl: TablaBaseSincronizada) : () -> Unit {

  override fun invoke() =
    ctx.txt(tbl.columnas.joinToString("|", transform = NombreColumnaXml))

}
