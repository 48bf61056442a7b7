/*
 * Describes the invtpa table to the es.elvano.bibl.bd layer: each column object is built on the
 * inherited reg, the three-character tpa_tpa string alone forms columnasId, and cSincr adds a
 * ColumnaSincr. The enum f lists sincr_tpa followed by one name per column field, in the same
 * order.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InvtpaT : TablaBaseImpl("Inventario: Tipo de papeleras", "invtpa"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<InvtpaT>(::InvtpaT)
    enum class f { sincr_tpa,tpa_tpa,den_tpa,ico_tpa,obs_tpa,act_tpa,mat_tpa,vol_tpa }

    private val tpa_tpa = ColumnaString("tpa", reg, 3)
    private val den_tpa = ColumnaString("den", reg, 100)
    private val ico_tpa = ColumnaString("ico", reg, 100)
    private val obs_tpa = ColumnaString("obs", reg, 1000)
    /**
     * act_tpa is the only boolean column here, and vol_tpa the only integer one.
     */
    private val act_tpa = ColumnaBool("act", reg)
    private val mat_tpa = ColumnaString("mat", reg, 2)
    private val vol_tpa = ColumnaInt("vol", reg)

    override val columnasId: List<Columna> = listOf(tpa_tpa)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
}
