/*
 * Keeps one wake-up alarm for synchronising applications, armed only while the persisted
 * AlarmaSoporteAplicacion list has entries. Its target time is stored as epoch milliseconds under
 * "key_next_alarm_next_apps" and is reset to the default marker when the list is empty.
 * reprogramaAlarma cancels first and then re-arms with the seconds left until that target.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.Context;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

import java.util.Calendar;

public class ManagerAlarmSincrApps extends ActionsAlarmManager {

public ManagerAlarmSincrApps(){
}

/**
 * When the seconds value from AppPreferenceManager is null, the stored target is left as it was
 * and the alarm is re-armed against that older target.
 */
public static void programaSiguienteAlarma(Context context){
    if (AppPreferenceManager.getListaAlarmasSoporteAplicacion(context).size() > 0){
        Long secondsSiguiente = AppPreferenceManager.getSegundosSiguienteAlarmasSoporteAplicacion(context);
        if (secondsSiguiente != null){
            Calendar c = Calendar.getInstance();
            c.add(Calendar.SECOND, secondsSiguiente.intValue());
            ManagerAlarmSincrApps.setNextAlarm(context,c);
        }
    }else{
        AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_next_apps", NEXT_ALARM_DEFAULT_VALUE);
    }
    reprogramaAlarma(context);
}

public static void reprogramaAlarma(Context context){

    cancelaTodasAlarmas(context);

    if (AppPreferenceManager.getListaAlarmasSoporteAplicacion(context).size() > 0){
        // Reprogramar Alarmas
        ponerAlarmaRTC_WAKEUP(context, ALARM_REQUEST_CODE_ALARM_SINCR_APPS, Long.valueOf(getSecondsToSincrApps(context)), NAME_OF_RECEIVER_SINCR_APPS, null, null);
    }

}
/**
 * Unlike the other managers, the wait here has no upper cap and is only floored at zero. A target
 * 90500 ms ahead gives 90, while a past or unset target gives 0.
 */
public static long getSecondsToSincrApps(Context c){
    Calendar hoy = Calendar.getInstance();
    Calendar nextSend = Calendar.getInstance();
    // Fecha programada para la siguiente alarma de sincronización de las apps
    long fecha_alarma_long = AppPreferenceManager.getValueLongGeneric(c, "key_next_alarm_next_apps", NEXT_ALARM_DEFAULT_VALUE);
    long mili = 0;
    if (fecha_alarma_long != NEXT_ALARM_DEFAULT_VALUE){
        nextSend.setTimeInMillis(fecha_alarma_long);
        mili = nextSend.getTimeInMillis() - hoy.getTimeInMillis();
        if (mili < 0){
            mili = 0;
        }
    }
    return (mili / 1000) > 0 ? (mili / 1000) : 0;
}

public static void cancelaTodasAlarmas(Context context){
    ActionsAlarmManager.cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_SINCR_APPS, NAME_OF_RECEIVER_SINCR_APPS);
}

public static void setNextAlarm(Context context,Calendar c){
    AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_next_apps", c.getTimeInMillis());
}

public static void beginAlmarma(Context context){
    reprogramaAlarma(context);
}

public static void stopAlmarma(Context context){
    cancelaTodasAlarmas(context);
}
}
