/*
 * Posts a persistent notification that opens LoginActivity when tapped, with a JSON redirection
 * extra built from the stored clock-in mode preferences. mostrar checks that notifications are
 * enabled and reads the label. It builds the notification and attaches a PendingIntent whose
 * request code is the notification id, with getRedireccionPantalla supplying the target. The
 * notification stays until cancelar removes it by the same id.
 */
package es.elvano.mediambiante.generica.Notificaciones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class FichajesNotificacion extends Notificacion {

    public FichajesNotificacion(Context context)
    {
        super(context, ID_NOTIFICACION_FICHAJES);
    }

    public void mostrar()
    {

        // Defaults to showing, so a failing enabled check does not suppress the notification.
        boolean mostrarNotificacion = true;
        try {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            mostrarNotificacion = notificationManager.areNotificationsEnabled();
        }  catch (Exception exception) {
            exception.printStackTrace();
        }

        if (mostrarNotificacion) {
            NotificationCompat.Builder builder;

            // An empty string is used when the preference is missing. getRedireccionPantalla reads
            // the same key again.
            String etiqueta = AppPreferenceManager.getPreAppConfiguracionCampo(context, "etiqueta_modo_fichajes", "");

            MyApp.getInstance().initBaseDatos(etiqueta);

            builder = new NotificationCompat.Builder(context, "notifications")
                    .setSmallIcon(R.mipmap.ic_modo_fichajes_notificacion)
                    .setContentTitle("AppVision2: Control trabajos")
                    .setContentText("Pulse aquí para acceder");


            RedireccionPantallas redireccionPantalla = getRedireccionPantalla();
            Intent intentNotification = new Intent();
            intentNotification.setClassName("es.elvano.mediambiante.generica", "es.elvano.mediambiante.generica.LoginActivity");

            // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it are
            // closed and it receives this intent.
            intentNotification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The redirection travels as a JSON string in the "redireccion" extra, so the receiver
            // must parse it back from that key.
            String sRedireccion = Utils.getGsonBugCorregido().toJson(redireccionPantalla);
            intentNotification.putExtra("redireccion", sRedireccion);
            // Android 12 and later require an explicit mutability flag, so FLAG_MUTABLE is added
            // there.
            int iFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                iFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;


            // The request code is the notification id. Because FLAG_UPDATE_CURRENT is set, a later
            // call replaces the extras of the existing PendingIntent instead of creating a second
            // one.
            PendingIntent intent = PendingIntent.getActivity(
                    context, getIdNotificacion(), intentNotification,
                    iFlag);

            builder.setContentIntent(intent);

            Notification notification = builder.build();

            // ONGOING_EVENT and NO_CLEAR are added to the built flags, so the user cannot swipe
            // the notification away and only cancelar removes it.
            notification.flags = notification.flags |
                    Notification.FLAG_ONGOING_EVENT |
                    Notification.FLAG_NO_CLEAR;

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(getIdNotificacion(), notification);
        }
    }

    /**
     * Builds the target from three preferences, each defaulting to "": server, user, and the label
     * as area. It sets application id 12 and no screen ids.
     */
    public RedireccionPantallas getRedireccionPantalla()
    {
        String etiqueta = AppPreferenceManager.getPreAppConfiguracionCampo(this.context, "etiqueta_modo_fichajes", "");
        String servidor = AppPreferenceManager.getPreAppConfiguracionCampo(this.context, "server_modo_fichajes", "");
        String usuario = AppPreferenceManager.getPreAppConfiguracionCampo(this.context, "usuario_modo_fichajes", "");

        RedireccionPantallas redireccionPantalla = new RedireccionPantallas();
        redireccionPantalla.setServidor(servidor);
        redireccionPantalla.setUsuario(usuario);
        redireccionPantalla.setArea(etiqueta);
        redireccionPantalla.setIdAplicacion(12);

        return redireccionPantalla;
    }

    public void cancelar() {
        cancelNotification(getIdNotificacion());
    }
}
