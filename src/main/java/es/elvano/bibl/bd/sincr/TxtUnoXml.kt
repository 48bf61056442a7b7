/*
 * Writes the constant text "1" as the content of the current XML element.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class TxtUnoXml(private val ctx: EscritorXml) : () -> Unit {

  override fun invoke() =
    ctx.txt("1")

}
