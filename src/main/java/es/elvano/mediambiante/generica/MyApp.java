/*
 * Acts as the process-wide Application: on start it publishes itself as a static singleton, builds
 * the preference-backed AppContext and the Dagger SystemComponent, then sets up crash reporting, a
 * silent notification channel, optional logcat capture to a file and version-gated preference
 * changes, stops the reader and scale services and registers a process lifecycle observer. Other
 * code reaches it through getInstance(), getContext() and getAppContext(), and through many public
 * static fields that hold shared session state. Databases are kept one per area in a map filled
 * lazily by initBaseDatos under the instance lock, and obtainDatabase, getBiblInterface and
 * getSQLiteHelper all go through it. Thread executors are likewise created on first request and
 * reused.
 */
package es.elvano.mediambiante.generica;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.example.admincliente.biblsinterface.BiblSInterface;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import es.elvano.bibl.logger.BiblLoggers;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseHelper;
import es.elvano.mediambiante.generica.Db.DatabaseOnUpgrade;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Otros.AppLifecycleListener;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.MeasurementKt;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsFicheros;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Utils.extensions.ContextUtilsKt;
import es.elvano.mediambiante.generica.Utils.logging.BiblsLogger;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.dagger2.components.DaggerSystemComponent;
import es.elvano.mediambiante.generica.dagger2.components.SystemComponent;
import es.elvano.mediambiante.generica.dagger2.modules.SystemModule;
import es.elvano.mediambiante.generica.threads.AndroidBackgroundThreadExecutor;
import es.elvano.mediambiante.generica.threads.AndroidMainThreadExecutor;
import es.elvano.mediambiante.generica.threads.BackgroundThreadExecutor;
import es.elvano.mediambiante.generica.threads.MainThreadExecutor;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

public class MyApp extends MultiDexApplication {



    private static final String TAG = "MyApp";


    public static LinkedList<String> etiquetasSicronizadasTipologiasInicio = new LinkedList<>();

    public static ActivityPadre activityActual;
    /**
     * Cleared whenever setActivityActual registers a new current activity.
     */
    public static boolean pendienteVerificarTokenVueltaBackground = false;





    // variable global para recoger usuario actual sesion
    public static String usuarioSesion = null;



    //-----------------------------
    public static String servidorSesion = null;

    //----------------------------------







    private static String ultimaEtiquetaSincronizada = "";
    public static void setUltimaEtiquetaSincronizada(Context context,String ultimaEtiquetaSincronizada) {
        MyApp.ultimaEtiquetaSincronizada = ultimaEtiquetaSincronizada;
    }
    public static String getUltimaEtiquetaSincronizada() {
        return ultimaEtiquetaSincronizada;
    }



    public static   String etiquetaElegidaNombre = null;

    public static FCCLatLng posInical = null;

    /**
     * One BiblSInterface per area name. Entries are added only by initBaseDatos and never removed
     * here, so each area's database is opened once per process. Every method that touches the map
     * is synchronized on this instance.
     */
    private HashMap<String, BiblSInterface> bds = new HashMap<>();

    /**
     * Handle to the logcat child process started by escribeLogcatAFichero, kept so paraEscribirLog
     * can destroy it. It is null when no capture was started in this process.
     */
    private Process procesoLogcat;


    /**
     * Assigned at the start of onCreate and null before that, so getInstance, getContext and
     * getAppContext must not be used any earlier.
     */
    private static MyApp singleton;

    public static HashMap<Integer, LinkedList<RefrescoLocal>> listaRefrescosPendientesLocal = new HashMap<>();

    public static int tipoRowItem2Elegido = 1;

    /**
     * Set to true by the database upgrade callback in initBaseDatos when the stored schema version
     * is 9 or lower.
     */
    public static boolean pendienteBorrarTodasBBDD = false;
    public static GregorianCalendar ultimaVerificacionSiCacheBorrada = null;

    public static String hashDumpIconsToCacheDfdbin= null;

    public static boolean flagGetAreasAndroidTerminado = false;

    public static MyApp getInstance() {
        return singleton;
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }


    /**
     * Writes the static field through the instance and also clears
     * pendienteVerificarTokenVueltaBackground.
     */
    public void setActivityActual(ActivityPadre activityActual) {
        this.activityActual = activityActual;
        pendienteVerificarTokenVueltaBackground = false;
    }




    @Override
    public void onCreate() {

        super.onCreate();
        // Published first because later steps, including realizaInicializacionesSegunVersion,
        // reach the application through getContext() and getAppContext().
        MyApp.singleton = this;

        // Every process start begins with the session flag off, whatever value was stored before.
        AppPreferenceManager.setIsUserOnSession(this, false);


        // Must be assigned before init(), because realizaInicializacionesSegunVersion reads
        // getAppContext().area() while init() runs.
        appContext = new PreferencesAppContext(this);




        initDagger2();

        init();



        // Runs last. If Play services cannot install the provider, the exceptions are only printed
        // and startup carries on.
        enableTLS();



    }

    private void enableTLS() {
        try {
            // Asks Google Play services to update the security provider when needed. The call
            // blocks until it completes.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    private void setupCrashReporting() {
        PreferencesAppContext localContext = new PreferencesAppContext(this);

        // The identifier has the form "user - area - server". For example, user u1 in area A on
        // server S gives "u1 - A - S".
        Crashlytics.setUserIdentifier(String.format("%s - %s - %s", localContext.user(), localContext.area(), localContext.server()));

    }

    public synchronized BiblSInterface obtainDatabase(String area) {
        // Only an area with no map entry is initialised, and later calls return the cached
        // interface. initBaseDatos is synchronized on the same instance, so calling it here
        // re-enters the lock.
        if (!bds.containsKey(area)) {
            initBaseDatos(area);
        }
        return bds.get(area);
    }

    public void initDagger2(){
        // The SystemModule receives this application, so the component depends on the singleton
        // already being set.
        systemComponent = DaggerSystemComponent.builder()
                .systemModule(new SystemModule(this))
                .build();
    }


    private AppContext appContext;
    private SystemComponent systemComponent;
    private BackgroundThreadExecutor backgroundThreadExecutor;
    private MainThreadExecutor mainThreadExecutor;
    private ThreadExecutorsHandler threadExecutorsHandler;

    public BackgroundThreadExecutor getBackgroundThreadExecutor() {
        // Created on the first call and reused afterwards; the other two executor getters work the
        // same way.
        if (backgroundThreadExecutor == null) {
            backgroundThreadExecutor = new AndroidBackgroundThreadExecutor();
        }
        return backgroundThreadExecutor;
    }

    public MainThreadExecutor getMainThreadExecutor() {
        if (mainThreadExecutor == null) {
            mainThreadExecutor =
                    new AndroidMainThreadExecutor(
                            new Handler(
                                    Looper.getMainLooper()
                            )
                    );
        }
        return mainThreadExecutor;
    }

    public ThreadExecutorsHandler getThreadExecutorsHandler(){
        if (threadExecutorsHandler == null){
            threadExecutorsHandler = new ThreadExecutorsHandler();
        }

        return threadExecutorsHandler;
    }

    public static AppContext getAppContext() {
        return (MyApp.getInstance()).appContext;
    }

    public SystemComponent getSystemComponent() {
        return systemComponent;
    }



    public synchronized BiblSInterface getBiblInterface(Context context) {
        // The area comes from appContext, not from the context argument. With no area selected the
        // method returns null. initBaseDatos skips areas already in the map, so repeated calls
        // reuse the same interface.
        String area = appContext.area();

        if (area != null) {
            initBaseDatos(area);
            return bds.get(area);
        } else {
            return null;
        }
    }

    public DatabaseHelper getSQLiteHelper(Context context) {
        // Builds a new DatabaseHelper over the current area's database on each call, or returns
        // null when getBiblInterface finds no area.
        return getBiblInterface(context) != null
                ? new DatabaseHelper(
                getApplicationContext(),
                getBiblInterface(context).getDb()
        )
                : null;
    }

    public DatabaseHelper getSQLiteHelper() {
        return getSQLiteHelper(this);
    }




    private void init() {
        // Fabric with Crashlytics and Answers starts first so that setupCrashReporting can attach
        // a user identifier.
        Fabric.with(
                new Fabric.Builder(this)
                .kits(new Crashlytics(), new Answers())
                .debuggable(false)
                .build()
        );

        setupNotificationsChannel();

        setupCrashReporting();

        MeasurementKt.measureExecution(
                "Deleting and Writing logs", () -> {

                    // When the stored flag shows capture was on in a previous run, capture
                    // restarts into a fresh file. measureExecution times the block, and its null
                    // result is ignored.
                    if (AppPreferenceManager.isValueBooleanGeneric(
                            this,
                            "estoy_escribiendo_log",
                            false
                    )) {
                        escribeLogcatAFichero();
                    }
                    return null;
                }
        );

        // With readAgain false, the XML defaults are applied only once, so values the user has
        // already changed stay as they are.
        PreferenceManager.setDefaultValues(this, R.xml.preferencias_generales_apps, false);

        UtilsServer.getPostServer(getApplicationContext());
        UtilsServer.getPostClient(getApplicationContext());

        // Depends on appContext already being set in onCreate.
        realizaInicializacionesSegunVersion();

        BiblLoggers.setupTableLogger(new BiblsLogger());



        // Every run starts with an empty stored list.
        AppPreferenceManager.saveListaCodigosApppCargarBackground(this, new LinkedList<>());

        // Parando servicios lectores
        Controller.pararServicioLectorDiscoveryUHF(this);
        Controller.pararServicioLectorRfid125Mini(this);
        Controller.pararServicioLectorRfid125Chafon(this);
        Controller.pararServicioLectorRfid134Chafon(this);
        Controller.pararServicioBasculaDnx60(this);
        Controller.pararServicioLectorItos(this);
        Controller.pararServicioLectorUHFXminnov(this);
        Controller.pararServicioLectorBaronA8R5R20(this);

        // Observes the whole process lifecycle, so AppLifecycleListener hears when the app as a
        // whole moves between foreground and background, not each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener(this.getContext()));



    }

    private void setupNotificationsChannel() {

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created only when isOreo() returns true, since NotificationChannel exists
        // only from API 26.
        if (ContextUtilsKt.isOreo()) {
            NotificationChannel channel = new NotificationChannel(
                    "notifications",
                    "Notificaciones",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            // The channel is made silent, with no sound, vibration or lights.
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.enableLights(false);

            notificationManager.createNotificationChannel(channel);
        }
    }

    public void realizaInicializacionesSegunVersion() {
        // colocar aqui el codigo que debe ejecutarse segun la version de la aplicacion.

        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionActualApp = info.versionCode;

            // A missing preference yields -1, so a first install is handled like an upgrade from
            // an old version.
            Integer versionAnterior = AppPreferenceManager.getValueIntGeneric(getContext(), "ultimaVersionIniciada", -1);
            // Example: a stored -1 or 300 passes this check and sets to "1" the remembered-value
            // key of field 101 on the PantallaFormularioFotocapturaVehiculos screen in the current
            // area. A stored 325 or more skips it.
            if (versionAnterior < 325) {
                AppPreferenceManager.setValueStringGeneric(getContext(), ComponenteInterfaz.getEtiquetaRecordarUltimoValor(MyApp.getAppContext().area(), new PantallaFormularioFotocapturaVehiculos().getCodigoPantalla(), 101), "1");
            }

            //Actualizamos el valor de la versión si es diferente
            if (versionActualApp != versionAnterior) { // cambia de versión
                // Once a versionCode of 325 or more is stored, the block above stops running on
                // later starts.
                AppPreferenceManager.setValueIntGeneric(getContext(),"ultimaVersionIniciada",versionActualApp);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void escribeLogcatAFichero() {
        try{
            if (Utils.isExternalStorageWritable()) {
                File carpetaContExternoFCCMA = UtilsFicheros.getCarpetaFccma(true);

                File carpetaFicherosLogs = UtilsFicheros.getCarpetaFicherosLogs(true);

                File outputFileLog = new File(carpetaFicherosLogs, "logcat" + System.currentTimeMillis() + ".txt");


                // Both folders are created if absent before logcat is told to write into them.
                if (!carpetaContExternoFCCMA.exists()) {
                    carpetaContExternoFCCMA.mkdir();
                }

                if (!carpetaFicherosLogs.exists()) {
                    carpetaFicherosLogs.mkdir();
                }

                try {
                    // Clears the logcat buffer so the file holds only entries from this point on.
                    Runtime.getRuntime().exec("logcat -c");
                    // Starts a long-running logcat process that writes timestamped lines to a new
                    // file named with the current milliseconds. *:S silences every tag except the
                    // listed ones, which are kept at Debug level and above.
                    procesoLogcat = Runtime.getRuntime().exec("logcat -v time -f "+outputFileLog +" *:S "
                            + "es.elvano.bibl.bd.sincr.Sincronizador:D "
                            + "FCC_ACCION:D "
                            + "FCC_ACCION_REG_BBDD_ANTES:D FCC_ACCION_REG_BBDD_DESPUES:D");

                    // The persisted flag makes init() resume capture on the next application
                    // start.
                    AppPreferenceManager.setValueBooleanGeneric(this, "estoy_escribiendo_log", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Utils.isExternalStorageReadable();
            }


        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void paraEscribirLog() {
        try{
            try {
                if (procesoLogcat != null) {
                    // The handle is cleared after stopping the child, so a second call only clears
                    // the buffer again.
                    procesoLogcat.destroy();
                    procesoLogcat = null;
                }
                Runtime.getRuntime().exec("logcat -c");
                // Clearing the flag stops init() from restarting capture on the next start.
                AppPreferenceManager.setValueBooleanGeneric(this, "estoy_escribiendo_log", false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public synchronized void initBaseDatos(String area) {
         MeasurementKt.measureExecution(
                    "Init base datos", () -> {
                    // An area already present is left untouched and its open interface reused.
                    if (!bds.containsKey(area)) {
                        ArrayList listTables = Database.getListTablesCreateInitApp(area);
                        bds.put(area,
                                new BiblSInterface(
                                        getApplicationContext(),
                                        listTables,
                                        Database.getVERSION(),
                                        area,
                                        (db, oldVersion, newVersion) -> {
                                            // Upgrade callback: DatabaseOnUpgrade's migrations run
                                            // first. Then an old version of 9 or less raises
                                            // pendienteBorrarTodasBBDD; for example, 7 sets it and
                                            // 10 does not.
                                            DatabaseOnUpgrade.onUpgradeDB(db, oldVersion, newVersion);
                                            if (oldVersion <= 9) {
                                                MyApp.pendienteBorrarTodasBBDD = true;
                                            }
                                        }
                                ));
                        return null;

                    } else {
                        return null;
                    }

        });

    }






}
