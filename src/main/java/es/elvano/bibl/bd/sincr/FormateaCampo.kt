/*
 * Turns a (value, column) pair into the text nombre=literal, with the literal taken from
 * litGenerico on the value.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.litGenerico

internal object FormateaCampo: (Pair<Any?, Columna>) -> CharSequence {
	override fun invoke(it: Pair<Any?,Columna>): CharSequence {
    	val (valor, col) = it
      	val tipo = valor.litGenerico() 
        return "${col.nombre}=$tipo"
      }
}
