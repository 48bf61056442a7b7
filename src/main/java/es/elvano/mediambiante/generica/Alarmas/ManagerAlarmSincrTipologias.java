/*
 * Keeps one wake-up alarm for automatic download of initial data, on the same pattern as
 * continuous tracking but with a period in minutes. The period is a string preference under the
 * key from R.string.android_key_descarga_auto_datos_inicales, and any value above zero makes the
 * alarm active. The next target is stored under "key_next_alarm_next_tipologias". reprogramaAlarma
 * cancels and then re-arms with the seconds until that target, clamped between zero and one
 * period.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.Context;
import android.util.Log;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ManagerAlarmSincrTipologias extends ActionsAlarmManager {

    public ManagerAlarmSincrTipologias(){
    }

    /**
     * A new target is stored only when the alarm is active and none is pending, so a pending
     * target is not moved; reprogramming then runs either way.
     */
    public static void programaSiguienteAlarmaSiNoEstuviera(Context context){
        if (isAlarmaSincrTipologiasDebeEstarActivado(context)){
            if (!existeAlarma(context)){
                Calendar c = new GregorianCalendar();
                // Example: a 15 minute period at 10:00 stores 10:15.
                c.add(Calendar.MINUTE, (int) (ManagerAlarmSincrTipologias.getIntervaloMinutosAlarmPreferencias(context)));
                ManagerAlarmSincrTipologias.setNextAlarm(context,c);
            }
        }else{
            AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_next_tipologias", NEXT_ALARM_DEFAULT_VALUE);
        }
        reprogramaAlarma(context,false);
    }

    public static boolean isAlarmaSincrTipologiasDebeEstarActivado(Context ctx){
        return (getIntervaloMinutosAlarmPreferencias(ctx)) > 0;
    }

    /**
     * The default "0" leaves the alarm off. A stored string that is not a long makes
     * Long.parseLong throw NumberFormatException from this method and from every method that
     * checks whether the alarm is active.
     */
    public static long getIntervaloMinutosAlarmPreferencias(Context ctx){
        return Long.parseLong(AppPreferenceManager.getValueStringGeneric(ctx, ctx.getString(R.string.android_key_descarga_auto_datos_inicales), "0"));
    }

    public static void reprogramaAlarma(Context context, boolean idle){

        cancelaTodasAlarmas(context);

        if (ManagerAlarmSincrTipologias.isAlarmaSincrTipologiasDebeEstarActivado(context)){
            long seconds = 0;
            // With idle true the delay stays 0 and the stored target is not consulted.
            if (!idle){
                seconds = getSecondsToAlarma(context);
            }
            Log.d("TAG_MSC", "Alarm esperar " + seconds);
            Log.d("TAG_MSC", "Alarm pref " + getIntervaloMinutosAlarmPreferencias(context));
            Calendar fechaAlarma = ManagerAlarmSincrTipologias.getFechaAlarma(context);
            Log.d("TAG_MSC","Alarma programada, segundos espera:" + seconds + ((fechaAlarma != null) ? (" , fecha alarma:" + Utils.dateLongToDatetimeString(fechaAlarma.getTimeInMillis())) : ""));
            // The request code must match the one used in cancelaTodasAlarmas and existeAlarma.
            ponerAlarmaRTC_WAKEUP(context, ALARM_REQUEST_CODE_ALARM_SINCR_TIPOLOGIAS, seconds, NAME_OF_RECEIVER_SINCR_TIPOLOGIAS, null, null, null);
        }
    }

    public static void cancelaTodasAlarmas(Context context){
        ActionsAlarmManager.cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_SINCR_TIPOLOGIAS, NAME_OF_RECEIVER_SINCR_TIPOLOGIAS);
    }

    public static boolean existeAlarma(Context context){
        return ActionsAlarmManager.checkIfPendingIntentIsRegistered(context, ALARM_REQUEST_CODE_ALARM_SINCR_TIPOLOGIAS, NAME_OF_RECEIVER_SINCR_TIPOLOGIAS);
    }

    public static Calendar getFechaAlarma(Context c){
        long fecha_alarma_long = AppPreferenceManager.getValueLongGeneric(c, "key_next_alarm_next_tipologias", NEXT_ALARM_DEFAULT_VALUE);
        Calendar calendar = null;
        if (fecha_alarma_long != NEXT_ALARM_DEFAULT_VALUE){
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(fecha_alarma_long);
        }
        return calendar;
    }

    /**
     * With a 15 minute period the cap is 900000 ms. A target 20 minutes ahead therefore returns
     * 900, one 2 minutes ahead returns 120, and a past or unset target returns 0.
     */
    public static long getSecondsToAlarma(Context c){
        Calendar hoy = Calendar.getInstance();
        Calendar nextSend = Calendar.getInstance();
        long fecha_alarma_long = AppPreferenceManager.getValueLongGeneric(c, "key_next_alarm_next_tipologias", NEXT_ALARM_DEFAULT_VALUE);
        long mili = 0;
        if (fecha_alarma_long != NEXT_ALARM_DEFAULT_VALUE){
            nextSend.setTimeInMillis(fecha_alarma_long);
            mili = nextSend.getTimeInMillis() - hoy.getTimeInMillis();
            if (mili > 0){
                if (mili > (1000 * 60 * (getIntervaloMinutosAlarmPreferencias(c)))){
                    mili = (1000 * 60 * (getIntervaloMinutosAlarmPreferencias(c)));
                }
            }else{
                mili = 0;
            }
        }
        return (mili / 1000) > 0 ? (mili / 1000) : 0;
    }

    /**
     * Only persists the target; call reprogramaAlarma to apply it.
     */
    public static void setNextAlarm(Context context,Calendar c){
        AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_next_tipologias", c.getTimeInMillis());
    }

    public static void beginAlmarma(Context context,boolean idle){
        reprogramaAlarma(context,idle);
    }

    public static void stopAlmarma(Context context){
        cancelaTodasAlarmas(context);
    }
}
