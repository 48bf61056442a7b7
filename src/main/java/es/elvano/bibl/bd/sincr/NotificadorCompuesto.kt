/*
 * Forwards each progress, message and end call to every component notifier in iteration order, so
 * one sync can drive several displays.
 */
package es.elvano.bibl.bd.sincr

/** Llamadas a todos los notificadores componentes. */
open class NotificadorCompuesto(private val notifs: Iterable<Notificador>) : Notificador {
    override fun progreso(max: Int, progress: Int) {
        // An empty iterable turns every call into a no-op.
        notifs.forEach { it.progreso(max, progress) }
    }

    override fun notifica(msj: String) {
        notifs.forEach { it.notifica(msj) }
    }

    override fun fin(msj: String, error: Boolean) {
        notifs.forEach { it.fin(msj, error) }
    }
}
