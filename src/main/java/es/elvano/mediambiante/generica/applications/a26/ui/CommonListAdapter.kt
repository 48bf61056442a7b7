/*
 * Shows a list of RowItem entries in a RecyclerView, drawn either as list rows or as grid cells
 * depending on the type passed to setType. setData replaces the whole item set and redraws every
 * row. Each bound row sends taps to the onItemClick callback given in the constructor. The row
 * layout is picked when view holders are created, and the viewType argument is ignored, so setType
 * has to be called before the RecyclerView first asks for rows.
 */
package es.elvano.mediambiante.generica.applications.a26.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

class CommonListAdapter(
    val context: Context?,
    val onItemClick: (RowItem) -> Unit,
) : RecyclerView.Adapter<CommonListAdapter.ViewHolder>() {

    private var items: MutableList<RowItem> = mutableListOf()

    /**
     * Read only in getItemLayout while view holders are created; setType does not notify the
     * RecyclerView, so holders that already exist keep their old layout.
     */
    private var type: Int = ListDialogFragment.TYPE_LIST

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                getItemLayout(),
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the rows. Clearing first keeps entries from earlier calls from piling up.
     */
    fun setData(data: List<RowItem>) {
        items.clear()
        items.addAll(data)

        // Every row is rebound, because no finer change information is kept.
        notifyDataSetChanged()
    }

    fun setType(type: Int) {
        this.type = type
    }

    /**
     * Any type other than the two ListDialogFragment constants throws AssertionError as soon as
     * the first row is created.
     */
    private fun getItemLayout(): Int {
        return when (type) {
            ListDialogFragment.TYPE_LIST -> R.layout.row_custom_base_adapter
            ListDialogFragment.TYPE_GRID -> R.layout.item_grid_residual
            else -> throw AssertionError()
        }
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val desc : TextView = itemView.findViewById(R.id.desc)
        val icon : ImageView = itemView.findViewById(R.id.icon)

        fun bind(item: RowItem) {
            // The listener is set again on every bind so that a recycled view reports the item it
            // currently shows, not an earlier one.
            itemView.setOnClickListener { onItemClick(item) }
            title.text = item.title

            // A null or empty desc hides the view.
            item.desc?.let { desc ->
                if (desc.isNotEmpty()) {
                    this.desc.text = item.desc
                    // Visibility is set back explicitly because a recycled holder may have been
                    // hidden for an earlier item.
                    this.desc.visibility = View.VISIBLE
                }
                else {
                    this.desc.visibility = View.GONE
                }
            } ?: run { this.desc.visibility = View.GONE }

            // Both branches set visibility for the same recycling reason. Without the GONE branch,
            // a row with no icon could keep an icon left over from a previous item.
            if (item.tieneIcono()) {
                icon.visibility = View.VISIBLE
                Utils.setImageFromFileOrDefault(itemView.context, icon, item.iconFileName, R.mipmap.ic_default, true)
            }
            else {
                icon.visibility = View.GONE
            }
        }
    }


    companion object {
        val TAG = "DefaultItemAdapter"
    }
}
