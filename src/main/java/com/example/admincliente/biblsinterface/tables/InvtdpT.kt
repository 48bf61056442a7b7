/*
 * Describes the invtdp table to the es.elvano.bibl.bd layer: an integer key column, a string
 * column of up to 200 characters and a ColumnaSincr, all built on the inherited reg. Rows are
 * keyed by tdp_tdp alone, and no dependencias are declared.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InvtdpT : TablaBaseImpl("Tipos documentos papeleras", "invtdp"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<InvtdpT>(::InvtdpT)
    enum class ColumnNames { sincr_tdp, tdp_tdp, dtd_tdp }
    private val tdp_tdp = ColumnaInt("tdp", reg)
    private val dtd_tdp = ColumnaString("dtd", reg, 200)
    override val columnasId: List<Columna> = listOf(tdp_tdp)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

}
