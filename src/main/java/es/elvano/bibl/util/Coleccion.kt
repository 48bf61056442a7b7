/*
 * Pairs keys with values by position and drops the extras of the longer array; a repeated key
 * keeps its last value.
 */
package es.elvano.bibl.util

object Coleccion {
    @JvmStatic
    fun mapa(claves: Array<String>, valores: Array<String>) =
            mapOf(*claves.zip(valores).toTypedArray())
}
