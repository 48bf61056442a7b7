/*
 * Writes the given value string as the text content of the current XML element.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class ElementoValorXml(private val ctx: EscritorXml, private val v: String) : () -> Unit {

  override fun invoke() =
    ctx.txt(v)

}
