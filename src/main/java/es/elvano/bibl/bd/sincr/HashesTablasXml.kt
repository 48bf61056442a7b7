/*
 * Streams the hash table's rows into the sink, limited to the tables being processed.
 */
package es.elvano.bibl.bd.sincr

import okio.BufferedSink

internal class HashesTablasXml(

  private val sincronizador: Sincronizador,

  private val os: BufferedSink,

) : () -> Unit {

  /**
   * The filter has the form cTbl in (x, y), with each table name passed through literaliza; only
   * in test mode are rows ordered by the hash column, which gives a repeatable order.
   */
  override fun invoke() =
      sincronizador.tblHash.fabricaSoporte(
        w = os,
        filtro = "${sincronizador.tblHash.cTbl.nombre} in (${sincronizador.tblsProcesar.map { it.tbl.nombre }.joinToString(transform = LiteralizaCadena)})",
        orderBy = if (sincronizador.modoTest) sincronizador.tblHash.cHash.nombre else "",
    )

}
