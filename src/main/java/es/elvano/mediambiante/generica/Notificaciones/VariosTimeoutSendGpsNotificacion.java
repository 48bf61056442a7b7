/*
 * Warns that the position could not be obtained, with sound and vibration, and opens LoginActivity
 * redirected to a target screen when tapped. mostrar reads the stored label, server and user for
 * GPS sending, builds the redirection and calls initBaseDatos with the label. It then posts under
 * the fixed id 3252, and cancelar removes it.
 */
package es.elvano.mediambiante.generica.Notificaciones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class VariosTimeoutSendGpsNotificacion extends Notificacion {
    public VariosTimeoutSendGpsNotificacion(Context context)
    {
        super(context, ID_NOTIFICACION_VARIOS_TIMEOUT_SENDGPS);
    }

    public void mostrar()
    {
        // Each value defaults to "" when the preference is missing, so the redirection is still
        // built.
        String etiqueta = AppPreferenceManager.getPreAppConfiguracionCampo(this.context, "etiqueta_envio_gps", "");
        String servidor = AppPreferenceManager.getPreAppConfiguracionCampo(this.context, "server_envio_gps", "");
        String usuario = AppPreferenceManager.getPreAppConfiguracionCampo(this.context, "usuario_envio_gps", "");

        RedireccionPantallas pantallaActual = new RedireccionPantallas();
        pantallaActual.setServidor(servidor);
        pantallaActual.setUsuario(usuario);
        pantallaActual.setArea(etiqueta);
        pantallaActual.setIdAplicacion(18);
        pantallaActual.setIdPantalla1(800004);

        MyApp.getInstance().initBaseDatos(etiqueta);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notifications")
                .setSmallIcon(R.mipmap.ic_gps_no_localizado)
                .setContentTitle("Aviso! AppVision2")
                .setContentText("No se ha podido obtener su posición");

        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The pattern alternates wait and vibrate times in milliseconds: wait 1000, vibrate 1000,
        // pause 1000, vibrate 1000, pause 1000. On API 26 and later, the channel settings decide
        // sound and vibration instead.
        builder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});

        Intent intentNotification = new Intent();

        intentNotification.setClassName("es.elvano.mediambiante.generica", "es.elvano.mediambiante.generica.LoginActivity");

        intentNotification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String sRedireccion = Utils.getGsonBugCorregido().toJson(pantallaActual);
        intentNotification.putExtra("redireccion", sRedireccion);
        int iFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // The |= keeps FLAG_UPDATE_CURRENT and adds FLAG_MUTABLE, giving the same value the
        // sibling classes assign directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            iFlag |= PendingIntent.FLAG_MUTABLE;


        // The request code 3252 differs from the clock-in notification's 3253. PendingIntent
        // matching ignores extras, so these two intents to the same activity do not overwrite each
        // other's redirection.
        PendingIntent intent = PendingIntent.getActivity(
                context, getIdNotificacion(), intentNotification,
                iFlag);

        builder.setContentIntent(intent);
        Notification notification = builder.build();
        // AUTO_CANCEL dismisses the warning when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(getIdNotificacion(), notification);
    }

    public void cancelar() {
        cancelNotification(getIdNotificacion());
    }
}
