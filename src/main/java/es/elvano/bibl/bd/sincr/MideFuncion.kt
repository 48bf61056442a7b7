/*
 * Wraps func; invoking it just calls func and returns its result.
 */
package es.elvano.bibl.bd.sincr

private class MideFuncion<T>(private val func: () -> T) : () -> T {
    override fun invoke(): T = func()
}
