/*
 * OkHttp request body that writes the synchronisation XML straight into the outgoing sink, timing
 * the write as the step "Fabricar petición".
 */
package es.elvano.bibl.bd.sincr

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class CuerpoPeticion (

  private val sincronizador: Sincronizador,

  ) : RequestBody() {

  override fun writeTo(os: BufferedSink) {

    sincronizador.mide("Fabricar petición", EscribeXmlCuerpo(sincronizador, os))

    sincronizador.notificador.progreso(0,0)

  }

  /**
   * The XML written by fabricaXml must use Sincronizador.frontera as its multipart boundary.
   */
  override fun contentType() =
    "multipart/form-data;boundary=${Sincronizador.frontera}".toMediaTypeOrNull()

}
