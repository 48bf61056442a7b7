/*
 * Declares the synchronized table insnll as five columns on reg, keyed by the two-character nll
 * column alone and with no parent-child dependencies. Its companion supplies instances through
 * AlmacenInstancias, and FillLevelColumns lists the names with an _nll suffix.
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

class InsnllT : TablaBaseImpl("Nivel llenado","insnll"), TablaBaseSincronizada, TablaBasePadre{

    private val nllColumn = ColumnaString("nll",reg,2)
    private val denColumn = ColumnaString("den",reg,80)
    private val bolColumn = ColumnaString("bol",reg,1)
    private val val_nll = ColumnaInt("val", reg)
    private val ico_nll = ColumnaInt("ico", reg)


    /**
     * Only nll is listed as an id column; den, bol, val and ico are not part of the key.
     */
    override val columnasId: List<Columna> = listOf(nllColumn)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr= ColumnaSincr(reg)

    companion object: AlmacenInstancias<InsnllT>({InsnllT()})


    enum class FillLevelColumns {
         sincr_nll, nll_nll, den_nll, bol_nll, val_nll, ico_nll
    }
}
