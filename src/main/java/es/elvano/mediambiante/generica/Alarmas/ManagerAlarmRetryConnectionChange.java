package es.elvano.mediambiante.generica.Alarmas;

import android.content.Context;
import android.util.Log;

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Retry alarm that keeps running while any screen of the current area is pending synchronisation.
 * Its next due time is kept in KEY_NEXT_ALARM_RETRY_CONNECTION_CHANGE.
 */
public class ManagerAlarmRetryConnectionChange extends ActionsAlarmManager {

    /**
     * 240 s is 4 minutes.
     */
    public static final int SEGUNDOS_REINTENTAR_DEFAULT = 240;

    /**
     * A new due date is stored only when no alarm is registered, so repeated calls do not push an
     * existing alarm back. With a 240 s interval and one already due in 100 s, it stays at 100 s.
     * With nothing pending the date is cleared and reprogramaAlarma only cancels.
     */
    public static void programaSiguienteAlarmaSiNoEstuviera(Context context) {
        if (AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarTodas(context, MyApp.getAppContext().area()).size() > 0) {
            //Si no hay alarma registrada, la siguiente sera dentro del intervalo de reintento
            if (!existeAlarma(context)) {
                Calendar fechaNext = new GregorianCalendar();
                fechaNext.add(Calendar.SECOND, (int)getIntervaloSecondAlarm(context));

                //Guardar siguiente alarma
                setNextAlarm(context, fechaNext);
            }
        } else {
            //Reseteo siguiente alarma retry connection change
            AppPreferenceManager.setValueLongGeneric(context, KEY_NEXT_ALARM_RETRY_CONNECTION_CHANGE, NEXT_ALARM_DEFAULT_VALUE);
        }

        //Programar alarma
        reprogramaAlarma(context, false);
    }

    /**
     * Not clamped: a DFDVAR of 0 or below makes the next alarm fire with no wait. An unparsable
     * DFDVAR keeps 240.
     */
    public static long getIntervaloSecondAlarm(Context context){
        long seg = SEGUNDOS_REINTENTAR_DEFAULT;

        try {
            //Comprobar si hay dfdvar
            String valueDfdvar = Database.getDFDVAR(ConstantesDfdvar.APPV2_GEN_SEG_RETRY, context);

            if (valueDfdvar != null) {
                seg = Integer.parseInt(valueDfdvar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return seg;
    }

    /**
     * Cancels first, then reschedules only while screens are pending. True fires now, otherwise
     * the wait is what remains to the stored date.
     */
    public static void reprogramaAlarma(Context context, boolean actualizarAlarmaActual){
        //Cancelar alarmas existentes
        cancelaTodasAlarmas(context);

        //Si sigue habiendo pantallas pendientes de sincronizar programar siguiente alarma.
        if (AppPreferenceManager.getListaCodigosPantallasPendientesSincronizarTodas(context, MyApp.getAppContext().area()).size() > 0) {

            long esperar;

            if (actualizarAlarmaActual)
                esperar = 0;
            else
                esperar = getSecondsToAlarma(context);

            Log.d("TAG_SGS", "Alarm esperar " + esperar);
            Log.d("TAG_SGS", "Alarm pref " + getIntervaloSecondAlarm(context));

            // No extras besides "requestcode", so no preference values are written for this
            // receiver.
            ponerAlarmaRTC_WAKEUP(context, ALARM_REQUEST_CODE_ALARM_RETRY_CONNNECTION_CHANGE,
                    esperar, NAME_OF_RECEIVER_RETRY_CONNECTION_CHANGE,
                    null, null, null);


        }
    }

    /**
     * Cancelar las alarmas de la comprobacion de seguridad de conexion programadas
     */
    public static void cancelaTodasAlarmas(Context context) {
        cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_RETRY_CONNNECTION_CHANGE, NAME_OF_RECEIVER_RETRY_CONNECTION_CHANGE);
    }

    /**
     * Comprobar si hay una alarma pendiente (de cualquier modo)
     * @param context   Contexto
     * @return          true cuando hay una alarma pendiente
     */
    public static boolean existeAlarma(Context context) {
        return checkIfPendingIntentIsRegistered(context, ALARM_REQUEST_CODE_ALARM_RETRY_CONNNECTION_CHANGE, NAME_OF_RECEIVER_RETRY_CONNECTION_CHANGE);
    }

    /**
     * Null when no date is stored.
     */
    public static Calendar getFechaAlarma(Context context) {
        Calendar calendarValue = null;
        long longValue = AppPreferenceManager.getValueLongGeneric(context, KEY_NEXT_ALARM_RETRY_CONNECTION_CHANGE, NEXT_ALARM_DEFAULT_VALUE);

        if (longValue != NEXT_ALARM_DEFAULT_VALUE){
            calendarValue = Calendar.getInstance();
            calendarValue.setTimeInMillis(longValue);
        }

        return calendarValue;
    }

    /**
     * Si ha pasado la fecha o el tiempo entonces retorna 0
     * @param context           Contexto
     * @return   Segundos si no ha pasado la fecha, 0 si ha pasado
     */
    public static long getSecondsToAlarma(Context context) {
        // Same capping as the GPS alarm: a 240 s interval and a stored date 600 s away gives 240,
        // and a past or unset date gives 0.
        Calendar currentDate = Calendar.getInstance();
        Calendar dateNextEnvioGPS = Calendar.getInstance();
        long longValue = AppPreferenceManager.getValueLongGeneric(context, KEY_NEXT_ALARM_RETRY_CONNECTION_CHANGE, NEXT_ALARM_DEFAULT_VALUE);
        long milliseconds = 0;


        if (longValue != NEXT_ALARM_DEFAULT_VALUE){
            dateNextEnvioGPS.setTimeInMillis(longValue);

            milliseconds = dateNextEnvioGPS.getTimeInMillis() - currentDate.getTimeInMillis();
            if (milliseconds > 0){
                if (milliseconds > getIntervaloSecondAlarm(context) * 1000) {
                    //Si la siguiente hubiera pasado dos veces...
                    milliseconds = getIntervaloSecondAlarm(context) * 1000;
                }
            } else {
                milliseconds = 0;
            }
        }

        if (milliseconds < 0)
            milliseconds = 0;
        long secondValue = milliseconds / 1000;
        if (secondValue <= 0)
            secondValue = 0;

        return secondValue;
    }

    /**
     * Fecha de la siguiente alarma de reintento de conexion
     * @param context           Contexto
     * @param nextAlarmFecha    Fecha prevista de la siguiente alarma
     */
    public static void setNextAlarm(Context context, Calendar nextAlarmFecha){
        AppPreferenceManager.setValueLongGeneric(context, KEY_NEXT_ALARM_RETRY_CONNECTION_CHANGE, nextAlarmFecha.getTimeInMillis());
    }

    public static void beginAlmarma(Context context, boolean actualizarAlarmaActual){
        reprogramaAlarma(context, actualizarAlarmaActual);
    }

    public static void stopAlmarma(Context context){
        cancelaTodasAlarmas(context);
    }

}
