package es.elvano.bibl.bd.sincr

/**
 * Text content of the valor element inside a parametro.
 */
internal class ElementoValorXml(private val ctx: FabricaXmlContexto, private val v: String) : () -> Unit {

  override fun invoke() =
    ctx.txt(v)

}
