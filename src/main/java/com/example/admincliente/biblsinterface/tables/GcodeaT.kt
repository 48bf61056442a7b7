/*
 * Declares the gcodea table schema: eight columns registered on reg, a sync column, no
 * parent-child dependencies and a three-column key. The companion supplies instances through
 * AlmacenInstancias with a GcodeaT factory. The enum lists column names with the sync entry first,
 * and Gcodea_simpli carries only the key values.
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

class GcodeaT : TablaBaseImpl("Detalles de actuaciones conte",
        "gcodea"),TablaBaseSincronizada,TablaBasePadre {
    // Almacén de instancias de la tabla
    companion object : AlmacenInstancias<GcodeaT>({GcodeaT()}) {
    }

    // Columnas de la tabla
    private val dea_dea = ColumnaString("dea",reg,4)
    /**
     * gru is a key column even though it is declared second, and the key order in columnasId is
     * dea, ama, gru.
     */
    private val gru_dea = ColumnaString("gru",reg,30)
    private val ama_dea = ColumnaString("ama",reg,10)
    private val den_dea = ColumnaString("den",reg,200)
    private val act_dea = ColumnaBool("act",reg)
    private val pos_dea = ColumnaInt("pos",reg)
    private val ico_dea = ColumnaString("ico",reg,30)
    private val obs_dea = ColumnaString("obs",reg,500)

    // Columnas id en el orden de la tabla
    override val columnasId: List<Columna> = listOf(dea_dea,ama_dea,gru_dea)

    // Dependencias de esta clase (entidades externas/identificaciones de tablas)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Campos de sincronización
    override val cSincr = ColumnaSincr(reg)

    enum class GcodeaColumns {
        sincr_dea, dea_dea, gru_dea, ama_dea, den_dea, act_dea, pos_dea, ico_dea, obs_dea
    }

    /**
     * Holds only the three key fields as nullable Java fields, so a row's identity can be passed
     * around without the other columns.
     */
    class Gcodea_simpli{
        @JvmField var dea_dea:String ?=null
        @JvmField var gru_dea:String ?=null
        @JvmField var ama_dea:String?=null
    }

}
