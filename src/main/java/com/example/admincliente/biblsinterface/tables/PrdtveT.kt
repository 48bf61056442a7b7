/*
 * Declares the vehicle-type table "prdtve", with a three-character key column, a description
 * column, an icon column and a sync column. The companion object is built from a factory lambda
 * that creates a PrdtveT. No dependent tables are registered by default.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdtveT : TablaBaseImpl("Tipos de vehículos", "prdtve"), TablaBaseSincronizada, TablaBasePadre {

    private val tve_tve = ColumnaString("tve",reg,3)
    private val den_tve = ColumnaString("den",reg,80)
    private val ico_tve = ColumnaString("ico",reg,30)

    override val columnasId = listOf(tve_tve)

    override var dependencias: List<RelacionPadreHijo> = emptyList()


    override val cSincr = ColumnaSincr(reg)
    companion object: AlmacenInstancias<PrdtveT>({PrdtveT()})

    /**
     * Constant names follow the declared columns, with the sync column listed first.
     */
    enum class Column {
        sincr_tve,
        tve_tve,
        den_tve,
        ico_tve
    }
}
