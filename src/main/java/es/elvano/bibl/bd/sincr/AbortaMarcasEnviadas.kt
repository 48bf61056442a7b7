package es.elvano.bibl.bd.sincr

/**
 * @param sincronizador cuyas marcas de envio ha de abortar.
 */
internal class AbortaMarcasEnviadas(
    private val sincronizador: Sincronizador
): () -> Unit {
    override fun invoke() {
        // Only the table of each pair is used; its value is ignored.
        sincronizador.tblsEnviar.forEach { (tbl, _) ->
            tbl.abortaMarcaSincronizando()
        }
    }
}
