/*
 * Turns a list of media items into rows that show each file's name and an image of it loaded
 * through Picasso; replacing the list redraws every row.
 */
package es.elvano.mediambiante.generica.applications.ui.component.files

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import kotlin.properties.Delegates

/**
 * layout is the item layout inflated for every row; it must contain the media_filename and media
 * views that FileViewHolder looks up.
 */
class InputFileAdapter(val layout: Int = R.layout.item_media) : RecyclerView.Adapter<InputFileAdapter.FileViewHolder>() {

    /**
     * Only reassigning the property notifies the adapter, and every assignment, even of an equal
     * list, redraws all rows.
     */
    var items: List<MediaItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    companion object {
        const val ITEM_HORIZONTAL = R.layout.item_media_horizontal
        const val ITEM_VERTICAL = R.layout.item_media
    }

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.media_filename)
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.media)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(layout, null)
        return FileViewHolder(layout)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val media = items[position]
        // Both the name and the image come from the item's file; Picasso loads the image
        // asynchronously and sets it on the view when ready.
        holder.titleView.text = media.asFile().name
        Picasso.get().load(media.asFile()).into(holder.imageView)
    }
}
