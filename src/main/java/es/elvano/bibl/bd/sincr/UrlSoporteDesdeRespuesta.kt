/*
 * Reads the response body as a stream, passes it to leeRespuesta and closes the stream afterwards.
 */
package es.elvano.bibl.bd.sincr

import okhttp3.Response

internal class UrlSoporteDesdeRespuesta(

  internal val resp: Response,

  private val sincronizador: Sincronizador,

) : () -> String {

  /**
   * body!! throws if the response has no body.
   */
  override fun invoke() =
    resp.body!!.source().inputStream().use(sincronizador::leeRespuesta)

}
