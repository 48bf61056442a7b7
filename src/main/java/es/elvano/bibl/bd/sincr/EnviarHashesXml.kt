/*
 * Writes the hashes section by running HashesTablasXml inside a timed step labelled "Enviar
 * hashes".
 */
package es.elvano.bibl.bd.sincr

import okio.BufferedSink

internal class EnviarHashesXml(private val sincronizador: Sincronizador, private val os: BufferedSink) : () -> Unit {

  override fun invoke() =
    sincronizador.mide("Enviar hashes", HashesTablasXml(sincronizador, os))

}
