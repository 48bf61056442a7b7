/*
 * Writes the Sincronizador's soporte as text, reading it when the element is written rather than
 * at construction.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.xml.EscritorXml

internal class NombreSoporteXml(private val ctx: EscritorXml, private val sincronizador: Sincronizador) : () -> Unit {

  override fun invoke() =
    ctx.txt(sincronizador.soporte)

}
