/*
 * Declares a synchronized table of reception and transport clients, keyed by one integer column
 * and holding several text columns with their own size arguments. Like the other tables, it pairs
 * private column objects with a key list, an empty dependency list and a sync column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GrecrtT : TablaBaseImpl("Clientes recepción y transporte", "grecrt"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GrecrtT>({ GrecrtT() })

    private val crt_crt = ColumnaInt("crt", reg)
    private val den_crt = ColumnaString("den", reg, 100)
    /**
     * The size argument here is 2, the smallest of this table, far below the 1_000 given to
     * obs_crt.
     */
    private val tct_crt = ColumnaString("tct", reg, 2)
    private val dpo_crt = ColumnaString("dpo", reg, 255)
    private val nif_crt = ColumnaString("nif", reg, 12)
    private val tlf_crt = ColumnaString("tlf", reg, 100)
    private val coe_crt = ColumnaString("coe", reg, 255)
    private val obs_crt = ColumnaString("obs", reg, 1_000)
    /**
     * Only crt_crt identifies a row, so two clients with the same integer collide whatever their
     * other columns hold.
     */
    override val columnasId = listOf(crt_crt)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Columnas propias de GrecrtT
     */
    enum class f {
        sincr_crt, crt_crt, den_crt, tct_crt, dpo_crt, nif_crt, tlf_crt, coe_crt, obs_crt
    }
}
