/*
 * Shows a list of VisionObject rows in a RecyclerView, each drawn by a swappable renderer and
 * highlighted by whether the item appears in selectedItems. Assigning items directly, through
 * bind, or through append, which builds a new list, redraws the whole list, as does assigning a
 * new renderer. onCreateViewHolder inflates a row and keeps its five views in the holder.
 * onBindViewHolder passes the holder and item to the renderer, sets the click handler, then sets
 * the background.
 */
package es.elvano.mediambiante.generica.applications.a22.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.ui.component.renderer.AdapterRenderer
import es.elvano.mediambiante.generica.applications.ui.component.renderer.DefaultAdapterRenderer

import kotlin.properties.Delegates

/**
 * AdaPtador básico para viewHolder con estilo de vista para un item listas genéricas.
 */
class DefaultItemAdapter(
    val selectedItems: List<VisionObject>,
    val onItemClick: ((item: VisionObject) -> Unit)
) : RecyclerView.Adapter<DefaultItemAdapter.DefaultItemViewHolder>() {
    /**
     * Only reassignment goes through the delegate, and every assignment redraws all rows, even
     * when the new list equals the old one.
     */
    var items: List<VisionObject> by Delegates.observable(ArrayList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /** Renderer que se encarga de pintar los items **/
    var renderer: AdapterRenderer = DefaultAdapterRenderer()
        set(value) {
            field = value
            // Redraws all rows so that rows already on screen also use the new renderer.
            notifyDataSetChanged()
        }

    /**
     * Each view is looked up once, when the holder is created, so a recycled holder is rebound
     * without searching the layout again.
     */
    class DefaultItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainTitleView: TextView = itemView.findViewById(R.id.ttipo)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val descView: TextView = itemView.findViewById(R.id.desc)
        val secondaryDescriptionView: TextView = itemView.findViewById(R.id.desc2)
    }

    fun append(appendedItems: List<VisionObject>) {
        // Builds a new list, so 3 items plus 2 appended gives a 5-item list, and the setter fires;
        // every row is redrawn, not only the added ones.
        items = items + appendedItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultItemViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.row_custom_base_adapter, parent, false)
        //crea el viewholder con la vista original rellenada
        return DefaultItemViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Asocia un viewHolder (un elemento de la lista) con la visión de un item
     */
    override fun onBindViewHolder(holder: DefaultItemViewHolder, position: Int) {
        val item = items[position]
        renderer.render(holder, item)
        // The listener captures the item at this position, so rebinding a recycled holder replaces
        // it with the new row's item.
        holder.itemView.setOnClickListener{
            onItemClick(item)
        }
        // contains relies on VisionObject equality, and both branches set a background, so a
        // recycled holder never keeps the previous row's highlight.
        if(selectedItems.contains(item)){
            holder.itemView.setBackgroundResource(R.drawable.button_selector_seleccionado)
        }else{
            holder.itemView.setBackgroundResource(R.drawable.button_selector_no_seleccionado)
        }
    }

    override fun getItemId(position: Int): Long = 0

    companion object {
        val TAG = "DefaultItemAdapter"
    }

    fun bind(bindedItems: List<VisionObject>){
        this.items = bindedItems
    }
}
