/*
 * Checks that a download through PruebaSincr.sincroniza with the support "ANDPRUEBA" refills the
 * local tables from the server's data, keeping local edits. Three tables are registered in one
 * database: a plain one declared here, SgiapiT and DfdbinT. Local rows are written before the
 * sync, and the result is then checked against the server's rows and files. The plain table ends
 * up with only the server's rows. SgiapiT keeps its locally edited description. The stored blob
 * matches the server's icon file byte for byte.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.UpgradeListener
import com.example.admincliente.biblsinterface.tables.DfdbinT
import com.example.admincliente.biblsinterface.tables.SgiapiT
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.sincr.EstadoSincr.sincronizado
import es.elvano.bibl.bd.sincr.PruebaSincr.estados
import es.elvano.bibl.bd.sincr.PruebaSincr.valores
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.BackendStandIn
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SincronizadorDescargaTest {

    /** Una tabla sin sincronización: se vacía y se recarga con cada descarga. */
    class TplanoT : TablaBaseImpl("Tabla plana de prueba", "tplano") {
        private val cod = ColumnaString("cod", reg, 10)
        private val den = ColumnaString("den", reg, 100)
        /**
         * Only cod identifies a row of this table; den is plain data.
         */
        override val columnasId = listOf(cod)
    }

    @Test
    fun descargaElSoporteYConservaLosCambiosLocales() {
        val ctx = RuntimeEnvironment.getApplication()
        // A valid token must be stored before syncing; with an expired one the sync stops with
        // ErrorSincr.tokenInvalido, as the upload tests show.
        PruebaSincr.ponToken(ctx)
        val plano = TplanoT()
        val api = SgiapiT.getInstance("descarga")
        val bin = DfdbinT.getInstance("descarga")
        // The tables must be registered in the database labelled "descarga" before any inserta or
        // actualiza on them; the upgrade listener does nothing.
        BiblSInterface(ctx, listOf(plano, api, bin), 1, "descarga", UpgradeListener { _, _, _ -> })
        // Z exists only on the device, so the check that follows expects it gone after the
        // download.
        plano.inserta(ContentValues().apply { put("cod_ano", "Z"); put("den_ano", "Sólo local") })
        // OLD is not among the states read after the sync, so a row the server lacks does not
        // survive.
        api.inserta(ContentValues().apply { put("gru_api", "LIM"); put("api_api", "OLD"); put("den_api", "Ya no está") }, false)
        api.inserta(ContentValues().apply { put("gru_api", "LIM"); put("api_api", "VIA"); put("den_api", "Vía") }, false)
        // A local edit made before syncing; the description checked afterwards is this one, not
        // the server's.
        api.actualiza(ContentValues().apply { put("den_api", "Vía cambiada aquí") }, "api_api='VIA'")

        val r = PruebaSincr.sincroniza(ctx, "ANDPRUEBA", listOf(TablaEditor(plano), TablaEditor(api), TablaEditor(bin)))

        // The collected messages are the failure text, so a failed sync shows why.
        assertTrue(r.mensajes.toString(), r.errores.isEmpty())
        assertEquals(listOf("A", "B"), valores(plano, "cod_ano"))
        // el cambio local sube antes de la descarga y vuelve con ella
        assertEquals(mapOf("VIA" to sincronizado, "PAR" to sincronizado, "ROT" to sincronizado), estados(api, "api_api"))
        assertEquals(listOf("Contenedor roto", "Parques", "Vía cambiada aquí"), valores(api, "den_api"))
        // The reference bytes come from the server's own blob file for the icon.
        val icono = Files.readAllBytes(BackendStandIn.datos().resolve("sync/blobs/icono_rojo.png"))
        // use closes the cursor; moveToFirst positions it on the single row of bin_bin 1 before
        // reading column 0.
        val guardado = bin.consulta("select obj_bin from dfdbin where bin_bin=1").use { it.moveToFirst(); it.getBlob(0) }
        assertArrayEquals(icono, guardado)
        // estados is keyed by bin_bin as text, so rows 1 and 2 are looked up as "1" and "2"; a
        // missing row gives null and fails.
        assertEquals(listOf(sincronizado, sincronizado), estados(bin, "bin_bin").let { listOf(it["1"], it["2"]) })
    }
}
