/*
 * Declares the synchronized table prdopl with three string columns, keyed by the opl column and
 * with no child relations.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdoplT : TablaBaseImpl("Origenes punto limpio", "prdopl"), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<PrdoplT>(::PrdoplT)

    private val opl_opl = ColumnaString("opl", reg, 2)
    private val den_opl = ColumnaString("den", reg, 80)
    private val ico_opl = ColumnaString("ico", reg, 30)
    override val columnasId: List<Columna> = listOf(opl_opl)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr =  ColumnaSincr(reg)

    /**
     * Lists the table's columns with the opl suffix, starting with the sincr column; nothing in
     * this file reads them.
     */
    enum class PrdoplColumn() {
        sincr_opl,
        opl_opl,
        den_opl,
        ico_opl,
    }
}
