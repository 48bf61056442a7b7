/*
 * Tests the change notices of Contenido. avisos registers a listener around a block, collects the
 * table name from each notice and always removes the listener afterwards. Each test checks which
 * names one or two writes produce.
 */
package es.elvano.bibl.bd

import android.content.ContentValues
import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.UpgradeListener
import com.obtano.kotlin.tuples.tupleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContenidoTest {

    /** Una tabla sin sincronización con clave de una columna. */
    class TclaveT : TablaBaseImpl("Tabla de clave de prueba", "tclave"), TablaClaveSimple {
        private val cod = ColumnaString("cod_tcl", reg, 10)
        private val den = ColumnaString("den_tcl", reg, 100)
        /**
         * The single key column is cod, so actualizaInserta below finds its row by a one-value
         * tuple.
         */
        override val columnasId = listOf(cod)
    }

    /** Nombres de las tablas de cada aviso que recibe un escuchador mientras corre [codigo]. */
    private fun avisos(codigo: () -> Unit): List<String> {
        val avisadas = mutableListOf<String>()
        // A notice may carry several tables, and each adds its own name, so one notice over two
        // tables gives two entries.
        val esc = Contenido.ponEscuchador { tablas -> tablas.forEach { avisadas.add(it.nombre) } }
        try {
            codigo()
        } finally {
            // Removing the listener in finally keeps it from seeing the writes of later tests,
            // even when the block throws.
            Contenido.quitaEscuchador(esc)
        }
        return avisadas
    }

    @Test
    fun unEscuchadorSabeDeLaTablaModificada() {
        val tcl = TclaveT()
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(tcl), 1, "contenido", UpgradeListener { _, _, _ -> })

        assertEquals(listOf("tclave"), avisos { tcl.inserta(ContentValues().apply { put("cod_tcl", "A") }) })
    }

    @Test
    fun actualizarUnaFilaQueYaEstaAvisaComoInsertarla() {
        val tcl = TclaveT()
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(tcl), 1, "contenidoai", UpgradeListener { _, _, _ -> })
        fun guarda(den: String) = tcl.actualizaInserta(tupleOf("A"), ContentValues().apply { put("den_tcl", den) })

        // The first call inserts the A row and the second updates it, and each gives one notice.
        assertEquals(listOf("tclave", "tclave"), avisos { guarda("uno"); guarda("dos") })
    }
}
