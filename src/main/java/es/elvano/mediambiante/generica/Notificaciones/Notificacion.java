/*
 * Base class for the notification types. It holds the Context used to reach NotificationManager
 * and the id each subclass posts under. The fixed ids 3250 to 3254 are one per kind, so one kind
 * never replaces another. The cancel helpers remove a notification by id alone, or by tag and id
 * when a subclass posted it with a tag.
 */
package es.elvano.mediambiante.generica.Notificaciones;

import android.app.NotificationManager;
import android.content.Context;

public abstract class Notificacion {

    static int ID_NOTIFICACION_INCIDENCIAS_ACTUALIZADAS = 3250;

    static int ID_NOTIFICACION_SENDGPS = 3251;
    static int ID_NOTIFICACION_VARIOS_TIMEOUT_SENDGPS = 3252;
    static int ID_NOTIFICACION_FICHAJES = 3253;
    static int ID_NOTIFICACION_CACHEANDO = 3254;

    Context context;
    int idNotificacion;

    public Notificacion(Context context, int idNotificacion) {
        this.context = context;
        this.idNotificacion = idNotificacion;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getIdNotificacion() {
        return idNotificacion;
    }

    /**
     * Later notify and cancel calls use the new id. A notification already posted under the old id
     * stays until it is cancelled with that id.
     */
    public void setIdNotificacion(int idNotificacion) {
        this.idNotificacion = idNotificacion;
    }

    /**
     * Cancelling by id alone only matches notifications posted without a tag. Tagged ones need the
     * two-argument overload.
     */
    protected void cancelNotification(int idNotificacion) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(idNotificacion);
    }

    protected void cancelNotification(String tag, int idNotificacion) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(tag, idNotificacion);
    }
}
