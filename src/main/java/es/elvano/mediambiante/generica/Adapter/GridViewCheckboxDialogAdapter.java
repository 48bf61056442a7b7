/*
 * Shows checkbox items for display only: the checkbox is not clickable and nothing is reported to
 * a listener. A state list, estadosActuales, is built at construction from each item's isActivado.
 * Rows draw each item's own isActivado, not estadosActuales, so setItemSelected changes what
 * getEstadosActuales returns but not what is drawn. When drawing changes a checkbox's state, the
 * change listener copies that value back into the list.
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
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;
import java.util.List;

public class GridViewCheckboxDialogAdapter extends BaseAdapter {
    Activity context;
    private List<Boolean> estadosActuales = null;
    private List<CheckboxItem> data;
    private LayoutInflater mInflater;

    public GridViewCheckboxDialogAdapter(Activity context, List<CheckboxItem> elementos) {
        this.context = context;
        this.data = elementos;

        if (data != null) {
            estadosActuales = new LinkedList<Boolean>();
            for (CheckboxItem item : data) {
                estadosActuales.add(item.isActivado());
            }
        }

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemSelected(List<Boolean> estadosNuevos) {
        this.estadosActuales = estadosNuevos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_checkbox_dialog, null);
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
        // The checkbox is not clickable and this adapter sets no row click handler, so touches do
        // not toggle it.
        holder.checkBox.setClickable(false);

        // When a recycled checkbox's state differs, setChecked below fires this listener, which
        // writes the item's isActivado into estadosActuales at this position. That overwrites any
        // value given through setItemSelected.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                estadosActuales.set(position, b);
            }
        });

        holder.checkBox.setChecked(item.isActivado());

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
        // Returns the live list, which drawing rows can update.
        return estadosActuales;
    }

    private class ViewHolder {
        CheckBox checkBox;
        TextView tCheckBox;
        LinearLayout linearGeneral;
    }
}
