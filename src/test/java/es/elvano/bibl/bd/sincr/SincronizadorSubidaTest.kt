/*
 * Covers the upload side of Sincronizador. One test sends a changed row and a blob and finds them
 * in the server's files under sync/tablas and sync/blobs, marked sincronizado afterwards. Two
 * tests call actualizaForaneas and actualizaForanea directly on a Sincronizador whose trabaja does
 * nothing, to check that an id change reaches only the matching key columns of dependent tables.
 * The last checks that a rejected token or a server error leaves a new row in state nuevo. Each
 * test uses its own database label.
 */
package es.elvano.bibl.bd.sincr

import android.content.ContentValues
import com.example.admincliente.biblsinterface.BiblSInterface
import com.example.admincliente.biblsinterface.UpgradeListener
import com.example.admincliente.biblsinterface.tables.CtpblqT
import com.example.admincliente.biblsinterface.tables.CtpestT
import com.example.admincliente.biblsinterface.tables.CtpinvT
import com.example.admincliente.biblsinterface.tables.CtpplaT
import com.example.admincliente.biblsinterface.tables.DfdbinT
import com.example.admincliente.biblsinterface.tables.GcoaubT
import com.example.admincliente.biblsinterface.tables.GcocctT
import com.example.admincliente.biblsinterface.tables.GcoconT
import com.example.admincliente.biblsinterface.tables.GcodubT
import com.example.admincliente.biblsinterface.tables.GcorcuT
import com.example.admincliente.biblsinterface.tables.GcoubiT
import es.elvano.bibl.bd.sincr.EstadoSincr.nuevo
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
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SincronizadorSubidaTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Root of the server's data: tablas holds one pipe-separated text file per table and blobs one
     * file per stored binary.
     */
    private val servidor = BackendStandIn.datos().resolve("sync")

    @Test
    fun subeLasFilasCambiadasYSusBinarios() {
        PruebaSincr.ponToken(ctx)
        val ubi = GcoubiT.getInstance("subida")
        val bin = DfdbinT.getInstance("subida")
        BiblSInterface(ctx, listOf(ubi, bin), 1, "subida", UpgradeListener { _, _, _ -> })
        // The check on gcoubi.txt below expects this row's address "Dirección postal 1" as a whole
        // pipe-delimited field.
        ubi.insertTest()
        val imagen = byteArrayOf(1, 2, 3, 4, 5)
        // Row 7 carries a five-byte blob so the server's copy can be compared byte for byte.
        bin.inserta(ContentValues().apply { put("bin_bin", 7); put("den_bin", "Icono subido"); put("obj_bin", imagen) })

        val r = PruebaSincr.sincroniza(ctx, "", listOf(TablaEditor(ubi, 12000), TablaEditor(bin)))

        assertTrue(r.mensajes.toString(), r.errores.isEmpty())
        assertTrue(Files.readString(servidor.resolve("tablas/gcoubi.txt")).contains("|Dirección postal 1|"))
        // lo subido queda sincronizado y no se vuelve a enviar
        assertEquals(listOf(sincronizado), estados(ubi, "ubi_ubi").values.toList())
        // In dfdbin.txt the line starts with bin_bin and den_bin; index 4 of the split fields
        // names the blob file. For "7|Icono subido|a|b|f" that is "f".
        val fila = Files.readAllLines(servidor.resolve("tablas/dfdbin.txt")).first { it.startsWith("7|Icono subido|") }
        // The server's blob file must hold exactly the five bytes inserted.
        assertArrayEquals(imagen, Files.readAllBytes(servidor.resolve("blobs").resolve(fila.split('|')[4])))
    }

    @Test
    fun elNuevoIdDeUnaUbicacionPasaASusHijasYNoAOtrasClaves() {
        val et = "renombrado"
        val ubi = GcoubiT.getInstance(et)
        val cct = GcocctT.getInstance(et)
        BiblSInterface(ctx, listOf(ubi, GcoconT.getInstance(et), GcodubT.getInstance(et), cct, GcorcuT.getInstance(et)), 1, et, UpgradeListener { _, _, _ -> })
        // Both ubi_cct and con_cct hold 3, so the checks can tell which column the id change
        // touched.
        cct.inserta(ContentValues().apply { put("ubi_cct", 3); put("con_cct", 3) }, false)
        // sólo para traducir ids, sin sincronizar
        val s = object : Sincronizador(URL("https://demo.backend.example/"), "", "", listOf(TablaEditor(ubi)), ctx) { override fun trabaja() {} }

        // Two steps on ubi's keys: 3 becomes -40 here, then -40 becomes 41 on the next line, so
        // ubi_cct ends at 41.
        s.actualizaForaneas(listOf(3), listOf(-40), ubi)
        s.actualizaForanea(ubi, ubi.columnasId[0], -40, 41)
        // el contenedor 3 es otra fila: su clave no es la de la ubicación
        assertEquals(listOf("41"), valores(cct, "ubi_cct"))
        // con_cct keeps 3 although it held the same value as the renamed ubicación.
        assertEquals(listOf("3"), valores(cct, "con_cct"))
    }

    @Test
    fun elNuevoIdDeUnBloqueOPlantaSoloPasaALasEstanciasDeSuCentro() {
        val et = "bloques"
        val blq = CtpblqT.getInstance(et)
        val est = CtpestT.getInstance(et)
        BiblSInterface(ctx, listOf(blq, CtpplaT.getInstance(et), est, CtpinvT.getInstance(et)), 1, et, UpgradeListener { _, _, _ -> })
        for (cen in listOf(10, 20))
            // Two estancias, in centres 10 and 20, both on bloque 1 and planta 1; est_est repeats
            // the centre only to keep the rows distinct.
            est.inserta(ContentValues().apply { put("cen_est", cen); put("blq_est", 1); put("pla_est", 1); put("est_est", cen) }, false)
        val s = object : Sincronizador(URL("https://demo.backend.example/"), "", "", listOf(TablaEditor(blq)), ctx) { override fun trabaja() {} }

        // claves de bloque (cen, blq) y de planta (blq, pla, cen)
        s.actualizaForaneas(listOf(10, 1), listOf(10, 5), blq)
        // Runs after the bloque step, so centre 10's estancia already has bloque 5 and matches the
        // planta key (5, 1, 10): planta 1 becomes 7, giving "10/5/7". Centre 20 matches neither
        // key and stays "20/1/1".
        s.actualizaForaneas(listOf(5, 1, 10), listOf(5, 7, 10), CtpplaT.getInstance(et))
        // valores takes an SQL expression, here joining the three key columns with slashes.
        assertEquals(listOf("10/5/7", "20/1/1"), valores(est, "cen_est || '/' || blq_est || '/' || pla_est"))
    }

    @Test
    fun unErrorDelServidorOUnTokenInvalidoDejanLasFilasComoEstaban() {
        val aub = GcoaubT.getInstance("rechazo")
        BiblSInterface(ctx, listOf(aub), 1, "rechazo", UpgradeListener { _, _, _ -> })
        // insertaGcoaub returns the new row's id, the key later looked up in estados.
        val id = aub.insertaGcoaub()

        PruebaSincr.ponToken(ctx, "caducado")
        var r = PruebaSincr.sincroniza(ctx, "", listOf(TablaEditor(aub)))
        // errores must be exactly the token error, not combined with any other.
        assertEquals(setOf(ErrorSincr.tokenInvalido), r.errores)
        assertTrue(r.mensajes.toString(), r.mensajes.any { "Token inválido" in it })
        // The row stays nuevo, so a later sync with a valid token still sends it.
        assertEquals(mapOf("$id" to nuevo), estados(aub, "aub_aub"))

        // el servidor de pruebas no conoce el soporte pedido y responde con un error
        PruebaSincr.ponToken(ctx)
        // Same row, now with a valid token but a support code the server rejects.
        r = PruebaSincr.sincroniza(ctx, "ANDNOEXISTE", listOf(TablaEditor(aub)))
        assertEquals(setOf(ErrorSincr.servidor), r.errores)
        assertTrue(r.mensajes.toString(), r.mensajes.any { "Soporte desconocido" in it })
        assertEquals(mapOf("$id" to nuevo), estados(aub, "aub_aub"))
    }
}
