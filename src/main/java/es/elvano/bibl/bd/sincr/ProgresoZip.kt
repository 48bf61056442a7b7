/*
 * Passes each progress value, with max narrowed to Int, to the notificador.
 */
package es.elvano.bibl.bd.sincr

private class ProgresoZip(
    private val sincronizador: Sincronizador,
    private val max: Long
) : (Int) -> Unit {
    override fun invoke(valor: Int) {
        sincronizador.notificador.progreso(max.toInt(), valor)
    }
}
