/*
 * Hook for filling a DefaultItemViewHolder from a VisionObject; the default body does nothing.
 */
package es.elvano.mediambiante.generica.applications.ui.component.renderer

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.DefaultItemAdapter

interface AdapterRenderer {
    fun render(holder: DefaultItemAdapter.DefaultItemViewHolder, item: VisionObject) {}
}
