/*
 * Shows media items as rows of file name plus thumbnail and keeps at most one selected item, which
 * a tap on a row toggles. Picasso loads the image from the item's file for non-video items, and
 * video rows get an empty image instead. The list given to the constructor is kept and changed in
 * place by updateItems, addItem and remove. Every change, including a selection toggle, calls
 * notifyDataSetChanged, so rows are rebound and their backgrounds follow the selection.
 */
package es.elvano.mediambiante.generica.ComponentView.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InputFileAdapter extends BaseAdapter {

    /**
     * Kept as passed, not copied, so the adapter's edits also change the caller's list; the
     * no-argument constructor starts with an empty ArrayList.
     */
    private List<MediaItem> itemList;
    /**
     * Null means nothing is selected; it is matched with ==, so an equal but distinct item is not
     * treated as selected.
     */
    private MediaItem selectedItem;

    public List<MediaItem> getItemList() {
        // Read-only view of the live list, so later changes made through the adapter still show
        // through it.
        return Collections.unmodifiableList(itemList);
    }

    public InputFileAdapter() {
        this(new ArrayList<>());
    }

    public InputFileAdapter(List<MediaItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle, and its child views are cached
        // in the tag; recycled rows reuse that holder.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_media, parent, false);
            holder = new ViewHolder();
            holder.mediaView = convertView.findViewById(R.id.media);
            holder.mediaFileName = convertView.findViewById(R.id.media_filename);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MediaItem item = itemList.get(position);
        holder.mediaFileName.setText(item.asFile().getName());
        if (!item.isVideo()) {
            Picasso.get()
                    .load(item.asFile())
                    .into(holder.mediaView);
        } else {
            // Cancelling stops an earlier image load for a recycled row from landing on this video
            // row.
            Picasso.get().cancelRequest(holder.mediaView);
            holder.mediaView.setImageDrawable(null);
        }

        Drawable background;
        if (selectedItem == item) {
            background = getDrawable(convertView.getContext(), R.drawable.gridview_selector_selected);
        } else {
            background = getDrawable(convertView.getContext(), R.drawable.gridview_selector);
        }
        convertView.setBackgroundDrawable(background);
        // Tapping the selected row clears the selection, and tapping any other row moves it here;
        // the redraw then removes the old row's highlight.
        convertView.setOnClickListener(v -> {
            if (item == selectedItem) {
                selectedItem = null;
            } else {
                selectedItem = item;
            }
            notifyDataSetChanged();
        });

        return convertView;
    }


    private Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public void updateItems(List<MediaItem> updated) {
        itemList.clear();
        itemList.addAll(updated);
        notifyDataSetChanged();
    }

    public MediaItem getSelectedItem() {
        return selectedItem;
    }

    public void addItem(MediaItem newFileUri) {
        itemList.add(newFileUri);
        notifyDataSetChanged();
    }

    public void remove(MediaItem selected) {
        itemList.remove(selected);
        // Clears the selection when the selected item is removed, so getSelectedItem does not
        // return an item that is no longer listed.
        if (selected == selectedItem) {
            selectedItem = null;
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        public ImageView mediaView;
        public TextView mediaFileName;
    }
}
