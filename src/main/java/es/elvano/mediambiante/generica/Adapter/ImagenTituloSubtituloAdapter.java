/*
 * Binds a list of RowItemValidado entries to list rows showing an optional icon, a title, a
 * description, a validated mark, a red-circle mark and an optional checkbox. getView inflates the
 * row only when no recycled view is given, keeps its children in a ViewHolder on the view tag, and
 * rebinds each visual state from the item at that position. The constructor fixes the image mode,
 * the checkbox visibility, the clickability and the ElementosListener. Row taps and checkbox
 * clicks are reported through that listener, while the checkbox state shown on each bind comes
 * from the item. setNuevosElementos swaps the backing list.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.RowItemValidado;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class ImagenTituloSubtituloAdapter extends BaseAdapter {
    Activity context;
    /**
     * The constructor assigns the caller's list and setNuevosElementos replaces it; getCount,
     * getItem and getItemId all read whichever list is current.
     */
    private LinkedList<RowItemValidado> elementos = new LinkedList<>();
    private LayoutInflater mInflater;
    /**
     * When false, the checkbox is set to GONE and gets no click listener during binding.
     */
    private boolean visibleCheckbox;
    private ElementosListener elementosListener;
    private boolean fullImage;
    /**
     * Decides whether linearGeneral is clickable, focusable and enabled; false also removes its
     * background.
     */
    private boolean clicable;
    private ImagenTituloSubtituloAdapter adapter;

    public interface ElementosListener {
        void elementoPulsado(RowItemValidado item);
        void haCambiadoCheckbox(RowItemValidado item, boolean nuevoEstado, CheckBox checkBox);
    }

    public ImagenTituloSubtituloAdapter(Activity context, LinkedList<RowItemValidado> elementos, boolean fullImage, boolean visibleCheckbox, boolean clicable,
                                        ElementosListener elementosListener) {
        this.context = context;
        this.elementos = elementos;
        this.fullImage = fullImage;
        this.visibleCheckbox = visibleCheckbox;
        this.elementosListener = elementosListener;
        this.clicable = clicable;
        adapter = this;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a fresh row; a recycled row reuses the holder
        // cached in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_adapter_imagen_titulo_subtitulo, null);
            holder = new ViewHolder();

            holder.iCirculoRojo = (ImageView)convertView.findViewById(R.id.iCirculoRojo);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.iValidado = (ImageView) convertView.findViewById(R.id.iValidado);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.linearGeneral = (LinearLayout) convertView.findViewById(R.id.linearGeneral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RowItemValidado rowItem = (RowItemValidado) getItem(position);

        // Empty or null texts are written as an empty string so that a recycled row does not keep
        // the previous item's text.
        if (!TextUtils.isEmpty(rowItem.getTitle())) {
            holder.title.setText(rowItem.getTitle());
        } else {
            holder.title.setText("");
        }

        if (!TextUtils.isEmpty(rowItem.getDesc())) {
            holder.subTitle.setText(rowItem.getDesc());
        } else {
            holder.subTitle.setText("");
        }

        if (rowItem.tieneIcono()) {
            holder.icon.setVisibility(View.VISIBLE);
            if (fullImage) {
                Utils.setFullImageFromFilePath(context, holder.icon, rowItem.getIconFileName());
            } else {
                Utils.setImageFromFileOrDefault(context, holder.icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
            }
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the validated mark's space reserved in the row, whereas the red circle
        // below uses GONE and frees its space.
        if (rowItem.isValidado()) {
            holder.iValidado.setVisibility(View.VISIBLE);
        } else {
            holder.iValidado.setVisibility(View.INVISIBLE);
        }

        if (rowItem.isCirculoRojo()) {
            holder.iCirculoRojo.setVisibility(View.VISIBLE);
        } else {
            holder.iCirculoRojo.setVisibility(View.GONE);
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

        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // below, which run on every bind including recycled rows, do not report a change to the
        // ElementosListener.
        if (visibleCheckbox) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox check = (CheckBox) v;
                    // A CompoundButton toggles its state before onClick runs, so isChecked here is
                    // the state after the tap.
                    boolean isCheck = check.isChecked();
                    if (elementosListener != null) {
                        // The new state and the CheckBox itself go to the listener; on the next
                        // bind the box is set again from rowItem.isValidadoCheckbox.
                        elementosListener.haCambiadoCheckbox(rowItem, isCheck, check);
                    }
                }
            });
            if (rowItem.isValidadoCheckbox()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Because the listener is fixed in the constructor, each bind with a non-null listener
        // replaces the row's previous click listener with one for the current rowItem.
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
        ImageView iValidado;
        ImageView iCirculoRojo;
        CheckBox checkBox;
        TextView title;
        TextView subTitle;
        LinearLayout linearGeneral;
    }

    @Override
    public int getCount() {
        return elementos.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be between 0 and getCount()-1; LinkedList.get walks the list to reach it
        // and throws IndexOutOfBoundsException outside that range.
        return elementos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the first index of an equal element, so equal duplicates share the lower id, e.g.
        // [a, b, a] yields id 0 for position 2.
        return elementos.indexOf(getItem(position));
    }

    /**
     * Only the reference changes here; rows already shown reflect the new list once the adapter's
     * observers are notified, for example through notifyDataSetChanged.
     */
    public void setNuevosElementos(LinkedList<RowItemValidado> elementos) {
        this.elementos = elementos;
    }
}
