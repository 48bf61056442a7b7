/*
 * Syncs the screens that are pending synchronization for the application's current area.
 * onStartCommand reads the pending list from preferences, logs its size and hands it to
 * Controller.sincronizaPantallasPendientes together with this service's handler. The service stops
 * itself when the listener reports completion, or when an exception is thrown while starting. The
 * sync is started directly from onStartCommand, with no extra thread in this file.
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

import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class SincronizaTablasPendientesService extends Service {


    /**
     * Passed to the sync so that messages carrying "titulo" and "mensaje" in their data are shown
     * through Utils.mostrarMensaje.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message mensaje) {
            BaseBundle bundle = mensaje.getData();

            String titulo = bundle.getString("titulo");
            String texto = bundle.getString("mensaje");

            Utils.mostrarMensaje(SincronizaTablasPendientesService.this, titulo, texto);

        }
    };

    public SincronizaTablasPendientesService() {
        super();
    }
    public void onCreate() {
    }
    public int onStartCommand(final Intent intent, int flags, int startId) {

        try {

            // The area comes from MyApp.getAppContext().area(), not from the intent, so no extras
            // are needed.
            final LinkedList<PantallaEtiquetaBBDD> listaCodigosPantallasPendientesSincronizarTodas = AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarTodas(this, MyApp.getAppContext().area());
            // Logs the list size, which is useful when it is zero.
            Controller.muestraMensajeLogConChanReceiver(this, "SincronizaTablasPendientesService lista size = " + listaCodigosPantallasPendientesSincronizarTodas.size());

                Controller.sincronizaPantallasPendientes(SincronizaTablasPendientesService.this, new BiblSInterface.SincronizacionListener() {
                    @Override
                    public void onComplete(int error, String mensaje) {
                        // Stops the service whatever error code is reported.
                        stopSelf();
                    }

                    @Override
                    public void enviarLog(Context context, String mensaje) {
                        Controller.enviarLog(context,mensaje);
                    }

                },listaCodigosPantallasPendientesSincronizarTodas,handler,false);

        }
        catch(Exception ex) {
            // The catch covers only reading the list and starting the sync. Errors reported later
            // arrive through onComplete.
            Controller.muestraMensajeLogConChanReceiver(this, "CON_CHAN_RECEIVER SincronizaTablasPendientesService error ");
            ex.printStackTrace();
            stopSelf();
        }

        // The system does not recreate the service if it is killed.
        return START_NOT_STICKY;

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
