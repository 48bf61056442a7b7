package es.elvano.mediambiante.generica.Alarmas;

import android.content.Context;
import android.util.Log;

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.SendGPSService;
import es.elvano.mediambiante.generica.Notificaciones.SendGpsNotificacion;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;

import java.util.Calendar;

/**
 * Schedules the automatic GPS-send alarm. Its next due time is kept in KEY_NEXT_ALARM_SEND_GPS, in
 * millis or NEXT_ALARM_DEFAULT_VALUE when none, so the wait can be recomputed on each reschedule.
 */
public class ManagerAlarmEnvioGps extends ActionsAlarmManager{
    private static final String TAG = "ManagerAlarmEnvioGps";

    /**
     * Stores fecha only while tracking is on, and fecha must then be non-null. With tracking off
     * the stored date is cleared instead. Either way the alarm is rescheduled, and that step
     * re-checks tracking and leaves nothing scheduled when it is off.
     */
    public static void programaSiguienteAlarmaEnvioGPS(Context context, Integer modo,
                                String extras, Calendar fecha, boolean actualizarAlarmaActual) {
        // Compruebo que el Tracking GPS esta activado
        if (AppPreferenceManager.isValueBooleanGeneric(context, "trackeo_gps_activado", false)) {
            //Guardar siguiente alarma
            setNextAlarmToEnvioGPS(context, fecha, extras);
        } else {
            //Reseteo siguiente alarma envio gps
            AppPreferenceManager.setValueStringGeneric(context, KEY_NEXT_ALARM_SEND_GPS_EXTRAS, null);
            AppPreferenceManager.setValueLongGeneric(context, KEY_NEXT_ALARM_SEND_GPS, NEXT_ALARM_DEFAULT_VALUE);
        }

        //Programar alarma
        reprogramaAlarmaEnvioGPS(context, modo, extras, actualizarAlarmaActual);
    }

    /**
     * Keeps the stored due date, so the wait is whatever remains of it. The stored extras are not
     * re-sent, because the new intent carries no "extras" extra.
     */
    public static void programaSiguienteAlarmaEnvioGPSContinuandoPorDondeIba(Context context, Integer modo, boolean actualizarAlarmaActual) {
        if (!AppPreferenceManager.isValueBooleanGeneric(context, "trackeo_gps_activado", false)) {
            //Reseteo siguiente alarma envio gps
            AppPreferenceManager.setValueStringGeneric(context, KEY_NEXT_ALARM_SEND_GPS_EXTRAS, null);
            AppPreferenceManager.setValueLongGeneric(context, KEY_NEXT_ALARM_SEND_GPS, NEXT_ALARM_DEFAULT_VALUE);
        }

        //Programar alarma
        reprogramaAlarmaEnvioGPS(context, modo, actualizarAlarmaActual);
    }


    /**
     * Interval in seconds comes from the preference named by the "etiqueta_envio_gps" config field
     * plus "__pos_cada_x_seg" (default "900"). A DFDVAR value overrides it when present. A
     * non-numeric preference throws NumberFormatException here, since this parse is outside the
     * try. A bad DFDVAR value is printed and the preference value is kept.
     */
    public static long getIntervaloSecondAlarmSendGps(Context context){
        long seg = Long.parseLong(AppPreferenceManager.getValueStringGeneric(
                    context, AppPreferenceManager.getPreAppConfiguracionCampo(context,
                    "etiqueta_envio_gps","") +
                            "__pos_cada_x_seg",
                "900"));

        try {
            //Comprobar si hay dfdvar
            String valueDfdvar = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_SEG_TEMPORIZADO, context);

            if (valueDfdvar != null){
                seg = Integer.parseInt(valueDfdvar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Zero or negative from either source falls back to 900 s.
        return (seg <= 0) ?
                900L :
                seg;
    }

    /**
     * Segundos de antelancion para el envio de la posicion en el envio automatico GPS.
     * Un ejemplo:
     *      La varibale antelacion es = 60
     *      siguiente alarma = 17h
     *      siguiente notificacion = 16h59
     * @param context   Contexto
     * @return Segundos antelacion
     */
    public static int getSecondAntelacionAlarmSendGpsAuto(Context context) {
        // No range check: a DFDVAR of 0 or below is returned as is.
        int seg = 60;
        try {
            //Comprobar si hay dfdvar
            String valueDfdvar = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_SEG_ANTELACION, context);

            if (valueDfdvar != null){
                seg = Integer.parseInt(valueDfdvar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seg;
    }


    /**
     * Segundos de reintento de envio GPS.
     *
     * @param context           Contexto
     * @param siguienteAlarma   esta variable puede ser nula. Si llega y ya ha pasado, el reintento es 0.
     *                          Si el reintento mas 10 seg de tolerancia supera el tiempo que queda hasta
     *                          la siguiente alarma, el reintento pasa a ser ese tiempo menos los 10 seg.
     * @return Segundos reintento
     */
    public static int getSecondReintentoAlarmSendGpsAuto(Context context, Calendar siguienteAlarma) {
        // With a retry of 30 s and the next alarm due in 25 s, the result is (25000 - 10000) /
        // 1000 = 15 s. Due in 8 s gives -2, which is clamped to 0, and an alarm already past gives
        // 0. Without siguienteAlarma the configured value is returned unchanged.
        int reintentoGps = 30;
        try {
            //Comprobar si hay dfdvar
            String valueDfdvar = Database.getDFDVAR(ConstantesDfdvar.APPV2_LOC_SEG_REINTENTO, context);

            if (valueDfdvar != null){
                reintentoGps = Integer.parseInt(valueDfdvar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Calendar currentDate = Calendar.getInstance();
        if (siguienteAlarma != null){
            if (siguienteAlarma.getTimeInMillis() - currentDate.getTimeInMillis() <= 0){
                reintentoGps = 0;
            } else { //Si la siguiente es muy proxima la siguiente es la de la siguiente
                if ((reintentoGps + 10) * 1000 > siguienteAlarma.getTimeInMillis() - currentDate.getTimeInMillis()) {
                    reintentoGps =
                            new Long(((siguienteAlarma.getTimeInMillis() - currentDate.getTimeInMillis()) - (10 * 1000)) / 1000).intValue();
                }
            }
        }

        // Also catches a negative DFDVAR value.
        if (reintentoGps < 0)
            reintentoGps = 0;
        return reintentoGps;
    }


    public static void reprogramaAlarmaEnvioGPS(Context context, Integer modo, boolean actualizarAlarmaActual){
         reprogramaAlarmaEnvioGPS(context, modo, null, actualizarAlarmaActual);
    }

    /**
     * Se reprograma la alarma de envio GPS en X segundos.
     * @param context
     */
    public static void reprogramaAlarmaEnvioGPS(Context context, Integer modo, String extras, boolean actualizarAlarmaActual){
        // Cancelling first matters, because getBroadcast with flag 0 would otherwise reuse the old
        // PendingIntent and its old extras. This also hides the notification unless SendGPSService
        // is running. The notification is shown again just below, but only while tracking is on.
        cancelaTodasAlarmaEnvioGPS(context);

        // Compruebo que el tracking GPS este activado antes de enviar la notificion
        if (AppPreferenceManager.isValueBooleanGeneric(context, "trackeo_gps_activado", false)) {
            (new SendGpsNotificacion(context)).show();
            long esperar;

            // True fires the alarm now. Otherwise the wait is what remains to the stored date,
            // capped at one interval.
            if (actualizarAlarmaActual)
                esperar = 0;
            else
                esperar = getSecondsToEnvioGPS(context);

            Log.d("TAG_SGS", "Alarm esperar " + esperar);
            Log.d("TAG_SGS", "Alarm pref " + getIntervaloSecondAlarmSendGps(context));

            String nombreExtra1 = null;
            Integer valorExtra1 = null;

            if (modo != null) {
                nombreExtra1 = "modo";
                valorExtra1 = modo;
            }

            ponerAlarmaRTC_WAKEUP(context, ALARM_REQUEST_CODE_ALARM_SEND_GPS, esperar,
                    NAME_OF_RECEIVER_SENG_GPS, nombreExtra1, valorExtra1, extras);
        }
    }

    /**
     * Cancelar alarmas
     */
    public static void cancelaTodasAlarmaEnvioGPS(Context context) {
        LogKt.logInfo(TAG, "cancelaTodasAlarmasEnvioGPS");

        cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_SEND_GPS, NAME_OF_RECEIVER_SENG_GPS);
        if (!SendGPSService.isMyServiceRunning(context)) {
            SendGpsNotificacion sendGpsNotificacion = new SendGpsNotificacion(context);
            sendGpsNotificacion.cancel();
        }
    }

    public static void cancelaTodasAlarmaStopServiceEnvioGPS(Context context) {
        cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_SERVICE_SEND_GPS_STOP,
                NAME_OF_RECEIVER_SERVICE_SENG_GPS_STOP);
    }

    public static void cancelaTodasAlarmaInfoServiceEnvioGPS(Context context) {
        cancelaTodasAlarmas(context, ALARM_REQUEST_CODE_ALARM_SERVICE_SEND_GPS_INFO,
                NAME_OF_RECEIVER_SERVICE_SENG_GPS_INFO);
    }

    /**
     * Comprobar si hay una alarma pendiente (de cualquier modo)
     * @param context   Contexto
     * @return          true cuando hay una alarma pendiente
     */
    public static boolean existeAlarmaEnvioGPS(Context context) {
        return checkIfPendingIntentIsRegistered(context, ALARM_REQUEST_CODE_ALARM_SEND_GPS, NAME_OF_RECEIVER_SENG_GPS);
    }

    /**
     * Comprobar si hay una alarma pendiente registrada en el modo indicado
     * @param context   Contexto
     * @param modo      Modo de la alarma
     * @return          true cuando hay una alarma pendiente en el modo pasado por parametros
     */
    public static boolean existeAlarmaEnvioGPSModo(Context context, int modo) {
        boolean resultado =  false;
        if (existeAlarmaEnvioGPS(context)) {
            Integer modoInt = getModoAlarmaRegistrada(context);

            if (modoInt != null && modoInt == modo) {
                resultado = true;
            }
        }

        return resultado;
    }

    /**
     * {@link #existeAlarmaEnvioGPS(Context)} Retorna el modo en el que esta la alarma registrada
     * @param context   Contexto
     * @return          modo o null si no se encuentra
     */
    public static Integer getModoAlarmaRegistrada(Context context){
        return getModoAlarmaRegistrada(context, ALARM_REQUEST_CODE_ALARM_SEND_GPS, NAME_OF_RECEIVER_SENG_GPS);
    }


    /**
     * Null when no date is stored.
     */
    public static Calendar getFechaEnvioGPS(Context context) {
        Calendar calendarValue = null;
        long longValue = AppPreferenceManager.getValueLongGeneric(context, KEY_NEXT_ALARM_SEND_GPS, NEXT_ALARM_DEFAULT_VALUE);

        if (longValue != NEXT_ALARM_DEFAULT_VALUE){
            calendarValue = Calendar.getInstance();
            calendarValue.setTimeInMillis(longValue);
        }

        return calendarValue;
    }

    public static String getExtrasEnvioGPS(Context context) {
        return AppPreferenceManager.getValueStringGeneric(context, KEY_NEXT_ALARM_SEND_GPS_EXTRAS, null);
    }

    /**
     * Si ha pasado la fecha o el tiempo entonces retorna 0
     * @param context           Contexto
     * @return   Segundos si no ha pasado la fecha, 0 si ha pasado
     */
    public static long getSecondsToEnvioGPS(Context context) {
        // Seconds until the stored date, at most one interval and never negative. With a 900 s
        // interval, a date due in 2000 s gives 900 and one due in 4500 ms gives 4 (truncated). A
        // past or unset date gives 0.
        Calendar currentDate = Calendar.getInstance();
        Calendar dateNextEnvioGPS = Calendar.getInstance();
        long longValue = AppPreferenceManager.getValueLongGeneric(context, KEY_NEXT_ALARM_SEND_GPS, NEXT_ALARM_DEFAULT_VALUE);
        long milliseconds = 0;


        if (longValue != NEXT_ALARM_DEFAULT_VALUE){
            dateNextEnvioGPS.setTimeInMillis(longValue);

            milliseconds = dateNextEnvioGPS.getTimeInMillis() - currentDate.getTimeInMillis();
            if (milliseconds > 0){
                if (milliseconds > getIntervaloSecondAlarmSendGps(context) * 1000) {
                    //Si la siguiente hubiera pasado dos veces...
                    milliseconds = getIntervaloSecondAlarmSendGps(context) * 1000;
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
     * Fecha de la siguiente alarma para el envio posicion gps automatico
     * @param context           Contexto
     * @param nextAlarmFecha    Fecha prevista de la siguiente alarma
     */
    public static void setNextAlarmToEnvioGPS(Context context, Calendar nextAlarmFecha, String extras){
        // A null extras overwrites earlier ones. nextAlarmFecha must not be null.
        AppPreferenceManager.setValueStringGeneric(context, KEY_NEXT_ALARM_SEND_GPS_EXTRAS, extras);
        AppPreferenceManager.setValueLongGeneric(context, KEY_NEXT_ALARM_SEND_GPS, nextAlarmFecha.getTimeInMillis());
    }



    /**
     * Same as reprogramaAlarmaEnvioGPS: the stored date is neither set nor cleared.
     */
    public static void beginAlmarmaEnvioGps(Context context, Integer modo, boolean actualizarAlarmaActual){
        beginAlmarmaEnvioGps(context, modo, null, actualizarAlarmaActual);
    }

    public static void beginAlmarmaEnvioGps(Context context, Integer modo, String extras,
                                            boolean actualizarAlarmaActual) {
        reprogramaAlarmaEnvioGPS(context, modo, extras, actualizarAlarmaActual);
    }

    /**
     * Fires the stop receiver 2 s from now. The previous one is cancelled first so that the new
     * "modo" extra is delivered.
     */
    public static void setAlarmaServicioEnvioGpsStop(Context context, Integer modo) {
        cancelaTodasAlarmaStopServiceEnvioGPS(context);

        String nombreExtra1 = null;
        Integer valorExtra1 = null;

        if (modo != null) {
            nombreExtra1 = "modo";
            valorExtra1 = modo;
        }

        ActionsAlarmManager.ponerAlarmaRTC_WAKEUP(context,
                ActionsAlarmManager.ALARM_REQUEST_CODE_ALARM_SERVICE_SEND_GPS_STOP, 2,
                NAME_OF_RECEIVER_SERVICE_SENG_GPS_STOP, nombreExtra1, valorExtra1);
    }

    /**
     * Uses the extra name "tipo_info", so getModoAlarmaRegistrada reports null for this receiver.
     */
    public static void setAlarmaServicioEnvioGpsInfo(Context context, Integer modo) {
        cancelaTodasAlarmaInfoServiceEnvioGPS(context);

        String nombreExtra1 = null;
        Integer valorExtra1 = null;

        if (modo != null) {
            nombreExtra1 = "tipo_info";
            valorExtra1 = modo;
        }

        ActionsAlarmManager.ponerAlarmaRTC_WAKEUP(context,
                ActionsAlarmManager.ALARM_REQUEST_CODE_ALARM_SERVICE_SEND_GPS_INFO, 2,
                NAME_OF_RECEIVER_SERVICE_SENG_GPS_INFO, nombreExtra1, valorExtra1);
    }

    public static void stopAlmarmaEnvioGps(Context context){
        cancelaTodasAlarmaEnvioGPS(context);
    }
}
