/*
 * Maps the local table prdnde, declaring its synchronized columns and reading its rows into Prdnde
 * objects. Queries run through consultaDonde, which hands the cursor to leerDesdeCursor;
 * consultaDondeUno and consultaTodo are shortcuts that fix the limit or the filter. Row fields are
 * read by the names of the constants in enum f, so those names must match the cursor's column
 * names. Query or read failures are printed and become an empty or partial list rather than an
 * exception.
 */
package com.example.admincliente.biblsinterface.tables

import android.database.Cursor

import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaDouble
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.LinkedList

class PrdndeT : TablaBaseImpl("Nivel depósito (App Android)", "prdnde"), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<PrdndeT>(::PrdndeT)

    private val osu_nde = ColumnaString("osu", reg, 5)          //5
    private val den_nde = ColumnaString("den", reg, 80)          //80
    private val cap_nde = ColumnaDouble("cap", reg)
    private val nac_nde = ColumnaDouble("nac", reg)
    private val nal_nde = ColumnaDouble("nal", reg)
    private val fec_nde = ColumnaFecha("fec", reg)
    private val fur_nde = ColumnaFecha("fur", reg)
    private val cau_nde = ColumnaDouble("cau", reg)
    private val cor_nde = ColumnaDouble("cor", reg)
    private val mdi_nde = ColumnaDouble("mdi", reg)
    private val drs_nde = ColumnaDouble("drs", reg)
    private val pro_nde = ColumnaString("pro", reg, 80)
    private val tel_nde = ColumnaString("tel", reg, 15)
    /**
     * Rows are identified by the osu column alone.
     */
    override val columnasId: List<Columna> = listOf(osu_nde)
    /**
     * Starts empty, so this table declares no child relations.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr =  ColumnaSincr(reg)

    /**
     * Constant names are used as cursor column names in leerDesdeCursor, so renaming one changes
     * which column is read; sincr_nde is not read there.
     */
    enum class f() {
        sincr_nde,
        osu_nde,
        den_nde,
        cap_nde,
        nac_nde,
        nal_nde,
        fec_nde,
        fur_nde,
        cau_nde,
        cor_nde,
        mdi_nde,
        drs_nde,
        pro_nde,
        tel_nde,
    }

    /**
     * Passes limit "1" so at most one row is fetched; returns null when nothing matches or when
     * the query failed, since consultaDonde then yields an empty list.
     */
    fun consultaDondeUno(where : String?, args : Array<String>?) : Prdnde? {
        val list = consultaDonde(where, args, "1", null)
        return if (list != null && list.size > 0) list[0] else null
    }

    fun consultaTodo(orderBy : String?) : LinkedList<Prdnde> {
        // Passes an empty filter, empty args and no limit; orderBy may be null.
        return consultaDonde("", arrayOf(), null, orderBy)
    }

    fun consultaDonde(where : String?, args : Array<String>?, limit : String?, orderBy: String?) : LinkedList<Prdnde> {
        val list = LinkedList<Prdnde>()
        try {
            // Passes the table name, a null column list, the filter and its args, two nulls, then
            // orderBy and limit.
            val cursor = bd.query(
                nombre,
                null,
                where,
                args,
                null,
                null,
                orderBy,
                limit)
            return leerDesdeCursor(cursor)
        } catch (e: Exception) {
            e.printStackTrace()
            return list
        }
    }

    /**
     * Importante cerrar el cursor al terminar de leerlo.
     */
    fun leerDesdeCursor(c: Cursor): LinkedList<Prdnde> {
        // Builds one Prdnde per cursor row and closes the cursor itself on both the normal and the
        // failure path; on failure the rows read so far are returned.
        val list = LinkedList<Prdnde>()
        try {
            while (c.moveToNext()) {
                val prdnde = Prdnde()
                prdnde.osu_nde = TablaBaseSincronizadaJPadre.getValorColumnaString(c, f.osu_nde.name)
                prdnde.den_nde = TablaBaseSincronizadaJPadre.getValorColumnaString(c, f.den_nde.name)
                prdnde.cap_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.cap_nde.name)
                prdnde.nac_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.nac_nde.name)
                prdnde.nal_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.nal_nde.name)
                // fec and fur are read as Long values to fill the Long fields of Prdnde.
                prdnde.fec_nde = TablaBaseSincronizadaJPadre.getValorColumnaLong(c, f.fec_nde.name)
                prdnde.fur_nde = TablaBaseSincronizadaJPadre.getValorColumnaLong(c, f.fur_nde.name)
                prdnde.cau_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.cau_nde.name)
                prdnde.cor_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.cor_nde.name)
                prdnde.mdi_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.mdi_nde.name)
                prdnde.drs_nde = TablaBaseSincronizadaJPadre.getValorColumnaDouble(c, f.drs_nde.name)
                prdnde.pro_nde = TablaBaseSincronizadaJPadre.getValorColumnaString(c, f.pro_nde.name)
                prdnde.tel_nde = TablaBaseSincronizadaJPadre.getValorColumnaString(c, f.tel_nde.name)
                list.add(prdnde)
            }
            c.close()
            return list
        } catch (e : Exception) {
            e.printStackTrace()
            c.close()
        }
        return list
    }

    open class Prdnde() {
        @JvmField var osu_nde : String? = null
        @JvmField var den_nde : String? = null
        @JvmField var cap_nde : Double? = null
        @JvmField var nac_nde : Double? = null
        @JvmField var nal_nde : Double? = null
        @JvmField var fec_nde : Long? = null
        @JvmField var fur_nde : Long? = null
        @JvmField var cau_nde : Double? = null
        @JvmField var cor_nde : Double? = null
        @JvmField var mdi_nde : Double? = null
        @JvmField var drs_nde : Double? = null
        @JvmField var pro_nde : String? = null
        @JvmField var tel_nde : String? = null
    }
}
