/*
 * Writes the given name string as the text content of the current XML element.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class ElementoNombreXml(private val ctx: EscritorXml, private val n: String) : () -> Unit {

  override fun invoke() =
    ctx.txt(n)

}
