package com.example.admincliente.biblsinterface

import android.content.ContentValues
import com.example.admincliente.biblsinterface.tables.GcoubiT
import es.elvano.bibl.bd.sincr.EstadoSincr.borrado
import es.elvano.bibl.bd.sincr.EstadoSincr.modificado
import es.elvano.bibl.bd.sincr.EstadoSincr.nuevo
import es.elvano.bibl.bd.sincr.EstadoSincr.sincronizado
import es.elvano.bibl.bd.sincr.PruebaSincr.estados
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BiblSInterfaceTest {

    @Test
    fun altasCambiosYBajasLlevanElEstadoDeSincronizacion() {
        val ubi = GcoubiT.getInstance("bibltest")
        BiblSInterface(RuntimeEnvironment.getApplication(), listOf(ubi), 1, "bibltest", UpgradeListener { _, _, _ -> })

        // una fila tal como la deja una descarga, y una nueva del dispositivo
        ubi.inserta(ContentValues().apply { put("ubi_ubi", 50); put("dpo_ubi", "Del servidor") }, false)
        val id = ubi.insertTest()
        assertEquals(mapOf("50" to sincronizado, "$id" to nuevo), estados(ubi, "ubi_ubi"))

        ubi.actualiza()
        assertEquals(mapOf("50" to modificado, "$id" to nuevo), estados(ubi, "ubi_ubi"))

        // la nueva, que el servidor no conoce, se borra; la otra queda marcada para borrarla allí
        ubi.borrar()
        assertEquals(mapOf("50" to borrado), estados(ubi, "ubi_ubi"))
    }
}
