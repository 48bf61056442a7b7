/*
 * Robolectric tests of the table classes. Most tests build a BiblSInterface over one or a few
 * table singletons under a label of their own and write rows through the tables' own methods. They
 * then read the rows back, either with PruebaSincr.estados, which maps each key to its sync state,
 * or with PruebaSincr.valores, which lists one column sorted. The last test builds no
 * BiblSInterface and checks a client record's text round trip instead.
 */
package com.example.admincliente.biblsinterface

import android.content.ContentValues
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.AnduprT
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT
import com.example.admincliente.biblsinterface.tables.GcocctT
import com.example.admincliente.biblsinterface.tables.GcocevT
import com.example.admincliente.biblsinterface.tables.GcoconT
import com.example.admincliente.biblsinterface.tables.GcodubT
import com.example.admincliente.biblsinterface.tables.GcorcuT
import com.example.admincliente.biblsinterface.tables.GcoubiT
import com.example.admincliente.biblsinterface.tables.InvarbT
import com.example.admincliente.biblsinterface.tables.PliiadT
import com.example.admincliente.biblsinterface.tables.PrdhorT
import es.elvano.bibl.bd.sincr.EstadoSincr.borrado
import es.elvano.bibl.bd.sincr.EstadoSincr.modificado
import es.elvano.bibl.bd.sincr.EstadoSincr.nuevo
import es.elvano.bibl.bd.sincr.EstadoSincr.sincronizado
import es.elvano.bibl.bd.sincr.PruebaSincr.estados
import es.elvano.bibl.bd.sincr.PruebaSincr.valores
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class BiblSInterfaceTest {

    @Test
    fun altasCambiosYBajasLlevanElEstadoDeSincronizacion() {
        val ubi = GcoubiT.getInstance("bibltest")
        // The instance is not kept: the test relies only on constructing it with the table list
        // before using ubi, and the upgrade listener ignores its three arguments.
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(ubi), 1, "bibltest", UpgradeListener { _, _, _ -> })

        // una fila tal como la deja una descarga, y una nueva del dispositivo
        ubi.inserta(ContentValues().apply { put("ubi_ubi", 50); put("dpo_ubi", "Del servidor") }, false)
        val id = ubi.insertTest()
        // Keys come back as text, so the generated id is compared as a string; inserta with false
        // leaves its row sincronizado, while insertTest leaves its row nuevo.
        assertEquals(mapOf("50" to sincronizado, "$id" to nuevo), estados(ubi, "ubi_ubi"))

        // actualiza turns only the synced row into modificado, and the row that is still nuevo
        // keeps that state.
        ubi.actualiza()
        assertEquals(mapOf("50" to modificado, "$id" to nuevo), estados(ubi, "ubi_ubi"))

        // la nueva, que el servidor no conoce, se borra; la otra queda marcada para borrarla allí
        ubi.borrar()
        assertEquals(mapOf("50" to borrado), estados(ubi, "ubi_ubi"))
    }

    @Test
    fun borrarUnaTablaPadreVaciaTambienSusHijas() {
        val et = "bibltestpadre"
        val ubi = GcoubiT.getInstance(et)
        val con = GcoconT.getInstance(et)
        BiblSInterface(RuntimeEnvironment.getApplication(),
            listOf(ubi, con, GcodubT.getInstance(et), GcocctT.getInstance(et), GcorcuT.getInstance(et)), 1, et, UpgradeListener { _, _, _ -> })
        val id = ubi.insertTest()
        // ubi_con holds the parent's id, which ties this con row to the ubi row that borraTodo
        // removes.
        con.inserta(ContentValues().apply { put("con_con", 1); put("ubi_con", id) }, false)

        ubi.borraTodo()
        assertEquals(emptyList<String>(), valores(con, "con_con"))
    }

    @Test
    fun unaPreferenciaDeUsuarioCambiaAunqueCambieSuTipo() {
        val upr = AnduprT.getInstance("bibltestupr")
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(upr), 1, "bibltestupr", UpgradeListener { _, _, _ -> })

        // Both calls share user and key and differ in the last argument, 1 then 2. The second call
        // replaces the first row instead of adding one, so only azul remains.
        upr.insert("ana", "color", "rojo", null, 1)
        upr.insert("ana", "color", "azul", null, 2)
        assertEquals(listOf("azul"), valores(upr, "val_upr"))
    }

    @Test
    fun unContenedorSinEtiquetaNuevaConservaLaSuya() {
        val cev = GcocevT.getInstance("bibltestcev")
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(cev), 1, "bibltestcev", UpgradeListener { _, _, _ -> })
        cev.inserta(ContentValues().apply { put("cev_cev", 7); put("tag_cev", "E1") }, false)

        // A null tag leaves E1 in place, while a non-null one replaces it on the same row, key 7.
        cev.insertTag(7, null)
        assertEquals(listOf("E1"), valores(cev, "tag_cev"))
        cev.insertTag(7, "E2")
        assertEquals(listOf("E2"), valores(cev, "tag_cev"))
    }

    @Test
    fun laHojaDeRutaGuardaSuHoraDeSalida() {
        val hor = PrdhorT.getInstance("hortest")
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(hor), 1, "hortest", UpgradeListener { _, _, _ -> })
        // hlp_hor is set too, but only hsp_hor is checked, read back as the text of its long
        // value.
        hor.inserta(PrdhorT.Prdhor().apply { hor_hor = 1; hsp_hor = 1000L; hlp_hor = 2000L })
        assertEquals(listOf("1000"), valores(hor, "hsp_hor"))
    }

    @Test
    fun laSalidaGuardaLaHoraDada() {
        val dat = CtpdatGenericaT.getInstance("dattest")
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(dat), 1, "dattest", UpgradeListener { _, _, _ -> })
        dat.inserta(ContentValues().apply { put("dat_dat", 1) }, false)
        dat.inserta(ContentValues().apply { put("dat_dat", 2) }, false)
        val salida = GregorianCalendar(2021, 0, 5, 18, 30)
        // The "1" and "2" arguments match the dat_dat keys inserted above. If either call missed
        // its row, that row's sal_dat would not hold the calendar's milliseconds and the list
        // would differ.
        dat.updateFinTranslado("M", salida, null, null, "1", null, null, null)
        dat.updateSalidaTrabajo("M", salida, null, null, "2", null, null)
        assertEquals(listOf("${salida.timeInMillis}", "${salida.timeInMillis}"), valores(dat, "sal_dat"))
    }

    @Test
    fun unArbolGuardaLaFechaDePlantacionDada() {
        val arb = InvarbT.getInstance("arbtest")
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(arb), 1, "arbtest", UpgradeListener { _, _, _ -> })
        val plantado = GregorianCalendar(2020, 2, 15)
        val municipal = RowItem("Municipal", "MUN")
        // Only the second argument, the planting calendar, is checked: fpl_arb must hold its
        // millisecond value as text.
        arb.insert(null, plantado, null, null, municipal, null, null, null, null, null, null, null, true, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, municipal, null, null, null, null, null)
        assertEquals(listOf("${plantado.timeInMillis}"), valores(arb, "fpl_arb"))
    }

    @Test
    fun elTelefonoDeUnClienteSeGuardaYSeMuestra() {
        val ctx = RuntimeEnvironment.getApplication()
        val cliente = PliiadT.Pliiad().apply { nom_iad = "Koldo"; tel_iad = "600111222" }
        // With these flags getInfoSave writes only name and phone; parsing that text back through
        // the Pliiad constructor and calling getInfoMostrar must give the same string.
        val texto = cliente.getInfoSave(ctx, false, true, false, false, false, true, false)
        assertEquals("Nombre: Koldo; Telefono: 600111222;", texto)
        assertEquals(texto, PliiadT.Pliiad(ctx, texto, null).getInfoMostrar(ctx))
    }
}
