/*
 * Describes the "cpvcps" table as a 4-character code column, a 100-character description column
 * and a sync column. Its companion supplies AlmacenInstancias with a lambda constructing a new
 * CpvcpsT.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvcpsT : TablaBaseImpl("Centros productivos SGRED", "cpvcps"), TablaBaseSincronizada, TablaBasePadre {
    enum class f{
        sincr_cps,
        cps_cps,
        den_cps
    }

    /**
     * This is the single key column, with values up to 4 characters.
     */
    private val cps_cps : ColumnaString =  ColumnaString("cps", this.getReg(), 4)
    private val den_cps : ColumnaString =  ColumnaString("den", this.getReg(), 100)
            override val columnasId: List<ColumnaString> = listOf(cps_cps)
            /**
             * No relations are declared here. Any child tables that refer to this one would have
             * to be listed in this var.
             */
            override var dependencias: List<RelacionPadreHijo> = emptyList()
        override val cSincr: ColumnaSincr = ColumnaSincr(getReg())

    companion object: AlmacenInstancias<CpvcpsT>({ CpvcpsT() })
}
