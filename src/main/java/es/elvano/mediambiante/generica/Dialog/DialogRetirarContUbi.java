/*
 * Shows a dialog for withdrawing containers from a location. The user must pick a reason and have
 * at least one container in the list, and confirming records each withdrawal on a background
 * thread and then starts a sync. Containers come in from outside through
 * anadirContListadoRetContUbi, which appends to contenedoresSeleccionadosRetirar and rebuilds the
 * rows in elementosListaRetirarContUbi that the ListadoAdapter shows. The reason lives in
 * motivoSelecccionado: the picker's listener sets it, and both the confirm validation and
 * retirarContenedoresUbicacion read it. mostrarDialogListadoRetirarContUbi must run before
 * anadirContListadoRetContUbi, because it creates the adapter and the empty-state layout that the
 * latter uses.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ListadoAdapter;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRetirarContenedorUbi;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.HashMap;
import java.util.LinkedList;

public class DialogRetirarContUbi {

    ActivityPadre activity;
    String idUbicacion = null;
    /**
     * GPS position saved with every withdrawal; every container in one save gets the same
     * position.
     */
    FCCLatLng posicionGpsUser = null;
    AppContext appContext;

    ListadoAdapter adapterListadoRetirarContUbi = null;
    /**
     * Filled in step with contenedoresSeleccionadosRetirar, keyed by the same RowItem objects.
     */
    HashMap<RowItem, GcoconT.Gcocon> mapContenedoresSeleccionadosRetirar = new HashMap<>();
    /**
     * Containers chosen for withdrawal, in insertion order. Index i here matches the idAsociado
     * "i" of the display row built from it.
     */
    LinkedList<RowItem> contenedoresSeleccionadosRetirar = new LinkedList<RowItem>();
    /**
     * Display rows handed to the adapter. After the adapter exists, this list is cleared and
     * refilled in place, so the adapter keeps seeing the same list object.
     */
    LinkedList<RowItemType2> elementosListaRetirarContUbi = new LinkedList<RowItemType2>();
    public AlertDialog dialogRetirarContUbi = null;
    LinearLayout noElmentosRetirarConUbi = null;
    LinearLayout lMotivo;
    /**
     * Currently picked reason, or null. It stays set across reopenings of the same instance and is
     * sent with each withdrawal.
     */
    RowItem motivoSelecccionado = null;
    ComponenteInterfaz componenteInterfazMotivo = null;

    /**
     * Opens the dialog only when the "1_selecciona_leyendo_tag" preference is non-empty and not
     * "0". Otherwise it shows a message asking the user to set the TAG preference, and no dialog
     * or adapter is built, so isShowing returns false.
     */
    public DialogRetirarContUbi(final ActivityPadre activity, String idUbicacion, FCCLatLng posicionGpsUser) {
        this.activity = activity;
        this.idUbicacion = idUbicacion;
        this.posicionGpsUser = posicionGpsUser;
        this.appContext = MyApp.getAppContext();
        String modoTelefono = AppPreferenceManager.getValueStringGeneric(this.activity, "1_selecciona_leyendo_tag",null);
        if (TextUtils.isEmpty(modoTelefono) || modoTelefono.equalsIgnoreCase("0")) {
            Utils.mostrarMensaje(activity, "Necesario rellenar preferencia TAG", "Es necesario que vuelva a la pantalla anterior, y dentro de preferencias rellene la preferencia 'TAG' indicando el metodo de lectura del TAG");
        } else {
            mostrarDialogListadoRetirarContUbi();
        }
    }

    public void mostrarDialogListadoRetirarContUbi() {
        try {
            // New lists on each showing, so containers from an earlier showing do not reappear.
            // These must be created before the adapter, which keeps a reference to the row list.
            contenedoresSeleccionadosRetirar = new LinkedList<RowItem>();
            elementosListaRetirarContUbi = new LinkedList<RowItemType2>();
            final ActivityPadre context = activity;
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.dialog_retirar_cont_ubi, null);
            noElmentosRetirarConUbi = dialogView.findViewById(R.id.lNoElementos);
            TextView tNoElementos = dialogView.findViewById(R.id.tNoElementos);
            tNoElementos.setText("Lea los tags de los contenedores que desee retirar");
            final ImageView icono = (ImageView) dialogView.findViewById(R.id.icon);
            lMotivo = dialogView.findViewById(R.id.lMotivo);
            lMotivo.removeAllViews();
            componenteInterfazMotivo = getComponenteInterfazMotivo();
            LayoutInflater inflaterMotivo = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Keeps motivoSelecccionado in step with the picker. getSelecteds reports at most one
            // item, so the reason is single-choice.
            DialogListado.SelectedListener motivoListener = new DialogListado.SelectedListener() {

                @Override
                public void onUnselected(RowItem seleccionado, boolean marcarVisibleYObligatorio, boolean bMantenerLosHijos) {
                    motivoSelecccionado = null;
                }

                @Override
                public void onSelected(RowItem seleccionado, boolean marcarVisibleYObligatorio, boolean bMantenerLosHijos, RowItem itemPadre) {
                    motivoSelecccionado = seleccionado;
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    LinkedList<RowItem> seleccionados = new LinkedList<>();
                    if (motivoSelecccionado != null) {
                        seleccionados.add(motivoSelecccionado);
                    }
                    return seleccionados;
                }
            };

            // Preselects the reason kept from an earlier showing, if any; on the first showing
            // nothing is preselected.
            LinkedList<RowItem> seleccionados = new LinkedList<>();
            if (motivoSelecccionado != null) {
                seleccionados.add(motivoSelecccionado);
            }
            LinkedList<RowItem> elementosMotivo = componenteInterfazMotivo.getElementos();
            // Builds the horizontal icon picker from the reason items loaded by
            // getComponenteInterfazMotivo and adds it to lMotivo, where
            // getViewComponenteInterfazMotivoPintado later looks it up.
            View viewMotivo = TypeIconHorizontal.getComponenteIconHorizontal(elementosMotivo, inflaterMotivo, activity, componenteInterfazMotivo, motivoListener, componenteInterfazMotivo.isObligatorio(), componenteInterfazMotivo.getTitulo(), seleccionados, componenteInterfazMotivo, false, 1);
            lMotivo.addView(viewMotivo);


            RecyclerView listado = dialogView.findViewById(R.id.lista);

            // Layout values passed unchanged to the ListadoAdapter constructor.
            Integer columnas=3 ;
            Integer filas=3;
            Integer separacionHorizontal=3;
            Integer separacionVertical=3;
            Float escalaMinima=0f;
            Float escalaMaxima=1f;
            Float factorAncho=1f;
            Float factorAlto=1f;

            adapterListadoRetirarContUbi = new ListadoAdapter(context,elementosListaRetirarContUbi, new ListadoAdapter.ClickListener() {
                @Override
                public void onClick(RowItemType2 itemType2, boolean estaSeleccionado) {
                    RowItem item = contenedoresSeleccionadosRetirar.get(Integer.parseInt(itemType2.idAsociado));
                }

                @Override
                public void onClickSincroniza(RowItemType2 itemType2) {

                }
            },columnas,filas,separacionHorizontal,separacionVertical,escalaMinima,escalaMaxima,factorAncho,factorAlto);

            listado.setLayoutManager(new LinearLayoutManager(context));
            listado.setAdapter(adapterListadoRetirarContUbi);
            listado.setVisibility(View.VISIBLE);
            // Nothing has been added yet, so this shows the empty-state text asking the user to
            // read tags.
            refrescaElementosListaAdapterListadoRetContUbi(elementosListaRetirarContUbi, contenedoresSeleccionadosRetirar, adapterListadoRetirarContUbi, noElmentosRetirarConUbi);

            TextView titulo = dialogView.findViewById(R.id.titulo);
            titulo.setText(R.string.android_retirar_contenedores_ubi);

            // The layout's own add button and icon are hidden; the actions here go through the
            // AlertDialog buttons.
            Button bAceptar = dialogView.findViewById(R.id.bAnadir);
            bAceptar.setVisibility(View.GONE);
            icono.setVisibility(View.GONE);

            alertDialog.setView(dialogView);
            // Placeholder only. The real handler is attached to the button after show(), because a
            // listener set through the builder always closes the dialog, while replacing the
            // button's click listener keeps it open when validation fails.
            alertDialog.setPositiveButton("Retirar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alertDialog.setNeutralButton("Cancelar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ocultarTeclado(context);
                    dialog.dismiss();
                }

            });

            // Back press or an outside touch cancels without the Cancelar handler running, so the
            // keyboard is hidden here too.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ocultarTeclado(context);
                }
            });

            dialogRetirarContUbi = alertDialog.create();
            dialogRetirarContUbi.show();

            // getButton returns null before show(), so this lookup has to follow show().
            Button buttonSi = dialogRetirarContUbi.getButton(DialogInterface.BUTTON_POSITIVE);
            buttonSi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Checks run in order: the reason first, then at least one container. Only
                    // when both pass is anything saved.
                    if (motivoSelecccionado == null) {
                        View viewMotivo = getViewComponenteInterfazMotivoPintado();
                        if (viewMotivo != null) {
                            try {
                                // Flashes the picker with the error background for 2000 ms and
                                // then restores the drawable it had before.
                                final Drawable backgroundOriginal = viewMotivo.getBackground();
                                viewMotivo.setBackgroundResource(R.drawable.button_selector_error);
                                // The Handler binds to the looper of the current thread, which is
                                // the UI thread inside this click handler, so the restore runs
                                // where views may be touched.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            viewMotivo.setBackground(backgroundOriginal);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }
                                }, 2000);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        Toast.makeText(activity, activity.getString(R.string.android_necesario_motivo), Toast.LENGTH_LONG).show();
                    } else if (contenedoresSeleccionadosRetirar != null && contenedoresSeleccionadosRetirar.size() > 0) {
                        // The dialog closes at once; saving continues on the worker thread behind
                        // its own progress dialog.
                        retirarContenedoresUbicacion();
                        ocultarTeclado(context);
                        dialogRetirarContUbi.dismiss();
                    } else {
                        Toast.makeText(activity, "Necesario al menos un contenedor para retirar", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the rendered picker view by the component id inside lMotivo. Returns null when no
     * reason component has been built.
     */
    public View getViewComponenteInterfazMotivoPintado() {
        View view = null;
        if (componenteInterfazMotivo != null) {
            view = Utils.getViewFromIdComponenteInterfaz(componenteInterfazMotivo.getIdComponente(), this.lMotivo);
        }
        return view;
    }

    /**
     * Describes the reason picker: a required field titled "Motivo" with speech input, whose items
     * come from the local database list with code 356 in that list's configured order.
     */
    public ComponenteInterfaz getComponenteInterfazMotivo() {
        LinkedList<RowItem> elementos = Database.getImavliRowItemUse(356 + "", ConstantesImavli.getOrder(356), activity);

        ComponenteInterfaz component = new ComponenteInterfaz();

        component.setIdComponente(60652);
        component.setTipo(2);
        component.setElementos(elementos);
        component.setTitulo("Motivo");
        component.setTextoObjetoAsociadoAbajo(false);
        component.setVisible(true);
        component.setObligatorio(true);
        component.setSpeak(true);
        component.setIconMicrofono(Database.nombreIconoCache(20055, activity));
        component.setTypeInputText(1);

        return component;

    }

    /**
     * False before the dialog is built, including when the constructor refused to open it.
     */
    public boolean isShowing() {
        return dialogRetirarContUbi != null && dialogRetirarContUbi.isShowing();
    }

    /**
     * Shows a non-cancelable progress dialog and then, on a new thread, calls
     * Controller.retirarContUbi once per selected container with the area, the container id, the
     * GPS string and the reason. A false result marks an error but the loop continues, so the
     * remaining containers are still attempted. The outcome is then reported on the UI thread.
     */
    public void retirarContenedoresUbicacion() {
        final ProgressDialog progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Guardando...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final PantallaFormulario pantallaFormulario = new PantallaFormularioRetirarContenedorUbi();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityPadre activity = DialogRetirarContUbi.this.activity;
                    if (contenedoresSeleccionadosRetirar != null) {
                        String area = appContext.area();
                        boolean errorAlInsertar = false;
                        for (RowItem item : contenedoresSeleccionadosRetirar) {
                            // The container id is extracted from the item's associated object
                            // string, not taken from its list position.
                            String idAsociado = RowItemType2.extractIdAsociado(item.getObjetoAsociadoString());
                            // Rebuilt for each container from the same stored position, so every
                            // record gets identical coordinates.
                            String gps = new RespuestaLocalizacion(posicionGpsUser).getCoordenadasToSave();
                            boolean ok = Controller.retirarContUbi(activity, area, idAsociado, gps, motivoSelecccionado);
                            if (!ok) {
                                errorAlInsertar = true;
                            }
                        }
                        // Copied into an effectively final local so the UI Runnable can read it.
                        boolean finalErrorAlInsertar = errorAlInsertar;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!finalErrorAlInsertar) {
                                    // The progress dialog closes in both branches; it closes
                                    // before the error message appears, and after the success
                                    // toast is shown.
                                    Utils.mostrarToastTodoOK(activity);
                                    progressDialog.dismiss();
                                } else {
                                    progressDialog.dismiss();
                                    Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), "Error al insertar en local");
                                }
                            }
                        });

                        // Runs on the worker thread right after the UI update is posted, so it may
                        // overlap the result display. It runs even when some inserts failed.
                        pantallaFormulario.sincronizarMovilAServer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The local activity was declared inside the try block, so here activity
                    // refers to the field. An exception closes the progress dialog and shows an
                    // error with an empty message.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Utils.mostrarMensaje(DialogRetirarContUbi.this.activity, activity.getString(R.string.android_error), "");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only sets the window's soft input mode to always hidden.
     */
    public void ocultarTeclado(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Rebuilds the display rows from the selected containers, with title and description in
     * separate fields and the list index as idAsociado, then toggles the empty-state layout and
     * notifies the adapter.
     */
    public void refrescaElementosListaAdapterListadoRetContUbi(LinkedList<RowItemType2> elementosListaRetirarContUbi, LinkedList<RowItem> contenedoresSeleccionadosRetirar, ListadoAdapter adapterListadoRetirarContUbi, LinearLayout noElementosRetirarConUbi) {
        elementosListaRetirarContUbi.clear();
        for (int i = 0; i < contenedoresSeleccionadosRetirar.size(); i++) {
            RowItem element = contenedoresSeleccionadosRetirar.get(i);
            RowItemType2 row = new RowItemType2();
            row.idAsociado = "" + i;
            row.titulo = element.getTitle();
            row.subtitulo = element.getDesc();
            row.iconFileName = element.getIconFileName();
            elementosListaRetirarContUbi.add(row);
        }
        if (elementosListaRetirarContUbi.size() == 0) {
            noElementosRetirarConUbi.setVisibility(View.VISIBLE);
        } else {
            noElementosRetirarConUbi.setVisibility(View.GONE);
        }
        adapterListadoRetirarContUbi.notifyDataSetChanged();
    }

    /**
     * Null items and items already present (by equals) are ignored, but the rows are always
     * rebuilt. With two containers the rows get ids "0" and "1".
     */
    public void anadirContListadoRetContUbi(RowItem item,GcoconT.Gcocon gcocon) {
        if (item!=null && !contenedoresSeleccionadosRetirar.contains(item)) {
            contenedoresSeleccionadosRetirar.add(item);
            mapContenedoresSeleccionadosRetirar.put(item,gcocon);
        }
        elementosListaRetirarContUbi.clear();
        for (int i = 0; i < contenedoresSeleccionadosRetirar.size(); i++) {
            RowItem element = contenedoresSeleccionadosRetirar.get(i);
            RowItemType2 row = new RowItemType2();
            row.idAsociado = "" + i;
            // Unlike the refresh method, this joins title and description into one line: title
            // "C12" with description "Plastico" shows as "C12 - Plastico", with an empty subtitle.
            row.titulo = element.getTitle()+" - "+element.getDesc();
            row.subtitulo = "";
            row.iconFileName = element.getIconFileName();
            elementosListaRetirarContUbi.add(row);
        }
        // The empty-state text stays visible only while no container has been added.
        if (elementosListaRetirarContUbi.size() == 0) {
            noElmentosRetirarConUbi.setVisibility(View.VISIBLE);
        } else {
            noElmentosRetirarConUbi.setVisibility(View.GONE);
        }
        adapterListadoRetirarContUbi.notifyDataSetChanged();
    }

}
