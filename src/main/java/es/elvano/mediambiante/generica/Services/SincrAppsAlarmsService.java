/*
 * Runs the application-support sync alarms that are due now on a worker thread, while a shared
 * partial wake lock keeps the CPU awake. startService acquires the static lock before starting the
 * service. onStartCommand creates a Handler and calls sincronizaApps. That method refreshes each
 * due alarm, syncs the alarms through Controller and posts a notification to the main thread when
 * an alarm's hash changed. It then reschedules the alarms that have a positive interval, saves the
 * list, arms the next alarm and stops the service. liberaLock drops every held count on the lock
 * and is reached from both pararServicio and onDestroy.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSincrApps;
import es.elvano.mediambiante.generica.ClasesModel.AlarmaSoporteAplicacion;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Notificaciones.IncidenciasActualizadasNotificacion;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.LinkedList;

public class SincrAppsAlarmsService extends Service {

    private static final String TAG = "TAG_SAS";
    private static final String LOCK_NAME_STATIC = "SincAppsAlarmServiceWakelockTag";

    Handler handler;

    /**
     * Static, so the lock acquired in the static startService is the same one the running instance
     * later releases. It is null until getLock creates it and again after liberaLock.
     */
    private static volatile PowerManager.WakeLock lockStatic = null;

    /**
     * Synchronized, so concurrent callers create only one lock. Reference counting makes each
     * acquire add a count, which is why liberaLock has to release in a loop.
     */
    synchronized private static PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager mgr = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);

            lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_NAME_STATIC);
            lockStatic.setReferenceCounted(true);
        }
        return (lockStatic);
    }

    public SincrAppsAlarmsService() {
        super();
    }
    public void onCreate() {
        Log.d(TAG, "Service oncreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d(TAG, "Service onStartCommand");

        // onStartCommand runs on the main thread, so this Handler posts to the main looper. It
        // must exist before sincronizaApps' callbacks call runOnUiThread.
        handler = new Handler();
        sincronizaApps();

        // Asks the system to restart the service if it is killed while started.
        return START_STICKY;

    }

    @Override
    public void onDestroy() {

        // Also releases the lock when the system destroys the service without pararServicio having
        // run.
        liberaLock();

        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * Depends on handler having been set in onStartCommand; before that, handler is null and the
     * post throws.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static boolean isMyServiceRunning(Context context) {
        return Utils.isMyServiceRunning(SincrAppsAlarmsService.class, context);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, SincrAppsAlarmsService.class);
        context.stopService(intent);
    }

    /**
     * The lock is acquired before the service starts so the device stays awake until the sync
     * finishes. Two calls give a count of two, and liberaLock releases both.
     */
    public static void startService(Context context)  {
        Context appContext=context.getApplicationContext();
        getLock(appContext).acquire();
        Intent intent = new Intent(context, SincrAppsAlarmsService.class);
        context.startService(intent);
    }

    /**
     * Reached from the worker thread once all alarms have completed, or after an exception.
     */
    public void pararServicio() {

        liberaLock();

        this.stopSelf();
    }

    /**
     * For example, after three acquires the loop releases three times before isHeld returns false.
     * Setting the field to null makes the next getLock build a fresh lock.
     */
    synchronized private static void liberaLock() {
        if (lockStatic != null) {
            while (lockStatic.isHeld()) {
                lockStatic.release();
            }
            lockStatic = null;
        }
    }

    private void sincronizaApps() {

        final Context context=this;

        Thread t = new Thread(new Runnable() {
            public void run() {

                try {

                    // Only the alarms due now are taken. Each one has its hash table updated
                    // before the sync starts, and haCambiadoHash is checked as each alarm
                    // completes.
                    LinkedList<AlarmaSoporteAplicacion> listaAlarmasSinc = AppPreferenceManager.getListaAlarmasSoporteAplicacionEjecutarAhora(context);
                    for (AlarmaSoporteAplicacion alarmaSincr : listaAlarmasSinc) {
                        alarmaSincr.updateTblHashHashMap(context);
                   }

                    // Starts at position 0 of listaAlarmasSinc. The first callback fires once per
                    // completed alarm, and the second fires once all of them are done.
                    Controller.sincronizaListaAlarmaSoporteAplicacionRecursivamente(context, new AlarmaSoporteAplicacion.OnCompleteListener() {
                        @Override
                        public void onCompleteAlarmSincr(int posicion, final AlarmaSoporteAplicacion alarmaSoporteAplicacion,int error) {
                            // A notification is shown only when the hash changed and the
                            // application id is 10. Other ids do nothing, even when their hash
                            // changed.
                            if (alarmaSoporteAplicacion.haCambiadoHash(context)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (alarmaSoporteAplicacion.getIdAplicacion() == 10) {
                                            IncidenciasActualizadasNotificacion notificacion = new IncidenciasActualizadasNotificacion(context,alarmaSoporteAplicacion.getServidor(), alarmaSoporteAplicacion.getArea());
                                            notificacion.mostrar(alarmaSoporteAplicacion.getUsuario());
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCompleteAllAlarmsSincr() {

                            // Eliminar alarmas de sincronizacion de la lista de alarmas
                            LinkedList<AlarmaSoporteAplicacion> listaAlarmas= AppPreferenceManager.getListaAlarmasSoporteAplicacion(context);
                            // Takes the synced alarms out of the full stored list. Those whose
                            // interval is not positive are not added back, so they are dropped
                            // from the schedule.
                            listaAlarmas.removeAll(listaAlarmasSinc);

                            // Programar siguiente alarma
                            for (AlarmaSoporteAplicacion alarmaSinc : listaAlarmasSinc) {

                                Long newInterval = alarmaSinc.getIntervaloMinutosAlarmPreferencias(context);

                                // For example, an interval of 15 read at 10:00 sets fechaAlarma to
                                // 10:15 in milliseconds. Removing before adding keeps a single
                                // copy at the end of the list.
                                if (newInterval > 0) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.MINUTE, newInterval.intValue());
                                    alarmaSinc.setFechaAlarma(calendar.getTimeInMillis());
                                    listaAlarmas.remove(alarmaSinc);
                                    listaAlarmas.add(alarmaSinc);
                                }
                            }

                            // The list is saved before programaSiguienteAlarma runs, and only then
                            // does the service stop and release the lock.
                            AppPreferenceManager.setListaAlarmasSoporteAplicacion(listaAlarmas,context);

                            ManagerAlarmSincrApps.programaSiguienteAlarma(context);

                            pararServicio();

                        }
                    },0,listaAlarmasSinc);


                }
                catch(Exception ex)
                {
                    // An exception while reading or starting the sync stops the service so the
                    // wake lock is not left held.
                    ex.printStackTrace();
                    pararServicio();
                }

            }
        });
        t.start();
    }

    /**
     * The service is stopped only when the flag is true and it is running. The alarm is cancelled
     * in both cases.
     */
    public static void actionPararSincrApps(Context context, boolean pararServicio) {

       if (pararServicio && isMyServiceRunning(context)) SincrAppsAlarmsService.stopService(context);

       ManagerAlarmSincrApps.stopAlmarma(context);

    }

}
