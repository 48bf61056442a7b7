/*
 * Shows the keys of a map from RowItem to lists of RowItemExtras as grid rows, with decimal
 * quantities and PDF-aware icons. setSeleccionados replaces both the map used for quantity lookups
 * and the key list that drives count and positions. Each row's quantity comes from
 * AdapterDialogGridViewDecimalesActivity, preferring the float value and showing it with a comma
 * as the decimal separator. A PDF file gets a fixed drawable; other files load as a full image or
 * as an image with a default, depending on fullImage. A row tap hands its item to
 * elementosListener.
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
import com.example.admincliente.biblsinterface.Utils.Utils;

import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;
import java.util.Map;

public class GridViewSpinnerSeleccionadosDialogAdapter extends BaseAdapter {
    Activity context;
    private Map<RowItem, LinkedList<RowItemExtras>> extras = null;
    private LinkedList<RowItem> seleccionados = new LinkedList<>();
    private LayoutInflater mInflater;
    private ElementosListener elementosListener;
    private boolean clicable;
    private boolean solicitarCantidad;
    /**
     * Chooses which image helper loads non-PDF icons.
     */
    private boolean fullImage;

    public GridViewSpinnerSeleccionadosDialogAdapter(Activity context, Map<RowItem, LinkedList<RowItemExtras>> seleccionados, ElementosListener elementosListener, boolean clicable, boolean solicitarCantidad, boolean fullImage) {
        this.context = context;
        this.extras = seleccionados;
        this.clicable = clicable;
        this.solicitarCantidad = solicitarCantidad;
        this.elementosListener = elementosListener;
        this.fullImage = fullImage;
        setSeleccionados(seleccionados);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSeleccionados(Map<RowItem, LinkedList<RowItemExtras>> seleccionadosNuevos) {
        // The map must not be null, since entrySet is called on it directly.
        extras = seleccionadosNuevos;
        // The field initializer runs before the constructor body, so the list exists when the
        // constructor calls this.
        seleccionados.clear();
        for (Map.Entry<RowItem, LinkedList<RowItemExtras>> item : seleccionadosNuevos.entrySet()) {
            seleccionados.add(item.getKey());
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

        // Reset first because a recycled view may still show an earlier row's quantity.
        holder.cantidad.setText("");
        holder.cantidad.setVisibility(View.GONE);

        final RowItem rowItem = (RowItem) getItem(position);

        holder.title.setText(rowItem.getTitle());

        // Both quantities are read from the same extras list; the float takes precedence when it
        // is positive.
        float cantidadFloat = AdapterDialogGridViewDecimalesActivity.getOnlyCantidadFloat(extras.get(rowItem));
        int cantidad = AdapterDialogGridViewDecimalesActivity.getCantidad(extras.get(rowItem));
        if (cantidadFloat > 0 || cantidad > 0) {
            // && binds tighter than ||, so this reads solicitarCantidad || (cantidad != 1 &&
            // cantidadFloat != 1). For example, a float of 2.5 shows "2,5", a float of 1.0 with
            // solicitarCantidad false stays hidden, and a float of 0 with cantidad 3 shows "3".
            if (solicitarCantidad || cantidad != 1 && cantidadFloat != 1) {
                if (cantidadFloat > 0)
                    holder.cantidad.setText((cantidadFloat + "").replace(".", ","));
                else if (cantidad > 0)
                    holder.cantidad.setText(cantidad + "");
                // Float's string form always carries a decimal part, so a whole amount such as 2.0
                // shows as "2,0".
                holder.cantidad.setVisibility(View.VISIBLE);
            }
        } else {
            holder.cantidad.setText("");
            holder.cantidad.setVisibility(View.GONE);
        }

        if (rowItem.tieneIcono()) {
            holder.icon.setVisibility(View.VISIBLE);
            // This Utils is the imported biblsinterface class; the image loaders below are called
            // through the fully qualified class with the same simple name.
            if (Utils.isPdf(context, rowItem.getIconFileName())) {
                holder.icon.setImageResource(R.mipmap.pdf);
            } else {
                if (fullImage)
                    es.elvano.mediambiante.generica.Utils.Utils.setFullImageFromFilePath(context, holder.icon, rowItem.getIconFileName());
                else
                    es.elvano.mediambiante.generica.Utils.Utils.setImageFromFileOrDefault(context, holder.icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        convertView.setClickable(true);
        convertView.setFocusable(true);
        convertView.setEnabled(true);
        // clicable is fixed per adapter, so the removed background is never needed back on a
        // recycled row.
        if (!clicable) {
            holder.linearGeneral.setClickable(false);
            holder.linearGeneral.setFocusable(false);
            holder.linearGeneral.setEnabled(false);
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
        // Map keys are distinct, so indexOf gives each position its own id.
        return seleccionados.indexOf(getItem(position));
    }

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
