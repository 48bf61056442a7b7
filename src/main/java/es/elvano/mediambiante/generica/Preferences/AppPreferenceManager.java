/*
 * Keeps the app's persisted settings behind static helpers that all share one lazily created
 * MySharedPreferences instance. Most methods read or write a single typed value by key. Lists and
 * model objects are stored as JSON text through Utils.getGsonBugCorregido() and parsed back with
 * TypeToken types. Missing timestamps are stored as -1 and handed back as null. Saving either
 * pending-screen list also asks ManagerAlarmRetryConnectionChange to schedule its alarm. The local
 * refresh queues are the exception: they live only in memory, in
 * MyApp.listaRefrescosPendientesLocal, and are never written to preferences.
 */
package es.elvano.mediambiante.generica.Preferences;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;
import com.google.gson.reflect.TypeToken;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmRetryConnectionChange;
import es.elvano.mediambiante.generica.ClasesModel.AlarmaSoporteAplicacion;
import es.elvano.mediambiante.generica.ClasesModel.AplicacionEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Credenciales;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaPuntLim;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.Versiones;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so no instance is ever needed. The Context arguments are mostly passed
 * straight to getPreferences; a few go to BiblSInterface, PreferencesAppContext or
 * ManagerAlarmRetryConnectionChange instead.
 */
public class AppPreferenceManager {
    /**
     * Shared by every method in the class. It is created once by getPreferences and then reused,
     * so the Context given on the very first call is the one passed to the MySharedPreferences
     * constructor.
     */
    private static MySharedPreferences myPreferences;

    /**
     * Every accessor below goes through here. Once the instance exists, the Context passed on
     * later calls has no effect on which store is used.
     */
    public static MySharedPreferences getPreferences(Context ctx) {
        if (myPreferences == null) {
            myPreferences = new MySharedPreferences(ctx);
        }
        return myPreferences;
    }




    private static final String TAG = "AppPreferenceManager" ;

    /**
     * Holds the JSON list of screens waiting for connectivity.
     * getListaCodigosPantallasPendientesSincronizarTodas merges it with the list under
     * NAME_PREFERENCE_CODE_OTROS.
     */
    public static final String NAME_PREFERENCE_CODE_SIN_CONECTIVIDAD = "pantallas_pendientes_sincronizar_sin_conectividad2";
    public static final String NAME_PREFERENCE_CODE_OTROS = "pantallas_pendientes_sincronizar_otros2";

    /**
     * Stores a Credenciales object as JSON; it is written by setCredencialesGuardar and parsed by
     * getCredencialesGuardadas.
     */
    private static final String KEY_CREDENCIALES = "credenciales";
    private static final String KEY_VERSIONES = "versiones";
    public static final String KEY_ESTOY_ESCRIBIENDO_LOG = "estoy_escribiendo_log";

    public static final String KEY_CONTADOR_TIMEOUT_SENDGPS= "contador_timeout_sendgps";
    public static final String KEY_TRACKEO_GPS_ACTIVADO = "trackeo_gps_activado";
    public static final String KEY_MODO_FICHAJES_ACTIVADO = "modo_fichajes_activado";
    public static final String KEY_SERVER_MODO_FICHAJES = "server_modo_fichajes";
    public static final String KEY_USUARIO_MODO_FICHAJES = "usuario_modo_fichajes";
    public static final String KEY_FECHA_ULTIMO_LOGIN_USER_PASS = "fecha_ultimo_login_user_pass";
    public static final String KEY_DEBUG = "pre_gen_depuracion";
    public static final String KEY_LISTA_ALARMAS_SOPORTE_APLICACION = "alarmas_soporte_aplicacion";
    public static final String KEY_DEVELOP_MODE = "modo_desarrollador";
    public static final String KEY_SERVER_ENVIO_GPS = "server_envio_gps";
    public static final String KEY_USUARIO_ENVIO_GPS = "usuario_envio_gps";
    public static final String KEY_ULTIMA_LOCALIZACION_SENDGPS = "ultima_localizacion_sendgps";
    public static final String KEY_ULTIMA_SECUENCIA_SENDGPS = "secuencia_sendgps";

    public static final String KEY_ETIQUETA_MODO_FICHAJES = "etiqueta_modo_fichajes";
    public static final String KEY_ETIQUETA_ENVIO_GPS = "etiqueta_envio_gps";
    public static final String KEY_ETIQUETA_ELEGIDA = "etiqueta_elegida";

    /**
     * Keys that end in an underscore are prefixes, and callers append an identifier to them. For
     * example, isPantallaTutorialVisualizada with screen code 12 reads
     * pantalla_tuto_appintro_mostrada_12.
     */
    public static final String KEY_ALARMA_NOMBRE_EXTRA1 = "alarma_nombreExtra1_";
    public static final String KEY_ALARMA_VALOR_EXTRA1 = "alarma_valorExtra1_";
    public static final String KEY_SERVICE_EXTRAS = "service_extras_";
    public static final String KEY_SERVICE_NOMBRE_EXTRA1 = "service_nombreExtra1_";
    public static final String KEY_SERVICE_VALOR_EXTRA1 = "service_valorExtra1_";

    public static final String KEY_FECHA_OBTENIDO_TOKEN = "fecha_obtenido_token";
    public static final String KEY_FECHA_OBTENIDO_REFRESH_TOKEN = "fecha_obtenido_refresh_token";
    public static final String KEY_ULTIMO_SERVIDOR = "ultimo_servidor";
    public static final String KEY_ULTIMO_USUARIO = "ultimo_usuario";
    public static final String KEY_PANTALLA_TUTORIAL_APPINTRO_MOSTRADA = "pantalla_tuto_appintro_mostrada_";
    /**
     * This key has no trailing underscore, so the screen code is appended directly: screen 7 maps
     * to imprimir7.
     */
    private static final String KEY_IMPRIMIR = "imprimir";
    public static final String KEY_ID_COMPONENTE_IZQ_TIPO_ = "componente_izq_tipo_";
    public static final String KEY_ROWITEM2_TIPO_ = "rowitem2_tipo_";
    public static final String KEY_APPLICATION_AREAS = "application_areas_";
    public static final String KEY_VERSION_CODE = "version_code";

    /**
     * Boolean flag read by isPreferencesOnTable and written by setPreferencesOnTable.
     */
    public static final String KEY_PREFERENCES_SAVED_ON_TABLE = "preferencias_guardadas_en_sqlite";
    /**
     * Written through the WithoutSqlite path by setIsUserOnSession, but read back with the plain
     * getBoolean.
     */
    public static final String KEY_ON_SESSION = "hay_usuario_logeado";

    /**
     * Latitude and longitude are stored as decimal text, not as numbers. getUltimaPosicion parses
     * them back with new Double(String).
     */
    private static final String KEY_ULTIMA_POS_LAT = "ultima_pos_lat";
    private static final String KEY_ULTIMA_POS_LON = "ultima_pos_lon";
    private static final String KEY_ULTIMA_AREA_SINCRONIZADA = "ultima_area_sincronizada";
    /**
     * Holds a JSON array of area names, written by saveListaAreasSincronizas.
     */
    public static final String KEY_AREAS_SINCRONIZADAS = "lista_areas_sincronizadas";
    public static final String HASH_CACHE_DFDBIN = "HASH_CACHE_DFDBIN";

    /**
     * Cogemos el puerto del rfid  del preference de herramientas
     */
    public static String getPuertoRfid(Activity act){
        return getPreferences(act).getString(act.getString(R.string.key_dispositivo_rfid),act.getResources().getString(R.string.default_dispositivo_rfid));
    }
    /**
     * Returns false when KEY_DEBUG has never been written.
     */
    public static boolean isPreGenDepuracion(Activity act) {
        return getPreferences(act).getBoolean(KEY_DEBUG, false);
    }

    /**
     * Delegates to getUltimoServidor, so its developer-mode rule applies here as well.
     */
    public static String getPreGenServidor(Context mContext){
        return getUltimoServidor(mContext);
    }

    /**
     * The temp_ prefix keeps temporary values apart from permanent fields of the same name.
     * Because of valor+"", a null valor is stored as the four-character text null.
     */
    public static void setPreAppConfiguracionCampoTemp(Activity act,String nombreCampo, String valor) {
        getPreferences(act).putString("temp_" + nombreCampo, valor+"");
    }

    /**
     * Removes only the temp_ copy; the permanent field with the same nombreCampo is left
     * untouched.
     */
    public static void removePreAppConfiguracionCampoTemp(Activity act,String nombreCampo) {
        getPreferences(act).removeValue("temp_" + nombreCampo);
    }

    public static void setPreAppConfiguracionCampoStringSetTemp(Context mContext, String nombreCampo, Set<String> valor) {
        getPreferences(mContext).putStringSet("temp_" + nombreCampo, valor); }

    /**
     * The default also goes through +"", so passing a null default returns the text null rather
     * than a null reference.
     */
    public static String getPreAppConfiguracionCampoTemp(Context mContext, String nombreCampo, String valor) {
        return getPreferences(mContext).getString( "temp_" + nombreCampo, valor+"");
    }

    public static Set<String> getPreAppConfiguracionCampoStringSetTemp(Activity act, String nombreCampo, Set<String> valor) {
        return getPreferences(act).getStringSet( "temp_" + nombreCampo, valor);
    }

    /**
     * Permanent counterpart of setPreAppConfiguracionCampoTemp. It uses no prefix and stores valor
     * unchanged.
     */
    public static void setPreAppConfiguracionCampo(Context mContext, String nombreCampo, String valor) {
        getPreferences(mContext).putString(nombreCampo, valor);
    }

    public static Set<String> getPreAppConfiguracionCampoStringSet(Context mContext, String nombreCampo, Set<String> valor) {
        return getPreferences(mContext).getStringSet(nombreCampo, valor);
    }


    public static String getPreAppConfiguracionCampo(Context mContext, String nombreCampo, String valor) {
        return getPreferences(mContext).getString(nombreCampo, valor);
    }

    /**
     * The answer comes from BiblSInterface rather than from reading KEY_DEVELOP_MODE, the key that
     * setModoDesarrollador writes.
     */
    public static boolean isModoDesarrollador(Context mContext) {
        return BiblSInterface.isModoDesarrollador(mContext);
    }

    /**
     * Writes KEY_DEVELOP_MODE through the plain putBoolean path.
     */
    public static void setModoDesarrollador(Activity act,boolean isModoDesarrollador) {
        getPreferences(act).putBoolean(KEY_DEVELOP_MODE, isModoDesarrollador);
    }

    public static boolean isValueBooleanGeneric(Context mContext,String nombreCampo,boolean valorDefecto) {
        return getPreferences(mContext).getBoolean(nombreCampo,valorDefecto);
    }

    public static void setValueBooleanGeneric(Context mContext,String nombreCampo,boolean valor) {
        getPreferences(mContext).putBoolean( nombreCampo,valor );
    }

    /**
     * Uses the WithoutSqlite write method of MySharedPreferences instead of putBoolean. The other
     * ...WithoutSqlite helpers below follow the same split, so choose one variant per key and use
     * it consistently.
     */
    public static void setValueBooleanGenericWithoutSqlite(Context mContext,String nombreCampo,boolean valor) {
        getPreferences(mContext).putBooleanWithoutSqlite( nombreCampo,valor );
    }

    /**
     * Returns false for any screen whose flag was never written.
     */
    public static boolean isPantallaTutorialVisualizada(Context mContext,int codigoPantalla) {
        return getPreferences(mContext).getBoolean(KEY_PANTALLA_TUTORIAL_APPINTRO_MOSTRADA + codigoPantalla, false);
    }

    /**
     * A screen code of 0 is ignored, so this method never writes
     * pantalla_tuto_appintro_mostrada_0.
     */
    public static void setPantallaTutorialVisualizada(Context mContext, int codigoPantalla, boolean mostrada) {
        if (codigoPantalla != 0){
            getPreferences(mContext).putBoolean(KEY_PANTALLA_TUTORIAL_APPINTRO_MOSTRADA + codigoPantalla, mostrada); }
    }

    /**
     * An unset key reads as false, so the print-summary checkbox starts unchecked for every
     * screen.
     */
    public static boolean isCkeckImprimirResumenForm(Context mContext,int codigoPantalla){
        return getPreferences(mContext).getBoolean(KEY_IMPRIMIR + codigoPantalla, false); }

    public static void setImprimirForm(Context mContext,int codigoPantalla,boolean mostrado){
        getPreferences(mContext).putBoolean(KEY_IMPRIMIR + codigoPantalla, mostrado); }

    /**
     * Returns true for any stored text other than "0" (compared ignoring case). A missing key
     * defaults to "0", which gives false.
     */
    public static boolean isIncidenciasEdificios(Context mContext){
        return !getPreferences(mContext).getString("8localizacion_incidencias","0").equalsIgnoreCase("0"); }

    /**
     * Returns an empty list when the stored text is null, empty or "-1"; otherwise it parses the
     * text as a JSON string array. For example, ["a","b"] yields [a, b].
     */
    public static LinkedList<String> getValueGsonLinkedListStringGeneric(Context mContext, String nombreCampo, String valor) {
        LinkedList<String> elementosToCheck = new LinkedList<>();
        String strlistasElementos = getPreferences(mContext).getString(nombreCampo,valor);
        if (strlistasElementos != null && !strlistasElementos.equals("-1") && strlistasElementos.length() > 0){
            Type listListaElementos = new TypeToken<LinkedList<String>>(){}.getType();
            elementosToCheck = Utils.getGsonBugCorregido().fromJson(strlistasElementos,listListaElementos);
        }
        return elementosToCheck;
    }

    public static String getValueStringGeneric(Context mContext,String nombreCampo,String valor) {
        return getPreferences(mContext).getString(nombreCampo,valor);
    }

    public static void setValueStringGeneric(Context mContext,String nombreCampo,String valor) {
        getPreferences(mContext).putString( nombreCampo,valor );
    }

    public static void setValueStringGenericWithoutSqlite(Context mContext,String nombreCampo,String valor) {
        getPreferences(mContext).putStringWithoutSqlite( nombreCampo,valor );
    }


    /**
     * Removes a single key by name; callers pass the full key, including any prefix they used when
     * writing.
     */
    public static void removePreference(Context mContext, String nombreCampo) {
        getPreferences(mContext).removeValue(nombreCampo);
    }

    public static long getValueLongGeneric(Context mContext,String nombreCampo,long valor) {
        return getPreferences(mContext).getLong(nombreCampo,valor);
    }

    public static void setValueLongGeneric(Context mContext,String nombreCampo,long valor) {
        getPreferences(mContext).putLong( nombreCampo,valor );
    }
    public static void setValueLongGenericWithoutSqlite(Context mContext,String nombreCampo,long valor) {
        getPreferences(mContext).putLongWithoutSqlite( nombreCampo,valor );
    }

    public static int getValueIntGeneric(Context mContext,String nombreCampo,int valor) {
        return getPreferences(mContext).getInt(nombreCampo,valor);
    }

    public static void setValueIntGeneric(Context mContext,String nombreCampo,int valor) {
        getPreferences(mContext).putInt( nombreCampo,valor );
    }

    public static void setValueIntGenericWithoutSqlite(Context mContext,String nombreCampo,int valor) {
        getPreferences(mContext).putIntWithoutSqlite( nombreCampo,valor );
    }

    /**
     * Returns null when nothing has been stored under KEY_CREDENCIALES. Otherwise the JSON is
     * mapped back onto a Credenciales instance.
     */
    public static Credenciales getCredencialesGuardadas(Context mContext) {
        Credenciales credenciales = null;
        String strCredenciales = getPreferences(mContext).getString(KEY_CREDENCIALES, null);
        if (strCredenciales != null)
            credenciales = Utils.getGsonBugCorregido().fromJson(strCredenciales, Credenciales.class);

        return credenciales;

    }

    /**
     * Serialises the whole object to JSON and stores it through setValueStringGeneric, replacing
     * any earlier credentials.
     */
    public static void setCredencialesGuardar(Context mContext, Credenciales credenciales) {
        setValueStringGeneric(mContext,KEY_CREDENCIALES, Utils.getGsonBugCorregido().toJson(credenciales));
    }

    /**
     * Same pattern as getCredencialesGuardadas: returns null when nothing has been stored, or the
     * parsed Versiones object otherwise.
     */
    public static Versiones getVersionesGuardadas(Context mContext) {
        Versiones versiones=null;
        String strVersiones = getPreferences(mContext).getString(KEY_VERSIONES, null);
        if(strVersiones!=null)
            versiones = Utils.getGsonBugCorregido().fromJson(strVersiones, Versiones.class);

        return versiones;

    }

    public static void setVersionesGuardar(Context mContext,Versiones versiones){
        setValueStringGeneric(mContext,KEY_VERSIONES, Utils.getGsonBugCorregido().toJson(versiones));
    }

    /**
     * Reads KEY_ULTIMO_SERVIDOR, with "portal" as the default. Outside developer mode, a stored or
     * defaulted "portal" returns "portal" straight away. Every other case re-reads and returns the
     * stored value. For example, developer mode off with "pruebas" stored still returns "pruebas".
     */
    public static String getUltimoServidor(Context mContext) {
        String pre_gen_servidor_elegido = getPreferences(mContext).getString(KEY_ULTIMO_SERVIDOR,"portal");
        if (!BiblSInterface.isModoDesarrollador(mContext)) {
            if (BiblSInterface.isModoDesarrollador(mContext) || pre_gen_servidor_elegido.equals("portal")) {
                return "portal";
            }
        }
        return getPreferences(mContext).getString(KEY_ULTIMO_SERVIDOR,"portal");

    }
    public static void setUltimoServidor(Context mContext,String ultimoServidor) {
        setValueStringGeneric(mContext,KEY_ULTIMO_SERVIDOR,ultimoServidor);
    }

    /**
     * Reads the current application through PreferencesAppContext rather than through this class's
     * own store.
     */
    public static String getUltimaAplicacionLlamadaServer(Context mContext) {
        PreferencesAppContext apc = new PreferencesAppContext(mContext);
        return apc.application();
    }

    /**
     * Only aplicacionNueva.identificador is passed on, to PreferenceManagerB, so a null
     * aplicacionNueva throws here.
     */
    public static void setUltimaAplicacion(Context mContext,Aplicacion aplicacionNueva){
        PreferenceManagerB.setUltimaAplicacion(mContext,aplicacionNueva.identificador);
    }

    /**
     * -1 is the marker for "absent" and is turned into null, so a stored value of exactly -1
     * cannot be told apart from a missing one. A stored 5 comes back as 5.
     */
    public static Long getFechaUltimoLoginUserPass(Context mContext) {
        long fechaGuardada = getValueLongGeneric(mContext,KEY_FECHA_ULTIMO_LOGIN_USER_PASS,-1);
        return fechaGuardada!=-1?fechaGuardada:null;
    }

    public static void setFechaUltimoLoginUserPass(Context mContext, long nuevaFecha) {
        setValueLongGeneric(mContext,KEY_FECHA_ULTIMO_LOGIN_USER_PASS, nuevaFecha);
    }

    public static Long getFechaObtenidoToken(Context mContext) {
        long fechaGuardada = getValueLongGeneric(mContext,KEY_FECHA_OBTENIDO_TOKEN,-1);
        return fechaGuardada!=-1?fechaGuardada:null;
    }

    /**
     * A null date removes the key instead of storing -1. Either way, getFechaObtenidoToken then
     * returns null.
     */
    public static void setFechaObtenidoToken(Context mContext, Long nuevaFecha) {
        if(nuevaFecha!=null)
            setValueLongGeneric(mContext,KEY_FECHA_OBTENIDO_TOKEN, nuevaFecha);
        else
            removePreference(mContext,KEY_FECHA_OBTENIDO_TOKEN);
    }

    public static Long getFechaObtenidoRefreshToken(Context mContext) {
        long fechaGuardada = getValueLongGeneric(mContext,KEY_FECHA_OBTENIDO_REFRESH_TOKEN,-1);
        return fechaGuardada!=-1?fechaGuardada:null;
    }

    /**
     * Mirrors setFechaObtenidoToken for the refresh-token timestamp: null removes the key, and any
     * other value is stored as a long.
     */
    public static void setFechaObtenidoRefreshToken(Context mContext, Long nuevaFecha) {
        if(nuevaFecha!=null)
            setValueLongGeneric(mContext,KEY_FECHA_OBTENIDO_REFRESH_TOKEN, nuevaFecha);
        else
            removePreference(mContext,KEY_FECHA_OBTENIDO_REFRESH_TOKEN);
    }

    /**
     * Returns null if no user has been stored or after removeUltimoUsuario.
     */
    public static String getUltimoUsuario(Context mContext) {
        return getPreferences(mContext).getString(KEY_ULTIMO_USUARIO,null);
    }

    public static void setUltimoUsuario(Context mContext, String nuevoUsuario) {
        setValueStringGeneric(mContext, KEY_ULTIMO_USUARIO, nuevoUsuario);
    }

    public static void removeUltimoUsuario(Context mContext) {
        getPreferences(mContext).removeValue(KEY_ULTIMO_USUARIO);
    }

    /**
     * Logs the stored label. A label longer than 35 characters is returned as null, but it stays
     * in preferences. A 36-character label therefore reads as null on every call until it is
     * overwritten.
     */
    public static String getEtiquetaElegida(Context mContext) {
        String etiquetaGuardada = getPreferences(mContext).getString(KEY_ETIQUETA_ELEGIDA,null);
        if(etiquetaGuardada!=null) {
            LogKt.log(etiquetaGuardada);
            if (etiquetaGuardada.length()>35)
                etiquetaGuardada = null;
        }
        return etiquetaGuardada;
    }

    /**
     * Updates MyApp's in-memory etiquetaElegidaNombre as well as the stored value.
     * getEtiquetaElegida reads only the stored value.
     */
    public static void setEtiquetaElegida(Context mContext, String nuevaEtiqueta) {
        MyApp.getInstance().etiquetaElegidaNombre = nuevaEtiqueta;
        getPreferences(mContext).putString(KEY_ETIQUETA_ELEGIDA, nuevaEtiqueta);
    }

    /**
     * Parses the stored JSON list and keeps only entries that have a non-empty label and a
     * non-null pantalla. If etiquetaFiltrar is given, it also keeps only labels that match it
     * ignoring case. For example, entries labelled A and b filtered by "B" leave just b.
     */
    public static LinkedList<PantallaEtiquetaBBDD> getListaCodigosPantallasPendientesSincronizarSinConectividad(Context mContext, String etiquetaFiltrar) {
        LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallas = new LinkedList<>();
        String strCodigosPantallas = getPreferences(mContext).getString(NAME_PREFERENCE_CODE_SIN_CONECTIVIDAD, "");

        if (strCodigosPantallas != null && strCodigosPantallas.length() > 0){
            Type listType = new TypeToken<LinkedList<PantallaEtiquetaBBDD>>(){}.getType();
            LinkedList<PantallaEtiquetaBBDD> listaDetectada = Utils.getGsonBugCorregido().fromJson(strCodigosPantallas,listType);
            if (listaDetectada != null){
                for (PantallaEtiquetaBBDD pantalla: listaDetectada) {
                    // Entries that fail this check are left out of the result, but they stay in
                    // the stored JSON until the list is saved again.
                    if (!TextUtils.isEmpty(pantalla.etiquetaBBDD) && pantalla.pantalla != null)
                        listaCodigosPantallas.add(pantalla);
                }
            }
        }
        // A null filter returns every valid entry; an empty-string filter matches nothing, because
        // a blank label never passes the check below.
        if (etiquetaFiltrar == null) {
            return listaCodigosPantallas;
        }else{
            LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallaSinConectividadEtiqueta = new LinkedList<>();
            for (PantallaEtiquetaBBDD pantallaEtiqueta: listaCodigosPantallas) {
                if (!TextUtils.isEmpty(pantallaEtiqueta.etiquetaBBDD) && pantallaEtiqueta.etiquetaBBDD.equalsIgnoreCase(etiquetaFiltrar) && pantallaEtiqueta.pantalla != null){
                    listaCodigosPantallaSinConectividadEtiqueta.add(pantallaEtiqueta);
                    // Logs the screen code of each matching entry under the tag Prm.
                    Log.i("Prm", "" + pantallaEtiqueta.pantalla.getCodigoPantalla());
                }
            }
            return listaCodigosPantallaSinConectividadEtiqueta;
        }
    }

    /**
     * Same parse, validate and filter steps as the screen lists, applied to the key
     * "lista_apps_cargar_background_2". saveListaCodigosApppCargarBackground writes that same
     * literal.
     */
    public static LinkedList<AplicacionEtiquetaBBDD> getListaCodigosApppCargarBackground(Context mContext, String etiquetaFiltrar) {
        LinkedList<AplicacionEtiquetaBBDD> listaApps = new LinkedList<>();
        String strCodigosApps = getPreferences(mContext).getString("lista_apps_cargar_background_2", "");

        if (strCodigosApps != null && strCodigosApps.length() > 0){
            Type listType = new TypeToken<LinkedList<AplicacionEtiquetaBBDD>>(){}.getType();
            LinkedList<AplicacionEtiquetaBBDD> listaDetectada = Utils.getGsonBugCorregido().fromJson(strCodigosApps,listType);
            if (listaDetectada != null){
                for (AplicacionEtiquetaBBDD app: listaDetectada) {
                    if (!TextUtils.isEmpty(app.etiquetaBBDD) && app.aplicacion != null)
                        listaApps.add(app);
                }
            }
        }
        if (etiquetaFiltrar == null) {
            return listaApps;
        }else{
            LinkedList<AplicacionEtiquetaBBDD> listaAppsEtiqueta = new LinkedList<>();
            for (AplicacionEtiquetaBBDD pantallaEtiqueta: listaApps) {
                if (!TextUtils.isEmpty(pantallaEtiqueta.etiquetaBBDD) && pantallaEtiqueta.etiquetaBBDD.equalsIgnoreCase(etiquetaFiltrar) && pantallaEtiqueta.aplicacion != null){
                    listaAppsEtiqueta.add(pantallaEtiqueta);
                }
            }
            return listaAppsEtiqueta;
        }
    }

    /**
     * Same steps as getListaCodigosPantallasPendientesSincronizarSinConectividad, but reading
     * NAME_PREFERENCE_CODE_OTROS.
     */
    public static LinkedList<PantallaEtiquetaBBDD> getListaCocigosPantallasPendientesSincronizarOtros(Context mContext, String etiquetaFiltrar) {
        LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallas = new LinkedList<>();
        String strCodigosPantallas = getPreferences(mContext).getString(NAME_PREFERENCE_CODE_OTROS, "");

        if (strCodigosPantallas != null && strCodigosPantallas.length() > 0){
            Type listType = new TypeToken<LinkedList<PantallaEtiquetaBBDD>>(){}.getType();
            LinkedList<PantallaEtiquetaBBDD> listaDetectada = Utils.getGsonBugCorregido().fromJson(strCodigosPantallas,listType);
            if (listaDetectada != null){
                for (PantallaEtiquetaBBDD pantalla: listaDetectada) {
                    if (!TextUtils.isEmpty(pantalla.etiquetaBBDD) && pantalla.pantalla != null)
                        listaCodigosPantallas.add(pantalla);
                }
            }
        }
        if (etiquetaFiltrar == null) {
            return listaCodigosPantallas;
        }else{
            LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallaOtrosEtiqueta = new LinkedList<>();
            for (PantallaEtiquetaBBDD pantallaEtiqueta: listaCodigosPantallas) {
                if (!TextUtils.isEmpty(pantallaEtiqueta.etiquetaBBDD) && pantallaEtiqueta.etiquetaBBDD.equalsIgnoreCase(etiquetaFiltrar) && pantallaEtiqueta.pantalla != null){
                    listaCodigosPantallaOtrosEtiqueta.add(pantallaEtiqueta);
                }
            }
            return listaCodigosPantallaOtrosEtiqueta;
        }
    }




    /**
     * A null or empty list is stored as an empty string. getListaAlarmasSoporteAplicacion reads
     * that back as an empty list, so passing an empty list clears all alarms.
     */
    public static void setListaAlarmasSoporteAplicacion(LinkedList<AlarmaSoporteAplicacion> listaAlarmasSoporteAplicacion,Context mContext) {
        LinkedList<AlarmaSoporteAplicacion> listaAlarmas = new LinkedList<>();
        String strListaAlarmas = "";
        if (listaAlarmasSoporteAplicacion != null && listaAlarmasSoporteAplicacion.size() >0)
            strListaAlarmas = Utils.getGsonBugCorregido().toJson(listaAlarmasSoporteAplicacion);

        setValueStringGeneric(mContext,KEY_LISTA_ALARMAS_SOPORTE_APLICACION,strListaAlarmas);
    }



    /**
     * Never returns null: an empty or missing value yields an empty list, and a parsed list is
     * copied into a new LinkedList.
     */
    public static LinkedList<AlarmaSoporteAplicacion> getListaAlarmasSoporteAplicacion(Context mContext) {
        LinkedList<AlarmaSoporteAplicacion> listaAlarmas = new LinkedList<>();
        String strListaAlarmas = getPreferences(mContext).getString(KEY_LISTA_ALARMAS_SOPORTE_APLICACION,"");
        if (strListaAlarmas != null && strListaAlarmas.length() >0){
            Type listType = new TypeToken<LinkedList<AlarmaSoporteAplicacion>>(){}.getType();
            LinkedList<AlarmaSoporteAplicacion> listaDetectada = Utils.getGsonBugCorregido().fromJson(strListaAlarmas,listType);
            if (listaDetectada != null)
                listaAlarmas.addAll(listaDetectada);
        }
        return listaAlarmas;
    }

    /**
     * Selects alarms whose getFechaAlarma() is at or before the current time. That time comes from
     * getTimeInMillis, so alarm dates must be in the same unit.
     */
    public static LinkedList<AlarmaSoporteAplicacion> getListaAlarmasSoporteAplicacionEjecutarAhora(Context mContext) {
        LinkedList<AlarmaSoporteAplicacion> listaAlarmasEjecutarAhora = new LinkedList<>();
        LinkedList<AlarmaSoporteAplicacion> listaAlarmas = getListaAlarmasSoporteAplicacion(mContext);

        Long hoy = new GregorianCalendar().getTimeInMillis();
        for (AlarmaSoporteAplicacion alarma: listaAlarmas ) {
            if (alarma.getFechaAlarma() <= hoy){
                listaAlarmasEjecutarAhora.add(alarma);
            }
        }
        return listaAlarmasEjecutarAhora;
    }

    /**
     * The first alarm seeds the minimum, and the <= test then keeps the earliest date. The result
     * is null when there are no alarms, 0 when the earliest alarm is already due, and otherwise
     * the whole seconds until it.
     */
    public static Long getSegundosSiguienteAlarmasSoporteAplicacion(Context mContext) {
        LinkedList<AlarmaSoporteAplicacion> listaAlarmas = getListaAlarmasSoporteAplicacion(mContext);
        Long fechaProximaAlarmaSoporte = null;
        Long hoy = new GregorianCalendar().getTimeInMillis();
        for (AlarmaSoporteAplicacion alarma: listaAlarmas ) {
            if (fechaProximaAlarmaSoporte == null)
                fechaProximaAlarmaSoporte = alarma.getFechaAlarma();

            if (alarma.getFechaAlarma() <= fechaProximaAlarmaSoporte) {
                fechaProximaAlarmaSoporte = alarma.getFechaAlarma();
            }
        }
        // Integer division truncates. For example, now 10000 and earliest alarm 15500 give
        // 5500/1000 = 5 seconds.
        return fechaProximaAlarmaSoporte!=null?(fechaProximaAlarmaSoporte <= hoy?0:((fechaProximaAlarmaSoporte-hoy)/1000)):null;
    }

    /**
     * Starts with the no-connectivity entries, then appends each "otros" entry not already
     * present. Duplicates are detected with contains, which relies on PantallaEtiquetaBBDD.equals.
     * A null etiqueta merges both lists unfiltered.
     */
    public static LinkedList<PantallaEtiquetaBBDD> getListaCodigosPantallasPendientesSincronizarTodas(Context mContext, String etiqueta) {
        LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallaPendientesSincronizarTodas = new LinkedList<>();
        LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallaPendientesSincronizarOtros = AppPreferenceManager.getListaCocigosPantallasPendientesSincronizarOtros(mContext,etiqueta);
        LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallaPendientesSincronizarSinConectividad = AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarSinConectividad(mContext,etiqueta);

        if (listaCodigosPantallaPendientesSincronizarSinConectividad != null)
            listaCodigosPantallaPendientesSincronizarTodas.addAll(listaCodigosPantallaPendientesSincronizarSinConectividad);

        if (listaCodigosPantallaPendientesSincronizarOtros != null ){//Hacemos una función para que no se dupliquen en caso de que estén en ambas porque se repiten entre ambas
            for (PantallaEtiquetaBBDD pantallaEtiquetaABBDD: listaCodigosPantallaPendientesSincronizarOtros) {
                if (!listaCodigosPantallaPendientesSincronizarTodas.contains(pantallaEtiquetaABBDD) )
                    listaCodigosPantallaPendientesSincronizarTodas.add(pantallaEtiquetaABBDD);
            }
        }
        // Reports the merged size through Controller's log channel on every call.
        Controller.muestraMensajeLogConChanReceiver(mContext,"listaCodigosPantallaPendientesSincronizarTodas size "+listaCodigosPantallaPendientesSincronizarTodas.size());
        return listaCodigosPantallaPendientesSincronizarTodas;
    }

    /**
     * This queue lives only in memory, in MyApp.listaRefrescosPendientesLocal, and is never
     * persisted. An empty list is created on first access, so the method never returns null. The
     * returned list is the live one, and changing it changes the shared map.
     */
    public static LinkedList<RefrescoLocal> getListaRefrescosLocal(Context mContext,int codigoPantalla) {
        if (MyApp.listaRefrescosPendientesLocal.get(codigoPantalla) == null)
            MyApp.listaRefrescosPendientesLocal.put(codigoPantalla,new LinkedList<RefrescoLocal>());

        return MyApp.listaRefrescosPendientesLocal.get(codigoPantalla);
    }

    /**
     * Clears the live in-memory list for the screen, creating it first if it was absent.
     */
    public static void vaciaListaRefrescosLocal(Context mContext, int codigoPantalla) {
        LinkedList<RefrescoLocal> listaRefrescosLocalPendientes =AppPreferenceManager.getListaRefrescosLocal(mContext,codigoPantalla);
        listaRefrescosLocalPendientes.clear();
    }

    /**
     * After this call, the screen's list holds exactly nuevoRefrescoLocal, and any earlier entries
     * are discarded.
     */
    public static void setToListaRefrescosLocal(Context mContext, RefrescoLocal nuevoRefrescoLocal, int codigoPantalla, boolean resetearCasosAnteriores) {
        if (MyApp.listaRefrescosPendientesLocal.get(codigoPantalla) == null)
            MyApp.listaRefrescosPendientesLocal.put(codigoPantalla,new LinkedList<RefrescoLocal>());

        MyApp.listaRefrescosPendientesLocal.get(codigoPantalla).clear();
        MyApp.listaRefrescosPendientesLocal.get(codigoPantalla).add(nuevoRefrescoLocal);
    }

    /**
     * remove relies on RefrescoLocal.equals. The log line is written only when something was
     * actually removed and ActivityPadre.mostrarLogSinc is set.
     */
    public static void deleteToListaRefrescosLocal(Context mContext, RefrescoLocal refrescoLocalEliminar, int codigoPantalla) {
        if (MyApp.listaRefrescosPendientesLocal.get(codigoPantalla) == null)
            MyApp.listaRefrescosPendientesLocal.put(codigoPantalla,new LinkedList<RefrescoLocal>());

        if (MyApp.listaRefrescosPendientesLocal.get(codigoPantalla).remove(refrescoLocalEliminar))
            if (ActivityPadre.mostrarLogSinc)
                Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNoNecesitaRefrescarFromLocal remove "+refrescoLocalEliminar.fechaHoraPeticion);
    }

    /**
     * Looks for a refresh in ESTADO_EN_PROCESO; if several exist, the last one wins. It resets
     * that refresh with ponerSinIniciar, then makes it the only entry in the screen's list,
     * dropping the other pending refreshes.
     */
    public static void marcarComoSinIniciarSiAlgunaEnProcesoRefrescarFromLocal(Context mContext, int codigoPantalla) {
        RefrescoLocal refrescoLocalEnProcesoEncontrada = null;
        LinkedList<RefrescoLocal> listaRefrescosLocalPendientes =AppPreferenceManager.getListaRefrescosLocal(mContext,codigoPantalla);
        if(listaRefrescosLocalPendientes==null)
            listaRefrescosLocalPendientes = new LinkedList<>();

        boolean refrescoEnProceso = false;
        for (RefrescoLocal refresco: listaRefrescosLocalPendientes) {//A priori no debe haber más de 1
            if (refresco.estado == RefrescoLocal.ESTADO_EN_PROCESO) {
                refrescoEnProceso = true;
                refrescoLocalEnProcesoEncontrada = refresco;
            }
        }
        // The found refresh is reset before setToListaRefrescosLocal clears the list. The same
        // object is then re-added, now in its not-started state.
        if (listaRefrescosLocalPendientes.size() > 0 && refrescoEnProceso && refrescoLocalEnProcesoEncontrada != null) {
            if (ActivityPadre.mostrarLogSinc) {
                Log.i("TAG_SINCR", "MapaActivity hay alguna en proceso, la pongo sin inicar para luego");
            }
            refrescoLocalEnProcesoEncontrada.ponerSinIniciar();
            setToListaRefrescosLocal(mContext,refrescoLocalEnProcesoEncontrada,codigoPantalla,true);
        }
    }

    /**
     * The JSON is stored first, and only then is ManagerAlarmRetryConnectionChange asked to
     * schedule its alarm if it isn't already scheduled. The alarm is therefore requested only
     * after the new list is in preferences.
     */
    public static void saveListaCocigosPantallasPendientesSincronizarSinConectividad(Context mContext, LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallas) {

        String strCodigosPantallas = Utils.getGsonBugCorregido().toJson(listaCodigosPantallas);
        getPreferences(mContext).putString(NAME_PREFERENCE_CODE_SIN_CONECTIVIDAD, strCodigosPantallas+"");

        ManagerAlarmRetryConnectionChange.programaSiguienteAlarmaSiNoEstuviera(mContext);
    }

    /**
     * Unlike the two pending-screen savers, this one schedules no alarm.
     */
    public static void saveListaCodigosApppCargarBackground(Context mContext, LinkedList<AplicacionEtiquetaBBDD> listaApps) {
        String strListaApps = Utils.getGsonBugCorregido().toJson(listaApps);
        getPreferences(mContext).putString("lista_apps_cargar_background_2", strListaApps+"");
    }

    /**
     * Same as the no-connectivity saver: it writes under NAME_PREFERENCE_CODE_OTROS, then
     * schedules the retry alarm if it isn't already scheduled.
     */
    public static void saveListaCocigosPantallasPendientesSincronizarOtros(Context mContext, LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallas) {
        String strCodigosPantallas = Utils.getGsonBugCorregido().toJson(listaCodigosPantallas);
        getPreferences(mContext).putString(NAME_PREFERENCE_CODE_OTROS, strCodigosPantallas+"");

        ManagerAlarmRetryConnectionChange.programaSiguienteAlarmaSiNoEstuviera(mContext);
    }

    /**
     * Returns null unless both keys hold text. The value under KEY_ULTIMA_POS_LAT becomes the
     * second FCCLatLng argument and the value under KEY_ULTIMA_POS_LON the third, with 0 as the
     * first. Non-numeric text makes new Double throw NumberFormatException.
     */
    public static FCCLatLng getUltimaPosicion(Context mContext) {
        FCCLatLng fccLatLngGuardado = null;
        String guardadoUltimPosLon = getPreferences(mContext).getString(KEY_ULTIMA_POS_LAT,null);
        String guardadoUltimPosLat = getPreferences(mContext).getString(KEY_ULTIMA_POS_LON,null);
        if (guardadoUltimPosLon != null && guardadoUltimPosLat != null)
            fccLatLngGuardado = new FCCLatLng(0, new Double(guardadoUltimPosLon),new Double(guardadoUltimPosLat));
        return fccLatLngGuardado;
    }



    /**
     * A null position passes null to putString for both keys. Otherwise each coordinate is
     * converted to its decimal text.
     */
    public static void setUltimaPosicion(Context mContext, FCCLatLng ultimaPosicion) {
        getPreferences(mContext).putString(KEY_ULTIMA_POS_LAT,ultimaPosicion!=null?ultimaPosicion.getLatitude()+"":null);
        getPreferences(mContext).putString(KEY_ULTIMA_POS_LON,ultimaPosicion!=null?ultimaPosicion.getLongitude()+"":null);
    }

    public static String getUltimaAreaSincronizada(Context mContext) {
        return getPreferences(mContext).getString(KEY_ULTIMA_AREA_SINCRONIZADA,null);
    }

    public static void setUltimaAreaSincronizada(Context mContext, String ultimaAreaSincronizada) {
        getPreferences(mContext).putString(KEY_ULTIMA_AREA_SINCRONIZADA,ultimaAreaSincronizada);
    }

    /**
     * Overwrites the whole stored list with the JSON form of listaAreas.
     */
    public static void saveListaAreasSincronizas(Context mContext, LinkedList<String> listaAreas) {
        String strListaAreas = Utils.getGsonBugCorregido().toJson(listaAreas);
        getPreferences(mContext).putString(KEY_AREAS_SINCRONIZADAS, strListaAreas+"");
    }

    /**
     * Returns an empty list when the key is unset. Otherwise the parsed areas are copied into a
     * new list.
     */
    public static LinkedList<String> getListaAreasSincronizadas(Context mContext) {
        LinkedList<String> listaAreas = new LinkedList<>();
        String strListaAreas = getPreferences(mContext).getString(AppPreferenceManager.KEY_AREAS_SINCRONIZADAS,null);
        if (strListaAreas!=null)
            listaAreas.addAll(Utils.getGsonBugCorregido().<LinkedList<String>>fromJson(strListaAreas, new TypeToken<LinkedList<String>>(){}.getType()));
        return listaAreas;
    }

    /**
     * The key depends on the current area, so each area keeps its own value. For example, if
     * area() returns norte and the screen code is 40, the key read is
     * norte_pre_app_configuracion_campo_40_punto_limpio_entrada. Returns null when that key is
     * absent.
     */
    public static String getPuntoLimpioPreferencia(Context mContext){
        String nombrePuntoLimpio = getPreferences(mContext).getString(MyApp.getAppContext().area()+"_pre_app_configuracion_campo_"+new PantallaFormularioEntradaPuntLim().getCodigoPantalla()+"_punto_limpio_entrada",null);//El nombre es dependiente del área
        return nombrePuntoLimpio;
    }

    public static void printPreferences(Context mContext) {
    }

    /**
     * Delegates to MySharedPreferences.clearPreferences, which affects every key this class
     * manages, including credentials and pending lists.
     */
    public static void clearPreferences(Context mContext) {
        getPreferences(mContext).clearPreferences();
    }

    /**
     * Returns whatever MySharedPreferences.getAll provides, typed as a map from key to value.
     */
    public static Map<String, ?> getAllPreferences(Context mContext) {
        return getPreferences(mContext).getAll();
    }

    public static boolean isPreferencesOnTable(Context mContext) {
        return getPreferences(mContext).getBoolean(KEY_PREFERENCES_SAVED_ON_TABLE,false);
    }

    public static void setPreferencesOnTable(Context mContext, boolean state) {
        getPreferences(mContext).putBoolean(KEY_PREFERENCES_SAVED_ON_TABLE, state);
    }

    /**
     * Writes through the WithoutSqlite path, while isUserOnSession reads with the plain
     * getBoolean.
     */
    public static void setIsUserOnSession(Context mContext, boolean state) {
        getPreferences(mContext).putBooleanWithoutSqlite(KEY_ON_SESSION, state);
    }

    public static boolean isUserOnSession(Context mContext) {
        return getPreferences(mContext).getBoolean(KEY_ON_SESSION,false);
    }

    /**
     * Stores the device's Build.VERSION.RELEASE text under the literal key android_version.
     */
    public static void setAndroidVersion(Context mContext) {
        String currentVersion = Build.VERSION.RELEASE;
        getPreferences(mContext).putString("android_version", currentVersion + "");
    }

    public static void setFirstInit(Context mContext, boolean state) {
        getPreferences(mContext).putBoolean("primer_inicio", state);
    }

    /**
     * Defaults to true, so a fresh install reads as a first start until setFirstInit(false) is
     * called.
     */
    public static boolean isFirstInit(Context mContext) {
        return getPreferences(mContext).getBoolean("primer_inicio", true);
    }

    /**
     * The plate text is used as the key itself, with no prefix, so it shares the key namespace
     * with every other preference.
     */
    public static void setDateHojaRutaAppMobUrbano(Context mContext,String matricula, Long fecha) {
        getPreferences(mContext).putLong(matricula, fecha);
    }


    /**
     * Returns 0 when no date has been stored for that plate.
     */
    public static Long getDateHojaRutaAppMobUrbano(Context mContext,String matricula) {
        return getPreferences(mContext).getLong(matricula,0L);
    }

    public static void removeDateHojaRutaAppMobUrbano(Context mContext,String matricula) {
        getPreferences(mContext).removeValue(matricula);
    }


 }
