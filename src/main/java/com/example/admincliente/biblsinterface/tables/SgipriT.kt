/*
 * Defines the sgipri table, keyed by a one-character pri code with den, ico and obs columns. On
 * construction it registers SgiincT's cPrioridad column as a child dependency of this table.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgipriT: TablaBaseImpl("prioridad incidencia(s)","sgipri"), TablaBaseSincronizada,TablaBasePadre  {
    companion object: AlmacenInstancias<SgipriT>(::SgipriT)

    enum class f {sincr_pri,pri_pri,
        den_pri,ico_pri,obs_pri}

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    init {
        // This init block runs before the column properties declared below it are initialized,
        // since Kotlin runs initializers and init blocks in source order.
        ponDependencia(RelacionPadreHijo(SgiincT.getInstance(etiquetaBBDD) as TablaHija,
                listOf(SgiincT.getInstance(etiquetaBBDD).cPrioridad)))
    }

    private val cPri = ColumnaString("pri",reg,1)
    private val cDen = ColumnaString("den",reg,80)
    private val cIco = ColumnaInt("ico",reg)
    private val cObs = ColumnaString("obs",reg,255)

    override val columnasId = listOf(cPri)

    override val cSincr = ColumnaSincr(reg)
}
