package es.elvano.mediambiante.generica.Alarmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import es.elvano.mediambiante.generica.Services.SincrAppsAlarmsService;

/**
 * Intent que lanza el servicio de sincronizar aplicaciones
 */
public class ReceiverAlarmSincrApps  extends BroadcastReceiver {

    public ReceiverAlarmSincrApps() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //Si ya está corriendo lo para
        if(SincrAppsAlarmsService.isMyServiceRunning(context)){
            // A running instance is stopped and started again, so each alarm firing begins a new
            // sync pass.
            SincrAppsAlarmsService.stopService(context);
            SincrAppsAlarmsService.startService(context);
        }else SincrAppsAlarmsService.startService(context);
        //Lanza el servicio
    }
}
