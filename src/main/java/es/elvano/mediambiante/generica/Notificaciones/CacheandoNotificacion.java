/*
 * Shows a progress notification while icons are cached, and updates it as work advances. mostrar
 * must run first: it checks that notifications are enabled, calls initBaseDatos with the label,
 * then builds the notification and keeps its builder in a field. actualizarProgressbar reuses that
 * builder to repost the same fixed id with a new value, and cancelar removes it.
 */
package es.elvano.mediambiante.generica.Notificaciones;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class CacheandoNotificacion extends Notificacion {

    String servidor;
    String usuario;
    String etiqueta;

    public CacheandoNotificacion(Context context, String etiqueta, String servidor, String usuario) {
        super(context, ID_NOTIFICACION_CACHEANDO);
        this.etiqueta = etiqueta;
        this.servidor = servidor;
        this.usuario = usuario;
    }

    NotificationCompat.Builder builder;

    public void mostrar() {

        // Defaults to showing, so an exception from the enabled check does not hide the
        // notification.
        boolean mostrarNotificacion = true;
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            mostrarNotificacion = notificationManager.areNotificationsEnabled();
        }  catch (Exception exception) {
            exception.printStackTrace();
        }

        if (mostrarNotificacion) {
            MyApp.getInstance().initBaseDatos(this.etiqueta);

            // The bar starts at 0 of 100 and is determinate (false). The builder is kept so later
            // progress updates keep the same icon and texts.
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.anim_sincr)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.android_servicio_cacheando_iconos))
                    .setProgress(100, 0, false);

            builder.setChannelId("notifications");
            Notification notification = builder.build();
            // The flag is ORed into the built Notification, so the flags the builder already set
            // are kept.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(getIdNotificacion(), notification);
        }
    }

    public void actualizarProgressbar(int total, int acumulado) {
        // If mostrar has not built the notification (never called, or notifications disabled), the
        // builder is null and the update is skipped.
        if (builder == null) return;
        int porcentaje = Utils.getPorcentajeSobre100(acumulado, total);
        // The maximum is 100, so the value from getPorcentajeSobre100 is drawn as a share of 100.
        // Notifying again with the same id replaces the posted notification instead of adding
        // another.
        builder.setProgress(100, porcentaje, false);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setChannelId("notifications");
        Notification notification = builder.build();
        manager.notify(getIdNotificacion(), notification);
    }

    /**
     * Creates an API 26+ channel "sync" with default importance, no vibration and no sound. It is
     * only returned: the caller must register it through
     * NotificationManager.createNotificationChannel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel("sync", "Soportes", NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null, null);

        return notificationChannel;
    }

    public void cancelar() {
        cancelNotification(getIdNotificacion());
    }
}
