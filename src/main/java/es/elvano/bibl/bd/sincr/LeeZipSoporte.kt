package es.elvano.bibl.bd.sincr

import java.net.URL

/**
 * Reading the zip at urlSop waits until invoke and returns leeZip's result.
 */
internal class LeeZipSoporte(
  private val sincronizador: Sincronizador,
  private val urlSop: URL,
): () -> Boolean {

  override fun invoke() = // Leemos los datos de un zip
    sincronizador.leeZip(urlSop)

}
