package es.elvano.bibl.bd.sincr

/**
 * Writes the literal text 1 as the element's content.
 */
internal class TxtUnoXml(private val ctx: FabricaXmlContexto) : () -> Unit {

  override fun invoke() =
    ctx.txt("1")

}
