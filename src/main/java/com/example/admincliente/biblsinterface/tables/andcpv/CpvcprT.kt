/*
 * Describes the "cpvcpr" table as a 4-character code column, a 100-character description column
 * and a sync column. Its companion passes AlmacenInstancias a lambda that creates a new CpvcprT.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvcprT : TablaBaseImpl("Centros productivos SAP", "cpvcpr"), TablaBaseSincronizada, TablaBasePadre {
    enum class f{
        sincr_cpr,
        cpr_cpr,
        den_cpr
    }

    private val cpr_cpr : ColumnaString =  ColumnaString("cpr", this.getReg(), 4)
    private val den_cpr : ColumnaString =  ColumnaString("den", this.getReg(), 100)
            /**
             * Rows are identified by the 4-character cpr value alone. The den column carries only
             * descriptive text.
             */
            override val columnasId: List<ColumnaString> = listOf(cpr_cpr)
            override var dependencias: List<RelacionPadreHijo> = emptyList()
        /**
         * The sync column is built from the same getReg() value as the data columns.
         */
        override val cSincr: ColumnaSincr = ColumnaSincr(getReg())

    companion object: AlmacenInstancias<CpvcprT>({ CpvcprT() })
}
