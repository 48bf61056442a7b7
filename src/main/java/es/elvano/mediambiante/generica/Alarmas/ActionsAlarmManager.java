/*
 * Wraps AlarmManager to schedule, cancel and query one-shot broadcast alarms, each identified by a
 * request code paired with a receiver class. ponerAlarma builds the broadcast intent, copies its
 * optional named integer extra and its "extras" string into app preferences keyed by the
 * receiver's simple name, and sets an alarm clock. checkIfPendingIntentIsRegistered detects a
 * pending alarm without creating one, and getModoAlarmaRegistrada reads the copied value back only
 * while that alarm still exists. Cancel and query calls must pass the same code and class used
 * when scheduling, because those two are what identify the PendingIntent.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

public class ActionsAlarmManager {
    
    /**
     * Request codes passed to PendingIntent.getBroadcast; each must stay distinct so that alarms
     * for different receivers never replace or cancel one another.
     */
    public static final int ALARM_REQUEST_CODE_ALARM_SEND_GPS = 1;
    public static final int ALARM_REQUEST_CODE_ALARM_SERVICE_SEND_GPS_STOP = 2;           // Alarma servicio envio gps
    public static final int ALARM_REQUEST_CODE_ALARM_SINCR_APPS = 3;
    public static final int ALARM_REQUEST_CODE_ALARM_SERVICE_SEND_GPS_INFO = 4;
    public static final int ALARM_REQUEST_CODE_ALARM_RETRY_CONNNECTION_CHANGE = 5;
    public static final int ALARM_REQUEST_CODE_ALARM_SEGUIMIENTO_CONTINUO = 6;
    public static final int ALARM_REQUEST_CODE_ALARM_SINCR_TIPOLOGIAS = 7;

    /**
     * Preference keys under which the subclasses store the planned time of their next alarm, in
     * epoch milliseconds.
     */
    public static final String KEY_NEXT_ALARM_SEND_GPS = "key_next_alarm_send_gps";
    public static final String KEY_NEXT_ALARM_SEND_GPS_EXTRAS = "key_next_alarm_send_gps_extras";
    public static final String KEY_NEXT_ALARM_SINCR_APPS = "key_next_alarm_next_apps";
    public static final String KEY_NEXT_ALARM_SINCR_TIPOLOGIAS = "key_next_alarm_next_tipologias";
    public static final String KEY_NEXT_ALARM_RETRY_CONNECTION_CHANGE = "key_next_alarm_retry_connection_change";
    public static final String KEY_NEXT_ALARM_SEGUIMIENTO_CONTINUO = "key_next_alarm_segumiento_continuo";
    /**
     * Stored in place of a time to mean that no next alarm is planned.
     */
    public static final long NEXT_ALARM_DEFAULT_VALUE = -1;

    //Add here the receivers
    public static final Class<?> NAME_OF_RECEIVER_SENG_GPS = ReceiverAlarmSendGPS.class;                                        // Alarma envio gps
    public static final Class<?> NAME_OF_RECEIVER_SINCR_APPS = ReceiverAlarmSincrApps.class;
    public static final Class<?> NAME_OF_RECEIVER_SINCR_TIPOLOGIAS = ReceiverAlarmSincrTipologias.class;
    public static final Class<?> NAME_OF_RECEIVER_SERVICE_SENG_GPS_STOP = ReceiverAlarmStopSendGPS.class;                 // Alarma servicio envio gps stop
    public static final Class<?> NAME_OF_RECEIVER_SERVICE_SENG_GPS_INFO = ReceiverAlarmInfoSendGPS.class;                 // Alarma servicio envio gps info tipo
    public static final Class<?> NAME_OF_RECEIVER_RETRY_CONNECTION_CHANGE = ReceiverAlarmRetryConnectionChange.class;
    public static final Class<?> NAME_OF_RECEIVER_SEGUIMIENTO_CONTINUO = ReceiverAlarmSeguimientoContinuo.class;


    /**
     * Rebuilds a PendingIntent with the same code and receiver class; extras are ignored when
     * matching, so this one matches the alarm that ponerAlarma scheduled.
     */
    public static void cancelaTodasAlarmas(Context context, int codigoAlarma, Class<?> receivedCls) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, receivedCls);
        int flag = 0;
        // From Android 12 (API 31) every PendingIntent must declare whether it is mutable, so the
        // immutable flag is added there; it must match what ponerAlarma uses.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent sender = PendingIntent.getBroadcast(context, codigoAlarma, myIntent, flag);
        alarmManager.cancel(sender);
        // Cancelling the PendingIntent itself, not just the alarm, is what makes
        // checkIfPendingIntentIsRegistered return false afterwards.
        sender.cancel();
    }

    public static boolean checkIfPendingIntentIsRegistered(Context context, int codigoAlarma, Class<?> receivedCls) {
        int flag = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_NO_CREATE makes getBroadcast return null instead of creating a new
            // PendingIntent, so the call only detects an existing one.
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE;
        } else {
            flag = PendingIntent.FLAG_NO_CREATE;
        }
        return PendingIntent.getBroadcast(context, codigoAlarma, new Intent(context, receivedCls), flag) != null;
    }


    /**
     * Returns null when no alarm is registered, when the stored extra name is not "modo" (compared
     * ignoring case), or when no integer value was stored.
     */
    public static Integer getModoAlarmaRegistrada(Context context, int codigoAlarma, Class<?> receivedCls){
        Integer resValorEntero = null;
        String resValorString = null;

        if (checkIfPendingIntentIsRegistered(context, codigoAlarma, receivedCls)){
            resValorString = AppPreferenceManager.getValueStringGeneric(context,
                    "alarma_nombreExtra1_" + receivedCls.getSimpleName(), null);
            // PendingIntent extras cannot be read back, so the value is recovered from the
            // preference copy that ponerAlarma wrote under the receiver's simple name.
            if (resValorString != null && resValorString.equalsIgnoreCase("modo")){
                resValorEntero = AppPreferenceManager.getValueIntGeneric(context,
                        "alarma_valorExtra1_" + receivedCls.getSimpleName(), -1);
                // -1 is the default returned when nothing is stored, so a stored value of -1 is
                // also reported as null.
                if (resValorEntero == -1)
                    resValorEntero = null;
            }

            resValorString = AppPreferenceManager.getValueStringGeneric(context,
                    "extras_" + receivedCls.getSimpleName(), null);
        }

        return resValorEntero;
    }


    /**
     * Alarma generica
     * @param context                   Contexto
     * @param codigoAlarma              Codigo Alarma
     * @param intervaloSegundos         Interval en segundos
     * @param tipoAlarma                Tipo de alarma (no se usa, siempre se pone con setAlarmClock)
     * @param receivedCls               receivedCls
     * @param nombreIntentExtra         nombreIntentExtra modo
     * @param valorIntentExtra          valorIntentExtra
     * @param intentExtraTipoActualizar intentExtraTipoActualizar, se envia en el extra "extras"
     */
    public static void ponerAlarma(Context context, int codigoAlarma, long intervaloSegundos, int tipoAlarma,
                                    Class<?> receivedCls, String nombreIntentExtra, Integer valorIntentExtra, String intentExtraTipoActualizar) {
        // Uses the same flag rule as cancelaTodasAlarmas and checkIfPendingIntentIsRegistered, so
        // all three build matching PendingIntents.
        int flag = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        Intent intent = new Intent(context, receivedCls);
        // The receiver gets its own request code back, so one receiver class can tell which alarm
        // fired.
        intent.putExtra("requestcode", codigoAlarma);

        // A null extra name skips both the intent extra and its preference copy; any copy saved
        // earlier for this receiver stays in preferences.
        if (nombreIntentExtra != null) {
            intent.putExtra(nombreIntentExtra, valorIntentExtra);
            AppPreferenceManager.setValueStringGeneric(context,
                    "alarma_nombreExtra1_" + receivedCls.getSimpleName(),
                    nombreIntentExtra);
            AppPreferenceManager.setValueIntGeneric(context,
                    "alarma_valorExtra1_" + receivedCls.getSimpleName(),
                    valorIntentExtra);
        }

        if (intentExtraTipoActualizar != null) {
            intent.putExtra("extras", intentExtraTipoActualizar);
            AppPreferenceManager.setValueStringGeneric(context,
                    "extras_" + receivedCls.getSimpleName(),
                    intentExtraTipoActualizar);
        }


        // Same code and receiver class as the cancel and query helpers, so those helpers find this
        // alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, codigoAlarma, intent, flag);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long esperar = System.currentTimeMillis();
        Log.d("TAG_SGS", "Alarm currentTimeMillis " + esperar + " " + Utils.dateLongToDatetimeString(esperar));
        // Relative seconds become an absolute wall-clock time: a delay of 900 s fired at time T is
        // due at T + 900000 ms; a delay of 0 is due immediately.
        esperar = esperar + (intervaloSegundos* 1000);
        Log.d("TAG_SGS", "Alarm currentTimeMillis + seg espe " + esperar + " " + Utils.dateLongToDatetimeString(esperar));

        // setAlarmClock schedules an exact wall-clock alarm, so the tipoAlarma argument has no
        // effect on how it fires; the same sender also serves as the alarm-clock info intent.
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(esperar, sender), sender);
    }

    /**
     * Overload with no "extras" string; delegates with null so only the named integer extra is
     * sent.
     */
    public static void ponerAlarmaRTC_WAKEUP(Context context, int codigoAlarma, long intervaloSegundos,
                                                Class<?> receivedCls, String nombreIntentExtra, Integer valorIntentExtra){
        ponerAlarmaRTC_WAKEUP(context, codigoAlarma, intervaloSegundos, receivedCls, nombreIntentExtra, valorIntentExtra, null);
    }

    /**
     * Alarma ponerAlarmaRTC_WAKEUP
     * @param context                   Contexto
     * @param codigoAlarma              Codigo Alarma
     * @param intervaloSegundos         Interval en segundos
     * @param receivedCls               receivedCls
     * @param nombreIntentExtra         nombreIntentExtra modo
     * @param valorIntentExtra          valorIntentExtra
     * @param intentExtraTipoActualizar intentExtraTipoActualizar, se envia en el extra "extras"
     */
    public static void ponerAlarmaRTC_WAKEUP(Context context, int codigoAlarma, long intervaloSegundos,
                                                Class<?> receivedCls, String nombreIntentExtra, Integer valorIntentExtra, String intentExtraTipoActualizar) {
        // Passes RTC_WAKEUP only as tipoAlarma; ponerAlarma always calls setAlarmClock regardless
        // of that value.
        ponerAlarma(context, codigoAlarma, intervaloSegundos, AlarmManager.RTC_WAKEUP, receivedCls, nombreIntentExtra, valorIntentExtra, intentExtraTipoActualizar);
    }
}
