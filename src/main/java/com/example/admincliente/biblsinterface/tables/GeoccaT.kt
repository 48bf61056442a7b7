/*
 * Describes the geocca table of the Viales group as a synchronized parent table built on
 * TablaBaseImpl. It declares six string columns against the inherited reg, plus a sync column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GeoccaT : TablaBaseImpl("Viales", "geocca"),
    TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GeoccaT>({ GeoccaT() })

    private val prv_cca = ColumnaString("prv", reg, 2)
    private val pob_cca = ColumnaString("pob", reg, 3)
    private val cca_cca = ColumnaString("cca", reg, 10)
    private val tca_cca = ColumnaString("tca", reg, 5)
    private val den_cca = ColumnaString("den", reg, 50)
    private val cpo_cca = ColumnaString("cpo", reg, 100)

    /**
     * Rows are identified by cca, prv and pob together, listed in that order rather than in
     * declaration order.
     */
    override val columnasId: List<Columna> = listOf(cca_cca, prv_cca, pob_cca)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Each enum constant pairs a column name with the cca suffix, with the sync column first.
     */
    enum class ColumnasGeocca {sincr_cca, prv_cca, pob_cca, cca_cca, tca_cca, den_cca, cpo_cca}
}
