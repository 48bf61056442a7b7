/*
 * Declares the gcoama table's columns for the shared table base. The table has a composite key of
 * gru then ama, a sync column and no dependencies, and its companion keeps one instance per
 * database label. GcoamaSimplified is a plain holder that turns one row into a RowItem for
 * display.
 */
package com.example.admincliente.biblsinterface.tables

import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcoamaT : TablaBaseImpl("Ámbito", "gcoama"),
    TablaBaseSincronizada, TablaBasePadre {
    private val ama_ama = ColumnaString("ama", reg, 10)
    private val den_ama = ColumnaString("den", reg, 200)
    private val pos_ama = ColumnaInt("pos", reg)
    private val obs_ama = ColumnaString("obs", reg, 1000)
    private val act_ama = ColumnaBool("act", reg)
    private val ico_ama = ColumnaInt("ico", reg)
    private val mul_ama = ColumnaBool("mul", reg)
    private val gru_ama = ColumnaString("gru", reg, 30)

    /**
     * Includes sincr_ama, for which this class declares no column field; the sync column is
     * created separately as cSincr.
     */
    enum class f {
        sincr_ama, ama_ama, den_ama, pos_ama, obs_ama, act_ama, ico_ama, mul_ama, gru_ama
    }

    override val columnasId: List<Columna> = listOf(gru_ama,ama_ama)
    override var dependencias: List<RelacionPadreHijo> = listOf()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<GcoamaT>({ GcoamaT() })

    class GcoamaSimplified(){
        @JvmField var ama_ama:String? = null
        @JvmField var den_ama:String? = null
        @JvmField var iconoDfdbin:String? = null
        @JvmField var mul_ama:Boolean? = null

        // The fourth argument is a string template, so a null ama_ama becomes the text "null"
        // rather than null; the third argument is always empty and the type is always String.
        fun toRowItem(): RowItem = RowItem(this.iconoDfdbin, this.den_ama,"","${this.ama_ama}",String::class.java)
    }
}
