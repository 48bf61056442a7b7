/*
 * Adapts a GeneradorNombresFichero into a function that gives a file name for the given bytes.
 */
package es.elvano.bibl.bd.sincr

import es.elvano.bibl.bd.GeneradorNombresFichero

internal class NombreFicheroXml(private val gen: GeneradorNombresFichero) : (ByteArray) -> String {

  override fun invoke(it: ByteArray) =
    gen(it)

}
