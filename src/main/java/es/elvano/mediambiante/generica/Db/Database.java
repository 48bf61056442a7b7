/*
 * Gives screens, sync code and caches static access to the app's local SQLite store. Most query
 * methods fetch the DatabaseHelper that MyApp returns for the context and hand it three things: a
 * selection with ? placeholders, bound string arguments and an ordering. They return RowItem or
 * RowItemType2 lists for pickers, or the first match and null when there is none. Write methods
 * forward a PantallaForm and its component-to-value map to the same helper. Sync methods wrap
 * BiblSInterface calls, route completion through Controller and can first reset rows in error
 * states 4 to 6. Three static caches fill on first read and are emptied through vaciarCache, and
 * the dfdbin icon dump coordinates its runs through a hash held in MyApp.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.AnddprT;
import com.example.admincliente.biblsinterface.tables.AnduprT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.ImavliTv2;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.VeheveT;

import es.elvano.bibl.bd.sincr.TablaBaseSincronizada;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.SqliteExtensionsKt;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.FcctdoT;
import com.example.admincliente.biblsinterface.tables.GcosreT;
import com.example.admincliente.biblsinterface.tables.GcotduT;
import com.example.admincliente.biblsinterface.tables.GeoccaT;
import com.example.admincliente.biblsinterface.tables.GpetdpT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;
import com.example.admincliente.biblsinterface.tables.GpswmsT;
import com.example.admincliente.biblsinterface.tables.GrecrtT;
import com.example.admincliente.biblsinterface.tables.GretrrT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.InvtalT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarlabT;
import com.example.admincliente.biblsinterface.tables.PrdresT;
import com.example.admincliente.biblsinterface.tables.PrdtsuGenericaT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.T_vehtipT;
import com.example.admincliente.biblsinterface.tables.ZvesitT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.GcoamaT;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsnllT;
import com.example.admincliente.biblsinterface.tables.InstluT;
import com.example.admincliente.biblsinterface.tables.InvtdpT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.SgiapiT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import com.example.admincliente.biblsinterface.tables.CcavizT;
import com.example.admincliente.biblsinterface.tables.CtpblqT;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatSimpli;
import com.example.admincliente.biblsinterface.tables.CtpdatT.CtpdatColumn;
import com.example.admincliente.biblsinterface.tables.CtpestT;
import com.example.admincliente.biblsinterface.tables.CtpplaT;
import com.example.admincliente.biblsinterface.tables.CtptraT;
import com.example.admincliente.biblsinterface.tables.GcodeaT;
import com.example.admincliente.biblsinterface.tables.GcotauT;
import com.example.admincliente.biblsinterface.tables.GeotcaT;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.InstreT;
import com.example.admincliente.biblsinterface.tables.InvtpaT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JartlaT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.SgideiT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgirieT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GeodstT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvinsT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JardaaT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JartinT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.VehtevT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import android.app.Activity;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.InsobjT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InsubiT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import es.elvano.mediambiante.generica.core.AppContext;
import android.database.DatabaseUtils;
import com.example.admincliente.biblsinterface.tables.GcocevT;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.Imptb2T;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.Jar001T;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.PrdvsuT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.TblHashT.TblHash;
import java.util.Iterator;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GpsdatT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import android.location.Location;
import android.util.Log;
import java.util.Calendar;
import java.util.Date;
import android.graphics.Bitmap;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.tables.TblHashT;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import es.elvano.mediambiante.generica.Cache.NotificadorCache;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;
import com.example.admincliente.biblsinterface.tables.CcatizT;
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdctT;
import com.example.admincliente.biblsinterface.tables.CtpinvT;
import com.example.admincliente.biblsinterface.tables.CtptcrT;
import com.example.admincliente.biblsinterface.tables.Eledf1T;
import com.example.admincliente.biblsinterface.tables.FccdocT;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcoaudT;
import com.example.admincliente.biblsinterface.tables.GcocctT;
import com.example.admincliente.biblsinterface.tables.GcoeleT;
import com.example.admincliente.biblsinterface.tables.GcoeveT;
import com.example.admincliente.biblsinterface.tables.GcoevuT;
import com.example.admincliente.biblsinterface.tables.GcogruT;
import com.example.admincliente.biblsinterface.tables.GconvlT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GestacT;
import com.example.admincliente.biblsinterface.tables.GpedtrT;
import com.example.admincliente.biblsinterface.tables.GpeimgT;
import com.example.admincliente.biblsinterface.tables.GpetrqT;
import com.example.admincliente.biblsinterface.tables.GpsmodT;
import com.example.admincliente.biblsinterface.tables.GrettrT;
import com.example.admincliente.biblsinterface.tables.Imftb1T;
import com.example.admincliente.biblsinterface.tables.InsiadT;
import com.example.admincliente.biblsinterface.tables.InsrutT;
import com.example.admincliente.biblsinterface.tables.InvdarT;
import com.example.admincliente.biblsinterface.tables.InvnlpT;
import com.example.admincliente.biblsinterface.tables.JarajlT;
import com.example.admincliente.biblsinterface.tables.JaroajT;
import com.example.admincliente.biblsinterface.tables.JarobjT;
import com.example.admincliente.biblsinterface.tables.JartdjT;
import com.example.admincliente.biblsinterface.tables.JartelT;
import com.example.admincliente.biblsinterface.tables.JartobT;
import com.example.admincliente.biblsinterface.tables.JarvjlT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddepT;
import com.example.admincliente.biblsinterface.tables.PrddlvT;
import com.example.admincliente.biblsinterface.tables.PrddocT;
import com.example.admincliente.biblsinterface.tables.PrddvoT;
import com.example.admincliente.biblsinterface.tables.PrddvsT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.example.admincliente.biblsinterface.tables.PrdgreT;
import com.example.admincliente.biblsinterface.tables.PrdjhrT;
import com.example.admincliente.biblsinterface.tables.PrdndeT;
import com.example.admincliente.biblsinterface.tables.PrdoplT;
import com.example.admincliente.biblsinterface.tables.PrdpliT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;
import com.example.admincliente.biblsinterface.tables.PrdrjlT;
import com.example.admincliente.biblsinterface.tables.PrdserT;
import com.example.admincliente.biblsinterface.tables.PrdtveT;
import com.example.admincliente.biblsinterface.tables.PrdzplT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import com.example.admincliente.biblsinterface.tables.TlldocT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.DfdcdeT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsiauT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc1T;
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc2T;
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc3T;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncdT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncoT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncpT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgspnoT;
import es.elvano.bibl.bd.TablaBase;
import es.elvano.mediambiante.generica.applications.a22.data.DatabaseCPV;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;
import es.elvano.mediambiante.generica.ClasesModel.TablasActivadasTest;

/**
 * Holds no instance state. getTodasDFDVAR, the Context-first insertGCODUB, insertGCOELE and
 * insertGPSDAT are instance methods and need a Database object; the other members shown are called
 * statically.
 */
public class Database {

    /**
     * Tag for the android Log error lines written by forceUpdateCTPDAT_Salida and
     * forceUpdateCTPDAT_FinTranslado when their helper call returns -1.
     */
    private static final String LOG_TAG = "Database";

    /**
     * Public sync state values for callers. The retry helpers below work with a wider range,
     * moving rows from states 4, 5 and 6 back to 1, 2 and 3 in each table's sync column.
     */
    public static final transient int SYNC_STATE_PENDING = 0;
    public static final transient int SYNC_STATE_SYNCED = 1;

    /**
     * Reported unchanged by getVERSION. No method in this class assigns it.
     */
    private static int DATABASE_VERSION = 114;
    /**
     * Map of imavli list names, filled on the first getNombresListasImavli call and reused until
     * vaciarCache sets it back to null.
     */
    private static HashMap<String, String> cache_nombres_lista_imavli = null;
    /**
     * Container type rows built by the first getGCOTCORowItemUse call. It is cleared only by
     * vaciarCache(true), so a call with false keeps it alive.
     */
    private static LinkedList<RowItem> cache_tipos_contenedores_simplificados;

    /**
     * Icon metadata keyed by bin_bin, filled by getIconosDfdbin and read by nombreIconoCache.
     * vaciarCache always clears it.
     */
    private static HashMap<Integer, App_Dfdbin> cache_iconos = null;


    /**
     * Downloads the tables in arrTbl through the library's initTipologiesGeneric. It wraps the
     * caller's listener so that Controller sees every result first, and it logs the table list
     * before the sync and again when it completes.
     */
    public static void syncTipologiesGeneric(Context context, final BiblSInterface.SincronizacionListener listener,
                                             boolean borrarCache, String soporte, String etiquetaBBDD, String server, List<TablaEditor> arrTbl, Map<String, String> params, NotificadorSinronizacion notificadorSinronizacion) {
        // This flag empties ManagerCache before the download starts, so stale cached lookups are
        // not served while new data arrives.
        if (borrarCache) {
            ManagerCache.vaciarCache(true);
        }


        // The current screen name serves as the log tag for both the start and completion
        // messages.
        String arrTblName = Utils.getNombrePantallaFromContext(context);
        // Builds the comma-separated table names and logs them when arrTbl is not null. With a
        // null arrTbl the builder stays empty and nothing is logged here.
        StringBuilder arrTblNames = debugTableList(soporte, etiquetaBBDD, server, arrTbl, arrTblName);
        // A String snapshot taken now lets the anonymous listener log the list exactly as it was
        // when the sync began.
        String finalArrTblNames = arrTblNames.toString();

        // The last argument is the id of the first application that AreasRepository lists for
        // etiquetaBBDD. It is evaluated before the call, so an area with no applications makes
        // get(0) throw and no sync starts.
        MyApp.getInstance().getBiblInterface(context).initTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {

            @Override
            public void onComplete(int code, String mensajeError) {
                // Order on completion: Controller handles the result first, then the caller's
                // listener, and the trace line is written last.
                Controller.onCompleteSincronizacionBiblInter(context, code, mensajeError);
                // A null listener is allowed here. In that case only Controller and the log see
                // the result.
                if (listener != null) listener.onComplete(code, mensajeError);

                //TRACE
                LogKt.logInfo(arrTblName, "syncDatosMovilAServer  oncomplete code:" + code + " server" +
                        ": " + server + " etiquetaBBDD: " + etiquetaBBDD + " soporte: " + soporte + " tablas: " + finalArrTblNames);
            }


            @Override
            public void enviarLog(Context context, String mensaje) {
                // Log messages reach the caller only when a listener was given; they are not sent
                // to Controller on this path.
                if (listener != null) listener.enviarLog(context, mensaje);
            }
        }, server, etiquetaBBDD, soporte, arrTbl, params, notificadorSinronizacion, new AreasRepository().applicationsOf(etiquetaBBDD).get(0).getId());
    }

    /**
     * Synchronises route sheet data for a worker code (cod_trb) through the library's
     * syncHojasRuta, clearing ManagerCache first when asked.
     */
    public static void syncHojasRuta(Context context, final BiblSInterface.SincronizacionListener listener,
                                     boolean borrarCache, String etiquetaBBDD, String schema, String servidor, String cod_trb, List<TablaEditor> arrTbl, Map<String, String> params) {

        // Same cache reset as syncTipologiesGeneric, done before the request is issued.
        if (borrarCache) {
            ManagerCache.vaciarCache(true);
        }

        // The library receives servidor, cod_trb, schema and etiquetaBBDD in that order, which
        // differs from this method's parameter order. Keep the mapping when editing either side.
        MyApp.getInstance().getBiblInterface(context).syncHojasRuta(context, new BiblSInterface.SincronizacionListener() {

            @Override
            public void onComplete(int code, String mensajeError) {
                // Callbacks are forwarded without a null check, so a non-null listener is a
                // precondition of this method.
                listener.onComplete(code, mensajeError);
            }

            @Override
            public void enviarLog(Context context, String mensaje) {
                listener.enviarLog(context, mensaje);
            }
        }, servidor, cod_trb, schema, etiquetaBBDD, arrTbl, params);
    }

    /**
     * Removes every stored preference that the preference set does not mark as excluded, leaving
     * the excluded keys untouched for the next session.
     */
    public static void removeSyncronizedPreferences(Context context) {
        Map<String, ?> sqlitePrefs = AppPreferenceManager.getAllPreferences(context);
        for (Map.Entry<String, ?> entry : sqlitePrefs.entrySet()) {
            final String key = entry.getKey().toString();
            // The exclusion check is made per key on the preferences object returned for the
            // context. Excluded keys survive the wipe.
            if (!AppPreferenceManager.getPreferences(context).isExcluded(key)) {
                AppPreferenceManager.removePreference(context, entry.getKey().toString());
            }
        }
    }

    /**
     * Copies the andupr rows of the last logged user, under the chosen area, into local
     * preferences. saveData converts each stored text value to its declared type.
     */
    public static void saveAnduprSqliteOnPreferences(Context ctx) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(ctx);
        String etiqueta = AppPreferenceManager.getEtiquetaElegida(ctx);
        // The cursor belongs to this method and is closed in the finally block. Any read error is
        // printed and stops the copy at that row.
        Cursor cursor = AnduprT.Companion.getInstance(etiqueta).getUserPreferences(AppPreferenceManager.getUltimoUsuario(ctx));
        try {
            while (cursor.moveToNext()) {
                // Each row supplies a key (prf_upr), a text value (val_upr) and a type code
                // (tip_upr) that selects the setter in saveData.
                String key = cursor.getString(cursor.getColumnIndex(AnduprT.AnduprColumnas.prf_upr.name()));
                String value = cursor.getString(cursor.getColumnIndex(AnduprT.AnduprColumnas.val_upr.name()));
                int tipo = cursor.getInt(cursor.getColumnIndex(AnduprT.AnduprColumnas.tip_upr.name()));

                // Device preferences are skipped here because saveAnddprSqliteOnPreferences copies
                // them from the device table instead.
                if (!mySharedPreferences.isExcluded(key) && !mySharedPreferences.isDevicePrefecence(key)) {
                    saveData(ctx, tipo, key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A null cursor is tolerated: the NullPointerException from moveToNext is caught above
            // and the finally block skips close.
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Copies anddpr rows for this device's static id into local preferences with the same typed
     * conversion as the user copy.
     */
    public static void saveAnddprSqliteOnPreferences(Context ctx) {
        MySharedPreferences mySharedPreferences = new MySharedPreferences(ctx);
        String etiqueta = AppPreferenceManager.getEtiquetaElegida(ctx);
        // Rows are selected by Utils.getStaticIdDevice, so they follow the device and not the
        // logged user.
        Cursor cursor = AnddprT.Companion.getInstance(etiqueta).getDevicePreferences(Utils.getStaticIdDevice(ctx));
        try {
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(AnddprT.AnddprColumnas.prf_dpr.name()));
                String value = cursor.getString(cursor.getColumnIndex(AnddprT.AnddprColumnas.val_dpr.name()));
                int tipo = cursor.getInt(cursor.getColumnIndex(AnddprT.AnddprColumnas.tip_dpr.name()));

                // Only the exclusion list filters these rows. Device preferences are the point of
                // this copy, so there is no isDevicePrefecence check.
                if (!mySharedPreferences.isExcluded(key)) {
                    saveData(ctx, tipo, key, value);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Stores one preference using its type code: 0 string, 1 int, 2 long, 3 boolean, and any other
     * code is ignored. For example, tipo 1 with value "42" stores int 42, while tipo 1 with "abc"
     * throws NumberFormatException, which the catch below absorbs.
     */
    private static void saveData(Context ctx, int tipo, String key, String value) {
        try {
            switch (tipo) {
                case 0:
                    AppPreferenceManager.setValueStringGenericWithoutSqlite(ctx, key, value);
                    break;
                case 1:
                    AppPreferenceManager.setValueIntGenericWithoutSqlite(ctx, key, Integer.parseInt(value));
                    break;
                case 2:
                    AppPreferenceManager.setValueLongGenericWithoutSqlite(ctx, key, Long.parseLong(value));
                    break;
                case 3:
                    // Boolean.parseBoolean never throws. It yields true only for "true" in any
                    // letter case, so a value such as "1" or "S" is stored as false.
                    AppPreferenceManager.setValueBooleanGenericWithoutSqlite(ctx, key, Boolean.parseBoolean(value));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // A value that cannot be stored with its type is skipped
        }
    }

    /**
     * Refreshes only the two preference tables, andupr and anddpr, for the current area and
     * server. It clears no cache and passes no-op listener and notifier callbacks, so the result
     * is not reported anywhere.
     */
    public static void sincronizaAndUprDpr(Context context) {
        String area = MyApp.getAppContext().area();
        Map<String, String> params = new HashMap<>();
        // soporte is passed as an empty string and params as an empty map. The table list comes
        // from getTablasPreferencias for the same area.
        syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
            @Override
            public void onComplete(int code, String mensajeError) {

            }

            @Override
            public void enviarLog(Context context, String mensaje) {

            }
        }, false, "", area, MyApp.getAppContext().server(), getTablasPreferencias(area), params, new NotificadorSinronizacion() {
            @Override
            public void progreso(String tabla, int current, int total) {

            }

            @Override
            public void notifica(String accion, String mensaje) {

            }
        });
    }

    /**
     * Lists the user and device preference tables for the area, each wrapped in a TablaEditor with
     * second argument 0, which syncTipologiesGeneric then downloads.
     */
    private static ArrayList<TablaEditor> getTablasPreferencias(String etiquetaBBDD) {
        ArrayList<TablaEditor> arrTbl = new ArrayList<>();
        arrTbl.add(new TablaEditor(AnduprT.Companion.getInstance(etiquetaBBDD), 0));
        arrTbl.add(new TablaEditor(AnddprT.Companion.getInstance(etiquetaBBDD), 0));
        return arrTbl;
    }

    /**
     * Joins the table names with ", " and logs them with server, area and soporte, returning the
     * builder so the caller can reuse the text.
     */
    private static StringBuilder debugTableList(String soporte, String etiquetaBBDD, String server, List<TablaEditor> arrTbl, String arrTblName) {
        StringBuilder arrTblNames = new StringBuilder();
        if (arrTbl != null) {
            for (int i = 0; i < arrTbl.size(); i++) {
                // A separator goes before every name except the first. For example, tables andupr
                // and anddpr give "andupr, anddpr".
                if (i != 0) {
                    arrTblNames.append(", ");

                }
                arrTblNames.append(arrTbl.get(i).getTbl().getNombre());
            }
            // The log line is written only when a list was supplied. Otherwise an empty builder is
            // returned silently.
            LogKt.logInfo(arrTblName, "syncDatosMovilAServer server: " + server + " etiquetaBBDD: " + etiquetaBBDD + " soporte: " + soporte + " tablas: " + arrTblNames);
        }
        return arrTblNames;
    }

    /**
     * Convenience overload that uses the server of the current app context. Its fourth parameter
     * is named schema but is passed on as etiquetaBBDD.
     */
    public static void syncDatosMovilAServer(Context context, final BiblSInterface.SincronizacionListener listener,
                                             List<TablaEditor> arrTbl, String schema, boolean forceReTry) throws MalformedURLException {
        syncDatosMovilAServer(context, listener, arrTbl, schema, MyApp.getAppContext().server(), forceReTry);
    }

    /**
     * Returns rows left in error states 4, 5 and 6 to 1, 2 and 3 in each table's sync column, so
     * that the next upload sends them again. filterSql narrows which rows are touched.
     */
    public static void marcaRegistrosConErrorParaReintento(
            Context context, List<TablaEditor> arrTbl, final String filterSql) {

        // filterSql is appended after a single space, so it must start with its own connector. For
        // example, "AND usu = 'x'" produces "sincr_t = 4 AND usu = 'x'".
        String filterSqlToUse = "";
        if (!TextUtils.isEmpty(filterSql)) {
            filterSqlToUse = " " + filterSql;
        }

        ContentValues values;
        String sincField;

        // Sync states 4, 5 and 6 go back to 1, 2 and 3 respectively
        for (TablaEditor item : arrTbl) {

            try {

                // Entries without a table are skipped. The remaining tables are still processed.
                if (item.getTbl() == null) {
                    continue;
                }

                // The sync column name comes from the table's TablaBaseSincronizada view. A table
                // of another type throws ClassCastException here, which the per-table catch
                // absorbs.
                sincField = ((TablaBaseSincronizada) item.getTbl()).getCSincr().getNombre();

                // The three updates can run in any order: their target states 1, 2 and 3 never
                // equal a source state, so a row moved by one update is not matched by the next.
                values = new ContentValues();
                values.put(sincField, 1);
                item.getTbl()
                        .actualiza(values, sincField + " = 4" + filterSqlToUse);


                values = new ContentValues();
                values.put(sincField, 2);
                item.getTbl()
                        .actualiza(values, sincField + " = 5" + filterSqlToUse);


                values = new ContentValues();
                values.put(sincField, 3);
                item.getTbl()
                        .actualiza(values, sincField + " = 6" + filterSqlToUse);

            } catch (Exception e) {
                // A failure on one table is printed and the loop goes on with the next, so partial
                // resets are possible.
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves rows in sync state 6 to state 2 in each listed table, honouring the same
     * leading-connector rule for filterSql as the retry method.
     */
    public static void marcarRegistrosConErrorComoBorrados(
            Context context, List<TablaEditor> arrTbl, final String filterSql) {

        String filterSqlToUse = "";
        if (!TextUtils.isEmpty(filterSql)) {
            filterSqlToUse = " " + filterSql;
        }

        ContentValues values;
        String sincField;

        for (TablaEditor item : arrTbl) {

            try {

                if (item.getTbl() == null) {
                    continue;
                }

                // The table is cast in the same way as in the retry method, and failures are
                // caught per table.
                sincField = ((TablaBaseSincronizada) item.getTbl()).getCSincr().getNombre();

                values = new ContentValues();
                values.put(sincField, 2);
                // Sync state 6 becomes 2
                item.getTbl()
                        .actualiza(values, sincField + " = 6" + filterSqlToUse);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes up to limite rows of each listed table to MyLog, but only while the
     * "estoy_escribiendo_log" flag passed as depPersonalStatic is true and a list is given.
     */
    public static void muestraContenidoTablasEnLog(
            Context context, String arrTblName, boolean depPersonalStatic, List<TablaEditor> arrTbl, String accion, boolean estoyEnvandoDatos, int limite) {
        // With the flag off or a null list, nothing is queried.
        if (depPersonalStatic && arrTbl != null) {
            for (TablaEditor item : arrTbl) {

                if (item.getTbl() == null) {
                    continue;
                }

                String campoSinc = ((TablaBaseSincronizada) item.getTbl()).getCSincr().getNombre();

                // estoyEnvandoDatos fills the parameter named depPersonalStatic in
                // muestraTablaEnLog. When it is true, only rows whose sync column is not 0 are
                // shown.
                muestraTablaEnLog(MyApp.getInstance().getBiblInterface(context).getDb(), item.getTbl().getNombre(), campoSinc, estoyEnvandoDatos, accion, arrTblName, limite);
            }
        }
    }

    /**
     * Uploads the listed tables from the device to the server. Error rows can be re-queued first,
     * Controller is told the sync starts, table contents can be logged before and after, and the
     * listener is called last.
     */
    public static void syncDatosMovilAServer(Context context, final BiblSInterface.SincronizacionListener listener,
                                             List<TablaEditor> arrTbl, String etiquetaBBDD, String server, boolean forceReTry) throws MalformedURLException {

        // This preference decides whether the table contents are written to the log before and
        // after the upload.
        boolean depPersonalStatic = AppPreferenceManager.isValueBooleanGeneric(context, "estoy_escribiendo_log", false);
        // An empty or null list never reaches the server. The listener receives code -1 with a
        // null message instead.
        if (arrTbl != null && arrTbl.size() > 0) {
            // Records in error states 4, 5 and 6 are set back to 1, 2 and 3 so that their
            // synchronization is retried
            if (forceReTry) {
                marcaRegistrosConErrorParaReintento(context, arrTbl, null);
            }

            // Controller is notified after the optional error reset and before the upload request
            // is built.
            Controller.sincronizacionComienza(context, arrTbl, etiquetaBBDD);

            // Generic parameters for the area are added to a fresh map by Sincronizador and travel
            // with the request.
            Map<String, String> params = Sincronizador.setParametrosGenericos(new HashMap<String, String>(), etiquetaBBDD, context);
            final String arrTblName = Utils.getNombrePantallaFromContext(context);

            // The names are prefixed with ", " even for the first entry, so tables a and b give "
            // , a, b" in the log text.
            String arrTblNames = " ";
            for (TablaEditor item : arrTbl) {
                // Every entry needs a non-null table at this point, since getNombre is called on
                // it directly.
                arrTblNames += ", " + item.getTbl().getNombre();
            }

            // Snapshot of at most 5 rows per table before sending, tagged
            // FCC_ACCION_REG_BBDD_ANTES.
            muestraContenidoTablasEnLog(context, arrTblName, depPersonalStatic, arrTbl, "FCC_ACCION_REG_BBDD_ANTES", true, 5);

            new MyLog(arrTblName, "syncDatosMovilAServer server: " + server+ " etiquetaBBDD: " + etiquetaBBDD+ " tablas: " + arrTblNames);
            String finalArrTblNames = arrTblNames;
            // The last argument is the current application from the app context. The server and
            // area are those passed to this overload.
            MyApp.getInstance().getBiblInterface(context).sincronizaUnidireccionalMvlAServer(context, new BiblSInterface.SincronizacionListener() {

                        @Override
                        public void onComplete(int code, String mensajeError) {
                            // Controller handles the result first, then the outcome is logged, the
                            // tables are logged again, and finally the caller's listener runs.
                            Controller.onCompleteSincronizacionBiblInter(context, code, mensajeError);
                            new MyLog(arrTblName,
                                    "syncDatosMovilAServer onComplete " +
                                            "code " + code +
                                            " mensajeError: " + mensajeError +
                                            " server: " + server +
                                            " etiquetaBBDD: " + etiquetaBBDD +
                                            " tablas: " + finalArrTblNames
                            );

                            // Second snapshot, tagged FCC_ACCION_REG_BBDD_DESPUES, taken after the
                            // upload has completed.
                            muestraContenidoTablasEnLog(context, arrTblName, depPersonalStatic, arrTbl, "FCC_ACCION_REG_BBDD_DESPUES", true, 5);

                            // The listener is called unguarded in both branches, so callers must
                            // pass a non-null one.
                            listener.onComplete(code, mensajeError);
                        }

                        @Override
                        public void enviarLog(Context context, String listLogs) {
                            // Upload log messages go to Controller.enviarLog and not to the
                            // caller's listener, unlike syncTipologiesGeneric.
                            Controller.enviarLog(context, listLogs);
                        }
                    }, server, etiquetaBBDD, arrTbl, params, MyApp.getAppContext().application()

            );
        } else {
            listener.onComplete(-1, null);
        }
    }

    /**
     * Logs each row of one table as "column: value || " pairs, one MyLog entry per row. The
     * depPersonalStatic parameter restricts the rows to those with a non-zero sync column.
     */
    public static void muestraTablaEnLog(SQLiteDatabase database, String tableName, String campoSinc, boolean depPersonalStatic, String accion, String arrTblName, int limite) {
        Cursor cursor = null;
        try {
            String message = String.format("Table %s:\n", tableName);
            String query = "";
            String state = " WHERE " + campoSinc + " != 0";
            // Select All Query
            query = "SELECT * FROM " + tableName + (depPersonalStatic == false ? "" : state) + " LIMIT " + limite + " ";

            cursor = database.rawQuery(query, null);
            // An empty result logs nothing at all, not even the table header.
            if (cursor.moveToFirst()) {
                String[] columnNames = cursor.getColumnNames();
                do {
                    StringBuilder columnMessage = new StringBuilder();
                    for (String columnName : columnNames) {
                        int valueIndex = cursor.getColumnIndex(columnName);
                        // The type is read per cell, because SQLite columns can hold different
                        // storage types on different rows.
                        int type = cursor.getType(valueIndex);
                        String value = null;
                        if (type == Cursor.FIELD_TYPE_STRING) {
                            value = cursor.getString(valueIndex);
                        } else if (type == Cursor.FIELD_TYPE_FLOAT) {
                            // Both widths are read. The float text is used when it equals the
                            // double exactly: 2.5 prints as "2.5", while 0.1 as a float widens to
                            // 0.10000000149, so the double "0.1" is printed instead.
                            float valueFloat = cursor.getFloat(valueIndex);
                            double valueDouble = cursor.getDouble(valueIndex);
                            if (valueFloat == valueDouble) {
                                value = valueFloat + "";
                            } else {
                                value = valueDouble + "";
                            }
                        } else if (type == Cursor.FIELD_TYPE_INTEGER) {
                            // Same approach for integers: 7 prints from the int, while 3000000000
                            // overflows getInt and so the long is printed.
                            int valueInt = cursor.getInt(valueIndex);
                            long valueLong = cursor.getLong(valueIndex);
                            if (valueInt == valueLong) {
                                value = valueInt + "";
                            } else {
                                value = valueLong + "";
                            }

                            // fec_cmv is shown as a date-time built from the long value, whatever
                            // the int/long choice above.
                            if (columnName.equalsIgnoreCase("fec_cmv")) {
                                value = Utils.dateLongToDatetimeString(valueLong);
                            }
                        } else if (type == Cursor.FIELD_TYPE_NULL) {
                            // Null cells and blobs get placeholder words, so binary data never
                            // reaches the log.
                            value = "NULL";
                        } else if (type == Cursor.FIELD_TYPE_BLOB) {
                            value = "BLOB";
                        } else {
                            value = "tipo columna no definido";
                        }
                        columnMessage.append(String.format("%s: %s || ", columnName, value));
                    }
                    // Each row's message repeats the "Table x:" header, tagged with accion and the
                    // screen name.
                    new MyLog(accion, arrTblName, message + " => " + columnMessage.toString());
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Errors are printed and the partial log stays. The cursor is still closed in the
            // finally block.
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }


    }

    /**
     * Looks up one imavli entry by list id (lva_vli) and value (vli_vli), returning the first
     * match or null.
     */
    public static App_Imavli getImavli(String lva, String vli, Context ctx) {
        // The "" + concatenation turns a null argument into the text "null", which matches only
        // rows holding that literal text.
        ArrayList<App_Imavli> imavlis = MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=? and imavli." + ImavliT.f.vli_vli.name() + "=?",
                new String[]{"" + lva, "" + vli}, null);
        if (imavlis != null && imavlis.size() > 0) {
            return imavlis.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first entry of list lva with no ordering requested, so which row comes first is
     * left to the helper.
     */
    public static App_Imavli getImavliFirst(String lva, Context ctx) {
        ArrayList<App_Imavli> imavlis = MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=?",
                new String[]{"" + lva}, null);
        if (imavlis != null && imavlis.size() > 0) {
            return imavlis.get(0);
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getImavli but matching on the description column den_vli instead of the
     * value.
     */
    public static App_Imavli getImavliByDen_vli(String lva, String den, Context ctx) {
        ArrayList<App_Imavli> imavlis = MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=? and imavli." + ImavliT.f.den_vli.name() + "=?",
                new String[]{"" + lva, "" + den}, null);
        if (imavlis != null && imavlis.size() > 0) {
            return imavlis.get(0);
        } else {
            return null;
        }
    }

    /**
     * RowItem view of getImavli. It is null when no entry matches.
     */
    public static RowItem getImavliRowItem(String lva, String vli, Context ctx) {
        App_Imavli imavliItem = getImavli(lva, vli, ctx);
        return imavliItem != null ? imavliItem.getRowItem() : null;
    }

    /**
     * RowItem view of getImavliByDen_vli, null when nothing matches.
     */
    public static RowItem getImavliRowItemDen(String lva, String den, Context ctx) {
        App_Imavli imavliItem = getImavliByDen_vli(lva, den, ctx);
        return imavliItem != null ? imavliItem.getRowItem() : null;
    }

    /**
     * Resolves the tsu_osu code of a prdosu row by its id. The result is null when the id is null
     * or no row exists.
     */
    public static String getTipoSuministroContadoresEntrada(String id, Context ctx) {
        if (id != null) {
            PrdosuT.PrdosuSimpli prdosuSimpli = getPrdosuSimpliById(id, ctx);
            if (prdosuSimpli != null) {
                return prdosuSimpli.tsu_osu;
            }
        }
        return null;
    }

    /**
     * Entries of one imavli list sorted by orderBy. lva is bound directly, without the "" +
     * conversion the single lookups use.
     */
    public static ArrayList<App_Imavli> getImavliCache(String lva, String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLI("imavli." + ImavliT.f.lva_vli.name() + "=?",
                new String[]{lva}, orderBy);
    }

    /**
     * The helper supplies this list with no area or list id from the caller.
     */
    public static ArrayList<App_Imavli> getImavliCacheNivelesLlenadoPapeleras(Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getIMAVLInivelesLlenadoPapelera();
    }

    /**
     * Alias of getElementosImavli, which converts each App_Imavli to its RowItem.
     */
    public static LinkedList<RowItem> getImavliRowItemUse(String lva, String orderBy, Context ctx) {
        return getElementosImavli(lva, orderBy, ctx);
    }

    public static LinkedList<RowItem> getImavliNivelesLlenadoPapelera(Context ctx) {
        return getElementosImavliNivelesLlenadoPapelera(ctx);
    }

    /**
     * Numeric list id variant. The ordering comes from ConstantesImavli.getOrder for the same id,
     * so a caller cannot choose it.
     */
    public static LinkedList<RowItem> getImavliRowItemUse(int idImavli, Context ctx) {
        return getElementosImavli(idImavli + "", ConstantesImavli.getOrder(idImavli), ctx);
    }

    /**
     * Served from the static cache after the first call. The orderBy of that first call fixes the
     * order; later orderBy values are ignored until vaciarCache(true) runs.
     */
    public static LinkedList<RowItem> getGCOTCORowItemUse(String orderBy, Context ctx) {
        if (cache_tipos_contenedores_simplificados != null) {
            return cache_tipos_contenedores_simplificados;
        }
        // An empty selection and no arguments are given to the helper. The result is stored even
        // if the list is empty.
        cache_tipos_contenedores_simplificados = MyApp.getInstance().getSQLiteHelper(ctx).getGCOTCO("", new String[]{}, orderBy);
        return cache_tipos_contenedores_simplificados;
    }

    /**
     * Container types whose sis_tco is one of the gtr values. The placeholders come from
     * toPlaceHolders on the same list whose array supplies the values, so list order fixes the
     * binding order.
     */
    public static LinkedList<RowItem> getGCOTCORowItemUseBySRE(String orderBy, Context ctx, List<String> gtr) {
        String[] gtrArray = new String[gtr.size()];
        gtr.toArray(gtrArray);

        // An empty gtr list gives a null selection with an empty argument array instead of an
        // empty IN clause.
        String where = gtr.isEmpty() ? null : GcotcoT.ColumnName.sis_tco.name() + " in (" + SqliteExtensionsKt.toPlaceHolders(gtr) + ")";
        return MyApp.getInstance().getSQLiteHelper(ctx).getGCOTCO(where, gtrArray, orderBy);
    }

    /**
     * Reads lockers from imavli with lva_vli bound to the given values.
     */
    public static LinkedList<RowItem> getContainerLockersTypeImavli(String orderBy, Context ctx, List<String> containerType) {
        String[] containerTypeArray = new String[containerType.size()];
        containerType.toArray(containerTypeArray);

        // The selection holds a single placeholder, so containerType is expected to carry exactly
        // one value.
        String where = ImavliTv2.f.lva_vli.name() + " = ? ";
        return MyApp.getInstance().getSQLiteHelper(ctx).getLockersIMAVLI(where, containerTypeArray, orderBy);
    }

    public static LinkedList<RowItem> getINVTDP(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getINVTDP("", new String[]{}, orderBy, ctx);
    }

    /**
     * pL goes to the helper in the slot that getGCOUBIRowItemByUbi_ubi fills with getEstadosUbi;
     * the following flag is fixed to false here.
     */
    public static LinkedList<RowItem> getGCOUBIRowItemUse(String orderBy, Context ctx, boolean pL) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getGCOUBI("", new String[]{}, orderBy, pL, false);
    }

    /**
     * Joins prdveh with veheve on equal mat_veh and mat_eve, written as a column comparison, and
     * excludes events whose tev_eve equals the bound value "39".
     */
    public static LinkedList<RowItem> getPRDVEHRowItemUse(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getPRDVEH(PrdvehT.f.mat_veh.name() + " = " + VeheveT.Columns.mat_eve.name() + " AND " + VeheveT.Columns.tev_eve.name() + " != ?", new String[]{"39"}, orderBy);
    }

    /**
     * Vehicles that have a gpscal row with the same plate, joined by column equality with no bound
     * arguments.
     */
    public static LinkedList<RowItem> getPRDVEHRowItemWithGPS(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getPRDVEHwithGPS(PrdvehT.f.mat_veh.name() + " = " + GpscalT.f.mat_cal.name(), new String[]{}, orderBy);
    }

    public static LinkedList<RowItem> getPRDVEHRowItem(String orderBy, Context ctx) {
        return MyApp.getInstance().getSQLiteHelper(ctx).getPRDVEH("", new String[]{}, orderBy);
    }


    /**
     * The query argument is passed in the ordering position, as the other list wrappers do.
     */
    public static LinkedList<RowItem> getGeoccaRowItem (String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGeocca("", new String[]{}, query);
    }

    public static LinkedList<RowItem> getSugerenciasSubtipoCualificacion (Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getSugerenciasSubtipoCualificacion();
    }

    /**
     * Elements whose tej_elj equals tipo, ordered by query.
     */
    public static LinkedList<RowItem> getJARELJRowItem (String tipo, String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARELJRowItem(JareljT.f.tej_elj.name() + " = ? ", new String[]{tipo}, query);
    }

    /**
     * The two patterns are tipo + ".%" and tipo + "_%". Because _ is itself a LIKE wildcard, the
     * second matches tipo followed by one or more of any character. For tipo 12, both 12.4 and 123
     * match.
     */
    public static LinkedList<RowItem> getZVESITRowItem (String tipo, String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getZVESITRowItem(ZvesitT.f.sit_sit.name() + " LIKE ? OR " + ZvesitT.f.sit_sit.name() + " LIKE ?", new String[]{tipo + ".%", tipo + "_%"}, query);
    }

    public static LinkedList<RowItem> getJARELJRowItem (String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARELJRowItem("", new String[]{}, query);
    }

    /**
     * First jarelj row for a type and element pair, or null. It matches both key columns.
     */
    public static RowItem getJARELJRowItemById(String tipo, String id, Context context)
    {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getJARELJRowItem(JareljT.f.tej_elj.name() + " = ? AND " + JareljT.f.elj_elj.name() + " = ? ", new String[]{tipo, id}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Exact match on sit_sit, unlike the prefix patterns used by getZVESITRowItem.
     */
    public static RowItem getZVESITRowItemById(String id, Context context)
    {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getZVESITRowItem(ZvesitT.f.sit_sit.name() + " = ? ", new String[]{id}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Street lookup by its three key parts: province, town and street code.
     */
    public static RowItem getGeoccaRowItem(String prv, String pob, String cca, Context context)
    {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGeocca(GeoccaT.ColumnasGeocca.prv_cca.name() + " = ? AND " + GeoccaT.ColumnasGeocca.pob_cca.name() + " = ? AND " + GeoccaT.ColumnasGeocca.cca_cca.name() + " = ? ", new String[]{prv, pob, cca}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGPETRARowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGpetra("", new String[]{}, query);
    }

    /**
     * getTablaRowItem takes the table name, the key, text and sincr column names, an icon column
     * (null here), then selection, arguments and ordering. Only rows with acm_wms equal to "1" are
     * returned.
     */
    public static LinkedList<RowItem> getGPSWMSRowItem(String query, Context context) {
         return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gpswms", GpswmsT.GpswmsColumnas.wms_wms.name(),
                                                                                GpswmsT.GpswmsColumnas.url_wms.name(),
                                                                                GpswmsT.GpswmsColumnas.sincr_wms.name(),
                                                                                null,
                                                                                GpswmsT.GpswmsColumnas.acm_wms.name() + " = ?",
                                                                                new String[]{"1"},
                                                                                query);
    }

    /**
     * Same column layout as the wms call, but prdtsu supplies ico_tsu as its icon column and no
     * filter is applied.
     */
    public static LinkedList<RowItem> getPRDTSURowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdtsu", PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.den_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.sincr_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.ico_tsu.name(), "", new String[]{}, query);
    }

    /**
     * By-id variant that puts null in the ordering slot and returns the first row or null.
     */
    public static RowItem getPRDTSUById (String id, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdtsu", PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.den_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.sincr_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.ico_tsu.name(), PrdtsuGenericaT.PrdtsuColumn.tsu_tsu.name() + " = ?", new String[]{id}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }
    /**
     * Only labours with act_lab equal to "1" are listed.
     */
    public static LinkedList<RowItem> getJARLAB(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("jarlab", JarlabT.JardinLaboresColumn.lab_lab.name(), JarlabT.JardinLaboresColumn.den_lab.name(), JarlabT.JardinLaboresColumn.sincr_lab.name(), JarlabT.JardinLaboresColumn.ico_lab.name(), JarlabT.JardinLaboresColumn.act_lab.name() + " = ?", new String[]{"1"}, query);
    }

    /**
     * Returns the matching list, not a single item, and it keeps the act_lab "1" filter, so an
     * inactive labour yields an empty list.
     */
    public static LinkedList<RowItem> getJARLABById (String id, String query, Context context) {
        LinkedList<RowItem> list = null;
        list = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("jarlab", JarlabT.JardinLaboresColumn.lab_lab.name(), JarlabT.JardinLaboresColumn.den_lab.name(), JarlabT.JardinLaboresColumn.sincr_lab.name(), JarlabT.JardinLaboresColumn.ico_lab.name(), JarlabT.JardinLaboresColumn.act_lab.name() + " = ? AND " + JarlabT.JardinLaboresColumn.lab_lab.name() + " = ?", new String[]{"1", id}, query);
        return list;
    }

    public static LinkedList<RowItem> getPRDREC(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDREC("",new String[]{},query);
    }

    public static LinkedList<RowItem> getPRDGRE(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDGRE("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGRECRT(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRECRT("",new String[]{},query);
    }

    /**
     * Only waste entries with act_res equal to "1" are listed.
     */
    public static LinkedList<RowItem> getPRDRES(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdres",
                PrdresT.Columns.res_res.name(),
                PrdresT.Columns.den_res.name(),
                PrdresT.Columns.sincr_res.name(),
                PrdresT.Columns.ico_res.name(),
                PrdresT.Columns.act_res.name() + " = ?", new String[]{"1"},query);
    }

    /**
     * The by-code lookup has no act_res filter, so it also finds inactive entries.
     */
    public static RowItem getPRDRESById(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("prdres", PrdresT.Columns.res_res.name(), PrdresT.Columns.den_res.name(), PrdresT.Columns.sincr_res.name(), PrdresT.Columns.ico_res.name(), PrdresT.Columns.res_res.name() + " = ?", new String[]{codigo}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * All gcosre rows with their ico_sre icons, in the order given by query.
     */
    public static LinkedList<RowItem> getGCOSRE(String query,Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("gcosre",
                GcosreT.Columns.sre_sre.name(),
                GcosreT.Columns.den_sre.name(),
                GcosreT.Columns.sincr_sre.name(),
                GcosreT.Columns.ico_sre.name(), "",new String[]{},query);
    }

    /**
     * Single gcosre row by sre_sre, first match or null.
     */
    public static RowItem getGCOSREById(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem("gcosre", GcosreT.Columns.sre_sre.name(), GcosreT.Columns.den_sre.name(), GcosreT.Columns.sincr_sre.name(), GcosreT.Columns.ico_sre.name(), GcosreT.Columns.sre_sre.name() + " = ?", new String[]{codigo}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGREVEHRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGREVEH("",new String[]{},query);
    }

    public static LinkedList<RowItem> getCCATIZRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCCATIZ("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGpsfloRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGpsflo("",new String[]{},query);
    }

    /**
     * Only entries with bor_esp equal to "0" are listed.
     */
    public static LinkedList<RowItem> getCCAESPRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCCAESP(CcaespT.CcaespColumnas.bor_esp.name() + " = ?",new String[]{"0"},query);
    }

    /**
     * Keeps the bor_esp "0" filter and also passes query as ordering. A null codigo is bound as
     * the text "null".
     */
    public static RowItem getCCAESPRowItemById(Integer codigo, String query, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCCAESP(CcaespT.CcaespColumnas.bor_esp.name() + " = ? AND " + CcaespT.CcaespColumnas.cod_esp.name() + " = ?",new String[]{"0", codigo + ""},query);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getINVTALRowItem(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getINVTALRowItem("", new String[]{});
    }

    /**
     * First greveh row by veh_veh, or null.
     */
    public static RowItem getGREVEHById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGREVEH(GrevehT.f.veh_veh.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * The argument is named prv_cca but it is compared with flo_flo.
     */
    public static RowItem getGpsfloById(String prv_cca, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGpsflo(GpsfloT.ColumnasFlo.flo_flo.name() + " = ?", new String[]{prv_cca}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static RowItem getGRECRTById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGRECRT(GrecrtT.f.crt_crt.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Unlike getCCAESPRowItemById, this lookup has no bor_esp filter, so it also returns entries
     * with bor_esp other than 0.
     */
    public static RowItem getCCAESPById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCCAESP(CcaespT.CcaespColumnas.cod_esp.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * The talent lookup takes no ordering argument, so the first row is whatever the helper yields
     * first.
     */
    public static RowItem getINVTALById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getINVTALRowItem(InvtalT.TalColumns.tal_tal.name() + " = ?", new String[]{vhe});
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getGPETDPRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGPETDPRowItem("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGRETRRRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRETRRRowItem("",new String[]{},query);
    }

    /**
     * First gretrr row with trr_trr equal to the argument, or null.
     */
    public static RowItem getGRETRRById(String vhe, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGRETRRRowItem(GretrrT.Column.trr_trr.name() + " = ?", new String[]{vhe}, null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * First gpetdp row with tdp_tdp equal to codigo, or null.
     */
    public static RowItem getGPETDPyId(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGPETDPRowItem(GpetdpT.GpetdpColumns.tdp_tdp.name() + " = ?",new String[]{codigo},null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getFCCTDORowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getFCCTDORowItem("",new String[]{},query);
    }

    /**
     * The argument is matched against den_tdo, the column the list wrapper exposes, not against a
     * separate code column.
     */
    public static RowItem getFCCTDOPyId(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getFCCTDORowItem(FcctdoT.ColumnasTipoDocumento.den_tdo.name() + " = ?",new String[]{codigo},null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    public static LinkedList<RowItem> getJARTOBRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARTOBRowItem("",new String[]{},query);
    }

    public static LinkedList<RowItem> getT_VEHTIPRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getT_VEHTIPRowItem("",new String[]{},query);
    }

    /**
     * Vehicle type lookup on cod_tip, first match or null.
     */
    public static RowItem getT_VEHTIPPyId(String codigo, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getT_VEHTIPRowItem(T_vehtipT.TipoVehiculoColumn.cod_tip.name() + " = ?",new String[]{codigo},null);
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * The selection uses the enum constant in string concatenation, which relies on its toString
     * giving the same text as name().
     */
    public static RowItem getFCCCTRRowItemById(String ctr, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "fccctr",
                                                                                                        FccctrT.ColumnasCentro.ctr_ctr.name(),
                                                                                                        FccctrT.ColumnasCentro.den_ctr.name(),
                                                                                                        FccctrT.ColumnasCentro.sincr_ctr.name(),
                                                                                                        null,
                                                                                                        FccctrT.ColumnasCentro.ctr_ctr + " = ?",
                                                                                                        new String[]{ctr},
                                                                                                        null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Same toString reliance as the fccctr lookup, here on tdu_tdu. The int overload below builds
     * the same query with name().
     */
    public static RowItem getGCOTDURowItemById(String elemento, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gcotdu",
                                                                                                        GcotduT.ColumnName.tdu_tdu.name(),
                                                                                                        GcotduT.ColumnName.dtd_tdu.name(),
                                                                                                        GcotduT.ColumnName.sincr_tdu.name(),
                                                                                                        null,
                                                                                                        GcotduT.ColumnName.tdu_tdu + " = ?",
                                                                                                        new String[]{elemento},
                                                                                                        null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;

    }

    /**
     * Centres listed without icons (null icon column) and without a filter.
     */
    public static LinkedList<RowItem> getFCCCTRRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "fccctr",
                                                                                FccctrT.ColumnasCentro.ctr_ctr.name(),
                                                                                FccctrT.ColumnasCentro.den_ctr.name(),
                                                                                FccctrT.ColumnasCentro.sincr_ctr.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    /**
     * Gardens listed without icons or a filter, in the order given by query.
     */
    public static LinkedList<RowItem> getJARJARRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "jarjar",
                                                                                JarjarT.JardinesColumn.jar_jar.name(),
                                                                                JarjarT.JardinesColumn.den_jar.name(),
                                                                                JarjarT.JardinesColumn.sincr_jar.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    /**
     * nom_upl supplies the text column and no icon is requested.
     */
    public static LinkedList<RowItem> getPRDUPLRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "prdupl",
                PrduplT.Column.upl_upl.name(),
                PrduplT.Column.nom_upl.name(),
                PrduplT.Column.sincr_upl.name(),
                null,
                "",
                new String[]{},
                query );
    }

    /**
     * The trailing space inside " = ? " does not change the match. The first garden with jar_jar
     * equal to the id is returned.
     */
    public static RowItem getJARJARRowItemId(String elementoId, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "jarjar",
                JarjarT.JardinesColumn.jar_jar.name(),
                JarjarT.JardinesColumn.den_jar.name(),
                JarjarT.JardinesColumn.sincr_jar.name(),
                null,
                JarjarT.JardinesColumn.jar_jar.name() + " = ? ",
                new String[]{elementoId},
                null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;
    }

    /**
     * Centres through the generic row builder. getCTPCENRowItemUse below goes through the helper's
     * dedicated ctpcen method instead.
     */
    public static LinkedList<RowItem> getCTPCENRowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "ctpcen",
                                                                                CtpcenGenericaT.Columnas.cen_cen.name(),
                                                                                CtpcenGenericaT.Columnas.den_cen.name(),
                                                                                CtpcenGenericaT.Columnas.sincr_cen.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    public static LinkedList<RowItem> getGCOTDURowItem(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gcotdu",
                                                                                GcotduT.ColumnName.tdu_tdu.name(),
                                                                                GcotduT.ColumnName.dtd_tdu.name(),
                                                                                GcotduT.ColumnName.sincr_tdu.name(),
                                                                                null,
                                                                                "",
                                                                                new String[]{},
                                                                                query );
    }

    /**
     * Integer overload of the gcotdu lookup; the number is bound as its decimal text.
     */
    public static RowItem getGCOTDURowItemById(int elemento, Context context) {
        RowItem rowItem = null;
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getTablaRowItem(   "gcotdu",
                                                                                                        GcotduT.ColumnName.tdu_tdu.name(),
                                                                                                        GcotduT.ColumnName.dtd_tdu.name(),
                                                                                                        GcotduT.ColumnName.sincr_tdu.name(),
                                                                                                        null,
                                                                                                        GcotduT.ColumnName.tdu_tdu.name() + " = ?",
                                                                                                        new String[]{elemento + ""},
                                                                                                        null );
        if (rowItems != null && rowItems.size() > 0)
            rowItem = rowItems.get(0);
        return rowItem;

    }

    public static LinkedList<RowItem> getVEHTEVRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getVEHTEV("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGEODSTRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGEODST("",new String[]{},query);
    }

    public static LinkedList<RowItem> getPRDOSURowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPRDOSU("",new String[]{},query);
    }

    public static LinkedList<RowItem> getGCOTUBRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGCOTUB("",new String[]{},query);
    }

    public static LinkedList<RowItem> getJARTINRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARTIN("",new String[]{},query);
    }

    /**
     * Uses the helper's own ctpcen builder, which also receives the context.
     */
    public static LinkedList<RowItem> getCTPCENRowItemUse(String query, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCTPCEN("",new String[]{},query,context);
    }

    public static LinkedList<RowItem> getPRDDELRowItem(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDDEL(context);
    }

    /**
     * concat is handed on to the helper unchanged.
     */
    public static LinkedList<RowItem> getCTPCENRowItemAmpliado(String query, Context context, boolean concat) {
        return MyApp.getInstance().getSQLiteHelper(context).getCTPCENAmpliado("",new String[]{},query,context,concat);
    }


    /**
     * Centres without an NFC tag: nfc_cen null or empty text. The boolean goes in the same slot
     * that getCTPCENRowItemAmpliado calls concat.
     */
    public static LinkedList<RowItem> getCTPCENRowItemAmpliadoSinNfc(String pattern, Context context, boolean tieneDiferentesFc){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPCENAmpliado(
                        CtpcenGenericaT.Columnas.nfc_cen.name()+" IS NULL OR "+CtpcenGenericaT.Columnas.nfc_cen.name()+"="+"''",
                        new String[]{},
                        pattern,
                        context,
                        tieneDiferentesFc
                );
    }

    /**
     * Operators without an NFC tag, with the same null-or-empty test on nfc_opt.
     */
    public static LinkedList<RowItem> getTLLOPTRowItemAmpliadoSinNfc(String pattern, Context context, boolean tieneDiferentesFc){
        return MyApp.getInstance().getSQLiteHelper(context).getTLLOPTAmpliado(
                        TlloptT.OperariosColumns.nfc_opt.name()+" IS NULL OR "+TlloptT.OperariosColumns.nfc_opt.name()+"="+"''",
                        new String[]{},
                        pattern,
                        context,
                        tieneDiferentesFc
                );
    }

    /**
     * One centre by cen_cen in the extended form, or null. The flag is passed on unchanged.
     */
    public static RowItem getCTPCENRowItemAmpli(String codigo, Context context, boolean multiplesCalendarios){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getCTPCENAmpliado(
                        CtpcenGenericaT.Columnas.cen_cen.name() + " = ? ",
                        new String[]{codigo},
                        null,
                        context,
                        multiplesCalendarios
                );
        if (lista != null && lista.size() > 0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * One operator by opt_opt in the extended form, or null.
     */
    public static RowItem getTLLOPTRowItemAmpli(String codigo, Context context, boolean multiplesCalendarios){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getTLLOPTAmpliado(
                        TlloptT.OperariosColumns.opt_opt.name() + " = ? ",
                        new String[]{codigo},
                        null,
                        context,
                        multiplesCalendarios
                );
        if (lista != null && lista.size() > 0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * First gpetra row with ide_tra equal to codigo, or null.
     */
    public static RowItem getGPETRARowItemById(String codigo, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getGpetra(
                        GpetraT.GpetraColumns.ide_tra.name() + " = ? ",
                        new String[]{codigo},
                        null
                );
        if (lista != null && lista.size() > 0){
            return lista.get(0);
        }
        return null;
    }

    public static LinkedList<RowItem> getCTPCENControlTrabajos(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPCENControlTrabajos(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
    }

    /**
     * Work types with class "1" that are active. cla_ttr is bound while act_ttr = 1 is written
     * literally.
     */
    public static LinkedList<RowItem> getCTPTTRTrabajo(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPTTR(
                        CtpttrGenericaT.Columnas.cla_ttr.name()+" = ?"
                        +" AND "
                        +CtpttrGenericaT.Columnas.act_ttr
                        +" = 1",
                        new String[]{"1"},
                        pattern,
                        context
                );
    }

    public static LinkedList<RowItem> getINSTLU(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSTLU(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
    }

    /**
     * Single instlu row by tlu_tlu. The argument named pattern is used as the key, not as an
     * ordering.
     */
    public static RowItem getINSTLURowItem(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSTLU(
                        InstluT.Columnas.tlu_tlu.name()+" = ? ",
                        new String[]{pattern},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0){
            return lista.get(0);
        }
        return null;
    }

    public static LinkedList<RowItem> getINSLUG(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSLUG(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
    }

    /**
     * Single inslug row by lug_lug, or null.
     */
    public static RowItem getINSLUGRowItem(String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSLUG(
                        InslugT.f.lug_lug.name()+" = ?",
                        new String[]{pattern},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0){
            return lista.get(0);
        }
        return null;
    }

    /**
     * Same as getCTPTTRTrabajo but for class "2".
     */
    public static LinkedList<RowItem> getCTPTTRTranslado(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPTTR(
                        CtpttrGenericaT.Columnas.cla_ttr.name()+" = ?"
                                +" AND "
                                +CtpttrGenericaT.Columnas.act_ttr
                                +" = 1",
                        new String[]{"2"},
                        pattern,
                        context
                );
    }

    /**
     * Active reasons with esa_mes '1' for the given class. The three sibling methods differ only
     * in the esa_mes literal: '3' for start of transfer, '2' for exit, '4' for end of transfer.
     */
    public static LinkedList<RowItem> getCTPMESEntrada(String cla_mes, String pattern, Context context){

        return MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='1' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
    }

    /**
     * esa_mes '3' variant, with the same class binding and act_mes filter.
     */
    public static LinkedList<RowItem> getCTPMESInicioTranslado(String cla_mes,String pattern, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='3' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
    }

    /**
     * esa_mes '2' variant.
     */
    public static LinkedList<RowItem> getCTPMESSalida(String cla_mes,String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='2' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
    }
    /**
     * esa_mes '4' variant.
     */
    public static LinkedList<RowItem> getCTPMESFinTranslado(String cla_mes,String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPMES(
                        CtpmesGenericaT.CamposMotivo.esa_mes.name() + " ='4' AND "+ CtpmesGenericaT.CamposMotivo.cla_mes.name()+" = ?" +
                                " AND " + CtpmesGenericaT.CamposMotivo.act_mes + " = 1",
                        new String[]{""+cla_mes},
                        pattern,
                        context
                );
    }

    public static LinkedList<RowItem> getSGIGRIRowItemUse(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIGRI(
                        "",
                        new String[]{},
                        pattern
                );
    }

    public static LinkedList<RowItem> getGCOGRURowItemUse(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGCOGRU(
                        "",
                        new String[]{},
                        pattern
                );
    }

    public static LinkedList<RowItem> getSGIPRIRowItemUse(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIPRI(
                        "",
                        new String[]{},
                        pattern
                );
    }

    public static LinkedList<RowItem> getPRDHOR(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDHOR(
                        "",
                        new String[]{},
                        pattern
                );
    }

    public static LinkedList<RowItem> getPRDHSE(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPRDHSE(
                        "",
                        new String[]{},
                        pattern
                );
    }

    /**
     * hse is bound as text. A null Integer becomes "null" and matches nothing numeric.
     */
    public static RowItem getPRDHSEById(Integer hse, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSE(
                        PrdhseT.f.hse_hse.name()+" = ?",
                        new String[]{""+hse},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * The four lookups below use the same tsr_tsr filter, each through a different helper
     * projection of srmtsr.
     */
    public static RowItem getSRMTSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR(
                        SrmtsrT.f.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getSRMTSR_ERE_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_ERE_TSR(
                        SrmtsrT.f.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getSRMTSR_SRM_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_SRM_TSR(
                        SrmtsrT.f.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getSRMTSR_ORD_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_ORD_TSR(
                        SrmtsrT.f.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getSRMTSR_GEO_TSRById(String ide_tsr, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMTSR_GEO_TSR(
                        SrmtsrT.f.tsr_tsr.name()+ " = ?",
                        new String[]{""+ide_tsr},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Route sheet by hor_hor, bound as its decimal text.
     */
    public static RowItem getPRDHORById(Integer hor_hor, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHOR(
                        PrdhorT.PrdhorColumn.hor_hor.name()+" = ?",
                        new String[]{""+hor_hor},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Five prdhsi lookups follow, all filtering on hsi_hsi and differing only in the helper
     * projection (TSR, MOT, SRM, GEO, HOR).
     */
    public static RowItem getPRDHSI_TSR_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_TSR_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_MOT_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_MOT_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_SRM_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_SRM_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_GEO_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_GEO_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static RowItem getPRDHSI_HOR_HSIById(String hsi_hsi, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getPRDHSI_HOR_HSI_Linkedlist(
                        PrdhsiT.ColumnasPrdhsi.hsi_hsi.name()+" = ?",
                        new String[]{hsi_hsi},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static LinkedList<RowItem> getSRMSRM(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSRMSRM(
                        "",
                        new String[]{},
                        pattern
                );
    }

    /**
     * First srmsrm row with srm_srm equal to the argument, or null.
     */
    public static RowItem getSRMSRMById(String srm_srm, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSRMSRM(
                        SrmsrmT.f.srm_srm.name()+" = ?",
                        new String[]{srm_srm},
                        null
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Always lists imavli 357 in the order ConstantesImavli gives for 357.
     */
    public static LinkedList<RowItem> getVersionesContUbi(String ver_ima,Context context) {
        return getImavliRowItemUse("357", ConstantesImavli.getOrder(357), context);
    }

    /**
     * Value ima_ver of imavli list 357, as a RowItem or null.
     */
    public static RowItem getVersionContUbi(String ima_ver,Context context){
        return getImavliRowItem("357",  "" + ima_ver,context);
    }

    /**
     * Imavli list 389 in its configured order.
     */
    public static LinkedList<RowItem> getCleanPointDestination(String ver_ima, Context context){
        return getElementosImavli("389", ConstantesImavli.getOrder(389), context);
    }

    public static LinkedList<RowItem> getSGITEIRowItemUse(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGITEI(
                        "",
                        new String[]{},
                        pattern
                );
    }

    /**
     * pattern is still passed as the ordering, even though tei_tei narrows the result to one key.
     */
    public static RowItem getSGITEIByIdRowItemUse(String id_tei, String pattern, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getSGITEI(
                        SgiteiT.f.tei_tei.name()+" = ?",
                        new String[]{id_tei},
                        pattern
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * First invtdp row by tdp_tdp, or null. The helper also receives the context.
     */
    public static RowItem getINVTDPById(String tdp_tdp, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINVTDP(
                        InvtdpT.ColumnNames.tdp_tdp.name()+" = ?",
                        new String[]{tdp_tdp},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    public static LinkedList<RowItem> getINVTPARowItemUse(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINVTPA(
                        "",
                        new String[]{},
                        pattern
                );
    }


    public static LinkedList<RowItem> getGestionRowItemUseArboles(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGestionRowItemUseArboles(context
                );
    }


    /*RESIDUOS*/
    public static LinkedList<RowItem> getNumerosInspeccionesResiduos(String pattern, Context context) {
        // Lists insnel rows for the waste inspections, with pattern used as the ordering.
        return MyApp.getInstance().getSQLiteHelper(context).getINSNEL(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
    }

    public static LinkedList<RowItem> getInspeccionesUbicaciones(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getInspeccionesUbicaciones(
                        context
                );
    }

    public static LinkedList<RowItem> getLista30Elementos(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).get30Elementos(
                        context
                );
    }

    public static LinkedList<RowItem> getTiposPertenencia(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getTiposPertenencia(
                        context
                );
    }

    /**
     * First insnel row by nel_nel, or null.
     */
    public static RowItem getINSNELById(String nel_nel, Context context) {
        LinkedList<RowItem> lista =
                    MyApp.getInstance().getSQLiteHelper(context).getINSNEL(
                            InsnelT.InsnelColumn.nel_nel.name()+" = ?",
                            new String[]{nel_nel},
                            null,
                            context
                    );
            if(lista!=null && lista.size()>0) return lista.get(0);
            return null;
        }

        /**
         * Fill level by nll_nll, or null.
         */
        public static RowItem getINSNLLById(String nll_nll, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSNLL(
                        InsnllT.FillLevelColumns.nll_nll.name()+" = ?",
                        new String[]{nll_nll},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }

    /**
     * Waste quality by cre_cre, or null.
     */
    public static RowItem getINSCREById(String cre_cre, Context context){
        LinkedList<RowItem> lista =
                MyApp.getInstance().getSQLiteHelper(context).getINSCRE(
                        InscreT.InscreTColumn.cre_cre.name()+" = ?",
                        new String[]{cre_cre},
                        null,
                        context
                );
        if(lista!=null && lista.size()>0) return lista.get(0);
        return null;
    }


    public static LinkedList<RowItem> getNivelesLlenadoInspeccionesResiduos(String pattern, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getINSNLL(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
    }

    public static LinkedList<RowItem> getCalidadesResiduosInspeccionesResiduos(String pattern, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getINSCRE(
                        "",
                        new String[]{},
                        pattern,
                        context
                );
    }

    public static LinkedList<RowItem> getTipoArbolRowItemUseArboles(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getTipoArbolRowItemUseArboles(context
                );
    }

    public static LinkedList<RowItem> getINVINS(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINVINS(
                        "",
                        new String[]{},
                        pattern
                );
    }

    /**
     * Reads the des_var text of a dfdvar variable, or null. The helper is checked for null first,
     * so this also works when no helper is available.
     */
    public static String getDFDVAR(String id_dfd, Context context){
        LinkedList<DfdvarT.Dfdvar> lista = null;
        if(MyApp.getInstance().getSQLiteHelper(context)!=null)
            lista = MyApp.getInstance().getSQLiteHelper(context).getDFDVAR(
                    DfdvarT.f.var_var.name()+" = ?",
                    new String[]{id_dfd},
                    null
            );
        String des_var = null;
        // Only the first row is used. A variable with several rows yields whichever the helper
        // returns first.
        if(lista!=null && lista.size()>0) des_var = lista.get(0).des_var;
        return des_var;
    }

    /**
     * Instance method, so callers need a Database object. It returns every dfdvar row.
     */
    public LinkedList<DfdvarT.Dfdvar> getTodasDFDVAR(Context context)
    {
        return MyApp.getInstance().getSQLiteHelper(context).getDFDVAR("", new String[]{},null);
    }

    /**
     * True when the dfdvar value named by ConstantesDfdvar.CALCA_DELANTE is "1" or "S" in any
     * letter case. "s" counts as true, while "0", other text or a missing row give false.
     */
    public static boolean isCalcaDelante(Context context)
    {
        boolean res = false;
        String valor = Database.getDFDVAR(ConstantesDfdvar.CALCA_DELANTE, context);
        if(valor!=null && (valor.equalsIgnoreCase("1") || valor.equalsIgnoreCase("S")))
            res = true;
        return res;
    }

    public static LinkedList<RowItem> getINSINPRowItem(String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSINPRowItem(
                        "",
                        new String[]{},
                        pattern
                );
        }


    /**
     * Rows of one group, gru_api, in simplified form.
     */
    public static LinkedList<SgiapiT.SgiapiSimplified> getSGIAPIRowItem(String tem_api, String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIAPIRowItem(
                SgiapiT.f.gru_api.name()+" = ?",
                        new String[]{tem_api},
                        pattern
                );
    }

    public static LinkedList<GcoamaT.GcoamaSimplified> getGCOAMARowItem(String tem_ama, String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGCOAMARowItem(
                        GcoamaT.f.gru_ama.name()+" = ?",
                        new String[]{tem_ama},
                        pattern
                );
    }

    /**
     * inc_ind is bound through "" +, so a null incident becomes the text "null".
     */
    public static LinkedList<SgiindT.sgiind> getSGIINDIncidencia(String inc_ind, String pattern, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIIND(
                        SgiindT.SgiindColumn.inc_ind.name()+" = ?",
                        new String[]{""+inc_ind},
                        pattern
                );
    }

    public static LinkedList<RowItem> getJARTEJConJARELJ(String pattern, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARTEJConJARELJ(
                        "",
                        new String[]{},
                        pattern
                );
    }


    /**
     * First jartej row joined with jarelj for a type id, or null.
     */
    public static RowItem getJARTEJConJARELJById(String idTej, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getJARTEJConJARELJ(JartejT.f.tej_tej.name() +  " = ? ", new String[]{idTej}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<RowItem> getJARTEJRowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getJARTEJRowItem("", new String[]{}, orden);
    }

    public static RowItem getJARTEJRowItemById(String idTej, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getJARTEJRowItem(JartejT.f.tej_tej.name() +  " = ? ", new String[]{idTej}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Risks of one incident, ordered by orden.
     */
    public static LinkedList<SgirieT.Sgirie> getSGIRIEIncidencia( String incidencia, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIRIE(SgirieT.f.inc_rie.name() +  " = ?", new String[]{""+incidencia}, orden);
    }

    /**
     * Newest status entry of an incident: rows are sorted by dat_ein descending and the first is
     * returned, or null.
     */
    public static SgieinT.sgiein getUltimoSGIEINIncidencia( String incidencia, Context context){
        LinkedList<SgieinT.sgiein> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIEIN(SgieinT.ColumnEin.inc_ein.name() +  " = ?", new String[]{""+incidencia}, SgieinT.ColumnEin.dat_ein.name() + " DESC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Matches all three key columns and returns the first row, or null.
     */
    public static JarejaT.Jareja getJareja(String jar_eja, String tej_eja, String elj_eja, Context context){
        LinkedList<JarejaT.Jareja> aux = MyApp.getInstance().getSQLiteHelper(context).getJareja(JarejaT.JarejaColumn.jar_eja.name() +  " = ? AND " + JarejaT.JarejaColumn.tej_eja.name() +  " = ? AND " + JarejaT.JarejaColumn.elj_eja.name() +  " = ?", new String[]{jar_eja, tej_eja, elj_eja}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * orden is bound as the rpl_rpl value, not used as the sort; the sort is fixed to rpl_rpl
     * ascending.
     */
    public static PrdrplT.PrdrplCamposMostrar getPRDRPLCamposMostrar( String orden, Context context){
        LinkedList<PrdrplT.PrdrplCamposMostrar> aux = MyApp.getInstance().getSQLiteHelper(context).getPRDRPLCamposMostrar(PrdrplT.PrdrplColumnas.rpl_rpl.name() +  " = ?", new String[]{""+orden}, PrdrplT.PrdrplColumnas.rpl_rpl.name() +  " ASC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * First ctptra row for the id, sorted by nom_tra descending.
     */
    public static CtptraT.Ctptra getCTPTRA( String idtra, Context context){
        LinkedList<CtptraT.Ctptra> aux = MyApp.getInstance().getSQLiteHelper(context).getCTPTRA(CtptraT.Columnas.tra_tra.name() +  " = ?", new String[]{""+idtra}, CtptraT.Columnas.nom_tra.name() +  " DESC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * The sort column name is taken from CtptraT, nom_tra, while the filter is gpetra's ide_tra.
     */
    public static GpetraT.Gpetra getGPETRA( String idtra, Context context){
        LinkedList<GpetraT.Gpetra> aux = MyApp.getInstance().getSQLiteHelper(context).getGPETRA(GpetraT.GpetraColumns.ide_tra.name() +  " = ?", new String[]{""+idtra}, CtptraT.Columnas.nom_tra.name() +  " DESC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * First insinp row for the id, sorted by den_inp ascending.
     */
    public static InsinpT.Insinp getINSINP( String inp_inp, Context context){
        LinkedList<InsinpT.Insinp> aux = MyApp.getInstance().getSQLiteHelper(context).getINSINP(InsinpT.InsinpColumnas.inp_inp.name() +  " = ?", new String[]{""+inp_inp}, InsinpT.InsinpColumnas.den_inp.name() +  " ASC");
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Latest record of a worker: sorted by ent_dat descending, then sal_dat descending. The helper
     * returns the single row itself.
     */
    public static CtpdatSimpli getUltimoCTPDAT(String idtra, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getUltimoCTPDAT(CtpdatColumn.tra_dat.name() + " = ?", new String[]{""+idtra}, CtpdatColumn.ent_dat.name() + " DESC," + CtpdatColumn.sal_dat.name() + " DESC");
    }

    /**
     * NFC value of one ctpdat row, located by dat_dat.
     */
    public static String getNfcCTPDAT(String dat_dat, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getNfcCTPDAT(CtpdatColumn.dat_dat.name() + " = ?", new String[]{dat_dat});
    }

    /**
     * Status entries of an incident, oldest first by dat_ein.
     */
    public static LinkedList<RowItemAmpliado1> getSGIEINRowItem( String rie, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIEINRowitem(SgieinT.ColumnEin.inc_ein.name() +  " = ?", new String[]{""+rie}, SgieinT.ColumnEin.dat_ein.name() +  " ASC");
    }

    /**
     * Floors of one block. simplificados must be non-null because its cen_blq and blq_blq are read
     * directly.
     */
    public static LinkedList<RowItem> getCTPPLARowItem( CtpblqT.CtpblqSimpli simplificados, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPPLARowItem(CtpplaT.Columnas.cen_pla.name() +  " = ? AND " + CtpplaT.Columnas.blq_pla.name() +  " = ?", new String[]{simplificados.cen_blq, simplificados.blq_blq}, orden, context);
    }

    public static LinkedList<RowItem> getSGIDEIRowItem( String gru_dei, String api_dei, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIDEIRowItem(SgideiT.f.gru_dei.name() +  " = ?  AND " + SgideiT.f.api_dei.name() +  " = ? ", new String[]{gru_dei, api_dei}, orden);
    }

    public static LinkedList<RowItem> getGCODEARowItem( String gru_dea, String ama_dea, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGCODEARowItem(GcodeaT.GcodeaColumns.gru_dea.name() +  " = ?  AND " + GcodeaT.GcodeaColumns.ama_dea.name() +  " = ? ", new String[]{gru_dea, ama_dea}, orden);
    }


    /**
     * Rooms of one floor, keyed by centre, block and floor taken from the CtpplaSimpli, which must
     * be non-null.
     */
    public static LinkedList<RowItem> getCTPESTRowItem( CtpplaT.CtpplaSimpli simplificados, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPESTRowItem(CtpestT.CamposEstancia.cen_est.name()
                +  " = ? AND " + CtpestT.CamposEstancia.blq_est.name() +  " = ? AND " + CtpestT.CamposEstancia.pla_est.name() + " = ?",
                new String[]{simplificados.cen_pla, simplificados.blq_pla, simplificados.pla_pla}, orden, context);
    }

    /**
     * Room by cun_est. The result list is read without a null check, so the helper must return a
     * list.
     */
    public static RowItem getCTPESTCun(int cun, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getCTPESTRowItem(CtpestT.CamposEstancia.cun_est.name() +  " = ?", new String[]{""+cun}, null, context);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static LinkedList<RowItem> getSGIEQURowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIEQURowItem("", new String[]{}, orden);
    }

    /**
     * Teams whose equ_equ is among ids_equ, with the same placeholder scheme as
     * getGCOTCORowItemUseBySRE. An empty list gives a null selection.
     */
    public static LinkedList<RowItem> getSGIEQURowItem( String orden, Context context, List<String> ids_equ){
        String[] s_array = new String[ids_equ.size()];
        s_array = ids_equ.toArray(s_array);

        String query = ids_equ.isEmpty() ? null : SgiequT.ColumnEqu.equ_equ.name() + " in (" + SqliteExtensionsKt.toPlaceHolders(ids_equ) + ")";

        return MyApp.getInstance().getSQLiteHelper(context).getSGIEQURowItem(query, s_array, orden);
    }

    public static LinkedList<RowItem> getINSRUTRowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSRUTRowItem("", new String[]{}, orden, context);
    }

    public static LinkedList<RowItem> getINSTRERowItem( String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getINSTRERowItem("", new String[]{}, orden, context);
    }

    public static RowItem getINSTRERowItemById(String id, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getINSTRERowItem(InstreT.Columnas.tre_tre.name() +  " = ?", new String[]{id}, null, context);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * The column enum is concatenated directly, relying on its toString matching name().
     */
    public static RowItem getSGIEQUByIdRowItem( String equ_equ, String orden, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIEQURowItem(SgiequT.ColumnEqu.equ_equ + " = ?", new String[]{equ_equ}, orden);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * inc_ind is joined as text together with the group and sub-item keys, and all three are bound
     * in that order.
     */
    public static LinkedList<RowItem> getSGIIND_SGIDEIRowItem( Integer inc_ind, String gru_dei, String api_dei, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSGIIND_SGIDEIRowItem(SgiindT.SgiindColumn.inc_ind.name() +  " = ?  AND " + SgideiT.f.gru_dei.name() +  " = ?  AND " + SgideiT.f.api_dei.name() +  " = ? ", new String[]{""+inc_ind, gru_dei,api_dei}, orden);
    }

    /**
     * Reasons whose viz_viz starts with "10" or equals "000".
     */
    public static LinkedList<RowItem> getCCAVIZMotivosNoEva(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getCCAVIZ(CcavizT.Columnas.viz_viz.name() +  " LIKE ?  OR " + CcavizT.Columnas.viz_viz.name() +  " = ? ", new String[]{"10%","000"}, orden);
    }

    public static LinkedList<RowItem> getGESTAC(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGESTAC("", new String[]{}, orden);
    }

    /**
     * Uses IS with a bound text argument. A null con_tau is bound as the text "null", so it does
     * not select SQL NULL rows.
     */
    public static LinkedList<RowItem> getGCOTAU(Integer con_tau, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGCOTAU(GcotauT.ColumnName.con_tau
                + " IS ? ", new String[]{""+con_tau}, orden);
    }

    public static LinkedList<RowItem> getHojasRuta(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPrdhorPrdjhr( "", new String[]{}, orden);
    }

    public static LinkedList<RowItem> getJARTLAByPlanGestion( String lab_tla, String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getJARTLA(JartlaT.ColumnasTla.lab_tla.name() +  " = ? ", new String[]{lab_tla}, orden);
    }

    public static LinkedList<RowItem> getPlanesGestion(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getPlanesGestion();
    }

    public static LinkedList<RowItem> getJARACA(String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getJARACA("", new String[]{}, orden);
    }

    /**
     * First jaraca row by aca_aca, or null.
     */
    public static RowItem getJARACARowItem(String idAca, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getJARACA(JaracaT.ActuacionesColumns.aca_aca.name() + " = ? ", new String[]{idAca}, null);
        return aux != null && aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * The list is read without a null check, so the helper must return a list even when nothing
     * matches.
     */
    public static RowItem getGCOTCORowItemByTco_tco(String tco_tco, Context context){
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getGCOTCO(GcotcoT.ColumnName.tco_tco.name() + " = ?", new String[]{tco_tco}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static RowItem getSGIGRIRowItemById(String gri_gri, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIGRI(SgigriT.f.gri_gri.name() + " = ?", new String[]{gri_gri}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    public static RowItem getSGIPRIRowItemById(String pri_pri, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getSGIPRI(SgipriT.f.pri_pri.name() + " = ?", new String[]{pri_pri}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Entries of a centre that lack an exit date or an exit weight. The OR is parenthesised so the
     * centre filter applies to both cases.
     */
    public static LinkedList<RowItemType2> getGREEPLRowItemNoSalida(Context context, String ctr){
        return MyApp.getInstance().getSQLiteHelper(context).getGreepl("(" + GreeplT.GreeplColumn.fsa_epl.name() + " IS " + "NULL"
                + " OR " + GreeplT.GreeplColumn.psa_epl.name() + " IS " + "NULL) AND " + GreeplT.GreeplColumn.ctr_epl + " = ?", new String[]{ctr}, null, context);
    }

    public static RowItem getINVTPARowItemByTpa_tpa(String tpa_tpa, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getINVTPA(InvtpaT.f.tpa_tpa.name() + " = ?", new String[]{tpa_tpa}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * First greepl row by epl_epl, read without a null check on the list.
     */
    public static GreeplT.Greepl getGREEPLById(String id, Context context) {
        LinkedList<GreeplT.Greepl> aux = MyApp.getInstance().getSQLiteHelper(context).getGreeplSimpli(GreeplT.GreeplColumn.epl_epl.name() + " = ?", new String[]{id}, null, context);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Entries of a centre and container whose fen_epl lies from the given start up to now. Both
     * bounds are bound as text: for example, start 1000 gives fen_epl between "1000" and the
     * current millisecond count.
     */
    public static LinkedList<GreeplT.Greepl> getGREEPLContFijado(String ctr_epl, Long fen_epl, Integer con_epl, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getGreeplSimpli(GreeplT.GreeplColumn.fen_epl.name() + " >= ? and "
                + GreeplT.GreeplColumn.fen_epl.name() + " <= ?  and " + GreeplT.GreeplColumn.ctr_epl.name() + " = ? and "
                + GreeplT.GreeplColumn.con_epl.name() + " = ?", new String[]{fen_epl + "", System.currentTimeMillis() + "", ctr_epl, con_epl+""}, null, context);
    }

    /**
     * First prdveh row by plate, read without a null check on the list.
     */
    public static RowItem getPRDVEHRowItemByMat(String mat_veh, Context context) {
        LinkedList<RowItem> aux = MyApp.getInstance().getSQLiteHelper(context).getPRDVEH(PrdvehT.f.mat_veh.name() + " = ?", new String[]{mat_veh}, null);
        return aux.size() > 0 ? aux.get(0) : null;
    }

    /**
     * Puts first ahead of rest so the arguments line up with a selection whose lone placeholder
     * precedes an IN list. For example, ("paz", ["1","3"]) gives ["paz","1","3"].
     */
    private static String[] concatArgs(String first, List<String> rest) {
        String[] args = new String[rest.size() + 1];
        args[0] = first;
        for (int i = 0; i < rest.size(); i++) {
            args[i + 1] = rest.get(i);
        }
        return args;
    }

    /**
     * Case-insensitive substring search on den_cca. The name must be non-null, and any % or _
     * inside it acts as a LIKE wildcard.
     */
    private static LinkedList<RowItem> getGeoccaByNombreCalleContainsPrivate(String nombreCalleConectado, Context context) {
        String query = "LOWER(" + GeoccaT.ColumnasGeocca.den_cca.name() + ") LIKE ?";
        return MyApp.getInstance().getSQLiteHelper(context).getGeocca(query, new String[]{"%" + nombreCalleConectado.toLowerCase() + "%"}, null);
    }

    /**
     * Finds a street from free text through successive attempts that stop at the first hit. It
     * tries a substring search, then an exact match after removing street type words, then the
     * same without accents, then with articles removed, and finally word by word. An empty or null
     * name returns null at once.
     */
    public static RowItem getGeoccaByNombreCalle(String nombreCalle, Context context) {
        LinkedList<RowItem> aux;
        RowItem calle = null;

        if (!TextUtils.isEmpty(nombreCalle)) {
            // The first attempt searches the whole text as given. A hit skips all the other
            // attempts.
            aux = getGeoccaByNombreCalleContainsPrivate(nombreCalle, context);
            if (aux.size() > 0) {
                calle = aux.get(0);
            }

            String clipboardCalle = "";
            String clipboardNombreCalle = "";
            if (calle == null) {
                String nombreSinTipo = nombreCalle;
                // Street types are loaded from geotca on each fallback pass and are not cached.
                LinkedList<GeotcaT.Geotca> tiposVia = MyApp.getInstance().getSQLiteHelper(context).getTiposViales("", new String[]{}, null);
                LinkedList<GeotcaT.Geotca> tiposViaEliminados = new LinkedList<>();
                // Si tiposVia -> Quitar tipo y si la nueva longitud es menor, guardar en tiposViaEliminados
                if (tiposVia != null && tiposVia.size() > 0) {
                    for (GeotcaT.Geotca tipoVia : tiposVia) {
                        // The lengths before and after the removal show whether this type word was
                        // found. Only types that actually shortened the text are kept.
                        Integer tamIni = new Integer(nombreSinTipo.length() + "");
                        // replaceFirst treats the type text as a regular expression and removes
                        // its first occurrence anywhere, not only at the start, and the result is
                        // lowercased even when nothing matches. For example, "Calle de la Paz"
                        // with type "Calle" becomes "de la paz".
                        nombreSinTipo = nombreSinTipo.toLowerCase().replaceFirst(tipoVia.den_tca.toLowerCase() + " ", "");
                        Integer tamFin = new Integer(nombreSinTipo.length() + "");
                        if (tamIni > tamFin) {
                            tiposViaEliminados.add(tipoVia);
                        }
                    }
                }
                // Crear para la query SQL la variable tiposViaEliminadosStrSQL
                String tiposViaEliminadosStrSQL = "";
                List<String> tiposViaEliminadosArgs = new LinkedList<>();
                for (GeotcaT.Geotca tipoVia : tiposViaEliminados) {
                    // These steps build "(?", then "(?, ?" and so on: for two removed types the
                    // final text is "(?, ?)", with one argument per type added below.
                    if (tiposViaEliminadosStrSQL.length() > 0) {
                        tiposViaEliminadosStrSQL += ", ";
                    }
                    if (tiposViaEliminadosStrSQL.length() == 0) {
                        tiposViaEliminadosStrSQL = "(";
                    }
                    tiposViaEliminadosStrSQL += "?";
                    // Each removed type adds its tca_tca code, so the IN list restricts the match
                    // to streets of those types.
                    tiposViaEliminadosArgs.add(String.valueOf(tipoVia.tca_tca));
                }
                if (tiposViaEliminadosStrSQL.length() > 0) {
                    tiposViaEliminadosStrSQL += ")";
                }
                // When no type was removed, the extra condition is empty and the match runs on the
                // name alone.
                String tiposViaEliminadosWhere = tiposViaEliminadosStrSQL.length() > 0 ? "AND " + GeoccaT.ColumnasGeocca.tca_cca.name() + " IN " + tiposViaEliminadosStrSQL : "";
                // Exact, lowercased comparison on the stripped name. The street types, if any,
                // follow it as IN arguments.
                aux = MyApp.getInstance().getSQLiteHelper(context).getGeocca(
                        "LOWER(" + GeoccaT.ColumnasGeocca.den_cca.name() + ") = ? " + tiposViaEliminadosWhere,
                        concatArgs(nombreSinTipo.toLowerCase(), tiposViaEliminadosArgs), null);
                if (aux.size() > 0) {
                    calle = aux.get(0);
                }
                // Segundo intento con el nombre sin tildes
                if (calle == null) {
                    // NFD splits accented letters into base letter and mark, and dropping
                    // non-ASCII characters leaves the base: "Pérez" becomes "Perez".
                    String nombreSinTipoSinAcentuaciones = Normalizer.normalize(nombreSinTipo, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
                    aux = MyApp.getInstance().getSQLiteHelper(context).getGeocca("LOWER(" + GeoccaT.ColumnasGeocca.den_cca.name() + ") = ? "
                            + tiposViaEliminadosWhere, concatArgs(nombreSinTipoSinAcentuaciones.toLowerCase(), tiposViaEliminadosArgs), null);
                    if (aux.size() > 0) {
                        calle = aux.get(0);
                    }
                }
                // The stripped name is kept for the article pass. It stays empty when the first
                // substring attempt already matched.
                clipboardCalle = nombreSinTipo;
            }
            if (calle == null) {
                // Removes whole-word Spanish articles and the spaces after them. For example, "de
                // la paz" becomes "de paz".
                Pattern articulosPattern = Pattern.compile("\\b(?:el|la|lo|las|los|le|les)\\b\\s*", Pattern.CASE_INSENSITIVE);
                Matcher matcher = null;
                if (!TextUtils.isEmpty(clipboardCalle)) {
                    matcher = articulosPattern.matcher(clipboardCalle);
                } else {
                    // If the type pass produced nothing, the untouched original text is used.
                    matcher = articulosPattern.matcher(nombreCalle);
                }
                clipboardNombreCalle = matcher.replaceAll("");
                aux = getGeoccaByNombreCalleContainsPrivate(clipboardNombreCalle, context);
                if (aux.size() > 0) {
                    calle = aux.get(0);
                }
            }
            // Último intento: buscar palabra a palabra
            if (calle == null) {
                // Splitting on single spaces means two spaces in a row yield an empty word, whose
                // pattern %% matches any row.
                String[] clipboardNombreCalleArrays = clipboardNombreCalle.split(" ");
                boolean encontrado = false;
                // Words are tried from left to right and the first word with any hit wins, so a
                // short leading word can decide the result.
                for (int i = 0; i < clipboardNombreCalleArrays.length && !encontrado; i++) {
                    aux = getGeoccaByNombreCalleContainsPrivate(clipboardNombreCalleArrays[i], context);
                    if (aux.size() > 0) {
                        calle = aux.get(0);
                        encontrado = true;
                    }
                }
            }
        }
        return calle;
    }


    public static RowItem getVEHTEVRowItemByTEV(String tev,
                                                Context context) {
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getVEHTEV(VehtevT.Columns.tev_tev.name() + " = ?",
                new String[]{tev}, null);
        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static RowItem getGEODSTRowItemByDST(String dst,
                                                Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGEODST(GeodstT.ColumnasGeodst.dst_dst.name() + " = ?",
                new String[]{dst}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static RowItem getPRDOSURowItemByOsu(String osu,
                                                Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getPRDOSU(PrdosuT.f.osu_osu.name() + " = ?",
                new String[]{osu}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static PrdvehT.PrdvehSimpli getPRDVEHSimpliByMat(String mat,
                                          Context context){

        LinkedList<PrdvehT.PrdvehSimpli> prdvehSimplis = MyApp.getInstance().getSQLiteHelper(context).getPRDVEHSimpli(PrdvehT.f.mat_veh.name() + " = ?",
                new String[]{mat}, null);

        return prdvehSimplis.size() > 0 ? prdvehSimplis.get(0) : null;
    }

    public static RowItem getINVINSRowItemByIns_ins(String ins,
                                                    Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getINVINS(InvinsT.f.ins_ins.name() + " = ?",
                new String[]{ins}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    /**
     * A null ubi returns null without touching the database. Both flags are passed on unchanged.
     */
    public static RowItem getGCOUBIRowItemByUbi_ubi(Integer ubi,
                                                    Context context,
                                                    boolean getEstadosUbi,
                                                    boolean getOperatorioLocalizacion){
        if(ubi!=null){
            LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGCOUBI(GcoubiT.f.ubi_ubi.name() + " = ?",
                    new String[]{"" + ubi}, null, getEstadosUbi, getOperatorioLocalizacion);

            return rowItems.size() > 0 ? rowItems.get(0) : null;
        }
        return null;
    }

    /**
     * The blob flag is fixed to false, so images are not loaded for this single lookup.
     */
    public static RowItemType2 getGCOCONRowItemType2ByCon_con(Integer con,
                                                                    Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getGCOCONSimplified(GcoconT.f.con_con.name() + " = ?",
                new String[]{"" + con}, null, false);

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    /**
     * Newest inventory entry of a container: cod_inv equals con with tab_inv 'gcocon', sorted by
     * sgiinc's dat_inc descending, and the limit "1" keeps one row.
     */
    public static RowItemType2 getUltimaSGIINVRowItemType2ByCon_con(final Integer con,
                                                                    Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getSGIINVSimplified(SgiinvT.SgiinvColumn.cod_inv.name() + " = ? AND tab_inv = 'gcocon'",
                        new String[]{"" + con},
                        SgiincT.f.dat_inc.name() + " DESC ","1");

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    /**
     * First jarejl entry by ser_ejl in the RowItemType2 form.
     */
    public static RowItemType2 getJAREJLRowItemType2BySer_ejl(final Integer ser,
                                                                    Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getJAREJLSimplified(JarejlT.f.ser_ejl.name() + " = ?",
                new String[]{"" + ser}, null);

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    /**
     * Highest con_con, found by sorting descending with limit "1". It returns null only when the
     * table yields no rows.
     */
    public static RowItemType2 getUltimoGCOCON(Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).
                getGCOCONSimplified("", new String[]{},
                        GcoconT.f.con_con.name() + " DESC ","1",
                        false);

        return rowItemType2s.size() > 0 ? rowItemType2s.get(0) : null;
    }

    /**
     * RowItem view of the container lookup.
     */
    public static RowItem getGCOCONRowItemByCon_con(Integer con,
                                                    Context context){
        RowItemType2 rowItemType2 = getGCOCONRowItemType2ByCon_con(con, context);

        return rowItemType2 != null ? rowItemType2.getRowItem() : null;
    }

    public static RowItem getUltimaGIINVRowItemByCon_con(Integer con,
                                                         Context context){
        RowItemType2 rowItemType2 = getUltimaSGIINVRowItemType2ByCon_con(con, context);

        return rowItemType2 != null ? rowItemType2.getRowItem() : null;
    }

    /**
     * Plain alias: it returns the RowItemType2 itself, despite the RowItem wording.
     */
    public static RowItemType2 getJAREJLRowItemBySer_ejl(Integer ser,
                                                               Context context){
        return getJAREJLRowItemType2BySer_ejl(ser, context);
    }

    /**
     * First gcotub row by tub_tub, or null.
     */
    public static RowItem getGCOTUBRowItemByTub_tub(String tub,
                                                    Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getGCOTUB(GcotubT.ColumnName.tub_tub.name() + " = ?",
                new String[]{tub}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    public static RowItem getJARTINRowItemByTin_tin(String tin,
                                                    Context context){

        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getJARTIN(JartinT.f.tin_tin.name() + " = ?",
                new String[]{tin}, null);

        return rowItems.size() > 0 ? rowItems.get(0) : null;
    }

    //<editor-fold desc="POSICION">
    public static LinkedList<RowItem> getPosicionesUbi(Context context){
        // The helper supplies these position values; no selection is passed.
        return MyApp.getInstance().getSQLiteHelper(context).getPosicionesUbi();
    }
    //</editor-fold>

    //<editor-fold desc="CONTADORES">
    public static LinkedList<RowItem> getPrdosuContadoresEntrada(String orderBy, Context context) {

        // Supply origins excluding modes '02', '03' and '04'.
        return MyApp.getInstance().getSQLiteHelper(context).getPrdosu(PrdosuT.f.mod_osu.name() + " NOT IN ('02','03', '04') ",
                new String[]{}, orderBy);
    }

    /**
     * Same exclusion, plus val_vor equal to 'S' from the joined prdvor values.
     */
    public static LinkedList<RowItem> getPrdosuContadoresEntradaTramosHorarios(String orderBy, Context context) {

        return MyApp.getInstance().getSQLiteHelper(context).
                getPrdosuTramosHorarios(PrdosuT.f.mod_osu.name() + " NOT IN ('02','03', '04') AND " +
                        PrdvorT.SupplyOriginValuesColumn.val_vor.name() + " = 'S' ", new String[]{}, orderBy);
    }

    /**
     * Supplies whose sle_sum is '09'.
     */
    public static LinkedList<RowItem> getPrdsumNuevoRepostaje(String orderBy, Context context) {

        return MyApp.getInstance().getSQLiteHelper(context).getPrdsum(PrdsumTFull.f.sle_sum.name() + " = '09'",
                new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItem> getPrdsumLecturaContadorSalida(String orderBy, Context context) {

        return MyApp.getInstance().getSQLiteHelper(context).getPrdsum("",
                new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItem> getPrdsumSuministradorAgua(String orderBy, Context context) {

        return MyApp.getInstance().getSQLiteHelper(context).getPrdsumSuministradorAgua("",
                new String[]{}, orderBy, context);
    }
    //</editor-fold>

    public static RowItem getPosicionUbi(String cod, Context context){
        // Single position entry by its code.
        return MyApp.getInstance().getSQLiteHelper(context).getPosicionUbi(cod);
    }

    //<editor-fold desc="SENTIDO">
    public static LinkedList<RowItem> getSentidoUbi(Context context){
        // The list overload takes only the context; the overload below returns a single entry by
        // code.
        return MyApp.getInstance().getSQLiteHelper(context).getSentidoUbi();
    }
    public static RowItem getSentidoUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getSentidoUbi(cod);
    }
    //</editor-fold>

    //<editor-fold desc="BALIZA">
    public static LinkedList<RowItem> getBalizaUbi(Context context){
        // Both overloads pass the context to the helper. The second adds the code of one entry.
        return MyApp.getInstance().getSQLiteHelper(context).getBalizaUbi(context);
    }
    public static RowItem getBalizaUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getBalizaUbi(context, cod);
    }
    //</editor-fold>

    public static LinkedList<RowItem> getAperturaUbi(Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getAperturaUbi(context);
    }

    /**
     * A null ubi lists every row the helper returns, with an empty selection and no arguments.
     * Otherwise it filters on ubi_dub.
     */
    public static LinkedList<RowItem> getGCODUB(Context context, String ubi){

        String selection = "";
        String[] selectionArgs = new String[]{};
        if(ubi!=null){
            selection = GcodubT.GcodubColumns.ubi_dub.name() + " = ?";
            selectionArgs = new String[]{ubi};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getGCODUB(selection, selectionArgs);
    }


    /**
     * Same optional filter pattern, on pap_dpa.
     */
    public static LinkedList<RowItem> getINVDPARowItem(Context context, String pap){

        String selection = "";
        String[] selectionArgs = new String[]{};
        if (pap != null) {
            selection = InvdpaT.Columnas.pap_dpa.name() +  " = ?";
            selectionArgs = new String[]{pap};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getINVDPARowItem(selection, selectionArgs);
    }

    /**
     * tep is compared with arb_aar when given.
     */
    public static LinkedList<RowItemType2> getJARAARRowItem(Context context, String tep){

        String selection = "";
        String[] selectionArgs = new String[]{};
        if(tep!=null){
            selection = JaraarT.f.arb_aar.name() + " = ?";
            selectionArgs = new String[]{tep};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getJARAARRowItem(selection, selectionArgs, context);
    }

    /**
     * Uses TextUtils.isEmpty, so an empty ela is treated like null and no garden filter is
     * applied.
     */
    public static LinkedList<RowItemType2> getJAREJARowItem(Context context, String ela){

        String selection = "";
        String[] selectionArgs = new String[]{};
        if(!TextUtils.isEmpty(ela)){
            selection = JarejaT.JarejaColumn.jar_eja.name()+" = ?";
            selectionArgs = new String[]{ela};
        }
        return MyApp.getInstance().getSQLiteHelper(context).getJAREJARowItem(selection, selectionArgs, context);
    }

    /**
     * With agr set, rows must match agr_fiz and have fag_fiz "1" and a sincr_fiz other than 2. The
     * sincr_fiz name comes from the enum's toString.
     */
    public static LinkedList<RowItem> getCCAFIZAgrupacionNoExisteNoEval(Context context, String agr){

        String selection = "";
        String[] selectionArgs = {agr, "1"};
        if(agr!=null){
            selection = CcafizT.f.agr_fiz.name() + " = ? AND " + CcafizT.f.fag_fiz.name() + " =  ? AND " +
                    CcafizT.f.sincr_fiz + " != 2";
        }
        return MyApp.getInstance().getSQLiteHelper(context).getCCAFIZ(selection, selectionArgs);
    }

    public static LinkedList<RowItem> getJARDAA(Context context, String aca, String orderBy){
        return MyApp.getInstance().getSQLiteHelper(context).getJARDAA(JardaaT.DetalleActuacionesColumns.aca_daa.name() + " =  ?",
                new String[]{aca}, orderBy, context);
    }

    /**
     * First jardaa row for the actuation and detail pair, or null.
     */
    public static RowItem getJARDAARowItem(Context context, String aca, String daa){

        LinkedList<RowItem> daas = MyApp.getInstance().getSQLiteHelper(context).getJARDAA(JardaaT.DetalleActuacionesColumns.aca_daa.name() + " =  ? AND " +
                JardaaT.DetalleActuacionesColumns.daa_daa.name() + " =  ?", new String[]{aca, daa}, null, context);

        return daas!=null && daas.size()>0 ? daas.get(0) : null;
    }

    public static LinkedList<RowItem> getCTPBLQ(Context context, String cen, String orderBy){
        return MyApp.getInstance().getSQLiteHelper(context).getCTPBLQ(CtpblqT.Columnas.cen_blq.name() + " =  ?",
                new String[]{cen}, orderBy, context);
    }

    /**
     * cen + "" and blq + "" turn nulls into the text "null". The list is read without a null
     * check.
     */
    public static RowItem getCTPBLQ(String cen, String blq, Context context){
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCTPBLQ(CtpblqT.Columnas.cen_blq.name() + " = ? AND " +
                        CtpblqT.Columnas.blq_blq.name() + " = ?",
                new String[]{cen + "", blq + ""}, null, context);
        return rowItems.size()>0 ? rowItems.get(0) : null;
    }

    /**
     * Floor by all three keys, first match or null.
     */
    public static RowItem getCTPPLA(String cen, String blq, String pla, Context context){
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCTPPLARowItem(CtpplaT.Columnas.cen_pla.name() + " = ? AND " +
                        CtpplaT.Columnas.blq_pla.name() + " = ?  AND " + CtpplaT.Columnas.pla_pla.name() + " = ?",
                new String[]{cen + "", blq + "", pla + ""}, null, context);
        return rowItems.size()>0 ? rowItems.get(0) : null;
    }

    /**
     * Centre by cen_cen through the RowItem builder. The list must be non-null.
     */
    public static RowItem getCTPCEN(String cen, Context context){
        LinkedList<RowItem> rowItems = MyApp.getInstance().getSQLiteHelper(context).getCTPCEN(CtpcenGenericaT.Columnas.cen_cen.name() + " = ?",
                new String[]{cen + ""}, null, context);
        return rowItems.size()>0 ? rowItems.get(0) : null;
    }

    public static RowItem getAperturaUbi(String cod, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getAperturaUbi(context, cod);
    }

    /**
     * The checkbox methods below each pass the context and a map from option code to selection
     * state to the helper. The single-code overloads pass one code and its selection state
     * instead.
     */
    public static LinkedList<CheckboxItem> getEstadosUbi(Context context, HashMap<String, Boolean> hmEstadoSeleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadosUbi(context, hmEstadoSeleccionado);
    }

    public static CheckboxItem getEstadosUbi(String value, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadosUbi(context, value, seleccionado);
    }

    public static LinkedList<CheckboxItem> getProblematicasUbi(Context context, HashMap<String,Boolean> hmProblematicaSeleccionada) {
        return MyApp.getInstance().getSQLiteHelper(context).getProblematicasUbi(context, hmProblematicaSeleccionada);
    }

    public static LinkedList<CheckboxItem> getReutilizable(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getReutilizable(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getProtegidoArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getProtegidoArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getAlcorqueArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getAlcorqueArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getVegetacionArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getVegetacionArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getProteccionArbol(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getProteccionArbol(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getOtrasCaracteristicasJardines(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getOtrasCaracteristicasJardines(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getAccesoriosConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getAccesoriosConte(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getOtrosConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getOtrosConte(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getCerrarIncidencia(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getCerrarIncidencia(context, hashMap);
    }


    public static CheckboxItem getAccesoriosConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getAccesoriosConte(context, cod, seleccionado);
    }

    public static LinkedList<CheckboxItem> getSenalizacionConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getSenalizacionConte(context, hashMap);
    }

    public static CheckboxItem getSenalizacionConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getSenalizacionConte(context, cod, seleccionado);
    }

    public static LinkedList<CheckboxItem> getEstadoConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadoConte(context, hashMap);
    }

    public static LinkedList<CheckboxItem> getInfoAdicionalInspResi(Context context, HashMap<String,Boolean> hashMap, boolean ordenar) {
        return MyApp.getInstance().getSQLiteHelper(context).getInfoAdicionalInspResi(context, hashMap, ordenar);
    }

    public static CheckboxItem getEstadoConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstadoConte(context, cod, seleccionado);
    }

    public static LinkedList<CheckboxItem> getEstaContSenaliConte(Context context, HashMap<String,Boolean> hashMap) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstaContSenaliConte(context, hashMap);
    }

    public static CheckboxItem getEstaContSenaliConte(String cod, Context context, Boolean seleccionado) {
        return MyApp.getInstance().getSQLiteHelper(context).getEstaContSenaliConte(context, cod, seleccionado);
    }

    /**
     * Geometry type text of a gcotub row, taken from the first value the helper returns.
     */
    public static String getGCOTUB_TipoGeometria(String tub, Context context){
        LinkedList<String> tges = MyApp.getInstance().getSQLiteHelper(context).getGCOTUB_TGETUB(
                GcotubT.ColumnName.tub_tub.name() + " = ?",
                new String[]{tub}, null);
        return tges.size()>0 ? tges.get(0) : null;
    }

    /**
     * Same pattern for jartej, returning the first value or null.
     */
    public static String getJARTEJ_TipoGeometria(String tej, Context context){
        LinkedList<String> teos = MyApp.getInstance().getSQLiteHelper(context).getJARTEJ_TLOTEJ(
                JartejT.f.tej_tej.name() + " = ?",
                new String[]{tej}, null);
        return teos.size()>0 ? teos.get(0) : null;
    }

    /**
     * The plate is bound and modelo is passed on unchanged. The column name relies on the enum's
     * toString.
     */
    public static String getGPSCALByMatricula(String modelo, String matricula, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getGPSCALByMatricula(
                modelo,
                GpscalT.f.mat_cal+ " = ?",
                new String[]{matricula},
                null);
    }

    /**
     * Incident by cod_inc, as a RowItemType2 or null.
     */
    public static RowItemType2 getSGIINCRowitemById(Integer inc, Context context){
        LinkedList<RowItemType2> rowItemType2s = MyApp.getInstance().getSQLiteHelper(context).getSGIINCSimplified(
                SgiincT.f.cod_inc.name() + " = ?",
                new String[]{inc+""}, null, context);
        return rowItemType2s.size()>0 ? rowItemType2s.get(0) : null;
    }

    public static LinkedList<RowItemType2> getGCOCONSimplified(String orderBy, Context context, boolean retrieveBlobs) {
        return MyApp.getInstance().getSQLiteHelper(context).getGCOCONSimplified("", new String[]{}, orderBy, retrieveBlobs);
    }

    public static LinkedList<RowItemType2> getGCOCONIncSimplified(String orderBy, Context context, boolean retrieveBlobs) {
        // The helper receives null for its fourth argument and true for its last.
        return MyApp.getInstance().getSQLiteHelper(context).getGCOCONIncSimplified("", new String[]{}, orderBy, null, retrieveBlobs, true);
    }

    public static LinkedList<RowItemType2> getINVPAPSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getINVPAPSimplified("", new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItemType2> getSGIINCSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getSGIINCSimplified("", new String[]{}, orderBy, context);
    }

    public static LinkedList<RowItemType2> getJARJARSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJARJARSimplified("", new String[]{}, orderBy);
    }

    public static LinkedList<RowItemType2> getTramosSimplified(String orderBy, boolean retrieveBlobs, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getTramosSimplified("", new String[]{}, orderBy);
    }

    public static LinkedList<RowItemType2> getJAREJL(String orderBy, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getJAREJL("", new String[]{}, orderBy);
    }

    public static LinkedList<RowItemType2> getPozos(String orderBy, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getPozos("", new String[]{}, orderBy);
    }


    /**
     * The boolean parameter is not forwarded. Only the ordering reaches the helper.
     */
    public static LinkedList<RowItemType2> getJAR001Simplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getJAR001Simplified("",new String[]{},orden);
    }

    /**
     * Results arrive through the listener, so this method returns nothing and needs an Activity.
     */
    public static  void getIMPTB2Simplified(String orden, boolean isCalcaDelante, Activity activity,  DatabaseHelper.GetIMPTB2SimplifiedListener listener){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(activity);
        databaseHelper.getIMPTB2Simplified("",new String[]{},orden,activity,listener);
    }

    public static void getINVARBSimplified(String orden, boolean isCalcaDelante, Activity activity, DatabaseHelper.GetINVARBSimplifiedListener listener){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(activity);
        databaseHelper.getINVARBSimplified("",new String[]{},orden,activity,listener);
    }

    public static LinkedList<RowItemType2> getCCAIZVSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getCCAIZVRowItemType2Simplified("",new String[]{},orden);
    }

    /**
     * The route comes from the preference area +
     * "_pre_app_configuracion_campo_60344_recorrido_insp_residuos", with default "-1". Places are
     * selected by that rut_rlu.
     */
    public static LinkedList<RowItemType2> getINSLUGRecorridoActual(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        AppContext appContext = MyApp.getAppContext();
        String selection = InsrluT.f.rut_rlu + " = ? ";
        String selectionRecorrido = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos","-1");
        String selectionResiduo = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_residuos_insp_residuos","-1");
        String[] selectionArguments =  new String[]{selectionRecorrido};
        String limit = null;
        // A null limit lets the helper return every place on the route.
        return databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArguments,orden,limit,context);
    }

    public static LinkedList<RowItemType2> getINSUBI(Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
         return databaseHelper.getINSUBIRowItemType2("",new String[]{},null,null,context);
    }

    public static LinkedList<RowItemType2> getRegistroIncidenciasRuta(String orden,Context context, Integer limit) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getRegistroIncidenciasRuta("",new String[]{},orden,null,context,limit);
    }
    /**
     * The helper receives 18 as its last argument in this by-id lookup. The list overload passes
     * the caller's limit in that slot.
     */
    public static RowItemType2 getRegistroIncidenciasRutaById(String id,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = SrmtsrT.f.tsr_tsr.name() + " = ? ";
        String[] selectionArgs = {id};
        LinkedList<RowItemType2> rows = databaseHelper.getRegistroIncidenciasRuta(selection,selectionArgs,null,null,context,18);
        return rows!= null && rows.size() > 0 ? rows.get(0): null;
    }

    public static LinkedList<RowItemType2> getPrdhsiRowItemType2(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPrdhsiRowItemType2("",new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getPrdhsiRowItemType2TSE(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPrdhsiRowItemType2TSE("",new String[]{},orden);
    }

    /**
     * Finds the place just before luglug on the preferred route. It reads luglug's ord, then takes
     * the highest ord below it. For ords 1.0, 2.0 and 3.5 with luglug at 3.5, the place at 2.0 is
     * returned.
     */
    public static RowItemType2 getINSLUGRecorridoActualOrdenAnterior(String luglug,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        AppContext appContext = MyApp.getAppContext();
        String selectionRecorrido = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos","-1");
        String selectionResiduo = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_residuos_insp_residuos","-1");
        // ordActual is appended with "" +, so the comparison is made against its decimal text.
        Double ordActual = Database.getOrdFromINSRLU(selectionRecorrido,luglug,context);

        String selection = InsrluT.f.rut_rlu + " = ? AND "+InsrluT.f.ord_rlu.name()+" < ?";
        String[] selectionArguments =  new String[]{selectionRecorrido,""+ordActual};
        LinkedList<RowItemType2> result =  databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArguments,InsrluT.f.ord_rlu.name()+" DESC", "1",context);
        return result != null && result.size() > 0 ? result.get(0): null;
    }

    /**
     * Place luglug on the preferred route, limited to one row.
     */
    public static RowItemType2 getINSLUGRecorridoActualByLuglug(String luglug,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        AppContext appContext = MyApp.getAppContext();
        String selectionRecorrido = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_recorrido_insp_residuos","-1");
        String selectionResiduo = AppPreferenceManager.getValueStringGeneric(context, appContext.area()+"_pre_app_configuracion_campo_60344_residuos_insp_residuos","-1");

        String selection = InsrluT.f.rut_rlu + " = ? AND "+InsrluT.f.lug_rlu+" = ?";
        String[] selectionArguments =  new String[]{selectionRecorrido,luglug};
        LinkedList<RowItemType2> result =  databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArguments,null,"1",context);
        return result != null && result.size() > 0 ? result.get(0): null;
    }

    /**
     * Converts the route list to RowItems in the same order.
     */
    public static LinkedList<RowItem> getINSLUGRecorridoActualRowItem(String orden,Context context){
        LinkedList<RowItem> rowItems = new LinkedList<>();
        LinkedList<RowItemType2> rowItemType2List = getINSLUGRecorridoActual(orden,context);
        for(RowItemType2 rowItemType2 : rowItemType2List){
            rowItems.add(rowItemType2.getRowItem());
        }
        return rowItems;
    }

    /**
     * Place by lug_lug on any route, limited to one row and read without a null check.
     */
    public static RowItemType2 getINSLUGByLug_lug(String lug_lug,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InslugT.f.lug_lug + " = ? ";
        String[] selectionArgs = {lug_lug};
        LinkedList<RowItemType2> rows = databaseHelper.getINSLUGRowItemType2Simplified(selection,selectionArgs,null,"1",context);
        return rows.size() > 0 ?  rows.get(0) : null;
    }

    /**
     * isCalcaDelante(context) calls the static method, not the boolean parameter of the same name,
     * so the flag sent to the helper always comes from dfdvar.
     */
    public static LinkedList<RowItemType2> getPRDVVENfcSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDVVENfcRowItemType2Simplified("",new String[]{},orden,isCalcaDelante(context));
    }

    /**
     * The same static lookup replaces the parameter here, in getPRDVVEPegDgtSimplified and in
     * getVEHEVESimplified.
     */
    public static LinkedList<RowItemType2> getGpscal(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getGPSCALRowItemType2Simplified("",new String[]{},orden,isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getPRDVVEPegDgtSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDVVEPegDgtRowItemType2Simplified("",new String[]{},orden, isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getVEHEVESimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getVEHEVERowItemType2Simplified("",new String[]{},orden,isCalcaDelante(context));
    }


    public static LinkedList<RowItemType2> getPRDLVESimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDLVERowItemType2Simplified("",new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getCTPCENRowItemType2Simplified(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getCTPCENRowItemType2Simplified("",new String[]{},orden,context);
    }
    /**
     * Centres that have an NFC tag: not null and not empty text.
     */
    public static LinkedList<RowItemType2> getCTPCENConNFC(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = CtpcenGenericaT.Columnas.nfc_cen.name() + " IS NOT NULL AND "+ CtpcenGenericaT.Columnas.nfc_cen.name() + "!=''";
        return databaseHelper.getCTPCENRowItemType2Simplified(selection,new String[]{},orden,context);
    }
    /**
     * Operators with a non-empty NFC tag.
     */
    public static LinkedList<RowItemType2> getTLLOPTConNFC(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = TlloptT.OperariosColumns.nfc_opt.name() + " IS NOT NULL AND "+ TlloptT.OperariosColumns.nfc_opt.name() + "!=''";
        return databaseHelper.getTLLOPTRowItemType2Simplified(selection,new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getSCPTARConNFC(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getSCPTARRowItemType2Simplified("",new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getPRDUPL(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getPRDUPLRowItemType2Simplified("",new String[]{},orden,context);
    }
    public static LinkedList<RowItemType2> getGCOEVU(String orden,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getGCOEVURowItemType2Simplified("",new String[]{},orden,context);
    }

    public static LinkedList<RowItem> getGCOEVERowItemUse(String orden, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        return databaseHelper.getGCOEVE("", new String[]{}, orden);
    }

    /**
     * Supply values of type 230, written into the selection as a literal.
     */
    public static LinkedList<RowItemType2> getPRDVOR230Simplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = PrdvorT.SupplyOriginValuesColumn.tvo_vor + " = 230";
        return databaseHelper.getPRDVORRowItemType2Simplified(selection,new String[]{},orden);
    }
    /**
     * Single type-230 value matched by val_vor.
     */
    public static PrdvorT.Prdvor getPRDVOR230(String val_vor, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = PrdvorT.SupplyOriginValuesColumn.tvo_vor + " = 230 AND "+PrdvorT.SupplyOriginValuesColumn.val_vor.name()+"=?";
        String[] selectionArgs = {val_vor};
        return databaseHelper.getPRDVOR(selection,selectionArgs);
    }
    /**
     * ord of one place on a route. The empty ordering string is passed as it is.
     */
    public static Double getOrdFromINSRLU(String rut_rlu, String lug_rlu,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InsrluT.f.rut_rlu + " = ? AND "+InsrluT.f.lug_rlu.name()+"= ? ";
        String[] selectionArgs = {rut_rlu,lug_rlu};
        String orderBy = "";
        return databaseHelper.getOrdFromINSRLU(selection,selectionArgs,orderBy);
    }

    /**
     * For example, route R'1 gives rut_rlu = 'R''1'. String.valueOf makes a null route the text
     * null.
     */
    public static long getNumLugaresRuta(String rut_rlu,Context context){
        // single quotes are doubled so the route value stays inside the SQL literal
        return MyApp.getInstance().getSQLiteHelper(context).getNumRows("insrlu",InsrluT.f.rut_rlu+" = '"+String.valueOf(rut_rlu).replace("'","''")+"'");
    }

    /**
     * Computes the ord for a new place on route rut, placed after rowOrder when that row is on the
     * route. Otherwise it goes before the route's first place, or at InsrluT.separacionPorDefecto
     * when the route is empty.
     */
    public  static Double calculaINSRLU(String rut, RowItem rowOrder, Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        Double ordenInsrluMinimaRuta = null;
        // Queried with ord_rlu ascending, and used as the route's lowest ord whenever there is no
        // usable anchor.
        ordenInsrluMinimaRuta = databaseHelper.getOrdFromINSRLU(InsrluT.f.rut_rlu + " = ? ",new String[]{rut},InsrluT.f.ord_rlu.name()+ " ASC");
        Double ordenFinal = null;
        if( rowOrder != null) {
            // The place id is extracted from the row's associated-object string by RowItemType2.
            String luglug = RowItemType2.extractIdAsociado(rowOrder.getObjetoAsociadoString());
            ordenFinal = databaseHelper.getOrdFromINSRLU(InsrluT.f.rut_rlu + " = ? AND " + InsrluT.f.lug_rlu.name() + " = ? ",new String[]{rut,luglug},"");
            if (ordenFinal != null) {
                // The next ord is taken with ord_rlu above the anchor's, sorted ascending. For
                // anchors 10 and 20 on a route with ords 10 and 20, anchor 10 finds 20.
                Double ordenSiguienteFinal = databaseHelper.getOrdFromINSRLU(InsrluT.f.rut_rlu + " = ? AND " + InsrluT.f.ord_rlu.name() + " > ? ",new String[]{rut,ordenFinal.toString()},InsrluT.f.ord_rlu.name() + " ASC");
                if (ordenSiguienteFinal != null) {
                    // Both neighbours exist: for example, anchor 10 and next 20 give
                    // calculaOrden(10, 20).
                    return Double.valueOf(InsrluT.Companion.calculaOrden(ordenFinal.doubleValue(), ordenSiguienteFinal.doubleValue()));
                } else {
                    // The anchor is the last place: the result is the anchor plus the default
                    // separation, for example 20 + separacionPorDefecto.
                    return Double.valueOf(ordenFinal.doubleValue() + InsrluT.separacionPorDefecto);
                }
            } else {
                if (ordenInsrluMinimaRuta != null) {
                    // The anchor is not on the route: the new place is ordered between 0.0 and the
                    // route's lowest ord.
                    return Double.valueOf(InsrluT.Companion.calculaOrden(0.0, ordenInsrluMinimaRuta.doubleValue()));
                } else {
                    return Double.valueOf(InsrluT.separacionPorDefecto);
                }
            }
        }else{
            // No anchor given: same rule as an anchor missing from the route.
            if (ordenInsrluMinimaRuta != null) {
                return Double.valueOf(InsrluT.Companion.calculaOrden(0.0, ordenInsrluMinimaRuta.doubleValue()));
            } else {
                return Double.valueOf(InsrluT.separacionPorDefecto);
            }
        }
    }

    public static LinkedList<RowItemType2> getPRDSUMSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getPRDSUMRowItemType2Simplified(selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getPrdeplSimplified(String orden, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getPrdeplRowItemType2(context,selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getPrdsplSimplified(String orden, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getPrdsplRowItemType2(context,selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getGREVEHSimplified(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGREVEHRowItemType2Simplified(selection,new String[]{},orden);
    }
    public static LinkedList<RowItemType2> getGrelcpR2(String orden,boolean isCalcaDelante,Context context){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGrelcpR2(selection,new String[]{},orden);
    }

    /**
     * Both include flags pass through unchanged, and isCalcaDelante is read from dfdvar for the
     * last argument.
     */
    public static LinkedList<RowItemType2> getGpsupm(String orden,Context context,boolean consumesIncludes,boolean warehouseIncludes) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGpsupm(selection,new String[]{},orden,consumesIncludes,warehouseIncludes,isCalcaDelante(context));
    }

    public static LinkedList<RowItemType2> getGpsvec(String orden,Context context,boolean consumesIncludes,boolean warehouseIncludes) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGpsvec(selection,new String[]{},orden,consumesIncludes,warehouseIncludes,isCalcaDelante(context));
    }

    public static LinkedList<GpsupmT.Gpsupm> getGpsupmElemens(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGpsupmElemens(selection,new String[]{},orden);
    }

    /**
     * Rows whose cpo_upm is null or only spaces; TRIM makes "  " count as empty.
     */
    public static LinkedList<GpsupmT.Gpsupm> getGpsupmElemensNoCpo(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = " "+GpsupmT.f.cpo_upm.name()+ " IS NULL OR TRIM("+GpsupmT.f.cpo_upm.name()+") = '' ";
        return databaseHelper.getGpsupmElemens(selection,new String[]{},orden);
    }

    /**
     * Same blank-or-null test on cpo_vec.
     */
    public static LinkedList<GpsvecT.Gpsvec> getGpsvecElemensNoCpo(String orden,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = " "+GpsvecT.f.cpo_vec.name()+ " IS NULL OR TRIM("+GpsvecT.f.cpo_vec.name()+") = '' ";
        return databaseHelper.getGpsvecElemens(selection,new String[]{},orden);
    }

    public static LinkedList<RowItemType2> getGCOUBISimplified(String orden,boolean isCalcaDelante,Context context,boolean filterHabilidatedStocks){
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = "";
        return databaseHelper.getGCOUBISimplified(selection,new String[]{},orden,filterHabilidatedStocks);
    }
    /**
     * Objects of an incident, oldest first by dat_obj.
     */
    public static LinkedList<RowItem> getSGIOBJByIncidencia(String inc_obj,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = SgiobjT.f.inc_obj.name() + "=?";
        String[] selectionArgs = {inc_obj+""};
        String orderBy = SgiobjT.f.dat_obj.name() + " ASC";
        return databaseHelper.getSgiobj(selection,selectionArgs,orderBy);
    }
    /**
     * Photos of one action, ordered by fec_faa ascending.
     */
    public static LinkedList<RowItem> getJARFAAByAccion(Integer ACTUACION_ID,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = JarfaaT.ArboladoPhotoColumn.aar_faa.name() + "=?";
        String[] selectionArgs = {ACTUACION_ID+""};
        String orderBy = JarfaaT.ArboladoPhotoColumn.fec_faa.name() + " ASC";
        return databaseHelper.getJARFAA(selection,selectionArgs,orderBy);
    }
    /**
     * Objects of an inspection, ordered by fec_obj ascending.
     */
    public static LinkedList<RowItem> getINSOBJByInspeccion(String ins_obj,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InsobjT.f.ins_obj.name() + "=?";
        String[] selectionArgs = {ins_obj+""};
        String orderBy = InsobjT.f.fec_obj.name() + " ASC";
        return databaseHelper.getInsobj(selection,selectionArgs,orderBy);
    }

    /**
     * First gcocon row by con_con, or null.
     */
    public static GcoconT.Gcocon getGcoconById(String id, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.f.con_con.name() + "=?";
        String[] selectionArgs = {id+""};
        LinkedList<GcoconT.Gcocon> result = databaseHelper.getGCOCON(selection, selectionArgs);
        return result != null  && result.size() > 0 ? result.get(0): null;
    }

    public static InslugT.Inslug getInslug(String lug, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InslugT.f.lug_lug.name() + " = ?";
        String[] selectionArgs = {lug};
        return databaseHelper.getInslug(selection,selectionArgs);
    }

    public static InsubiT.dat getInsubiById(String id, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = InsubiT.f.ubi_ubi.name() + " = ?";
        String[] selectionArgs = {id};
        return databaseHelper.getInsubiById(selection,selectionArgs);
    }

    /**
     * Containers at the location whose v21_con is null, equals versionActualBase or equals "1".
     * For example, with base "3", the values null, "3" and "1" are kept and "2" is dropped.
     */
    public static LinkedList<GcoconT.Gcocon> getGcoconUbiVersionMasOriginal(String ubi_ubi,String versionActualBase,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.f.ubi_con.name() + " is not null  AND " + GcoconT.f.ubi_con.name() + "=?"+ " AND ((" + GcoconT.f.v21_con.name() + " is null) OR (" + GcoconT.f.v21_con.name() + " is not null  AND " + GcoconT.f.v21_con.name() + "=? ) OR ("+GcoconT.f.v21_con.name() + " is not null  AND "+GcoconT.f.v21_con.name() +"=? ))";
        String[] selectionArgs = {ubi_ubi + "",versionActualBase+"","1"};
        return databaseHelper.getGCOCON(selection, selectionArgs);
    }

    /**
     * Every container at the location, in the helper's order.
     */
    public static LinkedList<GcoconT.Gcocon> getGcoconUbi(String ubi_ubi,Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.f.ubi_con.name() + " is not null  AND " + GcoconT.f.ubi_con.name() + "=?";
        String[] selectionArgs = {ubi_ubi + ""};
        return databaseHelper.getGCOCON(selection, selectionArgs);
    }

    /**
     * First container with the tag, or null.
     */
    public static GcoconT.Gcocon getGcoconByTag(String tag, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.f.tag_con.name() + "=?";
        String[] selectionArgs = {tag+""};
        LinkedList<GcoconT.Gcocon> list = databaseHelper.getGCOCON(selection, selectionArgs);
        return list != null && list.size() > 0 ? list.get(0): null;
    }

    /**
     * Among containers sharing the tag, returns the one whose ubi_con equals ubi, else the first
     * of the list, or null. With rows at ubi 5 and 7, ubi 7 returns the second row, while ubi 9 or
     * null returns the first.
     */
    public static GcoconT.Gcocon getGcoconByTagPreferiblementeUbi(String tag, Integer ubi, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = GcoconT.f.tag_con.name() + "=?";
        String[] selectionArgs = {tag+""};
        LinkedList<GcoconT.Gcocon> list = databaseHelper.getGCOCON(selection, selectionArgs);
        GcoconT.Gcocon result = null;
        if(list != null){
            boolean found = false;
            // The loop stops at the first location match, so later duplicates at the same location
            // are never chosen.
            for(int i = 0;found == false && i<list.size();i++){
                if(list.get(i).ubi_con != null && ubi != null && list.get(i).ubi_con.intValue() == ubi.intValue()){
                    found = true;
                    result = list.get(i);
                }
            }
            if(result == null && list.size() > 0){
                result = list.get(0);
            }
        }
        return result;
    }

    /**
     * The tag is matched against either tag_iad or ide_iad, so it is bound twice.
     */
    public static PliiadT.Pliiad getPliiadByTag(String tag, Context context) {
        DatabaseHelper databaseHelper = MyApp.getInstance().getSQLiteHelper(context);
        String selection = PliiadT.CleanPointClientColumn.tag_iad.name() + "=? OR "+ PliiadT.CleanPointClientColumn.ide_iad.name() + "=?";
        String[] selectionArgs = {tag+"", tag+""};
        return databaseHelper.getPLIIAD(selection, selectionArgs);
    }



    /***************************************************************
     * SGIINC
     ****************************************************************/

    public static SgiincT.SgiincSimpli getSgiincById(String value, Context mContext){

            // Incident by cod_inc; the helper returns the single simplified row.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getSGIINC(SgiincT.f.cod_inc.name() + "=?", new String[]{value + ""});

    }

    /***************************************************************
     * INVPAP
     ****************************************************************/

    public static InvpapT.Invpap getInvpapById(String value, Context mContext){

            // Litter bin by pap_pap, through the helper's single-row reader.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getINVPAP(InvpapT.f.pap_pap.name() + "=?", new String[]{value + ""});

    }


    /***************************************************************
     * GCOCEV
     ****************************************************************/


    public static LinkedList<GcocevT.Gcocev> getGcocevUsu(String eve, String usu, Context context) {

            // Event links for one event and user, with both bound as text.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);

            return dbHelper.getGCOCEV(GcocevT.f.eve_cev.name() + " =? " + " AND "
                    + GcocevT.f.usu_cev.name() + "=?", new String[]{eve + "", usu + ""});


    }

    /***************************************************************
     * PRDEPL
     ****************************************************************/


    public static PrdeplT.Prdepl getPrdepl(Context mContext){

            // The helper receives an empty selection and returns a single prdepl row.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPrdepl( "", new String[]{});

    }

    public static PrdeplT.Prdepl getPrdeplById(String value, Context context) {

            // Single prdepl row by epl_epl.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);

            return dbHelper.getPrdepl(PrdeplT.f.epl_epl.name() + "=?",
                    new String[]{value + ""});


    }

    /***************************************************************
     * GRELCP
     ****************************************************************/

    public static GrelcpT.Grelcp getGRELCPById(String value, Context mContext){


            // Single grelcp row by lcp_lcp.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getGRELCP(GrelcpT.f.lcp_lcp.name() + "=?", new String[]{value + ""});

    }

    /***************************************************************
     * GPSUPM
     ****************************************************************/

    public static GpsupmT.Gpsupm getGpsupmByMat(String value, String calCod, Context mContext){

            // Element matched by plate and calca code together.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getGpsupmElem(GpsupmT.f.mat_upm.name() + "=? AND " + GpsupmT.f.cal_upm.name() + "=?",
                    new String[]{value + "", calCod + ""});

    }

    /***************************************************************
     * VALORES
     ****************************************************************/

    // JAR001

    public static Jar001T.Jar001 getJAR001ById(String value, Context mContext){

        // Single jar001 row by cod_001.
        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        return dbHelper.getJAR001(Jar001T.ColumnNames.cod_001.name() + "=?", new String[]{value + ""});

    }

    public static String getCodigoLavado(Context mContext){

            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The helper alone decides which washing code is returned.
            return dbHelper.getCodigoLavado();

    }
    public static RowItem getJAR001ByIdRowItem(String value, Context mContext){

        // Builds a RowItem from a jar001 row, or null when the code is unknown.
        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        RowItem ret = null;
        Jar001T.Jar001 rIT = dbHelper.getJAR001(Jar001T.ColumnNames.cod_001.name() + "=?", new String[]{value + ""});

        if (rIT!=null) {

            // The label joins code and via_001 with " - ": code 12 with via "Norte" gives "12 -
            // Norte". The code is also kept as the String-typed value.
            ret = new RowItem(
                    rIT.ico_001,
                    rIT.cod_001 + " - " + rIT.via_001,
                    rIT.esp_001,
                    "" + rIT.cod_001,
                    String.class);
        }

        return ret;

    }

    // END JAR001


    // PRDVVE

    public static PrdvveT.Prdvve getPRDVVEById(String valueCompuesto, Context mContext){

            // The composite id is split by RowItemType2 into plate and variable type, and both
            // must match.
            String mat = RowItemType2.getMatFromIdPrdvve(valueCompuesto);
            String tvv = RowItemType2.getVarFromIdPrdvve(valueCompuesto);

            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{mat, tvv});



    }

    // END PRDVVE


    /***************************************************************
     * GPSCAL
     ****************************************************************/

    public static GpscalT.Gpscal getGPSCALById(String value, Context mContext){


            // Single gpscal row by cal_cal.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getGPSCAL(GpscalT.f.cal_cal.name() + "=?  ", new String[]{value});

    }

    /***************************************************************
     * PRDSPL
     ****************************************************************/

    public static PrdsplT.Prdspl getPRDSPLById(String value, Context mContext){


            // Single prdspl row by spl_spl. The helper also receives the context.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDSPL(PrdsplT.PrdsplColumnas.spl_spl.name() + "=?  ", new String[]{value}, mContext);

    }

    /***************************************************************
     * PRDVVE
     ****************************************************************/

    public static PrdvveT.Prdvve getPRDVVEClasificacionById(String value, Context mContext){

            // Fixed variable type "CLASIFICACION_DGT". The three following methods differ only in
            // this literal: "BARCODE_DGT", "COD_BARRAS_DGT" and "DIST".
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "CLASIFICACION_DGT"});


    }

    public static PrdvveT.Prdvve getPRDVVEBarcodeById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "BARCODE_DGT"});


    }
    public static PrdvveT.Prdvve getPRDVVECodBarrasById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "COD_BARRAS_DGT"});


    }

    public static PrdvveT.Prdvve getPRDVVEDistritoById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDVVE(PrdvveT.Columns.mat_vve.name() + "=? AND " +
                            PrdvveT.Columns.tvv_vve.name() + "=?", new String[]{value,
                    "DIST"});


    }

    /***************************************************************
     * GPSVCA
     ****************************************************************/

    public static GpsvcaT.Gpsvca getGPSVCAVarSegContinuoByCalca(String calca, Context mContext) {


        // Shortcut for variable type "SEG_CONTINUO". The next method uses "TMP_CONTINUO".
        return getGPSVCAByCalca(calca, "SEG_CONTINUO", mContext);


    }

    public static GpsvcaT.Gpsvca getGPSVCAVarTmpContinuoByCalca(String calca, Context mContext) {


        return getGPSVCAByCalca(calca, "TMP_CONTINUO", mContext);


    }

    public static GpsvcaT.Gpsvca getGPSVCAByCalca(String calca, String tvc, Context mContext){


            // Matches calca code and variable type together.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getGPSVCA(GpsvcaT.GpsvcaColumnas.cal_vca.name() + "=? AND " +
                    GpsvcaT.GpsvcaColumnas.tvc_vca.name() + "=?", new String[]{calca, tvc});

    }

    /***************************************************************
     * VEHEVE
     ****************************************************************/

    public static VeheveT.Veheve getVEHEVEById(String value, Context mContext){


            // Single veheve row by eve_eve.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getVEHEVE(VeheveT.Columns.eve_eve.name() + "=? ", new String[]{value});

    }


    /***************************************************************
     * CTPCEN
     ****************************************************************/

    public static CtpcenGenericaT.CtpcenSimpli getCTPCENById(String value, Context mContext){


            // Simplified centre by cen_cen, as opposed to the RowItem form of getCTPCEN.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getCTPCEN(CtpcenGenericaT.Columnas.cen_cen.name() + " = ?", new String[]{value});

    }

    /***************************************************************
     * TLLOPT
     ****************************************************************/

    public static TlloptT.TlloptSimpli getTLLOPTById(String value, Context mContext){


            // Simplified operator by opt_opt.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getTLLOPT(TlloptT.OperariosColumns.opt_opt.name() + " = ?", new String[]{value});


    }

    /***************************************************************
     * SCPTAR
     ****************************************************************/

    public static ScptarT.ScptarSimpli getSCPTARById(String value, Context mContext){


            // Card matched on ser_tar.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getSCPTAR(ScptarT.ScptarColumns.ser_tar.name() + " = ?", new String[]{value});

    }


    /***************************************************************
     * PRDUPL
     ****************************************************************/

    public static PrduplT.PrduplSimpli getPRDUPLById(String value, Context mContext){


            // Simplified prdupl row by upl_upl.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDUPL(PrduplT.Column.upl_upl.name() + " = ?", new String[]{value});


    }

    /***************************************************************
     * PRDLVE
     ****************************************************************/

    public static PrdlveT.PrdlveSimpli getPRDLVEById(String value, Context mContext){


            // Simplified prdlve row by lve_lve.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDLVE(PrdlveT.ColumnasPrdlve.lve_lve.name() + " = ?", new String[]{value});

    }
    /***************************************************************
     * TBLHASH
     ****************************************************************/

    public static TblHash getHashFromTblhash(String tables, Context mContext){


            // Hash record for the named tables as stored by the helper.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);


            return dbHelper.getHashFromTblhash(tables);

    }

    public static TblHash getHashFromTblhashDfdbin(Context mContext){


            // The dfdbin hash that dumpIconsToCacheDfdbin compares with the stored one.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);


            return dbHelper.getHashFromTblhashDfdbin();

    }


    /***************************************************************
     * PLIIAD
     ****************************************************************/

    public static PliiadT.Pliiad getPLIIADById(String value, Context mContext){


            // The first method matches iad_iad; the second matches ide_iad.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPLIIAD(PliiadT.CleanPointClientColumn.iad_iad.name() + " = ?", new String[]{value});

    }
    public static PliiadT.Pliiad getPLIIADByIde_iad(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPLIIAD(PliiadT.CleanPointClientColumn.ide_iad.name() + " = ?", new String[]{value});

    }

    /***************************************************************
     * INSIND
     ****************************************************************/

    public static LinkedList<InsindT.Insind> getINSINDByIns(String ins, Context mContext) {

            // Indicators of one inspection.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            return dbHelper.getINSIND(InsindT.f.ins_ind.name() + " = ? ", new String[]{ins});

    }

    /***************************************************************
     * INSINS
     ****************************************************************/

    public static LinkedList<InsinsT.Insins> getINSINSByLugar(String np, Context mContext) {


            // Inspections of a place, matched on lug_ins.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getINSINS(InsinsT.InsinsColumn.lug_ins.name() + " = ? ", new String[]{np});

    }

    /***************************************************************
     * INSINA
     ****************************************************************/


    public static LinkedList<InsinaT.Insina> getINSINAByLugarEInsp(String np, String iii, Context mContext){
            // Answers for a place and inspection pair.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            return dbHelper.getINSINA(InsinaT.InsinaColumnas.lug_ina.name() + " = ? AND " + InsinaT.InsinaColumnas.ins_ina.name() + " = ? ", new String[]{np, iii});

    }

    public static LinkedList<InsinaT.Insina> getINSINAByIns(String iii, Context mContext){
            // Answers of an inspection across every place.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            return dbHelper.getINSINA(InsinaT.InsinaColumnas.ins_ina.name() + " = ? ", new String[]{iii});

    }

    /***************************************************************
     * INSLUG
     ****************************************************************/

    public static LinkedList<InsinaT.Insina> getINSLUG(String np, String mAlb, Context mContext){

            // Returns insina answers with the same selection as getINSINAByLugarEInsp, despite the
            // inslug name.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getINSINA(InsinaT.InsinaColumnas.lug_ina.name() + " = ? AND " + InsinaT.InsinaColumnas.ins_ina.name() + " = ? ", new String[]{np, mAlb});

    }
    public static HashMap<String,InsinaT.Insina> getINSINAByLugarEInspH(String np, String mAlb, Context mContext) {

            // Keys the answers by iad_ina as text. A null list gives an empty map, and two answers
            // with the same iad keep the later one.
            HashMap<String,InsinaT.Insina> retIterator = new HashMap<>();
            LinkedList<InsinaT.Insina> insinaList = getINSINAByLugarEInsp(np, mAlb, mContext);

            if (insinaList!=null) {

                Iterator<InsinaT.Insina> iterator = insinaList.iterator();
                while (iterator.hasNext()) {
                    InsinaT.Insina insina = iterator.next();
                    retIterator.put(insina.iad_ina+"",insina);
                }
            }
            return retIterator;

    }
    public static InsinsT.Insins getINSINSById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The list is read without a null check, and the first of several matches wins.
            LinkedList<InsinsT.Insins> iList = dbHelper.getINSINS(InsinsT.InsinsColumn.ins_ins.name() + "=?", new String[]{value + ""});

            InsinsT.Insins ret = null;

            if (iList.size()>0){

                ret = iList.get(0);

            }

            return ret;

    }

    /***************************************************************
     * PRDVOR
     ****************************************************************/

    public static PrdvorT.Prdvor getPRDVORById(String valueCompuesto, Context mContext){

            // The composite id is split into osu and tvo parts by RowItemType2.
            String osu = RowItemType2.getOsuFromIdPrdvor(valueCompuesto);
            String tvo = RowItemType2.getTvoFromIdPrdvor(valueCompuesto);

            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getPRDVOR(PrdvorT.SupplyOriginValuesColumn.osu_vor.name() + "=? AND " +
                            PrdvorT.SupplyOriginValuesColumn.tvo_vor.name() + "=?", new String[]{osu, tvo});


    }
    /***************************************************************
     * JARAAR
     ****************************************************************/

    public static JaraarT.Jaraar getJaraarById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Single jaraar row by aar_aar.
            return dbHelper.getJARAAR(JaraarT.f.aar_aar.name() + "=?", new String[]{value});


    }

    /***************************************************************
     * JARELJ
     ****************************************************************/

    public static JareljT.Jarelj getJareljById(String tipo, String elemento, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Element looked up by type and element code together.
            return dbHelper.getJARELJ(JareljT.f.tej_elj.name() + "=? AND "
                    + JareljT.f.elj_elj.name() + "=?", new String[]{tipo, elemento});

    }
    /***************************************************************
     * JARTEJ
     ****************************************************************/


    public static JartejT.Jartej getJartejById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Single jartej row by tej_tej.
            return dbHelper.getJARTEJ(JartejT.f.tej_tej.name() + "=?", new String[]{value});

    }

    /***************************************************************
     * PRDSUM
     ****************************************************************/

    public static PrdsumTFull.PrdsumSimpli getPRDSUMById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Simplified supply by sum_sum. The context goes to the helper.
            return dbHelper.getPRDSUMSimpli(PrdsumTFull.f.sum_sum.name() + "=? ", new String[]{value}, mContext);

    }


    /***************************************************************
     * GCOUBI
     ****************************************************************/

    public static GcoubiT.Gcoubi getGcoubiById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Single gcoubi row by ubi_ubi, with the value bound as text.
            return dbHelper.getGCOUBI(GcoubiT.f.ubi_ubi.name() + "=?", new String[]{value + ""});

    }

    /***************************************************************
     * PRDHSI
     ****************************************************************/


    public static PrdhsiT.Prdhsi getPrdhsiById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Single prdhsi row by hsi_hsi.
            return dbHelper.getPRDHSI(PrdhsiT.ColumnasPrdhsi.hsi_hsi.name() + "=?", new String[]{value + ""});

    }

    /***************************************************************
     * IMPTB2
     ****************************************************************/

    public static Imptb2T.Imptb2 getImptb2ById(String value, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Single imptb2 row by tb2_tb2.
            return dbHelper.getIMPTB2(Imptb2T.f.tb2_tb2.name() + "=?", new String[]{value + ""});

    }

    /***************************************************************
     * INVARB
     ****************************************************************/

    public static InvarbT.Invarb getInvarbById(String value, Context mContext){


           DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Single invarb row by arb_arb.
            return dbHelper.getINVARB(InvarbT.ColumnName.arb_arb.name() + "=?", new String[]{value + ""});

    }

    /***************************************************************
     * GCODUB
     ****************************************************************/

    public static GcodubT.Gcodub getGCODUBById(String value, Context mContext){

            // Photo row by dub_dub. The context goes to the helper.
            String where = GcodubT.GcodubColumns.dub_dub.name() + " = ?";
            String[] selectionArgs = new String[]{value};


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getGCODUB(where, selectionArgs, mContext);



    }


    /***************************************************************
     * INVDPA
     ****************************************************************/

    public static InvdpaT.Invdpa getINVDPAById(String value, Context mContext){

            // Photo row by dpa_dpa.
            String where = InvdpaT.Columnas.dpa_dpa.name() + " = ?";
            String[] selectionArgs = new String[]{value};


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getINVDPA(where, selectionArgs, mContext);

    }



    /***************************************************************
     * PRDDVE
     ****************************************************************/

    public static PrddveT.Prddve getPRDDVEClasificacionByMatricula(String value, Context context) {

            // Vehicle data for one plate with the fixed type "301".
            String where = PrddveT.PrddveColumn.veh_dve.name() + " = ? AND "
                    + PrddveT.PrddveColumn.tip_dve.name() + " = ? ";


            String[] selectionArgs = new String[]{value, "301"};
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            return dbHelper.getPRDDVE(where, selectionArgs, context);


    }
    /***************************************************************
     * JARJAR
     ****************************************************************/


    public static JarjarT.Jarjar getJARJARById(String value, Context mContext){

            // Single garden by jar_jar.
            String where = JarjarT.JardinesColumn.jar_jar.name() + " = ?";
            String[] selectionArgs = new String[]{value};


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            return dbHelper.getJARJAR(where, selectionArgs, mContext);



    }

    public static HashMap<String,JarvjaT.Jarvja> getJARVJA(String jardin, Context context) {

            // Map of jarvja rows for a garden, built by the helper.
            String where = JarvjaT.ColumnasVja.jar_vja.name() + " = ? ";
            String[] selectionArgs = new String[]{jardin};

            HashMap<String,JarvjaT.Jarvja> ret = null;
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            ret = dbHelper.getJARVJA( where, selectionArgs, context);
            return ret;


    }

    /***************************************************************
     * PRDOSU
     ****************************************************************/

    public static PrdosuT.PrdosuSimpli getPrdosuSimpliById(String value, Context mContext) {
       // Simplified supply origin by osu_osu.
       DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
       return dbHelper.getPRDOSUSimpli(PrdosuT.f.osu_osu.name() + "=?", new String[]{value + ""});
   }
    /***************************************************************
     * PRDSUM
     ****************************************************************/

    public static PrdsumTFull.PrdsumSimpli getPrdsumSimpliById(String value, Context mContext) {

        // Same supply lookup as getPRDSUMById.
        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        return dbHelper.getPRDSUMSimpli(
                PrdsumTFull.f.sum_sum.name() + "=?",
                new String[]{value + ""},
                mContext);

    }

    public static GrevehT.GrevehSimpli getGrevehSimpliById(String value, Context mContext) {

        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Simplified greveh row by veh_veh.
        return dbHelper.getGREVEHSimpli(
                GrevehT.f.veh_veh.name() + "=?",
                new String[]{value + ""},
                mContext);
    }
    


    public static GrelcpT.GrelcpNuevosCampos getGrelcpNuevosCamposById(String valor, Context mContext) {


        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // Extended grelcp fields of one row.
        return dbHelper.getGrelcpNuevosCampos(GrelcpT.f.lcp_lcp.name() + "=?", new String[]{valor + ""}, mContext);
    }

   public static InvpapT.Invpap getInvpapByTag(String tag, Context context){
            // Litter bin matched on its tag.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            return dbHelper.getINVPAP(InvpapT.f.tag_pap.name() + "=?", new String[]{tag + ""});

    }

    public static PrdsumTFull.PrdsumSimpli getPrdsumSimpliByNfc_sum( String nfc, Context context) {

        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);

        // Supply matched on its NFC value.
        return dbHelper.getPRDSUMSimpli(
            PrdsumTFull.f.nfc_sum.name() + "=?",
                new String[]{nfc + ""},
                context);

    }
    
    public static PrdvveT.Prdvve getPrdvveSimpliByVal_vve( String val, Context context) {
        // Vehicle variable matched on its val_vve value, whatever its type.
        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
        return dbHelper.getPRDVVE(
            PrdvveT.Columns.val_vve.name() + "=?",
                new String[]{val + ""});
    }

     public static RowItem getCtpcenByNfc_cen( String nfc, Context context){
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(context);
            // First centre with that NFC value. The list is read without a null check.
            LinkedList<RowItem> ret = dbHelper.getCTPCEN(CtpcenGenericaT.Columnas.nfc_cen.name() + "=?", new String[]{nfc + ""},null, context);

         RowItem rs = null;

         if (ret.size()>0){
             rs = ret.get(0);
         }
         return rs;

    }
    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDSUV SOLO SIMPLI
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static PrdsuvT.suv getPrdsuvSimpliFirst(Context mContext){

            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // The helper returns the first prdsuv row it reads.
        return dbHelper.getPRDSUVSimpliFirst( "", new String[]{});

    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDVSU SOLO SIMPLI
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static PrdvsuT.PrdvsuSimpli getPrdvsuSimpliFirst(Context mContext){

            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // First prdvsu row in simplified form.
        return dbHelper.getPRDVSUSimpliFirst( "", new String[]{});

    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDVOS
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static PrdvosT.PrdvosSimpli getPrdvosSimpliFirst(Context mContext){

            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // First prdvos row in simplified form.
        return dbHelper.getPRDVOSSimpliFirst(
                "", new String[]{});




    }

    public static long getNumRows(String table, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Row count of a table by name.
            return dbHelper.getNumRows(table);


    }
    
    public static long getNumRows(TablaEditor table, Context mContext, boolean all, boolean codCri){


        DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

        // The all and codCri flags go to the helper unchanged.
        return dbHelper.getNumRows(table, all, codCri);


    }
    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * GENERICAS
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getNumRows(String table, String whereClause, Context mContext){

            // Helper count with a WHERE text.
            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);
            return dbHelper.getNumRows(table, whereClause);

    }
    public static long getNumRows(SQLiteDatabase db, String table, String whereClause){

            // whereClause is appended after " WHERE " without binding, so it must be non-empty and
            // carry its own quoted values. For example, "sincr_con != 0" counts unsynced
            // containers.
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table + " WHERE " + whereClause, null);

    }


    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * CCAFIT
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getNumRowsCCAFIT(int tipo, Float limInfInclusiv, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The lower bound is inclusive, according to the parameter name limInfInclusiv.
            return dbHelper.getNumRowsCCAFIZ(tipo, limInfInclusiv);


    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * PRDDVE
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getNumRowsPRDDVEClasificacionDgt(String mat, Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Counts the classification rows of a plate.
            return dbHelper.getNumRowsPRDDVEClasificacionDgt(mat);


    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * SUV
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getMaxAlb_suv(Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // Highest alb value of the suv rows, computed by the helper.
            return dbHelper.getMaxAlb_suv();


    }

    /** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** **
     * DFDVAR
     ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** ** */

    public static long getDfdvarNotSync(Context mContext){


            DatabaseHelper dbHelper = MyApp.getInstance().getSQLiteHelper(mContext);

            // The helper counts dfdvar rows not yet synced.
            return dbHelper.getDfdvarNotSync();


    }

    public static long getNumGcodubSincronizadas(Context context) {
        // Count of gcodub rows in the synced state, as the helper defines it.
        return MyApp.getInstance().getSQLiteHelper(context).getNumGcodubSincronizadas();
    }

    public static LinkedList<GpsdatT.GpsdatCampos> getGpsdatNoSinc(Context context) {
        // Positions with a non-zero sync column, newest fec_dat first.
        return MyApp.getInstance().getSQLiteHelper(context).getGPSDATSimplified(GpsdatT.f.sincr_dat.name() + " != 0", new String[]{}, GpsdatT.f.fec_dat.name() + " DESC");
    }

    public static LinkedList<GpsscoT.GpsscoCampos> getGpsscoNoSinc(Context context) {
        // Same rule for gpssco, newest fec_sco first.
        return MyApp.getInstance().getSQLiteHelper(context).getGPSSCOSimplified(GpsscoT.f.sincr_sco.name() + " != 0", new String[]{}, GpsscoT.f.fec_sco.name() + " DESC");
    }

    /**
     * Loads of a plant that have no end date, oldest ini_lcp first. planta is concatenated as a
     * number.
     */
    public static LinkedList<GrelcpT.GrelcpSimpli> getGrelcpNoFechaRetirada(Context context, int planta) {
        return MyApp.getInstance().getSQLiteHelper(context).getGRELCPSimplified(
                GrelcpT.f.pla_lcp.name() + " is not null " + " AND " + GrelcpT.f.pla_lcp.name() + " = " + planta + " AND "
                        + GrelcpT.f.fin_lcp.name() + " is null ", new String[]{}, GrelcpT.f.ini_lcp + " ASC");
    }

    public static LinkedList<CcaizvT.CcaizvSimpli> getCcaizvSimpli(Context context, float agregado){
        // agregado is concatenated in its float text form, so 2 gives "= 2.0" and the match relies
        // on SQLite's numeric comparison.
        return MyApp.getInstance().getSQLiteHelper(context).getCCAIZVSimplified(
                CcaizvT.f.agr_izv.name() + " is not null " +  " AND " + CcaizvT.f.agr_izv.name() + " = " + agregado, new String[]{}, CcaizvT.f.izv_izv + " ASC");

    }

    public static LinkedList<GrelcpT.GrelcpSimpli> getGrelcpNoFechaSalidaPlanta(Context context, int planta) {
        // Loads with an end date but no plant exit date, oldest ini_lcp first.
        return MyApp.getInstance().getSQLiteHelper(context).getGRELCPSimplified(
                GrelcpT.f.pla_lcp.name() + " is not null " + " AND " + GrelcpT.f.pla_lcp.name() + " = " + planta + " AND "
                        + GrelcpT.f.fin_lcp.name() + " is not null " + " AND " + GrelcpT.f.fsa_lcp.name() + " is null ", new String[]{}, GrelcpT.f.ini_lcp + " ASC");
    }

    public static LinkedList<RowItemType2> getGCOCONUbicacion(Context context, int ubicacion) {
        // Containers at one location, in ascending con_con order and without blobs.
        return MyApp.getInstance().getSQLiteHelper(context).getGCOCONSimplified(
                GcoconT.f.ubi_con.name() + " is not null " + " AND " + GcoconT.f.ubi_con.name() + " = " + ubicacion, new String[]{}, GcoconT.f.con_con + " ASC", false);
    }

    public static LinkedList<String> getIconosGCOTCO(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsGCOTCO("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosGCOTUB(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsGCOTUB("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosINVTPA(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsINVTPA("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosMapa(String orden, Context context) {
        // The three bins are the ones listed in getIconosMapaVertices.
        return MyApp.getInstance().getSQLiteHelper(context).getIconosMapa(DfdbinT.f.bin_bin.name() + " IN (20166 , 20167 , 20168)", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosJARTIN(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsJARTIN("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosGpscal(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconosGpscal("", new String[]{}, orden);
    }

    /**
     * Joins group icons and type icons into one list, group icons first. A null part is skipped
     * and duplicates are kept.
     */
    public static LinkedList<String> getIconosIncidencias(String orden, Context context) {
        LinkedList<String> res = new LinkedList<>();
        LinkedList<String> iconosCombinados = MyApp.getInstance().getSQLiteHelper(context).getIconsSGIGRI("", new String[]{}, orden);
        LinkedList<String> iconsSgitei = MyApp.getInstance().getSQLiteHelper(context).getIconsSgitei("", new String[]{}, orden);

        if (iconosCombinados != null) res.addAll(iconosCombinados);
        if (iconsSgitei != null) res.addAll(iconsSgitei);
        return res;
    }

    public static LinkedList<String> getIconosContPlaCapataz(String orden, Context context) {
        String estados = "";
        // Appends the icon ids of container states 1 to 7 as an unquoted list, for example "a1,
        // a2, ..., a7". Each value must therefore be a valid SQL literal.
        for (int i = 1; i <= 7; i++) {
            if (estados.length() != 0) estados += ", ";
            estados += Utils.getIconoEstadoContenedor(i);
        }
        return MyApp.getInstance().getSQLiteHelper(context).getIconosMapa(DfdbinT.f.bin_bin.name() + " IN (" + estados + ")", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosPosicionesVehiculos(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsGPSCAL("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconosPODA(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsPODA("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconsInvArbolado(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsInvArbolado("", new String[]{}, orden);
    }

    public static LinkedList<String> getIconsSgitei(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getIconsSgitei("", new String[]{}, orden);
    }
    public static LinkedList<String> getIconosCCAIZV (String orden, Context context){
        return MyApp.getInstance().getSQLiteHelper(context).getIconsCCAIZV("", new String[]{}, orden);
    }

    /**
     * The orden of the first call fixes the cached map. Later calls return it until vaciarCache
     * clears it.
     */
    public static HashMap<String, String> getNombresListasImavli(String orden, Context context) {
        if (cache_nombres_lista_imavli != null) {
            return cache_nombres_lista_imavli;
        }

        cache_nombres_lista_imavli = MyApp.getInstance().getSQLiteHelper(context).getNombresListasIMAVLI("", new String[]{}, orden);
        return cache_nombres_lista_imavli;
    }

    /**
     * Cached after the first successful load. When no helper is available it returns null and
     * leaves the cache empty, so a later call tries again. nombreIconoCache passes the area string
     * as orden.
     */
    public static HashMap<Integer, App_Dfdbin> getIconosDfdbin(Context context, String orden) {
        if (cache_iconos != null) {
            return cache_iconos;
        }

        if (MyApp.getInstance().getSQLiteHelper(context) != null) {
            cache_iconos = MyApp.getInstance().getSQLiteHelper(context).getIconosDfdbin(orden);
            return cache_iconos;
        } else {
            return null;
        }

    }

    public static String getDfdbin(String orden, Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getDfdbin(orden);
    }

    /**
     * The write wrappers from here on return the helper's result unchanged. Where declared,
     * ExcepcionParametroIncorrecto propagates to the caller.
     */
    public static boolean insertGCONVL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCONVL(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertINVNLP (PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI)throws ExcepcionParametroIncorrecto{
        return MyApp.getInstance().getSQLiteHelper(context).insertINVNLP(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDVVENfc(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String NumSerieIdUsu) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVVENfc(modelPantalla, listaComp, context, usuarioIMEI, NumSerieIdUsu);
    }


    public static boolean insertGPSCAL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGPSCAL(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }

    public static boolean insertPRDVVEPegDgt(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String numSerieUsu) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVVEPegDgt(modelPantalla, listaComp, context, usuarioIMEI, numSerieUsu);
    }

    public static LinkedList<String> getCalcasSinColor(Context context) {
        return MyApp.getInstance().getSQLiteHelper(context).getCalcasSinColor();
    }

    public static boolean rellenaColoresGpsva(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String numSerieUsuario, String idUsu) {
        return MyApp.getInstance().getSQLiteHelper(context).rellenaColoresGpsva(modelPantalla, listaComp, context, numSerieUsuario, idUsu);
    }

    public static boolean insertVEHEVE(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertVEHEVE(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }

    public static boolean insertPRDLVE(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDLVE(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }


    public static boolean insertPLIIAD(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPLIIAD(modelPantalla, listaComp, context, usuarioIMEI, idUsuario);
    }

    public static boolean insertPTLACR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPTLACR(modelPantalla, listaComp, context, usuarioIMEI, idUsuario);
    }

    /**
     * Updates the centre's NFC value through the helper's updateCTPCEN_NFC.
     */
    public static boolean updateCTPCEN(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).updateCTPCEN_NFC(modelPantalla, listaComp, context, idUsuario);
    }

    public static boolean updateTLLOPT(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).updateTLLOPT_NFC(modelPantalla, listaComp, context, idUsuario);
    }

    public static boolean insertSCPTAR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertSCPTAR_NFC(modelPantalla, listaComp, context, idUsuario);
    }

    /**
     * localizador identifies the card whose NFC data is updated.
     */
    public static boolean updateSCPTAR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario, String localizador) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).updateSCPTAR_NFC(modelPantalla, listaComp, context, idUsuario, localizador);
    }

    public static boolean insertPRDUPL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, ActivityPadre actividad) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDUPL(modelPantalla, listaComp, context, usuarioIMEI, actividad);
    }

    public static boolean updatePRDUPL(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String localizador, ActivityPadre actividad) {
        return MyApp.getInstance().getSQLiteHelper(context).updatePRDUPL(modelPantalla, listaComp, context, usuarioIMEI, localizador, actividad);
    }

    /**
     * semilla and sessionKey go to the helper together with the postcode.
     */
    public static boolean updateGpsupmCodPostal(Context context, String semilla, String sessionKey, String codPostalIn, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).updateGpsupmCodPostal(context, semilla, sessionKey, codPostalIn, idUsuario);
    }

    public static boolean updateGpsvecCodPostal(Context context, String semilla, String sessionKey, String codPostalIn, String idUsuario) {
        return MyApp.getInstance().getSQLiteHelper(context).updateGpsvecCodPostal(context, semilla, sessionKey, codPostalIn, idUsuario);
    }

    public static boolean insertSGIEIN(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String idUsuario){
        return MyApp.getInstance().getSQLiteHelper(context).insertSGIEIN(modelPantalla, listaComp, context, idUsuario);
    }

    public static boolean insertINVARB(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario){
        return MyApp.getInstance().getSQLiteHelper(context).insertINVARB(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }
    public static boolean insertINSLUG(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario){
        return MyApp.getInstance().getSQLiteHelper(context).insertINSLUG(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }
    public static boolean insertInspeccionesResiduosFicha(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String imei, String idUsu) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertInspeccionesResiduosFicha(modelPantalla, listaComp, context, imei, idUsu);
    }
    public static boolean insertInspeccionesUbicaciones(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String imei, String idUsu){
        return MyApp.getInstance().getSQLiteHelper(context).insertInspeccionesUbicaciones(modelPantalla, listaComp, context, imei, idUsu);
    }
    public static boolean insertPRDVOR230(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String loginUsuario) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVOR230(modelPantalla, listaComp, context, usuarioIMEI, loginUsuario);
    }

    public static boolean editarPRDSUM(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String codTrabajador) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).editarPRDSUM(modelPantalla, listaComp, context, usuarioIMEI, codTrabajador);
    }
    public static boolean editarGREVEH(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String mail){
        return MyApp.getInstance().getSQLiteHelper(context).editarGREVEH(modelPantalla, listaComp, context, usuarioIMEI, mail);
    }
    public static boolean editarGRELCPNuevosCampos(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String mail){
        return MyApp.getInstance().getSQLiteHelper(context).editarGRELCPNuevosCampos(modelPantalla, listaComp, context, usuarioIMEI, mail);
    }

    public static boolean insertPRDDVE(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI){
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDDVE(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertFCCDOC(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertFCCDOC(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGPEDTR(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGPEDTR(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGPETRQ(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGPETRQ(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertJAROBJ(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertJAROBJ(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertCTPDCT(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertCTPDCT(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertTLLDOC(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertTLLDOC(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDSUV(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDSUV(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDVSU(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVSU(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertPRDVOS(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDVOS(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertELEDF1(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertELEDF1(modelPantalla, listaComp, context, usuarioIMEI);
    }


    public static boolean insertPRDDLV(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI, String numSerieUsu) {
        return MyApp.getInstance().getSQLiteHelper(context).insertPRDDLV(modelPantalla, listaComp, context, usuarioIMEI, numSerieUsu);
    }


    public static boolean insertGCODUB(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCODUB(modelPantalla, listaComp, context, usuarioIMEI);
    }

    /**
     * Instance overload that inserts a dumper entry from picker items and voice text, without a
     * form.
     */
    public boolean insertGCODUB(Context context, String usuarioIMEI, RowItem itemTipoDumper, RowItem itemUbicacion, String datosVoz){
        return MyApp.getInstance().getSQLiteHelper(context).insertGCODUB(context, usuarioIMEI, itemTipoDumper, itemUbicacion, datosVoz);
    }

    public static boolean insertINVDPA(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertINVDPA(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGESSPA(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGESSPA(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGCOAUBUbicacion(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCOAUBUbicacion(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertGCOAUBContenedor(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCOAUBContendor(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertRetirarContenedorUbi(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertRetirarContenedorUbi(modelPantalla, listaComp, context, usuarioIMEI);
    }

    /**
     * Form-less overload, taking the container and the location item directly.
     */
    public static  boolean insertRetirarContenedorUbi(Context context, String usuarioIMEI, GcoconT.Gcocon itemContenedor, String introducirUbicacion, RowItem itemUbicacion) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertRetirarContenedorUbi(context, usuarioIMEI, itemContenedor, introducirUbicacion, itemUbicacion);
    }

    public static boolean insertGcocct(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertGcocct(modelPantalla, listaComp, context, usuarioIMEI);
    }

    public static boolean insertJARTDJ(PantallaForm modelPantalla, HashMap<ComponenteInterfaz, Object> listaComp, Context context, String usuarioIMEI) {
        return MyApp.getInstance().getSQLiteHelper(context).insertJARTDJ(modelPantalla, listaComp, context, usuarioIMEI);
    }


    //Insertamos ANDUPR
    public static boolean insertANDUPR(Context context, String cod_usu, String patente, String procedenci, int tipoPrioridad, String estado){
        // The helper's insert result is returned unchanged.
        boolean boo;
        boo=MyApp.getInstance().getSQLiteHelper(context).insertANDUPR(context, cod_usu, patente, procedenci, tipoPrioridad, estado);
        return boo;
    }

    //devuelve true si esta vacia
    public static boolean isANDUPRempty(Context context, String usuAsignado){
        // True when the helper finds no andupr rows for the user, as the isANDUPRempty name
        // indicates.
        boolean boo;
        boo=MyApp.getInstance().getSQLiteHelper(context).isANDUPRempty(usuAsignado);
        return boo;
    }

    public static boolean insertCCAFIZAgrupacion(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCCAFIZAgrupacion(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertPRDDVR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDDVR(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertGPEIMG(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGPEIMG(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertJAROAJActuacionMobUrbano(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context, String codUsuario, Boolean idVehiculo) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJAROAJ(pantallaForm, datos, context, codUsuario, idVehiculo);

        return returnValue;
    }

    /**
     * referencia goes to the helper together with the form data.
     */
    public static boolean insertGCOCON(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String referencia) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGCOCON(pantallaForm, datos, context, codUsuario, referencia);

        return returnValue;
    }
    public static boolean insertINVPAP(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertINVPAP(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertJAREJA(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario,String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJAREJA(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * faseRetirada is passed with the form data to insertGREEPL.
     */
    public static boolean insertGREEPL(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha, boolean faseRetirada) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGREEPL(pantallaForm, datos, context, codUsuario, fecha, faseRetirada);

        return returnValue;
    }
    public static boolean insertGRELCP_AnexarContenedor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGRELCP_AnexarContenedor(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean updateGRELCP_RetirarContenedor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                                    String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).updateGRELCP_RetirarContenedor(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertCTPDAT_Entrada(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                               String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCTPDAT_Entrada(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertCTPDAT_InicioTranslado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                                    String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCTPDAT_InicioTranslado(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean updateCTPDAT_Salida(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                               String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).updateCTPDAT_Salida(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * Forces the exit of a work record. A helper result of -1 is logged as an error and gives
     * false; any other value, including 0, gives true.
     */
    public static boolean forceUpdateCTPDAT_Salida(Context context, String usuAsignado, String patente, Calendar fecha,
                                                   String matricula, String referenciaContenedor, String idRuta, String idTranslado, String idGuia) {
        boolean condicionSalida = false;

        long rtn = MyApp.getInstance().getSQLiteHelper(context).forceUpdateSalidaTrabajo(usuAsignado, patente, fecha,
                matricula, referenciaContenedor, idRuta, idTranslado, idGuia);

        if (rtn == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rtn);
        } else {
            condicionSalida = true;
        }
        return condicionSalida;
    }

    public static boolean updateCTPDAT_FinTranslado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                                    String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).updateCTPDAT_FinTranslado(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * Same -1 check for the end of a transfer. The row item is passed on with the identifiers.
     */
    public static boolean forceUpdateCTPDAT_FinTranslado(Context context, String pasoUsuAsignado, String pasoPatente, String matricula, String referenciaContenedor,
                                                         String idRutaTraslado, String idTranslado, String idGuia, RowItem rowItem){
        boolean condicionSalida = false;

        long rtn = MyApp.getInstance().getSQLiteHelper(context).forceUpdateCTPDAT_FinTranslado(pasoUsuAsignado, pasoPatente, matricula,
                referenciaContenedor, idRutaTraslado, idTranslado, idGuia, rowItem);

        if (rtn == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rtn);
        } else {
            condicionSalida = true;
        }

        return condicionSalida;
    }

    public static boolean insertGCOUBI(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String dbFile, String requestId) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGCOUBI(pantallaForm, datos, context, dbFile, requestId);

        return returnValue;
    }

    public static boolean insertPRDHSI(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String dbFile, String requestId) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDHSI(pantallaForm, datos, context, dbFile, requestId);

        return returnValue;
    }

    public static boolean insertPRDHSI_TSE(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String dbFile, String idRelacionado) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDHSI_TSE(pantallaForm, datos, context, dbFile, idRelacionado);

        return returnValue;
    }

    public static boolean insertPRDHSI_TSE_Nuevo(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                               String dbFile, String idRelacionado) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertPRDHSI_TSE_Nuevo(pantallaForm, datos, context, dbFile, idRelacionado);

        return returnValue;
    }

    public static boolean insertJARJAR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJARJAR(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    /**
     * ejecutadoManual is passed on as an int flag.
     */
    public static boolean insertSGIINC(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha, int ejecutadoManual) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertSGIINC(pantallaForm, datos, context, codUsuario, fecha, ejecutadoManual);

        return returnValue;
    }

    public static boolean insertJARAAR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertJARAAR(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertVEHCMV(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String matricula) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertVEHCMV(pantallaForm, datos, context, codUsuario);

        return returnValue;
    }

    public static boolean insertCCAIZV(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                       String codUsuario, String fecha) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertCCAIZV(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean insertEntradaPuntoLimpio(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                   String codUsuario, String fecha, Activity miActivity) throws ExcepcionParametroIncorrecto {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertEntradaPuntoLimpio(pantallaForm, datos, context, codUsuario, fecha, miActivity);

        return returnValue;
    }

    public static boolean insertSalidaPuntoLimpio(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> datos, Context context,
                                                  String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertSalidaPuntoLimpio(pantallaForm, datos, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean eliminarGCOCON(PantallaForm pantallaForm, Context context, String codUsuario, String codObjeto) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGCOCON(pantallaForm, context, codUsuario, codObjeto);

        return returnValue;
    }

    public static boolean eliminarSGIINC(PantallaForm pantallaForm, Context context, String codUsuario, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIINC(pantallaForm, context, codUsuario, fecha);

        return returnValue;
    }

    public static boolean retirarContenedorGRELCP(PantallaForm pantallaForm, Context context, String codUsuAsig, String codObjeto) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).retirarContenedorGRELCP(pantallaForm, context, codUsuAsig, codObjeto);

        return returnValue;
    }

    public static boolean retirarContUbi(Context context, String codUsuario, String pasoUsuAsignado,
                                         String pasoPatente, RowItem mItem) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).retirarContUbi(context, codUsuario, pasoUsuAsignado, pasoPatente, mItem);

        return returnValue;
    }

    public static boolean noProcedeUbi(Context context, String codUsuario, String pasoUsuAsignado,
                                       String pasoPatente, boolean noProcede, boolean retirado) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).noProcedeUbi(context, codUsuario, pasoUsuAsignado,
                pasoPatente, noProcede, retirado);

        return returnValue;
    }

    /**
     * Every location and work field goes to the helper in the same order. codRetorno is the last
     * argument.
     */
    public static boolean insertarGPSSCO(Context context, String usuAsigGPS, Location lastLocation, String grupoObjetoGMU,
                                         String objectoGMU, Calendar fechaHora, String usuAsignadoOS, String patenteOS,
                                         Integer idTraTrabajo, Integer idObjeto, Double gmuIncidencia,
                                         String idDirOperario, Date idInicioTrabajo, Date idFinTrabajo, String tipoFuenteGPS, int codRetorno) {

        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertarGPSSCO(context, usuAsigGPS, lastLocation,
                grupoObjetoGMU, objectoGMU, fechaHora, usuAsignadoOS, patenteOS, idTraTrabajo, idObjeto, gmuIncidencia, idDirOperario, idInicioTrabajo, idFinTrabajo, tipoFuenteGPS, codRetorno);

        return returnValue;
    }

    public static boolean salidaContenedorPlantaGRELCP(PantallaForm pantallaForm, Context context, String codUsuAsig, String codObjeto) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).salidaContenedorPlantaGRELCP(pantallaForm, context, codUsuAsig, codObjeto);

        return returnValue;
    }

    public static boolean volverFijarContenedorPlantaGRELCP(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).volverFijarContenedorPlantaGRELCP(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean actualizarEntradaResiduoAlContenedor(Context context, String codUsuAsig, String referencia, Integer idRuta, Double peso) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).actualizarEntradaResiduoAlContenedor(context, codUsuAsig, referencia, idRuta, peso);

        return returnValue;
    }

    public static boolean actualizarPesoAcumulado(Context context, String codUsuAsig, String referencia, Double peso) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).actualizarPesoAcumulado(context, codUsuAsig, referencia, peso);

        return returnValue;
    }

    public static boolean editarINSLUGGeo_lug(Context context, String refLugar, String noIntro, String geoLug) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).editarINSLUGGeo_lug(refLugar, noIntro, geoLug);

        return returnValue;
    }

    public static boolean eliminarINVPAP(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINVPAP(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarIMPTB2(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarIMPTB2(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarINVARB(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINVARB(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarGCOUBI(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGCOUBI(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarJARJAR(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARJAR(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarINSLUG(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINSLUG(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarJARVJA(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia, String idVehiculo) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARVJA(pantallaForm, context, codUsuAsig, referencia, idVehiculo);

        return returnValue;
    }

    public static boolean eliminarPRDDOC(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDOC(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    public static boolean eliminarPRDSPL(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDSPL(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    public static boolean eliminarJARVJA(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARVJA(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarJAREJA(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJAREJA(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarCCAFIZ(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarCCAFIZ(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDHSI(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDHSI(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    public static boolean eliminarSRMTSR(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSRMTSR(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarSGIOBJ(Context context, String codUsuAsig, String fecha, LinkedList<Integer> listasIdACodEliminadosAux) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIOBJ(context, codUsuAsig, fecha, listasIdACodEliminadosAux);

        return returnValue;
    }

    public static boolean eliminarJARFAA(Context context, String codUsuAsig, Integer item, LinkedList<Integer> listasIdACodEliminadosAuxCodBarras) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARFAA(context, codUsuAsig, item, listasIdACodEliminadosAuxCodBarras);

        return returnValue;
    }

    public static boolean eliminarINSOBJ(Context context, String codUsuAsig, String fecha, LinkedList<Integer> listasIdACodEliminadosAux) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINSOBJ(context, codUsuAsig, fecha, listasIdACodEliminadosAux);

        return returnValue;
    }

    public static boolean eliminarGCODUB(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGCODUB(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarINVDPA(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarINVDPA(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarGESSPA(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarGESSPA(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarSGIIND(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIIND(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarSGIEIN(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIEIN(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarSGIRIE(Context context, String codUsuAsig, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSGIRIE(context, codUsuAsig, fecha);

        return returnValue;
    }

    public static boolean eliminarPRDVVE(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVE(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDVVEClasificacion(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVEClasificacion(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Deletes the action's photos first and then the action. The value returned is the jaraar
     * result, because it overwrites the jarfaa one.
     */
    public static boolean eliminarAccionPoda(PantallaForm pantallaForm, Context context, String codUsuAsig, Integer item) {
        boolean returnValue = false;
        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARFAAByAar(pantallaForm, context, codUsuAsig, item);

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJARAARByAar(pantallaForm, context, codUsuAsig, item);

        return returnValue;
    }

    /**
     * Deletes prddlv entries and then prdlve ones for the reference. Only the second result is
     * returned.
     */
    public static boolean eliminarLavadoVehiculo(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDLV(pantallaForm, context, codUsuAsig, referencia);
        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDLVE(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * This overload matches by vehicle, driver and date instead of a reference.
     */
    public static boolean eliminarJareja(PantallaForm pantallaForm, Context context, String codUsuAsig, String idVehiculo, String codUsuConductor, String fecha) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarJAREJA(pantallaForm, context, codUsuAsig, idVehiculo, codUsuConductor, fecha);

        return returnValue;
    }

    public static boolean eliminarPRDVVECodBarras(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVECodBarras(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDVVEBarcode(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVVEBarcode(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDDVEClasificacionDgt(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDVEClasificacionDgt(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarCTPCEN_NFC(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarCTPCEN_NFC(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarTLLOPT_NFC(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarTLLOPT_NFC(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarSCPTAR_NFC(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarSCPTAR_NFC(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDUPL(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDUPL(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    public static boolean eliminarPRDLVE(PantallaForm pantallaForm, Context context, String codUsuAsig, String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDLVE(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }
    public static boolean eliminarPRDDLV(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDLV(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Uses the helper's synced-records delete for the previous assignee.
     */
    public static boolean eliminarPRDDLVSincronizados(PantallaForm pantallaForm, Context context, String codUsuAsigAnterior) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDDLVSincro(pantallaForm, context, codUsuAsigAnterior);

        return returnValue;
    }
    public static boolean eliminarPRDVOR(PantallaForm pantallaForm, Context context, String codUsuAsig,  String referencia) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).eliminarPRDVOR(pantallaForm, context, codUsuAsig, referencia);

        return returnValue;
    }

    /**
     * Instance method that records an element with its coordinates and the GPS data object.
     */
    public boolean insertGCOELE(Context context, String codUsuario, String fecha, int ejecutadoManual, String latitud, String longitud,
                                String accuracy, String diaAsignado, final GpsdatT.Gpsdat gpsdat) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGCOELE(codUsuario, fecha, ejecutadoManual, latitud, longitud,
                accuracy, diaAsignado, gpsdat);

        return returnValue;
    }

    /**
     * Instance method that stores a position record.
     */
    public boolean insertGPSDAT(Context context, String fecha, final GpsdatT.Gpsdat gpsdat) {
        boolean returnValue = false;

        returnValue = MyApp.getInstance().getSQLiteHelper(context).insertGPSDAT(fecha, gpsdat);

        return returnValue;
    }

    /**
     * Builds a new list on each call, so callers can change it freely. These are the bins drawn at
     * the smaller vertex size.
     */
    public static LinkedList<Integer> getIconosMapaVertices() {
        LinkedList<Integer> returnValues = new LinkedList<>();
        returnValues.add(20166);
        returnValues.add(20167);
        returnValues.add(20168);

        return returnValues;
    }

    /*
     * Es la clase que define acceso al SQLite.
     */


    public static void dumpIconsToCacheDfdbin(Context context, String area, NotificadorCache notificador) {
        // Writes every dfdbin icon blob to the disk cache directory, plus a reduced PNG in the app
        // files directory. It runs only when the dfdbin hash differs from the one held in
        // MyApp.hashDumpIconsToCacheDfdbin. The held hash marks a dump in progress and is cleared
        // at the end.
        Calendar inicio = new GregorianCalendar();

        TblHashT.TblHash tblHashDfdbin = null;
        String hashCacheDfdbin = null;
        try {
            tblHashDfdbin = getHashFromTblhashDfdbin(context);
            // A dump for the same hash that is already held is skipped. A null hash in tblhash
            // always runs.
            if (MyApp.hashDumpIconsToCacheDfdbin == null ||
                    tblHashDfdbin.hsh_ash == null ||
                    !(MyApp.hashDumpIconsToCacheDfdbin.equalsIgnoreCase(tblHashDfdbin.hsh_ash))) {
                // Claims the run by storing this hash. A later call with a newer hash replaces it,
                // which the loop check below detects.
                MyApp.hashDumpIconsToCacheDfdbin = tblHashDfdbin.hsh_ash;
                // The hash saved by the last finished dump. It is used only for the early stop on
                // an unchanged cache.
                hashCacheDfdbin = AppPreferenceManager.getValueStringGeneric(context,
                        "HASH_CACHE_DFDBIN", null);
                Log.i("Hash", "tblHashDfdbin " + tblHashDfdbin.hsh_ash + " hashCacheDfdbin " +
                        hashCacheDfdbin);
                // Reads every dfdbin row with its blob. The count is used only for progress
                // reporting.
                Cursor iconos = DfdbinT.Companion.getInstance(area).consultaTodo(false);
                int total = (int) DfdbinT.Companion.getInstance(area).cuantos("");
                File folderWrite = Utils.getDiskCacheDir(context);
                boolean continuar = true;
                // Progress starts at 0 of total before any file is written.
                notificador.progreso(total, 0);
                int iconos_escritos = 0;
                LinkedList<Integer> listaTiposVertices = getIconosMapaVertices();
                // Tamaños por defecto si falla la conversión a píxeles
                int iconSizeMapa = 40;
                int iconSizeMapaVertice = 25;
                String rutaCache = null;
                try {
                    // Pixel sizes depend on the screen density. rutaCache is the app's internal
                    // files directory.
                    iconSizeMapa = Utils.convertDpToPixel(context, 40);
                    iconSizeMapaVertice = Utils.convertDpToPixel(context, 25);
                    rutaCache = context.getFilesDir().getAbsolutePath();
                    File rutaCache_file = new File(rutaCache);
                    if (!rutaCache_file.exists()) {
                        rutaCache_file.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop stops at the end of the cursor, on the early-stop flag, or when the
                // notifier asks to stop.
                while (iconos.moveToNext() && continuar && notificador.puedoContinuar()) {
                    // Another call has stored a different hash, so this run stops and leaves the
                    // rest to the newer run.
                    if (!(MyApp.hashDumpIconsToCacheDfdbin.equalsIgnoreCase(tblHashDfdbin.hsh_ash))) {
                        break;
                    }
                    iconos_escritos++;
                    int bin_bin = iconos.getInt(iconos.getColumnIndex(DfdbinT.f.bin_bin.name()));
                    String mim_bin = iconos.getString(iconos.getColumnIndex(DfdbinT.f.mim_bin.name()));
                    try {
                        // The cache file name is built from bin and mime type.
                        String nombreIcon = Dfdbin_Completed.getNombreIconCahce(bin_bin, mim_bin);
                        File saveFile = new File(folderWrite, nombreIcon);
                        // The image loader's memory and disk entries for this path are evicted
                        // before rewriting, so it does not keep showing the old image.
                        MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
                        DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
                        boolean existia_el_fichero_previamente = false;
                        if (saveFile.exists()) {
                            saveFile.delete();
                            existia_el_fichero_previamente = true;
                        }
                        // The full-size blob is written first because the reduced copy is decoded
                        // from that file.
                        byte[] obj_bin = iconos.getBlob(iconos.getColumnIndex(DfdbinT.f.obj_bin.name()));
                        final FileOutputStream saveFileStream = new FileOutputStream(saveFile);
                        try {
                            saveFileStream.write(obj_bin);
                        } finally {
                            saveFileStream.close();
                        }

                        // Crear y cachear las versiones reducidas
                        String nombre_full_original = folderWrite.getAbsolutePath() + File.separator + nombreIcon;
                        String nombre_reducido = rutaCache + File.separator + nombreIcon;
                        // Los iconos de los vertices del mapa se reducen a un tamaño menor
                        int tam = listaTiposVertices.contains(new Integer(bin_bin)) ? iconSizeMapaVertice : iconSizeMapa;
                        // Vertex icons (20166 to 20168) are scaled to 25 dp, all others to 40 dp.
                        Bitmap bitmap = com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmapNoRotar(nombre_full_original, tam);
                        FileOutputStream saveFileStream_reducido = new FileOutputStream(nombre_reducido, false);
                        try {
                            // For PNG the quality value 30 is ignored by Bitmap.compress, so the
                            // reduced file is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 30, saveFileStream_reducido);
                        } finally {
                            saveFileStream_reducido.close();
                        }

                        if (existia_el_fichero_previamente) {
                            // Si el primer icono ya existía y el hash guardado coincide con el de tblhash,
                            // la caché de iconos ya está al día y se deja de recorrer el cursor
                            if (iconos_escritos == 1 && !TextUtils.isEmpty(hashCacheDfdbin) && !TextUtils.isEmpty(tblHashDfdbin.hsh_ash) && hashCacheDfdbin.equalsIgnoreCase(tblHashDfdbin.hsh_ash) && (new File(rutaCache, nombreIcon)).exists()) {
                                continuar = false;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // Excepción lanzada al no encontrarse el fichero a escribir
                        e.printStackTrace();
                    } catch (Exception fnfe1) {
                        fnfe1.printStackTrace();
                    }
                    // Progress is reported after every row, including rows whose write failed.
                    notificador.progreso(total, iconos_escritos);
                }
                Log.i("Hash", "iconos escritos " + iconos_escritos);
                // The saved hash is what a later run compares to decide on the early stop.
                AppPreferenceManager.setValueStringGeneric(context,
                        "HASH_CACHE_DFDBIN",
                        tblHashDfdbin.hsh_ash);
                iconos.close();
                // Releases the in-progress mark only if it still holds this run's hash.
                quitarFlagHashDumpIconosToCacheDfdbin(tblHashDfdbin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the mark is released in the same guarded way, so a later call can retry.
            quitarFlagHashDumpIconosToCacheDfdbin(tblHashDfdbin);
        }
        Calendar fin = new GregorianCalendar();
        Log.i("Cache", "Iconos cacheados (" + (fin.getTimeInMillis() - inicio.getTimeInMillis()) + " ms)");
    }

    /**
     * A newer run's mark is left alone, so an older run finishing late cannot unblock a duplicate
     * of the newer one.
     */
    public static void quitarFlagHashDumpIconosToCacheDfdbin(TblHashT.TblHash tblHash) {
        if (puedoQuitarFlagHashDumpIconosToCacheDfdbin(tblHash)) {
            MyApp.hashDumpIconsToCacheDfdbin = null;
        }
    }

    public static boolean puedoQuitarFlagHashDumpIconosToCacheDfdbin(TblHashT.TblHash tblHash) {
        // True only when a mark is set, the given hash is not null, and both match ignoring case.
        return (MyApp.hashDumpIconsToCacheDfdbin != null && tblHash.hsh_ash != null && MyApp.hashDumpIconsToCacheDfdbin.equalsIgnoreCase(tblHash.hsh_ash));
    }

    /**
     * Writes every gcodub photo to the disk cache under the name that GcodubT builds from id and
     * mime type.
     */
    public static void dumpFotosGcodubToCache(Context context, String area) {
        try {
            Cursor fotos = GcodubT.Companion.getInstance(area).consultaTodo(false);
            File folderWrite = Utils.getDiskCacheDir(context);
            while (fotos.moveToNext()) {
                int codfot = fotos.getInt(fotos.getColumnIndex(GcodubT.GcodubColumns.dub_dub.name()));
                String mim = fotos.getString(fotos.getColumnIndex(GcodubT.GcodubColumns.mim_dub.name()));
                byte[] fotografia = null;
                try {
                    // A blob read failure is printed and null is passed on, so the loop goes on
                    // with the next photo.
                    fotografia = fotos.getBlob(fotos.getColumnIndex(GcodubT.GcodubColumns.bin_dub.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dumpFotoGcodubToCache(context, codfot, mim, fotografia, folderWrite);
            }
            fotos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dump for invdpa photos, named by InvdpaT.
     */
    public static void dumpFotosInvdpaToCache(Context context, String area) {
        try {
            Cursor fotos = InvdpaT.Companion.getInstance(area).consultaTodo(false);
            File folderWrite = Utils.getDiskCacheDir(context);
            while (fotos.moveToNext()) {
                int codfot = fotos.getInt(fotos.getColumnIndex(InvdpaT.Columnas.dpa_dpa.name()));
                String mim = fotos.getString(fotos.getColumnIndex(InvdpaT.Columnas.mim_dpa.name()));
                byte[] fotografia = null;
                try {
                    fotografia = fotos.getBlob(fotos.getColumnIndex(InvdpaT.Columnas.bin_dpa.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dumpFotoInvdpaToCache(context, codfot, mim, fotografia, folderWrite);
            }
            fotos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dump for ccafiz photos, keyed by fiz_fiz.
     */
    public static void dumpFotosCcafizToCache(Context context, String area) {
        try {
            Cursor fotos = CcafizT.Companion.getInstance(area).consultaTodo(false);
            File folderWrite = Utils.getDiskCacheDir(context);
            while (fotos.moveToNext()) {
                int fiz_fiz = fotos.getInt(fotos.getColumnIndex(CcafizT.f.fiz_fiz.name()));
                String mim = fotos.getString(fotos.getColumnIndex(CcafizT.f.mim_fiz.name()));
                byte[] fotografia = null;
                try {
                    fotografia = fotos.getBlob(fotos.getColumnIndex(CcafizT.f.bin_fiz.name()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dumpFotoCcafizToCache(context, fiz_fiz, mim, fotografia, folderWrite);
            }
            fotos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites one photo file after evicting its path from the image loader caches. It returns the
     * File even when writing failed, since errors are only printed; it is null only if building
     * the name threw.
     */
    public static File dumpFotoGcodubToCache(Context context, int codfot, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, GcodubT.getNombreFotoCache(codfot, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            // The stream is closed in finally even when write throws.
            FileOutputStream saveFileStream = null;
            try {
                saveFileStream = new FileOutputStream(saveFile);
                saveFileStream.write(fotografia);
            } finally {
                if (saveFileStream != null) saveFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * The invdpa version of the same write.
     */
    public static File dumpFotoInvdpaToCache(Context context, int codfot, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, InvdpaT.Companion.getNombreFotoCache(codfot, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            try {
                saveFileStream = new FileOutputStream(saveFile);
                saveFileStream.write(fotografia);
            } finally {
                if (saveFileStream != null) saveFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * prddve photos keyed by dve_dve.
     */
    public static File dumpFotoPrddveToCache(Context context, int dve_dve, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, PrddveT.Companion.getNombreFotoCache(dve_dve, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            try {
                saveFileStream = new FileOutputStream(saveFile);
                saveFileStream.write(fotografia);
            } finally {
                if (saveFileStream != null) saveFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * ccafiz photos keyed by fiz_fiz.
     */
    public static File dumpFotoCcafizToCache(Context context, int fiz_fiz, String mim, byte[] fotografia, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, CcafizT.Companion.getNombreFotoCache(fiz_fiz, mim));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            try {
                saveFileStream = new FileOutputStream(saveFile);
                saveFileStream.write(fotografia);
            } finally {
                if (saveFileStream != null) saveFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * Incident object images named by SgiobjT's icon-name rule.
     */
    public static File dumpFotoSGIOBJToCache(Context context, int key_id, String mime, byte[] imagen, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, SgiobjT.Companion.getNombreIconCache(key_id, mime));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            try {
                saveFileStream = new FileOutputStream(saveFile);
                saveFileStream.write(imagen);
            } finally {
                if (saveFileStream != null) saveFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    /**
     * Inspection object images named by InsobjT.
     */
    public static File dumpFotoINSOBJToCache(Context context, int key_id, String mime, byte[] imagen, File folderWrite) {
        File saveFile = null;
        try {
            saveFile = new File(folderWrite, InsobjT.Companion.getNombreIconCache(key_id, mime));
            MemoryCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getMemoryCache());
            DiskCacheUtils.removeFromCache(saveFile.getPath(), Utils.getImageLoader(context).getDiskCache());
            if (saveFile.exists()) {
                saveFile.delete();
            }
            FileOutputStream saveFileStream = null;
            try {
                saveFileStream = new FileOutputStream(saveFile);
                saveFileStream.write(imagen);
            } finally {
                if (saveFileStream != null) saveFileStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    // region for para la obtencion de las listas desde SQLite y funciones auxiliares para ello
    private static LinkedList<RowItem> getElementosImavli(String id_lista_imavs, String nivel_imavli, Context context) {
        // nivel_imavli is used as the sort order of list id_lista_imavs. Each entry becomes its
        // RowItem in the same order.
        LinkedList<RowItem> rowItems = new LinkedList<RowItem>();
        for (Iterator<App_Imavli> itr = getImavliCache(id_lista_imavs, nivel_imavli, context).iterator(); itr.hasNext(); ) {
            App_Imavli elem = itr.next();
            rowItems.add(elem.getRowItem());
        }
        return rowItems;
    }

    // Para la obtencion de la lista de los elementos de las imgavli de los niveles de llenado de las papeletras
    // Esta lista, la de los niveles llenado, es la misma esté donde esté uno entonces no es dependiente de ningún área
    private static LinkedList<RowItem> getElementosImavliNivelesLlenadoPapelera(Context context) {
        // Converts the fill-level entries in the order the helper returns them.
        LinkedList<RowItem> rowItems = new LinkedList<RowItem>();
        ArrayList<App_Imavli> imavlis = getImavliCacheNivelesLlenadoPapeleras(context);
        for (Iterator<App_Imavli> itr = imavlis.iterator(); itr.hasNext(); ) {
            App_Imavli elem = itr.next();
            rowItems.add(elem.getRowItem());
        }
        return rowItems;
    }

    /**
     * Cache file name of a bin from the cached icon map, or null when the map or bin is missing.
     * The area string fills the orden slot of getIconosDfdbin.
     */
    public static String nombreIconoCache(int bin_bin, Context context) {
        HashMap<Integer, App_Dfdbin> iconosDfdbin = getIconosDfdbin(context, MyApp.getAppContext().area());
        if (iconosDfdbin != null) {
            // Map values are App_Dfdbin, read through the Dfdbin_Completed type for the name.
            Dfdbin_Completed iconData = iconosDfdbin.get(bin_bin);
            if (iconData != null)
                return iconData.getNombreIconCahce();
        }
        return null;
    }

    // region funciones para la limpieza de la base de datos en los arranques necesarios
    public static void eliminarHashImavliDfdbin(Context context) {
        // Each cleanup method below calls one helper method with no arguments.
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarHashImavliDfdbin();
    }

    public static void eliminarHashYTablaDfdbin(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarHashYTablaDfdbin();
    }

    public static void eliminarCcafizQueNoExistanEnCcaizv(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarCcafizQueNoExistanEnCcaizv();
    }

    public static void eliminarPrdhsiQueNoExistaSuSrmsrmOPrdhor(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarPrdhsiQueNoExistaSuSrmsrmOPrdhor();
    }

    public static void eliminarTodasRespuestasInspeccionesResiduos(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarTodasInspeccionesResiduos();
    }

    public static void eliminarTodasGpsdatSincronizadas(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarTodasGpsdatSincronizadas();
    }

    public static void eliminarTodasGpsscoSincronizadas(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarTodasGpsscoSincronizadas();
    }

    public static void eliminarDatosSincronizadosTablasNoVisualizables(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarDatosSincronizadosTablasNoVisualizables();
    }

    public static void eliminarDatosSincronizadosActuacionesCont(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarDatosSincronizadosActuacionesCont();
    }

    public static void eliminarDatosSincronizadosJarobj(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarJarobjSincronizadas();
    }

    public static void eliminarFotosUbicacionesSincronizadas(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarFotosUbicacionesSincronizadas();
    }

    public static void eliminarRegistrosTablaGpetrqSincronizados(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarRegistrosTablaGpetrqSincronizados();
    }

    public static void eliminarDatosSincronizadosAccionPodaCorresponda(Context context) {
        DatabaseHelper db = MyApp.getInstance().getSQLiteHelper(context);
        db.eliminarDatosSincronizadosAccionPodaCorresponda();
    }
    //endregion

    //region para la caché imagenes
    public static void vaciarCache(boolean tambien_vaciar_tipos_cjto_lista) {
        //// Vaciar cache
        cache_iconos = null;
        // Clearing the imavli names forces a reload on the next getNombresListasImavli call.
        cache_nombres_lista_imavli = null;
        // The container type list survives unless asked, since getGCOTCORowItemUse would otherwise
        // reload it.
        if (tambien_vaciar_tipos_cjto_lista) {
            cache_tipos_contenedores_simplificados = null;
        }
    }

    /**
     * Método para cambiar el orden de los campos inc_ind/gru_ind de la tabla sgiind.
     */
    public static boolean cambiarOdenCamposSgiindSiNecesario(SQLiteDatabase db) {
        boolean ok_cambiado = false;
        try {
            Cursor c = db.rawQuery("pragma table_info(sgiind)", new String[]{});
            Integer inc_ind_cid = null;
            Integer gru_ind_cid = null;
            // The scan stops as soon as both columns are found.
            while (c.moveToNext() && (inc_ind_cid == null || gru_ind_cid == null)) {
                int cid_int = c.getInt(c.getColumnIndex("cid"));
                String name_string = c.getString(c.getColumnIndex("name"));
                // Names are compared ignoring case, so a column named INC_IND also counts.
                if (!TextUtils.isEmpty(name_string)) {
                    // Para que no falle con mayusculas/minusger utilizamos los ignorecase
                    if (name_string.equalsIgnoreCase("inc_ind")) {
                        inc_ind_cid = cid_int;
                    } else if (name_string.equalsIgnoreCase("gru_ind")) {
                        gru_ind_cid = cid_int;
                    }
                }
            }
            c.close();

            // If either column is missing, unboxing null here throws, and the outer catch makes
            // the method return false.
            if (inc_ind_cid == 4 && gru_ind_cid == 3) {

                ok_cambiado = true;

                // Rename, create, copy and drop run in one transaction. Any failure skips
                // setTransactionSuccessful, so endTransaction rolls all four back.
                try {
                    //Inicio de transacción
                    db.beginTransaction();

                    //Renombrar tabla a temporal/borrado
                    db.execSQL("ALTER TABLE sgiind RENAME TO tmp_sgiind");

                    //Crear tabla sgiind con los campos ordenados
                    String TABLE_CREATE_SGIIND = "CREATE TABLE sgiind(" +
                            "sincr_ind integer," +
                            "api_ind text," +
                            "dei_ind text," +
                            "inc_ind integer," +
                            "gru_ind text," +
                            "num_ind integer," +
                            "primary key(gru_ind,api_ind,dei_ind,inc_ind))";
                    // The new layout puts sincr_ind, api_ind, dei_ind, inc_ind, gru_ind and
                    // num_ind at cids 0 to 5, which swaps the two detected positions.
                    db.execSQL(TABLE_CREATE_SGIIND);

                    //Insertar datos en la nueva tabla
                    db.execSQL("INSERT INTO sgiind(sincr_ind,api_ind ,dei_ind ,inc_ind ,gru_ind ,num_ind) " +
                            " SELECT sincr_ind,api_ind ,dei_ind ,inc_ind ,gru_ind ,num_ind " +
                            " FROM tmp_sgiind ");

                    //Borrar la tabla temporal/borrado
                    db.execSQL("DROP TABLE tmp_sgiind;");

                    //Fin transaccion, posteriormente el finally hara un endTransaction()
                    db.setTransactionSuccessful();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok_cambiado;

    }


    /**
     * Lists the table objects for database nameDb in a fixed order, including the SCM and CPV
     * table sets, the nonconformity tables and the preference tables.
     */
    public static ArrayList<TablaBase> getListTablesCreateInitApp(String nameDb) {
        ArrayList<TablaBase> listTable = new ArrayList<TablaBase>();

        // Each entry is that table class's instance for nameDb.
        listTable.add(ImavliT.Companion.getInstance(nameDb));
        listTable.add(DfdbinT.Companion.getInstance(nameDb));
        listTable.add(GconvlT.Companion.getInstance(nameDb));
        listTable.add(InvnlpT.Companion.getInstance(nameDb));
        listTable.add(PrddveT.Companion.getInstance(nameDb));
        listTable.add(FccdocT.Companion.getInstance(nameDb));
        listTable.add(GpedtrT.Companion.getInstance(nameDb));
        listTable.add(JarobjT.Companion.getInstance(nameDb));
        listTable.add(CtpdctT.Companion.getInstance(nameDb));
        listTable.add(TlldocT.Companion.getInstance(nameDb));
        listTable.add(GcoconT.Companion.getInstance(nameDb));
        listTable.add(GcotcoT.Companion.getInstance(nameDb));
        listTable.add(PrdsuvT.Companion.getInstance(nameDb));
        listTable.add(PrdvsuT.Companion.getInstance(nameDb));
        listTable.add(GcoubiT.Companion.getInstance(nameDb));
        listTable.add(GcotubT.Companion.getInstance(nameDb));
        listTable.add(GcodubT.Companion.getInstance(nameDb));
        listTable.add(PrdpliT.Companion.getInstance(nameDb));
        listTable.add(PrdoplT.Companion.getInstance(nameDb));
        listTable.add(PrdtveT.Companion.getInstance(nameDb));
        listTable.add(PrdzplT.Companion.getInstance(nameDb));
        listTable.add(PrdrplT.Companion.getInstance(nameDb));
        listTable.add(PrdeplT.Companion.getInstance(nameDb));
        listTable.add(PrddepT.Companion.getInstance(nameDb));
        listTable.add(PrdsplT.Companion.getInstance(nameDb));
        listTable.add(PrddocT.Companion.getInstance(nameDb));
        listTable.add(JartdjT.Companion.getInstance(nameDb));
        listTable.add(InvpapT.Companion.getInstance(nameDb));
        listTable.add(InvinsT.Companion.getInstance(nameDb));
        listTable.add(InvtpaT.Companion.getInstance(nameDb));
        listTable.add(GreeplT.Companion.getInstance(nameDb));
        listTable.add(GrelcpT.Companion.getInstance(nameDb));
        listTable.add(CcaizvT.Companion.getInstance(nameDb));
        listTable.add(CcafizT.Companion.getInstance(nameDb));
        listTable.add(CcavizT.Companion.getInstance(nameDb));
        listTable.add(PrdvosT.Companion.getInstance(nameDb));
        listTable.add(PrdosuT.Companion.getInstance(nameDb));
        listTable.add(PrddvoT.Companion.getInstance(nameDb));
        listTable.add(PrdsumTFull.Companion.getInstance(nameDb));
        listTable.add(PrddvsT.Companion.getInstance(nameDb));
        listTable.add(JarjarT.Companion.getInstance(nameDb));
        listTable.add(JartinT.Companion.getInstance(nameDb));
        listTable.add(VehcmvT.Companion.getInstance(nameDb));
        listTable.add(PrdvehT.Companion.getInstance(nameDb));
        listTable.add(PrdvveT.Companion.getInstance(nameDb));
        listTable.add(PrdvorT.Companion.getInstance(nameDb));
        listTable.add(GesspaT.Companion.getInstance(nameDb));
        listTable.add(GestacT.Companion.getInstance(nameDb));
        listTable.add(SgiincT.Companion.getInstance(nameDb));
        listTable.add(SgigriT.Companion.getInstance(nameDb));
        listTable.add(SgipriT.Companion.getInstance(nameDb));
        listTable.add(SgiapiT.Companion.getInstance(nameDb));
        listTable.add(SgideiT.Companion.getInstance(nameDb));
        listTable.add(SgiindT.Companion.getInstance(nameDb));
        listTable.add(SgiobjT.Companion.getInstance(nameDb));
        listTable.add(SgieinT.Companion.getInstance(nameDb));
        listTable.add(SgiteiT.Companion.getInstance(nameDb));
        listTable.add(SgiequT.Companion.getInstance(nameDb));
        listTable.add(Jar001T.Companion.getInstance(nameDb));
        listTable.add(JaracaT.Companion.getInstance(nameDb));
        listTable.add(JardaaT.Companion.getInstance(nameDb));
        listTable.add(JarfaaT.Companion.getInstance(nameDb));
        listTable.add(JaraarT.Companion.getInstance(nameDb));
        listTable.add(CtpcenGenericaT.Companion.getInstance(nameDb));
        listTable.add(CtpblqT.Companion.getInstance(nameDb));
        listTable.add(CtpplaT.Companion.getInstance(nameDb));
        listTable.add(CtpestT.Companion.getInstance(nameDb));
        listTable.add(CtpinvT.Companion.getInstance(nameDb));
        listTable.add(SgirieT.Companion.getInstance(nameDb));
        listTable.add(CtptcrT.Companion.getInstance(nameDb));
        listTable.add(CtpdatGenericaT.Companion.getInstance(nameDb));
        listTable.add(CtpttrGenericaT.Companion.getInstance(nameDb));
        listTable.add(CtpmesGenericaT.Companion.getInstance(nameDb));
        listTable.add(DfdvarT.Companion.getInstance(nameDb));
        listTable.add(CtptraT.Companion.getInstance(nameDb));
        listTable.add(Imptb2T.Companion.getInstance(nameDb));
        listTable.add(Imftb1T.Companion.getInstance(nameDb));
        listTable.add(VehtevT.Companion.getInstance(nameDb));
        listTable.add(VeheveT.Companion.getInstance(nameDb));
        listTable.add(GcotauT.Companion.getInstance(nameDb));
        listTable.add(GcoaubT.Companion.getInstance(nameDb));
        listTable.add(InstreT.Companion.getInstance(nameDb));
        listTable.add(InscreT.Companion.getInstance(nameDb));
        listTable.add(InsnelT.Companion.getInstance(nameDb));
        listTable.add(InsnllT.Companion.getInstance(nameDb));
        listTable.add(InsiadT.Companion.getInstance(nameDb));
        listTable.add(InsinpT.Companion.getInstance(nameDb));
        listTable.add(InsrutT.Companion.getInstance(nameDb));
        listTable.add(InslugT.Companion.getInstance(nameDb));
        listTable.add(InsrluT.Companion.getInstance(nameDb));
        listTable.add(InsinsT.Companion.getInstance(nameDb));
        listTable.add(InsindT.Companion.getInstance(nameDb));
        listTable.add(InsinaT.Companion.getInstance(nameDb));
        listTable.add(InsobjT.Companion.getInstance(nameDb));
        listTable.add(GeoccaT.Companion.getInstance(nameDb));
        listTable.add(InstluT.Companion.getInstance(nameDb));
        listTable.add(InvdpaT.Companion.getInstance(nameDb));
        listTable.add(InvtdpT.Companion.getInstance(nameDb));
        listTable.add(PliiadT.Companion.getInstance(nameDb));
        listTable.add(GrevehT.Companion.getInstance(nameDb));
        listTable.add(GpsupmT.Companion.getInstance(nameDb));
        listTable.add(FccctrT.Companion.getInstance(nameDb));
        listTable.add(GpetraT.Companion.getInstance(nameDb));
        listTable.add(GcotduT.Companion.getInstance(nameDb));
        listTable.add(GpetdpT.Companion.getInstance(nameDb));
        listTable.add(FcctdoT.Companion.getInstance(nameDb));
        listTable.add(JartobT.Companion.getInstance(nameDb));
        listTable.add(GpswmsT.Companion.getInstance(nameDb));
        listTable.add(PrdtsuGenericaT.Companion.getInstance(nameDb));
        listTable.add(JarlabT.Companion.getInstance(nameDb));
        listTable.add(PrdrecT.Companion.getInstance(nameDb));
        listTable.add(PrdgreT.Companion.getInstance(nameDb));
        listTable.add(GrecrtT.Companion.getInstance(nameDb));
        listTable.add(PrdresT.Companion.getInstance(nameDb));
        listTable.add(CcaespT.Companion.getInstance(nameDb));
        listTable.add(T_vehtipT.Companion.getInstance(nameDb));
        listTable.add(CcatizT.Companion.getInstance(nameDb));
        listTable.add(GcosreT.Companion.getInstance(nameDb));
        listTable.add(GretrrT.Companion.getInstance(nameDb));
        listTable.add(GrettrT.Companion.getInstance(nameDb));
        listTable.add(PrdfepT.Companion.getInstance(nameDb));
        listTable.add(GpsdatT.Companion.getInstance(nameDb));
        listTable.add(InvarbT.Companion.getInstance(nameDb));
        listTable.add(GcooauT.Companion.getInstance(nameDb));
        listTable.add(PrddelT.Companion.getInstance(nameDb));
        listTable.add(GcorcuT.Companion.getInstance(nameDb));
        listTable.add(GcocctT.Companion.getInstance(nameDb));
        listTable.add(GpscalT.Companion.getInstance(nameDb));
        listTable.add(GpsfloT.Companion.getInstance(nameDb));
        listTable.add(GeotcaT.Companion.getInstance(nameDb));
        listTable.add(PrdhorT.Companion.getInstance(nameDb));
        listTable.add(PrdhseT.Companion.getInstance(nameDb));
        listTable.add(SrmsrmT.Companion.getInstance(nameDb));
        listTable.add(SrmtsrT.Companion.getInstance(nameDb));
        listTable.add(PrdhsiT.Companion.getInstance(nameDb));
        listTable.add(GeodstT.Companion.getInstance(nameDb));
        listTable.add(JartejT.Companion.getInstance(nameDb));
        listTable.add(JareljT.Companion.getInstance(nameDb));
        listTable.add(JarvjaT.Companion.getInstance(nameDb));
        listTable.add(JarejaT.Companion.getInstance(nameDb));
        listTable.add(GpsscoT.Companion.getInstance(nameDb));
        listTable.add(GpsvcaT.Companion.getInstance(nameDb));
        listTable.add(GpsmodT.Companion.getInstance(nameDb));
        listTable.add(GpsvecT.Companion.getInstance(nameDb));
        listTable.add(GpetrqT.Companion.getInstance(nameDb));
        listTable.add(JarejlT.Companion.getInstance(nameDb));
        listTable.add(PrdndeT.Companion.getInstance(nameDb));
        listTable.add(PrdserT.Companion.getInstance(nameDb));
        listTable.add(TlloptT.Companion.getInstance(nameDb));

        // These two modules add their own tables at this point in the list.
        listTable.addAll(DatabaseSCM.tables(nameDb));
        listTable.addAll(DatabaseCPV.Companion.tables(nameDb));

        // No Conformidades ------------------------------
        listTable.add(DfdcdeT.Companion.getInstance(nameDb));
        listTable.add(SgsiauT.Companion.getInstance(nameDb));
        listTable.add(Sgsnc1T.Companion.getInstance(nameDb));
        listTable.add(Sgsnc2T.Companion.getInstance(nameDb));
        listTable.add(Sgsnc3T.Companion.getInstance(nameDb));
        listTable.add(SgsncoT.Companion.getInstance(nameDb));
        listTable.add(SgsncpT.Companion.getInstance(nameDb));
        listTable.add(SgspnoT.Companion.getInstance(nameDb));
        listTable.add(SgsncdT.Companion.getInstance(nameDb));

        // The preference tables read by saveAnduprSqliteOnPreferences and
        // saveAnddprSqliteOnPreferences.
        listTable.add(AnduprT.Companion.getInstance(nameDb));
        listTable.add(AnddprT.Companion.getInstance(nameDb));

        listTable.add(GpeimgT.Companion.getInstance(nameDb));
        listTable.add(JartlaT.Companion.getInstance(nameDb));
        listTable.add(JarajlT.Companion.getInstance(nameDb));
        listTable.add(JaroajT.Companion.getInstance(nameDb));
        listTable.add(InsubiT.Companion.getInstance(nameDb));

        listTable.add(InvtalT.Companion.getInstance(nameDb));
        listTable.add(InvdarT.Companion.getInstance(nameDb));
        listTable.add(GcoeleT.Companion.getInstance(nameDb));
        listTable.add(PrdjhrT.Companion.getInstance(nameDb));
        listTable.add(PrdrjlT.Companion.getInstance(nameDb));
        listTable.add(JartelT.Companion.getInstance(nameDb));
        listTable.add(ScptarT.Companion.getInstance(nameDb));
        listTable.add(PrduplT.Companion.getInstance(nameDb));
        listTable.add(PtlacrT.Companion.getInstance(nameDb));
        listTable.add(GcogruT.Companion.getInstance(nameDb));
        listTable.add(GcoamaT.Companion.getInstance(nameDb));
        listTable.add(GcodeaT.Companion.getInstance(nameDb));
        listTable.add(GcoaudT.Companion.getInstance(nameDb));
        listTable.add(SgiinvT.Companion.getInstance(nameDb));

        listTable.add(Eledf1T.Companion.getInstance(nameDb));
        listTable.add(PrdlveT.Companion.getInstance(nameDb));
        listTable.add(PrddlvT.Companion.getInstance(nameDb));
        listTable.add(GcoeveT.Companion.getInstance(nameDb));
        listTable.add(GcocevT.Companion.getInstance(nameDb));
        listTable.add(GcoevuT.Companion.getInstance(nameDb));
        listTable.add(ZvesitT.Companion.getInstance(nameDb));

        listTable.add(JarvjlT.Companion.getInstance(nameDb));

        return listTable;
    }

    public static boolean existsColumnInTable(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        boolean ex= false;
        try {
            mCursor = inDatabase.rawQuery("PRAGMA table_info(" + inTable + ")", null);
            int colNameColumnIndex = mCursor.getColumnIndexOrThrow("name");
            // Check if ColumnToCheckName is present...if yes return true
            while (mCursor.moveToNext()) {
                if (mCursor.getString(colNameColumnIndex).equalsIgnoreCase(columnToCheck)) {
                    ex= true;
                }
            }
        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            Exp.printStackTrace();
        } finally {
            if (mCursor != null) mCursor.close();
        }
        return ex;
    }

    /**
     * Declared type of a column, or null when it is not found. The last row whose name matches
     * wins.
     */
    public static String getTypeColumn(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        String type = null;
        Cursor mCursor = null;
        try {
            mCursor = inDatabase.rawQuery("PRAGMA table_info(" + inTable + ")", null);
            try {
                int columnNamePosition = mCursor.getColumnIndexOrThrow("name");
                int columnTypePosition = mCursor.getColumnIndexOrThrow("type");
                // Fails early if the PRAGMA result lacks these columns
                mCursor.getColumnIndexOrThrow("notnull");
                mCursor.getColumnIndexOrThrow("dflt_value");

                // Check if  ColumnToCheckName is present...if yes keep its type
                while (mCursor.moveToNext()) {
                    String Columnname = mCursor.getString(columnNamePosition);
                    String columntype = mCursor.getString(columnTypePosition);
                    if (Columnname.equalsIgnoreCase(columnToCheck)) {
                        type = columntype;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception Exp) {
            // Something went wrong. Missing the database? The table?
            Exp.printStackTrace();
        } finally {
            if (mCursor != null) mCursor.close();
        }
        return type;
    }

    /**
     * cid of a column, or null when it is absent. The scan stops at the first match.
     */
    public static Integer getOrdenColumn(SQLiteDatabase inDatabase, String inTable, String columnToCheck) {
        Cursor mCursor = null;
        Integer orden = null;
        try {
            mCursor = inDatabase.rawQuery("pragma table_info(" + inTable + ")", new String[]{});

            while (mCursor.moveToNext() && orden == null) {
                int cid = mCursor.getInt(mCursor.getColumnIndex("cid"));
                String colName = mCursor.getString(mCursor.getColumnIndex("name"));
                if (!TextUtils.isEmpty(colName) && colName.equalsIgnoreCase(columnToCheck)) {
                    orden = cid;
                }
            }
        } catch (Exception Exp) {
            Exp.printStackTrace();
        } finally {
            if (mCursor != null) mCursor.close();
        }
        return orden;
    }

    /**
     * Returns DATABASE_VERSION, currently 114.
     */
    public static int getVERSION() {
        return DATABASE_VERSION;
    }

    /**
     * The test fill goes to the helper with the code and listener unchanged.
     */
    public static void rellenaVariastablasTest(Context ctx, String blank, int codBarragem, DatabaseHelper.Rellena10TablasTestListener listener, TablasActivadasTest tablasActivadasTest) {
        MyApp.getInstance().getSQLiteHelper(ctx).rellenaVariastablasTest(ctx, blank, codBarragem, listener, tablasActivadasTest);
    }

    public static void vaciaVariastablasTest(Context ctx, String blank, TablasActivadasTest tablasActivadasTest) {
        MyApp.getInstance().getSQLiteHelper(ctx).vaciaVariastablasTest(ctx, blank, tablasActivadasTest);
    }

    /**
     * Empties one table by name through the helper.
     */
    public static void vaciaContenidoTabla(Context ctx, String blank, String tabla) {

        MyApp.getInstance().getSQLiteHelper(ctx).vaciaContenidoTabla(tabla);
    }

    /**
     * Drops the stored hash of one table.
     */
    public static void eliminaHashTabla(Context ctx, String blank, String tabla) {
        MyApp.getInstance().getSQLiteHelper(ctx).eliminaHashTabla(tabla);
    }


    /**
     * Runs the helper's test sync for the tables enabled in tablasActivadasTest.
     */
    public static void sincronizaVariastablasTest(Context ctx, String blank, TablasActivadasTest tablasActivadasTest) {
        MyApp.getInstance().getSQLiteHelper(ctx).sincronizaVariastablasTest(ctx, blank, tablasActivadasTest);
    }

    // The icon cache copies below are intentionally no-ops.

    public static void copyCacheINVTPAToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosInvArboladoToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosInspResiToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosContenedoresPlantasCapatazToInternalContext(Context ctx) {
    }

    public static void copyCacheJARELJToInternalContext(Context ctx) {
    }

    public static void copyCacheJARTINToInternalContext(Context ctx) {
    }

    public static void copyCacheCCAIZVToInternalContext(Context ctx) {
    }

    public static void copyCacheGCOTCOToInternalContext(Context ctx) {
    }

    public static void copyCacheGCOTUBToInternalContext(Context ctx) {
    }

    public static void copyCacheSCMOtToInternalContext(Context ctx) {
    }

    public static void copyCacheIconsMapToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosPodaToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosPosicionesVehiculosToInternalContext(Context ctx) {
    }

    public static void copyCacheIconosRegInsRutaToInternalContext(Context ctx) {
    }


    public static void copyCacheIconosToInternalContext(Context context, ComponenteInterfaz componenteInterfaz) {
    }

    public static void copyCacheIncidenciasToInternalContext(Context context) {
    }
}
