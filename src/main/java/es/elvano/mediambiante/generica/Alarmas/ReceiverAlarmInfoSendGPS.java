/*
 * Relays an alarm as a broadcast with action
 * "es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_INFO", copying the "tipo_info" extra.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverAlarmInfoSendGPS extends BroadcastReceiver {

    public ReceiverAlarmInfoSendGPS (){
    }
    private static final String TAG = "TAG_SGS";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra, a null value is put under "tipo_info"; with the extra, a value that
        // is not an int reads as -1.
        Integer tipoInfo = null;
        if (intent.hasExtra("tipo_info")){
            tipoInfo = intent.getIntExtra("tipo_info",-1);
        }
        Intent i = new Intent("es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_INFO");
        i.putExtra("tipo_info",tipoInfo);
        context.sendBroadcast(i);

    }
}
