/*
 * Runs a three-stage background sync chained through listeners. It syncs the pending screens, then
 * the selected applications, then optionally the global typologies. After the last stage,
 * onComplete clears the cache, launches the background operations service and stops this service.
 * The work runs on the application's shared ThreadExecutorsHandler, obtained in onCreate. Intent
 * extras decide what each stage covers, and each boolean flag defaults to true when absent. Each
 * stage starts from the previous stage's onComplete without checking its error code, so a failed
 * stage does not skip the next one.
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
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionVariosSoportes;
import com.google.gson.reflect.TypeToken;

import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.ClasesModel.AplicacionEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.util.LinkedList;

public class SincronizaTipologiasBackground extends Service {


    private static final String TAG = "SincronizaTipologiasBac";

    /**
     * Passed to both Controller sync calls. It shows messages whose data holds "titulo" and
     * "mensaje".
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message mensaje) {
            BaseBundle bundle = mensaje.getData();


            String titulo = bundle.getString("titulo");
            String texto = bundle.getString("mensaje");


            Utils.mostrarMensaje(SincronizaTipologiasBackground.this, titulo, texto);

        }
    };
    /**
     * Set in onCreate, which Android runs before onStartCommand, so it is non-null when
     * onStartCommand uses it.
     */
    private ThreadExecutorsHandler threadExecutorsHandler;

    public SincronizaTipologiasBackground() {
        super();
    }
    @Override
    public void onCreate() {
        threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
    }
    public int onStartCommand(final Intent intent, int flags, int startId) {

        final SincronizaTipologiasBackground contexto=this;

        threadExecutorsHandler.runOnBackground(() -> {

            // The server extra is read under the key "servidor", while
            // SincronizaANDICONOSBackground reads "server".
            String etiquetaBBDD=intent.getStringExtra("etiquetaBBDD");
            String servidor=intent.getStringExtra("servidor");
            String usuario=intent.getStringExtra("usuario");

            boolean cargarPendientes=intent.getBooleanExtra("cargarPendientes",true);
            boolean cargarGlobales=intent.getBooleanExtra("cargarGlobales",true);
            boolean cargarTodasApps=intent.getBooleanExtra("cargarTodasApps",true);
            String cargarEstasApps=intent.getStringExtra("cargarEstasApps");

            // cargarEstasApps is parsed as a JSON array of integers, so "[3,10]" gives the list 3,
            // 10. When the extra is absent, the list is empty.
            LinkedList<Integer> listaEstasApps=(cargarEstasApps != null)
                    ? Utils.getGsonBugCorregido().fromJson(cargarEstasApps, new TypeToken<LinkedList<Integer>>(){}.getType())
                    : new LinkedList<Integer>();

            try {

                // The pending list is always read for this label, and the local below swaps it for
                // an empty list when cargarPendientes is false.
                final LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallasPendientesSincronizarTodas = AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarTodas(contexto, etiquetaBBDD);

                // With cargarPendientes false, stage one is still called but with no screens, and
                // the chain continues from its onComplete.
                LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallasPendientes=(cargarPendientes) ? listaCodigosPantallasPendientesSincronizarTodas : new LinkedList<PantallaEtiquetaBBDD>();

                Controller.sincronizaPantallasPendientes(contexto, new BiblSInterface.SincronizacionListener() {
                    @Override
                    public void onComplete(int error, String mensaje) {

                        // Built only after stage one completes, from the label, cargarTodasApps
                        // and listaEstasApps. The same list is later passed to onComplete.
                        LinkedList<AplicacionEtiquetaBBDD> listaAplicacionesSincronizar=Controller.getListaAplicacionesSincronizar(contexto,etiquetaBBDD,cargarTodasApps,listaEstasApps);

                        Controller.sincronizaAppsBackgound(contexto, new BiblSInterface.SincronizacionListener() {
                            @Override
                            public void onComplete(int error, String mensaje) {

                                // When cargarGlobales is false, the typology sync is skipped and
                                // stage two's error and message go straight to onComplete.
                                if (cargarGlobales) {
                                    Sincronizador.sincronizaTipologiasInicioApp(contexto, new BiblSInterface.SincronizacionListener() {
                                        @Override
                                        public void onComplete(int error, String mensaje) {
                                            SincronizaTipologiasBackground.onComplete(error, mensaje, contexto, etiquetaBBDD, servidor,  usuario,listaAplicacionesSincronizar);
                                        }

                                        @Override
                                        public void enviarLog(Context context, String mensaje) {
                                            Controller.enviarLog(context,mensaje);
                                        }

                                    }, etiquetaBBDD, servidor, usuario, new NotificadorSinronizacionVariosSoportes() {

                                        @Override
                                        public void notifica(int error, int num_errores, String mensaje_detalle, String mensaje_error) {

                                        }

                                        @Override
                                        public void progreso(int soporte, int total_soportes, String mensaje_soporte, int len, int current) {

                                        }

                                    }, false);

                                }
                                else
                                    SincronizaTipologiasBackground.onComplete(error, mensaje, contexto, etiquetaBBDD, servidor,  usuario,listaAplicacionesSincronizar);

                            }

                            @Override
                            public void enviarLog(Context context, String mensaje) {
                                Controller.enviarLog(context, mensaje);
                            }
                        },listaAplicacionesSincronizar,handler,
                                new NotificadorSinronizacionAplicacion() {

                                    @Override
                                    public void notifica(int error, int num_errores, String mensaje_detalle, String mensaje_error) {

                                    }

                                    @Override
                                    public void progreso(int aplicacion, int total_aplicaciones, String mensaje_aplicacion, int len, int current) {

                                    }

                                });

                    }

                    @Override
                    public void enviarLog(Context context, String mensaje) {
                        Controller.enviarLog(context,mensaje);
                    }

                },listaCodigosPantallasPendientes,handler,false);


            }
            catch(Exception ex)
            {
                // Only exceptions thrown while starting stage one are caught here, and they stop
                // the service.
                ex.printStackTrace();
                contexto.stopSelf();
            }


        });

        // Returns as soon as the work is queued. The service ends through stopSelf in onComplete
        // or in the catch block.
        return START_NOT_STICKY;
    }


    /**
     * Clears the cache, then launches the follow-up service with the same label, server and user
     * before stopping this one.
     */
    public static void onComplete(int error, String mensaje, SincronizaTipologiasBackground contexto, String etiquetaBBDD, String server, String usuario, LinkedList<AplicacionEtiquetaBBDD> listaAplicaciones) {

        ManagerCache.vaciarCache(false);
        Controller.lanzaServicioOperacionesVariasBackground(contexto, etiquetaBBDD, server, usuario, true, false);
        contexto.stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Delegates to Utils.isMyServiceRunning with this class.
     */
    public static boolean isMyServiceRunning(android.content.Context context) {
        return Utils.isMyServiceRunning(SincronizaTipologiasBackground.class,context);
    }

    public static void stopService(android.content.Context context) {
        Intent intent = new Intent(context, SincronizaTipologiasBackground.class);
        context.stopService(intent);
    }

    /**
     * Starts the service with no extras, so all three flags default to true and the label, server,
     * user and cargarEstasApps extras read as null.
     */
    public static void startService(android.content.Context context)  {
        Intent intent = new Intent(context, SincronizaTipologiasBackground.class);
        context.startService(intent);
    }

}
