package es.elvano.bibl.bd.sincr

internal class ParametroXml(

  private val ctx: FabricaXmlContexto,

  private val n: String,

  private val v: String,

) : () -> Unit {

  /**
   * The nombre element is always written before valor inside each parametro.
   */
  override fun invoke() = ctx.let {

    it.ele("nombre", ElementoNombreXml(it, n))

    it.ele("valor", ElementoValorXml(it, v))

  }

}
