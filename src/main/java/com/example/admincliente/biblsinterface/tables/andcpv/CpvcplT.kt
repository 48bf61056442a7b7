/*
 * Describes the "cpvcpl" table as a 4-character code column, a 100-character description column
 * and a sync column. Its companion hands AlmacenInstancias a lambda that builds a new CpvcplT.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvcplT : TablaBaseImpl("Centros planificación", "cpvcpl"), TablaBaseSincronizada, TablaBasePadre {
    enum class f{
        sincr_cpl,
        cpl_cpl,
        den_cpl
    }

    /**
     * This is the sole key column. The description column below is not part of the key.
     */
    private val cpl_cpl : ColumnaString =  ColumnaString("cpl", this.getReg(), 4)
    private val den_cpl : ColumnaString =  ColumnaString("den", this.getReg(), 100)
            override val columnasId: List<ColumnaString> = listOf(cpl_cpl)
            /**
             * It starts empty, and nothing here adds parent-child relations. It is a var, so other
             * code may replace the list.
             */
            override var dependencias: List<RelacionPadreHijo> = emptyList()
        override val cSincr: ColumnaSincr = ColumnaSincr(getReg())

    companion object: AlmacenInstancias<CpvcplT>({ CpvcplT() })
}
