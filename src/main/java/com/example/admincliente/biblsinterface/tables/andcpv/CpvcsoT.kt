/*
 * Describes the "cpvcso" table, keyed by a 4-character cps code paired with a 40-character soc
 * code, plus a sync column and no other data column. Its companion passes AlmacenInstancias a
 * lambda that builds a new CpvcsoT.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvcsoT : TablaBaseImpl("Centros productivos SGRED - Sociedad GCPV", "cpvcso"), TablaBaseSincronizada, TablaBasePadre {
    private val cps_cso : ColumnaString =  ColumnaString("cps", this.getReg(), 4)
    private val soc_cso : ColumnaString =  ColumnaString("soc", this.getReg(), 40)
            /**
             * Both columns make up the key, in this order. A row is identified only by its cps and
             * soc values together.
             */
            override val columnasId: List<ColumnaString> = listOf(cps_cso, soc_cso)
            override var dependencias: List<RelacionPadreHijo> = emptyList()
        override val cSincr: ColumnaSincr = ColumnaSincr(getReg())

    companion object: AlmacenInstancias<CpvcsoT>({ CpvcsoT() })
}
