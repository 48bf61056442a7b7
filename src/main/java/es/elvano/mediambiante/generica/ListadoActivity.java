/*
 * Shows a configurable list of records in a RecyclerView and lets the user select a row, search,
 * filter and sort the rows, and run configured actions on the selected row. Its configuration
 * comes as a JSON ParamListadoActivity in the launching Intent. onCreate loads rows on a worker
 * thread through the PantallaListado, then gives them to ListadoActivityAdapter and builds the
 * filter and order drawer. The selected row is kept in elementoSeleccionadoIdAsociado, which
 * onClickRow sets before refrescarBotones decides which action buttons to show. Form, map and
 * barcode screens are started for a result, and onActivityResult then refreshes or highlights a
 * row. Tag readers feed resaltaPuntoPorEtiquetaTag in the same way.
 */
package es.elvano.mediambiante.generica;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.PliiadT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.ListadoActivityAdapter;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.Filtro;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoBotonInvocador;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionForm;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocadora;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaUbi;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacionCompInt;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionLlamarTelefono;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionMenuPopup;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.ComponentView.TypeLectorBarcode;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.CustomView.DividerItemDecoration;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabasePuntosLimpios;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Dialog.DialogVerificarContUsu;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.common.NfcData;
import es.elvano.mediambiante.generica.plugins.LectorNfc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ListadoActivity  extends ActivityPadreMapaListado {

    private static final String TAG = "ListadoActivity";
    /**
     * Intent extra keys written by devolverElemento. The first holds the chosen row as JSON, or an
     * empty string when no row is chosen. The second holds the whole param object as JSON, so the
     * caller gets back the configuration this list ran with.
     */
    public static final String PARAM_ELEMENTO_SELECCIONADO = "elementoSeleccionado";
    public static final String PARAM_TODO_PARAMETROS_VUELTA = "todoParametrosVuelta";
    /**
     * Request code that verEnMapa uses to start the map screen. onActivityResult matches it to
     * highlight the row that the map sends back.
     */
    static final int REQUEST_CODE_MAP_ACTIVITY = 3;

    private RecyclerView mRecyclerView;
    private ListadoActivityAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    EditText editFilter;



    /**
     * Reference to this activity for the anonymous listeners in onCreate, where a bare this would
     * mean the listener object.
     */
    ListadoActivity activity;
    /**
     * Rows currently loaded. Each load or refresh callback replaces the whole list rather than
     * merging into it. getPositionIdAsociado, getItemByIdAsociado and getElementoByIdAsociado
     * search this list, so their positions index the full list and not the adapter's filtered
     * view.
     */
    LinkedList<RowItemType2> items;
    /**
     * The points' data, the list in items: MapFragment.eliminarDeMapa takes deleted records out of it.
     */
    LinkedList<RowItemType2> materiaOrgasLtODatos;
    ArrayList prgmName;
    ProgressBar progressBar;
    private LinearLayout lNoElementos;

    Button bAceptar;
    LinearLayout lPie;

    /**
     * Starts as an empty configuration and is replaced in onCreate when the Intent carries
     * param_listado. Most methods call param.getPantallaListado() without a null check, so a list
     * that runs any action needs a PantallaListado set here.
     */
    public ParamListadoActivity param = new ParamListadoActivity();

    /**
     * The selected row, or null when nothing is selected. The field holds the whole RowItemType2.
     * onClickRow sets and clears it. refrescarBotones, devolverElemento, getInfoPantallaInvocadora
     * and the action cases of realizaAccionClick read it.
     */
    RowItemType2 elementoSeleccionadoIdAsociado = null;

    public ImageButton ibFilter = null;

    /**
     * Action-bar buttons whose visibility depends on whether a row is selected. asignaBotones adds
     * to this list for certain accionClick values, and the mostrar/ocultar methods walk it on each
     * refrescarBotones.
     */
    public LinkedList<ParamBtnAsignadoMapa> posiblesBotones = new LinkedList<ParamBtnAsignadoMapa>();
    /**
     * Buttons kept apart from posiblesBotones because refrescarBotones shows them by their own
     * rules: the photo buttons depend on the selected row's type, and the print button depends on
     * whether any row is selected. Each stays null when no bar slot has the matching accionClick.
     */
    public ParamBtnAsignadoMapa botonFotosUbi = null;
    public ParamBtnAsignadoMapa botonFotosPapelera = null;
    public ParamBtnAsignadoMapa botonImprimir = null;

    //Barra Acciones
    public boolean mostrarBarraBotonesAccion = false;
    /**
     * Container of the sixteen action slots. It is shown only when the launching Intent set
     * mostrarBarraBotonesAccion.
     */
    LinearLayout lBarraBotonesAccion = null;

    /**
     * Sixteen fixed button slots, matched one to one with param.botonBarraAccion1 to 16 and with
     * the lineIbAccion separators below. A slot with no Boton in param is hidden together with its
     * separator.
     */
    public ImageButton ibAccion1 = null;
    public ImageButton ibAccion2 = null;
    public ImageButton ibAccion3 = null;
    public ImageButton ibAccion4 = null;
    public ImageButton ibAccion5 = null;
    public ImageButton ibAccion6 = null;
    public ImageButton ibAccion7 = null;
    public ImageButton ibAccion8 = null;
    public ImageButton ibAccion9 = null;
    public ImageButton ibAccion10 = null;
    public ImageButton ibAccion11 = null;
    public ImageButton ibAccion12 = null;
    public ImageButton ibAccion13 = null;
    public ImageButton ibAccion14 = null;
    public ImageButton ibAccion15 = null;
    public ImageButton ibAccion16 = null;


    public LinearLayout lineIbAccion1= null;
    public LinearLayout lineIbAccion2= null;
    public LinearLayout lineIbAccion3= null;
    public LinearLayout lineIbAccion4= null;
    public LinearLayout lineIbAccion5= null;
    public LinearLayout lineIbAccion6= null;
    public LinearLayout lineIbAccion7= null;
    public LinearLayout lineIbAccion8= null;
    public LinearLayout lineIbAccion9= null;
    public LinearLayout lineIbAccion10= null;
    public LinearLayout lineIbAccion11= null;
    public LinearLayout lineIbAccion12= null;
    public LinearLayout lineIbAccion13= null;
    public LinearLayout lineIbAccion14= null;
    public LinearLayout lineIbAccion15= null;
    public LinearLayout lineIbAccion16= null;


    /**
     * Set by onActivityResult after some form results that return no id. The next server or local
     * refresh callback then returns the first row of the new list through devolverElemento and
     * resets this flag to false.
     */
    boolean devolverlUltimoElemento = false;

    private DrawerLayout mDrawerLayout;

    LinearLayout contenidoMenuDer;
    LinearLayout linearLayoutMenuDer;
    /**
     * Passed to Orden.initOrden, which fills it with the order the user picks in the drawer.
     * refrescarElementosConOrden then asks the adapter to reorder the rows.
     */
    public HashMap<Integer, Orden> ordenElegido = new HashMap<>();

    LectorNfc lectorNfc = null;

    /**
     * Given to LanzadorPantallas so that screens it opens are started from this activity. Their
     * results then come back through this class's onActivityResult.
     */
    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
        @Override
        public void lanza(Intent intent, int requestCode) {
            ListadoActivity.this.startActivityForResult(intent, requestCode);
        }
    };

    /**
     * Created by openDialogVerificarContUsu (action 27). While it is showing,
     * resaltaPuntoPorEtiquetaTag sends tags read for list 42 to it instead of searching the rows.
     */
    public DialogVerificarContUsu dialogVerificarContUsu = null;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listado_principal);
        // Runs after setContentView, so the parent hook already has the layout. It is paired with
        // onCreateEnd at the end of this method.
        super.onCreateBegin();

        activity = this;

        mRecyclerView =  findViewById(R.id.my_recycler_view);
        progressBar =  findViewById(R.id.progressBar);
        editFilter =  findViewById(R.id.editFilter);
        ibFilter =  findViewById(R.id.ibFilter);



        mDrawerLayout =  findViewById(R.id.drawer_layout);
        linearLayoutMenuDer = (LinearLayout)  findViewById(R.id.linearLayoutMenu);
        contenidoMenuDer = (LinearLayout)  findViewById(R.id.contenidoMenuDer);

        //Se deshabilita el cajón inicialmente
        mDrawerLayout.closeDrawer(linearLayoutMenuDer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // Desactivar gesto de swipe del cajon


        // Filter button icon: the cached file named by Database.nombreIconoCache is used, or
        // R.mipmap.ic_default if setImageFromFileOrDefault cannot use that file.
        Utils.setImageFromFileOrDefault(this, ibFilter,Database.nombreIconoCache( 20196, activity), R.mipmap.ic_default, false);

        ibFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFiltroTiposRowItem(v);
            }
        });


        // Rows do not change the RecyclerView's own size, which lets it skip a relayout on item
        // changes. A vertical LinearLayoutManager is set, and mLayoutManager is kept for
        // scrollToPosition when a row is highlighted.
        mRecyclerView.setHasFixedSize(true);
         mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));

        Bundle bundle = getIntent().getExtras();
        // Without extras, or without param_listado, param stays the default object. The load below
        // then starts only if its getPantallaListado() is non-null. The flag
        // mostrarBarraBotonesAccion defaults to false, which hides the action bar.
        if(bundle!=null) {
            String param_listado = bundle.getString("param_listado", null);
            if (param_listado != null) {
                param = Utils.getGsonBugCorregido().fromJson(param_listado, ParamListadoActivity.class);
            }
            mostrarBarraBotonesAccion = bundle.getBoolean("mostrarBarraBotonesAccion", false);
        }


        // These filter maps are static on MapFragment and shared with the map screens. They are
        // created here if absent because Filtro.initMasFiltros receives them and writes into them.
        if(MapFragment.posiblesFiltros==null){
            MapFragment.posiblesFiltros = new HashMap<>();
        }
        if(MapFragment.respuestasMasFiltros==null){
            MapFragment.respuestasMasFiltros = new HashMap<>();
        }


        // Hidden until a load result says whether the list is empty. The progress bar covers the
        // wait.
        lNoElementos = findViewById(R.id.lNoElementos);
        lNoElementos.setVisibility(View.GONE);

        // items is null on a fresh activity, so the rows load on a new thread. Views are touched
        // only inside runOnUiThread, which is why the progress bar is shown through it rather than
        // directly from the worker.
        if(items==null) {
            final PantallaListado pantallaListado = param.getPantallaListado();
            if (pantallaListado != null) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressBar!=null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                if(lNoElementos!=null) {
                                    lNoElementos.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Load callback. It sets items and materiaOrgasLtODatos to the same list
                        // object, so a row that MapFragment.eliminarDeMapa removes through
                        // materiaOrgasLtODatos is also gone from items. It then gives the list to
                        // the adapter and redraws.
                        pantallaListado.cargarItems(new DatabaseThread.ChargeListener() {
                            @Override
                            public void setRowItemsType2 (LinkedList < RowItemType2 > items2){

                                items = items2;
                                materiaOrgasLtODatos = items2;

                                mAdapter.setNewsItems(items);
                                mAdapter.notifyDataSetChanged();


                                // When the caller asked to highlight a record, its row is selected
                                // and scrolled into view. If the id is not among the rows,
                                // posicion is -1, onClickRow receives null (which clears any
                                // selection for lists whose row action is 1), and no scroll
                                // happens.
                                if (param.getResaltarElementoIdAsociado() != null) {
                                    int posicion = getPositionIdAsociado(param.getResaltarElementoIdAsociado());
                                    RowItemType2 item = null;
                                    if (posicion >= 0 && items != null) {
                                        item = items.get(posicion);
                                    }

                                    onClickRow(item, false);

                                    if (posicion >= 0) {
                                        mLayoutManager.scrollToPosition(posicion);
                                    }
                                }


                                HashMap<Integer, LinkedList<Integer>> posiblesFiltros = param.posiblesComponentesFiltrar;

                                // The filter and order drawer is built only after the rows exist,
                                // because the filter choices are computed from items, as
                                // getPosiblesFiltrosComponente below shows.
                                Filtro.initVistaFiltroOrden(posiblesFiltros, activity, ibFilter, mDrawerLayout, contenidoMenuDer, linearLayoutMenuDer, param.posiblesComponentesOrdenar);

                                // Order setup runs first. Its haFinalizado callback then starts
                                // Filtro.initMasFiltros, so the extra filters are added to the
                                // drawer after the order controls.
                                Orden.initOrden(param.posiblesComponentesOrdenar, activity, contenidoMenuDer, activity.ordenElegido, new Orden.InitOrdenListener() {
                                    @Override
                                    public void haFinalizado() {

                                        Filtro.initMasFiltros(param.posiblesComponentesFiltrar, activity, contenidoMenuDer,  MapFragment.respuestasMasFiltros, MapFragment.posiblesFiltros, new MapFragment.InitFiltroListener() {
                                            @Override
                                            public LinkedList<RowItem> getPosiblesFiltrosComponente(Integer tipoCapa, ComponenteInterfaz componenteInterfaz) {

                                                // The values offered for a filter component are
                                                // taken from the rows loaded at that moment, not
                                                // from the database.
                                                return Filtro.getPosiblesFiltrosComponente(items, tipoCapa,componenteInterfaz);
                                            }

                                            @Override
                                            public void haCambiadoFiltro() {
                                                // Any change in the drawer refilters through the
                                                // same path as the search box, so text and drawer
                                                // filters are applied together.
                                                refrescarElementosConFiltros();
                                            }

                                            @Override
                                            public void haFinalizado() {
                                                // initMasFiltros calls this from its worker thread: the list is refiltered on the UI thread
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        refrescarElementosConFiltros();
                                                    }
                                                });
                                            }

                                            @Override
                                            public Thread getThreadInitMasFiltros() {
                                                // Getter and setter for threadInitMasFiltros, a
                                                // field this class does not declare, so
                                                // Filtro.initMasFiltros can store and find its own
                                                // worker thread across calls.
                                                return threadInitMasFiltros;
                                            }

                                            @Override
                                            public void setThreadInitMasFiltros(Thread threadInitMasFiltros2) {
                                                threadInitMasFiltros=threadInitMasFiltros2;

                                            }
                                        }, param.componentesFiltarDependientes);

                                    }

                                    @Override
                                    public void haCambiadoOrden() {
                                        // A new order in the drawer reorders the adapter's rows
                                        // without reloading them.
                                        refrescarElementosConOrden();
                                    }
                                });

                                // A null or empty load shows the no-elements panel. The progress
                                // bar is hidden in both cases.
                                if(items == null || items.size() <= 0){
                                    if(lNoElementos!=null) {
                                        lNoElementos.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if(lNoElementos!=null) {
                                        lNoElementos.setVisibility(View.GONE);
                                    }
                                }
                                if(progressBar!=null) {
                                    progressBar.setVisibility(View.GONE);
                                }

                            }
                        }, ListadoActivity.this, true, false, param.getExtras(), param.getMasExtras());


                    }
                }).start();
            }
        } else {
            if(items!=null && items.size() > 0){
                if(lNoElementos!=null) {
                    lNoElementos.setVisibility(View.GONE);
                }
            } else {
                if(lNoElementos!=null) {
                    lNoElementos.setVisibility(View.VISIBLE);
                }
            }
        }

        // Row taps go to onClickRow, and the adapter's sync tap starts a server reload. The
        // adapter also gets param and lNoElementos, so it can use the configuration and the empty
        // panel on its own.
        mAdapter = new ListadoActivityAdapter(this, items, this,  new ListadoActivityAdapter.ClickListener() {



            @Override
            public void onClick(RowItemType2 rowItem, boolean permiteDesmarcar) {
                onClickRow(rowItem, permiteDesmarcar);
            }

            @Override
            public void onClickSincroniza(RowItemType2 rowItem) {

                // The reloaded rows are applied by refrescarFromServer's own callback in this
                // class, so the listener passed here has nothing left to do.
                refrescarFromServer(new DatabaseThread.ChargeListener() {
                    @Override
                    public void setRowItemsType2(LinkedList<RowItemType2> items) {
                    }
                });

            }
        }, param, lNoElementos);
        mRecyclerView.setAdapter(mAdapter);

        // Add Text Change Listener to EditText
        editFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Call back the Adapter with current character to Filter
                System.out.println("Text ["+s+"]");

                 // Each change refilters with the whole current text, not just the changed
                 // characters. refrescarElementosConFiltros repeats the same call with the text in
                 // the box.
                 mAdapter.getFilter().filterPersonal(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Returns the selected row, or an empty value when none is selected. devolverElemento does
        // anything only when the accept button is configured.
        bAceptar = (Button) findViewById(R.id.bAceptar);
        bAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devolverElemento(elementoSeleccionadoIdAsociado);
            }
        });

        // The accept button and the footer lPie are mutually exclusive: when one is visible the
        // other is hidden.
        if(param.isBotonAceptarVisibleActionBar()){
            bAceptar.setVisibility(View.VISIBLE);
        } else {
            bAceptar.setVisibility(View.GONE);
        }


        lPie = (LinearLayout) findViewById(R.id.lPie);
        if(param.isBotonAceptarVisibleActionBar()) {
            lPie.setVisibility(View.GONE);
        } else {
            lPie.setVisibility(View.VISIBLE);
        }

        // The action bar is built after param is parsed, because its title, icons and map button
        // all come from param.
        initActionBar();


        initNfc();



        if(param!=null) {
            // Empties the queue of local-refresh requests stored for this list id, so
            // compruebaSiRefrescarFromLocal does not replay requests queued before this screen
            // opened.
            AppPreferenceManager.vaciaListaRefrescosLocal(ListadoActivity.this, param.getIdAsociado());
        }

        // Built after the adapter and param are ready. It ends with refrescarBotones, which reads
        // the (still null) selection.
        onCreateViewBarraAccionesPunto();

        // Keeps the soft keyboard closed on entry, even though the search box is on screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // When the caller asks for it, a server reload starts right after creation. Its results
        // replace whatever the local load above sets.
        if(param!=null && param.refrescarFromServerOnCreate){
            refrescarFromServer(new DatabaseThread.ChargeListener() {
                @Override
                public void setRowItemsType2(LinkedList<RowItemType2> items) {}
            });
        }

        if(param!=null) {
            new MyLog(ListadoActivity.class.getSimpleName(), "onCreate "+ param.getTitulo());
        }

        super.onCreateEnd();
    }





    /**
     * Ends the screen with a result only when the accept button is configured; otherwise the call
     * does nothing and the screen stays open. It reuses getIntent() as the result Intent, so the
     * caller also gets back its own launch extras. A null row is sent as an empty string, never as
     * JSON.
     */
    public void devolverElemento(RowItemType2 rowItemType2){
        if(param.isBotonAceptarVisibleActionBar()) {
            // Guardar datos para que se devuelvan

            Intent output = getIntent();
            if(rowItemType2!=null) {
                output.putExtra(PARAM_ELEMENTO_SELECCIONADO, Utils.getGsonBugCorregido().toJson(rowItemType2));
            } else {
                output.putExtra(PARAM_ELEMENTO_SELECCIONADO, "");
            }
            output.putExtra(PARAM_TODO_PARAMETROS_VUELTA, Utils.getGsonBugCorregido().toJson(param));
            setResult(RESULT_OK, output);
            finish();
        }
    }


    /**
     * Sets up the sixteen bar slots in order. Each slot's views are found, then asignaBotones is
     * called when param has a Boton for that slot, and the button and its separator are hidden
     * when it does not. Slots 1 to 4 are set VISIBLE before asignaBotones; slots 5 to 16 keep
     * their layout visibility until asignaBotones changes it.
     */
    public void onCreateViewBarraAccionesPunto(){


        lBarraBotonesAccion = (LinearLayout) findViewById(R.id.lBarraBotonesAccion);
        if(mostrarBarraBotonesAccion) {
            lBarraBotonesAccion.setVisibility(View.VISIBLE);
        } else {
            lBarraBotonesAccion.setVisibility(View.GONE);
        }


        ibAccion1 = (ImageButton) findViewById(R.id.ibAccion1);
        lineIbAccion1 = findViewById(R.id.lineIbAccion1);
        if(param.botonBarraAccion1!=null) {
            ibAccion1.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion1, lineIbAccion1, param.botonBarraAccion1);
        } else {
            ibAccion1.setVisibility(View.GONE);
            lineIbAccion1.setVisibility(View.GONE);
        }


        ibAccion2 = (ImageButton) findViewById(R.id.ibAccion2);
        lineIbAccion2 = findViewById(R.id.lineIbAccion2);
        if(param.botonBarraAccion2!=null) {
            ibAccion2.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion2, lineIbAccion2, param.botonBarraAccion2);
        } else {
            ibAccion2.setVisibility(View.GONE);
            lineIbAccion2.setVisibility(View.GONE);
        }

        ibAccion3 = (ImageButton) findViewById(R.id.ibAccion3);
        lineIbAccion3 = findViewById(R.id.lineIbAccion3);
        if(param.botonBarraAccion3!=null) {
            ibAccion3.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion3, lineIbAccion3, param.botonBarraAccion3);
        } else {
            ibAccion3.setVisibility(View.GONE);
            lineIbAccion3.setVisibility(View.GONE);
        }

        ibAccion4 = (ImageButton) findViewById(R.id.ibAccion4);
        lineIbAccion4 = findViewById(R.id.lineIbAccion4);
        if(param.botonBarraAccion4!=null) {
            ibAccion4.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion4, lineIbAccion4, param.botonBarraAccion4);
        } else {
            ibAccion4.setVisibility(View.GONE);
            lineIbAccion4.setVisibility(View.GONE);
        }

        ibAccion5 = (ImageButton) findViewById(R.id.ibAccion5);
        lineIbAccion5 = findViewById(R.id.lineIbAccion5);
        if(param.botonBarraAccion5!=null) {
            asignaBotones(ibAccion5, lineIbAccion5, param.botonBarraAccion5);
        } else {
            ibAccion5.setVisibility(View.GONE);
            lineIbAccion5.setVisibility(View.GONE);
        }

        ibAccion6 = (ImageButton) findViewById(R.id.ibAccion6);
        lineIbAccion6 = findViewById(R.id.lineIbAccion6);
        if(param.botonBarraAccion6!=null) {
            asignaBotones(ibAccion6, lineIbAccion6, param.botonBarraAccion6);
        } else {
            ibAccion6.setVisibility(View.GONE);
            lineIbAccion6.setVisibility(View.GONE);
        }

        ibAccion7 = (ImageButton) findViewById(R.id.ibAccion7);
        lineIbAccion7 = findViewById(R.id.lineIbAccion7);
        if(param.botonBarraAccion7!=null) {
            asignaBotones(ibAccion7, lineIbAccion7, param.botonBarraAccion7);
        } else {
            ibAccion7.setVisibility(View.GONE);
            lineIbAccion7.setVisibility(View.GONE);
        }

        ibAccion8 = (ImageButton) findViewById(R.id.ibAccion8);
        lineIbAccion8 = findViewById(R.id.lineIbAccion8);
        if(param.botonBarraAccion8!=null) {
            asignaBotones(ibAccion8, lineIbAccion8, param.botonBarraAccion8);
        } else {
            ibAccion8.setVisibility(View.GONE);
            lineIbAccion8.setVisibility(View.GONE);
        }

        ibAccion9 = (ImageButton) findViewById(R.id.ibAccion9);
        lineIbAccion9 = findViewById(R.id.lineIbAccion9);
        if(param.botonBarraAccion9!=null) {
            asignaBotones(ibAccion9, lineIbAccion9, param.botonBarraAccion9);
        } else {
            ibAccion9.setVisibility(View.GONE);
            lineIbAccion9.setVisibility(View.GONE);
        }

        ibAccion10 = (ImageButton) findViewById(R.id.ibAccion10);
        lineIbAccion10 = findViewById(R.id.lineIbAccion10);
        if(param.botonBarraAccion10!=null) {
            asignaBotones(ibAccion10, lineIbAccion10, param.botonBarraAccion10);
        } else {
            ibAccion10.setVisibility(View.GONE);
            lineIbAccion10.setVisibility(View.GONE);
        }

        ibAccion11 = (ImageButton) findViewById(R.id.ibAccion11);
        lineIbAccion11 = findViewById(R.id.lineIbAccion11);
        if(param.botonBarraAccion11!=null) {
            asignaBotones(ibAccion11, lineIbAccion11, param.botonBarraAccion11);
        } else {
            ibAccion11.setVisibility(View.GONE);
            lineIbAccion11.setVisibility(View.GONE);
        }

        ibAccion12 = (ImageButton) findViewById(R.id.ibAccion12);
        lineIbAccion12 = findViewById(R.id.lineIbAccion12);
        if(param.botonBarraAccion12!=null) {
            asignaBotones(ibAccion12, lineIbAccion12, param.botonBarraAccion12);
        } else {
            ibAccion12.setVisibility(View.GONE);
            lineIbAccion12.setVisibility(View.GONE);
        }

        ibAccion13 = (ImageButton) findViewById(R.id.ibAccion13);
        lineIbAccion13 = findViewById(R.id.lineIbAccion13);
        if(param.botonBarraAccion13!=null) {
            asignaBotones(ibAccion13, lineIbAccion13, param.botonBarraAccion13);
        } else {
            ibAccion13.setVisibility(View.GONE);
            lineIbAccion13.setVisibility(View.GONE);
        }

        ibAccion14 = (ImageButton) findViewById(R.id.ibAccion14);
        lineIbAccion14 = findViewById(R.id.lineIbAccion14);
        if(param.botonBarraAccion14!=null) {
            asignaBotones(ibAccion14, lineIbAccion14, param.botonBarraAccion14);
        } else {
            ibAccion14.setVisibility(View.GONE);
            lineIbAccion14.setVisibility(View.GONE);
        }

        ibAccion15 = (ImageButton) findViewById(R.id.ibAccion15);
        lineIbAccion15 = findViewById(R.id.lineIbAccion15);
        if(param.botonBarraAccion15!=null) {
            asignaBotones(ibAccion15, lineIbAccion15, param.botonBarraAccion15);
        } else {
            ibAccion15.setVisibility(View.GONE);
            lineIbAccion15.setVisibility(View.GONE);
        }

        ibAccion16 = (ImageButton) findViewById(R.id.ibAccion16);
        lineIbAccion16 = findViewById(R.id.lineIbAccion16);
        if(param.botonBarraAccion16!=null) {
            asignaBotones(ibAccion16, lineIbAccion16, param.botonBarraAccion16);
        } else {
            ibAccion16.setVisibility(View.GONE);
            lineIbAccion16.setVisibility(View.GONE);
        }


        // Must run after all sixteen slots are assigned, because it walks posiblesBotones and the
        // dedicated button fields that asignaBotones fills.
        refrescarBotones();

    }

    /**
     * Prepares one bar button by its accionClick. Code 2 is enabled at once. Every other code is
     * first drawn disabled and then sorted: some codes join posiblesBotones, some go to a
     * dedicated field, and some are hidden. Whatever the code, the click listener ends in
     * realizaAccionClick with the same Boton.
     */
    public void asignaBotones(final ImageButton botonView, final LinearLayout lineSeparacion, final Boton boton){

        if(boton.accionClick== 2) {
            MapaActivity.enableImageButton(this, botonView, boton);
        } else {
            MapaActivity.disableImageButton(this, botonView, boton);

            // Codes 9, 21, 22, 23, 24, 25 and 26 join posiblesBotones. Each
            // ocultarBotonesAccionPuntoSeleccionadoSiAplica call resets the whole list again, not
            // just the new button.
            if(boton.accionClick== 9) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 21) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 23) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 22) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 16) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                mostrarBotonesElementoNOSeleccionado();
            }
            else if(boton.accionClick== 8) {
                botonFotosUbi = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                ocultarBtnFotosUbi();
            }
            else if(boton.accionClick== 15) {
                botonFotosPapelera = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                ocultarBtnFotosPapelera();
            }
            else if(boton.accionClick== 11) {
                if(botonView!=null) {
                    botonView.setVisibility(View.GONE);
                }
                if(lineSeparacion!=null) {
                    lineSeparacion.setVisibility(View.GONE);
                }
            }
            else if(boton.accionClick== 12) {
                if(botonView!=null) {
                    botonView.setVisibility(View.GONE);
                }
                if(lineSeparacion!=null) {
                    lineSeparacion.setVisibility(View.GONE);
                }
            }
            else if(boton.accionClick== 13) {
                if(botonView!=null) {
                    botonView.setVisibility(View.GONE);
                }
                if(lineSeparacion!=null) {
                    lineSeparacion.setVisibility(View.GONE);
                }
            }
            else if(boton.accionClick== 14) {
                if(botonView!=null) {
                    botonView.setVisibility(View.GONE);
                }
                if(lineSeparacion!=null) {
                    lineSeparacion.setVisibility(View.GONE);
                }
            }
            else if(boton.accionClick== 17) {
                botonImprimir = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
                ocultarBtnImprimir();
            }
            else if(boton.accionClick== 24) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 25) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 26) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                ocultarBotonesAccionPuntoSeleccionadoSiAplica();
            }
            else if(boton.accionClick== 27) {
                ParamBtnAsignadoMapa btn = new ParamBtnAsignadoMapa(botonView, lineSeparacion,boton);
                posiblesBotones.add(btn);
                mostrarBotonesElementoNOSeleccionado();
            }
        }

        // The click is debounced. If botonView is null, setOnClickListener throws a
        // NullPointerException, which is caught here and only printed.
        try {
            botonView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                    realizaAccionClick(botonView,  lineSeparacion, boton);
                }
            });
    } catch (Exception e) {
        e.printStackTrace();
    }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The parent asks which tag reader this list waits for. It answers true only when both the
     * list flag esperaNFCLista is set and the preference "<idAsociado>_selecciona_leyendo_tag"
     * holds one of the listed codes. With the preference at "4", esperaNFC and esperaRFID both
     * answer true, since both lists contain "4".
     */
    @Override
    public boolean esperaNFC() {
        if(param==null || !param.esperaNFCLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&(tipos_tecnologias.equalsIgnoreCase("3")||
                tipos_tecnologias.equalsIgnoreCase("6")||
                tipos_tecnologias.equalsIgnoreCase("4"))
        ) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same preference key and default as esperaNFC, with its own list flag and code set.
     */
    @Override
    public boolean esperaRFID() {
        if(param==null || !param.esperaRFIDLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&(tipos_tecnologias.equalsIgnoreCase("1")||
                tipos_tecnologias.equalsIgnoreCase("4"))
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The remaining espera* methods follow the same pattern with their own flag and codes. Their
     * code sets do not overlap, so for example a preference of "7" makes only esperaUHF answer
     * true among them.
     */
    @Override
    public boolean esperaUHF() {
        if(param==null || !param.esperaUHFLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&tipos_tecnologias.equalsIgnoreCase("7")
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The default "0" is in none of the code sets, so with no stored preference every espera*
     * method returns false.
     */
    @Override
    public boolean esperaRfid125Mini() {
        if(param==null || !param.esperaRfid125MiniLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&(tipos_tecnologias.equalsIgnoreCase("8")||
                tipos_tecnologias.equalsIgnoreCase("10"))
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean esperaRfidMobaBtr2() {
        if(param==null || !param.esperaRfidMobaBtr2Lista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&(tipos_tecnologias.equalsIgnoreCase("16")||
                tipos_tecnologias.equalsIgnoreCase("17"))
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean esperaRfid125Chafon() {
        if(param==null || !param.esperaRfid125ChafonLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&(tipos_tecnologias.equalsIgnoreCase("12")||
                tipos_tecnologias.equalsIgnoreCase("14"))
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean esperaRfid134Chafon() {
        if(param==null || !param.esperaRfid134ChafonLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&(tipos_tecnologias.equalsIgnoreCase("13")||
                tipos_tecnologias.equalsIgnoreCase("15"))
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean esperaUHFXminnov() {
        if(param==null || !param.esperaUHFXminnovLista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&tipos_tecnologias.equalsIgnoreCase("22")
        ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean esperaBaronA8R5R20() {
        if(param==null || !param.esperaBaronA8R5R20Lista){
            return false;
        }
        String tipos_tecnologias = AppPreferenceManager.getValueStringGeneric(this, param.getIdAsociado()+"_selecciona_leyendo_tag", "0");

        if(tipos_tecnologias!=null&&tipos_tecnologias.equalsIgnoreCase("23")
        ) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Calls the parent handler first and logs the data. It then passes only the tag string on to
     * the one-string overload, which does the row search.
     */
    @Override
    public void refrescaNfc(NfcData nfcData){
        super.refrescaNfc(nfcData);
        LogKt.logInfo(TAG, nfcData);
        refrescaNfc(nfcData.getTag());
    }


    /**
     * Each refresca* handler checks only its list flag, not the stored preference, before
     * searching rows for the tag read.
     */
    @Override
    public void refrescaNfc(String tag){

        if (param != null && param.esperaNFCLista) {
            resaltaPuntoPorEtiquetaTag(tag);
        }
    }
    @Override
    public void refrescaRfid(String tag){
        if (param != null && param.esperaRFIDLista) {
            resaltaPuntoPorEtiquetaTag(tag);
        }
    }
    @Override
    public void refrescaUhf(String tag){

        if (param != null && param.esperaUHFLista) {
            resaltaPuntoPorEtiquetaTag(tag);
        }
    }
    @Override
    public void refrescaRfid125Mini(String tag){
        if (param != null && param.esperaRfid125MiniLista) {
            resaltaPuntoPorEtiquetaTag(tag);
        }
    }

    @Override
    public void refrescaRfid125Chafon(String tag){
        if (param != null && param.esperaRfid125ChafonLista) {
            resaltaPuntoPorEtiquetaTag(tag);
        }
    }

    @Override
    public void refrescaRfidMobaBtr2(String tag){
        if (param != null && param.esperaRfidMobaBtr2Lista) {
            resaltaPuntoPorEtiquetaTag(tag);
        }
    }

    /**
     * This two-tag callback searches with the second tag only; tag1 is ignored.
     */
    @Override
    public void refrescaUhfXminnov(String tag1, String tag2){
        if (param != null && param.esperaUHFXminnovLista) {
            resaltaPuntoPorEtiquetaTag(tag2);
        }
    }

    @Override
    public void refrescaBaronA8R5R20(String tag1){
        if (param != null && param.esperaBaronA8R5R20Lista) {
            resaltaPuntoPorEtiquetaTag(tag1);
        }
    }

    /**
     * Turns a read tag or barcode into a selected row, depending on the list id. Lists 1, 2 and 15
     * look the record up in the local database on the calling thread and highlight its row. List
     * 42 passes the code to the verification dialog instead. Any other id finds nothing. A miss
     * shows a toast and clears the current selection.
     */
    public void resaltaPuntoPorEtiquetaTag(String codigo){
        if (param!=null) {

            boolean encontrado = false;
            switch (param.getIdAsociado()) {

                case 1: { // Gcocon

                    if(codigo!=null){

                        GcoconT.Gcocon gcocon = Database.getGcoconByTag(codigo, this);
                        if (gcocon != null) {
                            Toast.makeText(ListadoActivity.this, "Elemento encontrado", Toast.LENGTH_LONG).show();

                            // The row id is built with generateStringConIdAsociado, which adds a
                            // type to the record key, because getPositionIdAsociado compares
                            // against ids that carry the type. Case 2 below uses type 3, and case
                            // 15 passes the bare key.
                            resaltarPunto(RowItemType2.generateStringConIdAsociado(""+gcocon.con_con, 1));
                            encontrado = true;
                        }

                    }

                }
                break;
                case 2: { // InvPap
                    if(codigo!=null) {

                        InvpapT.Invpap invpap = Database.getInvpapByTag(codigo, ListadoActivity.this);
                        if (invpap != null) {
                            Toast.makeText(ListadoActivity.this, "Elemento encontrado", Toast.LENGTH_LONG).show();

                            resaltarPunto(RowItemType2.generateStringConIdAsociado(""+invpap.pap_pap, 3));
                            encontrado = true;
                        }

                    }
                }
                break;
                case 15:{ // Pliiad

                    if(codigo!=null) {

                        PliiadT.Pliiad pliiad = Database.getPliiadByTag(codigo, this);
                        if (pliiad != null) {
                            Toast.makeText(ListadoActivity.this, "Elemento encontrado", Toast.LENGTH_LONG).show();

                            resaltarPunto(""+ pliiad.iad_iad);
                            encontrado = true;
                        }
                    }
                }
                break;
                case 42:{

                    // A tag counts as found here only while the dialog exists and is showing.
                    // Otherwise the code falls through to the no-match toast and the selection is
                    // cleared.
                    if(codigo!=null&&dialogVerificarContUsu!=null&&dialogVerificarContUsu.isShowing()) {

                        dialogVerificarContUsu.tagLeido(codigo);
                        encontrado = true;
                    }
                }
                break;
                default:
                    break;
            }

            if(!encontrado){
                Toast.makeText(ListadoActivity.this, "No se han encontrado coincidencias", Toast.LENGTH_LONG).show();
                // desmarcoSeleccionado clicks the selected row again with deselection allowed, so
                // a failed read leaves no row selected in lists whose row action is 1.
                desmarcoSeleccionado();
            }


        }

    }

    /**
     * Selects and scrolls to the row with this id, the same way the load callback handles
     * resaltarElementoIdAsociado. An unknown id calls onClickRow(null, false), which clears the
     * selection for row action 1 and does not scroll.
     */
    public void resaltarPunto(String idAsociado){

        if(idAsociado!=null) {

            int posicionResaltado = getPositionIdAsociado(idAsociado);
            RowItemType2 item = null;
            if (posicionResaltado >= 0 && items != null) {
                item = items.get(posicionResaltado);
            }

            onClickRow(item, false);

            if (posicionResaltado >= 0) {

                mLayoutManager.scrollToPosition(posicionResaltado);
            }

        }
    }


    /**
     * Builds a popup with one checkable entry per possible row type, labelled with its text and
     * the number of loaded rows of that type. The entry's id is its index in the type list.
     * Ticking an entry stores the state under "rowitem2_tipo_<tipo>" and refilters. With no
     * possible types, a placeholder menu is shown instead.
     */
    public void openFiltroTiposRowItem(View v){

        PopupMenu popup = new PopupMenu(this,v);

        final LinkedList<Integer> tipos = getTiposRowItemActivados();


        if(param.getPosiblesTiposRowItem2Filtro()!=null) {

            for(int i = 0; i<param.getPosiblesTiposRowItem2Filtro().size(); i++) {
                final Integer tipoT = param.getPosiblesTiposRowItem2Filtro().get(i);

                int num = MapFragment.getNumPuntosByTipo( tipoT, items);

                MenuItem menuItem = popup.getMenu().add(0, i, 0, RowItemType2.getTextoTipoRowItem( tipoT, this)+ " ("+num+")" );
                menuItem.setCheckable(true);
                // The tick comes from MapaActivity.isActivadoRowItem, checked against the
                // active-type list read once before the loop, so all entries reflect the same
                // saved state.
                menuItem.setChecked(MapaActivity.isActivadoRowItem(tipoT, this,param.getPosiblesTiposRowItem2Filtro(),tipos));
                menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        int posicion = -1;

                        switch (item.getItemId()){

                            default: {
                                posicion = item.getItemId();
                            }
                            break;
                        }

                        // The check mark is flipped before it is read, so the stored value is the
                        // new state. For example, with types [2, 3], tapping entry id 1 writes
                        // rowitem2_tipo_3 as the opposite of its former mark.
                        item.setChecked(!item.isChecked());

                        if(posicion<param.getPosiblesTiposRowItem2Filtro().size()) {
                            Integer tipo = param.getPosiblesTiposRowItem2Filtro().get(posicion);
                            AppPreferenceManager.setValueBooleanGeneric(ListadoActivity.this, "rowitem2_tipo_" + tipo, item.isChecked());

                            refrescarElementosConFiltros();
                        }

                        return true;
                    }
                });
            }
        }


        if(param.getPosiblesTiposRowItem2Filtro()==null || (param.getPosiblesTiposRowItem2Filtro()!=null&& param.getPosiblesTiposRowItem2Filtro().size()==0)) {
            getMenuInflater().inflate(R.menu.menu_sin_opciones, popup.getMenu());
        }



        popup.show();


    }



    /**
     * Common refilter entry point for the type popup and the drawer. It reruns the adapter filter
     * with whatever text is now in the search box.
     */
    public void refrescarElementosConFiltros(){
        mAdapter.getFilter().filterPersonal(editFilter.getText().toString());
    }


    public void refrescarElementosConOrden(){
        mAdapter.ordenaElementos();
    }





    /**
     * Only shows buttons, never hides them. A button is shown and enabled when its Boton reports
     * itself active for the current selection. refrescarBotones hides the whole set first, so
     * together they apply the selection rules.
     */
    public void mostrarBotonesAccionPuntoSeleccionado(){

        if(posiblesBotones!=null) {
            for (ParamBtnAsignadoMapa btn : posiblesBotones) {

                if (btn != null && btn.boton!=null && btn.boton.isActivadoElementoSeleccionado(this, getElementoSeleccionado())) {
                    if (btn.view != null) {
                        btn.view.setVisibility(View.VISIBLE);
                    }
                    if (btn.line != null) {
                        btn.line.setVisibility(View.VISIBLE);

                    }
                    MapaActivity.enableImageButton(this, btn.view, btn.boton);
                }
            }
        }
    }


    /**
     * These three delegate to MapaActivity's static helpers, passing this list's possible types,
     * so the list and the map screens share one set of type-filter preferences.
     */
    public LinkedList<Integer> getTiposRowItemActivados(){
        return MapaActivity.getTiposRowItemActivados(this,param.getPosiblesTiposRowItem2Filtro());
    }

    public LinkedList<Integer> getPosiblesTiposRowItem(){
        return param.getPosiblesTiposRowItem2Filtro();
    }
    
    public boolean isActivadoRowItem(int  tipo, LinkedList<Integer> tipos){
        return MapaActivity.isActivadoRowItem( tipo, this,param.getPosiblesTiposRowItem2Filtro(), tipos);
    }


    /**
     * The Boton is asked with a null element, so the answer depends only on its own settings and
     * not on any row. Matching buttons are shown and enabled.
     */
    public void mostrarBotonesElementoNOSeleccionado(){

        if(posiblesBotones!=null) {
            for (ParamBtnAsignadoMapa btn : posiblesBotones) {

                if (btn != null && btn.boton.isMostrarCuandoElementoNOSeleccionado(this, null)) {
                    if (btn.view != null) {
                        btn.view.setVisibility(View.VISIBLE);
                    }
                    if (btn.line != null) {
                        btn.line.setVisibility(View.VISIBLE);

                    }
                    MapaActivity.enableImageButton(this, btn.view, btn.boton);
                }
            }
        }
    }

    /**
     * Hides the same set that mostrarBotonesElementoNOSeleccionado shows, using the same test.
     * refrescarBotones calls it once a row is selected.
     */
    public void ocultarBotonesElementoNOSeleccionado(){

        if(posiblesBotones!=null) {
            for (ParamBtnAsignadoMapa btn : posiblesBotones) {

                if(btn!=null && btn.boton.isMostrarCuandoElementoNOSeleccionado(this, null)) {

                    if (btn.view != null) {
                        btn.view.setVisibility(View.GONE);
                    }
                    if (btn.line != null) {
                        btn.line.setVisibility(View.GONE);

                    }
                }
            }
        }
    }


    /**
     * Resets every registered button. Those with mostrarCuando equal to 3 are shown and enabled;
     * all others are hidden with their separators. refrescarBotones then shows again whichever
     * buttons the current selection activates.
     */
    public void ocultarBotonesAccionPuntoSeleccionadoSiAplica (){

        if(posiblesBotones!=null) {
            for (ParamBtnAsignadoMapa btn : posiblesBotones) {

                if(btn!=null) {

                    if(btn.boton.mostrarCuando==3){

                        if (btn.view != null) {
                            btn.view.setVisibility(View.VISIBLE);
                        }
                        if (btn.line != null) {
                            btn.line.setVisibility(View.VISIBLE);

                        }
                        MapaActivity.enableImageButton(this, btn.view, btn.boton);

                    } else {

                        if (btn.view != null) {
                            btn.view.setVisibility(View.GONE);
                        }
                        if (btn.line != null) {
                            btn.line.setVisibility(View.GONE);

                        }
                    }
                }
            }
        }
    }




    /**
     * Show and hide helpers for the three dedicated buttons. Each does nothing when its slot was
     * not configured, and each shown button is also enabled.
     */
    public void mostrarBtnFotosUbi(){

        if(botonFotosUbi!=null) {
            if (botonFotosUbi.view != null) {
                botonFotosUbi.view.setVisibility(View.VISIBLE);
            }
        }

        if(botonFotosUbi!=null) {
            if (botonFotosUbi.line != null) {
                botonFotosUbi.line.setVisibility(View.VISIBLE);

            }
        }

        if(botonFotosUbi!=null) {
            MapaActivity.enableImageButton(this, botonFotosUbi.view, botonFotosUbi.boton);
        }
    }

    public void ocultarBtnFotosUbi(){

        if(botonFotosUbi!=null) {
            if (botonFotosUbi.view != null) {
                botonFotosUbi.view.setVisibility(View.GONE);
            }
        }

        if(botonFotosUbi!=null) {
            if (botonFotosUbi.line != null) {
                botonFotosUbi.line.setVisibility(View.GONE);

            }
        }
    }

    public void ocultarBtnImprimir(){

        if(botonImprimir!=null) {
            if (botonImprimir.view != null) {
                botonImprimir.view.setVisibility(View.GONE);
            }
        }

        if(botonImprimir!=null) {
            if (botonImprimir.line != null) {
                botonImprimir.line.setVisibility(View.GONE);

            }
        }
    }

    public void mostrarBtnImprimir(){

        if(botonImprimir!=null) {
            if (botonImprimir.view != null) {
                botonImprimir.view.setVisibility(View.VISIBLE);
            }
        }

        if(botonImprimir!=null) {
            if (botonImprimir.line != null) {
                botonImprimir.line.setVisibility(View.VISIBLE);

            }
        }

        if(botonImprimir!=null) {
            MapaActivity.enableImageButton(this, botonImprimir.view, botonImprimir.boton);
        }
    }



    public void mostrarBtnFotosPapelera(){

        if(botonFotosPapelera!=null) {
            if (botonFotosPapelera.view != null) {
                botonFotosPapelera.view.setVisibility(View.VISIBLE);
            }
        }

        if(botonFotosPapelera!=null) {
            if (botonFotosPapelera.line != null) {
                botonFotosPapelera.line.setVisibility(View.VISIBLE);

            }
        }

        if(botonFotosPapelera!=null) {
            MapaActivity.enableImageButton(this, botonFotosPapelera.view, botonFotosPapelera.boton);
        }
    }

    public void ocultarBtnFotosPapelera(){

        if(botonFotosPapelera!=null) {
            if (botonFotosPapelera.view != null) {
                botonFotosPapelera.view.setVisibility(View.GONE);
            }
        }

        if(botonFotosPapelera!=null) {
            if (botonFotosPapelera.line != null) {
                botonFotosPapelera.line.setVisibility(View.GONE);

            }
        }
    }



    public String getIdAsociadoElementoSeleccionado(){
        // Returns the selected row's id string, including its type part, or null when no row is
        // selected. Many actions pass this value to RowItemType2.extractIdAsociado.
        return elementoSeleccionadoIdAsociado!=null?elementoSeleccionadoIdAsociado.idAsociado:null;
    }
    public RowItemType2 getElementoSeleccionado(){
        if(elementoSeleccionadoIdAsociado==null){
            return null;
        } else {
            return elementoSeleccionadoIdAsociado;
        }
    }




    /**
     * Starts a new record. The PantallaListado gives the row types that can be added, given the
     * selection. A null or empty answer opens the add form right away with the previously chosen
     * type. A single type is chosen without a menu. Two or more types are listed in a popup whose
     * entry ids are indexes into that list.
     */
    public void openMenuAlta(View v){

        PopupMenu popup = new PopupMenu(this,v);


        InfoPantallaInvocadora infoPantallaInvocadora =  getInfoPantallaInvocadora();

        LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
        // Describes this list and its selection as JSON, so PantallaListado can narrow the addable
        // types.
        masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));

        final LinkedList<Integer> posiblesTiposRowItem2 = param.getPantallaListado().getPosiblesTiposRowItem2Alta(ListadoActivity.this, getIdAsociadoElementoSeleccionado(), masExtras);


        if(posiblesTiposRowItem2!=null){

            if(posiblesTiposRowItem2.size()<=0){
                haPulsadoAlta();
            } else if(posiblesTiposRowItem2.size()==1){
                haPulsadoElementoAlta(posiblesTiposRowItem2, 0);
            } else if(posiblesTiposRowItem2.size()>1) {

                for(int i = 0; i< posiblesTiposRowItem2.size() ; i++) {
                    Integer tipoTextoAlta = posiblesTiposRowItem2.get(i);

                    MenuItem item = popup.getMenu().add(0, i, 0, RowItemType2.getTextoAltaTipoRowItem(tipoTextoAlta, this));

                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            int posicion = item.getItemId();
                            if (posicion < posiblesTiposRowItem2.size()) {
                                haPulsadoElementoAlta(posiblesTiposRowItem2, posicion);
                            }


                            return true;
                        }
                    });
                }



                if(posiblesTiposRowItem2.size()==0) {
                    getMenuInflater().inflate(R.menu.menu_sin_opciones, popup.getMenu());
                }
                popup.show();


            }
        } else {
            haPulsadoAlta();
        }


    }

    /**
     * Turns a popup index into a type. The type overload then saves it through Controller, where
     * haPulsadoAlta reads it back, so the save must happen before haPulsadoAlta runs.
     */
    public void haPulsadoElementoAlta(LinkedList<Integer> posiblesTiposRowItem2, int posicion){
        haPulsadoElementoAlta(posiblesTiposRowItem2.get(posicion));
    }

    public void haPulsadoElementoAlta(Integer tipoRowItem){
        Controller.setTipoRowItem2Elegido(tipoRowItem, this);
        haPulsadoAlta();
    }

    /**
     * Opens the add form. The form is built on a worker thread because building it may read lists
     * and throw ExcepcionFaltanListados, which is reported on the UI thread. The launch uses
     * request code 65004, so on return onActivityResult refreshes the new row or marks the list
     * for reloading.
     */
    public void haPulsadoAlta(){


        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String codigoForm = "";

                    Integer tipo = Controller.getTipoRowItem2Elegido(ListadoActivity.this);
                    codigoForm = "" + RowItemType2.getCodigoFormByTipoRowItem(tipo);

                    // Picks the form screen. When the list has no row types, or the list id is 13,
                    // the list's own add form is used. Otherwise the form mapped from the saved
                    // type is used. The code string is parsed back to an int for
                    // Pantalla.newInstance.
                    PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(Integer.parseInt(
                            (param.getPantallaListado().getPosiblesTiposRowitemType2(getMyActivity()).size() == 0||param.getIdAsociado()== 13)
                                    ?
                                    ""+param.getPantallaListado().getIdFormAdd().getCodigoPantalla()
                                    : codigoForm
                    ));


                    LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                    InfoPantallaInvocadora infoPantallaInvocadora = getInfoPantallaInvocadora();
                    // Each getInfoPantallaInvocadora call builds a new object, so this setting
                    // affects only the copy sent to this form.
                    infoPantallaInvocadora.setAccionInvocacion(2);
                    masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(infoPantallaInvocadora)));
                    masExtras.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                    final PantallaForm p = pantallaFormulario.getPantallaForm(ListadoActivity.this, param.getExtras(), masExtras );
                    p.setReiniciarFormAlEnviar(false);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            HashMap<Integer, String> respuestasYaModificadas = null;
                            // The search text is copied into each component id the list returns,
                            // so a form opened after typing "calle" with ids [100, 101] starts
                            // with both fields set to "calle".
                            LinkedList<Integer> idsComponentes = param.getPantallaListado().getIdsComponentesPonerFiltroFormAlta(getMyActivity(), editFilter.getText().toString());

                            if(idsComponentes!=null && idsComponentes.size()>0){
                                respuestasYaModificadas = new HashMap<Integer, String>();



                                for(Integer idComp : idsComponentes){
                                    respuestasYaModificadas.put(idComp, editFilter.getText().toString());
                                }
                            }

                            // Extra prefilled answers come from the selected row and the form.
                            // putAll runs after the search-text copy, so for a shared id these
                            // values replace the search text.
                            HashMap<Integer, String> respuestasYaModificadasExtra = param.getPantallaListado().getRespuestasYaModificadasListadoAccionAdd( getElementoSeleccionado(),pantallaFormulario , getMyActivity());
                            if(respuestasYaModificadasExtra!=null && respuestasYaModificadasExtra.size()>0){
                                if(respuestasYaModificadas == null){
                                    respuestasYaModificadas = new HashMap<Integer, String>();
                                }
                                respuestasYaModificadas.putAll(respuestasYaModificadasExtra);

                            }

                            LanzadorPantallas.pantallaFormActivity(ListadoActivity.this, p, null, respuestasYaModificadas
                                    , 65004, null);

                        }
                    });
                }
                catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                    excepcionFaltanListados.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.mostrarMensaje(ListadoActivity.this,  getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                        }
                    });
                }


            }
        }).start();
    }



    /**
     * Runs a bar or menu button action chosen by accionClick. Cases that work on a record mostly
     * read the current selection; cases 5, 6, 10 and 27 do nothing when no row is selected. Case 4
     * and the popup in case 21 call this method again with another Boton. Form and list screens
     * are opened through LanzadorPantallas.
     */
    public void realizaAccionClick(final ImageButton botonView, final LinearLayout lineSeparacion,  final Boton boton){


        switch (boton.accionClick){

            case 2: {
                openMenuAlta(botonView);
            }
            break;
            case 4: {
                // Edit (4) builds a temporary Boton with accionClick 9 and edit-form extras, then
                // calls this method again, so editing follows the same path as a configured code-9
                // button. If no form maps to the selected id, the click does nothing.
                Pantalla pantalla = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(getIdAsociadoElementoSeleccionado()));
                if(pantalla!=null) {
                    // Se reenvía como botón de apertura de formulario de edición
                    Boton botonEdicion = new Boton();
                    botonEdicion.icono = Utils.nombreIconoCache(20102, activity);
                    botonEdicion.iconoDisable = Utils.nombreIconoCache(20103, activity);
                    botonEdicion.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
                    botonEdicion.accionClick = 9;
                    botonEdicion.mostrarCuando = 1;
                    ParamAccionAbrirPantallaForm accionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(pantalla.getCodigoPantalla());
                    accionAbrirPantallaForm.setReiniciarForm(false);
                    accionAbrirPantallaForm.setTenerEnCuentaMyAppPosInicial(false);
                    botonEdicion.extras = Utils.getGsonBugCorregido().toJson(accionAbrirPantallaForm);
                    realizaAccionClick(botonView, lineSeparacion, botonEdicion);
                }
            }
            break;
            // Delete (5): the form comes from the button extras, or else from the list's delete
            // form for the selected id. Nothing is deleted here; showConfirmDialogDelete asks
            // first and runs the delete only on OK.
            case 5: {
                if(elementoSeleccionadoIdAsociado!=null) {
                    ParamAccionAbrirPantallaForm accionAbrirPantallaForm = null;
                    if(boton.extras!=null) {
                        accionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
                    } else {
                        Pantalla pantallaEliminar = param.getPantallaListado().getIdFormEliminar(getIdAsociadoElementoSeleccionado());
                        if(pantallaEliminar!=null) {
                            accionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(pantallaEliminar.getCodigoPantalla());
                            accionAbrirPantallaForm.setReiniciarForm(false);
                        }
                    }
                    String idAsociadoPuntoSeleccionado = getIdAsociadoElementoSeleccionado();
                    if(accionAbrirPantallaForm!=null) {
                        showConfirmDialogDelete(accionAbrirPantallaForm.getPantallaFormulario(), RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado));
                    }
                }
            }
            break;
            // View (6) and view-for-edit (10) share the form lookup. For 10, the inner break
            // leaves the switch, so visualizarElemento is skipped and the edit form opens instead
            // of the read-only dialog.
            case 6:
            case 10: {
                if(elementoSeleccionadoIdAsociado!=null) {
                    ParamAccionAbrirPantallaForm accionAbrirPantallaForm = null;
                    if(boton.extras!=null) {
                        accionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
                    } else {
                        Pantalla pantalla = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(getIdAsociadoElementoSeleccionado()));
                        if(pantalla!=null) {
                            accionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(pantalla.getCodigoPantalla());
                            accionAbrirPantallaForm.setReiniciarForm(false);
                        }
                    }
                    String idAsociadoPuntoSeleccionado = getIdAsociadoElementoSeleccionado();
                    if(accionAbrirPantallaForm!=null) {
                        if(boton.accionClick==10) {
                            visualizarElementAbrirFormEdicion(accionAbrirPantallaForm, idAsociadoPuntoSeleccionado);
                            break;
                        }
                        visualizarElemento(accionAbrirPantallaForm.getPantallaFormulario(), RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado));
                    }
                }
            }
            break;
            case 8: {
                // Photo menus open anchored on the dedicated button's own view, which
                // asignaBotones stored for codes 8 and 15.
                openMenuFotosUbi(botonFotosUbi.view);
            }
            break;
            case 9: {

                // Open form (9): the button extras describe the form. The selection may be null
                // here; accionAbrirPantallaForm then opens the form with no record when its flags
                // allow.
                String idAsociadoPuntoSeleccionado = getIdAsociadoElementoSeleccionado();

                ParamAccionAbrirPantallaForm accionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
                accionAbrirPantallaForm(accionAbrirPantallaForm, idAsociadoPuntoSeleccionado, elementoSeleccionadoIdAsociado);


            }
            break;
            case 15: {
                openMenuFotosPapeleras(botonFotosPapelera.view);
            }
            break;
            case 16: {
                // Barcode read (16): the scanner returns on request code 65006, and
                // onActivityResult sends the code to resaltaPuntoPorEtiquetaTag like a tag read.
                LanzadorPantallas.pantallaGetBarcode(this, 65006, -1, listenerStartActivityForResult);
            }
            break;
            case 17: {


                // Print (17): the form is built on a worker thread. Its answers and the Imprimir
                // document are then built on the UI thread, because both steps can throw
                // ExcepcionFaltanListados, and each catch shows the message on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            String idAsociadoPuntoSeleccionado = getIdAsociadoElementoSeleccionado();

                            String idAsociadoForm = null;
                            final ParamAccionAbrirPantallaForm accionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
                            if (accionAbrirPantallaForm.isExtrasPantallaFormIdAsociadoSeleccionado()) {
                                idAsociadoForm = RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado);
                            }

                            LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                            masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            masExtras.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(accionAbrirPantallaForm.getInfoPantallaInvocacionForm())));


                            final PantallaForm pantallaForm = accionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(ListadoActivity.this, idAsociadoForm, masExtras, accionAbrirPantallaForm);
                            pantallaForm.setTenerEnCuentaMyAppPosInicial(accionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
                            pantallaForm.setReiniciarFormAlEnviar(accionAbrirPantallaForm.isReiniciarForm());
                            pantallaForm.setEnviarAutomaticamente(accionAbrirPantallaForm.isEnviarAutomaticamente());
                            final String finalIdAsociadoForm = idAsociadoForm;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        HashMap<ComponenteInterfaz, Object> hashmap = pantallaForm.getRespuestasEdicionComp(ListadoActivity.this, finalIdAsociadoForm, accionAbrirPantallaForm);

                                        Imprimir imprimir = pantallaForm.getPantallaFormulario().getImprimir(pantallaForm, hashmap, ListadoActivity.this, appContext.area(), finalIdAsociadoForm);
                                        LanzadorPantallas.pantallaImprimir(ListadoActivity.this, imprimir, 32321);
                                    } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                                        excepcionFaltanListados.printStackTrace();
                                        Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                    }

                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }

                }).start();
            }
            break;
            case 21: {

                ParamAccionMenuPopup paramAccionMenuPopup = Utils.getObjetoParamAccionMenuPopup(boton.extras);
                // Popup (21): the extras hold a sub-menu of Boton entries, and each chosen entry
                // runs through this method with its own Boton.
                paramAccionMenuPopup.openMenuPopup(botonView, this, new ParamAccionMenuPopup.IMenuPopupListener() {

                    @Override
                    public void realizaAccionClick(ImageButton botonViewMenu, LinearLayout lineSeparacionMenu, Boton bMenu) {
                        Log.i(TAG, "realizaAccionClick: "+bMenu.textoBoton);
                        ListadoActivity.this.realizaAccionClick(botonViewMenu, lineSeparacionMenu, bMenu);
                    }
                });
            }
            break;
            case 22: {
                // History (22): the form id comes from the button extras, and the record key from
                // the selected row. The button text and a no-elements message are passed for
                // display.
                LanzadorPantallas.pantallaHistoricoForm(Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras).getIdAsociadoPantallaForm(), getMyActivity(),
                        RowItemType2.extractIdAsociado(getIdAsociadoElementoSeleccionado()), boton.textoBoton,
                        getString(R.string.android_no_elementos));
            }
            break;
            case 23: {

                // Child list (23): the new listing gets the button as its invoker only when the
                // button has extras, plus this list's invoker info, and is filtered by the
                // selected record's key.
                PantallaListado pantallaListado = Utils.getObjetoParamAccionAbrirPantallaListado(boton.extras).getPantallaListado();

                LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                if(!TextUtils.isEmpty(boton.extras)) {
                    masExtras.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
                }
                masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                if(param!=null) {
                    masExtras.add(new IdentificadorValor("infoPantallaInvocacionListOMap", Utils.getGsonBugCorregido().toJson( param.getInforPantallaInvocacionListado())));
                }

                LanzadorPantallas.pantallaListado(getMyActivity(), pantallaListado, 0, -1, null, appContext.area(),
                        false, null, listenerStartActivityForResult,
                        false, RowItemType2.extractIdAsociado(getIdAsociadoElementoSeleccionado()), masExtras);
            }
            break;
            case 24: {

                ParamAccionLlamarTelefono paramAccionLlamarTelefono = Utils.getObjetoParamAccionLlamarTelefono(boton.extras);
                if(paramAccionLlamarTelefono!=null) {
                    // Call (24) receives the full selected id, with its type part, not the
                    // extracted key.
                    paramAccionLlamarTelefono.realizaLllamada(this, getIdAsociadoElementoSeleccionado());
                }
            }
            break;
            case 25: {

                String params = boton.extras;
                accionMuestraDialogoElementos(params, RowItemType2.extractIdAsociado(getIdAsociadoElementoSeleccionado()) );
            }
            break;
            case 26: {
                LanzadorPantallas.pantallaEncuesta(this, getIdAsociadoElementoSeleccionado());
            }
            break;
            case 27: {
                if(elementoSeleccionadoIdAsociado!=null) {
                    // Verification dialog (27): it is configured from a stored preference string
                    // and titled with the selected row's title. resaltaPuntoPorEtiquetaTag then
                    // sends tags to it.
                    openDialogVerificarContUsu(AppPreferenceManager.getValueStringGeneric(this, "pre_app_configuracion_campo_contenedores_eventos_evento", ""),
                            elementoSeleccionadoIdAsociado.titulo);
                }
            }
            break;
            default:
                break;
        }
    }



    /**
     * Opens or auto-saves a form for a record. The form is built on a worker thread, and the rest
     * happens on the UI thread. When the form is set to send automatically, the answers are saved
     * with enviarRespuestas and no form is shown; with no row given, the UI step returns without
     * doing anything. Otherwise the form activity opens with prefilled answers on request code
     * 65004.
     */
    public void accionAbrirPantallaForm(final ParamAccionAbrirPantallaForm accionAbrirPantallaForm, final String idAsociadoPuntoSeleccionado, final RowItemType2 finalSeleccionado) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String idAsociado = null;
                    // The record key goes to the form only when the action asks for the selected
                    // row. Otherwise the form receives a null id.
                    if(accionAbrirPantallaForm.isExtrasPantallaFormIdAsociadoSeleccionado()) {
                        idAsociado = RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado);
                    }

                    final PantallaForm pantallaForm;

                    LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                    masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                    if(accionAbrirPantallaForm!=null) {
                        masExtras.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(accionAbrirPantallaForm.getInfoPantallaInvocacionForm())));
                    }
                    pantallaForm = accionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(ListadoActivity.this, idAsociado, masExtras, accionAbrirPantallaForm );
                    if(accionAbrirPantallaForm!=null) {
                        pantallaForm.setTenerEnCuentaMyAppPosInicial(accionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
                        pantallaForm.setReiniciarFormAlEnviar(accionAbrirPantallaForm.isReiniciarForm());
                        pantallaForm.setEnviarAutomaticamente(accionAbrirPantallaForm.isEnviarAutomaticamente());

                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (pantallaForm.isEnviarAutomaticamente()) {
                                if (finalSeleccionado == null) {
                                    return;
                                }


                                // Auto-send saves against the row's full id, applies default
                                // values, and refreshes that row in place once the record is
                                // saved.
                                enviarRespuestas(finalSeleccionado.idAsociado, pantallaForm.getIdAsociado(), pantallaForm.getDatosExtrasCtes(), accionAbrirPantallaForm, true, new FormFragment.InsertListener() {
                                    @Override
                                    public void registroGuardado() {

                                        String idAsociadoPuntoSeleccionado = finalSeleccionado.idAsociado;
                                        if (idAsociadoPuntoSeleccionado != null && idAsociadoPuntoSeleccionado.length()>0 && idAsociadoPuntoSeleccionado.length() > 0) {
                                            int codigoFormulario = pantallaForm.getIdAsociado();
                                            refrescaPunto(idAsociadoPuntoSeleccionado, codigoFormulario);
                                        }
                                    }
                                }, true);
                            } else {

                                String idAsociadoForm = null;
                                if (accionAbrirPantallaForm.isExtrasPantallaFormIdAsociadoSeleccionado()) {
                                    idAsociadoForm = RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado);
                                }


                                try {
                                    LanzadorPantallas.pantallaFormActivity(ListadoActivity.this,
                                            pantallaForm,
                                            idAsociadoForm,
                                            accionAbrirPantallaForm.getRespuestasYaModificadas(accionAbrirPantallaForm.getIdAsociadoPantallaForm(), ListadoActivity.this, idAsociadoForm, accionAbrirPantallaForm),
                                            65004,
                                            idAsociadoPuntoSeleccionado);
                                } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                                    excepcionFaltanListados.printStackTrace();
                                    Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            }
                        }
                    });
                } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                    excepcionFaltanListados.printStackTrace();
                    ListadoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());

                        }
                    });
                }
            }
        } ).start();

    }


    /**
     * Opens the edit form for the row, titled "Editar <key>". An empty or null id does nothing.
     * The last setTenerEnCuentaMyAppPosInicial(true) overrides the value copied from the action.
     * The full id, including its type, is passed to the launcher.
     */
    public void visualizarElementAbrirFormEdicion(final ParamAccionAbrirPantallaForm accionAbrirPantallaForm, final String idAsociadoPuntoSeleccionado) {

        if(!TextUtils.isEmpty(idAsociadoPuntoSeleccionado)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                        masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                        if(accionAbrirPantallaForm!=null) {
                            masExtras.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(accionAbrirPantallaForm.getInfoPantallaInvocacionForm())));
                        }
                        final PantallaForm p = accionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(ListadoActivity.this, RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado), masExtras, accionAbrirPantallaForm);

                        if (idAsociadoPuntoSeleccionado != null) {
                            if (idAsociadoPuntoSeleccionado != null) {
                                p.setTitulo("Editar " + RowItemType2.extractIdAsociado(idAsociadoPuntoSeleccionado));
                            }
                        }
                        if(accionAbrirPantallaForm!=null) {
                            p.setTenerEnCuentaMyAppPosInicial(accionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
                            p.setReiniciarFormAlEnviar(accionAbrirPantallaForm.isReiniciarForm());
                            p.setEnviarAutomaticamente(accionAbrirPantallaForm.isEnviarAutomaticamente());
                        }
                        p.setTenerEnCuentaMyAppPosInicial(true);


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LanzadorPantallas.pantallaFormActivity(getMyActivity(), p, idAsociadoPuntoSeleccionado, null,
                                        65004, idAsociadoPuntoSeleccionado);
                            }
                        });
                    } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                        excepcionFaltanListados.printStackTrace();
                        getMyActivity().runOnUiThread(new Utils.SincronizaRunnable() {
                            @Override
                            public void run() {
                                Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                            }
                        });
                    }
                }
            }).start();

        }
    }



    /**
     * Saves a form's answers without showing it. A worker builds the form. The UI thread then
     * loads existing answers (for editing when an id is given, for a new record when it is not),
     * maps them to components, can fill defaults, and validates them. Only valid answers are
     * inserted, and insertListener fires only after the save succeeds.
     */
    public void enviarRespuestas(final String idAsociadoEditar, final int codigoFormulario, final String extras, final ParamAccionAbrirPantallaForm param, final boolean enviarAutomaticamente, final FormFragment.InsertListener insertListener, final boolean ponerValoresDefecto){


        final ListadoActivity contexto = this;

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Integer tipoRowItem2 = Controller.getTipoRowItem2Elegido(contexto);
                    String tipoComoId = null;
                    if (idAsociadoEditar != null) {
                        tipoComoId = "" + RowItemType2.extractTipo(idAsociadoEditar);
                    }

                    PantallaFormulario pantallaFormulario;
                    pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(codigoFormulario);
                    LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                    masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                    if(param!=null) {
                        masExtras.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(param.getInfoPantallaInvocacionForm())));
                    }
                    final PantallaForm finalP = pantallaFormulario.getPantallaForm(contexto, extras, masExtras, param);




                    contexto.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            HashMap<Integer, Object> respuestasObj = new HashMap<>();

                            // If loading the answers fails, the error is shown and nothing is
                            // saved.
                            try {
                                respuestasObj = getRespuestasCompletasObj(idAsociadoEditar, finalP);
                            } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                                excepcionFaltanListados.printStackTrace();
                                Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                return;
                            }


                            HashMap<ComponenteInterfaz, Object> respuestas = new HashMap<>();
                            // Converts the answers keyed by component id into answers keyed by
                            // interface component, the form that validation and insertion take.
                            ManagerPintar.guardarEnRespuestas(respuestasObj, finalP, respuestas);


                            // Rellenar valores predeterminados
                            if(ponerValoresDefecto){
                                // Defaults are filled in after the loaded answers are mapped, so
                                // validation checks the answers with those defaults already set.
                                ManagerPintar.setRespuestasValorInicialPrincipal( finalP.getElementosPintarInterfaz(),  contexto, finalP.getIdAsociado(), respuestas, idAsociadoEditar);
                            }



                            ResultadoValidacionCompInt resultado = ManagerPintar.validateAll(finalP.getComponentesInterfaz(), respuestas, contexto);


                            String idAsociadoInsertar = idAsociadoEditar;

                            if(resultado.isValido()){

                                FormFragment.insertarRespuestas(finalP, respuestas, idAsociadoInsertar, contexto, new FormFragment.InsertListener() {
                                    @Override
                                    public void registroGuardado() {
                                        insertListener.registroGuardado();
                                    }
                                });

                            } else if(resultado.getComponenteInterfazError()!=null&&resultado.getMensajeError()!=null) {

                                Toast.makeText(contexto, resultado.getMensajeError(), Toast.LENGTH_LONG).show();

                            }

                        }
                    });
                }
                catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                    excepcionFaltanListados.printStackTrace();
                    contexto.runOnUiThread(new Utils.SincronizaRunnable() {
                        @Override
                        public void run() {
                            Utils.mostrarMensaje(contexto, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                        }
                    });
                }



            }
        }).start();
    }


    /**
     * Describes this screen to the screens it opens: its listing, its extras and the selected id.
     * A new object is built on each call, so a caller may change its copy freely.
     */
    public InfoPantallaInvocadora getInfoPantallaInvocadora(){
        InfoPantallaInvocadora infoPantallaInvocadora = new InfoPantallaInvocadora();
        infoPantallaInvocadora.setPantalla(param.getPantallaListado());
        infoPantallaInvocadora.setMasExtrasParam(param.getMasExtras());
        infoPantallaInvocadora.setExtrasParam(param.getExtras());
        infoPantallaInvocadora.setIdAsociadoElementoSeleccionado(getIdAsociadoElementoSeleccionado());
        return infoPantallaInvocadora;
    }


    public HashMap<Integer, Object> getRespuestasCompletasObj(String idAsociado, PantallaForm pantallaForm) throws ExcepcionFaltanListados {
        // Con idAsociado se cargan las respuestas de edición, si no las de alta
        if(idAsociado!=null) {
            // Both branches may throw ExcepcionFaltanListados, which callers catch and show as an
            // error message.
            return pantallaForm.getPantallaFormulario().getRespuestasEdicion(this, idAsociado, pantallaForm.getParam());
        } else {
            return pantallaForm.getRespuestasAlta(this);
        }
    }


    /**
     * Photo menu for a location row. Entry 0 loads the location on a worker thread by the numeric
     * key of the selected id, which must parse as an integer. It then opens the capture form on
     * request code 65003 with the location sent as JSON for component 60406. Entry 1 opens the
     * photo history for that key.
     */
    public void openMenuFotosUbi(View v){

        PopupMenu popup = new PopupMenu(this,v);

        popup.getMenu().add(0, 0, 0, getString(R.string.android_hacer_foto_ubi)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RowItemType2 elementoSeleccionado = getElementoSeleccionado();
                            RowItem ubicacion = null;
                            if(elementoSeleccionado!=null) {
                                ubicacion = Database.getGCOUBIRowItemByUbi_ubi(Integer.parseInt(RowItemType2.extractIdAsociado(elementoSeleccionado.idAsociado)), ListadoActivity.this, false, false);
                            }

                            final PantallaForm p = new PantallaFormularioFotocapturaUbi().getPantallaForm(ListadoActivity.this, ubicacion.getObjetoAsociadoString());
                            p.setReiniciarFormAlEnviar(false);
                            p.setTenerEnCuentaMyAppPosInicial(true);

                            final RowItem finalUbicacion = ubicacion;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap<Integer, String> respuestasYaModificadas = new HashMap<>();
                                    respuestasYaModificadas.put(60406, Utils.getGsonBugCorregido().toJson(finalUbicacion));
                                    LanzadorPantallas.pantallaFormActivity(ListadoActivity.this, p, null, respuestasYaModificadas, 65003, null);
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                }).start();

                return true;
            }
        });

        popup.getMenu().add(0, 1, 0, getString(R.string.android_ver_fotos)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                RowItemType2 elementoSeleccionado = getElementoSeleccionado();
                LanzadorPantallas.pantallaHistoricoForm(60306, ListadoActivity.this, RowItemType2.extractIdAsociado(elementoSeleccionado.idAsociado),
                        getString(R.string.android_ubicacion), getString(R.string.android_no_ubicaciones));
                return true;
            }
        });

        popup.show();
    }


    /**
     * Same layout as openMenuFotosUbi for container rows. The capture entry loads the record by
     * key and opens the capture form on request code 65005 with the record sent for component
     * 60446. The history entry uses form 60346.
     */
    public void openMenuFotosPapeleras(View v){

        PopupMenu popup = new PopupMenu(this,v);

        popup.getMenu().add(0, 0, 0, getString(R.string.android_hacer_foto_papelera)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RowItemType2 elementoSeleccionado = getElementoSeleccionado();
                            InvpapT.Invpap invpap = null;
                            if(elementoSeleccionado!=null) {
                                invpap = Database.getInvpapById("" + Integer.parseInt(RowItemType2.extractIdAsociado(elementoSeleccionado.idAsociado)), ListadoActivity.this);
                            }

                            final PantallaForm p = new PantallaFormularioFotocapturaUbi().getPantallaForm(ListadoActivity.this, "" + invpap.pap_pap);
                            p.setReiniciarFormAlEnviar(false);
                            p.setTenerEnCuentaMyAppPosInicial(true);

                            final RowItem finalPapelera = invpap.getRowItem();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HashMap<Integer, String> respuestasYaModificadas = new HashMap<>();
                                    respuestasYaModificadas.put(60446, Utils.getGsonBugCorregido().toJson(finalPapelera));
                                    LanzadorPantallas.pantallaFormActivity(ListadoActivity.this, p, null, respuestasYaModificadas, 65005, null);
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                }).start();

                return true;
            }
        });

        popup.getMenu().add(0, 1, 0, getString(R.string.android_ver_fotos)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                RowItemType2 elementoSeleccionado = getElementoSeleccionado();
                LanzadorPantallas.pantallaHistoricoForm(60346, ListadoActivity.this, RowItemType2.extractIdAsociado(elementoSeleccionado.idAsociado),
                        "Papelera", getString(R.string.android_no_papeleras));
                return true;
            }
        });

        popup.show();
    }


    /**
     * Shows the record read-only in a dialog drawn by ManagerPintar. If building the form fails on
     * the worker thread, the error is only printed and no message is shown. If drawing it fails, a
     * message is shown.
     */
    private void visualizarElemento(final PantallaFormulario pantallaFormulario, final String idAsociado) {

        final ListadoActivity contexto = this;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
                    masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                    InfoPantallaInvocacionForm infoPantallaInvocacionForm = new InfoPantallaInvocacionForm();
                    infoPantallaInvocacionForm.setPantalla(pantallaFormulario);
                    masExtras.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(infoPantallaInvocacionForm)));

                    final PantallaForm p = pantallaFormulario.getPantallaForm(contexto, idAsociado, masExtras);

                    contexto.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View contenedor = contexto.getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
                            LinearLayout contenedorPrincipal = (LinearLayout) contenedor.findViewById(R.id.contenedorPrincipal);

                            try {
                                ManagerPintar.pintaElemento(contenedorPrincipal, idAsociado, p, contexto, pantallaFormulario.getCodigoPantalla(), p.getVerCodigoAlVisualizar());

                                new AlertDialog.Builder(contexto)
                                        .setView(contenedor)
                                        .setPositiveButton(contexto.getString(R.string.android_ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_menu_save)
                                        .show();
                            } catch (ExcepcionFaltanListados excepcionFaltanListados) {
                                excepcionFaltanListados.printStackTrace();
                                Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                            }
                        }
                    });
                } catch (ExcepcionFaltanListados excepcionFaltanListados) {
                    excepcionFaltanListados.printStackTrace();
                }
            }
        }).start();
    }




    /**
     * The listing shows no form of its own: its actions work on a record without showing its form.
     */
    public int getVisibilidadPantallaForm() {
        return View.GONE;
    }

    /**
     * Asks for confirmation before deleting or discharging the record, wording the dialog by
     * alEliminarBaja. The worker thread is created up front but started only from the OK button;
     * Cancel drops it unstarted. A successful delete removes the point through MapFragment and
     * then the row from the adapter, and clears the selection.
     */
    private void showConfirmDialogDelete(final PantallaFormulario pantallaFormulario, final String idAsociado) {


        boolean belAlEliminarBaja = pantallaFormulario.alEliminarBaja();

        String textoEliminarBaja = getString(R.string.android_desea_eliminar);
        String textoTituloEliminarBaja = getString(R.string.android_eliminar);
        if(belAlEliminarBaja) {
            textoEliminarBaja = getString(R.string.android_desea_baja);
            textoTituloEliminarBaja = getString(R.string.android_baja);
        }
        final boolean belAlEliminarBajaFinal = belAlEliminarBaja;

        final Thread hiloEliminar = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    PantallaForm pantallaForm = pantallaFormulario.getPantallaForm(ListadoActivity.this, idAsociado, null);
                    HashMap<Integer, Object> hashMap = pantallaForm.getPantallaFormulario().getRespuestasEdicion(ListadoActivity.this, idAsociado, pantallaForm.getParam());

                    // Loads the stored answers before deleting, because eliminarDatos receives
                    // them. The form visibility comes from getVisibilidadPantallaForm.
                    pantallaForm.eliminarDatos(ListadoActivity.this, ListadoActivity.this.getVisibilidadPantallaForm(), ".", idAsociado, hashMap, new UpdateDbListener() {
                        @Override
                        public void onComplete(boolean todoOk, String mensajeError, String idInsertado) {

                            if (todoOk) {

                                MapFragment.eliminarDeMapa(ListadoActivity.this,materiaOrgasLtODatos,  idAsociado, new MapFragment.EliminarRegistroMapaListener() {
                                    @Override
                                    public void eliminado() {


                                        //Quito los puntos de la lista
                                        mAdapter.deleteItem(idAsociado);
                                        desmarcoSeleccionado();
                                    }
                                });
                            }


                        }
                    }, new ForeignKeyListener() {
                        @Override
                        public void foreignFail(boolean foreignKeyMantenerRegistro) {
                            if (foreignKeyMantenerRegistro) {

                                // Shown only when the foreign-key check says the record must be
                                // kept. Otherwise a foreign-key failure shows nothing.
                                Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_atencion), getString(R.string.android_no_desactivar_foreign_tabla));

                            }
                        }
                    }, Extras.STATE_FOR_USE_ELIMINAR);

                } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                    excepcionFaltanListados.printStackTrace();
                    ListadoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.mostrarMensaje(ListadoActivity.this, getString(R.string.android_error), excepcionFaltanListados.getMensaje());

                        }
                    });
                }

             }
        });

        new AlertDialog.Builder(ListadoActivity.this)
                .setTitle(textoTituloEliminarBaja)
                .setMessage(textoEliminarBaja)
                .setPositiveButton(getString(R.string.android_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hiloEliminar.start();
                    }
                })
                .setNegativeButton(getString(R.string.android_cancelar), null)
                .show();

    }



    /**
    *
    * Devuelve la posición del punto que tenga ese idAsociado (El idAsociado debe llevar tambien el tipoRowItem2)
    *
    * */
    public int getPositionIdAsociado(String idAsociado){

        // Linear search of items, comparing ids without regard to case. It stops at the first
        // match, so with duplicate ids the lower position wins. It returns -1 when items is null
        // or no row matches; for example, a match in the third row returns 2.
        int posicion = -1;
        if(items!=null){
            boolean encontrado = false;
            for(int i = 0 ; !encontrado && i < items.size() ; i++){
                if(items.get(i).idAsociado.equalsIgnoreCase(idAsociado)){
                    posicion = i;
                    encontrado = true;
                }
            }
        }
        return posicion;
    }


    /**
     * Same search as getPositionIdAsociado, returning the row itself or null.
     */
    public RowItemType2 getItemByIdAsociado(String idAsociado){

        int posicion = -1;
        RowItemType2 rowItemType2 = null;

        posicion = getPositionIdAsociado(idAsociado);
        if(posicion >= 0){
            rowItemType2 = items.get(posicion);
        }

        return rowItemType2;
    }

    /**
     * Applies the selection rules to the buttons in a fixed order: reset all registered buttons,
     * show those active for the selection, then switch the no-selection set and the print button.
     * The photo buttons follow the type of the selected id: type 2 shows the location photo button
     * and type 3 shows the container photo button. With no selection, extractTipo receives null.
     */
    public void refrescarBotones(){

        ocultarBotonesAccionPuntoSeleccionadoSiAplica();
        mostrarBotonesAccionPuntoSeleccionado();

            if(elementoSeleccionadoIdAsociado!=null) {

                ocultarBotonesElementoNOSeleccionado();
                mostrarBtnImprimir();
            }
            else {

                mostrarBotonesElementoNOSeleccionado();
                ocultarBtnImprimir();
            }

        int tipo = RowItemType2.extractTipo(getIdAsociadoElementoSeleccionado());
        if(tipo== 2){
            mostrarBtnFotosUbi();
        } else {
            ocultarBtnFotosUbi();
        }
        if(tipo== 3){
            mostrarBtnFotosPapelera();
        } else {
            ocultarBtnFotosPapelera();
        }

    }

    /**
     * Handles a row tap according to the list's row action. Action 1 toggles the selection and
     * redraws. Actions 7, 8 and 5 open another listing, open a form, or show an element dialog for
     * the tapped row. For any other action, nothing happens.
     */
    public void onClickRow(final RowItemType2 rowItem2, final boolean permiteDesmarcar) {


        int posicionAntias = -1;
        if(mAdapter.getItemsFilteredData()!=null&&rowItem2!=null) {
            posicionAntias = mAdapter.getItemsFilteredData().indexOf(rowItem2);
        }

        // The keyboard is hidden on every tap, including taps made by code such as resaltarPunto.
        Utils.ocultarTeclado(editFilter);

        LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
        masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));

        int tipoAccion = this.param.getPantallaListado().getAccionAlPulsarElemRow(masExtras,getContexto());
        if(tipoAccion == 1){

            // Positions are looked up in the adapter's filtered data, because that is what the
            // RecyclerView shows. A row hidden by the filter gets -1 and is not redrawn.
            int posicionAntes = -1;
            if(elementoSeleccionadoIdAsociado!=null&&elementoSeleccionadoIdAsociado.idAsociado!=null&&mAdapter.getItemsFilteredData()!=null) {
                posicionAntes = mAdapter.getItemsFilteredData().indexOf(elementoSeleccionadoIdAsociado);
            }

            int posicionAhora = -1;
            // A second tap on the selected row clears it only when permiteDesmarcar is true.
            // Adapter taps pass the adapter's choice, and resaltarPunto passes false, so a
            // highlight always keeps the row selected. A null row selects nothing, which also
            // clears the selection.
            if (permiteDesmarcar && elementoSeleccionadoIdAsociado != null && rowItem2 != null && elementoSeleccionadoIdAsociado.equals(rowItem2)) {
                // Se desmarca
                elementoSeleccionadoIdAsociado = null;

                new MyLog(ListadoActivity.class.getSimpleName(), "desmarco");
            } else {
                // Se marca

                if(mAdapter.getItemsFilteredData()!=null&&rowItem2 !=null) {
                    posicionAhora = mAdapter.getItemsFilteredData().indexOf(rowItem2);
                }

                elementoSeleccionadoIdAsociado = rowItem2;

                if(rowItem2!=null) {
                    new MyLog(ListadoActivity.class.getSimpleName(), "marco idAsociado:"+elementoSeleccionadoIdAsociado.extractIdAsociado()+" titulo:"+elementoSeleccionadoIdAsociado.titulo );
                }
            }


            boolean habilitar = false;
            if(elementoSeleccionadoIdAsociado==null) {
                habilitar = false;
            } else {
                habilitar = true;
            }




            // Only slots whose Boton is enabled for a selected element follow the selection here.
            // Their enabled state tracks whether a row is selected after this tap.
            if (ibAccion1 != null&&param!=null&&param.botonBarraAccion1!=null&&param.botonBarraAccion1.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion1, param.botonBarraAccion1);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion1, param.botonBarraAccion1);
                }
            }
            if (ibAccion2 != null&&param!=null&&param.botonBarraAccion2!=null&&param.botonBarraAccion2.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion2, param.botonBarraAccion2);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion2, param.botonBarraAccion2);
                }
            }
            if (ibAccion3 != null&&param!=null&&param.botonBarraAccion3!=null&&param.botonBarraAccion3.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion3, param.botonBarraAccion3);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion3, param.botonBarraAccion3);
                }
            }
            if (ibAccion4 != null&&param!=null&&param.botonBarraAccion4!=null&&param.botonBarraAccion4.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion4, param.botonBarraAccion4);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion4, param.botonBarraAccion4);
                }
            }

            if (ibAccion5 != null&&param!=null&&param.botonBarraAccion5!=null&&param.botonBarraAccion5.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion5, param.botonBarraAccion5);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion5, param.botonBarraAccion5);
                }
            }

            if (ibAccion6 != null&&param!=null&&param.botonBarraAccion6!=null&&param.botonBarraAccion6.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion6, param.botonBarraAccion6);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion6, param.botonBarraAccion6);
                }
            }

            if (ibAccion7 != null&&param!=null&&param.botonBarraAccion7!=null&&param.botonBarraAccion7.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion7, param.botonBarraAccion7);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion7, param.botonBarraAccion7);
                }
            }

            if (ibAccion8 != null&&param!=null&&param.botonBarraAccion8!=null&&param.botonBarraAccion8.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion8, param.botonBarraAccion8);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion8, param.botonBarraAccion8);
                }
            }

            if (ibAccion9 != null&&param!=null&&param.botonBarraAccion9!=null&&param.botonBarraAccion9.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion9, param.botonBarraAccion9);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion9, param.botonBarraAccion9);
                }
            }

            if (ibAccion10 != null&&param!=null&&param.botonBarraAccion10!=null&&param.botonBarraAccion10.isEnableOnlyElementSelected(this)) {
                if (habilitar) {
                    MapaActivity.enableImageButton(this, ibAccion10, param.botonBarraAccion10);
                } else {
                    MapaActivity.disableImageButton(this, ibAccion10, param.botonBarraAccion10);
                }
            }


            // The adapter learns the new selection before the two positions are redrawn, so the
            // old row loses its highlight and the new row gains it without a full refresh.
            mAdapter.setElementoSeleccionadoIdAsociado(elementoSeleccionadoIdAsociado);
            if(posicionAntes >= 0) {
                mAdapter.notifyItemChanged(posicionAntes);
            }
            if(posicionAhora >= 0) {
                mAdapter.notifyItemChanged(posicionAhora);
            }
            refrescarBotones();
        } else {
            String IdAsociado = null;

            if(rowItem2 !=null) {
                IdAsociado = rowItem2.idAsociado;
            }

            // Each branch asks PantallaListado again for the action and its extras, with the same
            // masExtras.
            if(this.param.getPantallaListado().getAccionAlPulsarElemRow(masExtras,getContexto()) == 7){

                PantallaListado pantallaListado = Utils.getObjetoParamAccionAbrirPantallaListado(this.param.getPantallaListado().getExtrasAccionPulsarRow(masExtras,getContexto())).getPantallaListado();

                LinkedList<IdentificadorValor> masExtras2 = new LinkedList<>();

                // The opened listing sees the row action as if button code 23 had been pressed,
                // with the row-action extras as the button extras.
                InfoBotonInvocador infoBotonInvocador = null;
                if(!TextUtils.isEmpty(this.param.getPantallaListado().getExtrasAccionPulsarRow(masExtras,getContexto()))) {
                    infoBotonInvocador = new InfoBotonInvocador();
                    infoBotonInvocador.setAccionClickBoton(23);
                    infoBotonInvocador.setExtrasBoton(this.param.getPantallaListado().getExtrasAccionPulsarRow(masExtras,getContexto()));
                }

                if(infoBotonInvocador!=null) {
                    masExtras2.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(infoBotonInvocador)));
                }
                masExtras2.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                if(param!=null) {
                    masExtras2.add(new IdentificadorValor("infoPantallaInvocacionListOMap", Utils.getGsonBugCorregido().toJson( param.getInforPantallaInvocacionListado())));
                }


                LanzadorPantallas.pantallaListado(getMyActivity(), pantallaListado, 0, -1, null, appContext.area(),
                        false, null, listenerStartActivityForResult,
                        false, RowItemType2.extractIdAsociado(IdAsociado), masExtras2);
            }
            else if(this.param.getPantallaListado().getAccionAlPulsarElemRow(masExtras,getContexto()) == 8
            ){

                ParamAccionAbrirPantallaForm accionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm( this.param.getPantallaListado().getExtrasAccionPulsarRow(masExtras,getContexto()));
                accionAbrirPantallaForm(accionAbrirPantallaForm, IdAsociado, rowItem2);



            }
            else if(this.param.getPantallaListado().getAccionAlPulsarElemRow(masExtras,getContexto()) == 5) {

                String params = this.param.getPantallaListado().getExtrasAccionPulsarRow(masExtras,getContexto());
                accionMuestraDialogoElementos(params, IdAsociado);

            }
        }

    }

    public boolean isHayElementoSeleccionado(){
        return elementoSeleccionadoIdAsociado!=null;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // With no configured items the method returns false, so no options menu is shown. Each
        // item adds itself to the menu, and ItemOptionsMenu.onActivityResult in onActivityResult
        // handles the results.
        if((param.getItemsOptionsMenu()!=null&&param.getItemsOptionsMenu() != null && param.getItemsOptionsMenu().size()!=0)) {
            for(int i = 0 ; i < param.getItemsOptionsMenu().size() ; i++) {
                ItemOptionsMenu itemOptionsMenu = param.getItemsOptionsMenu().get(i);

                itemOptionsMenu.addToMenu(menu, this);

            }

            return true;
        }
        return false;

    }






    /**
     * Replaces the standard title with a custom view that fills the bar. Its parent is cast to
     * Toolbar, and the insets are set to zero so the view starts at the bar edge. The map button
     * shows only when isVerEnMapa is set and opens the selection on the map. The second button
     * gets an icon but does nothing on click.
     */
    public void initActionBar(){

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled (false);
        View customView = getLayoutInflater().inflate(R.layout.action_bar_view_menu, null);

        LinearLayout.LayoutParams layout;
        {
            int LayoutWidth = LinearLayout.LayoutParams.MATCH_PARENT;
            int LayoutHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            float Weight = 1f;

            layout = new LinearLayout.LayoutParams(LayoutWidth, LayoutHeight, Weight);
        }
        customView.setLayoutParams(layout);
        actionBar.setCustomView(customView);
        Toolbar toolbar = (Toolbar) customView.getParent();
        toolbar.setContentInsetsAbsolute(0,0);

        String titulo = param.getTitulo();


        TextView tvTitle = (TextView) (getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo));


        tvTitle.setText(titulo);


        ImageButton ibMenuMapFragment = (ImageButton) (getSupportActionBar().getCustomView().findViewById(R.id.imageButton));
        if(param.isVerEnMapa()) {
            ibMenuMapFragment.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(this, ibMenuMapFragment, param.getIconoMapa(), R.mipmap.ic_map_white_24dp, false);
            ibMenuMapFragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verEnMapa(elementoSeleccionadoIdAsociado == null ? null : elementoSeleccionadoIdAsociado);
                }
            });
        } else {
            ibMenuMapFragment.setVisibility(View.GONE);
        }

        ImageButton ibBoton2 = (ImageButton) (getSupportActionBar().getCustomView().findViewById(R.id.imageButton2));
        if(param.isVisibleBoton2()) {
            ibBoton2.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(this, ibBoton2, param.getIconoButton2(), R.mipmap.ic_add_white_24dp, false);
            ibBoton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            ibBoton2.setVisibility(View.GONE);
        }

        TextView tvTrabajador = (TextView) (getSupportActionBar().getCustomView().findViewById(R.id.textViewTrabajador));

        Utils.setImageFromFileOrDefault(this, (ImageView) (getSupportActionBar().getCustomView().findViewById(R.id.imageTitle)), param.getIcono(), R.mipmap.ic_launcher, false);

        getSupportActionBar().setTitle(param.getTitulo());
    }


    /**
     * How the map opens depends on getAccionOpenMap. With 3, a map screen starts, centred on the
     * row's geometry and highlighting it, and returns on REQUEST_CODE_MAP_ACTIVITY. With 4, this
     * screen closes and returns the location and the row id, or "-1" when no row is given, to its
     * caller. Any other value does nothing.
     */
    public void verEnMapa(RowItemType2 rowItem){

        Geometria geoJson = null;

        if(rowItem!=null) {
            geoJson = rowItem.geometriaAsociada;
        }

        if(param.getAccionOpenMap()== 3) {


            LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
            masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));

            ParamMapaActivity paramMapaActivity = param.getPantallaListado().getParamMapaActivity(this, rowItem!=null?rowItem.idAsociado:null, masExtras);
            if(rowItem!=null) {
                paramMapaActivity.resaltarElementoIdAsociado = rowItem.idAsociado;
            }
            // With no row, or a row without geometry, the location is null.
            paramMapaActivity.location = geoJson!=null ? new FCCLatLng(geoJson.getCenter()) : null;

            paramMapaActivity.extras = param.getExtras();


            paramMapaActivity.masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
            paramMapaActivity.masExtras.add(new IdentificadorValor("infoPantallaInvocacionListOMap", Utils.getGsonBugCorregido().toJson(paramMapaActivity.getInforPantallaInvocacionListado())));

            LanzadorPantallas.pantallaMapPintarPuntos(this, paramMapaActivity, REQUEST_CODE_MAP_ACTIVITY, null);


        } else if(param.getAccionOpenMap()== 4) {

            Intent output = getIntent();
            output.putExtra("location", (geoJson!=null)?Utils.getGsonBugCorregido().toJson(geoJson):null);
            if(rowItem!=null) {
                output.putExtra("resaltarElementoIdAsociado", rowItem.idAsociado);
            } else {
                output.putExtra("resaltarElementoIdAsociado", "-1");
            }

            setResult(RESULT_OK, output);
            finish();
        }

    }

    @Override
    public void marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal() {
        // Stored state is keyed by this list's id, so other lists' refresh requests stay
        // untouched.
        AppPreferenceManager.marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal(this, param.getIdAsociado());
    }

    /**
     * Same case-insensitive first-match search as getItemByIdAsociado.
     */
    public RowItemType2 getElementoByIdAsociado(String idAsociado) {


        RowItemType2 itemB = null;

        if(items!=null){
            boolean encontrado = false;
            for(int i = 0 ; !encontrado && i < items.size() ; i++){
                if(items.get(i).idAsociado.equalsIgnoreCase(idAsociado)){
                    itemB = items.get(i);
                    encontrado = true;
                }
            }
        }
        return itemB;

    }


    /**
     * Taps the selected row again with deselection allowed. In lists whose row action is 1 this
     * clears the selection. In lists with other row actions, onClickRow runs that action for the
     * row instead.
     */
    public void desmarcoSeleccionado(){
        if(this.elementoSeleccionadoIdAsociado !=null) {
            onClickRow(this.elementoSeleccionadoIdAsociado, true);
        }
    }


    /**
     * The options-menu items see every result first. Code 65004 is a form result: a returned id
     * refreshes that row in place, and with no id, some form codes set devolverlUltimoElemento and
     * mark the list for a local reload. Code 65006 is a barcode read, handled like a tag. The map
     * code highlights the row sent back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ItemOptionsMenu.onActivityResult(requestCode, resultCode, data, this, param.getItemsOptionsMenu());
        if (requestCode == 65004) {

            if (resultCode == RESULT_OK) {
                if(data!=null && data.hasExtra("id_extra_toret")) {
                    String idToret = data.getStringExtra("id_extra_toret");
                    if(idToret!=null&&idToret.length()>0) {
                        refrescaPunto(idToret, data.getIntExtra("id_asociado_pantalla_form",-1));
                    }
                } else {
                    int idForm = data.getIntExtra("id_asociado_pantalla_form", -1);
                    if(idForm == 60348 || idForm == 60383 || idForm == 60382 ){
                        devolverlUltimoElemento = true;
                        // The flag makes the next refresh return its first row. Marking the list
                        // for a local reload is what triggers that refresh.
                        param.getPantallaListado().marcarComoNecesitaRefrescarLocal(this);

                    }

                }

            }
        } else if(requestCode == 65006) {

            if (resultCode == RESULT_OK && data != null) {
                String barcode = data.getStringExtra("SCAN_RESULT");
                Integer idBoton = TypeLectorBarcode.ID_ASOCIADO_INTENT;

                resaltaPuntoPorEtiquetaTag(barcode);
            }

        }
        else if(requestCode== REQUEST_CODE_MAP_ACTIVITY){

            if (requestCode != RESULT_CANCELED) {
                if (data != null && data.getExtras() != null) {

                    String resaltarElementoIdAsociado = data.getExtras().getString("resaltarElementoIdAsociado");


                    if (resaltarElementoIdAsociado != null) {
                        // "-1" is the no-row marker, the same value verEnMapa writes when it
                        // closes with no row.
                        if (!resaltarElementoIdAsociado.equalsIgnoreCase("-1")) {
                            resaltarPunto(resaltarElementoIdAsociado);
                        }
                    }
                }
            }

        }
    }



    /**
     * Refresca en la lista el elemento indicado con los datos del formulario guardado
     */
    public void refrescaPunto(String id_toret, int idFormNuevo){

        // Rereads the saved record and copies its display fields into the adapter's row object, so
        // the change shows without reloading the list. Each known form code reads a different
        // table and copies a different set of fields; other codes change nothing. A row hidden by
        // the filter is not found and is skipped.
        if(id_toret!=null&&id_toret.length()>0) {

            if(idFormNuevo == 60332) {
                RowItemType2 elemento = mAdapter.getItemFilteredData(id_toret);
                if (elemento != null) {
                    RowItemType2 itemAhora = Database.getSGIINCRowitemById(Integer.parseInt(RowItemType2.extractIdAsociado(id_toret)), this);
                    if (itemAhora != null) {
                        elemento.tipo = itemAhora.tipo;
                        elemento.iconFileNameSmall = itemAhora.iconFileNameSmall;
                        elemento.subtitulo = itemAhora.subtitulo;

                        mAdapter.notifyDataSetChanged();
                    }
                }
            }



            else if(idFormNuevo == 60345) {
                RowItemType2 elemento = mAdapter.getItemFilteredData(id_toret);
                if (elemento != null) {
                    RowItemType2 itemAhora = Database.getINSLUGByLug_lug(RowItemType2.extractIdAsociado(id_toret), this);
                    if (itemAhora != null) {
                        elemento.tipo = itemAhora.tipo;
                        elemento.iconFileNameSmall = itemAhora.iconFileNameSmall;
                        elemento.iconFileName = itemAhora.iconFileName;
                        elemento.subtitulo = itemAhora.subtitulo;

                        mAdapter.notifyDataSetChanged();
                        // Besides updating the visible row, the list is marked for a local reload,
                        // so other data tied to this record is read again.
                        param.getPantallaListado().marcarComoNecesitaRefrescarLocal(this);
                    }
                }



            } else if (idFormNuevo == 60348) {

                RowItemType2 elemento = mAdapter.getItemFilteredData(id_toret);

                if (elemento != null) {
                    RowItemType2 itemAhora = DatabasePuntosLimpios.getPLIIADByIad_iad(RowItemType2.extractIdAsociado(id_toret), this);
                    if (itemAhora != null) {
                        elemento.tipo = itemAhora.tipo;
                        elemento.iconFileNameSmall = itemAhora.iconFileNameSmall;
                        elemento.iconFileName = itemAhora.iconFileName;
                        elemento.subtitulo = itemAhora.subtitulo;
                        elemento.titulo = itemAhora.titulo;
                        elemento.subtitulo2 = itemAhora.subtitulo2;

                        mAdapter.notifyDataSetChanged();
                        param.getPantallaListado().marcarComoNecesitaRefrescarLocal(this);
                    }
                    // Called even when the reread returned null. It returns the row to the caller
                    // only when the accept button is configured.
                    devolverElemento(elemento);
                }
            }
        }




    }


    /**
     * Reloads from the server through PantallaListado, passing the progress bar and the sync
     * notifier. The callback replaces the whole list and clears the search box. setText("") also
     * fires the TextWatcher, which refilters with empty text. It then clears the selection,
     * redraws, and clears the "refrescar_from_server_<id>" flag before telling the caller.
     */
    @Override
    public void refrescarFromServer(final DatabaseThread.ChargeListener chargeListener, int accion) {



            final PantallaListado pantallaListado1 = param.getPantallaListado();

            pantallaListado1.refrescarItemsFromServer(new DatabaseThread.ChargeListener() {
                @Override
                public void setRowItemsType2(LinkedList<RowItemType2> items2) {

                    items = items2; // Para actualizar el adaptador
                    materiaOrgasLtODatos = items2;

                    mAdapter.setNewsItems(items);

                    if(editFilter!=null) {
                        editFilter.setText("");
                    }

                    desmarcoSeleccionado();
                    mAdapter.notifyDataSetChanged();

                    AppPreferenceManager.setValueBooleanGeneric(ListadoActivity.this, "refrescar_from_server_" + param.getIdAsociado(), false);


                    chargeListener.setRowItemsType2(items);

                    // A pending devolverlUltimoElemento returns the first row of the new list. The
                    // flag is reset even when the list is empty, so the request is not carried to
                    // a later refresh.
                    if(devolverlUltimoElemento && items!=null && !items.isEmpty()){
                        devolverElemento(items.getFirst());
                    }

                    devolverlUltimoElemento = false;
                }
            }, ListadoActivity.this, progressBar, appContext.area(), true, false, param.getExtras(), param.getMasExtras(), new NotificadorSinronizacion() {
                @Override
                public void notifica(String key, String value) {

                }

                @Override
                public void progreso(String key,int progreso, int maximo) {

                }
            }, accion);


    }

    @Override
    public void reintentarErroneos(final DatabaseThread.ReintentarListener reintentarListener) {

        // Uploads the tables this list syncs. Whatever status the upload returns, a server reload
        // follows, and the caller's listener fires only after that reload finishes.
        List<TablaEditor> tablas = param.getPantallaListado().getListTablesSyncSubirDatos(appContext.area());

        Controller.sincronizaPantallaMvlAServer(ListadoActivity.this, new BiblSInterface.SincronizacionListener() {
            @Override
            public void onComplete(int status, String raw) {

                refrescarFromServer(new DatabaseThread.ChargeListener() {
                    @Override
                    public void setRowItemsType2(LinkedList<RowItemType2> rowItemsType2) {

                        reintentarListener.reintentoTerminado();
                    }
                });

            }

            @Override
            public void enviarLog(Context context, String msg) {
                Controller.enviarLog(context, msg);
            }
        },  tablas, appContext.area(), true);

    }

    /**
     * Reloads from the local database with this screen's invoker info. Like the server path, it
     * replaces the list, clears search and selection, and may return the first row. It then marks
     * the request done, except when the list was opened to return a map location. Last, it checks
     * the queue again, which can start another local refresh.
     */
    @Override
    public void refrescarFromLocal(final RefrescoLocal refrescoLocal, final DatabaseThread.ChargeListener chargeListener) {


        final PantallaListado pantallaListado = param.getPantallaListado();

        LinkedList<IdentificadorValor> masExtras = new LinkedList<>();
        masExtras.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));

        pantallaListado.refrescarItemsFromLocal(new DatabaseThread.ChargeListener() {
            @Override
            public void setRowItemsType2(LinkedList<RowItemType2> items2) {

                items = items2; // Para actualizar el adaptador
                materiaOrgasLtODatos = items2;

                mAdapter.setNewsItems(items);

                if(editFilter!=null) {
                    editFilter.setText("");
                }

                desmarcoSeleccionado();
                mAdapter.notifyDataSetChanged();


                if (ActivityPadre.mostrarLogSinc) {
                    Log.i("TAG_SINCR", "ListadoActivity refrescarFromLocal param.getAccionOpenMap() " + param.getAccionOpenMap());
                }

                if(param.getAccionOpenMap()!=4) {

                    pantallaListado.marcarComoNoNecesitaRefrescarFromLocal(ListadoActivity.this, refrescoLocal);
                }


                chargeListener.setRowItemsType2(items);

                if(devolverlUltimoElemento && items!=null && !items.isEmpty()){
                    devolverElemento(items.getFirst());
                }

                devolverlUltimoElemento = false;


                compruebaSiRefrescarFromLocal(new DatabaseThread.ChargeListener() {
                    @Override
                    public void setRowItemsType2(LinkedList<RowItemType2> items) {

                    }
                });

            }
        }, this, true, false, param.getExtras(), masExtras);

    }



    @Override
    public boolean compruebaSiRefrescarFromServer(DatabaseThread.ChargeListener chargeListener) {


        // The flag is cleared before the reload starts, so the same request does not start a
        // second refresh while one is running.
        boolean refrescar = AppPreferenceManager.isValueBooleanGeneric(this, "refrescar_from_server_" + param.getIdAsociado(), false);

        if(refrescar) {
            informaUserNecesarioRefrescarFromServer(true);

            param.getPantallaListado().marcarComoNoNecesitaRefrescarFromServer(this);
            refrescarFromServer(chargeListener);

        }
        return refrescar;
    }

    /**
     * Picks the newest queued local-refresh request by fechaHoraPeticion and starts it. If any
     * request is already in process, it starts nothing and returns false. When the queue is
     * non-empty and none is in process, every entry was a candidate, so refrescosPersonalizado
     * cannot be null at the call below. For example, pending requests at times 100 and 200 start
     * the one at 200.
     */
    @Override
    public boolean compruebaSiRefrescarFromLocal(DatabaseThread.ChargeListener chargeListener) {

        LinkedList<RefrescoLocal> refrescos = AppPreferenceManager.getListaRefrescosLocal(this, param.getIdAsociado());

        if(refrescos==null) {

            refrescos = new LinkedList<>();
        }


        RefrescoLocal refrescosPersonalizado = null;
        boolean enProceso = false;
        for(RefrescoLocal r : refrescos) {


            if (ActivityPadre.mostrarLogSinc) {
                Log.i("TAG_SINCR", "ListadoActivity compruebaSiRefrescarFromLocal r.fechaHora=" + r.fechaHoraPeticion + " r.estado=" + r.estado);
            }

            if(r.estado == RefrescoLocal.ESTADO_EN_PROCESO){
                enProceso = true;

            } else {
                if(refrescosPersonalizado==null||(refrescosPersonalizado!=null&&r.fechaHoraPeticion>refrescosPersonalizado.fechaHoraPeticion)){
                    refrescosPersonalizado = r;
                }
            }


        }

        if(refrescos.size() > 0 && !enProceso ) {
            refrescosPersonalizado.ponerEnProceso();
            // The chosen request is saved as in process before the refresh starts, so a repeated
            // check meanwhile sees enProceso and does not start a second one.
            AppPreferenceManager.setToListaRefrescosLocal(this, refrescosPersonalizado, param.getIdAsociado(), true);
            refrescarFromLocal(refrescosPersonalizado, chargeListener);
            return  true;
        }
        return false;
    }

    @Override
    public boolean compruebaSiRefrescandoseFromServer() {
        // Reports the "refrescandose_from_server_<id>" flag to the user and returns it. This check
        // does not change the flag.
        boolean esRefrescandose = AppPreferenceManager.isValueBooleanGeneric(this, "refrescandose_from_server_" + param.getIdAsociado(), false);

        informaUserRefrescandoseFromServer(esRefrescandose);

        return esRefrescandose;
    }



    private void openDialogVerificarContUsu(String strObjetoIn, String avisoLocEnt){

        // Replaces any earlier dialog reference, so tag reads go to the newest dialog.
        dialogVerificarContUsu = new DialogVerificarContUsu(ListadoActivity.this, strObjetoIn, avisoLocEnt);
    }




    // INICIO Implementacion drawer
    public boolean isOpenMenuDer(){
        // The right drawer stays closed to swipes, so it is opened only through the filter button
        // that Filtro.initVistaFiltroOrden wires up, and closed by these helpers.
        return mDrawerLayout.isDrawerOpen(linearLayoutMenuDer);
    }
    public void closeMenuDer(){
        mDrawerLayout.closeDrawer(linearLayoutMenuDer);
    }
    /**
     * Back closes the open drawer first. Only with the drawer closed does it leave the screen,
     * with a side slide when param.animacionLateral is set.
     */
    @Override
    public void onBackPressed() {
        if(isOpenMenuDer()) {
            closeMenuDer();
        } else {
            super.onBackPressed();
            animacionVuelta();
        }
    }

    public void animacionVuelta(){
        if(param.animacionLateral) {
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
    }
    // FIN Implementacion drawer




    public Activity getMyActivity(){
        // Lets anonymous Runnables and listeners reach the activity, where a bare this would mean
        // the inner object.
        return this;
    }



}
