/*
 * Checks the table viewer end to end. A dfdbin row holding a PNG blob is stored, and
 * VisualizadorTablasActivity must list the table. Clicking the entry must open
 * VisualizadorSoporteActivity, which shows the table's query and renders the blob as an image.
 */
package com.example.admincliente.biblsinterface.visualizadortables

import android.content.ContentValues
import android.content.Intent
import android.widget.ImageView
import android.widget.ListView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.R
import com.example.admincliente.biblsinterface.UpgradeListener
import com.example.admincliente.biblsinterface.tables.DfdbinT
import es.elvano.bibl.bd.sincr.PruebaSincr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class VisualizadoresTest {

    @Test
    fun listanLasTablasYMuestranFilasEImagenes() {
        val ctx = RuntimeEnvironment.getApplication()
        val bin = DfdbinT.getInstance("visor")
        // Version 1 and label "visor" match the VERSION and ETIQUETA extras given to the viewer
        // below.
        BiblSInterface(ctx, listOf(bin), 1, "visor", UpgradeListener { _, _, _ -> })
        val png = Files.readAllBytes(BackendStandIn.datos().resolve("sync/blobs/icono_azul.png"))
        bin.inserta(ContentValues().apply { put("bin_bin", 1); put("den_bin", "Icono"); put("obj_bin", png) }, false)

        val tablas = Robolectric.buildActivity(VisualizadorTablasActivity::class.java,
            Intent(ctx, VisualizadorTablasActivity::class.java).putExtra("VERSION", 1).putExtra("ETIQUETA", "visor")).setup().get()
        val lista = tablas.findViewById<ListView>(android.R.id.list)
        // Each adapter row is built as a TextView so that its text can be read.
        val textos = (0 until lista.adapter.count).map { (lista.adapter.getView(it, null, lista) as TextView).text.toString() }
        assertTrue(textos.toString(), "dfdbin (1)" in textos)

        // Under Robolectric the click only records the intent; nextStartedActivity returns it, and
        // the test starts the viewer from it by hand.
        shadowOf(lista).performItemClick(textos.indexOf("dfdbin (1)"))
        val abierta = shadowOf(tablas).nextStartedActivity
        assertEquals("dfdbin", abierta.getStringExtra("tablename"))
        val visor = Robolectric.buildActivity(VisualizadorSoporteActivity::class.java, abierta).setup().get()
        val tabla = visor.findViewById<TableLayout>(R.id.table)
        // espera idles the main looper until the table holds two rows, and the test takes the one
        // at index 1 as the inserted row.
        PruebaSincr.espera { tabla.childCount == 2 }
        assertEquals("SELECT * FROM dfdbin", visor.findViewById<TextView>(R.id.editText2).text.toString())
        val fila = tabla.getChildAt(1) as TableRow
        assertTrue((0 until fila.childCount).any { fila.getChildAt(it) is ImageView })
    }
}
