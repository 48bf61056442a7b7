/*
 * Describes the cpvute table, labelled "Ubicaciones técnicas", with key, description and cpl
 * string columns, a synchronisation column and the parent-table contract. The companion store
 * creates instances through its lambda.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvuteT :
    TablaBaseImpl("Ubicaciones técnicas", "cpvute"),
    TablaBaseSincronizada,
    TablaBasePadre {
    companion object : AlmacenInstancias<CpvuteT>({ CpvuteT() })

    private val ute_ute = ColumnaString("ute", reg, 30)// Ubicación técnica
    private val den_ute = ColumnaString("den", reg, 100)// Denominación
    private val cpl_ute = ColumnaString("cpl", reg, 4)
    /**
     * Unlike cpvptr, cpl is stored here but left out of the key, so ute alone identifies a row.
     */
    override val columnasId = listOf(ute_ute)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    enum class f {
        sincr_ute,
        ute_ute,// Ubicación técnica
        den_ute,// Denominación
        cpl_ute
    }
}
