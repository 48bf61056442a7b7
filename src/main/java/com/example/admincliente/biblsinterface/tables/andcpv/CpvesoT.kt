/*
 * Declares table "cpveso", labelled "Estado de orden", keyed by the 5-character string eso_eso,
 * with a 100-character den_eso and the sync column that TablaBaseSincronizada requires.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvesoT :
        TablaBaseImpl("Estado de orden","cpveso"),
        TablaBaseSincronizada,
        TablaBasePadre {

    private val eso_eso = ColumnaString("eso", reg, 5)
    private val den_eso = ColumnaString("den", reg, 100)

    /**
     * The single key column is eso_eso.
     */
    override val columnasId: List<ColumnaString> = listOf(eso_eso)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna de sincronización
    override val cSincr = ColumnaSincr(reg)

    /**
     * The companion hands the constructor reference to AlmacenInstancias.
     */
    companion object : AlmacenInstancias<CpvesoT>(::CpvesoT)

    /**
     * sincr_eso leads, followed by the two data columns in declaration order.
     */
    enum class ColumnasEso {sincr_eso, eso_eso, den_eso}
}
