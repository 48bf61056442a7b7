/*
 * Deferred call that makes the Sincronizador write its request XML into the given sink.
 */
package es.elvano.bibl.bd.sincr

import okio.BufferedSink

internal class EscribeXmlCuerpo(
  private val sincronizador: Sincronizador,
  private val os: BufferedSink
) : () -> Unit {

  override fun invoke() =
    sincronizador.fabricaXml(os)

}
