/*
 * Runs a one-shot background sync for the database label passed in the start intent. On a worker
 * thread it first syncs the screens stored as pending. When that reports completion, it syncs any
 * apps queued for background loading and then rebuilds the cache. Each step starts from the
 * previous step's onComplete callback, so the order of screens, apps and cache is kept by nesting
 * calls rather than by waiting. The Handler given to both Controller calls shows a message built
 * from its 'titulo' and 'mensaje' data.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionAplicacion;

import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.Cache.NotificadorCache;
import es.elvano.mediambiante.generica.ClasesModel.AplicacionEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class SincronizaTipologiasBackgroundPendientes extends Service {

    /**
     * Created in a field initializer, so the no-argument Handler binds to the Looper of the thread
     * that builds the service, which for a service is the main thread. Messages sent from the
     * worker thread are therefore shown on the UI thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Bundle.getString returns null for a missing key, so a message without these entries
            // passes null to Utils.mostrarMensaje.
            BaseBundle b = msg.getData();
            String titulo = b.getString("titulo");
            String mensaje = b.getString("mensaje");
            Utils.mostrarMensaje(SincronizaTipologiasBackgroundPendientes.this, titulo, mensaje);
        }
    };

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Context contexto = this;

        // The sync runs off the main thread because onStartCommand is called on it. Nothing keeps
        // a reference to this thread, waits for it or interrupts it.
        Thread tarea = new Thread(new Runnable() {
            @Override
            public void run() {

                // The same label chooses both preference lists and is passed on to the cache
                // rebuild, so every step works on one database.
                String etiquetaBBDD = intent.getStringExtra("etiquetaBBDD");

                try {

                    //procesar de las pendientes
                    final LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallasPendientesSincronizarTodas = AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarTodas(contexto, etiquetaBBDD);
                    // The error code and text given to onComplete are not checked, so the app step
                    // runs whether or not the screen sync reported an error.
                    Controller.sincronizaPantallasPendientes(contexto,
                            new BiblSInterface.SincronizacionListener() {
                                @Override
                                public void onComplete(int errorCode, String error) {

                                    //sondeo por APP pendientes de cachear
                                    final LinkedList<AplicacionEtiquetaBBDD> listaApp = AppPreferenceManager.getListaCodigosApppCargarBackground(contexto, etiquetaBBDD);
                                    // A null or empty list means no app needs loading, so the
                                    // service stops without calling the cache methods.
                                    if (listaApp != null && listaApp.size() > 0) {
                                        Controller.sincronizaAppsBackgound(contexto,
                                                new BiblSInterface.SincronizacionListener() {
                                                    @Override
                                                    public void onComplete(int errorCode, String error) {

                                                        // vaciarCache(false) runs before cachea with the
                                                        // same label used above. The notifier ignores
                                                        // progress and always answers true to
                                                        // puedoContinuar, so cachea is never told to stop.
                                                        ManagerCache.vaciarCache(false);
                                                        ManagerCache.cachea(contexto, etiquetaBBDD, new NotificadorCache() {
                                                            @Override
                                                            public void progreso(int posTotal, int sizeTotal) {

                                                            }

                                                            @Override
                                                            public boolean puedoContinuar() {
                                                                return true;
                                                            }
                                                        });

                                                        // Ends the service once the app sync has called back
                                                        // and caching has been started.
                                                        stopSelf();

                                                    }

                                                    @Override
                                                    public void enviarLog(Context context, String texto) {
                                                        Controller.enviarLog(context, texto);
                                                    }
                                                },
                                                listaApp,
                                                handler,
                                                new NotificadorSinronizacionAplicacion() {
                                                    @Override
                                                    public void notifica(int errorCode, int operacion, String app, String error) {


                                                    }

                                                    @Override
                                                    public void progreso(int numApp, int totalApps, String nombreApp, int num, int total) {

                                                    }
                                                });
                                    } else {
                                        stopSelf();
                                    }
                                }

                                @Override
                                public void enviarLog(Context context, String texto) {
                                    Controller.enviarLog(context, texto);
                                }
                            },
                            listaCodigosPantallasPendientesSincronizarTodas,
                            handler,
                            false
                    );


                } catch (Exception e) {
                    // Catches what is thrown inside the try, such as an exception from the first
                    // Controller call. Stopping here keeps the service from staying alive when the
                    // chain never starts.
                    e.printStackTrace();
                    stopSelf();
                }
            }
        });
        tarea.start();

        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until a new start intent arrives, so an interrupted sync is not resumed on its
        // own.
        return Service.START_NOT_STICKY;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning null makes the service start-only; clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
