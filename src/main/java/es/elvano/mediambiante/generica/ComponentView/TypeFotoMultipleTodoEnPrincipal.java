package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.Utils.Utils;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.Adapter.AdapterGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewActivity;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class TypeFotoMultipleTodoEnPrincipal {


    public final static int ACCION_ELIMINAR_PREVIEW = 6;

    /**
     * Method to get the photo multi component
     * @param mInflater Inflater with the layout associated with the component
     * @param FormulariosActivity Activity in which the component will be used or parent activity where the information will be stored
     * @param c Settings to display the componnet.
     * @param tag Object with the information of the value of the component.
     * @param requestCode requestCode associated with the return of the Activity.
     * @param listener ChangeListener passed to the action icons of the component
     * @param accionLanzadorPantallas action code passed to the action icons of the component
     * @param lanzadorPantallas Class to manage the process of opening an activity and listening to its outputs
     * @param idAsociadoElementoFotos Id of the element associated with the photos.
     * @return the displayable photo component
     */
    public static View getComponenteFoto(LayoutInflater mInflater, Activity FormulariosActivity, ComponenteInterfaz c, Object tag, int requestCode, TypeFoto.ChangeListener listener, int accionLanzadorPantallas, LanzadorPantallas.ListenerStartActivityForResult lanzadorPantallas, String idAsociadoElementoFotos) {

        View vistaPadre = mInflater.inflate(R.layout.componente_foto_multiple_todo_en_principal, null);

        LinearLayout.LayoutParams contenedorParams = new LinearLayout.LayoutParams(
                c.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                c.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                c.getNumeroExpansion()
        );
        vistaPadre.setLayoutParams(contenedorParams);
        vistaPadre.setTag(tag);
        int idPantallaFormGrabarOVerFotos = c.getIdPantallaFormGrabarOVerFotos();

        // Returns the view before its grid is filled, because the refresh loads records on a
        // worker thread.
        componenteSpinnerRefresca(vistaPadre, tag, FormulariosActivity, c.isObligatorio(), c.getTitulo(), c.isEditable(), c.isVisible(), idPantallaFormGrabarOVerFotos, idAsociadoElementoFotos, c, mInflater, requestCode, listener, accionLanzadorPantallas, lanzadorPantallas);
        return vistaPadre;
    }

    /**
     * Interface to get the latter response of get parameters from grid view
     */
    public interface ChargeListener {
        /**
         * Method to get the response from getParametrosGridViewActivity
         * @param paramGridViewActivity object with params for grid view
         */
        void setParametrosGridview(ParamGridViewActivity paramGridViewActivity);
    }

    /**
     * Method to get all the elements of a historical form
     * @param idPantallaForm id of the historical form to be shown
     * @param activity activity with the form
     * @param idAsociadoElemento id of the element associated with the historic to be displayed
     * @param chargeListener class that-will manage the response to this method
     */
    public static void getElementospantallaHistoricoForm(final int idPantallaForm, final Activity activity, final String idAsociadoElemento, final ChargeListener chargeListener) {
        // The listener is always called on the UI thread.
        new Thread(new Runnable() {
            public void run() {

                Pantalla pantalla = Pantalla.newInstance(idPantallaForm);


                // As in getParametrosGridViewActivity, a screen that is not a PantallaFormulario
                // is left as null, and there are no cached photos to dump for it.
                PantallaFormulario dataSource = pantalla instanceof PantallaFormulario?
                        (PantallaFormulario)pantalla: null;


                //Pasar los respuestas del formulario al cache

                if (dataSource != null) {
                    dataSource.dumpFotosToCache(activity);
                }


                // Runs only after dumpFotosToCache has returned on this same thread, so the grid
                // items are read after the cache dump.
                final ParamGridViewActivity paramGridViewActivity = getParametrosGridViewActivity(idPantallaForm, activity, idAsociadoElemento);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        chargeListener.setParametrosGridview(paramGridViewActivity);
                    }
                });
            }
        }).start();
    }

    /**
     * Method to get the parameters of a historical grid view
     * @param idPantallaForm id of the historical form to be shown
     * @param activity activity with the form
     * @param idAsociadoElemento id of the element associated with the historic to be displayed
     * @return class ParamGridViewActivity parameterized correctly to display the history
     */
    public static ParamGridViewActivity getParametrosGridViewActivity(int idPantallaForm, Activity activity, String idAsociadoElemento) {

        LinkedList<ItemOptionsMenu> paramItemsOptionsMenu = new LinkedList<ItemOptionsMenu>();
        ParamGridViewActivity paramGridViewActivity = new ParamGridViewActivity();

        Database.getNombresListasImavli("", activity);

        InfoBasicPantallaForm infoBasicForm = null;


        Pantalla pantalla = Pantalla.newInstance(idPantallaForm);

        // When the screen is not a form, infoBasicForm stays null. The icons and title are left
        // unset, but the id, delete button, empty text and items are still set.
        PantallaFormulario pantallaForm = pantalla instanceof PantallaFormulario?
                (PantallaFormulario)pantalla: null;

        if(pantallaForm != null) {
            infoBasicForm = pantallaForm.getInfoBasic(activity, MyApp.getAppContext().area());
        }

        paramGridViewActivity.setIdPantallaForm(idPantallaForm);
        paramGridViewActivity.setIdAsociadoElemento(idAsociadoElemento);
        if (infoBasicForm != null) {
            paramGridViewActivity.setIconoNoElementos(infoBasicForm.getIconTitle());
            paramGridViewActivity.setIcono(infoBasicForm.getIconTitle());
            // The title shown is the associated element id, not the form's own title.
            paramGridViewActivity.setTitulo(idAsociadoElemento);
        }
        paramGridViewActivity.setMostrarBotonEliminar(true);
        paramGridViewActivity.setTextoNoElementos("No hay elementos");

        // This relies on setIdPantallaForm and setIdAsociadoElemento having been called above.
        // Keep those setters before this line.
        paramGridViewActivity.setItems(paramGridViewActivity.getPantallaFormulario().getRowItemHistoricoForm(activity, idAsociadoElemento));

        paramGridViewActivity.setItemsOptionsMenu(paramItemsOptionsMenu);

        return paramGridViewActivity;
    }


    /**
     * Method to get initialize or update the multi photo component
     * @param vistaPadre view container
     * @param elementoAsociadoComponente Object with the information of the value of the component.
     * @param activity Activity in which the contain will be used or parent activity
     * @param isObligatorio if the component is required
     * @param tituloLista title of the component
     * @param isEditable if the component is editable
     * @param isVisible if the component is visible
     * @param idPantallaFormGrabarOVerFotos Id of the Pantalla Form (in DB) associated with the uploading of photos.
     * @param idAsociadoElementoFotos Id of the element associated with the photos.
     * @param c Settings to display the componnet.
     * @param mInflater Inflater with the layout associated with the component
     * @param requestCode requestCode associated with the return of the Activity.
     * @param listener ChangeListener passed to the action icons of the component
     * @param accionLanzadorPantallas action code passed to the action icons of the component
     * @param lanzadorPantallas Class to manage the process of opening an activity and listening to its outputs
     */
    public static void componenteSpinnerRefresca(final View vistaPadre, final Object elementoAsociadoComponente, final Activity activity, final boolean isObligatorio, final String tituloLista, final boolean isEditable, final boolean isVisible, final int idPantallaFormGrabarOVerFotos, final String idAsociadoElementoFotos,final ComponenteInterfaz c, LayoutInflater mInflater, int requestCode, final TypeFoto.ChangeListener listener, final int accionLanzadorPantallas, final LanzadorPantallas.ListenerStartActivityForResult lanzadorPantallas) {


        final LinearLayout iconosLayout = (LinearLayout) vistaPadre.findViewById(R.id.iconos);
        // Cleared first because this method runs again after each deletion. Without this the
        // action icons would be added twice.
        iconosLayout.removeAllViews();
        if (c.getFilaIconos() != null) {
            for (MiIconoFoto miIconoFoto : c.getFilaIconos()) {
                //Call TypeIconSmallFoto to get the components of each of the action icons

                iconosLayout.addView(TypeIconSmallFoto.getComponenteIconSmallFoto(mInflater, activity, miIconoFoto, null,requestCode, c, vistaPadre, listener, accionLanzadorPantallas, lanzadorPantallas));


            }
        }

        // After a record is deleted, the whole component is refreshed again. Its icons are rebuilt
        // and its records reloaded on a new worker thread.
        final FormFragment.DeleteListener deleteListener = new FormFragment.DeleteListener() {
            @Override
            public void registroEliminado() {
                componenteSpinnerRefresca(vistaPadre, elementoAsociadoComponente,  activity,  isObligatorio,  tituloLista,  isEditable,  isVisible,  idPantallaFormGrabarOVerFotos,  idAsociadoElementoFotos, c,  mInflater,  requestCode, listener, accionLanzadorPantallas, lanzadorPantallas);

            }
        };
        // The grid is filled asynchronously. This callback runs on the UI thread, after the cached
        // photos are dumped and the records are read, so views can be updated directly here.
        getElementospantallaHistoricoForm(idPantallaFormGrabarOVerFotos, activity, idAsociadoElementoFotos, new ChargeListener() {

            @Override
            public void setParametrosGridview(ParamGridViewActivity paramActivity) {
                final LinkedList<RowItem> dataList = paramActivity.getItems();


                final TextView tituloComponente = (TextView) vistaPadre.findViewById(R.id.tTituloComponente);
                final TextView noElementos = (TextView) vistaPadre.findViewById(R.id.noElementos);

                // A trailing asterisk marks a required component. A null or empty title hides the
                // title view.
                if (tituloLista != null && tituloLista.length() > 0) {
                    tituloComponente.setText(tituloLista + (isObligatorio ? " *" : ""));
                    tituloComponente.setVisibility(View.VISIBLE);
                } else {
                    tituloComponente.setVisibility(View.GONE);
                }

                final ExpandableHeightGridView grid = (ExpandableHeightGridView) vistaPadre.findViewById(R.id.gridView1);
                grid.setExpanded(true);
                if (dataList != null) {
                    ParamDialogGridView paramDialogGridView = new ParamDialogGridView();
                    // The adapter gets its own list object, so later changes to paramActivity's
                    // list do not change the adapter's list.
                    LinkedList<RowItem> listTemp = new  LinkedList<RowItem>();
                    listTemp.addAll(dataList);
                    paramDialogGridView.setItems(listTemp);

                    paramDialogGridView.setComponenteInterfaz(c);
                    paramDialogGridView.setNoSeleccionarSoloEscuchaClick(true);

                    // activity must be an ActivityPadre, or this cast throws ClassCastException.
                    grid.setAdapter(new AdapterDialogGridViewActivity((ActivityPadre) activity, paramDialogGridView, new AdapterDialogGridViewActivity.ChangeListener() {
                        @Override
                        public LinkedList<RowItemExtras> getValor(RowItem device) {
                            return null;
                        }

                        @Override
                        public void seleccionaSoloEste(RowItem device, LinkedList<RowItemExtras> dataList, AdapterDialogGridViewActivity adapterDialogGridViewActivity) {
                        }

                        @Override
                        public void onClick(RowItem device, AdapterDialogGridViewActivity adapterDialogGridViewActivity) {

                            // Rebuilt on every click, so the dialog uses the current records. This
                            // runs on the UI thread.
                            final ParamGridViewActivity paramGridViewActivity = getParametrosGridViewActivity(idPantallaFormGrabarOVerFotos, activity, idAsociadoElementoFotos);

                            Pantalla pantalla = Pantalla.newInstance(idPantallaFormGrabarOVerFotos);



                            // Only screens of type 1 and rows whose action is 1 open a dialog.
                            // Clicks in every other case do nothing.
                            if(pantalla.getTipoPantalla() == 1) {
                                new Thread(new Runnable() {
                                    public void run() {

                                        if (paramGridViewActivity.getAccionAlPulsarElemRow() == 1) { //Abrir dialogo
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {

                                                    //Open the dialog with the option to view and delete the image
                                                    if (Utils.isVideoFile(device.getIconFileName())) {
                                                        // The dialog type is picked from the file name. Both
                                                        // dialogs get deleteListener, so a deletion
                                                        // refreshes this component.
                                                        AdapterGridViewActivity.dialogVideo (device, activity, paramGridViewActivity, deleteListener);
                                                    } else {
                                                        AdapterGridViewActivity.dialogFoto(device, activity, paramGridViewActivity, deleteListener);


                                                    }


                                                }
                                            });


                                        }


                                    }
                                }).start();
                            }

                        }

                        @Override
                        public void onChange(RowItem row, LinkedList<RowItemExtras> extrasList, AdapterDialogGridViewActivity adapterDialogGridViewActivity) {
                        }

                    }, null, false));


                }

                // A null list and an empty list both hide the grid and show the empty text.
                if ((dataList != null) && (dataList.size() > 0)) {
                    noElementos.setVisibility(View.GONE);
                    grid.setVisibility(View.VISIBLE);
                } else {
                    // Set as a hint, so the text shows only while the TextView has no text of its
                    // own.
                    noElementos.setHint("No hay elementos");
                    grid.setVisibility(View.GONE);
                    noElementos.setVisibility(View.VISIBLE);
                }

                vistaPadre.setFocusable(false);
                vistaPadre.setClickable(false);



                //Make the contain editable or not
                if (!isEditable) {
                    // Only the grid is enabled or disabled here. The action icons above are not
                    // changed by isEditable.
                    grid.setEnabled(false);
                    grid.setFocusable(false);
                    grid.setClickable(false);
                } else {
                    grid.setEnabled(true);
                    grid.setFocusable(true);
                    grid.setClickable(true);
                }
                //Make the contain visible or not
                vistaPadre.setVisibility(
                        isVisible ? View.VISIBLE : View.GONE
                );
                //If the component has been filled or not
                if (isEditable) {

                    //Change the background if the component is empty.
                    vistaPadre.setBackgroundResource(
                            validateTypeFotoMultipleTodoEnPrincipal(dataList) ?
                                    R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable
                    );


                } else {
                    //Change the background if the component is empty.
                    vistaPadre.setBackgroundResource(
                            validateTypeFotoMultipleTodoEnPrincipal(dataList) ?
                                    ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable
                    );


                }
            }
        });
    }

    /**
     * Method to specify whether the multi photo component is filled or not
     * @param fotos List of photos associated with the component
     * @return true if it is filled false if it is not
     */
    public static boolean validateTypeFotoMultipleTodoEnPrincipal(LinkedList<RowItem> fotos) {
        // Both null and empty count as not filled.
        if (fotos == null) return false;

        try {
            return fotos.size() != 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }


    public interface ChangeListener extends AdapterDialogGridViewActivity.ChangeListener {
        RespuestaSpinnerGridview getSeleccionados();
    }

    public interface ISpinnerGridviewView {
        void actualizaVista();
    }



}
