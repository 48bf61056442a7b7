/*
 * Builds a multi-item selector whose chosen rows, each with a list of extras, are shown in an
 * expanding grid. getComponente inflates and sizes the view, then creates a handle whose
 * showDialogChange opens a grid selection dialog. It hands that handle to the caller's
 * SpinnerGridviewViewListener and the static field, then draws the initial response. Each change
 * from the dialog goes to the caller's ChangeListener and is redrawn by
 * componenteSpinnerRefrescaSeleccionados, which rebuilds the adapter, empty-state hint,
 * enablement, tap handlers and background. validateTypeSpinnerGridview treats a response as valid
 * only when it holds at least one selected row.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Adapter.GridViewSpinnerSeleccionadosAdapter;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TypeSpinnerGridview {
    /**
     * A single static handle, overwritten by every getComponente call.
     */
    private static ISpinnerGridviewView spinnerGridviewView = null;

    public static View getComponente(final List<RowItem> types, LayoutInflater inflater, final Activity context, final boolean filterNumerDefault, final Object objetoAsociado, final DialogGridview.ChangeListener selectedListener, final boolean isObligatorio, final String tituloLista, final ComponenteInterfaz c, final RespuestaSpinnerGridview respuestaSpinnerGridview, final boolean hideKeyboardIni, final SpinnerGridviewViewListener spinnerGridviewViewListener){
        final View child = inflater.inflate(R.layout.componente_spinner_gridview, null);
        child.setLayoutParams(new LinearLayout.LayoutParams(c.isExpandirElementoAncho()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT, c.isExpandirElementoAlto()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT, c.getNumeroExpansion().floatValue()));
        child.setTag(objetoAsociado);

        final ISpinnerGridviewView handle = new ISpinnerGridviewView() {
            @Override
            public void showDialogChange() {
                // Inside the nested ChangeListener, this would mean that listener, so the handle
                // is saved as self to hand to the refresh.
                final ISpinnerGridviewView self = this;
                // The dialog starts from the listener's current response, or from none when there
                // is no listener.
                Utils.showDialogWithGridView(context.getFragmentManager(), types, new DialogGridview.ChangeListener() {
                    @Override
                    public void onChange(RespuestaSpinnerGridview respuestaSpinnerGridview) {
                        // The outer listener hears the change first; the refresh below then
                        // forwards the same response to it again.
                        if(selectedListener != null)
                            selectedListener.onChange(respuestaSpinnerGridview);
                        // Uses this component's own handle.
                        componenteSpinnerRefrescaSeleccionados(respuestaSpinnerGridview, child, objetoAsociado, context, isObligatorio, tituloLista, c.isEditable(), c.isVisible(), self, c.isSolicitarCantidad(), c.isSeleccionMultiple(), selectedListener);
                    }

                    @Override
                    public RespuestaSpinnerGridview getSelecteds() {
                        if(selectedListener != null)
                            return selectedListener.getSelecteds();
                        else
                            return null;
                    }
                }, filterNumerDefault, hideKeyboardIni, selectedListener != null?selectedListener.getSelecteds():null,c.isSolicitarCantidad(),c.getTypeInputText(),c.isSeleccionMultiple(), c.isTextoObjetoAsociadoAbajo(), c);
            }
        };
        // The assignment overwrites the static field and passes the same handle to the caller, who
        // can then open the dialog from outside; spinnerGridviewViewListener must be non-null.
        spinnerGridviewViewListener.onChange(spinnerGridviewView = handle);
        // Draws the starting response before any tap is possible; this also installs a click
        // listener on child, which the next statement replaces.
        componenteSpinnerRefrescaSeleccionados(respuestaSpinnerGridview, child, objetoAsociado, context, isObligatorio, tituloLista, c.isEditable(), c.isVisible(), handle, c.isSolicitarCantidad(), c.isSeleccionMultiple(), selectedListener);

        // This listener reads c.isEditable() at click time; a later refresh from the dialog
        // replaces it with one that uses the editable flag passed to that refresh.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(c.isEditable()) {
                    handle.showDialogChange();
                }
            }
        });
        return child;
    }

    /**
     * Redraws everything from the response on every call, so it can run repeatedly on the same
     * child; a null response shows the empty state and fails validation.
     */
    public static void componenteSpinnerRefrescaSeleccionados(RespuestaSpinnerGridview respuestaSpinnerGridview, View child, Object objetoAsociado, Activity context, boolean isObligatorio, String tituloLista, final boolean isEditable, boolean isVisible, final ISpinnerGridviewView spinnerGridviewView, boolean isSolicitarCantidad, boolean isSeleccionMultiple, DialogGridview.ChangeListener selectedListener){
        TextView tTipoComponente = (TextView)child.findViewById(R.id.tTituloComponente);
        TextView noElementos = (TextView) child.findViewById(R.id.noElementos);
        if(tituloLista != null && tituloLista.length() > 0){
            tTipoComponente.setText(tituloLista+(isObligatorio?" *":""));
            tTipoComponente.setVisibility(View.VISIBLE);
        }else{
            tTipoComponente.setVisibility(View.GONE);
        }
        ExpandableHeightGridView gridView = (ExpandableHeightGridView)child.findViewById(R.id.gridView1);
        gridView.setExpanded(true);
        // Single selection forces one column; otherwise the layout's own column count is kept.
        if(!isSeleccionMultiple)
            gridView.setNumColumns(1);
        // A tap on empty grid space or on a chosen item reopens the dialog, but only when
        // editable, matching the tap on the whole row.
        gridView.setOnNoItemClickListener(new ExpandableHeightGridView.OnNoItemClickListener() {
            @Override
            public void onNoItemClick() {
                if(isEditable) {
                    spinnerGridviewView.showDialogChange();
                }
            }
        });
        // A null response falls back to an empty map, so the adapter still gets a map to show.
        Map<RowItem, LinkedList<RowItemExtras>> seleccionados = new HashMap<>();
        if(respuestaSpinnerGridview != null){
            seleccionados = respuestaSpinnerGridview.seleccionados;
        }
        gridView.setAdapter(new GridViewSpinnerSeleccionadosAdapter(context, seleccionados, new GridViewSpinnerSeleccionadosAdapter.ElementosListener() {
            @Override
            public void elementoPulsado(RowItem item) {
                if(isEditable) {
                    spinnerGridviewView.showDialogChange();
                }
            }
        }, true, isSolicitarCantidad));
        // When nothing is selected, the hint shows the list title where the grid rows would be.
        if(respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null && respuestaSpinnerGridview.seleccionados.size() > 0){
            noElementos.setVisibility(View.GONE);
        }else{
            noElementos.setHint(tituloLista);
            noElementos.setVisibility(View.VISIBLE);
        }
        // The grid and the container switch enabled, focusable and clickable together, so a
        // non-editable component takes no input at all.
        if(!isEditable){
            gridView.setEnabled(false);
            gridView.setFocusable(false);
            gridView.setClickable(false);
            child.setEnabled(false);
            child.setFocusable(false);
            child.setClickable(false);
        }else{
            gridView.setEnabled(true);
            gridView.setFocusable(true);
            gridView.setClickable(true);
            child.setEnabled(true);
            child.setFocusable(true);
            child.setClickable(true);
        }
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditable) {
                    spinnerGridviewView.showDialogChange();
                }
            }
        });
        child.setVisibility(isVisible?View.VISIBLE:View.GONE);
        // Every redraw notifies the listener, including the initial one from getComponente.
        if(selectedListener != null)
            selectedListener.onChange(respuestaSpinnerGridview);
        if(isEditable){
            // Validation picks the background: for example, a response with one selected row gets
            // the _ok editable look, and a null or empty response gets the plain look.
            child.setBackgroundResource(validateTypeSpinnerGridview(context, respuestaSpinnerGridview).isValido()?R.drawable.button_selector_editable_ok:R.drawable.button_selector_editable);
        }else{
            child.setBackgroundResource(validateTypeSpinnerGridview(context, respuestaSpinnerGridview).isValido()?ComunesComponentView.drawable_no_editable_y_relleno:R.drawable.button_selector_no_editable);
        }
    }

    /**
     * Receives a component's handle once, when getComponente builds it.
     */
    public interface SpinnerGridviewViewListener{
        void onChange(ISpinnerGridviewView spinnerGridviewView);
    }

    /**
     * Reopens the selection dialog for one specific component.
     */
    public interface ISpinnerGridviewView{
        void showDialogChange();
    }

    /**
     * Valid only when the response and its map exist and the map has at least one key, so a map
     * holding one row, even with an empty extras list, is valid. Any exception is printed and
     * reported as invalid.
     */
    public static ResultadoValidacion validateTypeSpinnerGridview(Context context, RespuestaSpinnerGridview respuesta) {
        try{
            //Comprobamos si no hay datos
            if(respuesta == null) {
                return new ResultadoValidacion(false);
            }
            Map<RowItem, LinkedList<RowItemExtras>> seleccionados = respuesta.seleccionados;
            if(respuesta.seleccionados == null) {
                return new ResultadoValidacion(false);
            }
            //Comprobamos si seleccionado vacio
            if(seleccionados.size() == 0){
                return new ResultadoValidacion(false);
            }
            return new ResultadoValidacion(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new ResultadoValidacion(false);
    }
}
