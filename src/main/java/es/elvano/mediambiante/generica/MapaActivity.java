/*
 * Hosts the map screen: it reads its parameters from the launching intent, places a MapFragment in
 * the content area and builds a custom action bar from those parameters. After that it acts as the
 * fragment's listener and mostly forwards work to it: element selection, tag-reader input, popup
 * menus for layers, element types and creation, and launching forms and listings for the
 * highlighted element. It also runs the sync cycle. Server refreshes flag the listing screen for a
 * local refresh, and local refresh requests are queued in preferences per idAsociado and processed
 * one at a time. Several pieces of state outlive the activity: the static crosshair position on
 * MapFragment, MyApp.posInical and many preference keys built from idAsociado. Nearly every method
 * reads the parameter object p, so it must be set in onCreate before anything else runs.
 */
package es.elvano.mediambiante.generica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InvpapT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Linea;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Poligono;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionForm;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocadora;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaPapelera;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaUbi;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeLectorBarcode;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Dialog.DialogRetirarContUbi;
import es.elvano.mediambiante.generica.Dialog.DialogVerificarContUbi;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.Localizacion.ActionBarLocationActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MVP.Mapa.IMapaView;
import es.elvano.mediambiante.generica.MVP.Mapa.MapaPresenter;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.VarsFormCanEdited;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsGPS;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.common.NfcData;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Besides being the activity, the class serves as the map fragment's general listener, the form
 * fragment's listener and the MVP map view. That is why getListenerFormFragment and getMapaView
 * both return this instance.
 */
public class MapaActivity extends ActivityPadreMapaListado implements MapFragment.ListenerGeneral, FormFragment.ListenerFormFragment, IMapaView {

    private static final String TAG = "MapaActivity";
    /**
     * Parameters for the screen, built from the "param" extra in onCreate. Most methods read p
     * without checking for null, so it must hold a value before the fragment or the action bar is
     * created.
     */
    public ParamMapaActivity p;
    /**
     * Request code matched in onActivityResult for a listing screen that returns a location and an
     * element id to highlight.
     */
    final int RETURN_CODE_LISTADO = 1;
    /**
     * The request codes sit just below 65535 because FragmentActivity accepts only codes that fit
     * in the lower 16 bits. Each value must stay distinct, since onActivityResult tells results
     * apart only by this number.
     */
    public static final int REQUEST_CODE_FORM_ACTIVITY_NEW = 65001;
    public static final int REQUEST_CODE_FORM_ACTIVITY_EDIT = 65002;
    /**
     * For example, 65003 and 65005 are checked in separate branches of onActivityResult, so giving
     * them the same value would send photo results for both element kinds down whichever branch is
     * checked first.
     */
    public static final int REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_UBI = 65003; // PARA CAPTURAR UNA NUEVA UBI CON FOTO.
    public static final int REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_PAPE = 65005; // PARA CAPTURAR UNA NUEVA PAPELERA CON FOTO.
    public static final int REQUEST_CODE_ACCION_ABRIR_PANTALLA_FORM = 65004;
    public static final int REQUEST_CODE_ACCION_SELECCIONA_ELEMENTO_LEYENDO_BARCODE = 65006;
    public static final int REQUEST_CODE_FOTO_DIALGO_VERIFICAR_CONT_UBI = 65007;
    public static final int REQUEST_CODE_FORM_ACTIVITY_ACC_UBI_AMPLIACION = 65008;
    /**
     * Request code for speech input. onActivityResult reads the "android.speech.extra.RESULTS"
     * list from its result and appends the best match to the address box.
     */
    public static final int REQUEST_CODE_MICROFONO_DIRECCION = 2;
    /**
     * These numbers are used as item ids in separate popup menus. Values can repeat across menus
     * (hacer foto is 0 for both ubicaciones and papeleras) because each popup only has its own
     * items.
     */
    static final int MENU_FOTOS_UBI_HACER_FOTO = 0;
    static final int MENU_FOTOS_UBI_VER_FOTOS = 1;
    static final int MENU_FOTOS_PAPELERA_HACER_FOTO = 0;
    static final int MENU_FOTOS_PAPELERA_VER_FOTOS = 1;
    static final int MENU_PROPUESTAS_SELECTIVA = 0;
    static final int MENU_PROPUESTAS_ORGANICA = 1;
    View.OnClickListener onclickSubButton3 = null;
    /**
     * Holds the click handler built for action bar button 4 in initActionBarSinBotonAccion. The
     * same object is then set on imageButton4.
     */
    View.OnClickListener onclickSubButton4 = null;
    /**
     * Id of the element currently highlighted on the map, set by the fragment through
     * setIdAsociadoPuntoResaltado. Null means nothing is highlighted. Button actions read it to
     * know which element to return, edit or inspect.
     */
    public String idAsociadoPuntoResaltado = null;
    /**
     * Answers passed to form screens, keyed by field id and stored as JSON strings. The photo
     * menus put the selected row here just before launching a form. Entries are never removed in
     * this class, so later forms receive earlier entries too.
     */
    HashMap<Integer, String> respuestasYaModificadas = new HashMap<>();
    /**
     * Last camera target and street name reported through haCambiadoCamara. The Next button reads
     * them at click time, and onResume compares the position with MyApp.posInical.
     */
    FCCLatLng locationFragment;
    String viaFragment;
    MapaPresenter presenter;
    MapFragment fragment;
    ImageButton imageButton4;
    /**
     * Armed by the first back press that reaches the final branch of onBackPressed. While it is
     * true, the next back press leaves the screen. A delayed task clears it after 30 s, and
     * onResume clears it too.
     */
    boolean intentoSalir = false;
    /**
     * GPS state when the activity was created. onBackPressed compares it with the current state so
     * it can warn the user if GPS was switched on during the visit.
     */
    boolean gpsEnabledInitActivity = false;
    /**
     * Latest element list delivered by cargarItems or a local refresh. getPuntoByIdAsociado
     * searches it, so it is empty until the first load completes.
     */
    LinkedList<RowItemType2> puntos;
    public DialogRetirarContUbi dialogRetirarContUbi = null;
    public DialogVerificarContUbi dialogVerificarContUbi = null;
    VarsFormCanEdited varsForm = new VarsFormCanEdited();
    /**
     * The auto-refresh worker. A null value is the stop signal the worker's loop polls, so
     * clearing this field is how interruptThreadAutorefresco ends the loop.
     */
    Thread threadAutorefresco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateBegin and onCreateEnd bracket all the setup below and must stay paired, with
        // onCreateEnd as the last call.
        super.onCreateBegin();

        // Obtener parametros desde pantalla listado.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The parameters arrive as a JSON string under "param". When the extra is missing, p
            // keeps its previous value, which is null on a fresh instance.
            String json = extras.getString("param", null);
            if (json != null) {
                p = Utils.getGsonBugCorregido().fromJson(json, ParamMapaActivity.class);
            }
        }

        // Restaurar la posicion de la cruceta si hay estado guardado.
        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes, so after a rotation the
            // crosshair stays where the user left it instead of jumping back to p.location.
            String pos = savedInstanceState.getString("MapFragment.posCrucetaActual");
            if (pos != null) {
                MapFragment.posCrucetaActual = Utils.getGsonBugCorregido().fromJson(pos, FCCLatLng.class);
            } else {
                MapFragment.posCrucetaActual = null;
            }
        } else {
            // On a fresh start the crosshair begins at the location the caller passed in.
            MapFragment.posCrucetaActual = p.location;
        }

        // ActionBar
        if (p.botonNextVisible)
            initActionBar();
        else
            initActionBarSinBotonAccion();

        // The GPS state is recorded once here. If GPS is off, the alert is shown on
        // MyApp.activityActual rather than on this instance.
        gpsEnabledInitActivity = UtilsGPS.isGPSEnabled(this);
        if (!gpsEnabledInitActivity)
            UtilsGPS.buildAlertMessageNoGps(MyApp.activityActual);

        // Seeds locationFragment, viaFragment and MyApp.posInical with the starting crosshair
        // before the fragment reports its first camera move. Without this, the Next button and
        // onResume could see a null position.
        haCambiadoCamara(MapFragment.posCrucetaActual, null);

        // The presenter receives this activity as its IMapaView.
        presenter = new MapaPresenter((IMapaView) this);

        // Para limpiar los refrescosLocales
        if (p != null)
            AppPreferenceManager.vaciaListaRefrescosLocal(this, p.idAsociado);

        // Por defecto se desactivan todos los tipos de RowItemType2 que van a salir en el mapa
        desactivarTodosTiposRowItem2();
        // desactivarTodosTiposRowItem2 has just set every possible type to false, so the type
        // filter starts empty and the user turns types back on in openMenuTiposRowItem2. The WMS
        // layers, by contrast, keep their saved on/off states.
        LinkedList<Capa> capas = getCapasActivas();

        // The fragment replaces everything in android.R.id.content. The transaction is committed
        // asynchronously, so the fragment's views are not ready as soon as commit returns, and the
        // fragment field itself is set before they exist.
        fragment = MapFragment.newInstance(capas, p.location, p.mostrarCruceta, p.mostrarDireccion, p.mostrarBarraBotonesAccion, p, p.posiblesTiposRowItem2);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(android.R.id.content, fragment);
        ft.commit();

        // The optional startup refresh passes a listener that does nothing. Its results reach the
        // map only through the local refresh that refrescarFromServer flags when it finishes.
        if (p != null && p.refrescarFromServerOnCreate) {
            refrescarFromServer(new DatabaseThread.ChargeListener() {
                @Override
                public void setRowItemsType2(LinkedList<RowItemType2> puntos) {
                }
            });
        }

        if (p != null)
            new MyLog(MapaActivity.class.getSimpleName(), "onCreate " + p.titulo);
        else
            new MyLog(MapaActivity.class.getSimpleName(), "onCreate");

        // Closes the setup opened by onCreateBegin.
        super.onCreateEnd();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Passes the permission result to every attached fragment, so requests started from inside
        // MapFragment get their answer even though the activity receives the callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void initActionBar() {
        // Enable Custom ActionBar.
        ActionBar actionBar = this.getSupportActionBar();
        // The default icon and title are hidden so the inflated layout can fill the whole bar.
        actionBar.setDisplayShowHomeEnabled(false); //hiding the app icon in actionbar
        actionBar.setDisplayShowCustomEnabled(true); //enable custom view
        actionBar.setDisplayShowTitleEnabled(false); //hide regular title

        // Inflate your custom layout, also creates the view for your menu icons..
        View viewActionBar = getLayoutInflater().inflate(R.layout.action_bar_view_mapa, null);

        // Set layout params to match_parent to ensure the width is maximised
        viewActionBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        // The custom view's parent is the AppCompat Toolbar. Setting its content insets to zero
        // removes the empty margins on both sides of the custom view.
        actionBar.setCustomView(viewActionBar);
        ((Toolbar) viewActionBar.getParent()).setContentInsetsAbsolute(0, 0);

        // Button onClick
        ImageButton b = viewActionBar.findViewById(R.id.button_next);

        // The click handler reads locationFragment, viaFragment and the fragment's in-progress
        // polygon and polyline when it runs, not when it is built. It therefore always returns the
        // latest camera position and the geometry being drawn.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNext(locationFragment, viaFragment,
                        fragment.polygonCreando,
                        fragment.polylineCreando);
            }
        });
        b.setVisibility(View.VISIBLE);

        // The horizontal scroll view in the bar is animated with the shared helper as soon as the
        // bar is built.
        View hsv = viewActionBar.findViewById(R.id.horizontalScrollView);

        Utils.startAnimation(hsv);

        // Update the title.
        getSupportActionBar().setTitle("Mapa");
    }

    //
    public void initActionBarSinBotonAccion() {
        // Enable Custom ActionBar.
        ActionBar actionBar = this.getSupportActionBar();
        // This variant of the bar shows a title, an icon and up to three configurable buttons
        // taken from p, instead of the Next button.
        actionBar.setDisplayShowHomeEnabled(false); //hiding the app icon in actionbar
        actionBar.setDisplayShowCustomEnabled(true); //enable custom view
        actionBar.setDisplayShowTitleEnabled(false); //hide regular title

        // Inflate your custom layout, also creates the view for your menu icons..
        View viewActionBar = getLayoutInflater().inflate(R.layout.action_bar_view_menu, null);

        // Set layout params to match_parent to ensure the width is maximised
        viewActionBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        // The custom view is attached before its children are looked up through getCustomView
        // below. Those lookups would find nothing if the order were reversed.
        actionBar.setCustomView(viewActionBar);

        //Que no deje blanco a los lados.
        ((Toolbar) viewActionBar.getParent()).setContentInsetsAbsolute(0, 0);

        // TITULO
        TextView textViewTitulo = this.getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo);
        // The title comes from the parameters, and the back button in this layout is always
        // hidden.
        textViewTitulo.setText(p.titulo);

        // BOTON BACK.
        ImageButton imageButtonBack = this.getSupportActionBar().getCustomView().findViewById(R.id.imageButton);
        imageButtonBack.setVisibility(View.GONE);

        // ICONO
        Utils.setImageFromFileOrDefault(this, (ImageView) this.getSupportActionBar().getCustomView().findViewById(R.id.imageTitle), p.icono, R.mipmap.ic_launcher, false);

        // BOTON 2.
        ImageButton imageButton2 = this.getSupportActionBar().getCustomView().findViewById(R.id.imageButton4);
        // Button 2 only does something for two values of accionClick. With 3 it returns the
        // highlighted element to the caller. With 1 it opens the listing screen. Any other value
        // shows the button but ignores clicks.
        if (p.boton2 != null) {
            imageButton2.setVisibility(View.VISIBLE);
            imageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int accion = p.boton2.accionClick;

                    // Returns through the launching intent itself. "-1" is stored when nothing is
                    // highlighted, the same sentinel that onActivityResult checks before
                    // highlighting an element on return.
                    if (accion == 3) {
                        // Devolver al listado el elemento resaltado.
                        Intent intent = getIntent();

                        if (getIdAsociadoPuntoResaltado() != null) // Para que se seleccione el punto que deseamos
                            intent.putExtra("resaltarElementoIdAsociado", getIdAsociadoPuntoResaltado());
                        else
                            intent.putExtra("resaltarElementoIdAsociado", "-1");

                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (accion == 1) {

                        // Accion en el que le pasamos la informacion del punto seleccionados al listado
                        LinkedList<IdentificadorValor> extrasBotones = new LinkedList<>();
                        // Each extra is serialised to JSON under a fixed name: which button
                        // invoked the screen, the invoking map's state from
                        // getInfoPantallaInvocadora, and the listing invocation details.
                        if (MapaActivity.this.p.boton2 != null) {
                            extrasBotones.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(MapaActivity.this.p.boton2.getInfoBotonInvocador())));
                        }

                        InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
                        extrasBotones.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));

                        if (MapaActivity.this.p != null) {
                            extrasBotones.add(new IdentificadorValor("infoPantallaInvocacionListOMap", Utils.getGsonBugCorregido().toJson(MapaActivity.this.p.getInforPantallaInvocacionListado())));
                        }


                        // Lanzar la pantalla
                        LanzadorPantallas.pantallaListado(MapaActivity.this, MapaActivity.this.p.getPantallaListado(), 4, 1, idAsociadoPuntoResaltado, appContext.area(), false, null, new LanzadorPantallas.ListenerStartActivityForResult() {
                            @Override
                            public void lanza(Intent intent, int requestCode) {
                                // LanzadorPantallas builds the intent and chooses the request
                                // code. This callback only logs the target screen class and starts
                                // the activity for a result.
                                if (MapaActivity.this.p.getPantallaListado() != null) {
                                    Log.i(TAG, "lanza: " + MapaActivity.this.p.getPantallaListado().getClass().getSimpleName());
                                }
                                startActivityForResult(intent, requestCode);
                            }
                        }, false, p.extras, extrasBotones);
                    }
                }
            });

            // Loads the icon from a file, falling back to the launcher icon when no file is
            // configured.
            Utils.setImageFromFileOrDefault(this, imageButton2, p.boton2.icono, R.mipmap.ic_launcher, false);
        } else {
            imageButton2.setVisibility(View.GONE);
        }


        // BOTON 3
        ImageButton imageButton3 = this.getSupportActionBar().getCustomView().findViewById(R.id.imageButton3);
        // Button 3 shows its configured icon, or a map icon by default. When it has no custom icon
        // and accionClick is 0, it is drawn disabled with its disabled icon.
        if (p.boton3 != null) {
            imageButton3.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(this, imageButton3, p.boton3.icono, R.mipmap.ic_map_white_24dp, false);
            if (p.boton3.icono == null || p.boton3.icono.length() == 0) {
                if (p.boton3.accionClick == 0)
                    disableImageButton(this, imageButton3, p.boton3);
            }
        } else {
            imageButton3.setVisibility(View.GONE);
        }


        // BOTON 4
        imageButton4 = this.getSupportActionBar().getCustomView().findViewById(R.id.imageButton2);//boton 4
        // Button 4 only acts when accionClick is 4, where it opens the edit form for the
        // highlighted element.
        if (p.boton4 != null) {
            imageButton4.setVisibility(View.VISIBLE);
            onclickSubButton4 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int accion = p.boton4.accionClick;

                    // The form definition is built on a worker thread, and only the launch is
                    // posted back to the UI thread.
                    if (accion == 4) {
                        // Dentro de un hilo para que genere poco lag al presionar el boton.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Pantalla.newInstance picks the form from a code derived from the
                                // highlighted element's id. If the form's listings are not
                                // available, ExcepcionFaltanListados is caught below and shown as
                                // an error dialog.
                                try {
                                    // ABRIR LA PANTALLA.
                                    PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoPuntoResaltado));

                                    // Accion en el que le pasamos la informacion del punto seleccionados al formulario
                                    LinkedList<IdentificadorValor> extrasBotones = new LinkedList<>();
                                    if (p.boton4 != null) {
                                        extrasBotones.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(p.boton4.getInfoBotonInvocador())));
                                    }

                                    InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
                                    extrasBotones.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));


                                    // The form invocation info records which form is being opened
                                    // and is sent along with the other button extras.
                                    InfoPantallaInvocacionForm infoPantallaInvocacionForm = new InfoPantallaInvocacionForm();
                                    infoPantallaInvocacionForm.setPantalla(pantallaFormulario);
                                    if (MapaActivity.this.p != null) {
                                        extrasBotones.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(infoPantallaInvocacionForm)));
                                    }

                                    // Inside this runnable, p from here on names this local
                                    // PantallaForm, not the map parameters. That is why the map
                                    // parameters are reached through MapaActivity.this.p just
                                    // above.
                                    final PantallaForm p = pantallaFormulario.getPantallaForm(MapaActivity.this, null, extrasBotones);

                                    // The form is set not to reset after sending and to use
                                    // MyApp's initial position, which haCambiadoCamara keeps equal
                                    // to the last camera position.
                                    p.setReiniciarFormAlEnviar(false);
                                    p.setTenerEnCuentaMyAppPosInicial(true);

                                    // Lanzar en el UI Thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Launches with REQUEST_CODE_FORM_ACTIVITY_EDIT. The
                                            // highlighted id is passed twice, and the shared
                                            // respuestasYaModificadas map is handed over as
                                            // pre-filled answers.
                                            LanzadorPantallas.pantallaFormActivity(MapaActivity.this, p, idAsociadoPuntoResaltado, respuestasYaModificadas,
                                                    REQUEST_CODE_FORM_ACTIVITY_EDIT, idAsociadoPuntoResaltado);
                                        }
                                    });
                                } catch (final ExcepcionFaltanListados e) {
                                    e.printStackTrace();

                                    // Lanzar en el UI Thread
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows the exception's own message on the UI thread,
                                            // because dialogs cannot be shown from the worker
                                            // thread.
                                            Utils.mostrarMensaje(MapaActivity.this, getString(R.string.android_error), e.getMensaje());
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
            };

            Utils.setImageFromFileOrDefault(this, imageButton4, p.boton4.icono, R.mipmap.ic_launcher, false);


            // The listener is kept in onclickSubButton4 and also attached to the view.
            imageButton4.setOnClickListener(onclickSubButton4);
        } else {
            // Without a button 4 definition, the view is hidden and no listener is set.
            imageButton4.setVisibility(View.GONE);
        }

        // Sets the bar title from the parameters, even though the custom view already shows it in
        // textViewTitulo.
        getSupportActionBar().setTitle(p.titulo);
    }

    /**
     * Disabling covers clicks, focus and the enabled flag, and swaps in the disabled icon or its
     * default. A null view is ignored, but for a non-null view b must be non-null because its icon
     * fields are read.
     */
    public static void disableImageButton(Activity a, ImageButton imageButton, Boton b) {
        if (imageButton != null) {
            imageButton.setClickable(false);
            imageButton.setFocusable(false);
            imageButton.setEnabled(false);
            Utils.setImageFromFileOrDefault(a, imageButton, b.iconoDisable, b.iconoDisableDefault, false);

        }
    }

    /**
     * The mirror of disableImageButton: it restores clicks, focus and the enabled flag and shows
     * the normal icon or its default.
     */
    public static void enableImageButton(Activity a, ImageButton imageButton, Boton b) {
        if (imageButton != null) {
            imageButton.setClickable(true);
            imageButton.setFocusable(true);
            imageButton.setEnabled(true);
            Utils.setImageFromFileOrDefault(a, imageButton, b.icono, b.iconoDefault, false);
        }
    }

    @Override
    public boolean esperaNFC() {
        // Every espera method reads the same preference, "<idAsociado>_selecciona_leyendo_tag",
        // which defaults to "0", and gates it with a parameter flag. With idAsociado 7 the key is
        // "7_selecciona_leyendo_tag". Here the answer is true only for "3", "6" or "4".
        if (getParametrosMapa() != null && getParametrosMapa().esperaNFCMapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("3") || valor.equalsIgnoreCase("6") || valor.equalsIgnoreCase("4"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaRFID() {
        // "4" is accepted both here and in esperaNFC, so one stored value can make both input
        // kinds active at once.
        if (getParametrosMapa() != null && getParametrosMapa().esperaRFIDMapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("1") || valor.equalsIgnoreCase("4"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaRfidMobaBtr2() {
        // Accepts "16" or "17", and only when the matching map flag is set.
        if (getParametrosMapa() != null && getParametrosMapa().esperaRFIDMobaBtr2Mapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("16") || valor.equalsIgnoreCase("17"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaUHF() {
        // Only "7" is accepted.
        if (getParametrosMapa() != null && getParametrosMapa().esperaUHFMapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("7"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaRfid125Mini() {
        // Accepts "8" or "10".
        if (getParametrosMapa() != null && getParametrosMapa().esperaRfid125MiniMapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("8") || valor.equalsIgnoreCase("10"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaRfid125Chafon() {
        // Accepts "12" or "14".
        if (getParametrosMapa() != null && getParametrosMapa().esperaRfid125ChafonMapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("12") || valor.equalsIgnoreCase("14"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaRfid134Chafon() {
        // Accepts "13" or "15".
        if (getParametrosMapa() != null && getParametrosMapa().esperaRfid134ChafonMapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("13") || valor.equalsIgnoreCase("15"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaBasculaDxn60() {
        // Only "11" is accepted.
        if (getParametrosMapa() != null && getParametrosMapa().esperaBasculaDxn60Mapa == true) {
            String valor = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valor != null && (valor.equalsIgnoreCase("11"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaRfidItos() {

        // Only "21" is accepted. Unlike the other checks, the flag is read without comparing it to
        // true, but it behaves the same.
        if (getParametrosMapa() != null && getParametrosMapa().esperaRFIDItos) {
            String valueStringGeneric = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valueStringGeneric != null && valueStringGeneric.equalsIgnoreCase("21")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaUHFXminnov() {
        // Only "22" is accepted.
        if (getParametrosMapa() != null && getParametrosMapa().esperaUHFXminnovMapa) {
            String valueStringGeneric = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valueStringGeneric != null && valueStringGeneric.equalsIgnoreCase("22")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean esperaBaronA8R5R20() {
        // Only "23" is accepted. A stored "0", or a key never written, makes every espera method
        // return false.
        if (getParametrosMapa() != null && getParametrosMapa().esperaBaronA8R5R20Mapa) {
            String valueStringGeneric = AppPreferenceManager.getValueStringGeneric(this, getParametrosMapa().idAsociado + "_selecciona_leyendo_tag", "0");
            if (valueStringGeneric != null && valueStringGeneric.equalsIgnoreCase("23")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void refrescaNfc(NfcData data) {
        // The base class handles the NfcData first. Then the object is logged and only its tag
        // string is sent to the map through the String overload.
        super.refrescaNfc(data);
        LogKt.logInfo(TAG, data);
        refrescaNfc(data.getTag());
    }

    @Override
    public void refrescaNfc(String tag) {

        // Each refresca method forwards the value to the fragment only when it exists, so reads
        // that arrive before onCreate builds the fragment are dropped.
        if (fragment != null)
            fragment.refrescaNfc(tag);
    }

    @Override
    public void refrescaRfid(String tag) {

        if (fragment != null)
            fragment.refrescaRfid(tag);
    }

    @Override
    public void refrescaUhf(String tag) {

        if (fragment != null)
            fragment.refrescaUhf(tag);
    }

    @Override
    public void refrescaRfid125Mini(String tag) {
        // The second argument is true only when the parameters expect this reader. Of the four
        // flags after it, exactly one is true, and its position identifies the caller: third for
        // refrescaRfid125Mini, fourth for refrescaRfid125Chafon, fifth for refrescaRfid134Chafon
        // and last for refrescaRfidMobaBtr2.
        if (fragment != null)
            fragment.refrescaRfid(tag, (p != null && (p.esperaRfid125MiniMapa) == true), true, false, false, false);
    }

    @Override
    public void refrescaRfidMobaBtr2(String tag) {

        // Same call shape as refrescaRfid125Mini, with only the last flag set.
        if (fragment != null)
            fragment.refrescaRfid(tag, (p != null && (p.esperaRFIDMobaBtr2Mapa) == true), false, false, false, true);
    }

    @Override
    public void refrescaRfid125Chafon(String tag) {
        if (fragment != null) {

            LinkedList<String> listaPatronTag = new LinkedList<>();
            // The expected-reader flag is computed from the parameters, and the fourth flag marks
            // the call as coming from this method.
            boolean esCodigoChafon = (p != null && (p.esperaRfid125ChafonMapa) == true);
            fragment.refrescaRfid(tag, esCodigoChafon, false, true, false, false);
        }
    }

    @Override
    public void refrescaRfid134Chafon(String tag) {
        if (fragment != null) {
            // Only the fifth flag is set, which identifies this caller.
            fragment.refrescaRfid(tag, (p != null && (p.esperaRfid134ChafonMapa) == true), false, false, true, false);
        }
    }

    @Override
    public void refrescaBasculaDxn60(String peso) {
        if (fragment != null) {
            // The scale reading is forwarded as received, still as a String.
            fragment.refrescaBasculaDxn60(peso);
        }
    }

    @Override
    public void refrescaItos(String tag) {

        if (fragment != null)
            fragment.refrescaItos(tag);

    }

    @Override
    public void refrescaUhfXminnov(String tag, String rssi) {
        if (fragment != null)
            fragment.refrescaUHFXminnov(tag, rssi);
    }

    @Override
    public void refrescaBaronA8R5R20(String tag) {
        if (fragment != null)
            fragment.refrescaBaronA8R5R20(tag);
    }


    @Override
    public void onBackPressed() { //Este método es llamado cada vez que se pulsa el botón físico Back del dispositivo

        // Each press undoes only one state, and the first condition that matches wins. The order
        // runs: expansion proposal view, right menu, extra fields panel, point-adding mode,
        // modification bar, address search, selected element, confirmed exit, altaU bar, and
        // finally arming the exit.
        if (fragment.isVisiblePropuestaAmpliacion()) {
            fragment.ocultarVistaPropuestaAmpliacion();
        } else if (fragment.isOpenMenuDer()) {
            fragment.closeMenuDer();
        } else if (fragment.isVisibleRestoCampos()) {
            fragment.ocultarFragmentRestoCampos();
        } else if (fragment.habilitadoAnadirPunto) {
            // Leaves adding and modification modes by simulating a press on the fragment's exit
            // button, so the same cleanup runs as for a tap.
            if (fragment.ibBarraAltaSalir != null)
                fragment.ibBarraAltaSalir.performClick();
        } else if (fragment.isVisibleBarraModificacion()) {
            if (fragment.ibBarraModificacionSalir != null)
                fragment.ibBarraModificacionSalir.performClick();
        }
        // Tampoco puede hacer haciaAtras si se esta realizando el menu de BarraBuscarDireccion
        else if (fragment.isVisibleBarraBuscarDireccion()) {
            fragment.ocultarBarraBuscarDireccion();
        } else if (fragment.hayPuntoSeleccionado()) {
            fragment.deselecionarPuntoSelecciondo();
        } else if (intentoSalir) {

            // Exit is confirmed. GPS is checked again to see whether the user switched it on while
            // on this screen.
            boolean gpsEnabled = UtilsGPS.isGPSEnabled(this);

            if (!gpsEnabledInitActivity && gpsEnabled) {
                // The alert only delays the exit: both of its callbacks call the superclass back
                // handler, so the screen closes whatever the user picks.
                UtilsGPS.buildAlertMessageGpsChange(this, new UtilsGPS.AlertGpsChangeListener() {
                    @Override
                    public void openConfig() {
                        //Vuelve para atrás.
                        MapaActivity.super.onBackPressed();
                    }

                    @Override
                    public void cancel() {
                        MapaActivity.super.onBackPressed();
                    }
                });
            } else {
                // Exit goes through the superclass handler directly, skipping the chain above.
                super.onBackPressed();
            }

        } else if (fragment.isVisibleBarraAltaU()) {
            // This check comes after the exit check, so when intentoSalir is already true and the
            // altaU bar is open, back leaves the screen instead of closing the bar.
            fragment.ocultarBarraAltaU(true, true, true, new MapFragment.OcultarBarraAltaUListener() {
                @Override
                public void haFinalizado() {
                }
            });
        } else {

            // First step of the double-press exit. The flag is armed and a toast asks for another
            // press.
            intentoSalir = true;
            //Borro el intento de salir luego de unos segundos:
            Toast.makeText(this, getString(R.string.android_pulse_otra_vez_salir_mapa), Toast.LENGTH_SHORT).show();

            // The window lasts 30000 ms, that is 30 s. A press after that arms the flag again
            // instead of leaving.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    intentoSalir = false;
                }
            }, 30000);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen always cancels a pending exit confirmation.
        intentoSalir = false;

        // Comprobar si la localización ha cambiado.

        // En el caso de que el usuario cambie la localización, restaurar la posición inicial.
        if (MyApp.posInical != null && locationFragment != null) {
            // haCambiadoCamara sets locationFragment and MyApp.posInical together. The two differ
            // only if MyApp.posInical was reassigned outside this class, and in that case the
            // camera follows the new position.
            if (locationFragment.getLatitude() != MyApp.posInical.getLatitude() ||
                    locationFragment.getLongitude() != MyApp.posInical.getLongitude()) {
                fragment.moveCamera(MyApp.posInical);
            }
        }

        // The key joins area, a fixed text and idAsociado, for example
        // "A_pre_app_configuracion_campo_7_refresco_automatico" for area "A" and id 7. Its value
        // is either "desactivado" or a whole number of seconds.
        String key_refresco_auto = appContext.area() + "_pre_app_configuracion_campo_" + getParametrosMapa().idAsociado + "_refresco_automatico";
        String refrescoAutomatico = AppPreferenceManager.getPreAppConfiguracionCampo(this, key_refresco_auto, "desactivado");
        if (refrescoAutomatico.equalsIgnoreCase("desactivado")) {
            interruptThreadAutorefresco();
        } else {
            // Any value other than "desactivado" is parsed as seconds. For example, "60" makes the
            // worker refresh every 60000 ms.
            lanzaHiloAutorefresco(Long.parseLong(refrescoAutomatico));
        }
    }

    //
    public void lanzaHiloAutorefresco(final long segundos) {
        try {
            // Any previous worker is interrupted first, so only one auto-refresh loop runs at a
            // time.
            interruptThreadAutorefresco();

            threadAutorefresco = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean seguir = true;
                    // The loop ends when threadAutorefresco is set to null, when the sleep is
                    // interrupted, or when the activity is no longer in the foreground after a
                    // cycle.
                    while (!isInterruptThreadAutorefresco() && seguir) {
                        try {
                            // The interval is in seconds and is converted to milliseconds here. An
                            // interrupt that lands while the refresh is being posted is raised at
                            // the next sleep.
                            Thread.sleep(segundos * 1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The refresh itself runs on the UI thread because it touches
                                    // the listing screen and the fragment. Its listener is empty,
                                    // since drawing happens through the local refresh it flags.
                                    refrescarFromServer(new DatabaseThread.ChargeListener() {
                                        @Override
                                        public void setRowItemsType2(LinkedList<RowItemType2> puntos) {

                                        }
                                    });
                                }
                            });

                            // The foreground check comes after the post, so the cycle in which the
                            // screen went to the background still queues one last refresh.
                            if (estaActivityPrimerPlano() == false) {
                                seguir = false;
                            }
                        } catch (InterruptedException e) {
                            seguir = false;
                        }
                    }
                }
            });
            threadAutorefresco.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //
    public void interruptThreadAutorefresco() {
        // Interrupts the sleep and clears the field. Clearing the field also satisfies
        // isInterruptThreadAutorefresco, so the loop stops even if the interrupt lands between
        // sleeps.
        if (threadAutorefresco != null) {
            threadAutorefresco.interrupt();
            threadAutorefresco = null;
        }
    }

    //
    public boolean isInterruptThreadAutorefresco() {
        // Reports the stop signal stored in the field, not the worker thread's own interrupted
        // flag.
        return threadAutorefresco == null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each configured item adds itself to the menu. A null or empty list leaves the menu
        // empty, and true is returned either way so the menu is still shown.
        if (p.itemsOptionsMenu != null && (p != null && p.itemsOptionsMenu != null && p.itemsOptionsMenu.size() == 0) == false) {
            for (int i = 0; i < p.itemsOptionsMenu.size(); i++) {
                ItemOptionsMenu it = p.itemsOptionsMenu.get(i);
                it.addToMenu(menu, this);
            }
        }
        return true;
    }

    //
    public void refrescaCapasMapaSegunPreferences() {

        // Layer visibility is read again from preferences each time, and the WMS layers are
        // repainted only once the fragment exists.
        LinkedList<Capa> capas = getCapasActivas();

        if (fragment != null) {
            fragment.setCapas(capas);
            fragment.pintaCapasWMS();
        }
    }

    //
    public LinkedList<Capa> getCapasActivas() {
        LinkedList<Capa> capasActivas = new LinkedList<>();

        // Keeps a layer when its own preference key is true, using the layer's default when the
        // key was never written. A null layer list gives an empty result.
        if (p.capas != null) {
            for (int i = 0; i < p.capas.size(); i++) {
                Capa c = p.capas.get(i);

                String key = c.getCadenaPreference();
                Boolean activado = AppPreferenceManager.isValueBooleanGeneric(this, key, c.isActivadaPorDefecto());
                if (activado != null && activado == true)
                    capasActivas.add(c);
            }
        }

        return capasActivas;
    }

    //
    public static LinkedList<Integer> getTiposRowItemActivados(Context context, LinkedList<Integer> elementosPosiblesRowItem) {
        // Keeps each possible type whose "rowitem2_tipo_<type>" preference is true, defaulting to
        // true. For example, type 5 is read from "rowitem2_tipo_5". A null input gives an empty
        // list.
        LinkedList<Integer> listaDevolver = new LinkedList<>();

        if (elementosPosiblesRowItem != null) {
            for (int i = 0; i < elementosPosiblesRowItem.size(); i++) {
                Integer tipoRowItemType2 = elementosPosiblesRowItem.get(i);

                String key = "rowitem2_tipo_" + tipoRowItemType2;
                Boolean activado = AppPreferenceManager.isValueBooleanGeneric(context, key, true);
                if (activado != null && activado == true)
                    listaDevolver.add(tipoRowItemType2);
            }
        }

        return listaDevolver;
    }

    //
    public static boolean isActivadoRowItem(int tipoRowItem, Context context, LinkedList<Integer> elementosPosiblesRowItem, LinkedList<Integer> elementosActivosRowItem) {
        // A type counts as active when it appears in the active list. The search stops at the
        // first match.
        boolean isActivado = false;
        if (elementosActivosRowItem != null) {
            for (int i = 0; i < elementosActivosRowItem.size() && isActivado == false; i++) {
                int tipoRowItemActivado = elementosActivosRowItem.get(i);
                if (tipoRowItemActivado == tipoRowItem)
                    isActivado = true;
            }
        }

        // When no types are declared as possible, every type counts as active. For example,
        // possible [2, 3] with active [3] gives true for 3 and false for 2, while an empty
        // possible list gives true for any type.
        if (elementosPosiblesRowItem == null || elementosPosiblesRowItem.size() == 0) {
            isActivado = true;
        }

        return isActivado;
    }

    //
    public void activarTodosTiposRowItem2() {

        // Writes true to the preference of every possible type, using the same key format that
        // getTiposRowItemActivados reads.
        if (p.posiblesTiposRowItem2 != null) {
            Iterator<Integer> iterator = p.posiblesTiposRowItem2.iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                AppPreferenceManager.setValueBooleanGeneric(this, "rowitem2_tipo_" + integer, true);
            }
        }
    }

    //
    public void desactivarTodosTiposRowItem2() {

        // Writes false for every possible type. onCreate calls it before creating the fragment.
        if (p.posiblesTiposRowItem2 != null) {
            Iterator<Integer> iterator = p.posiblesTiposRowItem2.iterator();
            while (iterator.hasNext()) {
                Integer integer = iterator.next();
                AppPreferenceManager.setValueBooleanGeneric(this, "rowitem2_tipo_" + integer, false);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the crosshair as JSON, or null when it is not set. onCreate reads it back under
        // the same key.
        savedInstanceState.putString("MapFragment.posCrucetaActual", MapFragment.posCrucetaActual != null ? Utils.getGsonBugCorregido().toJson(MapFragment.posCrucetaActual) : null);
        super.onSaveInstanceState(savedInstanceState);
    }

    public void onClickNext(FCCLatLng location, String nombreVia, Polygon polygon, Polyline polyline) {
        Intent intentRespuesta = getIntent();

        Bundle extras = getIntent().getExtras();
        // The location is sent as JSON, or as a null extra when there is none, together with
        // p.idAsociado and the street name.
        String locationJson = location != null ? Utils.getGsonBugCorregido().toJson(location) : null;

        intentRespuesta.putExtra("location", locationJson);
        intentRespuesta.putExtra("idAsociado", p.idAsociado);
        intentRespuesta.putExtra("nombreVia", nombreVia);

        // The outline comes from the polygon or, failing that, the polyline being drawn in the
        // fragment.
        List listLatLng = null;
        if (polygon != null) listLatLng = polygon.getPoints();
        else if (polyline != null) listLatLng = polyline.getPoints();

        RespuestaLocalizacion r = null;

        // A polygon takes priority over a polyline. With neither, the answer is a single point
        // built from the camera location.
        if (polygon != null) {
            r = new RespuestaLocalizacion();
            Poligono poli = new Poligono(listLatLng);
            Geometria g = new Geometria(poli);
            r.setGeometria(g);
        } else if (polyline != null) {
            r = new RespuestaLocalizacion();
            Linea poli = new Linea(listLatLng);
            Geometria g = new Geometria(poli);
            r.setGeometria(g);
        } else if (polyline != null) {
            r = new RespuestaLocalizacion();
            Linea poli = new Linea(listLatLng);
            Geometria g = new Geometria(poli);
            r.setGeometria(g);
        } else {
            r = new RespuestaLocalizacion(location);
        }
        // The answer is attached before validation, but it is only delivered when the activity
        // finishes with RESULT_OK.
        intentRespuesta.putExtra("respuestaLocalizacion", Utils.getGsonBugCorregido().toJson(r));

        // The geometry must be one of the kinds the caller allowed through the p.devolver flags.
        // Otherwise a long toast explains why, and the screen stays open for another try.
        if (r.isValidDevolver(
                p.devolverPunto, p.devolverPoligono, p.devolverPolilinea,
                p.devolverMultipoligono, p.devolverMultilinea, p.devolverMultipunto)) {
            setResult(Activity.RESULT_OK, intentRespuesta);
            finish();
        } else {
            Toast.makeText(this, r.getErrorNotValid(this,
                            p.devolverPunto, p.devolverPoligono, p.devolverPolilinea,
                            p.devolverMultipoligono, p.devolverMultilinea, p.devolverMultipunto),
                    Toast.LENGTH_LONG).show();
        }
    }

    public void onClickCancel(FCCLatLng location) {
        Intent intentRespuesta = getIntent();

        Bundle extras = getIntent().getExtras();
        String locationJson = location != null ? Utils.getGsonBugCorregido().toJson(location) : null;

        intentRespuesta.putExtra("location", locationJson);
        // Unlike onClickNext, idAsociado here is read from the launching extras as an int, with 0
        // when the extras or the key are missing.
        intentRespuesta.putExtra("idAsociado", extras != null ? extras.getInt("idAsociado", 0) : 0);

        // The caller receives RESULT_CANCELED along with the current location.
        setResult(Activity.RESULT_CANCELED, intentRespuesta);
        finish();
    }


    //LISTENERS GENERALES

    // Se llama cuando cambia la camara del mapa. Guarda localizacion y via.
    @Override
    public void haCambiadoCamara(FCCLatLng location, String nombreVia) {
        // The fragment calls this on every camera move. MyApp.posInical follows it, and onPause
        // saves that value as the last map position.
        this.locationFragment = location;
        this.viaFragment = nombreVia;

        MyApp.posInical = location;
    }


    @Override
    public ParamMapaActivity getParametrosMapa() {
        // Returns the parameter object p, which is null only until onCreate parses it.
        return p;
    }


    //
    @Override
    public void cargarItems() {
        // Without a listing screen in the parameters nothing is loaded and the map stays empty.
        final PantallaListado pantalla = p.getPantallaListado();

        if (pantalla != null) {
            LinkedList<IdentificadorValor> parametrosExtra = new LinkedList<>();
            InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
            parametrosExtra.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));

            pantalla.cargarItems(new DatabaseThread.ChargeListener() {
                @Override
                public void setRowItemsType2(LinkedList<RowItemType2> p) {

                    // Inside this callback, p is the delivered list. The map parameters are
                    // reached through MapaActivity.this.p.
                    puntos = p;
                    // The element highlighted at run time takes precedence over the one requested
                    // in the parameters. The list is stored before painting so
                    // getPuntoByIdAsociado can find its elements.
                    fragment.setPuntos(p, getIdAsociadoPuntoResaltado() != null ? getIdAsociadoPuntoResaltado() : MapaActivity.this.p.resaltarElementoIdAsociado, true);
                    fragment.pintaPuntos(pantalla.fuerzaRepintar(mySharedPreferences));
                }
            }, this, false, true, this.p.extras, parametrosExtra);

        }

    }

    @Override
    public void hanSeleccionadoPunto(GeometriaAndroid puntoSeleccionado, RowItemType2 r) {

        // A null element changes nothing.
        if (r == null)
            return;

        // Tipos 5 y 6: geometrías que no son puntos.
        if ((r.tipo == 5 || r.tipo == 6)) {
            // For types 5 and 6 the buttons change only while the fragment has a highlighted
            // element. Point-only buttons are hidden, and Visualizar is enabled without checking
            // its mostrarCuando rule.
            if (fragment.getPuntoResaltado() != null) {
                habilitarVisualizar();
                fragment.ocultarBtnFotosUbi();
                fragment.ocultarBtnRetirarContUbi();
                fragment.ocultarBtnFotosPapelera();
                fragment.ocultarBarraModificacionVista();
                fragment.habilitarAnadirPuntoVista(false);
                fragment.ocultarFragmentRestoCampos();
                fragment.ocultarBarraIzq();
                fragment.ocultarBotonesActivarSeleccionado(false);
                fragment.mostrarBotonesActivarSeleccionado(r);
                fragment.ocultarBotonesElementoNOSeleccionado();
            } else {
                return;
            }
        } else { // Si es un tipo punto.
            // mostrarCuando 0 means always enabled. Any other value asks the button whether it
            // applies to this element, and the button is enabled or disabled to match.
            if (fragment.botonEditar != null) {
                if (fragment.botonEditar.boton.mostrarCuando == 0) {
                    enableImageButton(this, fragment.botonEditar.view, fragment.botonEditar.boton);
                } else {
                    if (fragment.botonEditar.boton.isActivadoElementoSeleccionado(MapaActivity.this, r))
                        enableImageButton(MapaActivity.this, fragment.botonEditar.view, fragment.botonEditar.boton);
                    else
                        disableImageButton(MapaActivity.this, fragment.botonEditar.view, fragment.botonEditar.boton);
                }
            }

            // Same rule for the delete button.
            if (fragment.botonDelete != null) {
                if (fragment.botonDelete.boton.mostrarCuando == 0) {
                    enableImageButton(this, fragment.botonDelete.view, fragment.botonDelete.boton);
                } else {
                    if (fragment.botonDelete.boton.isActivadoElementoSeleccionado(MapaActivity.this, r))
                        enableImageButton(MapaActivity.this, fragment.botonDelete.view, fragment.botonDelete.boton);
                    else
                        disableImageButton(MapaActivity.this, fragment.botonDelete.view, fragment.botonDelete.boton);
                }
            }


            // Same rule for the Visualizar button, which also shows or hides the details layout
            // through habilitarVisualizar and deshabilitarVisualizar.
            if (fragment.botonVisualizar != null) {
                if (fragment.botonVisualizar.boton.mostrarCuando == 0) {
                    habilitarVisualizar();
                } else {
                    if (fragment.botonVisualizar.boton.isActivadoElementoSeleccionado(MapaActivity.this, r))
                        habilitarVisualizar();
                    else
                        deshabilitarVisualizar();
                }
            }


            // BOTONES DE UBICACIONES U ORGANICOS. (Solo se visualiza para marcadores)
            if (RowItemType2.extractTipo(r.idAsociado) == 2) {// INSERUB
                // The element kind is read from the type encoded in idAsociado: 2 shows the photo
                // and retirar buttons, and any other kind hides them.
                fragment.mostrarBtnFotosUbi();
                fragment.mostrarBtnRetirarContUbi();
            } else {
                fragment.ocultarBtnFotosUbi();
                fragment.ocultarBtnRetirarContUbi();
            }

            // BOTONES DE PAPELERAS. (Solo se visualiza para marcadores)
            if (RowItemType2.extractTipo(r.idAsociado) == 3) {// INSGIR
                // Kind 3 shows the bin photo button, and any other kind hides it.
                fragment.mostrarBtnFotosPapelera();
            } else {
                fragment.ocultarBtnFotosPapelera();
            }

            // Definir el botoón, la posición, si se muestra or no, etc.
            fragment.ocultarBotonesActivarSeleccionado(false);
            fragment.mostrarBotonesActivarSeleccionado(r);
            fragment.ocultarBotonesElementoNOSeleccionado();


            String idAsociado = r.idAsociado;
            // The left bar is refreshed asynchronously. The help bar and the hiding of the other
            // panels wait for its callback, so they happen after the bar has its new content.
            fragment.refrescaBarraIzquierda(idAsociado, true, new MapFragment.RefrescaBarraIzquierdaListener() {
                @Override
                public void haFinalizado() {
                    fragment.habilitarBarraAyudaSeleccionado();
                    // Se esconden por si acaso.
                    fragment.ocultarBarraModificacionVista();
                    fragment.habilitarAnadirPuntoVista(false);
                    fragment.ocultarFragmentRestoCampos();
                    fragment.ocultarBarraIzq();
                }
            });
        }

    }


    //
    public InfoPantallaInvocadora getInfoPantallaInvocadora() {
        // A snapshot of the map's invocation state: the listing screen, both extras sets from the
        // parameters and the highlighted id. Callers serialise it to JSON under
        // "infoPantallaInvocadora".
        InfoPantallaInvocadora ip = new InfoPantallaInvocadora();

        ip.setPantalla(getParametrosMapa().getPantallaListado());
        ip.setMasExtrasParam(getParametrosMapa().masExtras);
        ip.setExtrasParam(getParametrosMapa().extras);
        ip.setIdAsociadoElementoSeleccionado(getIdAsociadoPuntoResaltado());

        return ip;
    }

    //
    public void habilitarVisualizar() {
        // When the fragment has no Visualizar button, nulls are passed and enableImageButton does
        // nothing. The details layout is shown only when both the button view and the layout
        // exist.
        enableImageButton(MapaActivity.this,
                fragment.botonVisualizar != null ? fragment.botonVisualizar.view : null,
                fragment.botonVisualizar != null ? fragment.botonVisualizar.boton : null);
        if (fragment.botonVisualizar != null && fragment.botonVisualizar.view != null && fragment.layoutVerMasDetalles != null)
            fragment.layoutVerMasDetalles.setVisibility(View.VISIBLE);
    }

    //
    public void deshabilitarVisualizar() {
        // The mirror of habilitarVisualizar. It disables the button and hides the details layout
        // under the same conditions.
        disableImageButton(MapaActivity.this,
                fragment.botonVisualizar != null ? fragment.botonVisualizar.view : null,
                fragment.botonVisualizar != null ? fragment.botonVisualizar.boton : null);

        if (fragment.botonVisualizar != null && fragment.botonVisualizar.view != null && fragment.layoutVerMasDetalles != null)
            fragment.layoutVerMasDetalles.setVisibility(View.GONE);
    }

    //
    @Override
    public void noHayPuntoSeleccionado() {
        // Edit and delete are disabled, and the selected-only buttons are hidden.
        if (fragment.botonEditar != null)
            disableImageButton(this, fragment.botonEditar.view, fragment.botonEditar.boton);

        if (fragment.botonDelete != null)
            disableImageButton(this, fragment.botonDelete.view, fragment.botonDelete.boton);

        // The true argument differs from the false passed in hanSeleccionadoPunto. After that, the
        // no-selection buttons are shown.
        fragment.ocultarBotonesActivarSeleccionado(true);

        // Poner los botones de ubicaciones a no activos.
        fragment.ocultarBtnFotosUbi();
        fragment.ocultarBtnRetirarContUbi();
        fragment.ocultarBtnFotosPapelera();
        fragment.mostrarBotonesElementoNOSeleccionado();


        // Visualizar stays enabled while the extra fields panel, either creation bar or the
        // modification bar is visible. It is disabled only when none of them is showing.
        if (!fragment.isVisibleRestoCampos() && !fragment.isVisibleBarraAlta() && !fragment.isVisibleBarraAltaU() && !fragment.isVisibleBarraModificacion())
            deshabilitarVisualizar();

        fragment.deshabilitarBarraAyudaSeleccionado();
    }

    //
    @Override
    public void setIdAsociadoPuntoResaltado(String idAsociadoPuntoResaltado) {
        // Each change is logged before it is stored.
        new MyLog(MapaActivity.class.getSimpleName(), "idAsociadoPuntoResaltado:" + idAsociadoPuntoResaltado);
        this.idAsociadoPuntoResaltado = idAsociadoPuntoResaltado;
    }

    //
    @Override
    public String getIdAsociadoPuntoResaltado() {
        return this.idAsociadoPuntoResaltado;
    }

    //
    @Override
    public void openMenuCapasWms(View anchor) {
        //Inflating the Popup using xml file
        PopupMenu popup = new PopupMenu(MapaActivity.this, anchor);

        //Añadir capas.
        if (p.capas != null) {
            // Each item's id is its index in p.capas, which is how the click handler finds the
            // layer again.
            for (int i = 0; i < p.capas.size(); i++) {
                final Capa capa = p.capas.get(i);
                // groupId, itemId, order, title
                MenuItem mi = popup.getMenu().add(0, i, 0, capa.getNombreCapa());
                mi.setCheckable(true);
                // The initial check mark uses the same key and default as getCapasActivas, so the
                // menu matches the map.
                mi.setChecked(AppPreferenceManager.isValueBooleanGeneric(this, capa.getCadenaPreference(), capa.isActivadaPorDefecto()));

                // registering popup with OnMenuItemClickListener
                mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Checkable items in a PopupMenu do not toggle on their own. The handler
                        // flips the mark and then saves the new state.
                        int itemId = item.getItemId();

                        // Cambiar  valor.
                        item.setChecked(!item.isChecked());
                        // The index is checked against the list size before the layer is read.
                        // Saving the preference and then refreshing redraws the map with
                        // getCapasActivas.
                        if (itemId < p.capas.size()) {
                            Capa c = p.capas.get(itemId);
                            AppPreferenceManager.setValueBooleanGeneric(MapaActivity.this, c.getCadenaPreference(), item.isChecked());
                            // Refrescar el mapa.
                            refrescaCapasMapaSegunPreferences();
                        }

                        // Returning true marks the click as handled.
                        return true;
                    }
                });
            }
        }

        // Si la lista de capas se encuentra vacia, se introduciran opciones por defecto para indicar dicha falta de datos.
        if (p.capas == null || (p.capas != null && p.capas.size() == 0)) {
            // An empty or missing layer list shows the default menu, so the popup is never blank.
            getMenuInflater().inflate(R.menu.menu_sin_opciones, popup.getMenu());
        }

        //showing popup menu
        popup.show();
    }

    //
    @Override
    public void openMenuTiposRowItem2(View anchor) {
        //Inflating the Popup using xml file
        PopupMenu popup = new PopupMenu(MapaActivity.this, anchor);
        // Same pattern as the layer menu, but over the possible element types, stored under
        // "rowitem2_tipo_<type>" with a default of true.
        final LinkedList<Integer> listaTiposMenuElementosPosibles = p.posiblesTiposRowItem2;

        //Añadir opciones.
        if (listaTiposMenuElementosPosibles != null) {
            for (int i = 0; i < listaTiposMenuElementosPosibles.size(); i++) {
                final Integer tipo = listaTiposMenuElementosPosibles.get(i);
                // groupId, itemId, order, title
                MenuItem mi = popup.getMenu().add(0, i, 0, RowItemType2.getTextoTipoRowItem(tipo, this));
                mi.setCheckable(true);
                // The default of true matches getTiposRowItemActivados. After onCreate has written
                // false for every type, all types start unchecked.
                mi.setChecked(AppPreferenceManager.isValueBooleanGeneric(this, "rowitem2_tipo_" + tipo, true));

                // registering popup with OnMenuItemClickListener
                mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();


                        // Cambiar  valor.
                        item.setChecked(!item.isChecked());
                        // Saves the toggled type and then recomputes which elements are visible.
                        if (itemId < listaTiposMenuElementosPosibles.size()) {
                            Integer tipo = listaTiposMenuElementosPosibles.get(itemId);
                            AppPreferenceManager.setValueBooleanGeneric(MapaActivity.this, "rowitem2_tipo_" + tipo, item.isChecked());
                            // Refrescar el mapa.
                            refrescaPuntosSegunTiposRowItemActivados();
                        }

                        return true;
                    }
                });
            }
        }

        // Si la lista de elementos se encuentra vacia, se introduciran opciones por defecto para indicar dicha falta de datos.
        if (listaTiposMenuElementosPosibles == null || (listaTiposMenuElementosPosibles != null && listaTiposMenuElementosPosibles.size() == 0)) {
            getMenuInflater().inflate(R.menu.menu_sin_opciones, popup.getMenu());
        }

        //showing popup menu
        popup.show();
    }

    //
    @Override
    public void openMenuAlta(View anchor) {
        //Inflating the Popup using xml file
        final PopupMenu popup = new PopupMenu(MapaActivity.this, anchor);
        // The creatable types come from a separate list, posiblesTiposRowItem2Alta, not from the
        // display types.
        final LinkedList<Integer> listaTiposMenuElementosPosibles = p.posiblesTiposRowItem2Alta;


        // With exactly one creatable type there is no menu, and creation starts at once for index
        // 0.
        if (listaTiposMenuElementosPosibles != null && listaTiposMenuElementosPosibles.size() == 1) { // Directamente lanzar el primero. Solo existe un elemento.

            haPulsadoElementoAlta(listaTiposMenuElementosPosibles, 0, new HaPulsadoElementoAltaListener() {
                @Override
                public void haFinalizado() {

                }
            });

        } else {


            //Añadir opciones.
            if (listaTiposMenuElementosPosibles != null) {
                for (int i = 0; i < listaTiposMenuElementosPosibles.size(); i++) {
                    final Integer tipo = listaTiposMenuElementosPosibles.get(i);
                    // groupId, itemId, order, title
                    MenuItem mi = popup.getMenu().add(0, i, 0, RowItemType2.getTextoAltaTipoRowItem(tipo, this));

                    // registering popup with OnMenuItemClickListener
                    mi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int itemId = item.getItemId();

                            // The item id is the index into the creatable list, checked against
                            // its size before use.
                            if (itemId < listaTiposMenuElementosPosibles.size()) {
                                haPulsadoElementoAlta(listaTiposMenuElementosPosibles, itemId, new HaPulsadoElementoAltaListener() {
                                    @Override
                                    public void haFinalizado() {

                                    }
                                });
                            }

                            return true;
                        }
                    });
                }
            }

            // Si la lista de elementos se encuentra vacia, se introduciran opciones por defecto para indicar dicha falta de datos.
            if (listaTiposMenuElementosPosibles == null || listaTiposMenuElementosPosibles.size() == 0) {
                // An empty or missing list shows the default menu instead.
                getMenuInflater().inflate(R.menu.menu_sin_opciones, popup.getMenu());
            }

            //showing popup menu
            popup.show();
        }
    }

    //
    public interface HaPulsadoElementoAltaListener {
        /**
         * Callback used to report that starting a creation has finished.
         */
        public void haFinalizado();
    }

    //
    public void haPulsadoElementoAlta(LinkedList<Integer> listaTiposMenuElementosPosibles, int posicion, final HaPulsadoElementoAltaListener f) {
        // posicion must be a valid index into the list, and the shown callers check it first. The
        // type is then passed to the Integer overload.
        Integer tipoRowItem2 = listaTiposMenuElementosPosibles.get(posicion);

        haPulsadoElementoAlta(tipoRowItem2, new HaPulsadoElementoAltaListener() {
            @Override
            public void haFinalizado() {
                f.haFinalizado();
            }
        });

    }

    @Override
    public void haPulsadoElementoAlta(Integer tipoRowItem2, final HaPulsadoElementoAltaListener f) {
        // The chosen type is stored through Controller before the fragment enters creation mode,
        // so the creation flow can read it.
        Controller.setTipoRowItem2Elegido(tipoRowItem2, this);

        fragment.haPulsadoAlta(true, new MapFragment.HaPulsadoAltaListener() {
            @Override
            public void haFinalizado() {
                f.haFinalizado();
            }
        });
    }

    @Override
    public void refrescaFromLocal() {
        // Only flags the listing as needing a local refresh. The refresh itself runs later through
        // the queue in compruebaSiRefrescarFromLocal.
        p.getPantallaListado().marcarComoNecesitaRefrescarLocal(MapaActivity.this);
    }

    @Override
    public void openMenuFotosUbi(View anchor) {
        //Inflating the Popup using xml file
        PopupMenu popup = new PopupMenu(MapaActivity.this, anchor);

        // Taking a photo of a ubicación reads the database on a worker thread. The numeric id
        // comes from the highlighted element's idAsociado through Integer.parseInt.
        popup.getMenu().add(0, MENU_FOTOS_UBI_HACER_FOTO, 0, getString(R.string.android_hacer_foto_ubi)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Lanzamos Form sin edición.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Elemento seleccionad
                            RowItemType2 puntoResaltado = fragment.getPuntoResaltado();

                            // Recuperar el elemento seleccionado.
                            RowItem ubicacion = null;
                            if (puntoResaltado != null) {
                                ubicacion = Database.getGCOUBIRowItemByUbi_ubi(Integer.parseInt(RowItemType2.extractIdAsociado(puntoResaltado.idAsociado)), MapaActivity.this, false, false);
                            }

                            PantallaFormularioFotocapturaUbi pantallaFormulario = new PantallaFormularioFotocapturaUbi();

                            final PantallaForm pantallaForm = pantallaFormulario.getPantallaForm(MapaActivity.this, ubicacion.getObjetoAsociadoString());
                            pantallaForm.setReiniciarFormAlEnviar(false);
                            pantallaForm.setTenerEnCuentaMyAppPosInicial(true);

                            // Si no hago esto se abre lo ultimo consultado
                            final RowItem finalUbicacion = ubicacion;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The selected row is put into the shared answers map as JSON
                                    // just before launching, so the form opens on this ubicación.
                                    // The result returns with
                                    // REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_UBI.
                                    respuestasYaModificadas.put(60406, Utils.getGsonBugCorregido().toJson(finalUbicacion));
                                    LanzadorPantallas.pantallaFormActivity(MapaActivity.this, pantallaForm, null, respuestasYaModificadas, REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_UBI, null);
                                }
                            });
                        } catch (final ExcepcionFaltanListados e) {
                            e.printStackTrace();
                            // Lanzar en el UI Thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(MapaActivity.this, getString(R.string.android_error), e.getMensaje());
                                }
                            });
                        }
                    }
                }).start();
                return true;
            }
        });

        // Viewing photos opens the history screen for the highlighted element's id, so an element
        // must be highlighted.
        popup.getMenu().add(0, MENU_FOTOS_UBI_VER_FOTOS, 0, getString(R.string.android_ver_fotos)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                RowItemType2 puntoResaltado = fragment.getPuntoResaltado();
                LanzadorPantallas.pantallaHistoricoForm(60306, MapaActivity.this, RowItemType2.extractIdAsociado(puntoResaltado.idAsociado), getString(R.string.android_ubicacion), getString(R.string.android_no_ubicaciones));

                return true;
            }
        });
        popup.show();
    }

    //
    @Override
    public void openMenuFotosPapelera(View anchor) {
        //Inflating the Popup using xml file
        PopupMenu popup = new PopupMenu(MapaActivity.this, anchor);

        // The bin photo flow follows the ubicación one, but it loads the bin by id.
        popup.getMenu().add(0, MENU_FOTOS_PAPELERA_HACER_FOTO, 0, getString(R.string.android_hacer_foto_papelera)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Lanzamos Form sin edición.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Elemento seleccionad
                            RowItemType2 puntoResaltado = fragment.getPuntoResaltado();

                            // Recuperar el elemento seleccionado.
                            InvpapT.Invpap papelera = null;
                            if (puntoResaltado != null) {
                                // The id is passed through Integer.parseInt and back to text,
                                // which normalises it. For example, "007" becomes "7".
                                papelera = Database.getInvpapById("" + Integer.parseInt(RowItemType2.extractIdAsociado(puntoResaltado.idAsociado)), MapaActivity.this);
                            }

                            PantallaFormularioFotocapturaPapelera pantallaFormulario = new PantallaFormularioFotocapturaPapelera();

                            // The form is built from the bin's pap_pap value. Its row is stored as
                            // JSON in the answers map before the launch.
                            final PantallaForm pantallaForm = pantallaFormulario.getPantallaForm(MapaActivity.this, "" + papelera.pap_pap);
                            pantallaForm.setReiniciarFormAlEnviar(false);
                            pantallaForm.setTenerEnCuentaMyAppPosInicial(true);

                            // Si no hago esto se abre lo ultimo consultado
                            final RowItem finalPapelera = papelera.getRowItem();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    respuestasYaModificadas.put(60446, Utils.getGsonBugCorregido().toJson(finalPapelera));
                                    LanzadorPantallas.pantallaFormActivity(MapaActivity.this, pantallaForm, null, respuestasYaModificadas, REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_PAPE, null);
                                }
                            });
                        } catch (final ExcepcionFaltanListados e) {
                            e.printStackTrace();
                            // Lanzar en el UI Thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(MapaActivity.this, getString(R.string.android_error), e.getMensaje());
                                }
                            });
                        }
                    }
                }).start();
                return true;
            }
        });

        popup.getMenu().add(0, MENU_FOTOS_PAPELERA_VER_FOTOS, 0, getString(R.string.android_ver_fotos)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                RowItemType2 puntoResaltado = fragment.getPuntoResaltado();
                // Opens the bin history for the highlighted element.
                LanzadorPantallas.pantallaHistoricoForm(60346, MapaActivity.this, RowItemType2.extractIdAsociado(puntoResaltado.idAsociado), "Papelera", getString(R.string.android_no_papeleras));

                return true;
            }
        });
        popup.show();
    }

    @Override
    public void openMenuPropuestasAmpliacion(View anchor) {
        //Inflating the Popup using xml file
        PopupMenu popup = new PopupMenu(MapaActivity.this, anchor);

        // Both proposal options open the same view for the highlighted element. Only the
        // selectiva/organica flag pair differs.
        popup.getMenu().add(0, MENU_PROPUESTAS_SELECTIVA, 0, R.string.android_ampliacion_selectiva).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (fragment != null)
                    fragment.mostrarVistaPropuestaAmpliacion(getIdAsociadoPuntoResaltado(), true, false);

                return true;
            }
        });

        popup.getMenu().add(0, MENU_PROPUESTAS_ORGANICA, 0, R.string.android_amplicacion_organica).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (fragment != null)
                    fragment.mostrarVistaPropuestaAmpliacion(getIdAsociadoPuntoResaltado(), false, true);
                return true;
            }
        });

        popup.show();
    }

    //
    @Override
    public HashMap<Integer, String> getRespuestasYaModificadas() {
        // Returns the live map, not a copy.
        return respuestasYaModificadas;
    }

    //
    @Override
    public void actualizaCampoDependiente(String nuevoValor, Integer idCampoDependiente) {
        if (fragment != null)
            fragment.actualizaCampoDependiente(nuevoValor, idCampoDependiente);
    }

    //
    @Override
    public HashMap<Integer, Object> getRespuestasYaModificadasObj() {
        // Builds a new map with the same entries typed as Object, so callers can add to it without
        // touching respuestasYaModificadas.
        HashMap<Integer, Object> retornar = new HashMap<>();
        // Insertar en el HashMap de tipo <Integer,Object> los valores.
        if (respuestasYaModificadas != null) {
            for (Map.Entry<Integer, String> entry : respuestasYaModificadas.entrySet()) {
                retornar.put(entry.getKey(), entry.getValue());
            }
        }
        return retornar;
    }

    //
    @Override
    public void refrescaPuntosSegunTiposRowItemActivados() {
        // Recomputes the active types from preferences, then asks the fragment to show only
        // elements of those types.
        LinkedList<Integer> tiposRowItemActivados = getTiposRowItemActivados(MapaActivity.this, p.posiblesTiposRowItem2);
        if (fragment != null) {
            fragment.setTiposRowItem2Activados(tiposRowItemActivados);
            fragment.ponerVisiblePuntosActivTipRowItem2();
        }
    }

    //
    @Override
    public void onPause() {
        super.onPause();
        // Saves the last camera position before stopping the painting thread and the auto-refresh.
        // onResume restarts the auto-refresh when it is configured.
        Controller.guardaUltimaPosMapa(this, MyApp.posInical);

        if (fragment != null)
            fragment.interruptThreadPintaPuntos();

        interruptThreadAutorefresco();
    }

    //SINCRONIZACIONES

    //
    @Override
    public void refrescarFromServer(DatabaseThread.ChargeListener chargeListener) {
        // A plain refresh allows one consecutive server refresh.
        refrescarFromServer(chargeListener, 1);
    }

    //
    @Override
    public void refrescarFromServer(final DatabaseThread.ChargeListener chargeListener, int maxConsecutivosRefrescoServer) {
        if (ActivityPadre.mostrarLogSinc)
            Log.i("TAG_SINCR", "MapaActivity refrescarFromServer");

        // Server and local refreshes both send the invoking map state to the listing screen as the
        // "infoPantallaInvocadora" extra.
        LinkedList<IdentificadorValor> parametrosExtra = new LinkedList<>();
        InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
        parametrosExtra.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));


        // The list delivered by the server refresh is passed on to the caller's listener. The
        // refresh is marked as finished and a local refresh is flagged, which redraws the map later.
        p.getPantallaListado().refrescarItemsFromServer(new DatabaseThread.ChargeListener() {
                                                            @Override
                                                            public void setRowItemsType2(LinkedList<RowItemType2> list) {

                                                                // Marcamos el ultimo refrescco local.
                                                                p.getPantallaListado().marcarComoNoRefrescandoseFromServer(MapaActivity.this);
                                                                p.getPantallaListado().marcarComoNecesitaRefrescarLocal(MapaActivity.this);
                                                                if (ActivityPadre.mostrarLogSinc)
                                                                    Log.i("TAG_SINCR", "refrescarFromServer marcarComoNecesitaRefrescarLocal");
                                                                chargeListener.setRowItemsType2(list);
                                                            }
                                                        }, this, null, appContext.area(), false
                , true, p.extras, parametrosExtra, new NotificadorSinronizacion() {
                    // Progress and notification messages from the sync are ignored on this screen.
                    @Override
                    public void progreso(String nombreTabla, int numerador, int denominador) {
                    }

                    @Override
                    public void notifica(String mensajeTabla, String mensajeAcumulado) {
                    }
                }, maxConsecutivosRefrescoServer);
    }

    //
    @Override
    public void refrescarFromLocal(final RefrescoLocal r, final DatabaseThread.ChargeListener f) {
        // Loads the elements from the local database for request r, then applies them in
        // refrecaFromLocal.
        if (mostrarLogSinc)
            Log.i("TAG_SINCR", "MapaActivity refrescarFromLocal " + r.fechaHoraPeticion);

        LinkedList<IdentificadorValor> parametrosExtra = new LinkedList<>();
        InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
        parametrosExtra.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));

        p.getPantallaListado().refrescarItemsFromLocal(new DatabaseThread.ChargeListener() {
            @Override
            public void setRowItemsType2(LinkedList<RowItemType2> puntos) {
                refrecaFromLocal(puntos, f, r);
            }
        }, this, false, true, p.extras, parametrosExtra);
    }

    //
    @Override
    public void reintentarErroneos(final DatabaseThread.ReintentarListener f) {
        // Uploads the listing's pending tables for the current area and then refreshes from the
        // server. The listener f is told the retry ended even when errorCode reports a failure.
        PantallaListado pl = p.getPantallaListado();
        List<TablaEditor> list = pl.getListTablesSyncSubirDatos(appContext.area());

        // En el caso de que halla que sincronizar a server, procedemos:
        Controller.sincronizaPantallaMvlAServer(
                this,
                new BiblSInterface.SincronizacionListener() {
                    @Override
                    public void onComplete(int errorCode, String errorText) {

                        MapaActivity.this.refrescarFromServer(new DatabaseThread.ChargeListener() {
                            @Override
                            public void setRowItemsType2(LinkedList<RowItemType2> puntos) {
                                f.reintentoTerminado();
                            }
                        });

                    }

                    @Override
                    public void enviarLog(Context context, String mensaje) {
                        Controller.enviarLog(context, mensaje);
                    }
                },
                list,
                appContext.area(),
                true
        );
    }

    //
    private void refrecaFromLocal(LinkedList<RowItemType2> puntos, final DatabaseThread.ChargeListener f, RefrescoLocal r) {
        // Eliminar los puntos que ninguno de estos puntos se encuentren en el objetoabase de datos involucrados.
        fragment.eliminarPuntosNoSincronizados(puntos);
        // Pruning against the new list runs before setPuntos and pintaPuntos, so the fragment
        // compares its existing markers with the new list before the list replaces them.
        fragment.eliminarPuntosQueNoVengan(puntos);
        fragment.eliminarPuntosHayanCambiadoHash(puntos);

        this.puntos = puntos;

        //
        fragment.setPuntos(puntos, getIdAsociadoPuntoResaltado() != null ? getIdAsociadoPuntoResaltado() : MapaActivity.this.p.resaltarElementoIdAsociado, false);
        // Painting may be forced depending on the listing screen's shared preferences.
        fragment.pintaPuntos(p.getPantallaListado().fuerzaRepintar(mySharedPreferences));
        // The request is marked done unless button 2 is set to return the highlighted element
        // (accionClick 3). In that mode it is left unmarked.
        if (p.boton2 == null || p.boton2.accionClick != 3) {
            p.getPantallaListado().marcarComoNoNecesitaRefrescarFromLocal(this, r);
        }

        // The caller's listener runs only after the map has been repainted.
        f.setRowItemsType2(puntos);

        if (ActivityPadre.mostrarLogSinc)
            Log.i("TAG_SINCR", "MapaActivity refrescarFromLocal FIN " + r.fechaHoraPeticion);

        // Checks the queue again as soon as this refresh finishes, so another queued request can
        // start at once. The chain ends when compruebaSiRefrescarFromLocal finds nothing to start.
        compruebaSiRefrescarFromLocal(new DatabaseThread.ChargeListener() {
            @Override
            public void setRowItemsType2(LinkedList<RowItemType2> puntos) {

            }
        });
    }

    //
    @Override
    public boolean compruebaSiRefrescarFromServer(DatabaseThread.ChargeListener chargeListener) {
        if (ActivityPadre.mostrarLogSinc)
            Log.i("TAG_SINCR", "MapaActivity compruebaSiRefrescarFromServer ");
        // The flag lives in "refrescar_from_server_<idAsociado>" and defaults to false. When it is
        // set, the user is told and a refresh starts.
        boolean esNecesarioRefrescarFromServer = AppPreferenceManager.isValueBooleanGeneric(MapaActivity.this, "refrescar_from_server_" + p.idAsociado, false);

        if (esNecesarioRefrescarFromServer) {
            if (ActivityPadre.mostrarLogSinc)
                Log.i("TAG_SINCR", "MapaActivity compruebaSiRefrescarFromServer esNecesarioRefrescarFromServer");
            informaUserNecesarioRefrescarFromServer(true);
            this.refrescarFromServer(chargeListener);
        }

        return esNecesarioRefrescarFromServer;
    }

    //
    @Override
    public boolean compruebaSiRefrescarFromLocal(final DatabaseThread.ChargeListener f) {
        boolean buscarAlgunRefrescoLocal = false;
        if (mostrarLogSinc)
            Log.i("TAG_SINCR", "MapaActivity compruebaSiRefrescarFromLocal");

        // 2.Lanzar un refresco from local.
        LinkedList<RefrescoLocal> listaRefrescosLocal = AppPreferenceManager.getListaRefrescosLocal(MapaActivity.this, p.idAsociado);

        // A missing list is treated as empty.
        if (listaRefrescosLocal == null)
            listaRefrescosLocal = new LinkedList<>();

        RefrescoLocal r = null;
        boolean hayEnProceso = false;
        Iterator<RefrescoLocal> iterator = listaRefrescosLocal.iterator();
        while (iterator.hasNext()) {
            RefrescoLocal rItem = iterator.next();

            if (mostrarLogSinc)
                Log.i("TAG_SINCR", "MapaActivity compruebaSiRefrescarFromLocal r.fechaHora=" + rItem.fechaHoraPeticion + " r.estado=" + rItem.estado);

            // Any request already in process blocks the whole queue. Among the others, the one
            // with the largest fechaHoraPeticion wins. For example, requests at 100 and 250 with
            // none in process select 250.
            if (rItem.estado == RefrescoLocal.ESTADO_EN_PROCESO) { // En proceso.
                hayEnProceso = true;
            } else {
                if (r == null) {
                    r = rItem;
                } else if (rItem.fechaHoraPeticion > r.fechaHoraPeticion) { // Mas nuevo
                    r = rItem;
                }
            }
        }

        // When none is in process, every item was a candidate, so r is non-null whenever the list
        // has elements. The request is marked in process and saved before the refresh starts.
        if (listaRefrescosLocal.size() > 0 && !hayEnProceso) {
            r.ponerEnProceso();
            AppPreferenceManager.setToListaRefrescosLocal(MapaActivity.this, r, p.idAsociado, true);
            refrescarFromLocal(r, f);
            buscarAlgunRefrescoLocal = true;
        }

        // Por si acaso hay que crear una petición de Refresco from local.
        if (buscarAlgunRefrescoLocal == false && hayEnProceso == false && fragment.pendientePintarPuntos) {
            // Se crea una peticion nueva:
            r = new RefrescoLocal(new GregorianCalendar().getTimeInMillis());
            r.ponerEnProceso();
            AppPreferenceManager.setToListaRefrescosLocal(MapaActivity.this, r, p.idAsociado, true);
            if (ActivityPadre.mostrarLogSinc)
                Log.i("TAG_SINCR", "MapaActivity refrescoLocalPendientesPintarPuntos");
            refrescarFromLocal(r, f);
            buscarAlgunRefrescoLocal = true;
        }

        return buscarAlgunRefrescoLocal;
    }

    //
    @Override
    public void marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal() {
        // Resets any request left in process for this idAsociado back to not started.
        AppPreferenceManager.marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal(MapaActivity.this, p.idAsociado);
    }

    //
    @Override
    public boolean compruebaSiRefrescandoseFromServer() {
        // Reads "refrescandose_from_server_<idAsociado>", defaulting to false, and shows its state
        // to the user before returning it.
        boolean refrescandose = AppPreferenceManager.isValueBooleanGeneric(MapaActivity.this, "refrescandose_from_server_" + p.idAsociado, false);
        informaUserRefrescandoseFromServer(refrescandose);
        return refrescandose;
    }

    //
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. The branches below then handle this screen's
        // request codes.
        super.onActivityResult(requestCode, resultCode, data); // Padre

        if (requestCode == RETURN_CODE_LISTADO) {
            if (resultCode != Activity.RESULT_CANCELED) {
                // On success, the location is read back as a Geometria JSON and the returned
                // element is highlighted at its centre. "-1" means there is nothing to highlight.
                String locationStr = data.getExtras().getString("location");
                // Centrar en el fragment el punto.
                Geometria location = locationStr != null ? Utils.getGsonBugCorregido().fromJson(locationStr, Geometria.class) : null;

                String resaltarElementoIdAsociado = data.getExtras().getString("resaltarElementoIdAsociado");
                if (resaltarElementoIdAsociado.equalsIgnoreCase("-1") == false) {
                    fragment.resaltarPunto(new FCCLatLng(location.getCenter()), resaltarElementoIdAsociado);

                }
            }

            // Points are repainted after every listing result, cancelled ones included.
            fragment.pintaPuntos(p.getPantallaListado().fuerzaRepintar(mySharedPreferences));
        } else if (requestCode == REQUEST_CODE_FORM_ACTIVITY_EDIT) {
            // After a successful edit, the paste-and-edit observer is removed. If action button 2
            // has accionClick 4, the modification bar is closed by simulating its exit button.
            if (resultCode == Activity.RESULT_OK) {

                // Resultado modificar informacion correctamente
                if (fragment != null)
                    fragment.eliminarObservadorPegarYEditar(); //


                // Si le hemos dado a boton cancel.
                if (fragment.parametrosMapaActivity.botonBarraAccion2 != null && fragment.parametrosMapaActivity.botonBarraAccion2.accionClick == 4)
                    fragment.ibBarraModificacionSalir.performClick();
            }
        } else if (requestCode == REQUEST_CODE_FORM_ACTIVITY_NEW) {
            // After a successful creation, if action button 1 has accionClick 2, the creation bar
            // is closed through its exit button.
            if (resultCode == Activity.RESULT_OK) { // Si hemos insertado un punto
                // Se simula que se le ha dado a cancelar.
                if (fragment.parametrosMapaActivity.botonBarraAccion1 != null && fragment.parametrosMapaActivity.botonBarraAccion1.accionClick == 2)
                    fragment.ibBarraAltaSalir.performClick();
            }
        } else if (requestCode == REQUEST_CODE_MICROFONO_DIRECCION) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");

                // The best match gets an upper-case first letter, a leading space and a final
                // period. For example, "calle mayor" becomes " Calle mayor.", and "Plaza" in the
                // box becomes "Plaza Calle mayor.".
                String mejorCoincidencia = " ";
                if (results.size() > 0) {
                    // An empty first result makes substring throw. The exception is caught, the
                    // text stays " ", and the trim below leaves the box unchanged.
                    try {
                        mejorCoincidencia = results.get(0).substring(0, 1).toUpperCase() + results.get(0).substring(1);
                        mejorCoincidencia = " " + mejorCoincidencia;
                        mejorCoincidencia = mejorCoincidencia + ".";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    if (fragment.autoCompleteDireccion != null) {
                        String textoAsignar = fragment.autoCompleteDireccion.getText().toString().trim() + mejorCoincidencia;
                        fragment.autoCompleteDireccion.setText(textoAsignar.trim());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_UBI) {
            // Resultado de la pantalla de formulario.
            if (resultCode == Activity.RESULT_OK) {
                // Ver si es editar
                if (data.hasExtra("id_asociado_editar")) {
                    // Obtener la ubicación que se ha editado
                    String idAsociado = data.getStringExtra("id_asociado_editar");
                }
            }
        } else if (requestCode == REQUEST_CODE_FORM_ACTIVITY_FOTOCAP_PAPE) {
            // Resultado de la pantalla de formulario.
            if (resultCode == Activity.RESULT_OK) {
                // Ver si es editar
                if (data.hasExtra("id_asociado_editar")) {
                    // Obtener la papelera que se ha editado
                    String idAsociado = data.getStringExtra("id_asociado_editar");
                }
            }
        } else if (requestCode == REQUEST_CODE_ACCION_ABRIR_PANTALLA_FORM) {
            // The element id comes back in "id_extra_toret" and the form screen in
            // "id_asociado_pantalla_form", defaulting to -1. Both are passed on to refrescaPunto.
            if (resultCode == RESULT_OK && data != null && data.hasExtra("id_extra_toret")) {
                String idExtra = data.getStringExtra("id_extra_toret");
                if (idExtra != null && idExtra.length() > 0 && idExtra.length() > 0) { // El tipo me viene dentro del id.
                    int idAsociado = data.getIntExtra("id_asociado_pantalla_form", -1);
                    refrescaPunto(idExtra, idAsociado);
                }
            }
        } else if (requestCode == REQUEST_CODE_FORM_ACTIVITY_ACC_UBI_AMPLIACION) {
            // Resultado cuando se crea una nueva propuesta de ampliación.
            if (resultCode == RESULT_OK && data != null && data.hasExtra("id_extra_toret")) {
                // The new proposal arrives as JSON and reopens the proposal view for its ubicación
                // with its selectiva and organica flags.
                String idExtra = data.getStringExtra("id_extra_toret");
                if (idExtra != null && idExtra.length() > 0) {
                    PropuestaAmpliacionUbi nueva = Utils.getGsonBugCorregido().fromJson(idExtra, PropuestaAmpliacionUbi.class);
                    // Lanzar
                    if (nueva != null)
                        fragment.mostrarVistaPropuestaAmpliacion(nueva.getIdUbicacion(), nueva.isAmpliacionSelectiva(), nueva.isAmplicacionOrganica());
                }
            }
        } else if (requestCode == REQUEST_CODE_ACCION_SELECCIONA_ELEMENTO_LEYENDO_BARCODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The scanned text is used as a tag to find and highlight the matching element on
                // the map.
                String tag = data.getStringExtra("SCAN_RESULT");

                // Para saber que tipo de formato me llega.
                Integer formatoBarcode = TypeLectorBarcode.ID_ASOCIADO_INTENT;
                fragment.resaltaPuntoPorEtiquetaTag(tag);


            }
        } else if (requestCode == REQUEST_CODE_FOTO_DIALGO_VERIFICAR_CONT_UBI) {

            if (resultCode == Activity.RESULT_OK) {
                // Me ha devuelto una url
                if (data != null) { //
                    // The photo URL and id are passed to the verification dialog, if one is open.
                    // A success result without data shows an error instead.
                    String url = data.getStringExtra("url");
                    int type = data.getIntExtra("idAsociado", 0);

                    if (dialogVerificarContUbi != null)
                        dialogVerificarContUbi.refrescaFotoUbicacion(url, type);
                } else {
                    // No ha podido hacer la fotografia.
                    Utils.showError(MapaActivity.this, getString(R.string.android_error_al_obtener_foto_video));
                }
            }

        }

    }

    //
    @Override
    public void refrescaPunto(String idAsociado, int idAsociadoPantalla) {

        // Refrescar alguno de los puntos asociados a un formulario particular.
        if (idAsociado != null && idAsociado.length() > 0)
            if (idAsociadoPantalla == 60332) {
                // Only two form screens are handled. The element must already be in puntos. Its
                // fresh row is read from the database by the numeric part of its id.
                RowItemType2 puntoRefrescado = getPuntoByIdAsociado(idAsociado);
                if (puntoRefrescado != null) {
                    // Recuperar la informacion del nuevo punto.
                    RowItemType2 nuevoElemento = Database.getSGIINCRowitemById(Integer.parseInt(RowItemType2.extractIdAsociado(idAsociado)), this);

                    // Si se ha encontrado, variar sus datos y marcarlo como pendiente de repintar.
                    if (nuevoElemento != null) {
                        // Type, small icon and subtitle are copied onto the existing element. Its
                        // marker is removed and a local refresh is flagged so it is drawn again
                        // with the new data.
                        puntoRefrescado.tipo = nuevoElemento.tipo;
                        puntoRefrescado.iconFileNameSmall = nuevoElemento.iconFileNameSmall;
                        puntoRefrescado.subtitulo = nuevoElemento.subtitulo;

                        fragment.mostrarLayoutTiposRowItem2(false);
                        fragment.eliminarPunto(idAsociado);
                        getParametrosMapa().getPantallaListado().marcarComoNecesitaRefrescarLocal(MapaActivity.this);
                    }
                }
            } else if (idAsociadoPantalla == 60345) {
                // Same steps for the other screen, which also copies the large icon.
                RowItemType2 puntoRefrescado = getPuntoByIdAsociado(idAsociado);
                if (puntoRefrescado != null) {
                    // Recuperar la informacion del nuevo punto.
                    RowItemType2 nuevoElemento = Database.getINSLUGByLug_lug(RowItemType2.extractIdAsociado(idAsociado), this);

                    // Si se ha encontrado, variar sus datos y marcarlo como pendiente de repintar.
                    if (nuevoElemento != null) {
                        puntoRefrescado.tipo = nuevoElemento.tipo;
                        puntoRefrescado.iconFileNameSmall = nuevoElemento.iconFileNameSmall;
                        puntoRefrescado.iconFileName = nuevoElemento.iconFileName;
                        puntoRefrescado.subtitulo = nuevoElemento.subtitulo;

                        fragment.mostrarLayoutTiposRowItem2(false);
                        fragment.eliminarPunto(idAsociado);
                        getParametrosMapa().getPantallaListado().marcarComoNecesitaRefrescarLocal(MapaActivity.this);
                    }
                }
            }
    }

    //
    @Override
    public void openDialogRetirarContUbi(View view) {
        // The dialog is kept in a field and receives the highlighted id and the user's last GPS
        // position.
        dialogRetirarContUbi = new DialogRetirarContUbi(this, getIdAsociadoPuntoResaltado(), MapFragment.posicionGpsUser);
    }

    //
    @Override
    public void openDialogVerificarContUbi(View view) {
        // Kept in a field so onActivityResult can pass it the photo from
        // REQUEST_CODE_FOTO_DIALGO_VERIFICAR_CONT_UBI.
        dialogVerificarContUbi = new DialogVerificarContUbi(this, getIdAsociadoPuntoResaltado(), MapFragment.posicionGpsUser);
    }

    //
    public RowItemType2 getPuntoByIdAsociado(String idAsociado) {
        // The fragment finds the element, and its index in puntos is then found with equals. The
        // element is returned from the activity's own list, or null when it is absent.
        RowItemType2 rowItemType2Byid = fragment.getRowItemType2Byid(idAsociado);
        int indexOf = puntos.indexOf(rowItemType2Byid);

        return indexOf >= 0 ? puntos.get(indexOf) : null;
    }


    //
    @Override
    public VarsFormCanEdited getVarsFormCanEdited() {
        return varsForm;
    }

    //
    @Override
    public void setVarsFormCanEdited(VarsFormCanEdited varsForm) {
        this.varsForm = varsForm;
    }

    @Override
    public FCCLatLng getCoordenadas() {
        // The position comes from MapFragment's static field, but only once the fragment exists.
        if (fragment != null)
            return MapFragment.posicionGpsUser;
        return null;
    }

    @Override
    public LinearLayout getLBotonesTeclado() {
        return fragment.getBotonesTeclado();
    }

    @Override
    public FormFragment.InsertListener insertListener() {
        // Saving a record needs no action on this screen, so the listener is empty.
        return new FormFragment.InsertListener() {
            @Override
            public void registroGuardado() {
            }
        };
    }

    @Override
    public FormFragment.ChangeFormListener getChangeFormListener() {
        FormFragment.ChangeFormListener changeFormListener = new FormFragment.ChangeFormListener() {
            @Override
            public void changeRowItem(int tipoRowItem, ComponenteInterfaz componenteCambiado, Context appContext2, RowItem ubicacion) { //La nueva ubicación con el campo dentro
                // The form for the changed element type may be null, and then nothing happens.
                PantallaFormulario pantallaFormulario = PantallaFormulario.newInstance(tipoRowItem);
                if (pantallaFormulario != null) {
                    Integer rowItemType2ComponenteIzqChangeForm = pantallaFormulario.getRowItemType2ComponenteIzqChangeForm();
                    if (rowItemType2ComponenteIzqChangeForm != null) {
                        int idComponenteIzq = DefinicionesComponenteIzqMapa.getIdComponenteIzq(rowItemType2ComponenteIzqChangeForm, appContext2);
                        // The left bar is refreshed only when the changed component is the one
                        // configured to drive it for this form type.
                        if (componenteCambiado.getIdComponente() == idComponenteIzq) {
                            fragment.refrescaBarraLateralIzq(ubicacion, rowItemType2ComponenteIzqChangeForm, false, new MapFragment.RefrescaBarraLateralIzqListener() {
                                @Override
                                public void haFinalizado() {

                                }
                            });
                        }
                    }
                }
            }
        };

        return changeFormListener;
    }

    //
    @Override
    protected void onNewIntent(Intent intentAny) {
        super.onNewIntent(intentAny);
        // New intents are passed to the fragment once it exists.
        if (fragment != null)
            fragment.onNewIntent(intentAny);
    }
    //

    @Override
    public void initGPS(Bundle savedInstanceState, ActionBarLocationActivity.ChangeListener changeListener, int idIntervaloGPS) {
        // No implementar nada.
    }

    @Override
    public FormFragment.ListenerFormFragment getListenerFormFragment() {
        // The activity itself serves as the form fragment's listener.
        return this;
    }

    @Override
    public IMapaView getMapaView() {
        // The activity itself serves as the map view.
        return this;
    }
}
