/*
 * Base class for form screens. Subclasses build the PantallaForm and carry out the real insert.
 * insertar and eliminar wrap their private counterparts; on success they put listing screens tied
 * to the upload tables into cache mode and flag those tables for a local refresh through
 * Sincronizador. sincronizarMovilAServer starts an upload through Controller for the activity
 * current in MyApp and turns the result code into a success mark, a remote log entry or a user
 * message. abrirPantallaForm builds the form off the UI thread, then on the UI thread runs checks
 * keyed by screen code on fixed containers and on a worker's latest work entry before launching
 * it.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT.CtpttrSimpli;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionForm;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.PermisosNecesarios;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.ComponentView.TypeDireccion;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.MVP.Mapa.IMapaView;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply the four-argument getPantallaForm, insertarPrivado and getIconoNombre.
 * Every other member is either a hook with a neutral default (null, false, 0 or an empty
 * collection) or shared plumbing that depends on those three.
 */
public abstract class PantallaFormulario extends Pantalla
{
    public PantallaFormulario(int codigoPantalla)
    {
        super(codigoPantalla);
    }


    /**
     * Resolves the screen through the generic factory and narrows it. A code that maps to a
     * non-form screen, or to nothing, gives null rather than an exception, so callers must
     * null-check before use.
     */
    public static PantallaFormulario newInstance(int codigoPantalla)
    {
        Pantalla p = Pantalla.newInstance(codigoPantalla);
        if (p instanceof PantallaFormulario)
        {
            return (PantallaFormulario) p;
        }
        return null;
    }

    /**
     * El formulario usará las tablas que usa en la sincronización
     * y además habrá que añadir las otras que se manejen al hacer el refresh de la pantalla
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String strIdAsociado)
    {
        // The base returns a new empty list on each call, so a subclass that does not override
        // this adds no extra tables to the refresh.
        ArrayList<TablaEditor> listTables = new ArrayList<TablaEditor>();
        return listTables;
    }


    /**
     * Convenience overload that forwards with a null ParamAccionAbrirPantallaForm.
     * abrirPantallaForm uses this form, with a null id as well.
     */
    public PantallaForm getPantallaForm(Context context, String strIdAsociado, LinkedList<IdentificadorValor> masExtras) throws ExcepcionFaltanListados
    {
        return getPantallaForm(context, strIdAsociado, masExtras, null);
    }


    /**
     * Builds the form description for the given associated id and extras. It may throw
     * ExcepcionFaltanListados, which abrirPantallaForm catches and shows to the user.
     */
    public abstract PantallaForm getPantallaForm(Context context, String strIdAsociado, LinkedList<IdentificadorValor> masExtras, ParamAccionAbrirPantallaForm pantallaAbrir) throws ExcepcionFaltanListados;

    /**
     * Performs the actual save for the collected component answers and returns whether it
     * succeeded. Only a true result triggers the cache and refresh steps in insertar.
     */
    public abstract boolean insertarPrivado(PantallaForm pantalla, final HashMap<ComponenteInterfaz, Object> componentes, Activity activity, String strIdAsociado, String parametro) throws ExcepcionParametroIncorrecto;

    /**
     * Default print helper is a fresh Imprimir built with no form data; screens that print
     * override this to use the answers and id.
     */
    public Imprimir getImprimir(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String strIdAsociado, String parametro)
    {
        return new Imprimir();
    }


    /**
     * Public entry point for saving. It delegates to insertarPrivado and, only on success, runs
     * the post-save sync bookkeeping. An ExcepcionParametroIncorrecto from the subclass propagates
     * before any bookkeeping happens.
     */
    public boolean insertar(PantallaForm pantalla, final HashMap<ComponenteInterfaz, Object> componentes, Activity activity, String strIdAsociado, String parametro) throws ExcepcionParametroIncorrecto
    {
        boolean bRet = insertarPrivado(pantalla, componentes, activity, strIdAsociado, parametro);


        /////////PONERNOS EN MODO SINCRONIZAR CACHÉ
        List<TablaEditor> listTablesRefresh = getListTablesSyncSubirDatos(strIdAsociado);
        // On a failed insert nothing is cached or flagged, although the table list was still
        // computed just above.
        if (bRet)
        {

            //Ponemos en modo sincronizar caché las tablas relacionadas con las pantallas que veamos actualmente en pantalla.
            ponEnCacheItemsPantalla(listTablesRefresh, activity, strIdAsociado);

            if (ActivityPadre.mostrarLogSinc)
            {
                Log.i("TAG_SINCR", "insertar ok ponEnCacheItemsPantalla");
            }

            // Flags the same upload tables so their local data is refreshed for this associated
            // id.
            Sincronizador.marcarComoNecesitaRefrescarLocal(listTablesRefresh, activity, strIdAsociado);


            if (ActivityPadre.mostrarLogSinc)
            {
                Log.i("TAG_SINCR", "insertar ok marcarComoNecesitaRefrescarLocal");
            }

        }

        return bRet;
    }

    /**
     * Mirror of insertar for deletion. The result is false whenever eliminarPrivado returns null,
     * which is what the base implementation does, so a subclass must override eliminarPrivado for
     * any deletion to count as done.
     */
    public boolean eliminar(PantallaForm pantalla, Activity activity, String strIdAsociado, String parametro)
    {
        // Unlike insertar, the table list here is computed before eliminarPrivado runs.
        List<TablaEditor> listTablesRefresh = getListTablesSyncSubirDatos(strIdAsociado);

        boolean bRet = false;

        RespuestaEliminar respuestaEliminar = eliminarPrivado(pantalla, activity, strIdAsociado, parametro);
        // A null response is treated as "not deleted", so the sync bookkeeping below is skipped.
        if (respuestaEliminar != null)
        {
            bRet = respuestaEliminar.isEliminado();
        }


        /////////PONERNOS EN MODO SINCRONIZAR CACHÉ
        if (bRet)
        {

            //Ponemos en modo sincronizar caché las tablas relacionadas con las pantallas que veamos actualmente en pantalla.
            ponEnCacheItemsPantalla(listTablesRefresh, activity, strIdAsociado);

            if (ActivityPadre.mostrarLogSinc)
            {
                Log.i("TAG_SINCR", "eliminar ok ponEnCacheItemsPantalla");
            }

            // Same order as in insertar: listing screens go into cache mode first, then the tables
            // are flagged for a local refresh.
            Sincronizador.marcarComoNecesitaRefrescarLocal(listTablesRefresh, activity, strIdAsociado);

            if (ActivityPadre.mostrarLogSinc)
            {
                Log.i("TAG_SINCR", "eliminar ok marcarComoNecesitaRefrescarLocal");
            }
        }

        return bRet;
    }


    /**
     * Poner en cache para que se muestren cuando estemos sincronizando las tablas de las pantallas
     *
     * @param listTables   listado de tablas cuyas pantallas de listado se pondrán en cache
     */
    private void ponEnCacheItemsPantalla(List<TablaEditor> listTables, Context context, String strIdAsociado)
    {
        // Finds every screen whose refresh tables overlap the given list for this associated id.
        // Only listing screens are then told to cache their items; form or other screen types in
        // the result are skipped.
        LinkedList<Pantalla> listPantallas = ManagerPantallas.getPantallasFromTablasSyncRefresh(listTables, strIdAsociado);
        for (Pantalla p : listPantallas)
        {
            if (p instanceof PantallaListado)
            {
                ((PantallaListado) p).ponEnCacheItemsPantalla(context);
            }
        }
    }

    /**
     * Default history for the form is an empty list; subclasses with a record history override it.
     */
    public LinkedList<RowItem> getRowItemHistoricoForm(Context context, String strIdAsociado)
    {
        LinkedList<RowItem> listItems = new LinkedList<RowItem>();
        return listItems;
    }


    /**
     * Default is normal location precision; override to ask for high precision.
     */
    public boolean isNecesarioPrecicionAltaLocalizacion()
    {
        return false;
    }

    /**
     * Default never asks whether to update a component when the address changes.
     */
    @SuppressWarnings("unused")
    public boolean isPreguntarSiActualizarComponenteSiDireccionCambia(Integer componente, IMapaView mapa, String strIdAsociado)
    {
        return false;
    }


    /**
     * No-op hook; screens that keep photos override it to copy them into a cache.
     */
    public void dumpFotosToCache(Context applicationId)
    {
    }


    /**
     * Default is no redirect after saving. When false, redireccionarCuandoRegistroGuardado is not
     * expected to be used.
     */
    public boolean isRedireccionarCuandoRegistroGuardado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMapRespuestas)
    {
        return false;
    }


    /**
     * Default deletion does nothing and returns null, which eliminar reads as "not deleted".
     */
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity, String strIdAsociado, String parametro)
    {
        return null;
    }

    public abstract String getIconoNombre(Context context, String strIdAsociado);

    /**
     * Starts an upload from the device for this screen. Results are handled asynchronously in the
     * listener, and nothing happens at all when no activity is current.
     */
    public void sincronizarMovilAServer()
    {
        // The activity is captured once at call time, so the callbacks below keep showing messages
        // on that same activity even if another one becomes current later.
        Activity activity = MyApp.activityActual;
        getCodigoPantalla();


        // The application context is captured before the async call because its area() value is
        // needed both for the request and inside the callbacks.
        final AppContext appContext = MyApp.getAppContext();

        if (activity != null)
        {
            try
            {
                // The listener receives the final result code. Both success and failure handling
                // are posted to the UI thread because they touch the activity and show dialogs.
                Controller.sincronizarMovilAServer(PantallaFormulario.this, activity, new BiblSInterface.SincronizacionListener()
                {
                    @Override
                    public void onComplete(final int codigo, final String textoError)
                    {
                        if (activity != null)
                        {
                            activity.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The code -1 is the success case: the screen is recorded as
                                    // synced for the current area. Any exception while recording
                                    // it is only printed and goes no further.
                                    if (codigo == -1)
                                    {
                                        try
                                        {
                                            sacarCodigoPantallaSincronizadaOK(activity, appContext.area());
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        // Each failure is logged remotely and recorded against the
                                        // screen before deciding on a message, so codes 0, 4 and 6
                                        // are still logged and recorded even though they stay
                                        // silent.
                                        logSyncError(codigo, textoError);
                                        setCodigoPantallaFalloSincronizar(activity, codigo, appContext.area());

                                        //Para los códigos 0, 4 y 6 no se muestra mensaje
                                        if (codigo != 0
                                                && codigo != 4
                                                && codigo != 6
                                                )
                                        {
                                            try
                                            {
                                                // The message text is assembled from the server
                                                // code, its title as resolved by UtilsServer and the
                                                // app title. For example, code 3 gives lines of the
                                                // form "<code label>: 3", then the response title,
                                                // then the app label and the quoted title.
                                                Utils.mostrarMensaje(activity,
                                                        activity.getString(R.string.android_error_sincronizar_titulo),
                                                        activity.getString(R.string.android_codigo_respuesta_server) + ": " + codigo + "\n" + UtilsServer.getTituloRespuestaServer(codigo, activity) + "\n" + activity.getString(R.string.android_aplicacion) + " \"" + getTitulo(activity) + "\"");
                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void enviarLog(Context context, String mensajeException)
                    {
                        // Log uploads requested by the sync library are forwarded to Controller
                        // unchanged.
                        Controller.enviarLog(context, mensajeException);
                    }
                }, appContext.area(), false);

            }
            catch (Exception e)
            {
                // A failure while starting the sync is logged locally and reported with a generic
                // message naming this screen's title; no failure code is recorded in this path.
                LogKt.logException(e);
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Utils.mostrarMensaje(activity, activity.getString(R.string.android_error_sincronizar_titulo), activity.getString(R.string.android_error_sincronizar_app, getTitulo(activity)));
                    }
                });

            }
        }
    }

    /**
     * Sends a remote log entry with the screen code, class name, error code and error text. Any
     * exception while logging is swallowed, so the failure handling in the sync callback always
     * carries on.
     */
    private void logSyncError(int codigo, String textoError)
    {
        try
        {
            Map<String, String> extrasRemote = new HashMap<>();
            extrasRemote.put("screen", String.valueOf(getCodigoPantalla()));
            extrasRemote.put("screenName", getClass().getSimpleName());
            extrasRemote.put("errorCode", String.valueOf(codigo));
            // textoError may be null; HashMap accepts null values, so the entry is still stored.
            extrasRemote.put("errorMessage", textoError);
            LogKt.remoteLog(
                    getClass().getSimpleName(),
                    "Error syncing form",
                    extrasRemote
            );
        }
        catch (Exception e)
        {
            LogKt.logException(e);
        }
    }


    /**
     * No-op by default and the listener is never called; subclasses that return true from
     * isRedireccionarCuandoRegistroGuardado must implement the redirect and decide when to call
     * the listener's methods.
     */
    public void redireccionarCuandoRegistroGuardado(Activity activity, PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> hashMapRespuestas, RedireccionListener listener, int codigoPantallaRedireccion, String idAsociadoRedireccion)
    {
        // para el redirigir cuando registro guardado
    }


    /**
     * Default accepts the form immediately and never calls verificaFormAntesEnviar, so any
     * asynchronous check must be added in a subclass.
     */
    public boolean isVerificadoFormAntesEnviar(final PantallaForm pantalla, final HashMap<ComponenteInterfaz, Object> hashMapRespuestas, Activity activity, final String strIdAsociado, final VerificaFormAntesEnviar verificaFormAntesEnviar)
    {
        return true;
    }


    /**
     * Null means no components need deferred initialisation; callers must treat null as "none",
     * not as an empty list.
     */
    public LinkedList<Integer> getComponentesInicializarDespues(Context context)
    {
        return null;
    }

    public Integer getRowItemType2ComponenteIzqChangeForm()
    {
        return null;
    }

    /**
     * Paired with getComponentesInicializarDespues; null means there are no deferred elements to
     * fill.
     */
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> listElementosForm)
    {
        return null;
    }

    /**
     * Default identifier component id is 0.
     */
    public Integer getIdComponenteIdentificador()
    {
        return 0;
    }


    /**
     * The listener getters below all return null by default, meaning the component gets no
     * screen-specific change handling.
     */
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componenteInterfaz, Activity activity, FormFragment.FormListener formListener, String strIdAsociado)
    {
        return null;
    }

    public DialogGridview.ChangeListener getSelecterListenerRespuestaSpinnerGridview(ComponenteInterfaz componente, Context context, FormFragment.FormListener formListener)
    {
        return null;
    }


    public TypeEditText.ChangeListener getSelecterListenerString(ComponenteInterfaz componente, Context context, FormFragment.FormListener formListener)
    {
        return null;
    }

    /**
     * Null initial values mean the component starts empty unless a subclass supplies a value.
     */
    public RowItem getValorInicialRowItemComponentePantalla(ComponenteInterfaz componente, Context context)
    {
        return null;
    }

    public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context context)
    {
        return null;
    }



    public TypeFechaHora.ChangeListener getSelecterListenerCalendar(ComponenteInterfaz componente, Context context, FormFragment.FormListener formListener)
    {
        return null;
    }

    public TypeCheckbox.SelectedListener getSelecterListenerCheckbox(ComponenteInterfaz componente, Context context, FormFragment.FormListener formListener)
    {
        return null;
    }

    /**
     * By default the form offers no call action, and getTelefono returns null to match.
     */
    public boolean admiteLlamada(Context context,  String strIdAsociado)
    {
        return false;
    }

    public String getValorInicialStringComponentePantalla(int componente, Context context, String strIdAsociado)
    {
        return null;
    }

    public String getTelefono(Context context, String strIdAsociado)
    {
        return null;
    }


    /**
     * False keeps the generic NFC reading behaviour.
     */
    public boolean isLeerNfcComportamientoParticular(Context context)
    {
        return false;
    }

    /**
     * Builds the summary from the abstract icon name, the title and the screen code, so it
     * reflects whatever the subclass returns for those.
     */
    public InfoBasicPantallaForm getInfoBasic(Context context, String strIdAsociado)
    {
        return new InfoBasicPantallaForm(getIconoNombre(context, strIdAsociado), getTitulo(context), getCodigoPantalla());
    }

    /**
     * Devolver true en caso de que tenga la acción OPCION_IMPRIMIR_PREFERENCIAS
     */
    public boolean isVisibleOpcionImprimirPreferencias(Context context)
    {
        return false;
    }

    /**
     * The base has nothing to edit and returns an empty map keyed by component id; subclasses
     * override it to preload answers for an existing record.
     */
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String strIdAsociado, ParamAccionAbrirPantallaForm pamotrarLista) throws ExcepcionFaltanListados
    {
        return new HashMap<Integer, Object>();
    }

    /**
     * Looks up one component's stored answer. It rebuilds the whole answer map on every call, so a
     * caller that needs many components should call getRespuestasEdicion once instead.
     */
    public Object getRespuestaEdicionComponente(Context context, String strIdAsociado, Integer componente, ParamAccionAbrirPantallaForm pamotrarLista) throws ExcepcionFaltanListados
    {
        Object object = null;

        HashMap<Integer, Object> hashMapRespuestas = getRespuestasEdicion(context, strIdAsociado, pamotrarLista);

        // A null map, a missing key and a stored null value all give null here.
        if (hashMapRespuestas != null)
        {
            object = hashMapRespuestas.get(componente);
        }

        return object;
    }

    /**
     * Copies the edit answers into a map of strings. Every value must be a String or null, because
     * a value of any other type makes the cast throw ClassCastException. A null map from
     * getRespuestasEdicion throws NullPointerException at the iterator.
     */
    public HashMap<Integer, String> getRespuestasEdicionString(Context context, String strIdAsociado, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) throws ExcepcionFaltanListados
    {
        HashMap<Integer, String> hashMapRetorno = new HashMap<Integer, String>();

        HashMap<Integer, Object> hashMapRespuestasEdicion = getRespuestasEdicion(context, strIdAsociado, paramAccionAbrirPantallaForm);

        Iterator it = hashMapRespuestasEdicion.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values are cast, not converted: an Integer answer 5 is not turned into "5"
            // but fails the cast.
            hashMapRetorno.put((Integer) entry.getKey(), (String) entry.getValue());
        }

        return hashMapRetorno;
    }


    /**
     * Opens the form for this screen. The form description is built on a new background thread,
     * then the gatekeeping and the launch run on the UI thread. The strIdAsociado given here is
     * used for launching, not for building the form.
     */
    public void abrirPantallaForm(final HashMap<Integer, String> hashMapRespuestas, final Activity activity, final String strIdAsociado, final LinkedList<IdentificadorValor> identificadorValorsMasExtras)
    {
        // The screen code is read once so that both threads work with the same value.
        final int CODIGOPANTALLA = getCodigoPantalla();

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {

                    // A fresh screen instance is created from the code instead of using this, and
                    // is cast to PantallaFormulario. The form is built with a null associated id.
                    final PantallaForm pantallaForm = ((PantallaFormulario) Pantalla.newInstance(CODIGOPANTALLA)).getPantallaForm(activity, null, identificadorValorsMasExtras);
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The id handed to the launched form starts as the caller's id. Some
                            // branches below replace it with the id of a container or work entry.
                            String strFinal = strIdAsociado;

                            // Request code passed to the launcher on every path that opens the
                            // form.
                            int CODIGO_REQUEST = 65004;

                            //////INICIO DEVOLVER QUE SE PUEDE ABRIR O NO
                            boolean bAbrir = true;

                            // Each branch below may clear bAbrir and show the reason. A branch
                            // that returns early has already launched or delegated the form
                            // itself, so the final launch must not run again.
                            if (CODIGOPANTALLA == 60312)
                            {
                                // The fixed plant configured for the current area is read from
                                // preferences. "-1" is used when none is stored, and a stored
                                // value that is not numeric makes parseInt throw on the UI thread.
                                String appConfiguracionCampoPlantaResiduos = appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos";
                                String valor = AppPreferenceManager.getPreAppConfiguracionCampo(activity, appConfiguracionCampoPlantaResiduos, "-1");
                                LinkedList<GrelcpT.GrelcpSimpli> listGrelcpContFijado = Database.getGrelcpNoFechaRetirada(activity, Integer.parseInt(valor));

                                // For this code, any container still installed without a removal
                                // date blocks the form.
                                if (listGrelcpContFijado != null && listGrelcpContFijado.size() > 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe retirar primero el contenedor");
                                }


                            }
                            else if (CODIGOPANTALLA == 60313)
                            {
                                String appConfiguracionCampoPlantaResiduos = appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos";
                                String valor = AppPreferenceManager.getPreAppConfiguracionCampo(activity, appConfiguracionCampoPlantaResiduos, "-1");
                                LinkedList<GrelcpT.GrelcpSimpli> listGrelcpContFijado = Database.getGrelcpNoFechaRetirada(activity, Integer.parseInt(valor));

                                // For this code, the opposite rule applies: a container must be
                                // installed before the form can open.
                                if (listGrelcpContFijado == null || listGrelcpContFijado.size() <= 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe instalar un contenedor");

                                }
                                else
                                {
                                    // The form then works on the first open container, whose id
                                    // replaces the caller's id.
                                    strFinal = "" + listGrelcpContFijado.get(0).lcp_lcp;


                                    LinkedList<GreeplT.Greepl> listGreeplContenedor = Database.getGREEPLContFijado(valor, listGrelcpContFijado.get(0).ini_lcp, listGrelcpContFijado.get(0).nco_lcp, activity);
                                    // When that container already has plant entries, they are
                                    // shown as HTML through a helper that gets the form, id and
                                    // request code, and this method returns without launching the
                                    // form itself.
                                    if (listGreeplContenedor != null && listGreeplContenedor.size() > 0)
                                    {
                                        bAbrir = false;

                                        String stringHTML = Utils.ObtenerHTMLEntradasContenedorFijado(listGreeplContenedor);

                                        Utils.mostrarMensajeHTMLAbrirPantallaForm(activity, "Listado de entradas en planta", stringHTML, pantallaForm, strFinal, hashMapRespuestas, CODIGO_REQUEST, strFinal);
                                        return;
                                    }

                                }

                            }
                            else if (CODIGOPANTALLA == 60311 || CODIGOPANTALLA == 60327)
                            {
                                // Both codes share this check: they only need at least one open
                                // container to exist.
                                String appConfiguracionCampoPlantaResiduos = appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos";
                                String valor = AppPreferenceManager.getPreAppConfiguracionCampo(activity, appConfiguracionCampoPlantaResiduos, "-1");
                                LinkedList<GrelcpT.GrelcpSimpli> listGrelcpContFijado = Database.getGrelcpNoFechaRetirada(activity, Integer.parseInt(valor));

                                if (listGrelcpContFijado == null || listGrelcpContFijado.size() <= 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe existir un contenedor fijado");
                                }


                            }
                            else if (CODIGOPANTALLA == 60335)
                            {
                                //Recuperar el trabajador
                                String trabajadorElegido = AplicacionControlTrabajos.getTrabajadorElegido(activity);
                                // The work-control codes need a worker chosen in preferences; a
                                // null or empty worker blocks the form with a prompt.
                                if (trabajadorElegido == null || trabajadorElegido.length() <= 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe introducir en preferencias el trabajador");
                                }
                                else
                                {
                                    CtpdatSimpli ultimoCTPDAT = Database.getUltimoCTPDAT(trabajadorElegido, activity);
                                    // With no earlier entry, or a finished one, a new entry may
                                    // start and bAbrir stays true.
                                    if (ultimoCTPDAT == null || ultimoCTPDAT.haFinalizado())
                                    {
                                        //Sin entrada pendiente: se abre el formulario
                                    }
                                    else
                                    {
                                        //Ver si es trabajo o traslado
                                        boolean bTrabajo = false;
                                        boolean bTranslado = false;

                                        if (ultimoCTPDAT.tipoTrabajo != null && ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString() != null)
                                        {
                                            // The entry's work type is stored as JSON and decoded
                                            // to find out whether the open entry is a job or a
                                            // transfer. If the JSON is missing or decodes to null,
                                            // both flags stay false and the last else blocks
                                            // without a message.
                                            CtpttrSimpli ctpttrSimpli = Utils.getGsonBugCorregido().fromJson(ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString(), CtpttrSimpli.class);
                                            if (ctpttrSimpli != null)
                                            {
                                                bTrabajo = ctpttrSimpli.isTrabajo();
                                                bTranslado = ctpttrSimpli.isTranslado();
                                            }
                                        }

                                        // An open job blocks a new entry and lists its date,
                                        // centre, type and worker. The job check comes before the
                                        // transfer check, so it wins when both flags are set.
                                        if (bTrabajo)
                                        {
                                            bAbrir = false;
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(ultimoCTPDAT.fechaEntrada);
                                            Utils.mostrarMensaje(activity, "", "Existe un trabajo\n\n\t- Fecha: '" + TypeFechaHora.calendarToString(calendar) + "'\n\t- Centro: '" + ultimoCTPDAT.centro.getTitle() + "'\n\t- Trabajo:'" + ultimoCTPDAT.tipoTrabajo.getTitle() + "'\n\t- Trabajador:'" + trabajadorElegido + "'\n\npendiente de salir");
                                        }
                                        else if (bTranslado)
                                        {
                                            bAbrir = false;
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(ultimoCTPDAT.fechaEntrada);

                                            // With an open transfer, the entry form decides
                                            // through force whether to go on. Only a true result
                                            // launches it, with the caller's id, and returns;
                                            // otherwise the form stays closed with no message from
                                            // this method.
                                            if (pantallaForm.getPantallaFormulario() instanceof PantallaFormularioControlTrabajoEntrada)
                                            {
                                                PantallaFormularioControlTrabajoEntrada pantallaEntrada;

                                                pantallaEntrada = (PantallaFormularioControlTrabajoEntrada) pantallaForm.getPantallaFormulario();

                                                if (pantallaEntrada.force(activity, ultimoCTPDAT))
                                                {
                                                    LanzadorPantallas.pantallaFormActivity(activity, pantallaForm, strIdAsociado, hashMapRespuestas, CODIGO_REQUEST, strFinal);
                                                    return;
                                                }

                                            }
                                        }
                                        else
                                        {
                                            bAbrir = false;
                                        }
                                    }

                                }


                            }
                            else if (CODIGOPANTALLA == 60336)
                            {
                                //Recuperar el trabajador
                                String trabajadorElegido = AplicacionControlTrabajos.getTrabajadorElegido(activity);

                                if (trabajadorElegido == null || trabajadorElegido.length() <= 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe introducir en preferencias el trabajador");
                                }
                                else
                                {
                                    CtpdatSimpli ultimoCTPDAT = Database.getUltimoCTPDAT(trabajadorElegido, activity);
                                    // The exit code needs an unfinished entry. Both a missing and
                                    // a finished entry give the same "no pending exit" message.
                                    if (ultimoCTPDAT == null)
                                    {
                                        bAbrir = false;
                                        Utils.mostrarMensaje(activity, "", "No existe una entrada pendiente de salida para el trabajador " + trabajadorElegido);
                                    }
                                    else if (ultimoCTPDAT.haFinalizado())
                                    {
                                        bAbrir = false;
                                        Utils.mostrarMensaje(activity, "", "No existe una entrada pendiente de salida para el trabajador " + trabajadorElegido);
                                    }
                                    else
                                    {
                                        //Ver si es trabajo o traslado
                                        boolean bTrabajo = false;
                                        boolean bTranslado = false;

                                        if (ultimoCTPDAT.tipoTrabajo != null && ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString() != null)
                                        {
                                            CtpttrSimpli ctpttrSimpli = Utils.getGsonBugCorregido().fromJson(ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString(), CtpttrSimpli.class);
                                            if (ctpttrSimpli != null)
                                            {
                                                bTrabajo = ctpttrSimpli.isTrabajo();

                                                bTranslado = ctpttrSimpli.isTranslado();
                                            }
                                        }

                                        if (bTrabajo)
                                        {
                                            // An open job is the normal case: the form opens on
                                            // that entry, using its id as the associated id.
                                            strFinal = "" + ultimoCTPDAT.dat_dat;
                                        }
                                        else if (bTranslado)
                                        {
                                            bAbrir = false;

                                            // With an open transfer the form never opens. force is
                                            // called for its side effects only, its result is
                                            // ignored, and the error message is shown right after
                                            // it.
                                            if (pantallaForm.getPantallaFormulario() instanceof PantallaFormularioControlTrabajoSalida)
                                            {
                                                PantallaFormularioControlTrabajoSalida pantallaSalida;

                                                pantallaSalida = (PantallaFormularioControlTrabajoSalida) pantallaForm.getPantallaFormulario();

                                                pantallaSalida.force(activity, ultimoCTPDAT);

                                                Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), "No existe entrada para ese trabajador que tenga pendiente la salida");
                                            }
                                        }
                                        else
                                        {
                                            bAbrir = false;
                                        }
                                    }
                                }
                            }
                            else if (CODIGOPANTALLA == 60337)
                            {
                                //Recuperar el trabajador
                                String trabajadorElegido = AplicacionControlTrabajos.getTrabajadorElegido(activity);

                                if (trabajadorElegido == null || trabajadorElegido.length() <= 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe introducir en preferencias el trabajador");
                                }
                                else
                                {
                                    CtpdatSimpli ultimoCTPDAT = Database.getUltimoCTPDAT(trabajadorElegido, activity);
                                    // Same rule as the entry code: nothing pending means the form
                                    // may open.
                                    if (ultimoCTPDAT == null || ultimoCTPDAT.haFinalizado())
                                    {
                                        //Sin entrada pendiente: se abre el formulario
                                    }
                                    else
                                    {
                                        //Ver si es trabajo o traslado
                                        boolean bTrabajo = false;
                                        boolean bTranslado = false;

                                        if (ultimoCTPDAT.tipoTrabajo != null && ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString() != null)
                                        {
                                            CtpttrSimpli ctpttrSimpli = Utils.getGsonBugCorregido().fromJson(ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString(), CtpttrSimpli.class);
                                            if (ctpttrSimpli != null)
                                            {
                                                bTrabajo = ctpttrSimpli.isTrabajo();
                                                bTranslado = ctpttrSimpli.isTranslado();
                                            }
                                        }

                                        if (bTrabajo)
                                        {
                                            bAbrir = false;
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(ultimoCTPDAT.fechaEntrada);

                                            // Here an open job is the case that may still go on:
                                            // the transfer-start form's force decides, and only
                                            // true launches it and returns.
                                            if (pantallaForm.getPantallaFormulario() instanceof PantallaFormularioInicioTranslado)
                                            {
                                                PantallaFormularioInicioTranslado pantallaTranslado;

                                                pantallaTranslado = (PantallaFormularioInicioTranslado) pantallaForm.getPantallaFormulario();
                                                if (pantallaTranslado.force(activity, ultimoCTPDAT))
                                                {
                                                    LanzadorPantallas.pantallaFormActivity(activity, pantallaForm, strIdAsociado, hashMapRespuestas, CODIGO_REQUEST, strFinal);
                                                    return;
                                                }
                                            }


                                        }
                                        else if (bTranslado)
                                        {
                                            // An open transfer blocks starting another one and
                                            // lists the transfer's details.
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(ultimoCTPDAT.fechaEntrada);

                                            bAbrir = false;
                                            Utils.mostrarMensaje(activity, "", "Existe un traslado\n\n\t- Fecha: '" + TypeFechaHora.calendarToString(calendar) + "'\n\t- Centro: '" + ultimoCTPDAT.centro.getTitle() + "'\n\t- Trabajo:'" + ultimoCTPDAT.tipoTrabajo.getTitle() + "'\n\t- Trabajador:'" + trabajadorElegido + "'\n\npendiente de finalizar");

                                        }
                                        else
                                        {
                                            bAbrir = false;
                                        }
                                    }
                                }
                            }
                            else if (CODIGOPANTALLA == 60338)
                            {
                                //Recuperar el trabajador
                                String trabajadorElegido = AplicacionControlTrabajos.getTrabajadorElegido(activity);

                                if (trabajadorElegido == null || trabajadorElegido.length() <= 0)
                                {
                                    bAbrir = false;
                                    Utils.mostrarMensaje(activity, "", "Debe introducir en preferencias el trabajador");
                                }
                                else
                                {
                                    CtpdatSimpli ultimoCTPDAT = Database.getUltimoCTPDAT(trabajadorElegido, activity);
                                    // The transfer-end code needs an unfinished entry, just as the
                                    // exit code does.
                                    if (ultimoCTPDAT == null)
                                    {
                                        Utils.mostrarMensaje(activity, "", "No existe una entrada pendiente de salida para el trabajador " + trabajadorElegido);
                                        bAbrir = false;
                                    }
                                    else if (ultimoCTPDAT.haFinalizado())
                                    {
                                        Utils.mostrarMensaje(activity, "", "No existe una entrada pendiente de salida para el trabajador " + trabajadorElegido);
                                        bAbrir = false;
                                    }
                                    else
                                    {
                                        //Ver si es trabajo o traslado
                                        boolean bTrabajo = false;
                                        boolean bTranslado = false;

                                        if (ultimoCTPDAT.tipoTrabajo != null && ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString() != null)
                                        {
                                            CtpttrSimpli ctpttrSimpli = Utils.getGsonBugCorregido().fromJson(ultimoCTPDAT.tipoTrabajo.getObjetoAsociadoString(), CtpttrSimpli.class);
                                            if (ctpttrSimpli != null)
                                            {
                                                bTrabajo = ctpttrSimpli.isTrabajo();
                                                bTranslado = ctpttrSimpli.isTranslado();
                                            }
                                        }

                                        // Unlike the other three codes, the transfer flag is
                                        // checked first here, so it takes priority when both flags
                                        // are set. An open transfer opens the form with the
                                        // entry's id.
                                        if (bTranslado)
                                        {
                                            strFinal = "" + ultimoCTPDAT.dat_dat;
                                        }
                                        else if (bTrabajo)
                                        {
                                            bAbrir = false;

                                            // An open job blocks the form; force is called for its
                                            // side effects and its result is ignored before the
                                            // error is shown.
                                            if (pantallaForm.getPantallaFormulario() instanceof PantallaFormularioFinTranslado)
                                            {
                                                PantallaFormularioFinTranslado pantallaSalidaTraslado;

                                                pantallaSalidaTraslado = (PantallaFormularioFinTranslado) pantallaForm.getPantallaFormulario();

                                                pantallaSalidaTraslado.force(activity, ultimoCTPDAT);

                                                Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), "No existe ningún traslado para ese trabajador que tenga pendiente finalizar");
                                            }


                                        }
                                        else
                                        {
                                            bAbrir = false;
                                        }
                                    }
                                }
                            }


                            //////FIN DEVOLVER QUE SE PUEDE ABRIR O NO


                            if (bAbrir)
                            {
                                // Launches on every path that was not blocked and did not return
                                // early. strFinal is passed both as the id and as the last
                                // launcher argument.
                                LanzadorPantallas.pantallaFormActivity(activity, pantallaForm, strFinal, hashMapRespuestas, CODIGO_REQUEST, strFinal);
                            }
                        }
                    });
                }
                catch (ExcepcionFaltanListados e)
                {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // A missing-listings failure while building the form is reported on
                            // the UI thread with the exception's own message, and nothing is
                            // launched.
                            Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), e.getMensaje());
                        }
                    });
                }
            }
        }).start();


    }


    /**
     * Default is false; override to make deletion act as a deactivation.
     */
    public boolean alEliminarBaja()
    {
        return false;

    }

    public TypeDireccion.ChangeListener getDireccionListener(ComponenteInterfaz componente, Context context, FormFragment.FormListener formListener)
    {
        return null;
    }

    public TypeLocalizacion.AddressListener getAddressListener(Activity activity, FormFragment.FormListener formListener, String strIdAsociado)
    {
        return null;
    }

    /**
     * No special component types by default; null tells callers to use the standard component.
     */
    public ComponenteInterfaz getComponenteInterfazEspecial(Integer tipoComponente)
    {
        return null;
    }

    @Override
    public int getTipoPantalla()
    {
        // Form screens report type 1 from the base implementation.
        return 1;
    }


    /**
     * Builds the permissions needed before sending. The reason text grows one line per
     * requirement.
     */
    public PermisosNecesarios getPermisosNecesariosEnviar(Context context)
    {
        PermisosNecesarios permisosNecesarios = new PermisosNecesarios();

        // The print requirement asks for file read and write and sets the first reason line.
        if (isVisibleOpcionImprimirPreferencias(context))
        {
            permisosNecesarios.setNecesarioPermisoEscribirFicheros(true);
            permisosNecesarios.setNecesarioPermisoLeerFicheros(true);

            permisosNecesarios.setTextoPorqueEsNecesario("Es necesario poder leer/escribir en ficheros para imprimir.");
        }

        // The four work-control codes also need phone-state access.
        if (getCodigoPantalla() == 60335
                || getCodigoPantalla() == 60336
                || getCodigoPantalla() == 60337
                || getCodigoPantalla() == 60338
                )
        {
            permisosNecesarios.setNecesarioPermisoAccederEstadoTelefono(true);
            // A newline is appended only when a print reason is already there, so a form without
            // printing gets the phone text alone.
            if (!TextUtils.isEmpty(permisosNecesarios.getTextoPorqueEsNecesario()))
            {
                permisosNecesarios.setTextoPorqueEsNecesario(permisosNecesarios.getTextoPorqueEsNecesario() + "\n");
            }

            // Worked case: with printing visible on code 60335 the result is "...imprimir.\n"
            // followed by the phone sentence; without printing the text is the phone sentence
            // only, because an empty or null earlier text becomes "".
            permisosNecesarios.setTextoPorqueEsNecesario((TextUtils.isEmpty(permisosNecesarios.getTextoPorqueEsNecesario()) ? "" : permisosNecesarios.getTextoPorqueEsNecesario()) + "Es necesario el permiso Tel\u00e9fono para el correcto funcionamiento de la aplicaci\u00f3n");
        }

        return permisosNecesarios;
    }


    /**
     * Finds an answer by numeric component id instead of by key identity. The map is scanned in
     * iteration order and stops at the first key with that id; null keys are skipped. A null map,
     * no match and a stored null value all give null.
     */
    public Object getRespuestaComponente(HashMap<ComponenteInterfaz, Object> hashMapRespuesta, int componente)
    {
        Object object = null;

        if (hashMapRespuesta != null)
        {
            boolean bEncontrado = false;
            Iterator it = hashMapRespuesta.entrySet().iterator();
            while (!bEncontrado && it.hasNext())
            {
                Map.Entry<ComponenteInterfaz, Object> olItem = (Map.Entry<ComponenteInterfaz, Object>) it.next();

                ComponenteInterfaz componenteHashMapActual = olItem.getKey();
                // Ids are compared with ==. Since the parameter is a primitive int, an Integer
                // returned by getIdComponente would be unboxed, so the comparison is by value.
                if (componenteHashMapActual != null && componenteHashMapActual.getIdComponente() == componente)
                {
                    object = olItem.getValue();
                    bEncontrado = true;
                }

            }
        }

        return object;
    }

    /**
     * Callback passed to isVerificadoFormAntesEnviar, letting a subclass check the form
     * asynchronously and then allow sending or ask for a row item to be refreshed.
     */
    public interface VerificaFormAntesEnviar
    {
        void metodoEjecutarSiPuedeContinuar();

        /**
         * Método que se invocará para poder refrescar el rowItem
         *
         * @param idComponente id del rowItem a refrescar
         */
        void refrescaComponenteRowItem(int idComponente);
    }


    /**
     * Passed to redireccionarCuandoRegistroGuardado so a subclass can report either that the
     * redirect goes ahead or that it was cancelled.
     */
    public interface RedireccionListener
    {
        void metodosEjecutarAntesDeRedireccion();

        void cancelaRedireccion();
    }

    /**
     * Receives a resolved address, either as text or as an Address, for the given component and
     * associated id.
     */
    public interface AddressListener
    {
        void onAddressResolvedString(String strDireccion, ComponenteInterfaz componenteInterfaz, String strIdAsociado);

        void onAddressResolved(Address address, ComponenteInterfaz componenteInterfaz, String strIdAsociado);
    }

    /**
     * Each call returns a new invocation info object that points back to this screen.
     */
    public InfoPantallaInvocacionForm getInfoPantallaInvocacionForm()
    {
        InfoPantallaInvocacionForm infoPantallaInvocacionForm = new InfoPantallaInvocacionForm();
        infoPantallaInvocacionForm.setPantalla(this);
        return infoPantallaInvocacionForm;
    }

}
