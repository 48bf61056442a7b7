/*
 * Shows a list of RowItem rows with a title, optional subtitles and an icon, highlights the rows
 * found in the selection list, and filters them by text. Both data lists start as the same list
 * passed in. Filtering always searches originalData and, on publish, replaces filteredData with a
 * new list, which getCount, getItem and getView then read. Filtering is meant to start through
 * ItemFilter.filterPersonal, which records the newest text so that a running search can stop early
 * when the user types again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomBaseAdapter extends BaseAdapter implements Filterable {
	
	Activity context;
	private List<RowItem> originalData = null;
    private List<RowItem> filteredData = null;
    /**
     * Rows drawn with the selected background. They are checked with contains, so matching relies
     * on RowItem equality. May be null.
     */
    private List<RowItem> seleccionados=null;
    private ItemFilter mFilter = new ItemFilter();
    private LayoutInflater mInflater;

    private boolean visibleSubtituloElementos;

    /**
     * Añadimos titulos , subtitulos y iconos a los elementos de la lista
     *
     */
    public CustomBaseAdapter(Activity context, List<RowItem> data, List<RowItem> seleccionados, boolean visibleSubtituloElementos) {
		this.context = context;
		// Both fields share the caller's list until the first filter result replaces filteredData.
		// originalData is never reassigned.
		filteredData = originalData = data;
		this.seleccionados = seleccionados;
		this.visibleSubtituloElementos = visibleSubtituloElementos;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
	}
    
    @Override
    public ItemFilter getFilter() {
        return mFilter;
    }

	@Override
	public int getCount() {
		return filteredData.size();
	}

	@Override
	public Object getItem(int position) {		
		return filteredData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal element, so this equals position unless an equal row
		// appears earlier.
		return filteredData.indexOf(getItem(position));
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final ViewHolder holder;
		
		if (convertView == null) {
            vi = mInflater.inflate(R.layout.row_custom_base_adapter, null);
			holder = new ViewHolder();
			holder.contendorPadre =(LinearLayout) vi.findViewById(R.id.contendorPadre);
			holder.txtDesc = (TextView) vi.findViewById(R.id.desc);
            holder.txtDesc2 = (TextView) vi.findViewById(R.id.desc2);
			holder.txtTitle = (TextView) vi.findViewById(R.id.title);						
			holder.imageView =(ImageView) vi.findViewById(R.id.icon);
			vi.setTag(holder);
			
		} else {
			holder = (ViewHolder) vi.getTag();			
		}
		
		RowItem rowItem = (RowItem) getItem(position);
		
		holder.txtDesc.setText(rowItem.getDesc());
		// The subtitle shows only when it is non-empty and visibleSubtituloElementos is true;
		// otherwise it is hidden.
		if (rowItem.getDesc()!=null && rowItem.getDesc().length()>0) {
			if (visibleSubtituloElementos)
				holder.txtDesc.setVisibility(View.VISIBLE);
			else
				holder.txtDesc.setVisibility(View.GONE);
		} else {
			holder.txtDesc.setVisibility(View.GONE);
		}

        // Text is set only when desc2 is non-null. A null desc2 leaves the recycled view's old
        // text, but the view is then hidden below.
        if(rowItem.getDesc2() != null){
            holder.txtDesc2.setText(rowItem.getDesc2());
        }

        if(rowItem.getDesc2() != null && rowItem.getDesc2().length() > 0) {
            holder.txtDesc2.setVisibility(View.VISIBLE);
        } else {
            holder.txtDesc2.setVisibility(View.GONE);
        }

		holder.txtTitle.setText(rowItem.getTitle());

		if (rowItem.tieneIcono()) {
			holder.imageView.setVisibility(View.VISIBLE);
			Utils.setImageFromFileOrDefault(context, holder.imageView, rowItem.getIconFileName(), R.mipmap.ic_default, false);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		
		// The background is set in both branches, so a recycled row never keeps the highlight of
		// the item it showed before.
		if (seleccionados!=null && seleccionados.contains(rowItem)) {
			holder.contendorPadre.setBackgroundResource(R.drawable.button_selector_seleccionado);
		} else {
			holder.contendorPadre.setBackgroundResource(R.drawable.button_selector_no_seleccionado);
		}
				
		return vi;
	}
	
	private class ViewHolder {
		LinearLayout contendorPadre;
		TextView txtDesc;
        TextView txtDesc2;
		TextView txtTitle;		
		ImageView imageView;
	}
	
	public class ItemFilter extends Filter {
        /**
         * Latest text passed to filterPersonal, in lower case. performFiltering compares against
         * it to detect a newer request.
         */
        String stringFilterUpdate = "";
        
        public final void filterPersonal(CharSequence constraint) {
        	stringFilterUpdate = constraint.toString().toLowerCase();
        	filter(constraint, null);
        }
		@Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on the title or desc. For example,
            // "cal" matches the title "Calle Mayor", and an empty string matches every row.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<RowItem> list = CustomBaseAdapter.this.originalData;

            int count = list.size();
            final ArrayList<RowItem> nlist = new ArrayList<RowItem>(count);

            RowItem filterableString ;
            boolean reiniciarFilter = false;
            for (int i = 0; reiniciarFilter == false && i < count; i++) {
                filterableString = list.get(i);
                if ((filterableString.getTitle().toLowerCase()).contains(filterString) ||
                        (filterableString.getDesc() != null && filterableString.getDesc().toLowerCase().contains(filterString))) {
                    nlist.add(filterableString);
                }
                // se corta el filtrado si ha llegado un texto de filtro distinto
                if(!stringFilterUpdate.equalsIgnoreCase(filterString)){
                	reiniciarFilter = true;
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
        	// Swaps in the new list on the UI thread. originalData is left intact, so a later
        	// filter starts again from all rows.
        	CustomBaseAdapter.this.filteredData = (ArrayList<RowItem>) results.values;
            notifyDataSetChanged();
        }

    }
}
