/*
 * Runs Sincronizador.sincronizaANDICONOS on a new thread, using the database label, server and
 * application list passed as intent extras. When the sync listener reports completion, onComplete
 * clears the cache, launches the background operations service through Controller and stops this
 * service. An exception while starting the sync stops the service too. The progress and
 * notification callbacks do nothing.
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
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionVariosSoportes;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;

public class SincronizaANDICONOSBackground  extends Service {

    /**
     * Expects "titulo" and "mensaje" keys in the message's data bundle and shows them through
     * Utils.mostrarMensaje.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message mensaje) {
            BaseBundle bundle = mensaje.getData();

            String titulo = bundle.getString("titulo");
            String texto = bundle.getString("mensaje");

            Utils.mostrarMensaje(SincronizaANDICONOSBackground.this, titulo, texto);

        }
    };

    public SincronizaANDICONOSBackground() {
        super();
    }
    public void onCreate() {
    }
    public int onStartCommand(final Intent intentFinal, int flags, int startId) {

        final SincronizaANDICONOSBackground contexto=this;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The extras are read on the worker thread, and a missing extra reads as null.
                    // The keys here are "server" and "aplicaciones".
                    String etiquetaBBDD=intentFinal.getStringExtra("etiquetaBBDD");
                    String usuario=intentFinal.getStringExtra("usuario");
                    String server=intentFinal.getStringExtra("server");
                    String aplicaciones=intentFinal.getStringExtra("aplicaciones");
                    // An empty list is handed to the sync call.
                    ArrayList<TablaEditor> arrTablasSDNoSincr = new ArrayList<>();

                    Sincronizador.sincronizaANDICONOS(contexto, new BiblSInterface.SincronizacionListener() {
                        @Override
                        public void onComplete(int error, String mensaje) {
                            // The error code and message go to onComplete, which does not branch
                            // on them, so failure and success end the same way.
                            SincronizaANDICONOSBackground.onComplete(error, mensaje, contexto, etiquetaBBDD, server, usuario);
                        }

                        @Override
                        public void enviarLog(Context context, String mensaje) {
                            Controller.enviarLog(context,mensaje);
                        }
                    },etiquetaBBDD,server,new NotificadorSinronizacionVariosSoportes() {

                        @Override
                        public void notifica(int error,int num_errores, String mensaje_detalle, String mensaje_error) {

                        }

                        @Override
                        public void progreso(int soporte, int total_soportes, String mensaje_soporte, int len, int current) {

                        }

                    }, arrTablasSDNoSincr,1,aplicaciones);

                }

                catch(Exception ex)
                {
                    ex.printStackTrace();
                    contexto.stopSelf();
                }

            }
        });
        t.start();

        // The thread keeps running after this returns. The service ends only through stopSelf in
        // onComplete or in the catch block.
        return START_NOT_STICKY;
    }

    /**
     * Static, and receives the service as contexto. The cache is cleared before the follow-up
     * service is launched with the same label, server and user.
     */
    public static void onComplete(int error, String mensaje, SincronizaANDICONOSBackground contexto, String etiquetaBBDD, String server, String usuario) {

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

}
