/*
 * Builds a form component that shows RowItem options in a grid, with a title, a message for an
 * empty list and a button that clears the selection. getComponente inflates and sizes the view,
 * then init fills it and attaches an AdapterDialogGridViewActivity. The caller's ChangeListener
 * holds the selection: init forwards every adapter event to it and, after each change, re-reads
 * getSeleccionados to show or hide the clear button. That button empties the selection list in
 * place and refreshes the adapter, and validateTypeSpinnerGridview picks the background from
 * whether anything is selected.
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
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class TypeSpinnerGridviewTodoEnPrincipal {
    /**
     * getSeleccionados is read when the view is built and after every change; the clear button
     * empties the seleccionados list inside whatever object it returns.
     */
    public interface ChangeListener extends AdapterDialogGridViewActivity.ChangeListener {
        RespuestaSpinnerGridview getSeleccionados();
    }

    public static View getComponente(LinkedList<RowItem> items, final LayoutInflater inflater, final Activity activity,
                                     boolean isFilter, Object id, boolean requerido, String titulo,
                                     ComponenteInterfaz componenteInterfaz,
                                     RespuestaSpinnerGridview respuestaSpinnerGridview, boolean normalGridview, final ChangeListener changeListener) {
         // Inflated without a parent, so the root's XML layout attributes are not applied; the
         // LayoutParams set below are the ones in force.
         View v = inflater.inflate(R.layout.componente_spinner_gridview_todo_en_principal, null);

        int height;
        int width;

        // Each expand flag chooses MATCH_PARENT over WRAP_CONTENT for its axis, and the numeric
        // expansion becomes the LinearLayout weight, so getNumeroExpansion must not return null.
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

        v.setLayoutParams(new LinearLayout.LayoutParams(width, height, componenteInterfaz.getNumeroExpansion().floatValue()));

        v.setTag(id);

        init(items, respuestaSpinnerGridview, v, id, activity, requerido, titulo, componenteInterfaz.isEditable(),
                componenteInterfaz.isVisible(), componenteInterfaz.isSolicitarCantidad(), changeListener,
                componenteInterfaz.isTextoObjetoAsociadoAbajo(), componenteInterfaz.isSeleccionMultiple(), componenteInterfaz);
        return v;
    }

    /**
     * Fills the inflated view: title, grid adapter, empty message, enabled state, visibility and
     * background. When items is non-null, activity must be an ActivityPadre, because it is cast to
     * that type for the adapter.
     */
    public static void init(LinkedList<RowItem> items,
                            final RespuestaSpinnerGridview respuestaSpinnerGridview, View v, Object id, final Activity activity,
                            boolean requerido, String titulo, boolean isEditable, boolean isVisible, boolean solicitarCantidad,
                            final ChangeListener changeListener, boolean textoAbajo, boolean seleccionMultiple, ComponenteInterfaz componenteInterfaz) {
        TextView tTitulo = (TextView) v.findViewById(R.id.tTituloComponente);
        TextView noElementos = (TextView) v.findViewById(R.id.noElementos);
        final TextView bDeseleccionarTodo = (TextView) v.findViewById(R.id.bDeseleccionarTodo);
        // A non-empty title is shown with " *" added when requerido is true, so "Color" becomes
        // "Color *"; a null or empty title hides the TextView.
        if (titulo != null && titulo.length() > 0) {
            tTitulo.setText(titulo + (requerido ? " *" : ""));
            tTitulo.setVisibility(View.VISIBLE);
        }
        else
            tTitulo.setVisibility(View.GONE);

        final ExpandableHeightGridView gridView = (ExpandableHeightGridView) v.findViewById(R.id.gridView1);
        gridView.setExpanded(true);
        // The cell dimension comes back in pixels; dividing by density gives dp, which is
        // truncated to int, reduced by 5 and passed to Utils.convertDpToPixel. For example, 200 px
        // at density 2.0 gives 100 and then 95.
        gridView.setColumnWidth(Utils.convertDpToPixel(activity,
                ( (int) (activity.getResources().getDimension(R.dimen.ancho_celda_texto_icono) /
                activity.getResources().getDisplayMetrics().density) - 5)));
        AdapterDialogGridViewActivity adapterDialogGridViewActivity;
        // With null items no adapter is attached and changeListener is never called; only the
        // empty message below is shown.
        if (items != null ) {
            
            ParamDialogGridView param = new ParamDialogGridView();
            //Importante hacer una copia del array para que no modifique las respuestas
            LinkedList<RowItem> itemsCopia = new LinkedList<RowItem>();
            // The copy is shallow: the list is new, but its RowItem objects are the same instances
            // as in items.
            itemsCopia.addAll(items);
            param.setItems(itemsCopia);
            param.setComponenteInterfaz(componenteInterfaz);
            param.setSeleccionMultiple(seleccionMultiple);
            param.setTextoObjetoAsociadoAbajo(textoAbajo);
            param.setSolicitarCantidad(solicitarCantidad);
            adapterDialogGridViewActivity = new AdapterDialogGridViewActivity((ActivityPadre) activity, param, new AdapterDialogGridViewActivity.ChangeListener() {
                @Override
                public void onChange(RowItem item, LinkedList<RowItemExtras> seleccionados, final AdapterDialogGridViewActivity actividad) {
                    // The caller updates its selection first, so the getSeleccionados call just
                    // after sees the change and the clear button matches it.
                    changeListener.onChange(item, seleccionados, actividad);
                    //Se mira si se ha deseleccionado todo para ocultar el botón de deseleccionar.
                    inicializaBotonDeseleccionarTodo(bDeseleccionarTodo, changeListener.getSeleccionados(), new ISpinnerGridviewView() {
                        @Override
                        public void actualizaVista() {
                            actividad.setNuevasRespuestas(changeListener.getSeleccionados());
                            actividad.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void seleccionaSoloEste(RowItem item, LinkedList<RowItemExtras> seleccionados, AdapterDialogGridViewActivity actividad) {
                    changeListener.seleccionaSoloEste(item, seleccionados, actividad);
                }

                @Override
                public LinkedList<RowItemExtras> getValor(RowItem item) {
                    return changeListener.getValor(item);
                }

                @Override
                public void onClick(RowItem item, AdapterDialogGridViewActivity actividad) {
                    changeListener.onClick(item, actividad);
                }
            }, respuestaSpinnerGridview, false);

            // Sets the button from any selection already held when the view is built, before the
            // user has changed anything.
            inicializaBotonDeseleccionarTodo(bDeseleccionarTodo, changeListener.getSeleccionados(), new ISpinnerGridviewView() {
                @Override
                public void actualizaVista() {
                    adapterDialogGridViewActivity.setNuevasRespuestas(changeListener.getSeleccionados());
                    adapterDialogGridViewActivity.notifyDataSetChanged();
                }
            });
            gridView.setAdapter(adapterDialogGridViewActivity);
        }


        // Comprobar si hay elementos para poner mensaje de no elementos.
        if (items != null && items.size()>0)
            noElementos.setVisibility(View.GONE);
        else {
            // As a hint, this text shows only while the TextView holds no text of its own.
            noElementos.setHint("No hay elementos");
            noElementos.setVisibility(View.VISIBLE);
        }

        v.setFocusable(false);
        v.setClickable(false);

        // Both branches set all three flags, so running init again on the same view resets them
        // either way.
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

        // Valid means at least one selection: editable views get button_selector_editable_ok or
        // button_selector_editable, and read-only ones get the ComunesComponentView drawable or
        // button_selector_no_editable. This reads respuestaSpinnerGridview, not getSeleccionados,
        // and the background is set only here.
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
        // Each call installs a new click listener that captures the latest response object; with a
        // null or empty list the button is only hidden, and any earlier listener stays.
        if(respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null && respuestaSpinnerGridview.seleccionados.size() > 0){
            bDeseleccionarTodo.setVisibility(View.VISIBLE);
            bDeseleccionarTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clear empties the shared list in place, so every holder of this object sees
                    // no selections; actualizaVista then pushes that state to the adapter before
                    // the button hides.
                    if(respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null){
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

    public interface ISpinnerGridviewView{
        public void actualizaVista();
    }

    /**
     * Valid only for a non-null valor whose seleccionados list is non-null and non-empty: null or
     * an empty list gives false, and one element gives true. Any exception is printed and reported
     * as invalid.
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
