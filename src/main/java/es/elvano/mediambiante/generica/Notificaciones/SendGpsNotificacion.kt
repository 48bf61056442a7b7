/*
 * Posts an ongoing, non-dismissable notification that reports the GPS send sequence and the count
 * of unsynced records, and removes it on request. show reads the sequence counter and the area,
 * server and user settings from preferences, initialises the database for that area and then
 * counts unsynced rows. Tapping the notification opens LoginActivity with a JSON redirect built
 * from those settings. show and cancel share one tag and idNotificacion, so a repeated show
 * replaces the earlier notification, and cancel removes whichever one is posted.
 */
package es.elvano.mediambiante.generica.Notificaciones

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.isOreo
import es.elvano.mediambiante.generica.Utils.logging.logInfo

/**
 * Notificacion que aparece al intentar mandar gpses.
 */
class SendGpsNotificacion(
    context: Context
) : Notificacion(context, Notificacion.ID_NOTIFICACION_SENDGPS) {

    companion object {
        const val PENDING_LOCATIONS_CHANNEL = "pending_locations"
        const val PENDING_LOCATIONS_TAG = "upload_progress"
        private const val TAG = "SendGpsNotificacion"
    }

    /**
     * When the user has disabled notifications, nothing is posted and only the disabled state is
     * logged.
     */
    fun show() {

        // si están activadas las notificaciones seguimos
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            logInfo(TAG, true)
            // The counter defaults to 0 when never stored, and the three configuration fields
            // default to empty strings.
            val secuencia = AppPreferenceManager.getValueLongGeneric(context, "secuencia_sendgps", 0L)
            val area = AppPreferenceManager.getPreAppConfiguracionCampo(
                context, "etiqueta_envio_gps", ""
            )
            val servidor = AppPreferenceManager.getPreAppConfiguracionCampo(
                context,
                "server_envio_gps",
                ""
            )
            val usuario = AppPreferenceManager.getPreAppConfiguracionCampo(
                context, "usuario_envio_gps", ""
            )
            // inicializamos la base datos con el area

            MyApp.getInstance().initBaseDatos(area)
            // Kept after initBaseDatos so the count comes from the database set up for this area.
            val dfdvar = Database.getDfdvarNotSync(context)

            // The sequence and the unsynced count are formatted into the content text resource.
            val builder = NotificationCompat.Builder(context, PENDING_LOCATIONS_CHANNEL)
                .setSmallIcon(R.mipmap.ic_gps_notification)
                .setContentTitle(context.getString(R.string.android_servicio_localizacion_activado))
                .setContentText(
                    context.getString(R.string.android_app_location_pending, secuencia, dfdvar)
                )

            // Server, user and area come from the preferences read above, while the application
            // and screen ids are fixed.
            var redireccion = RedireccionPantallas()
            redireccion.servidor = servidor
            redireccion.usuario = usuario
            redireccion.area = area
            redireccion.idAplicacion = 18
            redireccion.idPantalla1 = 800004

            val intent = Intent()
            // The target activity is named explicitly by package and class name, and CLEAR_TOP
            // reuses it if it is already on the stack.
            intent.setClassName("es.elvano.mediambiante.generica", "es.elvano.mediambiante.generica.LoginActivity")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("redireccion", Utils.getGsonBugCorregido().toJson(redireccion))
            // From Android 12, a PendingIntent must declare its mutability explicitly;
            // FLAG_UPDATE_CURRENT makes a later show replace the extras of the existing intent
            // with the same request code.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and ...
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(
                context,
                idNotificacion, intent,
                flags
            )
            builder.setContentIntent(pendingIntent)
                .setChannelId("notifications")

            val notification = builder.build()
            // Ongoing and no-clear are set on the built Notification so that the user cannot swipe
            // it away or clear it.
            notification.flags = notification.flags.or(Notification.FLAG_ONGOING_EVENT)
                .or(Notification.FLAG_NO_CLEAR)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Oreo; this one is silent, with vibration and
            // sound turned off.
            if (isOreo()) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel =
                    NotificationChannel(
                        PENDING_LOCATIONS_CHANNEL,
                        "Localización",
                        importance
                    )
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(
                    notificationChannel
                )
            }

            notificationManager.notify(
                PENDING_LOCATIONS_TAG,
                idNotificacion,
                notification
            )
        } else {
            logInfo(TAG, false)
        }
    }

    fun cancel() {
        // Uses the same tag and id as show, so it removes exactly the notification show posted.
        cancelNotification(
            PENDING_LOCATIONS_TAG,
            idNotificacion
        )
    }
}
