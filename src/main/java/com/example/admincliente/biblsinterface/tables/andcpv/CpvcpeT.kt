/*
 * Describes the "cpvcpe" table as a 4-character code column, a 100-character description column
 * and a sync column. Its companion gives AlmacenInstancias a lambda that constructs a new CpvcpeT.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvcpeT : TablaBaseImpl("Centros personal externo SGRED", "cpvcpe"), TablaBaseSincronizada, TablaBasePadre {
    enum class f{
        sincr_cpe,
        cpe_cpe,
        den_cpe
    }

    /**
     * This is the only key column, and its values are limited to 4 characters.
     */
    private val cpe_cpe : ColumnaString =  ColumnaString("cpe", this.getReg(), 4)
    private val den_cpe : ColumnaString =  ColumnaString("den", this.getReg(), 100)
            override val columnasId: List<ColumnaString> = listOf(cpe_cpe)
            /**
             * This is empty, so the table declares no child relations even though it implements
             * TablaBasePadre.
             */
            override var dependencias: List<RelacionPadreHijo> = emptyList()
        override val cSincr: ColumnaSincr = ColumnaSincr(getReg())

    companion object: AlmacenInstancias<CpvcpeT>({ CpvcpeT() })
}
