/*
 * Adapter that renders each row item with a zone icon, an HTML title, a formatted date and a type
 * icon. Assigning items tells the RecyclerView that every old row was removed and every new row
 * was inserted, so the whole list redraws on each assignment.
 */
package es.elvano.mediambiante.generica.applications.an4

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils

import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.properties.Delegates

class InfoFilterAdapter : RecyclerView.Adapter<InfoFilterAdapter.ViewHolder>() {

    /**
     * With 5 old items and 2 new ones, it removes positions 0 to 4 and then inserts positions 0
     * and 1.
     */
    var items: List<RowItem> by Delegates.observable(emptyList()) { _, old, new ->
        notifyItemRangeRemoved(0, old.size)
        notifyItemRangeInserted(0, new.size)
    }

    /**
     * context is the parent's context and is used only to load the two images.
     */
    class ViewHolder(itemView: View, var context: Context) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val zone: ImageView = itemView.findViewById(R.id.zone)
        val type: ImageView = itemView.findViewById(R.id.type)
        val date: TextView = itemView.findViewById(R.id.date)

        fun bind(item: RowItem) {

            // iconFileName goes into the zone image, with ic_default passed as the fallback
            // resource.
            Utils.setImageFromFileOrDefault(
                context, zone, item.iconFileName,
                R.mipmap.ic_default, false
            )

            title.text = Html.fromHtml(item.title)

            val cal = Calendar.getInstance()
            // objetoAsociadoString holds epoch milliseconds; the pattern puts day/month/year on
            // one line and hour:minute on the next, after a leading space.
            cal.timeInMillis = item.objetoAsociadoString.toLong()
            date.text = SimpleDateFormat("dd/MM/yyyy\n HH:mm").format(cal.time)

            Utils.setImageFromFileOrDefault(
                context, type, item.desc4,
                R.mipmap.ic_default, false
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(
            R.layout.item_info_filter,
            parent,
            false
        )
        return ViewHolder(inflater, parent.context)
    }

    /**
     * Adapter positions map directly to indices in items.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}
