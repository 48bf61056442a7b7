/*
 * Binds ItemView objects to rows inflated from the given layout, showing each one's icon and
 * description. A row gets the selected background when its id matches any entry in selectedItems.
 * The adapter never changes selectedItems itself. Row taps go to clickFunc, always with true.
 */
package es.elvano.mediambiante.generica.applications.ui.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.view.DfdbinImageView
import kotlin.properties.Delegates

class ItemViewAdapter(
    val layout: Int = R.layout.view_item_vertical,
    val clickFunc: ((ItemView, Boolean) -> Unit)?,
): RecyclerView.Adapter<ItemViewAdapter.ItemViewHolder>() {

    class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val iconView: DfdbinImageView = itemView.findViewById(R.id.icon)
        val descriptionView: TextView = itemView.findViewById(R.id.desc)
    }

    companion object {
        @JvmField
        val VIEW_HORIZONTAL = R.layout.view_item_horizontal
        @JvmField
        val VIEW_VERTICAL = R.layout.view_item_vertical
    }

    var items: List<ItemView> by Delegates.observable(emptyList()) { _, old, new ->
        notifyItemRangeRemoved(0, old.size)
        notifyItemRangeInserted(0, new.size)
    }

    var selectedItems = mutableListOf<ItemView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.background = ContextCompat.getDrawable(
            holder.itemView.context,
            if (isSelected(item)) {
                R.drawable.gridview_selector_selected
            } else {
                R.drawable.gridview_selector
            })
        holder.iconView.setImage(item.icon())
        holder.descriptionView.text = item.description()
        // No listener is attached when clickFunc is null.
        clickFunc?.let { notNullClick ->
            holder.itemView.setOnClickListener { notNullClick(item, true) }
        }
    }

    private fun isSelected(compare: ItemView): Boolean {
        // Matches by id() rather than object equality, so an equal id on a different instance
        // still counts as selected.
        return selectedItems.count { it.id() == compare.id() } > 0
    }
}
