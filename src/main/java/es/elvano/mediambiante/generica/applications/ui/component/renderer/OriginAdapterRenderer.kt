/*
 * Sets a list row's title to the item's column id, then " -  " (two spaces after the dash), then
 * the entry of item.columns keyed by the name of SgspnoT.f.des_pno.
 */
package es.elvano.mediambiante.generica.applications.ui.component.renderer

import android.annotation.SuppressLint
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgspnoT
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.ui.DefaultItemAdapter

class OriginAdapterRenderer : AdapterRenderer {
    @SuppressLint("SetTextI18n")
    override fun render(holder: DefaultItemAdapter.DefaultItemViewHolder, item: VisionObject) {
        super.render(holder, item)
        holder.titleView.text =
            "${item.columnId} -  ${item.columns[SgspnoT.f.des_pno.name]}"
    }

}
