/*
 * Declares the synchronized parent table "gcotub" with the string key tub, three boolean flag
 * columns and several text columns, all built on reg.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcotubT
    : TablaBaseImpl(
        "Tipos ubicaciones",
        "gcotub"
    ), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<GcotubT>({ GcotubT() })

    enum class ColumnName { sincr_tub,tub_tub,den_tub,hor_tub,ban_tub,act_tub,ico_tub,tge_tub }

    private val tub_tub = ColumnaString("tub", reg, 3)
    private val den_tub = ColumnaString("den", reg, 80)
    private val hor_tub  = ColumnaBool("hor", reg)
    private val ban_tub  = ColumnaBool("ban", reg)
    private val act_tub  = ColumnaBool("act", reg)
    private val ico_tub = ColumnaString("ico", reg, 30)
    private val tge_tub = ColumnaString("tge", reg, 30)

    // The key list holds only tub_tub. dependencias starts empty, so no child relations are
    // declared here. cSincr adds the synchronization column on the same reg.
    override val columnasId: List<ColumnaString> = listOf(tub_tub)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)
}
