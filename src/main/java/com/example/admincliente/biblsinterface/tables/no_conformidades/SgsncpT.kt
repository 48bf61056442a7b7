/*
 * Declares the synchronized table sgsncp, whose rows pair a pno_nco with a nc1_nco; SgspnoT.byNc1
 * joins it to sgspno through pno_nco.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgsncpT : TablaBaseImpl("No conformidades procedencias", "sgsncp"),
    TablaBaseSincronizada, TablaBasePadre{

    companion object : AlmacenInstancias<SgsncpT>( { SgsncpT() }) {
    }

    // region Campos
    private val pno_nco = ColumnaInt("pno_nco",reg)
    private val nc1_nco = ColumnaInt("nc1_nco",reg)

    /**
     * The key is the pair, so one pno_nco may appear with several nc1_nco values and the reverse.
     */
    override val columnasId = listOf(pno_nco, nc1_nco)

    override var dependencias: List<RelacionPadreHijo> = listOf()

    override val cSincr = ColumnaSincr(reg)

    // endregion
    enum class f { sincr_nco, pno_nco, nc1_nco  }

}
