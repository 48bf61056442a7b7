/*
 * Shows the keys of a map from RowItem to lists of RowItemExtras as grid rows. setSeleccionados
 * copies the map's keys, in iteration order, into seleccionados, which drives the count and
 * positions. The map given to the constructor is kept as extras and is used to compute each row's
 * quantity through AdapterDialogGridViewActivity.getCantidad. Each row shows a title, an optional
 * quantity and an optional icon, and a row tap hands its item to elementosListener.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.Map;

public class GridViewSpinnerSeleccionadosAdapter extends BaseAdapter {
    Activity context;
    /**
     * Looked up per row by key. setSeleccionados does not replace it, so quantities always come
     * from the constructor's map.
     */
    private Map<RowItem, LinkedList<RowItemExtras>> extras = null;
    /**
     * Row order follows the map's entry iteration order; a HashMap, for example, gives no fixed
     * order.
     */
    private LinkedList<RowItem> seleccionados = new LinkedList<>();
    private LayoutInflater mInflater;
    private ElementosListener elementosListener;
    private boolean clicable;
    private boolean solicitarCantidad;

    public GridViewSpinnerSeleccionadosAdapter(Activity context, Map<RowItem, LinkedList<RowItemExtras>> seleccionados, ElementosListener elementosListener, boolean clicable, boolean solicitarCantidad) {
        this.context = context;
        this.extras = seleccionados;
        this.clicable = clicable;
        this.solicitarCantidad = solicitarCantidad;
        this.elementosListener = elementosListener;
        setSeleccionados(seleccionados);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSeleccionados(Map<RowItem, LinkedList<RowItemExtras>> data) {
        if (seleccionados == null)
            seleccionados = new LinkedList<>();
        // The list is cleared and refilled; a null map leaves it empty, so getCount returns 0.
        seleccionados.clear();
        if (data != null) {
            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> item : data.entrySet()) {
                if (item != null)
                    seleccionados.add(item.getKey());
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_custom_adapter_gridview_seleccionados, null);
            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cantidad = (TextView) convertView.findViewById(R.id.cantidad);
            holder.linearGeneral = (LinearLayout) convertView.findViewById(R.id.linearGeneral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The quantity view is reset first because a recycled view may still show an earlier row's
        // value; the branch below only ever makes it VISIBLE.
        holder.cantidad.setText("");
        holder.cantidad.setVisibility(View.GONE);

        final RowItem rowItem = (RowItem) getItem(position);

        holder.title.setText(rowItem.getTitle());

        int cantidad = AdapterDialogGridViewActivity.getCantidad(extras.get(rowItem));
        if (cantidad > 0) {
            // A quantity of 1 is shown only when solicitarCantidad is set. For example, 3 shows
            // "3", while 1 with solicitarCantidad false stays hidden from the reset above.
            if (solicitarCantidad || cantidad != 1) {
                holder.cantidad.setText(cantidad + "");
                holder.cantidad.setVisibility(View.VISIBLE);
            }
        } else {
            holder.cantidad.setText("");
            holder.cantidad.setVisibility(View.GONE);
        }

        if (rowItem.tieneIcono()) {
            holder.icon.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(context, holder.icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
        } else {
            holder.icon.setVisibility(View.GONE);
        }


        // The root is enabled for every row, and only linearGeneral changes with clicable.
        convertView.setClickable(true);
        convertView.setFocusable(true);
        convertView.setEnabled(true);
        if (!clicable) {
            holder.linearGeneral.setClickable(false);
            holder.linearGeneral.setFocusable(false);
            holder.linearGeneral.setEnabled(false);
            // Removes the background when the row is not clickable. The other branch does not
            // restore it, but clicable is fixed per adapter, so all rows take the same branch.
            holder.linearGeneral.setBackgroundResource(0);
        } else {
            holder.linearGeneral.setClickable(true);
            holder.linearGeneral.setFocusable(true);
            holder.linearGeneral.setEnabled(true);
        }

        // Attached for every row. With clicable false, linearGeneral is disabled, and a disabled
        // view does not call its click listener.
        holder.linearGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item itself, not its position, which can change when setSeleccionados
                // reorders the keys.
                elementosListener.elementoPulsado(rowItem);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return seleccionados.size();
    }

    @Override
    public Object getItem(int position) {
        return seleccionados.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal key; map keys are distinct, so each position gets its
        // own id.
        return seleccionados.indexOf(getItem(position));
    }

    /**
     * Callback for row taps, receiving the tapped key from the map.
     */
    public interface ElementosListener {
        public void elementoPulsado(RowItem item);
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
        TextView cantidad;
        LinearLayout linearGeneral;
    }
}
