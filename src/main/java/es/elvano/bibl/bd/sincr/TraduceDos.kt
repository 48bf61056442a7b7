/*
 * Turns any value into its toString text; null becomes "null".
 */
package es.elvano.bibl.bd.sincr

private object TraduceDos : (Any?) -> CharSequence { override fun invoke(valor: Any?): CharSequence = valor.toString() }
