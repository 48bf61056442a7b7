/*
 * Builds a form component listing RowItem options in a grid backed by
 * AdapterDialogGridViewDecimalesActivity, with a title, an empty-list message and a
 * clear-selection button. getComponente creates and sizes the view and delegates to init, which
 * wraps the caller's ChangeListener so that adapter events reach it unchanged. After each change
 * the selection is re-read through getSeleccionados to decide whether the clear button is visible;
 * pressing it empties that selection in place and refreshes the adapter.
 * validateTypeSpinnerGridview is true only when something is selected, and it decides the
 * background.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewDecimalesActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class TypeSpinnerGridviewTodoEnPrincipalDecimales {
    /**
     * Extends the decimal adapter's listener with getSeleccionados, the source init uses for the
     * clear button's state; the object it returns is the one whose list that button clears.
     */
    public interface ChangeListener extends AdapterDialogGridViewDecimalesActivity.ChangeListener {
        RespuestaSpinnerGridview getSeleccionados();
    }

    public static View getComponente(LinkedList<RowItem> items, final LayoutInflater inflater, final Activity activity,
                                     boolean isFilter, Object id, boolean requerido, String titulo,
                                     ComponenteInterfaz componenteInterfaz,
                                     RespuestaSpinnerGridview respuestaSpinnerGridview, boolean normalGridview, final ChangeListener changeListener) {
         // No parent is passed, so the XML root's layout attributes are ignored and the
         // LayoutParams set below replace them. It uses the same layout resource as
         // TypeSpinnerGridviewTodoEnPrincipal.
         View v = inflater.inflate(R.layout.componente_spinner_gridview_todo_en_principal, null);

        int height;
        int width;

        if(!componenteInterfaz.isExpandirElementoAncho()){
            width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else{
            width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        if(!componenteInterfaz.isExpandirElementoAlto()){
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else{
            height = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        // Width and height are WRAP_CONTENT unless the matching expand flag is set; the expansion
        // number is the weight and must not be null, since floatValue is called on it.
        v.setLayoutParams(new LinearLayout.LayoutParams(width, height, componenteInterfaz.getNumeroExpansion().floatValue()));

        v.setTag(id);

        init(items, respuestaSpinnerGridview, v, id, activity, requerido, titulo, componenteInterfaz.isEditable(),
                componenteInterfaz.isVisible(), componenteInterfaz.isSolicitarCantidad(), changeListener,
                componenteInterfaz.isTextoObjetoAsociadoAbajo(), componenteInterfaz.isSeleccionMultiple(), componenteInterfaz);
        return v;
    }

    /**
     * Populates the component view. When items is non-null, the activity is cast to ActivityPadre
     * for the adapter, so any other Activity type fails with ClassCastException.
     */
    public static void init(LinkedList<RowItem> items,
                            final RespuestaSpinnerGridview respuestaSpinnerGridview, View v, Object id, final Activity activity,
                            boolean requerido, String titulo, boolean isEditable, boolean isVisible, boolean solicitarCantidad,
                            final ChangeListener changeListener, boolean textoAbajo, boolean seleccionMultiple, ComponenteInterfaz componenteInterfaz) {
        TextView tTitulo = (TextView) v.findViewById(R.id.tTituloComponente);
        TextView noElementos = (TextView) v.findViewById(R.id.noElementos);
        final TextView bDeseleccionarTodo = (TextView) v.findViewById(R.id.bDeseleccionarTodo);
        // For example, "Peso" with requerido true shows "Peso *"; a null or empty titulo hides the
        // TextView.
        if (titulo != null && titulo.length() > 0) {
            tTitulo.setText(titulo + (requerido ? " *" : ""));
            tTitulo.setVisibility(View.VISIBLE);
        }
        else
            tTitulo.setVisibility(View.GONE);

        final ExpandableHeightGridView gridView = (ExpandableHeightGridView) v.findViewById(R.id.gridView1);
        gridView.setExpanded(true);
        // Converts the cell dimension from pixels to whole dp, takes off 5 and hands the result to
        // Utils.convertDpToPixel: 150 px at density 1.5 gives 100, so 95 is passed.
        gridView.setColumnWidth(Utils.convertDpToPixel(activity,
                ( (int) (activity.getResources().getDimension(R.dimen.ancho_celda_texto_icono) /
                activity.getResources().getDisplayMetrics().density) - 5)));
        AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity;
        // Only a non-null list gets an adapter and button wiring; otherwise the grid has no
        // adapter, and the empty message is its only content.
        if (items != null ) {
            
            ParamDialogGridView param = new ParamDialogGridView();
            //Importante hacer una copia del array para que no modifique las respuestas
            LinkedList<RowItem> itemsCopia = new LinkedList<RowItem>();
            // addAll copies references, so the adapter's list is independent but the RowItem
            // objects are shared with items.
            itemsCopia.addAll(items);
            param.setItems(itemsCopia);
            param.setComponenteInterfaz(componenteInterfaz);
            param.setSeleccionMultiple(seleccionMultiple);
            param.setTextoObjetoAsociadoAbajo(textoAbajo);
            param.setSolicitarCantidad(solicitarCantidad);
            // Every method of the caller's listener is forwarded as is, and only onChange also
            // re-checks the clear button. respuestaSpinnerGridview is handed to the adapter as its
            // initial answers.
            adapterDialogGridViewDecimalesActivity = new AdapterDialogGridViewDecimalesActivity((ActivityPadre) activity, param, new AdapterDialogGridViewDecimalesActivity.ChangeListener() {
                @Override
                public void onChange(RowItem item, LinkedList<RowItemExtras> seleccionados, final AdapterDialogGridViewDecimalesActivity actividad) {
                    changeListener.onChange(item, seleccionados, actividad);
                    //Se mira si se ha deseleccionado todo para ocultar el botón de deseleccionar.
                    inicializaBotonDeseleccionarTodo(bDeseleccionarTodo, changeListener.getSeleccionados(), new ISpinnerGridviewView() {
                        @Override
                        public void actualizaVista() {
                            // Refreshes the adapter that raised the event, re-reading the
                            // selection after the clear button has emptied it.
                            actividad.setNuevasRespuestas(changeListener.getSeleccionados());
                            actividad.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void seleccionaSoloEste(RowItem item, LinkedList<RowItemExtras> seleccionados, AdapterDialogGridViewDecimalesActivity actividad) {
                    changeListener.seleccionaSoloEste(item, seleccionados, actividad);
                }

                @Override
                public LinkedList<RowItemExtras> getValor(RowItem item) {
                    return changeListener.getValor(item);
                }

                @Override
                public void onClick(RowItem item, AdapterDialogGridViewDecimalesActivity actividad) {
                    changeListener.onClick(item, actividad);
                }
            }, respuestaSpinnerGridview, false);

            // The button's initial state comes from the selection present when the view is built,
            // so prefilled answers show the button at once.
            inicializaBotonDeseleccionarTodo(bDeseleccionarTodo, changeListener.getSeleccionados(), new ISpinnerGridviewView() {
                @Override
                public void actualizaVista() {
                    adapterDialogGridViewDecimalesActivity.setNuevasRespuestas(changeListener.getSeleccionados());
                    adapterDialogGridViewDecimalesActivity.notifyDataSetChanged();
                }
            });
            gridView.setAdapter(adapterDialogGridViewDecimalesActivity);
        }


        // Comprobar si hay elementos para poner mensaje de no elementos.
        if (items != null && items.size()>0)
            noElementos.setVisibility(View.GONE);
        else {
            // The message is set as a hint, so it appears only while the TextView has no text.
            noElementos.setHint("No hay elementos");
            noElementos.setVisibility(View.VISIBLE);
        }

        // The container itself takes no focus or clicks; interaction is left to the grid.
        v.setFocusable(false);
        v.setClickable(false);

        // Enabled, focusable and clickable are always set together, so re-running init resets a
        // view in either direction.
        if (!isEditable) {
            gridView.setEnabled(false);
            gridView.setFocusable(false);
            gridView.setClickable(false);
        }
        else {
            gridView.setEnabled(true);
            gridView.setFocusable(true);
            gridView.setClickable(true);
        }
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The background follows validity: editable and non-empty uses
        // button_selector_editable_ok, editable and empty uses button_selector_editable, read-only
        // and non-empty uses ComunesComponentView.drawable_no_editable_y_relleno, and otherwise
        // button_selector_no_editable. It is evaluated once, from respuestaSpinnerGridview.
        if (isEditable)
            v.setBackgroundResource(validateTypeSpinnerGridview(activity, respuestaSpinnerGridview).isValido() ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
        else
            v.setBackgroundResource(validateTypeSpinnerGridview(activity, respuestaSpinnerGridview).isValido() ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
    }

    /**
     * Inicializa el botón para deseleccionar todos los seleccionados. Se ocultará si no se ha
     * seleccionado ninguna opción. Se mostrará en caso contrario.
     *
     *
     *
     * @param bDeseleccionarTodo
     * @param respuestaSpinnerGridview
     */
    public static void inicializaBotonDeseleccionarTodo(final TextView bDeseleccionarTodo, final RespuestaSpinnerGridview respuestaSpinnerGridview, final ISpinnerGridviewView vista){
        // Shown only for a non-null, non-empty selection; each call replaces the click listener,
        // so it captures the response object from the latest call.
        if(respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null && respuestaSpinnerGridview.seleccionados.size() > 0){
            bDeseleccionarTodo.setVisibility(View.VISIBLE);
            bDeseleccionarTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null){
                        // Empties the list in place, which every holder of this object will see,
                        // then lets vista refresh the adapter and finally hides the button.
                        respuestaSpinnerGridview.seleccionados.clear();
                        vista.actualizaVista();
                        bDeseleccionarTodo.setVisibility(View.GONE);
                    }
                }
            });
        } else{
            bDeseleccionarTodo.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh hook given to inicializaBotonDeseleccionarTodo; init implements it by pushing the
     * current selection into the adapter and calling notifyDataSetChanged.
     */
    public interface ISpinnerGridviewView{
        public void actualizaVista();
    }

    /**
     * Returns true only for a non-null valor with a non-null, non-empty seleccionados: null gives
     * false, zero elements gives false, and two elements gives true. Exceptions are printed and
     * mapped to false.
     */
    public static ResultadoValidacion validateTypeSpinnerGridview(Context contextParent, RespuestaSpinnerGridview valor) {
        try {
            if (valor == null)
                return new ResultadoValidacion(false);

            if (valor.seleccionados == null)
                return new ResultadoValidacion(false);

            if (valor.seleccionados.size() == 0) {
                return new ResultadoValidacion(false);
            }

            return new ResultadoValidacion(true);

        } catch (Exception ex) {
            ex.printStackTrace();
            return new ResultadoValidacion(false);
        }
    }
}
