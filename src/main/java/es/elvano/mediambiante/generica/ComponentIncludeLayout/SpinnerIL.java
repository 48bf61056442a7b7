/*
 * Drives a tap-to-choose selector made of a text, an icon and a container: a tap opens a list
 * dialog of RowItems, and the chosen item is shown as its title plus an optional icon. The list
 * arrives later through setElementos. A choice asked for by string before then waits in
 * objetoAsociadoPendiente. String lookups run on a background thread and hand the item back to the
 * UI thread, where setElementoElegido(RowItem) stores it and redraws through
 * haCambiadoCentroElegido.
 */
package es.elvano.mediambiante.generica.ComponentIncludeLayout;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

//Componente centro que incluye:
// - Textview: mostramos el centro elegido
// - ImageView: icono de la centro
// - Comprobación: de que el control NO tenga errores

public class SpinnerIL {

    LinkedList<RowItem> elementos;
    RowItem elementoElegido = null;
    /**
     * Tells "not loaded yet" apart from "loaded but empty", and mostrarDialogConElementos shows a
     * different message for each.
     */
    boolean elementosCargados = false;
    /**
     * Associated string asked for before the list was loaded. It is applied in setElementos.
     */
    String objetoAsociadoPendiente = null;

    Activity activity;

    TextView textView;
    ImageView icon;
    LinearLayout layoutGeneralSpinner;

    public SpinnerIL(View v, final ActivityPadre activity, String titulo) {

        this.activity = activity;
        textView = v.findViewById(R.id.tTexto);
        textView.setHint(titulo);
        icon = v.findViewById(R.id.icon);
        layoutGeneralSpinner = v.findViewById(R.id.layoutGeneral);

        //Al pulsar en el spinner mostramos el dialog con los elementos
        layoutGeneralSpinner.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Taps less than one second apart are dropped by the debounced listener. Click
                // callbacks already run on the UI thread, so the runnable runs at once.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mostrarDialogConElementos();
                    }
                });
            }
        });
    }

    public void setElementos(LinkedList<RowItem> elementos) {

        Log.i("Spinner","Spinner setElementos");
        // Must be true before the pending string is applied below, or setElementoElegido(String)
        // would store it as pending again.
        elementosCargados=true;
        this.elementos = elementos;
        String pendiente = objetoAsociadoPendiente;
        // Cleared before it is used, so a later setElementos does not apply the same string a
        // second time.
        objetoAsociadoPendiente = null;
        setElementoElegido(elementoElegido);
        if (pendiente != null) {
            setElementoElegido(pendiente);
        }
    }

    ///Si el elemento puede ser null
    public void limpiar() {
        // Leaves the icon visibility and any error on the text as they are, unlike
        // haCambiadoCentroElegido.
        elementoElegido = null;
        textView.setText("");
    }

    public void haCambiadoCentroElegido() {

        // Every change of selection clears an error set by muestraIconoErrorRequerido.
        textView.setError(null);

        RowItem rowItem = this.elementoElegido;

        if (rowItem != null) {
            textView.setText(rowItem.getTitle());
        } else {
            textView.setText("");
        }

        if (rowItem != null && rowItem.tieneIcono()) {

            icon.setVisibility(View.VISIBLE);//mostramos el icono

            Utils.setImageFromFileOrDefault(activity, icon, elementoElegido.getIconFileName(), R.mipmap.ic_default, false);

        } else {
            icon.setVisibility(View.GONE);//quitamos el icono
        }
    }

    ///Mostrara el dialog con los elementos
    public void mostrarDialogConElementos() {

        // Three cases: a non-empty list opens the dialog; a null or empty list after loading says
        // that none are defined; before loading, the user is asked to wait.
        if (elementos != null && elementos.size() > 0) {
            Utils.showDialogWithListItem(activity.getFragmentManager(), elementos, new DialogListado.SelectedListener() {

                @Override
                public void onSelected(RowItem centro, boolean aceptado, boolean primeroElegido, RowItem seleccionado) {
                    // Selecting or unselecting an item replaces the choice and redraws the text
                    // and the icon.
                    elementoElegido = centro;
                    haCambiadoCentroElegido();
                }

                @Override
                public void onUnselected(RowItem item, boolean aceptado, boolean primeroElegido) {
                    elementoElegido = null;
                    haCambiadoCentroElegido();
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return new LinkedList<RowItem>();
                }
            }, false, true, 1, true, null);
        } else if(elementosCargados) {
            Utils.mostrarMensaje(activity, "", "No hay elementos definidos, definalos primero desde VisiOn");
        } else {
            Utils.mostrarMensaje(activity, "", "Se están cargando los elementos, espere y vuelva a intentarlo");
        }
    }

    public RowItem getElementoElegido() {
        return elementoElegido;
    }

    public void setElementoElegido(RowItem elementoElegido) {

        Log.i("Spinner","Spinner setElementoElegido "+elementoElegido);
        // The net effect is a plain assignment, null included; passing null clears the text and
        // hides the icon.
        this.elementoElegido = null;
        if (elementoElegido != null) {
            this.elementoElegido = elementoElegido;
        }
        haCambiadoCentroElegido();
    }

    public void setElementoElegido(final String objetoAsociadoString) {

        // Before setElementos only the latest string is kept, and each call overwrites the pending
        // one.
        if (!elementosCargados) {
            objetoAsociadoPendiente = objetoAsociadoString;
            return;
        }
        // The list is read here on the calling thread and searched on a new thread. The item
        // found, which may be null, is applied on the UI thread through the RowItem overload.
        final LinkedList<RowItem> lista = elementos;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the list taken on the calling thread, after setElementos has run.
                final RowItem elementoElegidoEncontrado=Utils.getRowItemFromList(objetoAsociadoString,lista);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setElementoElegido(elementoElegidoEncontrado);
                    }
                });
            }
        });
        thread.start();
    }

    public RowItem getElementoByObjetoAsocido(String objetoAsocido){

        // Searches at once on the caller's thread, using whatever list is set at that moment.
        return Utils.getRowItemFromList(objetoAsocido,elementos);
    }

    public void muestraIconoErrorRequerido() {
        textView.setError(activity.getString(R.string.android_requerido));
    }
}
