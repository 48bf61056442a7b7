/*
 * Writes one parameter as a nombre element followed by a valor element, in that order.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class ParametroXml(

  private val ctx: EscritorXml,

  private val n: String,

  private val v: String,

) : () -> Unit {

  override fun invoke() = ctx.let {

    it.ele("nombre", ElementoNombreXml(it, n))

    it.ele("valor", ElementoValorXml(it, v))

  }

}
