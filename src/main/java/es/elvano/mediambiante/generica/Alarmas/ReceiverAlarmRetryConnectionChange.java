/*
 * On each firing the retry alarm is cancelled and then scheduled again through
 * ManagerAlarmRetryConnectionChange. After that a broadcast with action
 * "es.elvano.mediambiante.generica.RECEIVER_ALARM_RETRY" and no extras is sent.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverAlarmRetryConnectionChange extends BroadcastReceiver {

    public ReceiverAlarmRetryConnectionChange(){
    }
    private static final String TAG = "TAG_RPP";

    @Override
    public void onReceive(Context context, Intent intent) {
        ManagerAlarmRetryConnectionChange.cancelaTodasAlarmas(context);
        ManagerAlarmRetryConnectionChange.programaSiguienteAlarmaSiNoEstuviera(context);
        Intent i = new Intent();
        i.setAction("es.elvano.mediambiante.generica.RECEIVER_ALARM_RETRY");
        context.sendBroadcast(i);
    }
}
