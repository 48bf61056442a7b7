/*
 * Handles an alarm broadcast by starting the GPS-sending service with the intent's optional "modo"
 * integer and "extras" string. If the service is already running, it is stopped and then started
 * again.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import es.elvano.mediambiante.generica.Localizacion.SendGPSService;

/**
 * Intent que lanza el servicio para enviar gps
 */
public class ReceiverAlarmSendGPS extends BroadcastReceiver {


    private static final String TAG = "TAG_SGS";

    public ReceiverAlarmSendGPS() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "ReceiverAlarmSendGPS" );

        // modo stays null, not -1, when the extra is absent; -1 appears only if the extra exists
        // but is not an int.
        Integer modo = null;
        if(intent.hasExtra("modo")){
            modo = intent.getIntExtra("modo", -1);
        }
        String extras =  null;
        if(intent.hasExtra("extras"))
            extras= intent.getStringExtra("extras");
	            //Si ya está corriendo lo pára
        if(SendGPSService.isMyServiceRunning(context)){
            SendGPSService.stopService(context);
            SendGPSService.startService(context, modo,extras);
        }else  SendGPSService.startService(context, modo,extras);
                //Lanza el servicio
    }

}
