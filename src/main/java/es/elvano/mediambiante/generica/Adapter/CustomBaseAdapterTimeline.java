/*
 * Adapts a list of RowItemAmpliado1 entries into timeline rows for a list view and filters them by
 * a text query. The constructor stores the same list as both the source and the shown data.
 * getCount, getItem and getView read only the shown list, which the inner filter replaces with a
 * new list of matches taken from the source. Each row shows a title, an optional description and
 * date, an optional icon, and the two halves of a connecting line that are trimmed at the first
 * and last rows. When clicable is set, the row equal to seleccionado gets a distinct background.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.List;

public class CustomBaseAdapterTimeline extends BaseAdapter implements Filterable {
    private final AppContext appContext;
    Activity context;
    /**
     * The source that every filter pass searches; it is never replaced after construction.
     */
    private List<RowItemAmpliado1> originalData = null;
    /**
     * The list the adapter exposes. It starts as the same reference as originalData and becomes a
     * new list after each filter pass.
     */
    private List<RowItemAmpliado1> filteredData = null;
    private LayoutInflater mInflater;
    private ItemFilter mFilter = new ItemFilter();
    /**
     * Compared with each row through equals, so "selected" means an equal item, not necessarily
     * the same instance.
     */
    private RowItem seleccionado;
    private boolean clicable;

    public CustomBaseAdapterTimeline(Activity context, List<RowItemAmpliado1> myData, RowItem seleccionado, boolean clicable) {
        this.context = context;
        this.originalData = myData;
        this.filteredData = myData;
        this.seleccionado = seleccionado;
        this.clicable = clicable;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appContext = MyApp.getAppContext();
    }

    // count
    public int getCount() {
        return filteredData.size();
    }

    // get item
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    // get itemId
    public long getItemId(int position) {
        // indexOf returns the first equal element, so equal items share an id; if positions 1 and
        // 3 hold equal items, both report 1.
        return filteredData.indexOf(getItem(position));
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_custom_base_adapter_timeline2, null);
            holder = new ViewHolder();
            holder.contendorPadre = (ViewGroup) convertView.findViewById(R.id.contendorPadre);
            holder.txtDesc = (TextView) convertView.findViewById(R.id.desc);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            holder.tFecha = (TextView) convertView.findViewById(R.id.tFecha);
            holder.vMitadSuperior = convertView.findViewById(R.id.vMitadSuperior);
            holder.vMitadInferior = convertView.findViewById(R.id.vMitadInferior);

            // The holder is kept in the tag so recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RowItemAmpliado1 rowItem = (RowItemAmpliado1) getItem(position);

        // A null or empty description uses GONE, so the view takes no space in the row.
        if (rowItem.getDesc() != null && rowItem.getDesc().length() > 0) {
            holder.txtDesc.setText(rowItem.getDesc());
            holder.txtDesc.setVisibility(View.VISIBLE);
        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }
        holder.txtTitle.setText(rowItem.getTitle());

        if (rowItem.getFecha() != null && rowItem.getFecha().length() > 0) {
            holder.tFecha.setText(rowItem.getFecha());
            holder.tFecha.setVisibility(View.VISIBLE);
        } else {
            holder.tFecha.setVisibility(View.GONE);
        }

        // The first row hides the upper half of the timeline line, the last row the lower half
        holder.vMitadSuperior.setVisibility(View.VISIBLE);
        holder.vMitadInferior.setVisibility(View.VISIBLE);
        // Both halves are reset just above because a recycled view may still hide one from its
        // earlier position; with a single row, position 0 is also the last, so both halves are
        // hidden.
        if (position == 0)
            holder.vMitadSuperior.setVisibility(View.INVISIBLE);
        if (position == getCount() - 1)
            holder.vMitadInferior.setVisibility(View.INVISIBLE);

        if (rowItem.tieneIcono()) {
            holder.imageView.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(context, holder.imageView, rowItem.getIconFileName(), R.mipmap.ic_default, false);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            holder.imageView.setVisibility(View.INVISIBLE);
        }

        // When clicable is false, no background is set here, so rows keep whatever the layout
        // gives them.
        if (clicable && seleccionado != null && rowItem.equals(seleccionado))
            holder.contendorPadre.setBackgroundResource(R.drawable.button_selector_seleccionado);
        else if (clicable)
            holder.contendorPadre.setBackgroundResource(R.drawable.button_selector_no_seleccionado);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ViewHolder {
        TextView txtDesc;
        TextView txtTitle;
        TextView tFecha;
        ImageView imageView;
        View vMitadSuperior;
        View vMitadInferior;
        ViewGroup contendorPadre;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Both sides are lowercased, so matching ignores case; an empty query matches every
            // item because contains("") is true.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each pass starts from originalData, so a new query does not narrow the previous
            // result.
            final List<RowItemAmpliado1> list = originalData;

            int count = list.size();
            final ArrayList<RowItemAmpliado1> nlist = new ArrayList<RowItemAmpliado1>(count);

            RowItemAmpliado1 filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);
                // An item matches on its title or, when present, its description; for example,
                // "rio" matches the title "Río Tajo"? No: "rio" and "río" differ, since only case
                // is folded, not accents.
                if (filterableString.getTitle().toLowerCase().contains(filterString) || (filterableString.getDesc() != null && filterableString.getDesc().toLowerCase().contains(filterString))) {
                    nlist.add(filterableString);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs publishResults on the UI thread, so the shown list is swapped there and
            // notifyDataSetChanged redraws from it.
            filteredData = (ArrayList<RowItemAmpliado1>) results.values;
            notifyDataSetChanged();
        }

    }
}
