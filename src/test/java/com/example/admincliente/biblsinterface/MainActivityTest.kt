/*
 * Drives MainActivity under Robolectric by clicking its buttons by id. It checks the rows the
 * clicks leave in the shared "apps" tables, the sync error messages, and the typology codes
 * downloaded from the test server.
 */
package com.example.admincliente.biblsinterface

import android.widget.Button
import com.example.admincliente.biblsinterface.tables.GcoaubT
import com.example.admincliente.biblsinterface.tables.GcoubiT
import com.example.admincliente.biblsinterface.tables.SgideiT
import com.example.admincliente.biblsinterface.tables.SgigriT
import es.elvano.bibl.bd.sincr.EstadoSincr.borrado
import es.elvano.bibl.bd.sincr.EstadoSincr.nuevo
import es.elvano.bibl.bd.sincr.PruebaSincr
import es.elvano.bibl.bd.sincr.PruebaSincr.estados
import es.elvano.bibl.bd.sincr.PruebaSincr.valores
import es.elvano.bibl.bd.sincr.Sincronizador
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun losBotonesGuardanSincronizanYDescarganTipologias() {
        // The token must be stored before the activity starts, because the library signs its
        // requests with it.
        PruebaSincr.ponToken(RuntimeEnvironment.getApplication())
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun pulsa(id: Int) = act.findViewById<Button>(id).performClick()
        val ubi = GcoubiT.getInstance("apps")
        val aub = GcoaubT.getInstance("apps")

        pulsa(R.id.altaGcoubi)
        pulsa(R.id.altaGcoaub)
        pulsa(R.id.actualizaGcoubi)
        // actualiza on a row not yet uploaded keeps it nuevo, and each table holds exactly one
        // row.
        assertEquals(listOf(nuevo), estados(ubi, "ubi_ubi").values.toList())
        assertEquals(listOf(nuevo), estados(aub, "aub_aub").values.toList())

        // «Espere por favor» no se puede cancelar: sólo lo cierra el final de la sincronización, que no trae mensajes
        pulsa(R.id.sincronizaGcoubi)
        // espera idles the main looper until the dialog closes, for 120 s at most.
        PruebaSincr.espera { !ShadowDialog.getLatestDialog().isShowing }
        // Messages of this sync are read under the empty support name.
        assertEquals(emptyList<String>(), Sincronizador.msjsErr(""))
        // ya subida: la baja queda marcada para borrarla en el servidor
        pulsa(R.id.borraGcoubi)
        assertEquals(listOf(borrado), estados(ubi, "ubi_ubi").values.toList())

        pulsa(R.id.soporteTipologias)
        PruebaSincr.espera { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(emptyList<String>(), Sincronizador.msjsErr("ANDINCITIP"))
        // valores sorts, so the downloaded codes are compared in order.
        assertEquals(listOf("CON", "LIM"), valores(SgigriT.getInstance("apps"), "gri_gri"))
        assertEquals(listOf("PIN", "SUC", "TAP"), valores(SgideiT.getInstance("apps"), "dei_dei"))
    }
}
