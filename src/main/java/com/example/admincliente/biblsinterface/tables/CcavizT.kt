/*
 * Describes the ccaviz table of inspection values: five string columns bound to reg, a sync
 * column, and a companion that builds instances through AlmacenInstancias. It declares no child
 * tables, so dependencias stays an empty list.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CcavizT : TablaBaseImpl("Valores Inspección", "ccaviz"),
    TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<CcavizT>({ CcavizT() })


    // Columnas:
    enum class Columnas {
        // Enum names carry a _viz suffix, unlike the column names passed to ColumnaString.
        sincr_viz,
        viz_viz, den_viz, ico_viz, obs_viz, vft_viz,
    }

    /**
     * viz is the only member of columnasId, so it alone identifies a row.
     */
    private val viz_viz = ColumnaString("viz", reg,5)
    private val den_viz: ColumnaString = ColumnaString("den", reg, 100)
    private val ico_viz: ColumnaString = ColumnaString("ico", reg, 80)
    private val obs_viz: ColumnaString = ColumnaString("obs", reg, 255)
    private val vft_viz: ColumnaString = ColumnaString("vft", reg, 1)


    // Interfaz con ColumnasBase
    override val columnasId = listOf(viz_viz)

    // Interfaz con TablaBasePadre
    override var dependencias: List<RelacionPadreHijo> = emptyList()


    // Interfaz con TablaBaseSincronizada
    override val cSincr = ColumnaSincr(reg)
}
