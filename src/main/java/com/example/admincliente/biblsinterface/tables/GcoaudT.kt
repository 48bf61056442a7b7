/*
 * Defines the gcoaud detail table, whose rows carry an aub value and are identified by the four
 * columns dea, ama, aub and gru. insert writes one detail row through ContentValues keyed by the f
 * enum names. It leaves des and obs unset and clamps the count to zero or more.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcoaudT : TablaBaseImpl("Actuaciones - ubicaciones - Detalle", "gcoaud"),TablaBaseSincronizada, TablaBasePadre {
    enum class f{
        sincr_aud, aub_aud, gru_aud, ama_aud, dea_aud, des_aud, num_aud, obs_aud
    }

    private val aub_aud = ColumnaInt("aub", reg)
    private val gru_aud = ColumnaString("gru", reg, 30)
    private val ama_aud = ColumnaString("ama", reg, 10)
    private val dea_aud = ColumnaString("dea", reg, 4)
    private val des_aud = ColumnaString("des", reg, 100)
    private val num_aud = ColumnaInt("num", reg)
    private val obs_aud = ColumnaString("obs", reg, 1000)

    companion object : AlmacenInstancias<GcoaudT>({ GcoaudT() })

    /**
     * The key order is dea, ama, aub, gru, which differs from the column declaration order.
     */
    override val columnasId: List<Columna> = listOf(dea_aud,ama_aud,aub_aud,gru_aud)
    override var dependencias: List<RelacionPadreHijo> = listOf()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    fun insert(aub:Int, gru_dea:String, ama_dea:String, dea_dea:String, num:Int): Long {
        val cmpos = ContentValues()
        cmpos.put(f.aub_aud.name, aub)
        cmpos.put(f.gru_aud.name, gru_dea)
        cmpos.put(f.ama_aud.name, ama_dea)
        cmpos.put(f.dea_aud.name, dea_dea)
        // Non-positive counts are stored as 0. For example, num = -3 stores 0 and num = 5 stores
        // 5.
        if(num > 0){
            cmpos.put(f.num_aud.name, num)
        }else{
            cmpos.put(f.num_aud.name, 0)
        }
        return this.inserta(cmpos, true)
    }
}
