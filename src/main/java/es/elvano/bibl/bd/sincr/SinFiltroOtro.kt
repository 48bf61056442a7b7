package es.elvano.bibl.bd.sincr

/**
 * Identical to SinFiltro: a filter with no arguments that always returns false.
 */
internal object SinFiltroOtro: () -> Boolean {
    override fun invoke(): Boolean = false
}
