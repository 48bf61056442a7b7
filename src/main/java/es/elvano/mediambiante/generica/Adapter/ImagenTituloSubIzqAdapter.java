/*
 * Binds a list of RowItem entries to list rows that show an optional icon, a title and a
 * description. getView inflates the row layout only when no recycled view is given and caches its
 * children in a ViewHolder stored as the view's tag. On each call it then rebinds the texts, the
 * icon visibility and the inner layout's clickability from the item at that position. Icons load
 * at full size or with a default fallback, depending on the fullImage flag fixed at construction.
 * A tap on the inner layout is forwarded to the ElementosListener when one is set.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class ImagenTituloSubIzqAdapter extends BaseAdapter {

    Activity context;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list show up in getCount and getItem.
     */
    private LinkedList<RowItem> elementos = new LinkedList<>();
    private LayoutInflater mInflater;
    private ElementosListener elementosListener;
    /**
     * Fixed at construction: true loads the icon file at full size, false loads it with
     * R.mipmap.ic_default as the fallback image.
     */
    private boolean fullImage;
    /**
     * Read in getView to make linearGeneral clickable, focusable and enabled; when false it also
     * strips the layout's background.
     */
    private boolean clicable = false;

    public interface ElementosListener {

        void elementoPulsado(RowItem item);

    }

    public ImagenTituloSubIzqAdapter(Activity context, LinkedList<RowItem> elementos, boolean fullImage) {
        this.context = context;
        this.elementos = elementos;
        this.fullImage = fullImage;
        // Fetched once here and reused for every row that getView has to inflate.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the children are looked up once
        // and kept in the tag; otherwise the cached holder avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_adapter_imagen_titulo_y_text_izq, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.tTitulo);
            holder.tSubtitulo = (TextView) convertView.findViewById(R.id.tSubtitulo);
            holder.linearGeneral = (LinearLayout) convertView.findViewById(R.id.linearGeneral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RowItem rowItem = (RowItem) getItem(position);

        // An empty or null value is written as an empty string, because a recycled row would
        // otherwise keep the previous item's text.
        if (!TextUtils.isEmpty(rowItem.getTitle())) {
            holder.title.setText(rowItem.getTitle());
        } else {
            holder.title.setText("");
        }

        if (!TextUtils.isEmpty(rowItem.getDesc())) {
            holder.tSubtitulo.setText(rowItem.getDesc());
        } else {
            holder.tSubtitulo.setText("");
        }

        if (rowItem.tieneIcono()) {
            holder.icon.setVisibility(View.VISIBLE);
            if (fullImage) {
                Utils.setFullImageFromFilePath(context, holder.icon, rowItem.getIconFileName());
            } else {
                Utils.setImageFromFileOrDefault(context, holder.icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
            }
        } else {
            // GONE frees the icon's space in the row instead of only hiding it.
            holder.icon.setVisibility(View.GONE);
        }

        convertView.setClickable(true);
        convertView.setFocusable(true);
        convertView.setEnabled(true);

        if (clicable) {
            holder.linearGeneral.setClickable(true);
            holder.linearGeneral.setFocusable(true);
            holder.linearGeneral.setEnabled(true);
        } else {
            holder.linearGeneral.setClickable(false);
            holder.linearGeneral.setFocusable(false);
            holder.linearGeneral.setEnabled(false);
            holder.linearGeneral.setBackgroundResource(0);
        }

        // The anonymous listener captures the final rowItem, so each bind replaces the row's
        // earlier listener with one for the item it now shows.
        if (elementosListener != null) {
            holder.linearGeneral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    elementosListener.elementoPulsado(rowItem);
                }
            });
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
        TextView tSubtitulo;
        LinearLayout linearGeneral;
    }

    @Override
    public int getCount() {
        return elementos.size();
    }

    @Override
    public Object getItem(int position) {
        return elementos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the index of the first element equal to the item, so for [a, b, a] with equal
        // a's, position 2 gets id 0; the lookup walks the list in linear time.
        return elementos.indexOf(getItem(position));
    }

}
