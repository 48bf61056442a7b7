package es.elvano.bibl.bd.sincr

/**
 * Borra los hashes de las tablas con modificaciones.
 * @param sincronizador cuyas tablas con modificaciones pierden sus hashes.
 */
internal class BorraHashesModificadas(
    private val sincronizador: Sincronizador
): () -> Unit {
    override fun invoke() {
        // Every table with modifications loses all its stored hashes.
        sincronizador.tblsConModificaciones.forEach {
            sincronizador.tblHash.borraTabla(it)
        }
    }
}
