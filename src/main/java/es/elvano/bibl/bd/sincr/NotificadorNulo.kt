package es.elvano.bibl.bd.sincr

/** Notificador "nulo", que no notifica nada.
 * Para usar cuando no se necesita un notificador pero no se puede poner el parámetro a null.
 */
object NotificadorNulo : Notificador {
    /**
     * This only gives up the CPU, so loops that report to it still let other threads run.
     */
    override fun progreso(max: Int, progress: Int) { Thread.yield() }
    override fun notifica(msj: String) { Thread.yield() }
    override fun fin(msj: String, error: Boolean) { Thread.yield() }
}
