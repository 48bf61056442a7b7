/*
 * Shows VisionObject rows in a RecyclerView and tracks which rows the user has selected.
 * Membership in selectedItems decides each row's background when it is bound. A click toggles the
 * row's membership, in single mode or multi mode depending on multiSelect, then refreshes the
 * affected rows and reports the change to the listener. Assigning items replaces the whole list at
 * once.
 */
package es.elvano.mediambiante.generica.applications.a24.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

import kotlin.properties.Delegates

class NcAdapter : RecyclerView.Adapter<NcAdapter.ItemHolder>() {

    companion object {

        @DrawableRes
        const val BACKGROUND_DEFAULT = R.drawable.button_listado
        @DrawableRes
        const val BACKGROUND_SELECTED = R.drawable.button_listado_seleccionado
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface OnItemSelectedListener {

        fun onItemSelected(visionObject: VisionObject) {}

        fun onItemUnselected(visionObject: VisionObject) {}

    }

    var listener: OnItemSelectedListener? = null

    /**
     * Read when a row is clicked, so a change applies from the next click without rebinding.
     */
    var multiSelect = false

    /**
     * Matched with equals through contains and indexOf; changing this list from outside does not
     * redraw any rows.
     */
    var selectedItems = mutableListOf<VisionObject>()

    /**
     * Replaces everything: for example, 3 old and 5 new items notify removal of positions 0 to 2
     * and insertion of 0 to 4. selectedItems is not cleared here.
     */
    var items: List<VisionObject> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        notifyItemRangeRemoved(0, oldItems.size)
        notifyItemRangeInserted(0, newItems.size)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.nc_row_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val o = items[position]
        val background = if (selectedItems.contains(o)) {
            BACKGROUND_SELECTED
        } else {
            BACKGROUND_DEFAULT
        }
        holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, background)

        holder.titleView.text = holder.itemView.context.getString(R.string.android_no_conformidad_placeholder, o.columnId)
        // A missing or null "fap_nco" value falls back to 0L before formatting.
        holder.dateView.text = Utils.dateLongToDatetimeString(o.columns["fap_nco"] as Long? ?: 0L)
        // A new listener is set on every bind and captures the bound object, not the position.
        holder.itemView.setOnClickListener {
            if (multiSelect) {
                propagateMultiSelection(o)
            } else {
                propagateSelection(o)
            }
        }
    }

    /**
     * Single mode: clicking the selected row deselects it; clicking another replaces the
     * selection. For example, with A selected, clicking B clears the list, redraws A with the
     * default background, adds B, redraws B and calls onItemSelected(B); no onItemUnselected is
     * sent for A.
     */
    private fun propagateSelection(o: VisionObject) {
        if (selectedItems.contains(o)) {
            selectedItems.remove(o)
            notifyItemChanged(items.indexOf(o))
            listener?.onItemUnselected(o)
        } else {
            // Read before clear so the previous row can still be redrawn afterwards.
            val lastSelectedItem = selectedItems.firstOrNull()
            selectedItems.clear()

            if (lastSelectedItem != null) {
                notifyItemChanged(items.indexOf(lastSelectedItem))
            }

            selectedItems.add(o)
            notifyItemChanged(items.indexOf(o))
            listener?.onItemSelected(o)
        }
    }

    /**
     * Multi mode toggles only the clicked row, leaving other selections untouched.
     */
    private fun propagateMultiSelection(o: VisionObject) {
        if (selectedItems.contains(o)) {
            selectedItems.remove(o)
            listener?.onItemUnselected(o)
        } else {
            selectedItems.add(o)
            listener?.onItemSelected(o)
        }

        notifyItemChanged(items.indexOf(o))
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding reuses them.
     */
    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val dateView: TextView = itemView.findViewById(R.id.date)
    }
}
