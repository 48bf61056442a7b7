/*
 * Maps a synchronized table whose key is the single autoincrement column del, with a nullable
 * record class Prddel and an insert that fills ContentValues keyed by the names of enum f before
 * handing them to inserta. Each column is created with reg. The column vals must stay declared
 * before columnasId, because Kotlin runs property initializers in order and columnasId reads
 * del_del when it is built.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrddelT : TablaBaseImpl("Detalle Elementos Entradas Puntos Limpios", "prddel"),  TablaBaseSincronizada, TablaBasePadre {
    private val del_del = ColumnaAutoincrementable("del", reg)
    private val epl_del = ColumnaInt("epl", reg)
    private val rpl_del = ColumnaString("rpl", reg, 2)
    private val mar_del = ColumnaString("mar", reg, 255)
    private val nse_del = ColumnaString("nse", reg, 255)
    private val reu_del = ColumnaBool("reu", reg)
    private val lac_del = ColumnaString("lac", reg, 255)
    private val can_del = ColumnaInt("can", reg)
    private val pes_del = ColumnaFloat("pes", reg)


    /**
     * del_del alone identifies a row, and insert takes no value for it.
     */
    override val columnasId = listOf(del_del)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrddelT>(::PrddelT)

    /**
     * The constant names are used as literal ContentValues keys, so renaming one changes the key
     * that insert writes.
     */
    enum class f {
        sincr_del, del_del, epl_del, rpl_del, mar_del, nse_del, reu_del, lac_del, can_del, pes_del
    }

    open class Prddel {
        @JvmField var del_del: Int? = null
        @JvmField var epl_del: Int? = null
        @JvmField var rpl_del: String? = null
        @JvmField var mar_del: String? = null
        @JvmField var nse_del: String? = null
        @JvmField var reu_del: Boolean? = null
        @JvmField var lac_del: String? = null
        @JvmField var can_del: Int? = null
        @JvmField var pes_del: Float? = null

    }

    fun insert(epl_del: Int?, residuo: RowItem, can_del: Int?, mar_del: String?, nse_del: String?, reu_del: Boolean?, lac_del: String?, pes_del: Float?): Long {
        val values = ContentValues()
        // epl, rpl and can are put even when their value is null, which stores an explicit null.
        // The later optional fields, reu included, are skipped when null, so their key is absent
        // from the ContentValues.
        values.put(f.epl_del.name, epl_del)
        values.put(f.rpl_del.name, residuo.objetoAsociadoString)
        values.put(f.can_del.name, can_del)
        if (mar_del != null) {values.put(f.mar_del.name, mar_del)}
        if (nse_del != null) {values.put(f.nse_del.name, nse_del)}
        // El booleano se guarda como 1/0
        if (reu_del != null) {if (reu_del){values.put(f.reu_del.name, 1)} else {values.put(f.reu_del.name, 0)}}
        if (lac_del != null) {values.put(f.lac_del.name, lac_del)}
        if (pes_del != null) {values.put(f.pes_del.name, pes_del)}
        return inserta(values, true)
    }
}
