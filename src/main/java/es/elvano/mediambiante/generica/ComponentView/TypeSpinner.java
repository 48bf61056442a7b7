/*
 * Builds and refreshes a single-choice selector row. getComponenteSpinner inflates the layout,
 * sizes it from the ComponenteInterfaz flags and tags it with the associated object, then init
 * fills it. init shows the starting item, adds the component's action buttons and makes a tap open
 * a list dialog; choosing or clearing a row in that dialog feeds back into the refresh method.
 * Each refresh redraws the label, title, description lines and icon from the chosen RowItem,
 * forwards that item to the caller's SelectedListener, and picks a background that shows whether
 * an item is chosen. The class keeps no state of its own; the choice lives only in the views and
 * the listener.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class TypeSpinner {

    public static View getComponenteSpinner(final TypeParamBasic basic, final List<RowItem> list, boolean filterNumerDefault, final Object objetoAsociado, final DialogListado.SelectedListener selectedListener, boolean isObligatorio, final String tituloLista, RowItem item, boolean hideKeyboardIni) {
        final View view = basic.getmInflater().inflate(R.layout.componente_spinner, null);
        // Width and height each become MATCH_PARENT when the matching expand flag is set, else
        // WRAP_CONTENT; getNumeroExpansion supplies the layout weight, so it must be non-null.
        view.setLayoutParams(new LinearLayout.LayoutParams(basic.getComponenteInterfaz().isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, basic.getComponenteInterfaz().isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, basic.getComponenteInterfaz().getNumeroExpansion().floatValue()));
        view.setTag(objetoAsociado);
        // Editable and visible are read from the component once here, while the tap handler in
        // init checks editability again at click time.
        init(basic, list,item,view,objetoAsociado,isObligatorio,tituloLista, basic.getComponenteInterfaz().isEditable(), basic.getComponenteInterfaz().isVisible(), selectedListener, filterNumerDefault, hideKeyboardIni);
        return view;
    }

    /**
     * Order matters: the starting item is drawn first, then the buttons are rebuilt, then the tap
     * handler is installed. The refresh overload used here reads required, editable and visible
     * from the ComponenteInterfaz rather than from the matching arguments.
     */
    public static void init(final TypeParamBasic param, final List<RowItem> list, RowItem item, final View view, final Object objetoAsociado, boolean isObligatorio, final String tituloLista, boolean isEditable, boolean isVisible, final DialogListado.SelectedListener selectedListener, final boolean filterNumerDefault, final boolean hideKeyboardIni) {
        final ComponenteInterfaz c = param.getComponenteInterfaz();
        LayoutInflater inflater = param.getmInflater();
        final Activity context = param.getContext();

        // This already calls selectedListener.onSelected with the starting item, so the listener
        // must be non-null and sees the initial value as well as later picks.
        componenteSpinnerRefrescaSeleccionado(c, item, view, objetoAsociado, param.getContext(), tituloLista, selectedListener);

        LinearLayout linear = (LinearLayout)view.findViewById(R.id.iconos);
        // Clearing first lets init run again on the same view without stacking duplicate buttons.
        linear.removeAllViews();
        if(c.getBotones() != null) {
            for (final Boton boton : c.getBotones()) {
                // Captured once from the starting item, so a later pick in the dialog does not
                // change what these buttons pass to realizaAccionClick; a null starting item
                // passes null.
                final String finalRespuesta = item != null ? item.getObjetoAsociadoString() : null;
                linear.addView(boton.getView(inflater, context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boton.realizaAccionClick(c, new MapFragment.RealizaAccionClickListener() {
                            @Override
                            public void haFinalizado() {

                            }
                        }, context, param.getListStarResul(), finalRespuesta);
                    }
                }));
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editability is checked on each tap, so a non-editable component ignores taps
                // while keeping the listener.
                if(c.isEditable()) {
                    // A new list copies the current selections, giving the dialog its own snapshot
                    // instead of the listener's list.
                    List<RowItem> seleccionadosActuales = new LinkedList<RowItem>();
                    if (selectedListener != null && selectedListener.getSelecteds() != null)
                        seleccionadosActuales.addAll(selectedListener.getSelecteds());
                    Utils.showDialogWithListItem(context.getFragmentManager(), list, new DialogListado.SelectedListener() {
                        @Override
                        public void onSelected(RowItem rowItem, boolean isBack, boolean isReload, RowItem r) {
                            // Redraws with the picked row; the refresh in turn forwards it to the
                            // outer selectedListener.
                            componenteSpinnerRefrescaSeleccionado(c, rowItem, view, objetoAsociado, context, tituloLista, selectedListener);
                        }

                        @Override
                        public void onUnselected(RowItem rowItem, boolean isBack, boolean isReload) {
                            // Clearing is drawn as a null item: empty texts, a hidden icon and the
                            // background for no selection.
                            componenteSpinnerRefrescaSeleccionado(c, null, view, objetoAsociado, context, tituloLista, selectedListener);
                        }

                        @Override
                        public LinkedList<RowItem> getSelecteds() {
                            return selectedListener.getSelecteds();
                        }
                    }, filterNumerDefault, hideKeyboardIni, c.getTypeInputText(), c.isVisibleSubtituloElementos(), seleccionadosActuales,c.isBuscarReconocimientoMatricula());
                }
            }
        });
    }

    /**
     * Redraws the row for item using the component's own required, editable, visible and max-lines
     * settings, then notifies selectedListener and sets the background. item may be null to show
     * the empty state; selectedListener must be non-null because it is called unconditionally.
     */
    public static void componenteSpinnerRefrescaSeleccionado(ComponenteInterfaz componenteInterfaz, RowItem item, View view, Object objetoAsociado, Activity context, String tituloLista, DialogListado.SelectedListener selectedListener){
        LinearLayout linearTipo = (LinearLayout)view.findViewById(R.id.lTipo);
        TextView tTipo = (TextView)linearTipo.findViewById(R.id.ttipo);
        ImageView icon = (ImageView)linearTipo.findViewById(R.id.icon);
        TextView tTitle = (TextView)linearTipo.findViewById(R.id.title);
        TextView tDesc = (TextView)linearTipo.findViewById(R.id.desc);
        TextView tDesc2 = (TextView)linearTipo.findViewById(R.id.desc2);

        // With tituloLista "Tipo" and a required component, the label reads "Tipo *".
        tTipo.setText(tituloLista+(componenteInterfaz.isObligatorio()?" *":""));
        tTipo.setVisibility(tituloLista != null?View.VISIBLE:View.GONE);
        tTitle.setHint(tituloLista);
        if(item != null){
            //Valores elementos
            tDesc.setText(item.getDesc());
            tDesc2.setText(item.getDesc2());
            tTitle.setText(item.getTitle()+"               ");
            //Ponemos el icono
            if(item.tieneIcono()) {
                icon.setVisibility(View.VISIBLE);
                Utils.setImageFromFileOrDefault(context, icon, item.getIconFileName(), R.mipmap.ic_default, true);
            }
            else{
                icon.setVisibility(View.GONE);
            }
        }else{
            //Valores vacios
            tTitle.setText("");
            tDesc.setText("");
            tDesc2.setText("");
            icon.setVisibility(View.GONE);
        }
        //Decidimos las lineas con text
        if(tDesc.getText() != null && tDesc.getText().length() > 0)
            tDesc.setVisibility(View.VISIBLE);
        else
            tDesc.setVisibility(View.GONE);

        // A description line is shown only when its text is non-empty, as with the first
        // description just above, so an item with only a title collapses to a single line.
        if(tDesc2.getText() != null && tDesc2.getText().length() > 0)
            tDesc2.setVisibility(View.VISIBLE);
        else
            tDesc2.setVisibility(View.GONE);

        // This overrides the visibility set near the top: an empty tituloLista such as "" now
        // hides the label, whereas the earlier check hid it only for null.
        if(tituloLista != null && tituloLista.length() > 0)
            tTipo.setVisibility(View.VISIBLE);
        else
            tTipo.setVisibility(View.GONE);


        // Only a positive maxLines switches the title to multi-line; null or 0 leaves the view's
        // current setting, so a view refreshed again keeps any earlier limit.
        if(componenteInterfaz.getMaxLines() != null && componenteInterfaz.getMaxLines() > 0){
            tTitle.setSingleLine(false);
            tTitle.setMaxLines(componenteInterfaz.getMaxLines());
        }
        // The listener hears about every redraw, including the initial one and clearing, always
        // with isBack and isReload false.
        selectedListener.onSelected(item, false, false, null);
        view.setVisibility(componenteInterfaz.isVisible()?View.VISIBLE:View.GONE);
        if(componenteInterfaz.isEditable()){
            // validateSpinner picks the look: a non-null item gets the _ok editable background,
            // and null gets the plain one.
            linearTipo.setBackgroundResource(validateSpinner(item)?R.drawable.button_selector_editable_ok:R.drawable.button_selector_editable);
        }else{
            // Non-editable rows grey the title and use the shared filled drawable from
            // ComunesComponentView when an item is present.
            tTitle.setTextColor(ContextCompat.getColor(context, R.color.texto_componente_no_editable));
            linearTipo.setBackgroundResource(validateSpinner(item)?ComunesComponentView.drawable_no_editable_y_relleno:R.drawable.button_selector_no_editable);
        }
    }

    /**
     * Performs the same redraw as the overload above, but takes required, editable and visible as
     * arguments instead of a ComponenteInterfaz and skips the max-lines step.
     */
    public static void componenteSpinnerRefrescaSeleccionado(RowItem item, View view, Object objetoAsociado, Activity context, boolean isObligatorio, String tituloLista, boolean isEditable, boolean isVisible, DialogListado.SelectedListener selectedListener){
        LinearLayout linearTipo = (LinearLayout)view.findViewById(R.id.lTipo);
        TextView tTipo = (TextView)linearTipo.findViewById(R.id.ttipo);
        ImageView icon = (ImageView)linearTipo.findViewById(R.id.icon);
        TextView tTitle = (TextView)linearTipo.findViewById(R.id.title);
        TextView tDesc = (TextView)linearTipo.findViewById(R.id.desc);
        TextView tDesc2 = (TextView)linearTipo.findViewById(R.id.desc2);

        tTipo.setText(tituloLista+(isObligatorio?" *":""));
        tTipo.setVisibility(tituloLista != null?View.VISIBLE:View.GONE);
        tTitle.setHint(tituloLista);
        if(item != null){
            //Valores elementos
            tDesc.setText(item.getDesc());
            tDesc2.setText(item.getDesc2());
            tTitle.setText(item.getTitle()+"               ");
            //Ponemos el icono
            if(item.tieneIcono()) {
                icon.setVisibility(View.VISIBLE);
                Utils.setImageFromFileOrDefault(context, icon, item.getIconFileName(), R.mipmap.ic_default, true);
            }
            else{
                icon.setVisibility(View.GONE);
            }
        }else{
            //Valores vacios
            tTitle.setText("");
            tDesc.setText("");
            tDesc2.setText("");
            icon.setVisibility(View.GONE);
        }
        //Decidimos las lineas con text
        if(tDesc.getText() != null && tDesc.getText().length() > 0)
            tDesc.setVisibility(View.VISIBLE);
        else
            tDesc.setVisibility(View.GONE);

        if(tDesc2.getText() != null && tDesc2.getText().length() > 0)
            tDesc2.setVisibility(View.VISIBLE);
        else
            tDesc2.setVisibility(View.GONE);

        if(tituloLista != null && tituloLista.length() > 0)
            tTipo.setVisibility(View.VISIBLE);
        else
            tTipo.setVisibility(View.GONE);
        selectedListener.onSelected(item, false, false, null);
        view.setVisibility(isVisible?View.VISIBLE:View.GONE);
        if(isEditable){
            linearTipo.setBackgroundResource(validateSpinner(item)?R.drawable.button_selector_editable_ok:R.drawable.button_selector_editable);
        }else{
            tTitle.setTextColor(ContextCompat.getColor(context, R.color.texto_componente_no_editable));
            linearTipo.setBackgroundResource(validateSpinner(item)?ComunesComponentView.drawable_no_editable_y_relleno:R.drawable.button_selector_no_editable);
        }
    }

    /**
     * An item counts as valid exactly when one is chosen; any non-null RowItem passes, whatever
     * its contents.
     */
    public static boolean validateSpinner(RowItem item){
        return item != null;
    }

}
