package es.elvano.mediambiante.generica.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Services.SincronizaTablasPendientesService;
import es.elvano.mediambiante.generica.Utils.UtilsServer;

/**
 * Receives the app's own connectivity action (re-sent by ActivityPadre from the system's
 * CONNECTIVITY_CHANGE, which static receivers no longer get from API 24) and the retry alarm's
 * action. With internet back and screens still waiting, their upload is started.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private static final boolean ENABLE_RECEPTOR_API24_UP = true;

    public static boolean isEnableReceptorApi24Up() {
        return ENABLE_RECEPTOR_API24_UP;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Controller.muestraMensajeLogConChanReceiver(context, "CON_CHAN_RECEIVER onReceive " + intent.getAction());
        if (UtilsServer.isInternetEnabled(context)
                && AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarTodas(context, MyApp.getAppContext().area()).size() > 0) {
            context.startService(new Intent(context, SincronizaTablasPendientesService.class));
        }
    }
}
