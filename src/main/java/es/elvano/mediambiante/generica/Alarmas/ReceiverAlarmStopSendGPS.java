/*
 * Relays a stop alarm as an app broadcast with the GPS-stop action, carrying over the optional
 * "modo" value.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Intent que para el servicio de enviar gps
 */
public class ReceiverAlarmStopSendGPS extends BroadcastReceiver {


    private static final String TAG = "TAG_SGS";

    public ReceiverAlarmStopSendGPS() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Integer modo = null;
        if(intent.hasExtra("modo")){
            modo = intent.getIntExtra("modo",-1);
        }
        Intent i=new Intent("es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_STOP");
        // modo is an Integer, so this call picks the Serializable overload, and a null modo is
        // sent without unboxing.
        i.putExtra("modo",modo);
        context.sendBroadcast(i);
    }

}
