/*
 * A function object that takes no input and always returns false.
 */
package es.elvano.bibl.bd.sincr

private object MarcaErroneoFalso : () -> Boolean {
    override fun invoke(): Boolean = false
}
