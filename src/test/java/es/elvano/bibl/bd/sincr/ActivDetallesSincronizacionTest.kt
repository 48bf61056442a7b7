/*
 * Tests that ActivDetallesSincronizacion lists the messages that Sincronizador.msjs holds for the
 * intent's support. It checks this both after a new intent and after a pause and resume, and each
 * test swaps the shared map and then restores it.
 */
package es.elvano.bibl.bd.sincr

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivDetallesSincronizacionTest {

    /**
     * The same string serves as the support and as its description.
     */
    private fun intento(soporte: String) =
        Intent(RuntimeEnvironment.getApplication(), ActivDetallesSincronizacion::class.java)
            .putExtra(ActivDetallesSincronizacion.soporte, soporte)
            .putExtra(ActivDetallesSincronizacion.descrSoporte, soporte)

    @Test
    fun unIntentoNuevoMuestraLosMensajesDeSuSoporte() {
        val antes = Sincronizador.msjs
        // msjs is shared by all tests, so the previous map is saved and put back in finally.
        Sincronizador.msjs = mapOf("UNO" to listOf("u1"), "DOS" to listOf("d1", "d2"))
        try {
            val control = Robolectric.buildActivity(ActivDetallesSincronizacion::class.java, intento("UNO")).setup()
            // The second intent reaches the running activity, whose list must switch from UNO's
            // messages to DOS's.
            control.newIntent(intento("DOS"))
            val lista = control.get().listAdapter

            assertEquals(listOf("d1", "d2"), (0 until lista.count).map { lista.getItem(it) })
        } finally {
            Sincronizador.msjs = antes
        }
    }

    @Test
    fun alVolverMuestraLosMensajesLlegadosMientrasNoEstaba() {
        val antes = Sincronizador.msjs
        Sincronizador.msjs = mapOf("UNO" to listOf("u1"))
        try {
            val control = Robolectric.buildActivity(ActivDetallesSincronizacion::class.java, intento("UNO")).setup()
            control.pause()
            // The map changes while the activity is paused, and the list must show u2 after
            // resume.
            Sincronizador.msjs = mapOf("UNO" to listOf("u1", "u2"))
            control.resume()
            val lista = control.get().listAdapter

            assertEquals(listOf("u1", "u2"), (0 until lista.count).map { lista.getItem(it) })
        } finally {
            Sincronizador.msjs = antes
        }
    }
}
