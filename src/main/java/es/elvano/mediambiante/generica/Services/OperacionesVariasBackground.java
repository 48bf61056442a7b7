/*
 * Android service that runs the cache load and/or the pending-sync launch on a background thread,
 * as chosen by boolean extras. While it caches, a CacheandoNotificacion shows progress. The
 * NotificadorCache callback lets ManagerCache stop early when the thread is interrupted or
 * cleared. The sync step is posted to the main thread through the Handler made in onCreate. Each
 * command stops the service with its own startId when it ends or fails.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.Cache.NotificadorCache;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Notificaciones.CacheandoNotificacion;

public class OperacionesVariasBackground extends Service {


    Handler handler;
    /**
     * Kept so onDestroy knows whether a cache notification and thread need cleanup.
     */
    boolean opCachear = false;
    boolean opSincrTipPendientes = false;
    /**
     * Each start command replaces this reference with its new thread.
     */
    Thread threadOperaciones = null;

    @Override
    public void onCreate() {

        handler = new Handler();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both options default to false, so an intent without extras only calls stopSelf.
        boolean cachear = intent.getBooleanExtra("opCachear", false);
        boolean sincrTipPendientes = intent.getBooleanExtra("opSincrTipPendientes", false);
        opCachear = cachear;
        opSincrTipPendientes = sincrTipPendientes;
        OperacionesVariasBackground context = this;
        threadOperaciones = new Thread(() -> {
            String etiquetaBBDD = intent.getStringExtra("etiquetaBBDD");
            String servidor = intent.getStringExtra("servidor");
            String usuario = intent.getStringExtra("usuario");

            try {


                if (cachear) {
                    CacheandoNotificacion cacheandoNotificacion = new CacheandoNotificacion(context, etiquetaBBDD, servidor, usuario);

                    // The notification is shown before caching starts and cancelled only after
                    // cachea returns.
                    cacheandoNotificacion.mostrar();

                    ManagerCache.cachea(context, etiquetaBBDD, new NotificadorCache() {
                        @Override
                        public void progreso(int paso, int pasoActual) {
                            // The arguments go to actualizarProgressbar in the reverse order:
                            // pasoActual first, then paso.
                            cacheandoNotificacion.actualizarProgressbar(pasoActual, paso);
                        }

                        @Override
                        public boolean puedoContinuar() {
                            // Read once: the field may be cleared from another thread
                            Thread thread = threadOperaciones;
                            return thread != null && !thread.isInterrupted() && !Thread.interrupted();
                        }
                    });

                    cacheandoNotificacion.cancelar();
                }

                if (sincrTipPendientes) {
                    // Posted through the Handler created in onCreate, so the launch runs on the
                    // main thread.
                    runOnUiThread(() -> {

                        Controller.lanzaServicioSincrTipBackgroundPendientes(context, etiquetaBBDD);
                    });
                }


                // stopSelf(startId) stops the service only if no newer start command has arrived
                // since.
                this.stopSelf(startId);
            } catch (Exception e) {

                e.printStackTrace();
                this.stopSelf(startId);
            }
        });
        threadOperaciones.start();
        return START_NOT_STICKY;
    }

    /**
     * Interrupting the thread and clearing the field both make puedoContinuar return false, so
     * caching stops at its next check.
     */
    public void stopThreadOperaciones() {
        if (threadOperaciones != null) {
            threadOperaciones.interrupt();
        }
        threadOperaciones = null;
    }

    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Lets other code stop the service without holding a reference to it.
     */
    public static void stopService(Context context) {
        context.stopService(new Intent(context, OperacionesVariasBackground.class));

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        if (opCachear) {
            // A new instance with null arguments is made only to cancel the shown notification.
            CacheandoNotificacion cacheandoNotificacion = new CacheandoNotificacion(this, null, null, null);
            cacheandoNotificacion.cancelar();
            stopThreadOperaciones();
        }


        super.onDestroy();

    }

}
