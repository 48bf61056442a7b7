/*
 * Describes the cpvptr table, labelled "Puestos de trabajo", as three string columns bound to reg,
 * plus a synchronisation column and the parent-table contract. The companion store is given a
 * lambda that builds new instances.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvptrT :
    TablaBaseImpl("Puestos de trabajo", "cpvptr"),
    TablaBaseSincronizada,
    TablaBasePadre {
    companion object : AlmacenInstancias<CpvptrT>({ CpvptrT() })

    private val ptr_ptr = ColumnaString("ptr", reg, 8)// Puesto de trabajo
    private val den_ptr = ColumnaString("den", reg, 100)// Denominación
    private val cpl_ptr = ColumnaString("cpl", reg, 4)
    /**
     * The key is composite: ptr and cpl together identify a row, so equal ptr values under
     * different cpl values count as distinct keys.
     */
    override val columnasId = listOf(ptr_ptr, cpl_ptr)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    enum class f {
        sincr_ptr,
        ptr_ptr,// Puesto de trabajo
        den_ptr,// Denominación
        cpl_ptr
    }
}
