/*
 * Sets a list row's title to whatever a WorkerObjectFormatter produces for the whole item; each
 * render call builds a new formatter.
 */
package es.elvano.mediambiante.generica.applications.ui.component.renderer

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.data.WorkerObjectFormatter
import es.elvano.mediambiante.generica.applications.a22.ui.DefaultItemAdapter

class WorkerAdapterRenderer : AdapterRenderer {

    override fun render(holder: DefaultItemAdapter.DefaultItemViewHolder, item: VisionObject) {
        super.render(holder, item)
        val formatter = WorkerObjectFormatter()
        holder.titleView.text = formatter.format(item)
    }
}
