/*
 * Binds a list of work orders to RecyclerView rows showing id, type and start date, and passes
 * each tapped item to the closure given by its owner. Replacing the list is reported as a full
 * removal followed by a full insertion, with no diffing.
 */
package es.elvano.mediambiante.generica.applications.a22.ui.otlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.applications.a22.WorkOrderQueryItem
import kotlin.properties.Delegates
import android.view.View

class WorkOrdersAdapter(
    val onClickClosure: (WorkOrderQueryItem) -> Unit
) : RecyclerView.Adapter<WorkOrdersAdapter.WorkOrderViewHolder>() {

    /**
     * Going from 3 to 5 items reports rows 0 to 2 removed and rows 0 to 4 inserted; assigning an
     * equal list still fires both notifications.
     */
    var items by Delegates.observable(emptyList<WorkOrderQueryItem>()) { _, old, new ->
        notifyItemRangeRemoved(0, old.size)
        notifyItemRangeInserted(0, new.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_work_order, parent, false)
        return WorkOrderViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WorkOrderViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Setting the listener on every bind replaces the one left by the item this recycled
        // holder showed before, so a tap reports the current item.
        holder.itemView.setOnClickListener { onClickClosure(item) }
    }

    class WorkOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idView = itemView.findViewById<TextView>(R.id.id)
        val titleView = itemView.findViewById<TextView>(R.id.title)
        val dateView = itemView.findViewById<TextView>(R.id.date)

        fun bind(workOrder: WorkOrderQueryItem) {
            // The id is put into a formatted string resource rather than shown raw.
            idView.text = itemView.context.getString(R.string.android_cementos_ot_id, workOrder.id)
            titleView.text = workOrder.type
            dateView.text = workOrder.initDate
        }
    }
}
