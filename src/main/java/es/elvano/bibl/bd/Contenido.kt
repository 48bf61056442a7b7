package es.elvano.bibl.bd

import es.elvano.bibl.traza.Trazable

/**
 * Objeto que controla los cambios en el contenido de la base de datos, y avisa a los escuchadores
 * cuando se modifican.
 */
object Contenido : Trazable {

    /**
     * Sets are replaced whole, never mutated, so iteration works on the set held at that moment.
     */
    private var escuchadores: Set<(tablas: Set<TablaBase>) -> Unit>
            = emptySet<(tablas: Set<TablaBase>) -> Unit>()

    /**
     * Añade un escuchador de las tablas modificadas; devuelve el mismo para quitarlo con
     * [quitaEscuchador].
     */
    fun ponEscuchador(esc: (tablas: Set<TablaBase>) -> Unit): (Set<TablaBase>) -> Unit {
        synchronized(this) { escuchadores = escuchadores + esc }
        return esc
    }

    fun quitaEscuchador(esc: (Set<TablaBase>) -> Unit) {
        synchronized(this) { escuchadores = escuchadores - esc }
    }

    private fun idHilo() = Thread.currentThread().id

    /**
     * A thread id present as a key means that thread has an open transaction. Its value holds the
     * tables modified so far.
     */
    @Volatile
    private var modificacionesPendientes = emptyMap<Long, Set<TablaBase>>()

    /**
     * Inicia una transacción en el hilo actual.
     * Si ya había una transacción iniciada en el hilo se registra como error.
     */
    fun iniTransaccion() {
        val idHilo = idHilo()
        // A nested start is only logged. The following line resets the entry to empty, discarding
        // tables already recorded in this thread.
        if (idHilo in modificacionesPendientes)
            e(
                "Detectadas anidaciones anidadas en el hilo $idHilo " +
                        Thread.currentThread().name
            )

        synchronized(this) {
            modificacionesPendientes = modificacionesPendientes + (idHilo to emptySet())
        }
    }

    /**
     * Termina la transacción, avisa de las tablas modificadas.
     * Si no se había iniciado transacción en el hilo se registra un aviso.
     */
    fun finTransaccion() {
        val idHilo = idHilo()
        val tablasModificadas = modificacionesPendientes[idHilo]
        if (tablasModificadas != null) {
            // The entry is removed before notifying, so changes made by listeners notify at once.
            synchronized(this) { modificacionesPendientes = modificacionesPendientes - idHilo }
            // Listeners are not called when nothing was modified.
            if (tablasModificadas.size > 0) tablasModificadas(tablasModificadas)
        }
        else w("Fin de transaccion sin inicio de transaccion en hilo $idHilo")
    }

    /**
     * Registra que la tabla ha sido modificada. Si no hay transacción en curso en el hilo se
     * avisa inmediatamente.
     */
    fun tablaModificada(tabla: TablaBase) {
        val idHilo = idHilo()
        val pendientes = modificacionesPendientes[idHilo]
        if (pendientes != null)
        {
            // Each table is recorded once per transaction.
            if (!pendientes.contains(tabla))
                synchronized(this) {
                    modificacionesPendientes = modificacionesPendientes + (
                            idHilo to (pendientes + tabla)
                            )
                }
        }
        else tablasModificadas(setOf(tabla))
    }

    /**
     * Avisa de la modificación de una o varias tablas.
     */
    fun tablasModificadas(tablas: Set<TablaBase>) {
        // Listeners receive a copy that is independent of the caller's set.
        val tablasCopia = tablas.toSet()
        if (tablasCopia.size > 0) {
            d("Detectado que modificadas tablas ${tablasCopia.map { it.nombre }.joinToString(", ")}")
            escuchadores.forEach { it( tablasCopia ) }
        }
    }

}
