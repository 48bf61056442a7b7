/*
 * Describes the waste carrier table gretrr to the database library: six columns bound to reg, the
 * integer trr as the only key, a sync column, and an empty dependency list, so no child tables are
 * declared.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GretrrT : TablaBaseImpl("Transportistas residuos", "gretrr"), TablaBaseSincronizada, TablaBasePadre {
    private val trr_trr = ColumnaInt ("trr", reg)
    private val den_trr = ColumnaString ("den", reg, 100)
    /**
     * Two characters, the same length as the ttr key column of GrettrT.
     */
    private val ttr_trr = ColumnaString ("ttr", reg, 2)
    private val dpo_trr = ColumnaString ("dpo", reg, 255)
    private val nif_trr = ColumnaString ("nif", reg, 20)
    private val obs_trr = ColumnaString ("obs", reg, 1000)

    override val columnasId: List<Columna> = listOf(trr_trr)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    enum class Column {
        // Sync column first, then the six data columns in declaration order.
        sincr_trr, trr_trr, den_trr, ttr_trr, dpo_trr, nif_trr, obs_trr
    }

   companion object : AlmacenInstancias<GretrrT>({ GretrrT() })
}
