package es.elvano.mediambiante.generica.Notificaciones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * One notification per server and area. Each one shares the same id and is told apart by its tag.
 */
public class IncidenciasActualizadasNotificacion extends Notificacion  {
    private String servidor;
    private String area;

    public IncidenciasActualizadasNotificacion(Context context, String servidor, String area)
    {
        super(context, ID_NOTIFICACION_INCIDENCIAS_ACTUALIZADAS);

        this.servidor = servidor;
        this.area = area;
    }
    /**
     * Muestra la notificación de incidencias actualizadas cuando no se está en la pantalla del listado de incidencias.
     *
     * En caso de estarlo, no se muestra la notificación sino que el teléfono vibra y suena para informar
     * al usuario de la actualización.
     *
     * @param usuario usuario al que se redirige al pulsar la notificación
     */
    public void mostrar(String usuario)
    {
        RedireccionPantallas redireccionPantallas = new RedireccionPantallas();
        redireccionPantallas.setServidor(servidor);
        redireccionPantallas.setUsuario(usuario);
        redireccionPantallas.setArea(area);
        redireccionPantallas.setIdAplicacion(10);
        redireccionPantallas.setIdPantalla1(8);
        redireccionPantallas.setIdPantalla2(10);

        // If the incidencias list is already on screen, the user is alerted by vibration and sound
        // instead of a posted notification.
        boolean pantallaActual = redireccionPantallas.isPantallaActual();

        if (pantallaActual) {
            try
            {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null)
                {
                    // The pattern is wait 1 s, vibrate 1 s, wait 1 s, vibrate 1 s, wait 1 s: two
                    // pulses over 5 s. An index of -1 means it does not repeat.
                    v.vibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L}, -1);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            // Kept in its own try so a vibration failure does not stop the sound.
            try
            {
                //Tambien pitido
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(context, notification);
                r.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {

            MyApp.getInstance().initBaseDatos(area);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notifications")
                    .setSmallIcon(R.mipmap.ic_incidencias_notificacion)
                    .setContentTitle("AppVision2: Incidencias")
                    .setContentText("Se ha actualizado la lista de incidencias. Por favor revise su contenido");

            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // Same pattern as the on-screen alert: two one-second pulses.
            builder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});

            Intent intentNotification = new Intent();

            intentNotification.setClassName("es.elvano.mediambiante.generica", "es.elvano.mediambiante.generica.LoginActivity");

            // CLEAR_TOP: if LoginActivity is already in the task, the activities above it are
            // closed and it receives this intent.
            intentNotification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The redirect travels as JSON under the "redireccion" extra, which the login screen
            // reads.
            String sRedireccion = Utils.getGsonBugCorregido().toJson(redireccionPantallas);
            intentNotification.putExtra("redireccion", sRedireccion);
            int iFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                iFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;


            PendingIntent intent = PendingIntent.getActivity(
                    context, getTagNotificacionIncidencias().hashCode(),
                    intentNotification,
                    iFlag);

            builder.setContentIntent(intent);

            Notification notification = builder.build();
            // Auto-cancel so that tapping it removes it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posted with tag plus id. cancelar must build the same tag from the same servidor and
            // area, or the notification will not match.
            manager.notify(getTagNotificacionIncidencias(), getIdNotificacion(), notification);
        }
    }

    public void cancelar() {
        cancelNotification(getTagNotificacionIncidencias(), getIdNotificacion());
    }

    /**
     * Devuelve el tag de la notificación, formado por el servidor y el área, con tal de
     * poder mostrar una notificación por cada servidor y área
     *
     * @return el tag, o una cadena vacía si falta el servidor o el área
     */
    public String getTagNotificacionIncidencias() {
        // For example, servidor "s1" and area "a2" give "servidor=s1;area=a2". If either is null,
        // every instance shares the empty tag and they replace one another.
        String tag = "";

        if (servidor != null && area != null) {
            tag = "servidor=" + servidor + ";area=" + area;
        }
        return tag;
    }
}
