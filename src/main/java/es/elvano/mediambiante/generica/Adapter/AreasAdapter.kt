/*
 * Lists areas in a RecyclerView using the same row_custom_menu layout as the applications menu,
 * filling name, description and URL icon per row and passing a tapped area to onClick. Assigning
 * items redraws every row, and clicks go through DebouncedOnClickListener rather than a plain
 * listener.
 */
package es.elvano.mediambiante.generica.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.core.areas.AreaDataModel

import kotlin.properties.Delegates

class AreasAdapter(
    private val onClick : (AreaDataModel) -> Unit
) : RecyclerView.Adapter<AreasAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "AreasAdapter"
    }

    /**
     * Same full redraw on every reassignment: the old size is reported removed and the new size
     * inserted, both from position 0.
     */
    var items : List<AreaDataModel> by Delegates.observable(emptyList()) {
            _, old, new ->
        notifyItemRangeRemoved(0, old.size)
        notifyItemRangeInserted(0, new.size)
    }

    interface ClickListener {
        fun onClick(item : RowItem)
    }

    /**
     * Reads straight from items, so a position outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    fun getItemRowItem(position: Int) : AreaDataModel {
        return this.items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_custom_menu, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rowItem = this.items[position]
        val context = holder.itemView.context
        holder.txtDesc.text = rowItem.description
        holder.txtTitle.text = rowItem.name
        Utils.setFullImageFromURLPath(context,
                holder.imageView,
                rowItem.icon)
        // The row's own area is captured, and onClick is called from onDebouncedClick, not from
        // the listener's plain onClick.
        holder.itemView.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                onClick(rowItem)
            }
        })
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Every position reports id 0, whatever its item.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDesc: TextView = itemView.findViewById(R.id.desc)
        var txtTitle: TextView = itemView.findViewById(R.id.title)
        var imageView: ImageView = itemView.findViewById(R.id.icon)
    }
}
