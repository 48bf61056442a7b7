package es.elvano.bibl.bd.sincr

/**
 * Notificador que temporiza las llamadas "progreso".
 *
 * @param separacionMax milisegundos que deben pasar entre llamadas sucesivas a progreso del notificador
 * (salvo progreso(0, 0), que siempre se pasa), defecto 500.
 */
abstract class NotificadorTemporizado(private val notif: Notificador, private val separacionMax: Long = 500) : Notificador {
    /**
     * Starting at 0 lets the first progress call through.
     */
    private var cuandoUltimoProgreso = 0L
    override fun progreso(max: Int, progress: Int) {
        Thread.yield() // ceder la CPU
        // With the default 500, if the last call passed at 1000, a call at 1400 is dropped and one
        // at 1501 passes.
        val actual = System.currentTimeMillis()
        // temporizar; progreso(0, 0) siempre se pasa al notificador
        if (actual - cuandoUltimoProgreso > separacionMax || (max == 0 && progress == 0)) {
            cuandoUltimoProgreso = actual // avisar al notificador (y apuntar último)
            notif.progreso(max, progress)
        }
    }

    override fun notifica(msj: String) {
        Thread.yield()
        notif.notifica(msj)
    }

    override fun fin(msj: String, error: Boolean) {
        // sin yield
        notif.fin(msj, error)
    }
}
