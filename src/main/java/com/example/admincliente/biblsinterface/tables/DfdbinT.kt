/*
 * Describes the synchronized table dfdbin, whose rows hold a binary object together with text
 * fields for a name, a type, a MIME type, notes and an MD5 digest, keyed by the integer column
 * bin. Every column object is built against reg. The companion hands out instances through
 * AlmacenInstancias using the no-argument constructor. consultaTodo reads rows through the
 * inherited consulta with one of two filters.
 */
package com.example.admincliente.biblsinterface.tables

import android.database.Cursor
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class DfdbinT : TablaBaseImpl("icono(s)","dfdbin"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<DfdbinT>({ DfdbinT() })

    enum class f {sincr_bin, bin_bin, den_bin, tbi_bin, mim_bin, obj_bin, obs_bin, md5_bin}

    private val bin_bin = ColumnaInt("bin", reg)
    private val den_bin = ColumnaString("den", reg, 100)
    private val tbi_bin = ColumnaString("tbi",reg,100)
    private val mim_bin = ColumnaString("mim",reg,100)
    private val obj_bin = ColumnaBlob("obj", reg)
    private val obs_bin = ColumnaString("obs",reg,300)
    /**
     * Width 32 matches the length of an MD5 digest written as hex text.
     */
    private val md5_bin = ColumnaString("md5",reg,32)


    /**
     * The integer column bin is the only key column.
     */
    override val columnasId = listOf(bin_bin)

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * When noSincr is true the rows matching filtroNoSincr are returned, otherwise the rows
     * matching filtroNoBorrado; the caller owns the returned Cursor and must close it.
     */
    fun consultaTodo(noSincr: Boolean) : Cursor {
        val sql = "select * from $nombre where " + (if(noSincr) filtroNoSincr else filtroNoBorrado)
        return consulta(sql)
    }

    //Clases modelo
    abstract class Dfdbin() {
        @JvmField var bin_bin : Int = 0
        @JvmField var mim_bin : String = ""
        constructor (bin : Int, mim: String) : this() {
            bin_bin = bin
            this.mim_bin = mim
        }
    }
}
