/*
 * Event handler that takes a set and a list and does nothing.
 */
package es.elvano.bibl.bd.sincr

internal object EventoPredefinidoVacio : (Set<Any?>, List<Any?>) -> Unit {

  override fun invoke(conjunto: Set<Any?>, lista: List<Any?>) {

  }

}
