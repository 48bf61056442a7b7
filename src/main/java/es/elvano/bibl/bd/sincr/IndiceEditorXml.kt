/*
 * Writes the editor number, in decimal, as the text of the current XML element.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class IndiceEditorXml(private val ctx: EscritorXml, private val editor: Int) : () -> Unit {

  override fun invoke() =
    ctx.txt(editor.toString())

}
