/*
 * Displays application entries in a RecyclerView, one row_custom_menu row per item showing name,
 * description and an icon loaded from its URL, and passes the tapped item to the constructor's
 * listener. Rows change by assigning a new items list, which redraws the whole list.
 */
package es.elvano.mediambiante.generica.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.core.areas.ApplicationDataModel

import kotlin.properties.Delegates

class ApplicationsMenuAdapter(
    private val clickListener : (ApplicationDataModel) -> Unit
) : RecyclerView.Adapter<ApplicationsMenuAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "ApplicationsMenuAdapter"
    }

    /**
     * On each assignment the whole old range is reported removed and the whole new range inserted
     * from position 0, so going from 3 to 5 items sends remove(0, 3) then insert(0, 5).
     */
    var items : List<ApplicationDataModel> by Delegates.observable(emptyList()) {
            _, old, new ->
            notifyItemRangeRemoved(0, old.size)
            notifyItemRangeInserted(0, new.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_custom_menu, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rowItem = this.items[position]
        holder.txtDesc.text = rowItem.description
        holder.txtTitle.text = rowItem.name

        Utils.setFullImageFromURLPath(holder.itemView.context, holder.imageView, rowItem.icon)

        // Each row's listener captures the item bound to it, and rebinding a recycled view
        // replaces that listener.
        val listener = clickListener
        holder.itemView.setOnClickListener {
            listener(rowItem)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView : ImageView = itemView.findViewById(R.id.icon)
        var txtTitle : TextView = itemView.findViewById(R.id.title)
        var txtDesc : TextView = itemView.findViewById(R.id.desc)
    }
}
