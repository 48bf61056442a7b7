/*
 * Keeps one repeating wake-up alarm for continuous GPS tracking in step with configuration. The
 * alarm is active only when the "trackeo_gps_activado" preference is on and a database variable
 * reads "1". Its period in seconds comes from another database variable and is 300 by default. The
 * next firing time is persisted as epoch milliseconds under "key_next_alarm_segumiento_continuo".
 * reprogramaAlarma cancels first and then re-arms with the seconds left until that time, clamped
 * between zero and one period, so callers store the target before reprogramming.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.admincliente.biblsinterface.tables.GpsvcaT;

import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ManagerAlarmSegimientoContinuo extends ActionsAlarmManager {

    public ManagerAlarmSegimientoContinuo(){
    }

    /**
     * A new target of now plus one period is stored only while tracking is active and no alarm is
     * pending, so a pending target is never pushed back. When tracking is inactive the target is
     * reset to the default marker. Reprogramming runs in every case, so an inactive state ends
     * with the alarm cancelled.
     */
    public static void programaSiguienteAlarmaSiNoEstuviera(Context context){
        if (isSeguimientoContinuoDebeEstarActivado(context)){
            if (!existeAlarma(context)){
                Calendar c = new GregorianCalendar();
                // Example: a 300 second period at 10:00:00 stores 10:05:00.
                c.add(Calendar.SECOND, (int) (ManagerAlarmSegimientoContinuo.getIntervaloSecondAlarm(context)));
                ManagerAlarmSegimientoContinuo.setNextAlarm(context,c);
            }
        }else{
            AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_segumiento_continuo", NEXT_ALARM_DEFAULT_VALUE);
        }
        reprogramaAlarma(context,false);
    }

    /**
     * Returns true only when the preference is on and the variable's val_vca equals "1" ignoring
     * case. A missing row, an empty value or any other text gives false, and the database is not
     * queried while the preference is off.
     */
    public static boolean isSeguimientoContinuoDebeEstarActivado(Context ctx){

        boolean debeEstarActivado = false;
        boolean trackeoGpsActivado = AppPreferenceManager.isValueBooleanGeneric(ctx, "trackeo_gps_activado", false);
        // The variable is looked up by a configuration value whose field name is the
        // "etiqueta_envio_gps" value followed by "__recorrido_envio_gps"; getIntervaloSecondAlarm
        // builds the same key.
        if (trackeoGpsActivado){
            // VARIABLE QUE INDICA SI EL SEGIMIENTO CONTINUO DEBE ESTAR ACTIVADO O NO
            GpsvcaT.Gpsvca tablaMensajeEnvioGPScontroldeSeguimiento = Database.getGPSVCAVarSegContinuoByCalca(AppPreferenceManager.getPreAppConfiguracionCampo(ctx, AppPreferenceManager.getPreAppConfiguracionCampo(ctx, "etiqueta_envio_gps", "") + "__recorrido_envio_gps", ""), ctx);
            if (tablaMensajeEnvioGPScontroldeSeguimiento != null){
                if (!TextUtils.isEmpty(tablaMensajeEnvioGPScontroldeSeguimiento.val_vca)){
                    if (tablaMensajeEnvioGPScontroldeSeguimiento.val_vca.equalsIgnoreCase("1")){
                        debeEstarActivado = true;
                    }
                }
            }
        }
        return debeEstarActivado;
    }
    /**
     * Only a non-empty val_vca that passes Utils.isInteger replaces the 300 second default, so
     * "120" yields 120 while "" or "abc" yields 300.
     */
    public static long getIntervaloSecondAlarm(Context ctx){
        Long tiempoEspera = 300L;

        // VARIABLE EN SEGUNDOS QUE INDICARÁ EL TIEMPO DE ESPERA ENTRE ENVÍO Y ENVÍO
        GpsvcaT.Gpsvca tablaMensajeEnvioGPSTiempo = Database.getGPSVCAVarTmpContinuoByCalca(AppPreferenceManager.getPreAppConfiguracionCampo(ctx, AppPreferenceManager.getPreAppConfiguracionCampo(ctx, "etiqueta_envio_gps", "") + "__recorrido_envio_gps", ""), ctx);
        if (tablaMensajeEnvioGPSTiempo != null){
            if (!TextUtils.isEmpty(tablaMensajeEnvioGPSTiempo.val_vca)){
                if (Utils.isInteger(tablaMensajeEnvioGPSTiempo.val_vca)){
                    tiempoEspera = new Long(tablaMensajeEnvioGPSTiempo.val_vca);
                }
            }
        }
        return tiempoEspera;
    }

    /**
     * With idle true the stored target is ignored and a delay of zero is passed; otherwise the
     * delay comes from getSecondsToAlarma.
     */
    public static void reprogramaAlarma(Context context, boolean idle){

        cancelaTodasAlarmas(context);

        if (ManagerAlarmSegimientoContinuo.isSeguimientoContinuoDebeEstarActivado(context)){
            long seconds = 0;
            if (!idle){
                seconds = getSecondsToAlarma(context);
            }
            Log.d("TAG_MSC", "Alarm esperar " + seconds);
            Log.d("TAG_MSC", "Alarm pref " + getIntervaloSecondAlarm(context));
            Calendar fechaAlarma = ManagerAlarmSegimientoContinuo.getFechaAlarma(context);
            Log.d("TAG_MSC","Alarma programada, segundos espera:" + seconds + ((fechaAlarma != null) ? (" , fecha alarma:" + Utils.dateLongToDatetimeString(fechaAlarma.getTimeInMillis())) : ""));
            // The request code must match the one used in cancelaTodasAlarmas and existeAlarma.
            ponerAlarmaRTC_WAKEUP(context, ALARM_REQUEST_CODE_ALARM_SEGUIMIENTO_CONTINUO, seconds, NAME_OF_RECEIVER_SEGUIMIENTO_CONTINUO, null, null, null);
        }
    }

    public static void cancelaTodasAlarmas(Context context){
        ActionsAlarmManager.cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_SEGUIMIENTO_CONTINUO, NAME_OF_RECEIVER_SEGUIMIENTO_CONTINUO);
    }

    public static boolean existeAlarma(Context context){
        return ActionsAlarmManager.checkIfPendingIntentIsRegistered(context, ALARM_REQUEST_CODE_ALARM_SEGUIMIENTO_CONTINUO, NAME_OF_RECEIVER_SEGUIMIENTO_CONTINUO);
    }

    /**
     * Returns null when the stored value equals the default marker, which is how an unset target
     * is represented.
     */
    public static Calendar getFechaAlarma(Context c){
        long fecha_alarma_long = AppPreferenceManager.getValueLongGeneric(c, "key_next_alarm_segumiento_continuo", NEXT_ALARM_DEFAULT_VALUE);
        Calendar calendar = null;
        if (fecha_alarma_long != NEXT_ALARM_DEFAULT_VALUE){
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(fecha_alarma_long);
        }
        return calendar;
    }

    /**
     * A past target, an unset target or less than a second left all give 0, and the wait never
     * exceeds one period. Example with a 300 second period: a target 600000 ms ahead is capped to
     * 300000 ms and returns 300, while 1500 ms ahead returns 1 by integer division.
     */
    public static long getSecondsToAlarma(Context c){
        Calendar hoy = Calendar.getInstance();
        Calendar nextSend = Calendar.getInstance();
        long fecha_alarma_long = AppPreferenceManager.getValueLongGeneric(c, "key_next_alarm_segumiento_continuo", NEXT_ALARM_DEFAULT_VALUE);
        long mili = 0;
        if (fecha_alarma_long != NEXT_ALARM_DEFAULT_VALUE){
            nextSend.setTimeInMillis(fecha_alarma_long);
            mili = nextSend.getTimeInMillis() - hoy.getTimeInMillis();
            if (mili > 0){
                if (mili > ((getIntervaloSecondAlarm(c)) * 1000)){
                    mili = ((getIntervaloSecondAlarm(c)) * 1000);
                }
            }else{
                mili = 0;
            }
        }
        return (mili / 1000) > 0 ? (mili / 1000) : 0;
    }

    /**
     * Only persists the target; the alarm itself changes when reprogramaAlarma runs.
     */
    public static void setNextAlarm(Context context,Calendar c){
        AppPreferenceManager.setValueLongGeneric(context, "key_next_alarm_segumiento_continuo", c.getTimeInMillis());
    }

    public static void beginAlmarma(Context context,boolean idle){
        reprogramaAlarma(context,idle);
    }

    public static void stopAlmarma(Context context){
        cancelaTodasAlarmas(context);
    }
}
