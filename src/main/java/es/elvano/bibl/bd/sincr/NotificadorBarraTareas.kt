package es.elvano.bibl.bd.sincr

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import es.elvano.bibl.R

/** Notificar de progreso de sincronización en barra de tareas de Android. */
open class NotificadorBarraTareas(
        private val soporte: String,
        private val descrSoporte: String,
        private val ctx: Context) : Notificador {

    /**
     * The same soporte and descrSoporte always give the same id, so each progress update replaces
     * one notification instead of adding new ones.
     */
    private val idNotif = soporte.hashCode() + descrSoporte.hashCode()
    private var ponIconos = true // falso cuando se lanza NoClassDefFoundError
    private val notif = NotificationCompat
        .Builder(ctx)
        .setContentTitle("Sincronizar ${descrSoporte} con servidor")
        .setOngoing(true) // sin opción de descartar

    init {
        try {
            // If this throws, ponIconos stays false and fin never changes the icon.
            notif.setSmallIcon(R.drawable.anim_sincr)  // puede lanzar NoClassDefFoundError
        } catch (err: NoClassDefFoundError) {
            ponIconos = false
        }
    }

    init {
        // Ir a la activ. sobre la operación en el clic de la notificación (distinto idNotif cada soporte)
        val finalIntent = Intent(ctx, ActivDetallesSincronizacion::class.java)
        finalIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        finalIntent.putExtra(ActivDetallesSincronizacion.soporte, soporte)
        finalIntent.putExtra(ActivDetallesSincronizacion.descrSoporte, descrSoporte)
        // idNotif as request code keeps one PendingIntent per soporte, so one soporte's extras do
        // not overwrite another's.
        val finalPendingIntent = PendingIntent.getActivity(ctx, idNotif, finalIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT)
        notif.setContentIntent(finalPendingIntent)
    }

    override fun progreso(max: Int, progress: Int) {
        notif.setProgress(max, progress, false)
        actualiza()
    }

    override fun notifica(msj: String) {
        notif.setContentText(msj)
        actualiza()
    }

    override fun fin(msj: String, error: Boolean) {
        // This clears the progress bar and posts the notification before the final icon and text
        // are set.
        progreso(0,0) // borra progreso
        notif.setOngoing(false) // acabado, se puede descartar
        if (error) {
            if (ponIconos) notif.setSmallIcon(R.drawable.stat_notify_sync_error)
            // The style must be set before notifica, because notifica builds and posts the
            // notification.
            ponDetalles(this) // ver en el desplegable los mensajes
            notifica(msj)
        } else if (PreferenceManager.getDefaultSharedPreferences(ctx)
                .getBoolean("pref_notificar_sin_errores", false)
        ) {
            if (ponIconos) notif.setSmallIcon(R.drawable.stat_notify_sync)
            ponDetalles(this) // ver en el desplegable los mensajes
            notifica(msj)
        } else {
            // quitar notificación
            NotificationManagerCompat.from(ctx).cancel(this.idNotif)
        }
    }

    /** Mostrar los mensajes del soporte como detalles de la notificación */
    private fun ponDetalles(notificador: NotificadorBarraTareas) {
        val inboxStyle = NotificationCompat.InboxStyle()
        inboxStyle.setBigContentTitle("Mensajes:")
        // With no messages for this soporte, the box shows only its title.
        val msjs = Sincronizador.msjs.get(notificador.soporte)
        msjs?.forEach { inboxStyle.addLine(it) }
        notificador.notif.setStyle(inboxStyle)
    }

    private fun actualiza() {
        notif.setChannelId("notifications")
        NotificationManagerCompat.from(ctx).notify(this.idNotif, notif.build())
    }
}
