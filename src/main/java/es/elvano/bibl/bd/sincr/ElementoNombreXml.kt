package es.elvano.bibl.bd.sincr

/**
 * Text content of the nombre element inside a parametro.
 */
internal class ElementoNombreXml(private val ctx: FabricaXmlContexto, private val n: String) : () -> Unit {

  override fun invoke() =
    ctx.txt(n)

}
