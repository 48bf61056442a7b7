/*
 * Declares a synchronized table of five columns keyed by the sit text column of up to 50
 * characters; unlike VehtevT, its ico column is an integer rather than a string, and only the
 * schema is defined here.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ZvesitT : TablaBaseImpl("Situación", "zvesit"),
    TablaBaseSincronizada,
    TablaBasePadre {

    companion object : AlmacenInstancias<ZvesitT>({ ZvesitT() })

    private val cSit = ColumnaString("sit", reg, 50)
    private val cDen = ColumnaString("den", reg, 100)
    private val cIco = ColumnaInt("ico", reg)
    private val cObs = ColumnaString("obs", reg, 1000)
    private val cAct = ColumnaBool("act", reg)

    override val columnasId = listOf(cSit)

    /**
     * No parent-child relations are declared; the list is a var and can be replaced later.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class f { sincr_sit, sit_sit, den_sit, ico_sit, obs_sit, act_sit }
}
