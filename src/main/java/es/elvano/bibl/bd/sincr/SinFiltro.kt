package es.elvano.bibl.bd.sincr

/**
 * A filter that takes no arguments and always returns false.
 */
internal object SinFiltro: () -> Boolean {
    override fun invoke(): Boolean = false
}
