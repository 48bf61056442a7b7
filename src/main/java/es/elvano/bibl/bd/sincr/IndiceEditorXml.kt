package es.elvano.bibl.bd.sincr

/**
 * Writes the editor number in decimal, e.g. 3 becomes the text 3.
 */
internal class IndiceEditorXml(private val ctx: FabricaXmlContexto, private val editor: Int) : () -> Unit {

  override fun invoke() =
    ctx.txt(editor.toString())

}
