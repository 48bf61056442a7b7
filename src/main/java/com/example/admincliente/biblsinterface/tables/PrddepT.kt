/*
 * Maps a synchronized table keyed by the pair epl and rpl, with a nullable record class that can
 * turn itself into a RowItem, plus insert, update and delete methods. Update and delete build
 * their WHERE text from that same pair and double each single quote in rpl so that it stays inside
 * the quoted literal.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrddepT : TablaBaseImpl("Detalle Entrada Punto Limpio", "prddep"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    val epl_dep = ColumnaInt("epl", reg)
    private val rpl_dep = ColumnaString("rpl", reg, 2)
    private val cnt_dep = ColumnaInt("cnt", reg)
    private val iad_dep = ColumnaString("iad", reg, 4000)

    /**
     * Both columns together identify a row, which is the same pair that update and delete match
     * on.
     */
    override val columnasId = listOf(epl_dep, rpl_dep)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrddepT>(::PrddepT)


    enum class f {
        sincr_dep, epl_dep, rpl_dep, cnt_dep, iad_dep
    }

    open class Prddep {
        @JvmField var epl_dep: Int? = null
        @JvmField var rpl_dep: String? = null
        @JvmField var cnt_dep: Int? = null
        @JvmField var iad_dep: String? = null
        @JvmField var nombreResiduo: String? = null
        @JvmField var iconoResiduo: String? = null

        /**
         * The string concatenation always yields a String, so a null rpl_dep is passed as the text
         * null. nombreResiduo and iconoResiduo are not among this table's declared columns.
         */
        fun getRowItem() : RowItem {
            return RowItem(iconoResiduo, nombreResiduo,null, "" + rpl_dep, String::class.java)
        }
    }

    fun insert(epl_dep: Int?, residuo: RowItem, cnt_dep: Int?, iad_dep: String?): Long {
        val values = ContentValues()
        values.put(f.epl_dep.name, epl_dep)
        values.put(f.rpl_dep.name, residuo.objetoAsociadoString)
        values.put(f.cnt_dep.name, cnt_dep)
        values.put(f.iad_dep.name, iad_dep)

        return inserta(values, true)
    }

    /**
     * Only cnt is written. For epl_dep 5 and rpl_dep A'B, the condition reads epl_dep = 5 AND
     * rpl_dep = 'A''B'.
     */
    fun update(epl_dep: Int, rpl_dep: String, cnt_dep: Int?): Long {
        var values = ContentValues()
        values.put(f.cnt_dep.name, cnt_dep)

        return actualiza(values,f.epl_dep.name + " = " + epl_dep + " AND " + f.rpl_dep.name + " = '" + rpl_dep.replace("'", "''") + "'")
    }

    fun delete(epl_dep: Int, rpl_dep: String): Long {
        val values = ContentValues()

        return borraDonde(f.epl_dep.name + " = " + epl_dep + " AND " + f.rpl_dep.name + " = '" + rpl_dep.replace("'", "''") + "'")
    }
}
