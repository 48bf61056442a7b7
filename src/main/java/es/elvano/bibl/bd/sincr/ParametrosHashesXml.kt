/*
 * Fills the request's parameter section: first the soporte name, then each parameter as a name and
 * value pair, then the table hashes.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml
import okio.BufferedSink

internal class ParametrosHashesXml(

  private val sincronizador: Sincronizador,

  private val ctx: EscritorXml,

  private val os: BufferedSink,

) : () -> Unit {

  override fun invoke() {

    // The name and the hashes are written only when there is a soporte, but the parameters are
    // always written.
    if (sincronizador.haySoporte)

      ctx.ele("nombre", NombreSoporteXml(ctx, sincronizador))

    // Each value is written with toString, so for example the number 3 becomes the text 3.
    sincronizador.params.forEach { (n, v) ->

      ctx.ele("parametro", ParametroXml(ctx, n, v.toString()))

    }

    if (sincronizador.haySoporte)

      ctx.ele("hashes", EnviarHashesXml(sincronizador, os))

  }

}
