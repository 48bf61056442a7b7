/*
 * Describes the cpvsol table, labelled "Solicitante", as a 12-character key plus a description. It
 * is synchronised through cSincr and exposed as a parent table whose dependencias list starts
 * empty.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvsolT :
    TablaBaseImpl("Solicitante", "cpvsol"),
    TablaBaseSincronizada,
    TablaBasePadre {
    companion object : AlmacenInstancias<CpvsolT>({ CpvsolT() })

    private val sol_sol = ColumnaString("sol", reg, 12)// Solicitante
    private val den_sol = ColumnaString("den", reg, 100)// Denominación
    override val columnasId = listOf(sol_sol)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * The constants mirror the column properties by name, with sincr_sol added for the
     * synchronisation column.
     */
    enum class f {
        sincr_sol,
        sol_sol,// Solicitante
        den_sol// Denominación
    }
}
