/*
 * Function object that always returns false, for callers needing a boolean producer.
 */
package es.elvano.bibl.bd.sincr

internal object CargaIdsFalso : () -> Boolean {

  override fun invoke(): Boolean = false

}
