/*
 * Orders byte arrays by the results of gen for each one, using compareValues, which sorts a null
 * result first.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero
import kotlin.comparisons.compareValues

class OrdenPorNombreFichero(val gen: GeneradorNombresFichero): Comparator<ByteArray> {
    override fun compare(sinc1: ByteArray, sinc2: ByteArray): Int =
            compareValues(gen(sinc1), gen(sinc2))
}
