package es.elvano.bibl.bd.sincr

/**
 * Writes the table name as the element's text content.
 */
internal class NombreTablaXml(private val ctx: FabricaXmlContexto, private val tbl: TablaBaseSincronizada) : () -> Unit {

  override fun invoke() =
    ctx.txt(tbl.nombre)

}
