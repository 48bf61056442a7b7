/*
 * Runs a foreground Android service that takes one location reading per start, stores it as a row
 * in local tables, may trigger a sync, and schedules the next alarm before stopping itself. The
 * static startService takes a shared wake lock, records the mode in preferences and starts the
 * service. onStartCommand initialises the database in the background, then on the main thread
 * reads the mode and JSON extras and calls initGPS. initGPS works out a timeout and starts the
 * location manager. The listener then calls sendRequest, either on the first accurate fix or from
 * onTimeoutLocationListener; sendRequest stores the row in the background, schedules the next
 * alarm for the mode and calls pararServicio. The instance fields modo, extras, ultimaPos and the
 * follow-up parameters, plus the static wake lock, carry state between these steps.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSegimientoContinuo;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamSendGpsServiceLlamada;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamSendGpsServiceModoSeguimiento;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.data.LocationInvoke;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Notificaciones.SendGpsNotificacion;
import es.elvano.mediambiante.generica.Notificaciones.VariosTimeoutSendGpsNotificacion;
import es.elvano.mediambiante.generica.PKCE.RenuevaTokenService;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Services.ServicePadre;
import es.elvano.mediambiante.generica.Services.UtilsServices;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.BiblsUtilsKt;
import es.elvano.mediambiante.generica.Utils.extensions.ContextUtilsKt;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.location.DatabaseLocation;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Each start handles exactly one mode, read from the intent, and the mode drives the timeout, the
 * event code written with the row, which tables get rows and which alarm comes next. Callers
 * normally go through the static helpers (startService, actionIniciarEnvioGPS,
 * actionPararEnvioGPS) rather than building intents themselves.
 */
public class SendGPSService extends ServicePadre {
    /**
     * Short fallback timeout in milliseconds (5 s). It is used when there is no fine-location
     * permission, location is switched off or the mode has no GPS, and also when a retry window
     * works out to zero or less.
     */
    public static final int locationTimeoutFast = 5 * 1000;

    private static final String TAG = "TAG_SGS";
    /**
     * Timeout in milliseconds used when the APPV2_LOC_SEG_TIMEOUT setting is missing or not a
     * number; a valid setting replaces it as seconds times 1000.
     */
    public static final int DEFAULT_LOCATION_TIMEOUT_6_MINUTES = 6 * 60 * 1000; //6 min.

    /**
     * Id passed to startForeground in onCreate, so the foreground notification shares this id.
     */
    public static final int NOTIFICATION_ID = 99;

    /**
     * Info types passed to setAlarmaServicioEnvioGpsInfo: type 2 is sent on every onStartCommand,
     * and type 1 only after a first position is taken and synced successfully in performSync.
     */
    public static final int TIPO_INFO_PRIMERA_POS_OBTENIDA = 1;
    public static final int TIPO_INFO_ONSTARTCOMMAND_SERVICE_SENDGPS = 2;

    /**
     * Event codes written in MODO_SEGUIMIENTO when no fix was taken, chosen by getTipoLectura from
     * the status.
     */
    public static final String EVENTO_NO_PERMISOS = "503";
    public static final String EVENTO_TIMEOUT = "504";

    /**
     * Event codes for the four GPS/network modes; getTipoLectura uses the same code for a mode
     * whatever the status is.
     */
    public static final String EVENTO_ENVIO_GPS_FALSE_Y_NETWORK_FALSE = "401";
    public static final String EVENTO_ENVIO_GPS_TRUE_Y_NETWORK_FALSE = "402";
    public static final String EVENTO_ENVIO_GPS_TRUE_Y_NETWORK_TRUE = "403";
    public static final String EVENTO_ENVIO_GPS_FALSE_Y_NETWORK_TRUE = "404";

    /**
     * Event codes used only in MODO_GPSSCO_TIPO_SEG, one for each status.
     */
    public static final String TIPO_GPSSCO_POS_AUTO = "S00";
    public static final String TIPO_GPSSCO_TIMEOUT = "S94";
    public static final String TIPO_GPSSCO_NO_PERMISOS = "S93";


    /**
     * Event code written for MODO_LOGIN_MANUAL with any of the three statuses.
     */
    public static final String EVENTO_LOGIN_MANUAL = "RLM";

    /**
     * Event codes written for the two call modes; in those modes sendRequest also reads the phone
     * number and the call start and end dates from the JSON extras.
     */
    public static final String EVENTO_LLAMADA_RECIBIDA = "A0B";
    public static final String EVENTO_LLAMADA_REALIZADA = "A0A";

    /**
     * Mode values carried in the "modo" intent extra; onStartCommand falls back to
     * MODO_SEGUIMIENTO when the extra is absent.
     */
    public static final int MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO = 1;
    public static final int MODO_SEGUIMIENTO = 3;
    public static final int MODO_ENVIAR_POS_FINAL = 2;

    public static final int MODO_GPS_FALSE_Y_NETWORK_FALSE = 4;
    public static final int MODO_GPS_TRUE_Y_NETWORK_FALSE = 5;

    public static final int MODO_GPS_TRUE_Y_NETWORK_TRUE = 11;
    public static final int MODO_GPS_FALSE_Y_NETWORK_TRUE = 12;

    /**
     * Default event codes for the start, end and manual-now readings, returned when the matching
     * DFDVAR setting is null or empty.
     */
    public static final String EVENTO_ENVIO_POS_INI = "200";
    public static final String EVENTO_ENVIO_POS_FIN = "201";
    /**
     * Default event code, which getTipoLectura returns for any mode or status it does not map.
     */
    public static final String EVENTO_ENVIO_POS_AUTO = "100";
    public static final String EVENTO_ENVIO_POS_MANUAL_AHORA = "101";
    public static final int MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO = 6;

    public static final int MODO_LLAMADA_RECIBIDA = 7;

    public static final int MODO_LLAMADA_REALIZADA = 8;

    public static final int MODO_REINTENTO_SEGUIMIENTO = 10;

    public static final int MODO_LOGIN_MANUAL = 9;

    public static final int MODO_GPSSCO_TIPO_SEG = 13;

    /**
     * Intent extra keys; the "modo" key is also stored as a preference value so
     * getModoMyServiceRunning can check that the stored extra really is the mode.
     */
    public static final String ETIQUETA_EXTRA_MODO = "modo";
    public static final String ETIQUETA_EXTRAS = "extras";
    public static final String ETIQUETA_EXTRA_TIPO_INFO = "tipo_info";

    private static int count;

    /**
     * Location manager for the current start. initGPS replaces it each time, and it stays null
     * until the first initGPS, which is why parar and iniciar check for null.
     */
    FCCLocationManagerService lManager;
    Handler handler;

    /**
     * Raw JSON extras from the starting intent. It is only overwritten when an intent carries the
     * extra, so a later intent without it leaves the earlier value in place.
     */
    String extras = null;

    /**
     * Set at every onStartCommand; sendRequest uses it as the base for the next alarm dates when
     * there are no follow-up parameters.
     */
    Calendar fechaInicioServicio = null;
    private DatabaseLocation databaseLocation;

    /**
     * Outcome passed to sendRequest: a fix was taken, the timeout fired, or the fine-location
     * permission is missing.
     */
    static final int STATUS_GPS_GET = 1;
    static final int STATUS_TIMEOUT = 2;
    static final int STATUS_NO_PERMISOS_LOCATION = 3;

    /**
     * Last fix accepted during this start (accuracy under 100 m) together with the time it
     * arrived. onStartCommand clears it, and in MODO_SEGUIMIENTO it is the position sent when the
     * timeout fires.
     */
    FCCLocationTime ultimaPos = null;

    /**
     * Follow-up parameters parsed in initGPS from the extras or from stored alarm extras. When
     * present, their send date sets the tracking timeout and the base for the next alarm dates.
     */
    ParamSendGpsServiceModoSeguimiento paramSendGpsServiceModoSeguimiento = null;

    private int modo;



    /**
     * Set by getLocationTimeout when the computed timeout is zero or less. It makes the listener
     * stop and send at the first accepted fix even in MODO_SEGUIMIENTO, where fixes would
     * otherwise keep arriving until the timeout.
     */
    boolean cogerSoloUnaPosSeguimiento = false;

    /**
     * Upper limit in milliseconds (10 min) for each acquire in startService, so the CPU lock ends
     * on its own if the service never reaches pararServicio or onDestroy.
     */
    public static final long LOCK_TIMEOUT = 10 * 60 * 1000L;
    private static final String LOCK_NAME_STATIC = "vision:gps_service";
    /**
     * Partial wake lock shared by the static starter and the running service. It is created lazily
     * by getLock and set back to null after release, so the next start builds a new one.
     */
    private static volatile PowerManager.WakeLock lockStatic;

    /**
     * Synchronized so that concurrent starters create only one lock object. It is
     * reference-counted, so each acquire adds one hold that is ended by one release or by its own
     * timeout.
     */
    private static synchronized PowerManager.WakeLock getLock(Context ctx) {
        if (lockStatic == null) {
            PowerManager mgr = (PowerManager) ctx.getApplicationContext().getSystemService(POWER_SERVICE);
            lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_STATIC);
            lockStatic.setReferenceCounted(true);
        }
        return lockStatic;
    }

    private AppContext appContext;
    MySharedPreferences mySharedPreferences;
    /**
     * Background and main-thread executors used to split database and location work between
     * threads.
     */
    private ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();

    /**
     * Receives fixes and timeouts from FCCLocationManagerService, which initGPS starts with this
     * listener.
     */
    FCCLocationManager.FCCLocationListener locationListener = new FCCLocationManager.FCCLocationListener() {

        @Override
        public void onLocationChanged(FCCLatLng location, Location locationOriginal) {
            // Fixes whose accuracy radius is 100 m or more are ignored completely. For example, a
            // 150 m fix neither updates ultimaPos nor stops the search, so the service keeps
            // waiting until the timeout.
            if (locationOriginal.getAccuracy() < 100) {
                if (location != null) {
                    // Keeps the fix in memory and also saves it in preferences under
                    // "ultima_localizacion_sendgps", which getLastLocation reads as its last
                    // fallback.
                    ultimaPos = new FCCLocationTime(locationOriginal, new GregorianCalendar());
                    new FCCLocation(locationOriginal).guardarEnPreferencias(mySharedPreferences, "ultima_localizacion_sendgps");
                }

                LogKt.logDebug(TAG, "onLocationChanged");
                LogKt.logDebug(TAG, location.toString());
                // En modo seguimiento se siguen recibiendo posiciones hasta el timeout
                if (modo != MODO_SEGUIMIENTO || cogerSoloUnaPosSeguimiento) {
                    // Observers are stopped before saving so that a later fix cannot start a
                    // second sendRequest. In MODO_SEGUIMIENTO without the single-fix flag this
                    // branch is skipped, and fixes keep refreshing ultimaPos until the timeout.
                    detenerObservadoresGPS();
                    GregorianCalendar fecha = new GregorianCalendar();
                    // The stored date is the fix's own timestamp rather than the device clock;
                    // sendRequest compares the two to warn about a wrong phone time.
                    fecha.setTimeInMillis(locationOriginal.getTime());
                    sendRequest(new LocationExtended(locationOriginal,LocationExtended.ORIGEN_LOCATION_NOW), STATUS_GPS_GET, fecha);
                }
            }
        }

        @Override
        public void onTimeoutWithoutLocation() {
            onTimeoutLocationListener();
        }

        @Override
        public void onTimeoutWithLocation(FCCLatLng location, Location l) {
            onTimeoutLocationListener();
        }

    };

    /**
     * Runs when the manager's timeout fires, whether or not it had a location. There are three
     * outcomes: retry mode schedules the next alarm and stops without storing anything; tracking
     * mode with an accepted fix sends that fix as a normal reading; every other case stores the
     * last known location with a timeout or no-permission status.
     */
    public void onTimeoutLocationListener() {
        LogKt.logDebug(TAG, "onTimeout: " + getModoString());
        boolean yaParado = false;
        try {
            // The last location is read before the observers are stopped, while the manager is
            // still active.
            LocationExtended locationExtended = getLastLocation();
            detenerObservadoresGPS();
            // Marks that the observers are already stopped, so the catch block does not stop them
            // a second time.
            yaParado = true;
            // A retry that also times out stores no row. It resumes the normal tracking schedule
            // from where it was, then stops the service.
            if (modo == MODO_REINTENTO_SEGUIMIENTO) {
                LogKt.logDebug(TAG, "onTimeout MODO_REINTENTO_SEGUIMIENTO, locationTimeout, programa siguiente continuando");
                ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, MODO_SEGUIMIENTO,false);
                pararServicio();
            } else {
                // A timeout in tracking mode is how a tracking run normally ends. The last
                // accepted fix is sent as STATUS_GPS_GET with the time it was received, not the
                // time the timeout fired.
                if (modo == MODO_SEGUIMIENTO && ultimaPos != null) {
                    String fechaUltimaPosStr = ultimaPos.fecha != null ? Utils.dateLongToDatetimeString(ultimaPos.fecha.getTimeInMillis()) : "";
                    LogKt.logDebug(TAG, "onTimeout MODO_SEGUIMIENTO y tengo ultimaPos, la envio, fecha pos " + fechaUltimaPosStr);
                    LocationExtended location = new LocationExtended(ultimaPos.getLocation(), LocationExtended.ORIGEN_LOCATION_NOW);
                    sendRequest(location, STATUS_GPS_GET, ultimaPos.fecha);
                } else {
                    // locationExtended may be null here when there is neither a provider location
                    // nor a saved one. In that case sendRequest stores nothing but still schedules
                    // and stops.
                    if (isPermisosLocation()) {
                        sendRequest(locationExtended, STATUS_TIMEOUT, null);
                    } else {
                        sendRequest(locationExtended, STATUS_NO_PERMISOS_LOCATION, null);
                    }
                }

            }
        } catch (Exception e) {
            if (!yaParado) {
                detenerObservadoresGPS();
            }
            // Any failure is treated as a timeout with no position, so the service still schedules
            // its next alarm and stops rather than staying alive.
            sendRequest(null, STATUS_TIMEOUT, null);

            LogKt.logDebug(TAG, "onTimeout exception");
            e.printStackTrace();
        }
    }

    /**
     * Pairs a location with a code for where it came from: a live fix, the provider's last
     * location, or the copy in preferences. sendRequest writes that code as origen.
     */
    public static class LocationExtended{
        public static final int ORIGEN_LOCATION_NOW = 1;
        public static final int ORIGEN_GET_LAST_LOCATION = 2;
        public static final int ORIGEN_LAST_LOCATION_PREFERENCES = 3;

        public Location location= null;
        public int origen;

        public LocationExtended(Location location,int origen){
            this.location = location;
            this.origen = origen;
        }

    }

    /**
     * Tries the provider's last location first, and swallows any exception it throws. It then
     * falls back to the copy saved in preferences by the listener, and returns null when neither
     * has a location.
     */
    public LocationExtended getLastLocation(){
        LocationExtended locationExtended = null;
        Location location = null;
        try {
            location = lManager.getLastLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (location != null) {
            locationExtended = new LocationExtended(location, LocationExtended.ORIGEN_GET_LAST_LOCATION);
        }else {
            FCCLocation fCCLocation = new FCCLocation(mySharedPreferences, "ultima_localizacion_sendgps");
            location = fCCLocation.getLocation();
            if (location != null) {
                locationExtended = new LocationExtended(location, LocationExtended.ORIGEN_LAST_LOCATION_PREFERENCES);
            }
        }
        return locationExtended;
    }




    @Override
    public void onCreate() {
        super.onCreateBegin();
        this.appContext = MyApp.getAppContext();
        // Database helper bound to the area of the current app context; sendRequest inserts gpsdat
        // rows through it.
        databaseLocation = new DatabaseLocation(this, this.appContext.area());


        FCCLocation fCCLocation = new FCCLocation(mySharedPreferences, "ultima_localizacion_sendgps");
        fCCLocation.getLocation();

        LogKt.logInfo(TAG, "Service oncreate");
        // A service started with startForegroundService must call startForeground soon after it
        // starts. NotificationChannel needs API 26, so both the call and getNotification are
        // limited to Oreo and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, getNotification());
        }
    }

    /**
     * Registers a silent channel with no vibration and builds the notification shown while the
     * service runs. Creating a channel that already exists with the same id does not create a
     * duplicate.
     */
    private Notification getNotification() {
        String channelId = "channel_01";
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        NotificationChannel mChannel = new NotificationChannel(channelId, "My Channel", NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.enableVibration(false);
        mChannel.setSound(null, null);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }

        Notification.Builder notification = new Notification.Builder(getApplicationContext(), channelId)
                .setContentTitle(getString(R.string.android_app_location_notification_title))
                .setContentText(getString(R.string.android_app_location_notification_content))
                .setSmallIcon(R.mipmap.ic_gps_notification);
        return notification.build();
    }


    /**
     * Resets the state for this run, then initialises the database off the main thread and, back
     * on the main thread, shows the status notification, reads the mode and extras and starts the
     * location search. START_REDELIVER_INTENT makes the system restart the service with the same
     * intent if it is killed before stopping itself.
     */
    @Override
    public int onStartCommand(final Intent intentCreador, int flags, int startId) {
        LogKt.logDebug(TAG, "Service onStartCommand");
        if (intentCreador != null)
            ContextUtilsKt.log(intentCreador);
        // Clearing ultimaPos keeps a fix from a previous start from being sent by this one.
        ultimaPos = null;
        handler = new Handler();
        fechaInicioServicio = Calendar.getInstance();

        final SendGPSService service = this;

        // Database initialisation runs in the background. Everything that touches the notification
        // and the location manager is posted back to the main thread afterwards, so initGPS only
        // runs once the database for the stored area label is ready.
        Runnable runnable = () -> {
            try {
                String prefijoEtiquetaGps = AppPreferenceManager.getPreAppConfiguracionCampo(service, "etiqueta_envio_gps", "");
                // Failures here are only printed, so the location search still starts even if the
                // database could not be initialised.
                MyApp.getInstance().initBaseDatos(prefijoEtiquetaGps);
            } catch (Exception e) {
                e.printStackTrace();
            }

            runOnUiThread(() -> {
                SendGpsNotificacion sendGpsNotificacion = new SendGpsNotificacion(service);
                sendGpsNotificacion.show();

                Integer modo = intentCreador.getIntExtra(ETIQUETA_EXTRA_MODO,MODO_SEGUIMIENTO);
                if (intentCreador.hasExtra(ETIQUETA_EXTRAS)) {
                    extras = intentCreador.getStringExtra(ETIQUETA_EXTRAS);
                }

                initGPS(modo);

                // Records info type 2 for each start command through the alarm manager helper.
                ManagerAlarmEnvioGps.setAlarmaServicioEnvioGpsInfo(service, TIPO_INFO_ONSTARTCOMMAND_SERVICE_SENDGPS);

                LogKt.logDebug(TAG, "Service onStartCommand initGPS " + modo);

            });
        };
        threadExecutorsHandler.runOnBackground(runnable);

        // Asks the system to redeliver this intent if the process dies before stopSelf.
        return START_REDELIVER_INTENT;
    }


    /**
     * Releases the wake lock if it is still held and stops the observers. It then keeps the status
     * notification visible while a next send alarm exists and cancels it otherwise.
     */
    @Override
    public void onDestroy() {
        LogKt.logInfo(TAG, "Service -------------------------------- onDestroy " + modo);
        if (lockStatic != null && lockStatic.isHeld()) {
            lockStatic.release();
            lockStatic = null;
        }
        detenerObservadoresGPS();
        if (!ManagerAlarmEnvioGps.existeAlarmaEnvioGPS(this)) {
            LogKt.logInfo(TAG, "onDestroy: canceling Gps notification");
            SendGpsNotificacion sendGpsNotificacion = new SendGpsNotificacion(this);
            sendGpsNotificacion.cancel();
        } else {
            LogKt.logInfo(TAG, "onDestroy: showing Gps notification");
            SendGpsNotificacion sendGpsNotificacion = new SendGpsNotificacion(this);
            sendGpsNotificacion.show();
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void runOnUiThread(Runnable runnable) {
        this.threadExecutorsHandler.runOnMainThread(runnable);
    }

    /**
     * The order matters: modo must be set before the parameters are parsed, and both must be set
     * before getLocationTimeout, which reads them. Old observers are stopped before the manager is
     * replaced, so a redelivered start does not leave a second listener running.
     */
    public void initGPS(Integer modo) {
        this.modo = modo;
        paramSendGpsServiceModoSeguimiento = getParamSendGpsServiceModoSeguimiento();

        detenerObservadoresGPS();
        lManager = new FCCLocationManagerService(this);
        int timeout = getLocationTimeout();

        // Starting with a first position also begins the continuous-tracking alarm.
        if(modo == MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO){
            ManagerAlarmSegimientoContinuo.beginAlmarma(this,true);
        }

        LogKt.logDebug(TAG, "startLocation, locationTimeout:" + timeout);
        // Starts a high-precision search that ends either at an accepted fix or by calling one of
        // the listener's timeout callbacks after the computed timeout.
        lManager.startLocation(FCCLocationManagerService.CONFIG_PRECISION_ALTA, locationListener, timeout);
    }



    /**
     * Parses the follow-up parameters from the intent extras first, then from the extras stored
     * for the send alarm. Parse errors are printed and skipped, and the result is null when both
     * sources are missing or unreadable.
     */
    public ParamSendGpsServiceModoSeguimiento getParamSendGpsServiceModoSeguimiento() {
        ParamSendGpsServiceModoSeguimiento paramSendGpsServiceModoSeguimiento = null;
        if (extras != null) {
            try {
                paramSendGpsServiceModoSeguimiento = Utils.getGsonBugCorregido().fromJson(extras, ParamSendGpsServiceModoSeguimiento.class);
                if (paramSendGpsServiceModoSeguimiento != null)
                    LogKt.logDebug(TAG, "ParamSendGpsServiceModoSeguimiento extras :" + paramSendGpsServiceModoSeguimiento);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (paramSendGpsServiceModoSeguimiento == null) {
            try {
                String stringExtrasEnvioGPS = ManagerAlarmEnvioGps.getExtrasEnvioGPS(this);
                if (stringExtrasEnvioGPS != null) {
                    paramSendGpsServiceModoSeguimiento = Utils.getGsonBugCorregido().fromJson(stringExtrasEnvioGPS, ParamSendGpsServiceModoSeguimiento.class);
                }
                if (paramSendGpsServiceModoSeguimiento != null)
                    LogKt.logDebug(TAG, "ParamSendGpsServiceModoSeguimiento extrasPreferences :" + paramSendGpsServiceModoSeguimiento);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (paramSendGpsServiceModoSeguimiento == null)
            LogKt.logDebug(TAG, "ParamSendGpsServiceModoSeguimiento : null");
        return paramSendGpsServiceModoSeguimiento;
    }



    /**
     * Builds the search timeout in milliseconds. The base is the DFDVAR setting in seconds (for
     * example "120" gives 120000). Tracking replaces it with the time left until the planned send
     * date, or with the lead time in seconds; retry mode uses the retry seconds. Without
     * permission, with location off or in a no-GPS mode, the fast 5000 ms applies instead, or the
     * alarm interval minus 3 s when the interval is shorter: an interval of 4 s gives 1000 ms. Any
     * result of zero or less becomes 10000 ms and turns on the single-fix flag.
     */
    public int getLocationTimeout(){
        int locationTimeout = DEFAULT_LOCATION_TIMEOUT_6_MINUTES;
        try {
            String locationTimeoutStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_SEG_TIMEOUT, this);
            if (locationTimeoutStr != null) {
                // A value that is not a number throws, the catch skips it, and the 6-minute
                // default stays.
                locationTimeout = Integer.parseInt(locationTimeoutStr) * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(modo == MODO_SEGUIMIENTO){
            if (paramSendGpsServiceModoSeguimiento!= null) {
                // The time left until the planned send date; a date already in the past gives a
                // negative value, which the final check turns into 10 s.
                locationTimeout =  paramSendGpsServiceModoSeguimiento.getMillisecondToFechaEnviarPosicion();
                LogKt.logDebug(TAG, "MODO_SEGUIMIENTO, locationTimeout hasta fecha enviar :" + locationTimeout);
            } else {
                int secondsAntelacionAlarmSendGpsAuto = ManagerAlarmEnvioGps.getSecondAntelacionAlarmSendGpsAuto(this);
                locationTimeout =  secondsAntelacionAlarmSendGpsAuto * 1000;
                LogKt.logDebug(TAG, "MODO_SEGUIMIENTO, locationTimeout tiempo antelacion :" + locationTimeout);
            }
            LogKt.logDebug(TAG, "MODO_SEGUIMIENTO, locationTimeout:" + locationTimeout);

        }


        if(modo == MODO_REINTENTO_SEGUIMIENTO){
            Calendar fechaSiguienteEnvioGPS = ManagerAlarmEnvioGps.getFechaEnvioGPS(this);
            int secondsReintento = ManagerAlarmEnvioGps.getSecondReintentoAlarmSendGpsAuto(this,fechaSiguienteEnvioGPS);
            locationTimeout = secondsReintento * 1000;
            LogKt.logDebug(TAG, "MODO_REINTENTO_SEGUIMIENTO, " +
                    "milisegundos reintento:" + locationTimeout +
                    " ,fechaEnvioGPS" + Utils.dateLongToDatetimeString(fechaSiguienteEnvioGPS.getTimeInMillis()));
            // For example, if the next send date has already passed and the retry seconds come out
            // as 0 or less, the search still gets 5000 ms.
            if (locationTimeout <= 0)
                locationTimeout = locationTimeoutFast;
            LogKt.logDebug(TAG, "MODO_REINTENTO_SEGUIMIENTO, locationTimeout:" + locationTimeout);

        }

        if(modo == MODO_ENVIAR_POS_FINAL){
            LogKt.logDebug(TAG, "MODO_ENVIAR_POS_FINAL, milisegundos reintento:" + locationTimeout);
        }

        //Si no tengo permisos o la localizacion no esta encendida o esta en modo sin gps se usa el timeout rapido
        int locationTimeoutFinal = locationTimeoutFast;
        // When no fix can be expected, the computed timeout is dropped and a short wait is used.
        // Interval example: 2 s gives 2000 - 3000 = -1000, which the next check turns into 10 s.
        if (!isPermisosLocation() || (modo == MODO_GPS_FALSE_Y_NETWORK_FALSE || modo == MODO_GPS_FALSE_Y_NETWORK_TRUE) || !isLocationEnabled(this)) {
            //Si el intervalo es menor que el timeout rapido, pondre el intervalo -3 segundos
            Long intervalo = ManagerAlarmEnvioGps.getIntervaloSecondAlarmSendGps(this) * 1000L;
            // The int constant is widened and compared with the Long interval; with the default
            // interval not shorter than 5 s, the final value stays at 5000.
            if (locationTimeoutFast > intervalo)
                locationTimeoutFinal = Long.valueOf(intervalo).intValue() - (3 * 1000);
        } else {
            locationTimeoutFinal = locationTimeout;
        }


        //Si estoy en modo seguimiento y entre el tiempo de antelación y la siguiente vuelta de alarma con el timeout ya estoy caducado
        if (locationTimeoutFinal <= 0) {//Si el intervalo del send gps es menos de la antelacion
            // With the flag on, the first accepted fix ends the search, so a tracking run that is
            // already late sends one position instead of waiting for a timeout.
            cogerSoloUnaPosSeguimiento = true;
            LogKt.logDebug(TAG, "startLocation, locationTimeOut antes " + locationTimeoutFinal);
            locationTimeoutFinal = 10 * 1000; //10 segundos
            LogKt.logDebug(TAG, "startLocation, locationTimeOut despues " + locationTimeoutFinal);
        }

        LogKt.logDebug(TAG, "TIMEOUT: " + locationTimeoutFinal);

        return locationTimeoutFinal;
    }

    /**
     * Only fine location counts, so a user who granted only coarse location is handled as having
     * no permission.
     */
    public boolean isPermisosLocation() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Reads the secure LOCATION_MODE setting; if the setting cannot be found, location is reported
     * as off.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF ? true : false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shows a dialog only when location is off; the positive button opens the system location
     * settings. The context must be able to host a dialog, such as an Activity.
     */
    public static void checkLocation(final Context context) {
        if (!isLocationEnabled(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.android_gps_desactivado);
            builder.setPositiveButton(R.string.android_habilitar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(myIntent);
                }
            });
            builder.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.show();
        }
    }

    /**
     * Shows a dialog only when notifications are blocked for the app; the positive button opens
     * the app's notification settings, passing the package name and uid as extras.
     */
    public static void checkNotification(final Context context) {
        if (!isNotificationEnabled(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.android_notificaciones_desactivadas);
            builder.setPositiveButton(R.string.android_habilitar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    final Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    context.startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.show();
        }
    }

    /**
     * Stopping the observers goes through parar, which does nothing while no manager exists yet.
     */
    public void detenerObservadoresGPS() {
        parar();
    }

    public void iniciar() {
        LogKt.logInfo(TAG, "iniciar");
        if (lManager != null) {
            lManager.onResume();
        }
    }

    public void parar() {
        LogKt.logInfo(TAG, "parar");
        if (lManager != null) {
            lManager.onStop();
        }
    }

    /**
     * Reports whether an instance of this service class is running, through the shared Utils
     * helper.
     */
    public static boolean isMyServiceRunning(Context context) {
        return Utils.isMyServiceRunning(SendGPSService.class, context);
    }

    public static boolean isMyServiceRunningModo(Context context, int modo) {
        Integer modoMyService = getModoMyServiceRunning(context);
        return modoMyService != null && modoMyService == modo;
    }

    /**
     * Takes the mode from the preferences written by startService, not from the live service. It
     * returns null when the service is not running, when the stored extra name is not "modo", or
     * when the stored value is -1.
     */
    public static Integer getModoMyServiceRunning(Context context) {
        Integer modo = null;
        if (isMyServiceRunning(context)) {
            String valorExtra = AppPreferenceManager.getValueStringGeneric(context, "service_nombreExtra1_send_gps", null);
            if (valorExtra != null && valorExtra.equalsIgnoreCase(SendGPSService.ETIQUETA_EXTRA_MODO)) {
                modo = AppPreferenceManager.getValueIntGeneric(context, "service_valorExtra1_send_gps", -1);
                if (modo == -1)
                    modo = null;
            }
        }
        return modo;
    }

    /**
     * Asks the system to stop the service; onDestroy then releases the lock and updates the
     * notification.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, SendGPSService.class);
        context.stopService(intent);
    }

    /**
     * The wake lock is taken before the start request so the device stays awake until the service
     * runs, and pending stop and info alarms are cancelled first. The mode always goes into
     * preferences, but extras are written only when non-null, so older stored extras stay when
     * none are passed.
     */
    public static void startService(Context context, Integer modo, String extras) {
        PowerManager.WakeLock lock = getLock(context.getApplicationContext());
        lock.acquire(LOCK_TIMEOUT);


        ManagerAlarmEnvioGps.cancelaTodasAlarmaStopServiceEnvioGPS(context);
        ManagerAlarmEnvioGps.cancelaTodasAlarmaInfoServiceEnvioGPS(context);

        Intent intent = new Intent(context, SendGPSService.class);
        intent.putExtra(ETIQUETA_EXTRA_MODO, modo);
        AppPreferenceManager.setValueStringGeneric(context, "service_nombreExtra1_send_gps", ETIQUETA_EXTRA_MODO);
        AppPreferenceManager.setValueIntGeneric(context, "service_valorExtra1_send_gps", modo);
        if (extras != null) {
            intent.putExtra(ETIQUETA_EXTRAS, extras);
            AppPreferenceManager.setValueStringGeneric(context, "service_extras_send_gps", extras);
        }

        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Ends a run. The final-position mode first disables sending and stops its alarms, and its
     * counters are reset after the stop alarm is set. The wake lock is released only if still
     * held, stopForeground runs on Oreo and later, and stopSelf comes last so onDestroy runs after
     * the cleanup.
     */
    public void pararServicio() {
        LogKt.logInfo(TAG, "pararServicio");

        if(modo == MODO_ENVIAR_POS_FINAL){
            // false is passed so this call does not also stop the service through the system,
            // since stopSelf follows below.
            actionPararEnvioGPS(this,false);
        }

        detenerObservadoresGPS();
        // Sets the stop alarm for the current mode through the alarm helper, after the observers
        // are stopped.
        ManagerAlarmEnvioGps.setAlarmaServicioEnvioGpsStop(this, modo);

        if(modo == MODO_ENVIAR_POS_FINAL){
            AppPreferenceManager.setValueLongGeneric(this, "secuencia_sendgps",0L);
            AppPreferenceManager.setValueLongGeneric(this, "contador_timeout_sendgps",0L);
        }

        if (lockStatic != null) {
            LogKt.logInfo(TAG, "pararServicio: Releasing lock");
            // El lock puede haber caducado por su timeout
            if (lockStatic.isHeld()) {
                lockStatic.release();
            }
            // Dropping the reference means the next startService creates a new lock instead of
            // reusing this one.
            lockStatic = null;
        }

        if(ContextUtilsKt.isOreo()){
            LogKt.logInfo(TAG, "pararServicio: (Oreo) Stopping foreground");
            stopForeground(true);
        }

        LogKt.logInfo(TAG, "pararServicio: Stopping service");
        stopSelf();
    }


    /**
     * Looks up the route code stored under the area-prefixed key and checks its GPSVCA entry. The
     * answer is true only when val_vca is "1", in any letter case; a missing entry or an empty
     * value gives false.
     */
    private boolean guardarEnGpssco(){
        boolean guardarEnGpssco = false;
        String etiquetaCargaDatosEnvioGps = AppPreferenceManager.getPreAppConfiguracionCampo(this, "etiqueta_envio_gps", "");
        String codigoRecorrido = AppPreferenceManager.getPreAppConfiguracionCampo(this, etiquetaCargaDatosEnvioGps + "__recorrido_envio_gps", "");
        GpsvcaT.Gpsvca gpsvca = Database.getGPSVCAVarSegContinuoByCalca(codigoRecorrido, this);
        if (gpsvca != null && !TextUtils.isEmpty(gpsvca.val_vca) && gpsvca.val_vca.equalsIgnoreCase("1")) {
            guardarEnGpssco = true;
        }
        return guardarEnGpssco;
    }

    /**
     * Every mode except MODO_GPSSCO_TIPO_SEG writes to gpsdat.
     */
    private boolean guardarEnGpsdat(){
        return modo != MODO_GPSSCO_TIPO_SEG;//si es MODO_GPSSCO_TIPO_SEG no guardo
    }

    private boolean sincronizarGpssco(){
        return guardarEnGpssco();//SOLO SINCRONIZO SI VA GPSSCO
    }


    /**
     * Has two parts. The storing work, run in the background, only runs when a location exists;
     * otherwise the service stops at once. The alarm scheduling by mode runs right away on the
     * calling thread, before the background work has finished, so the next alarm is set even when
     * storing fails.
     */
    private void sendRequest(LocationExtended locationExtended, final int status, final GregorianCalendar fechaGps) {
        // A null location goes to the remote log and nothing is stored; the next alarm is still
        // scheduled and the service stops. This is the case when a timeout finds neither a
        // provider location nor a saved one.
        if(locationExtended == null){
            LogKt.remoteLog(TAG, "Trying to save null position", Collections.emptyList());
        }

        final SendGPSService service = this;
        Runnable runnable = () -> {

            try {

                // The timeout counter and its notification are updated before anything is stored,
                // so a failure further on still counts.
                notificaTimeOutSiCorresponde(service, status);

                final String etiquetaCargaDatosEnvioGps = AppPreferenceManager.getPreAppConfiguracionCampo(service, "etiqueta_envio_gps", "");
                AppPreferenceManager.getPreAppConfiguracionCampo(service, "server_envio_gps", "");
                final String usuarioActual = AppPreferenceManager.getPreAppConfiguracionCampo(service, "usuario_envio_gps", "");

                // Initialises the database for the stored area label, not the current one, so the
                // rows go to the area that tracking was started for.
                MyApp.getInstance().initBaseDatos(etiquetaCargaDatosEnvioGps);


                String direccion = null;
                if (locationExtended != null) {
                    // The location is resolved to an address text, which is stored with the row.
                    FCCAddressResolver directionUtils = new FCCAddressResolver(service);
                    direccion = directionUtils.getDireccion(new FCCLatLng(locationExtended.location.getLatitude(), locationExtended.location.getLongitude()));
                }


                String codigoRecorrido = AppPreferenceManager.getPreAppConfiguracionCampo(service, etiquetaCargaDatosEnvioGps + "__recorrido_envio_gps", "");
                String codigoCuartel = AppPreferenceManager.getPreAppConfiguracionCampo(service, etiquetaCargaDatosEnvioGps + "__cuartel_envio_gps", "");
                final String tipoLectura = getTipoLectura(status);

                Double motivoEnvio = getMotivoEnvio(status);

                Integer tipoPos = null;
                if (locationExtended != null) {
                    tipoPos = 8;
                }

                // Starting a new run with a first position resets the stored sequence and the
                // timeout counter.
                if (modo == MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO) {
                    LogKt.logInfo(TAG, "sendRequest: MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO");
                    AppPreferenceManager.setValueLongGeneric(service, "secuencia_sendgps",0L);
                    AppPreferenceManager.setValueLongGeneric(service, "contador_timeout_sendgps",0L);
                }


                Integer origen = null;
                if (locationExtended != null) {
                    origen = locationExtended.origen;
                }


                // The device time is used when there is no fix date, as on a timeout. Otherwise
                // the fix date is used, and a gap over 3600 s also shows a toast: device 12:00 and
                // fix 10:30 give a 5400 s gap, so the toast appears and the row still gets 10:30.
                GregorianCalendar fecha = new GregorianCalendar();
                if (fechaGps != null) {
                    long diferencia = Math.abs(fecha.getTimeInMillis() - fechaGps.getTimeInMillis()) / 1000;
                    if (diferencia > 60 * 60) {
                        fecha = fechaGps;
                        String mensaje = "La hora de su teléfono es incorrecta, por favor ajustala";
                        runOnUiThread(() -> {
                            Toast.makeText(service, mensaje, Toast.LENGTH_LONG).show();
                        });
                    } else {
                        fecha = fechaGps;
                    }

                }

                // Automatic time is checked separately, so the toast can show even when the clocks
                // agree.
                if (!Utils.isTimeAutomatic(service)) {
                    runOnUiThread(() -> {
                        String mensaje = "Configura la hora como automática, por favor";
                        Toast.makeText(service, mensaje, Toast.LENGTH_LONG).show();
                    });
                }

                String numTelefono = null;
                Date fechaInicio = null;
                Date fechaFin = null;
                // Only the two call modes read call details from the extras; a parse error leaves
                // them null and the row is still stored.
                if (modo == MODO_LLAMADA_RECIBIDA || modo == MODO_LLAMADA_REALIZADA) {
                    LogKt.logInfo(TAG, "sendRequest: MODO_LLAMADA_RECIBIDA / MODO_LLAMADA_REALIZADA");
                    if (extras != null) {
                        try {
                            ParamSendGpsServiceLlamada paramSendGpsServiceLlamada = Utils.getGsonBugCorregido().fromJson(extras, ParamSendGpsServiceLlamada.class);
                            if (paramSendGpsServiceLlamada != null) {
                                numTelefono = paramSendGpsServiceLlamada.getNumTelefono();
                                fechaInicio = paramSendGpsServiceLlamada.getFechaInicio();
                                fechaFin = paramSendGpsServiceLlamada.getFechaFin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                Location location = null;
                if (locationExtended != null) {
                    location = locationExtended.location;
                }

                String tipoLecturaFinal = tipoLectura;
                // The precision check can replace the event code with a fixed reject code. The row
                // is still written, with that code instead of the normal one.
                boolean correcPrecis = comprobarMaxPrecision(location, service, tipoLectura);
                if (!correcPrecis) {
                    tipoLecturaFinal = "505";
                }

                String dfdvarTelefono = AppPreferenceManager.getPreAppConfiguracionCampo(service, etiquetaCargaDatosEnvioGps + "__telefono_gps", "");


                boolean guardadoEnGpsdat = false;
                if (guardarEnGpsdat()) {
                    LogKt.logInfo(TAG, "sendRequest: Saving into gpsdat");
                    // The insert gets the values gathered above; tipoPos and origen are non-null
                    // here because this code only runs when there is a location.
                    guardadoEnGpsdat = databaseLocation.insert(
                            service,
                            appContext.area(),
                            location,
                            codigoRecorrido,
                            codigoCuartel,
                            fecha,
                            direccion,
                            tipoLecturaFinal,
                            tipoPos,
                            origen,
                            motivoEnvio,
                            numTelefono,
                            fechaInicio,
                            fechaFin,
                            usuarioActual,
                            dfdvarTelefono);
                }

                boolean guardadoEnGpssco = false;
                // Rows go to gpssco only when the route's configuration enables it, and this can
                // happen alongside the gpsdat insert.
                if (guardarEnGpssco()) {
                    LogKt.logInfo(TAG, "sendRequest: Saving into gpssco");
                    guardadoEnGpssco = Controller.insertarGPSSCO(
                            service,
                            appContext.area(),
                            location,
                            codigoRecorrido,
                            codigoCuartel,
                            fecha,
                            direccion,
                            tipoLecturaFinal,
                            tipoPos,
                            origen,
                            motivoEnvio,
                            numTelefono,
                            fechaInicio,
                            fechaFin,
                            usuarioActual,
                            modo);
                }

                new PantallaParticularLocalizacion();
                // Sync is attempted only when at least one insert succeeded and
                // RenuevaTokenService is running. Sync errors are printed and do not stop the
                // service from ending.
                if (guardadoEnGpsdat || guardadoEnGpssco) {
                    try {
                        if (UtilsServices.isServiceRunning(RenuevaTokenService.class, service)) {
                            LocationInvoke.Companion.webServiceSync(service, appContext.area(), modo, status, guardadoEnGpsdat,guardadoEnGpssco);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogKt.logInfo(TAG, "sendRequest: Stop service");
                // The service stops both on success and on any exception in this work.
                pararServicio();
            }catch (Exception e){
                e.printStackTrace();
                LogKt.logInfo(TAG, "sendRequest: Stop service");
                pararServicio();
            }
        };
        // Without a location nothing is stored and the service stops right away; the scheduling
        // below still runs.
        if (locationExtended != null) {
            threadExecutorsHandler.runOnBackground(runnable);
        } else {
            pararServicio();
        }

        // Works out two dates from the planned send date, or from the start of this service when
        // there is none. With base 10:00:00, interval 300 s and lead 30 s, the next reading is at
        // 10:04:30 and the next send at 10:05:00. Either date already past is moved to now. A
        // timeout with retry time left schedules a retry at the reading date; otherwise normal
        // tracking is scheduled.
        if (modo == MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO || modo == MODO_SEGUIMIENTO) {
            LogKt.logInfo(TAG, "sendRequest: MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO // MODO_SEGUIMIENTO");
            Calendar hoy = new GregorianCalendar();
            Calendar fechaSiguienteLeerPosicion = new GregorianCalendar();
            if (paramSendGpsServiceModoSeguimiento != null) {
                fechaSiguienteLeerPosicion.setTimeInMillis(paramSendGpsServiceModoSeguimiento.getFechaEnviarPosicion().getTimeInMillis());// RESTAR ANTELACION
            } else {
                fechaSiguienteLeerPosicion.setTimeInMillis(fechaInicioServicio.getTimeInMillis());
            }
            int intervaloSecondAlarmSendGps = Long.valueOf(ManagerAlarmEnvioGps.getIntervaloSecondAlarmSendGps(this)).intValue();
            int secondAntelacionAlarmSendGpsAuto = ManagerAlarmEnvioGps.getSecondAntelacionAlarmSendGpsAuto(this);
            fechaSiguienteLeerPosicion.add(Calendar.SECOND, intervaloSecondAlarmSendGps - secondAntelacionAlarmSendGpsAuto);
            if (fechaSiguienteLeerPosicion.getTimeInMillis() < hoy.getTimeInMillis()) {
                fechaSiguienteLeerPosicion.setTimeInMillis(hoy.getTimeInMillis());
            }


            Calendar fechaSiguienteEnvio = new GregorianCalendar();
            if (paramSendGpsServiceModoSeguimiento != null) {
                fechaSiguienteEnvio.setTimeInMillis(paramSendGpsServiceModoSeguimiento.getFechaEnviarPosicion().getTimeInMillis());// NO RESTAR ANTELACION
            } else {
                fechaSiguienteEnvio.setTimeInMillis(fechaInicioServicio.getTimeInMillis());
            }
            fechaSiguienteEnvio.add(Calendar.SECOND, intervaloSecondAlarmSendGps);
            if (fechaSiguienteEnvio.getTimeInMillis() < hoy.getTimeInMillis()) {
                fechaSiguienteEnvio.setTimeInMillis(hoy.getTimeInMillis());
            }

            // The next send date goes into the alarm extras as JSON, and the next run parses it
            // back in getParamSendGpsServiceModoSeguimiento.
            ParamSendGpsServiceModoSeguimiento paramSiguienteEnvio = new ParamSendGpsServiceModoSeguimiento(fechaSiguienteEnvio);
            String modoGps = getModoString();
            int secondsReintento = ManagerAlarmEnvioGps.getSecondReintentoAlarmSendGpsAuto(this, fechaSiguienteLeerPosicion);
            LogKt.logDebug(TAG, modoGps + ", status:" + status + " ,secondsReintento:" + secondsReintento);
            if (status == STATUS_TIMEOUT && secondsReintento > 0) {
                //Programar alarma reintento modo seuimiento
                LogKt.logDebug(TAG, "Alarma programada ," + modoGps + " STATUS_TIMEOUT," +
                        " intervaloSecondAlarmSendGps:" + intervaloSecondAlarmSendGps + " ,secondAntelacionAlarmSendGpsAuto" + secondAntelacionAlarmSendGpsAuto + " ,secondsReintento=" + secondsReintento +
                        ", Sig alarma:" + Utils.dateLongToDatetimeString(fechaSiguienteLeerPosicion.getTimeInMillis()) +
                        ", Fecha enviar pos:" + Utils.dateLongToDatetimeString(fechaSiguienteEnvio.getTimeInMillis()));
                ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPS(this, MODO_REINTENTO_SEGUIMIENTO, Utils.getGsonBugCorregido().toJson(paramSiguienteEnvio), fechaSiguienteLeerPosicion,true);
            } else {
                //Programar alarma seuimiento
                LogKt.logDebug(TAG, "Alarma programada ," + modoGps + ", intervaloSecondAlarmSendGps:" + intervaloSecondAlarmSendGps + " ,secondAntelacionAlarmSendGpsAuto" + secondAntelacionAlarmSendGpsAuto +
                        ", Sig alarma:" + Utils.dateLongToDatetimeString(fechaSiguienteLeerPosicion.getTimeInMillis()) +
                        ", Fecha enviar pos:" + Utils.dateLongToDatetimeString(fechaSiguienteEnvio.getTimeInMillis()));
                ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPS(this, MODO_SEGUIMIENTO, Utils.getGsonBugCorregido().toJson(paramSiguienteEnvio), fechaSiguienteLeerPosicion,false);
            }
        } else if (modo == MODO_REINTENTO_SEGUIMIENTO) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        } else if (modo == MODO_GPS_FALSE_Y_NETWORK_FALSE) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        } else if (modo == MODO_GPS_TRUE_Y_NETWORK_FALSE) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        } else if (modo == MODO_GPS_TRUE_Y_NETWORK_TRUE) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        } else if (modo == MODO_GPS_FALSE_Y_NETWORK_TRUE) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        } else if (modo == MODO_ENVIAR_POS_FINAL) {
            // The final-position mode schedules nothing, because pararServicio turns off sending
            // for this mode.
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());

        } else if (modo == MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        }else if (modo == MODO_LLAMADA_REALIZADA) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        }else if (modo == MODO_LLAMADA_RECIBIDA) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        }else if (modo == MODO_LOGIN_MANUAL) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        }
        else if (modo == MODO_GPSSCO_TIPO_SEG) {
            LogKt.logInfo(TAG, "sendRequest: " + getModoString());
            ManagerAlarmEnvioGps.programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(this, SendGPSService.MODO_SEGUIMIENTO,false);
        }


    }


    /**
     * Returns false only when all of these hold: the max-precision setting is above 0, the mode is
     * tracking or retry, the accuracy is worse than the limit, and the event code is found in the
     * configured list. For example, with limit 50, accuracy 80 and list "100,504", code "100"
     * gives false. The list test is a substring search, not an exact match per item.
     */
    private boolean comprobarMaxPrecision(Location location, Context context, String tipoLectura) {
        boolean insertarEnTLocMov = true;
        String maxPrecisionStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_MAX_PRECISION, context);
        Integer maxPrecision = 0;
        // A value that is not a number throws, and sendRequest's catch then stops the service
        // without storing a row.
        if (maxPrecisionStr != null)
            maxPrecision = Integer.parseInt(maxPrecisionStr);

        String maxPrecisionTiposLecturaStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_MAX_PRECISION_TIPOS_LECTURA, context);
        if (maxPrecisionTiposLecturaStr == null)
            maxPrecisionTiposLecturaStr = "";
        if (maxPrecision > 0) {
            if (modo == MODO_SEGUIMIENTO || modo == MODO_REINTENTO_SEGUIMIENTO) {
                if (location.getAccuracy() > maxPrecision) {
                    if (maxPrecisionTiposLecturaStr.indexOf(tipoLectura) >= 0) {
                        insertarEnTLocMov = false;
                    }
                }
            }
        }
        return insertarEnTLocMov;
    }

    /**
     * Pushes the given tables to the server, and does nothing when there is no local token. On
     * completion it logs the result, shows the status notification again if a send alarm exists,
     * and on success deletes the synced gpsdat and gpssco rows; on failure it records the error
     * code on the screen object. Toasts appear only for the first-position and send-now modes with
     * a real fix.
     */
    private void performSync(final int status, final Context context, String prefijoEtiquetaGps, String server, final PantallaParticular pantallaParticular, final ArrayList<TablaEditor> tablasSyncMovil) throws MalformedURLException {
        final String token = Controller.getTokenLocal(this);
        if(token==null){
            return;
        }
        Controller.sincronizarMovilAServer(tablasSyncMovil, context, new BiblSInterface.SincronizacionListener() {
            @Override
            public void onComplete(int errorCode, String errorMessage) {
                try {
                    String mensaje = "sincronizarMovilAServer tablas " + tablasSyncMovil + " onComlete code:" + errorCode + " mensajeError:" + errorMessage +
                            " pantalla " + pantallaParticular.getCodigoPantalla() + " - " + pantallaParticular.getTitulo(context) + "; Modo:" + modo + "; Status:" + status;
                    Controller.muestraMensajeLogConChanReceiver(context, mensaje);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ManagerAlarmEnvioGps.existeAlarmaEnvioGPS(context)) {
                    LogKt.logInfo(TAG, "sendRequest: Showing notification");
                    SendGpsNotificacion sendGpsNotificacion = new SendGpsNotificacion(context);
                    sendGpsNotificacion.show();
                }
                // -1 indica sincronizacion correcta
                if (errorCode == -1) {
                    LogKt.logInfo(TAG, "sendRequest: Synced success");
                    // Only rows already marked as synced are deleted, and only after a successful
                    // result, so rows from a failed sync stay for the next attempt.
                    Controller.eliminarTodasGpsdatSincronizadas(context);//Solo borro si ha ido bien la sincronizacion
                    Controller.eliminarTodasGpsscoSincronizadas(context);
                    try {
                        pantallaParticular.sacarCodigoPantallaSincronizadaOK(context, appContext.area());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(() -> {
                        if (modo == MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO && status == SendGPSService.STATUS_GPS_GET) {
                            ManagerAlarmEnvioGps.setAlarmaServicioEnvioGpsInfo(context, SendGPSService.TIPO_INFO_PRIMERA_POS_OBTENIDA);
                            Toast.makeText(context, R.string.android_primera_pos_obtenida_y_enviada, Toast.LENGTH_LONG).show();
                        }
                        if (modo == MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO && status == SendGPSService.STATUS_GPS_GET) {
                            Toast.makeText(context, R.string.android_posicion_obtenida_y_enviada, Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    LogKt.logInfo(TAG, "sendRequest: Error Syncing");
                    LogKt.logError(TAG, "ErrorCode: " + errorCode + " " + BiblsUtilsKt.errorMessage(errorCode) );
                    pantallaParticular.setCodigoPantallaFalloSincronizar(context, errorCode, appContext.area());


                    runOnUiThread(() -> {
                        if (modo == MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO && status == SendGPSService.STATUS_GPS_GET) {
                            Toast.makeText(context, R.string.android_primera_pos_obtenida_y_pendiente_enviar, Toast.LENGTH_LONG).show();
                        }
                        if (modo == MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO && status == SendGPSService.STATUS_GPS_GET) {
                            Toast.makeText(context, R.string.android_posicion_obtenida_y_pendiente_enviar, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            @Override
            public void enviarLog(Context context, String mensaje) {
                LogKt.remoteLog(TAG, mensaje, Collections.emptyList());
            }
        }, prefijoEtiquetaGps, server, false);
    }




    /**
     * Converts the current mode into its constant name for logs; any value not listed gives "Modo
     * no definido".
     */
    public String getModoString() {
        String modoString = "Modo no definido";
        switch (modo) {
            case MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO:
                modoString = "MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO";
                break;
            case MODO_SEGUIMIENTO:
                modoString = "MODO_SEGUIMIENTO";
                break;
            case MODO_REINTENTO_SEGUIMIENTO:
                modoString = "MODO_REINTENTO_SEGUIMIENTO";
                break;
            case MODO_ENVIAR_POS_FINAL:
                modoString = "MODO_ENVIAR_POS_FINAL";
                break;
            case MODO_GPS_FALSE_Y_NETWORK_FALSE:
                modoString = "MODO_GPS_FALSE_Y_NETWORK_FALSE";
                break;
            case MODO_GPS_TRUE_Y_NETWORK_FALSE:
                modoString = "MODO_GPS_TRUE_Y_NETWORK_FALSE";
                break;
            case MODO_GPS_TRUE_Y_NETWORK_TRUE:
                modoString = "MODO_GPS_TRUE_Y_NETWORK_TRUE";
                break;
            case MODO_GPS_FALSE_Y_NETWORK_TRUE:
                modoString = "MODO_GPS_FALSE_Y_NETWORK_TRUE";
                break;
            case MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO:
                modoString = "MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO";
                break;
            case MODO_LLAMADA_RECIBIDA:
                modoString = "MODO_LLAMADA_RECIBIDA";
                break;
            case MODO_LLAMADA_REALIZADA:
                modoString = "MODO_LLAMADA_REALIZADA";
                break;
            case MODO_LOGIN_MANUAL:
                modoString = "MODO_LOGIN_MANUAL";
                break;
            case MODO_GPSSCO_TIPO_SEG:
                modoString = "MODO_GPSSCO_TIPO_SEG";
                break;

        }
        return modoString;
    }

    /**
     * Counts consecutive readings that had a timeout or no permission, and shows the warning at
     * the first threshold and then every later step. With the defaults 3 and 6 it appears at
     * counts 3, 9, 15 and so on: at 9, (9 - 3) % 6 == 0. A reading with a fix resets the count to
     * 0 and cancels the warning.
     */
    public void notificaTimeOutSiCorresponde(Context context, int status) {
        //-----------------------------------------------NOTIFICACION TIMEOUT-----------------------------------------------------------
        LogKt.logInfo(TAG, "notificaTimeOutSiCorresponde");
        if (status == STATUS_TIMEOUT || status == STATUS_NO_PERMISOS_LOCATION) {
            LogKt.logInfo(TAG, "notificaTimeOutSiCorresponde: STATUS_TIMEOUT // STATUS_NO_PERMISOS_LOCATION");
            Long contadorTimeout = AppPreferenceManager.getValueLongGeneric(context, "contador_timeout_sendgps", 0L);
            contadorTimeout = contadorTimeout + 1;
            AppPreferenceManager.setValueLongGeneric(context, "contador_timeout_sendgps", contadorTimeout);
            String vparamNumPrimeraNotStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_NUM_PRIMERA_NOT, context);
            final int vparamNumPrimeraNot = vparamNumPrimeraNotStr != null ? Integer.parseInt(vparamNumPrimeraNotStr) : 3;
            String vparamNumRestoNotStr = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_NUM_RESTO_NOT, context);
            final int vparamNumRestoNot = vparamNumRestoNotStr != null ? Integer.parseInt(vparamNumRestoNotStr) : 6;
            if (contadorTimeout == vparamNumPrimeraNot || (contadorTimeout > vparamNumPrimeraNot && (contadorTimeout - vparamNumPrimeraNot) % vparamNumRestoNot == 0)) {
                runOnUiThread(() -> {
                    VariosTimeoutSendGpsNotificacion variosTimeoutSendGpsNotificacion = new VariosTimeoutSendGpsNotificacion(context);
                    variosTimeoutSendGpsNotificacion.mostrar();
                });
            }
        } else {
            AppPreferenceManager.setValueLongGeneric(context, "contador_timeout_sendgps", 0L);
            runOnUiThread(() -> {
                VariosTimeoutSendGpsNotificacion variosTimeoutSendGpsNotificacion = new VariosTimeoutSendGpsNotificacion(context);
                variosTimeoutSendGpsNotificacion.cancelar();
            });
        }
    }

    /**
     * Each of these three getters returns the DFDVAR code when one is set and falls back to the
     * built-in constant when it is null or empty.
     */
    public String getCodigoEventoEnvioPosIni() {
        String evento = Database.getDFDVAR(ConstantesDfdvar.LOC_INI_REC, this);
        if (evento == null || evento.length() <= 0) {
            evento = SendGPSService.EVENTO_ENVIO_POS_INI;
        }
        return evento;
    }

    public String getCodigoEventoEnvioPosFin() {
        String evento = Database.getDFDVAR(ConstantesDfdvar.LOC_FIN_REC, this);
        if (evento == null || evento.length() <= 0) {
            evento = SendGPSService.EVENTO_ENVIO_POS_FIN;
        }
        return evento;
    }


    public String getCodigoEventoEnvioPosManual() {
        String evento = Database.getDFDVAR(ConstantesDfdvar.LOC_POS_MAN, this);
        if (evento == null || evento.length() <= 0) {
            evento = SendGPSService.EVENTO_ENVIO_POS_MANUAL_AHORA;
        }
        return evento;
    }

    /**
     * Maps mode and status to the event code stored with the row. The first-position, final and
     * send-now modes use their configurable codes for every status. Tracking and
     * MODO_GPSSCO_TIPO_SEG pick one code for each status, and the GPS/network, call and login
     * modes use one code whatever the status. Any other mode, including retry, keeps the auto code
     * "100".
     */
    public String getTipoLectura(int status) {
        String tipoLectura = SendGPSService.EVENTO_ENVIO_POS_AUTO;

        if (modo == MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO) {
            if (status == SendGPSService.STATUS_GPS_GET) {
                tipoLectura = getCodigoEventoEnvioPosIni();
            } else if (status == SendGPSService.STATUS_TIMEOUT) {
                tipoLectura = getCodigoEventoEnvioPosIni();
            } else if (status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = getCodigoEventoEnvioPosIni();
            }
        } else if (modo == MODO_SEGUIMIENTO) {
            if (status == SendGPSService.STATUS_GPS_GET) {
                tipoLectura = SendGPSService.EVENTO_ENVIO_POS_AUTO;
            } else if (status == SendGPSService.STATUS_TIMEOUT) {
                tipoLectura = SendGPSService.EVENTO_TIMEOUT;
            } else if (status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_NO_PERMISOS;
            }

        } else if (modo == MODO_ENVIAR_POS_FINAL) {
            if (status == SendGPSService.STATUS_GPS_GET) {
                tipoLectura = getCodigoEventoEnvioPosFin();
            } else if (status == SendGPSService.STATUS_TIMEOUT) {
                tipoLectura = getCodigoEventoEnvioPosFin();
            } else if (status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = getCodigoEventoEnvioPosFin();
            }

        } else if (modo == MODO_GPS_FALSE_Y_NETWORK_FALSE) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_ENVIO_GPS_FALSE_Y_NETWORK_FALSE;
            }
        } else if (modo == MODO_GPS_TRUE_Y_NETWORK_FALSE) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_ENVIO_GPS_TRUE_Y_NETWORK_FALSE;
            }
        } else if (modo == MODO_GPS_TRUE_Y_NETWORK_TRUE) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_ENVIO_GPS_TRUE_Y_NETWORK_TRUE;
            }
        }else if (modo == MODO_GPS_FALSE_Y_NETWORK_TRUE) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_ENVIO_GPS_FALSE_Y_NETWORK_TRUE;
            }
        } else if (modo == MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO) {
            if (status == SendGPSService.STATUS_GPS_GET) {
                tipoLectura = getCodigoEventoEnvioPosManual();
            } else if (status == SendGPSService.STATUS_TIMEOUT) {
                tipoLectura = getCodigoEventoEnvioPosManual();
            } else if (status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = getCodigoEventoEnvioPosManual();
            }

        }else if (modo == MODO_LLAMADA_RECIBIDA) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_LLAMADA_RECIBIDA;
            }
        }else if (modo == MODO_LLAMADA_REALIZADA) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_LLAMADA_REALIZADA;
            }
        }else if (modo == MODO_LOGIN_MANUAL) {
            if (status == SendGPSService.STATUS_GPS_GET || status == SendGPSService.STATUS_TIMEOUT || status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = SendGPSService.EVENTO_LOGIN_MANUAL;
            }
        } else if (modo == MODO_GPSSCO_TIPO_SEG) {
            if (status == SendGPSService.STATUS_GPS_GET) {
                tipoLectura = TIPO_GPSSCO_POS_AUTO;
            } else if (status == SendGPSService.STATUS_TIMEOUT) {
                tipoLectura = TIPO_GPSSCO_TIMEOUT;
            } else if (status == SendGPSService.STATUS_NO_PERMISOS_LOCATION) {
                tipoLectura = TIPO_GPSSCO_NO_PERMISOS;
            }
        }

        return tipoLectura;
    }

    /**
     * Gives 101.0 only in the send-now mode and 100.0 in every other mode.
     */
    public Double getMotivoEnvio(int status) {
        Double motivoEnvio = 100.0;
        if (modo == MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO) {
            motivoEnvio = 101.0;
        }
        return motivoEnvio;
    }

    /**
     * Clears the stored sending configuration and the tracking flag, optionally stops the service
     * if it is running, and then stops the send alarms. pararServicio passes false because it
     * stops itself.
     */
    public static void actionPararEnvioGPS(Context context, boolean pararServicio) {
        //DESHABILITAR
        LogKt.logInfo(TAG, "actionPararEnvioGPS");
        disable(context);
        if (pararServicio && isMyServiceRunning(context)) {
            LogKt.logInfo(TAG, "actionPararEnvioGPS: Service running and requested to stop");
            stopService(context);
        }
        ManagerAlarmEnvioGps.stopAlmarmaEnvioGps(context);
    }

    /**
     * Empties the area, server and user that sendRequest reads, and turns the tracking flag off.
     */
    private static  void disable(Context context){
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "etiqueta_envio_gps", "");
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "server_envio_gps", "");
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "usuario_envio_gps", "");
        AppPreferenceManager.setValueBooleanGeneric(context, "trackeo_gps_activado", false);
    }

    /**
     * True when either a pending send alarm or a running service exists.
     */
    public static boolean estaIniciadoServicioOAlarmaSendGps(Context context){
        LogKt.logInfo(TAG, "estaIniciadoServicioOAlarmaSendGps");
        if(ManagerAlarmEnvioGps.existeAlarmaEnvioGPS(context) || isMyServiceRunning(context)){
            LogKt.logInfo(TAG, "estaIniciadoServicioOAlarmaSendGps: Alarm exists or service is running");
            return true;
        }
        LogKt.logInfo(TAG, "estaIniciadoServicioOAlarmaSendGps: Alarm does not exists or service is not running");
        return false;
    }

    /**
     * Same as the five-argument version, with no manual next-send value.
     */
    public static void actionIniciarEnvioGPS(Context context, Integer modo, boolean forzarSync, boolean registraEventoInicio) {
        LogKt.logInfo(TAG, "actionIniciarEnvioGPS");
        actionIniciarEnvioGPS(context, modo, null,forzarSync,registraEventoInicio);
    }

    /**
     * Stores the current area, server and user so that later runs of the service read the values
     * for which tracking was started. With forzarSync, the stored next-alarm time is set to -1 and
     * its extras to null before the alarm begins. The alarm helper then starts the schedule, and
     * it is what ends up starting the service.
     */
    public static void actionIniciarEnvioGPS(Context context, Integer modo,String siguienteSegEnvioGPSManualStr, boolean forzarSync, boolean registraEventoInicio) {
        LogKt.logInfo(TAG, "actionIniciarEnvioGPS");
        AppContext currentAppContext = MyApp.getAppContext();
        String etiquetaCargaDatosEnvioGps = currentAppContext.area();
        String serverActual = currentAppContext.server();
        String usuarioActual = currentAppContext.user();

        AppPreferenceManager.setPreAppConfiguracionCampo(context, "etiqueta_envio_gps", etiquetaCargaDatosEnvioGps);
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "server_envio_gps", serverActual);
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "usuario_envio_gps", usuarioActual);
        AppPreferenceManager.setValueBooleanGeneric(context, "trackeo_gps_activado", true);

        if (forzarSync) {
            LogKt.logInfo(TAG, "actionIniciarEnvioGPS: Resetting gps alarm");
            AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_send_gps", -1L);
            AppPreferenceManager.setValueStringGeneric(context, "key_next_alarm_send_gps_extras", null);
        }

        LogKt.logInfo(TAG, "actionIniciarEnvioGPS: Begin sendgps alarm");
        ManagerAlarmEnvioGps.beginAlmarmaEnvioGps(context,modo,siguienteSegEnvioGPSManualStr,registraEventoInicio);
    }


    /**
     * Callback that receives a position as an FCCLatLng.
     */
    public interface ChangeListener {
        public void onChange(FCCLatLng location);
    }

}
