/*
 * Shows a grid of checkbox items and keeps a parallel list of checked states, estadosActuales,
 * built at construction from each item's isActivado. Rows take their titles from data but their
 * checked state from estadosActuales. A checkbox change writes the new value at that row's index
 * and hands the whole list to the listener. A tap anywhere in a row clicks the checkbox when the
 * item is editable. setItemSelected swaps in a new state list, which must hold at least as many
 * entries as data.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;
import java.util.List;

public class GridViewCheckboxAdapter extends BaseAdapter {
    Activity context;
    /**
     * One Boolean per item at the same index as data; stays null when data was null.
     */
    private List<Boolean> estadosActuales = null;
    private List<CheckboxItem> data;
    private LayoutInflater mInflater;
    TypeCheckbox.SelectedListener selectedListener;
    /**
     * Picks the centered row layout; it is fixed per adapter, so every inflated view uses the same
     * layout.
     */
    boolean centrar = false;

    public GridViewCheckboxAdapter(Activity context, List<CheckboxItem> elementos, TypeCheckbox.SelectedListener Listener, boolean centrar) {
        this.context = context;
        this.data = elementos;

        this.selectedListener = Listener;

        if (data != null) {
            estadosActuales = new LinkedList<Boolean>();
            for (CheckboxItem item : data) {
                estadosActuales.add(item.isActivado());
            }
        }

        this.centrar = centrar;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemSelected(List<Boolean> estadosNuevos) {
        // The list is stored, not copied, so the checkbox listener later writes into the caller's
        // list.
        this.estadosActuales = estadosNuevos;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            if (!centrar)
                convertView = mInflater.inflate(R.layout.row_checkbox, null);
            else
                convertView = mInflater.inflate(R.layout.row_checkbox_centrado, null);
            holder = new ViewHolder();

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.tCheckBox = (TextView) convertView.findViewById(R.id.tCheckBox);
            holder.linearGeneral = (LinearLayout) convertView.findViewById(R.id.linearGeneral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CheckboxItem item = (CheckboxItem) getItem(position);

        holder.tCheckBox.setText(item.getTitle());
        // Non-editable items get a non-clickable checkbox, and the row click handler checks
        // exactly this, so taps on those rows do nothing.
        holder.checkBox.setClickable(item.isEditable());

        final ViewHolder finalHolder = holder;
        holder.linearGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the checkbox, which fires the change listener set below.
                if (finalHolder.checkBox.isClickable())
                    finalHolder.checkBox.performClick();
            }
        });

        // A new listener replaces the one left from the view's earlier position, so the captured
        // position is current before setChecked runs.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking position 2 sets index 2 to true and passes the full list, not just the
                // changed value.
                estadosActuales.set(position, b);
                selectedListener.hanCambiadoValores(estadosActuales);
            }
        });

        // The shown state comes from estadosActuales. If the recycled checkbox differs, this
        // writes that same value back and notifies the listener.
        holder.checkBox.setChecked(estadosActuales.get(position));

        return convertView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal item, so equal items share an id.
        return data.indexOf(getItem(position));
    }

    public List<Boolean> getEstadosActuales() {
        // Returns the live list that the listeners keep updating.
        return estadosActuales;
    }

    private class ViewHolder {
        CheckBox checkBox;
        TextView tCheckBox;
        LinearLayout linearGeneral;
    }
}
