/*
 * Describes the geotca table of road types, a synchronized parent table keyed only by tca, with a
 * den description column and a sync column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GeotcaT : TablaBaseImpl("Tipos de viales", "geotca"),  TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GeotcaT>({ GeotcaT() })

    private val tca_tca = ColumnaString("tca", reg, 5)
    private val den_tca = ColumnaString("den", reg, 20)

    override val columnasId: List<Columna> = listOf(tca_tca)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ColumnasGeotca {sincr_tca, tca_tca, den_tca}

    /**
     * Geotca is an open holder whose two nullable, mutable fields are exposed as plain Java fields
     * through JvmField and mirror the tca and den columns.
     */
    open class Geotca (@JvmField var tca_tca: String?, @JvmField var den_tca: String?)
}
