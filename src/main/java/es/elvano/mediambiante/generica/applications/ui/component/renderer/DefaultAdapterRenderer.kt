/*
 * Sets a list row's title to the item's column id and denomination joined by " - ", e.g. columnId
 * 7 and denomination "Pump" give "7 - Pump".
 */
package es.elvano.mediambiante.generica.applications.ui.component.renderer

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.DefaultItemAdapter

class DefaultAdapterRenderer : AdapterRenderer {
    override fun render(holder: DefaultItemAdapter.DefaultItemViewHolder, item: VisionObject) {
        super.render(holder, item)
        holder.titleView.text = "${item.columnId} - ${item.denomination}"
    }
}
