package es.elvano.bibl.bd.sincr

internal class ColumnasTablaXml(private val ctx: FabricaXmlContexto, private val tbl: TablaBaseSincronizada) : () -> Unit {

  /**
   * Joins names with |, e.g. columns id and titulo give id|titulo.
   */
  override fun invoke() =
    ctx.txt(tbl.columnas.joinToString("|", transform = NombreColumnaXml))

}
