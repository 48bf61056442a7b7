/*
 * Callback for item taps, whose default body does nothing.
 */
package es.elvano.mediambiante.generica.applications.ui.component

interface ItemViewClickListener {
    fun onItemClick(itemView: ItemView) {}
}
