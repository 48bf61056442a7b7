package es.elvano.bibl.bd.sincr

/**
 * Writes sincronizador.soporte as the text of the nombre element.
 */
internal class NombreSoporteXml(private val ctx: FabricaXmlContexto, private val sincronizador: Sincronizador) : () -> Unit {

  override fun invoke() =
    ctx.txt(sincronizador.soporte)

}
