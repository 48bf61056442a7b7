/*
 * Handles the typology sync alarm. It cancels every pending alarm of this kind, launches the
 * background typology sync for the area, server and user held in the app context, and then
 * schedules the next alarm if none is set. A sync that is already running is stopped before the
 * new launch.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.elvano.mediambiante.generica.ClasesModel.AplicacionEtiquetaBBDD;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Services.SincronizaTipologiasBackground;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.LinkedList;

/**
 * Intent que lanza el servicio de sincronizar las tipologías comunes
 */
public class ReceiverAlarmSincrTipologias extends BroadcastReceiver {

    public ReceiverAlarmSincrTipologias() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Area, server and user are read when the alarm fires, so the sync uses whatever values
        // the app context holds at that moment.
        AppContext appContext = MyApp.getAppContext();
        /** Para la alarma */
        ManagerAlarmSincrTipologias.cancelaTodasAlarmas(context);
          /* Lanza ahora */
        String area = appContext.area(), servidor = appContext.server(), usuario = appContext.user();
        //Si ya está corriendo lo pára
        if(Utils.isMyServiceRunning(SincronizaTipologiasBackground.class, context)){
            SincronizaTipologiasBackground.stopService(context);
            // Both branches pass identical arguments; the only difference is the stop call above.
            Controller.lanzaServicioSincrTipBackground(context, area, servidor, usuario, true, true, false, new LinkedList<Integer>());
        }else  Controller.lanzaServicioSincrTipBackground(context, area, servidor, usuario, true, true, false, new LinkedList<Integer>());
          /* Resetea la siguiente alarma */
        ManagerAlarmSincrTipologias.programaSiguienteAlarmaSiNoEstuviera(context);
    }
}
