/*
 * Builds a display-only grid of the photos and videos tied to one element, for a confirmation
 * dialog. getComponente inflates and sizes the view, then calls componenteSpinnerRefresca with
 * change and launch listeners that do nothing. That method clears the icon row, sets visibility
 * and asks TypeFotoMultipleTodoEnPrincipal.getElementospantallaHistoricoForm for the items. The
 * content is drawn only when that call reaches chargeListener.setParametrosGridview with the
 * items. Tapping a row can open a photo or video dialog, built from fresh grid parameters for the
 * same screen and element.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.Utils.Utils;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.Adapter.AdapterGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeFoto;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultipleTodoEnPrincipal;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class TypeDialogFotosPrincipal {
    public static View getComponente(TypeParamBasic typeParamBasic, final String idAsociadoElementoFotos ) {
        View componenteCompleto = typeParamBasic.getmInflater().inflate(R.layout.componente_dialog_fotos_principal, null);
        ComponenteInterfaz componenteInterfaz = typeParamBasic.getComponenteInterfaz();
        componenteCompleto.setLayoutParams(new LinearLayout.LayoutParams(componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.getNumeroExpansion().floatValue()));
        componenteCompleto.setTag(typeParamBasic.getComponenteInterfaz());
        // Screen id used both to load the items and to build the parameters for the dialog opened
        // on a tap.
        final int idPantallaFormGrabarOVerFotos = componenteInterfaz.getIdPantallaFormGrabarOVerFotos();
         // Passes 5 columns, spinner position 0 and listeners whose methods do nothing.
         componenteSpinnerRefresca(componenteCompleto, typeParamBasic.getComponenteInterfaz(), typeParamBasic.getContext(), componenteInterfaz.isObligatorio(),componenteInterfaz.getTitulo(), componenteInterfaz.isEditable(), componenteInterfaz.isVisible(), idPantallaFormGrabarOVerFotos,  idAsociadoElementoFotos, componenteInterfaz, typeParamBasic.getmInflater(), 5, new TypeFoto.ChangeListener() {
             @Override
             public void onChange(String valor, ComponenteInterfaz componenteInterfaz) {

             }
         }, 0, new LanzadorPantallas.ListenerStartActivityForResult() {



                    @Override
                    public void lanza(Intent intent, int requestCode) {

                    }
                });

        return componenteCompleto;
    }
    /**
     * Title, grid, empty message and background are all set inside chargeListener, so they reflect
     * whatever items the loader hands back; context must be an ActivityPadre, because the adapter
     * is built with a cast.
     */
    public static void componenteSpinnerRefresca(View componenteCompleto, Object componenteBase, final Activity context, final boolean obligatorio, final String titulo, final boolean editable, final boolean visible, final int idPantallaFormGrabarOVerFotos, final String idAsociadoElementoFotos, final ComponenteInterfaz componente, LayoutInflater inflater, final int numColumnas, final TypeFoto.ChangeListener listenerMostrarErrorFormulario, int posicionSpinner, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
        LinearLayout iconos=componenteCompleto.findViewById(R.id.iconos);
        // Emptying the icon row first keeps repeated refreshes from stacking icons.
        iconos.removeAllViews();
        componenteCompleto.setVisibility(visible ? View.VISIBLE : View.GONE);


        // Listener with an empty body given to the dialogs, so a deletion reported there changes
        // nothing in this component.
        final FormFragment.DeleteListener deleteListener = new FormFragment.DeleteListener() {
            @Override
            public void registroEliminado() {
            }
        };

        TypeFotoMultipleTodoEnPrincipal.ChargeListener chargeListener = new TypeFotoMultipleTodoEnPrincipal.ChargeListener() {
            @Override
            public void setParametrosGridview(ParamGridViewActivity params) {

                final LinkedList<RowItem> rowItems = params.getItems();
                TextView tituloSpinner =  componenteCompleto.findViewById(R.id.tTituloComponente);
                TextView noElementos = componenteCompleto.findViewById(R.id.noElementos);

                // A title of "Fotos" with obligatorio set shows "Fotos *"; a null or empty title
                // hides the view.
                if ((titulo != null) && (titulo.length() > 0)) {
                    tituloSpinner.setText(titulo + (obligatorio ? " *" : ""));
                    tituloSpinner.setVisibility(View.VISIBLE);
                } else {
                    tituloSpinner.setVisibility(View.GONE);
                }
                final ExpandableHeightGridView gridView =  componenteCompleto.findViewById(R.id.gridView1);
                gridView.setExpanded(true);
                if (rowItems != null) {

                    ParamDialogGridView paramDialogGridView = new ParamDialogGridView();
                    // The items are copied into a new list, so the adapter's list is separate from
                    // the one in params, though the RowItem objects are shared.
                    LinkedList<RowItem> itemsQueRellenan = new LinkedList<RowItem>();
                    itemsQueRellenan.addAll(rowItems);
                    paramDialogGridView.setItems(itemsQueRellenan);
                    paramDialogGridView.setComponenteInterfaz(componente);
                    paramDialogGridView.setNoSeleccionarSoloEscuchaClick(true);
                    AdapterDialogGridViewActivity customGridAdapter = new AdapterDialogGridViewActivity((ActivityPadre)context, paramDialogGridView, new AdapterDialogGridViewActivity.ChangeListener() {
                        @Override
                        public LinkedList<RowItemExtras> getValor(RowItem row) {
                            // No extras are supplied for any row, and the change and select
                            // callbacks do nothing; only onClick acts.
                            return null;
                        }

                        @Override
                        public void onChange(RowItem row, LinkedList<RowItemExtras> rowItemsExtras, AdapterDialogGridViewActivity adapter) {
                        }

                        @Override
                        public void seleccionaSoloEste(RowItem row, LinkedList<RowItemExtras> rowItemsExtras, AdapterDialogGridViewActivity adapter) {

                        }

                        /**
                         * Click sobre el elemento: lanzamos la foto o video
                         */
                        @Override
                        public void onClick(final RowItem rowItem, final AdapterDialogGridViewActivity adapter) {

                            // Fresh parameters are built on each tap with the delete and details
                            // buttons hidden, so the dialog can only show the item.
                            final ParamGridViewActivity parametrosGridViewActivity = TypeFotoMultipleTodoEnPrincipal.getParametrosGridViewActivity(idPantallaFormGrabarOVerFotos, context, idAsociadoElementoFotos);
                            parametrosGridViewActivity.setMostrarBotonEliminar(false);
                            parametrosGridViewActivity.setMostrarBotonDetalles(false);
                            final int tipoPantalla = Pantalla.newInstance(idPantallaFormGrabarOVerFotos).getTipoPantalla();
                            // Only screen type 1 opens anything; a tap on any other type is
                            // ignored.
                            if(tipoPantalla == 1) {
                                // getAccionAlPulsarElemRow is read on a worker thread and only
                                // action 1 goes on; the dialog is then built through runOnUiThread
                                // because views may only be touched on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (parametrosGridViewActivity.getAccionAlPulsarElemRow() == 1) {
                                            context.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // The icon file name decides between the video
                                                    // dialog and the photo dialog.
                                                    if(Utils.isVideoFile(rowItem.getIconFileName()))
                                                        AdapterGridViewActivity.dialogVideo(rowItem, context, parametrosGridViewActivity, deleteListener);
                                                    else
                                                        AdapterGridViewActivity.dialogFoto(rowItem, context, parametrosGridViewActivity, deleteListener);
                                                }
                                            });

                                        }
                                    }
                                }).start();

                            }

                        }
                    },null, false);
                    gridView.setAdapter(customGridAdapter);
                }

                // A null or empty list hides the grid and shows noElementos with the hint "No hay
                // elementos"; with a null list no adapter is set at all.
                if ((rowItems != null) && (rowItems.size() > 0)) {
                    noElementos.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                } else {
                    noElementos.setHint("No hay elementos");
                    gridView.setVisibility(View.GONE);
                    noElementos.setVisibility(View.VISIBLE);
                }
                // Both views are made unfocusable and unclickable and the grid is disabled, so the
                // component only displays.
                componenteCompleto.setFocusable(false);
                componenteCompleto.setClickable(false);
                gridView.setEnabled(false);
                gridView.setFocusable(false);
                gridView.setClickable(false);
                // The background shows whether validateTypeFotoMultipleTodoEnPrincipal accepts the
                // loaded items.
                componenteCompleto.setBackgroundResource(TypeFotoMultipleTodoEnPrincipal.validateTypeFotoMultipleTodoEnPrincipal(rowItems) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
            }
        };

        // Hands chargeListener to the loader; the view content above is set only when the loader
        // calls it back.
        TypeFotoMultipleTodoEnPrincipal.getElementospantallaHistoricoForm(idPantallaFormGrabarOVerFotos, context, idAsociadoElementoFotos, chargeListener);
    }
}
