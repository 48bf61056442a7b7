/*
 * Defines the local table of SCM orders, with its columns, a Scmotr row holder and a shared
 * instance kept by the companion. insert builds ContentValues from RowItem selections, dates and
 * texts, and either updates the row whose otr_otr equals sire64 or inserts a new one.
 * consultaDonde runs a plain query on this table and passes the cursor to leerDesdeCursor, which
 * copies each row into a Scmotr and closes the cursor. consultaDondeUno narrows this to one row by
 * its id.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaInteger
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaLong
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaString

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.LinkedList

class ScmotrT : TablaBaseImpl(
    "Órdenes de SCM","scmotr"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<ScmotrT>(({ ScmotrT() }))

    /**
     * These constant names are used as ContentValues keys in insert and as the column names read
     * in leerDesdeCursor.
     */
    enum class ColumnasScmotr {
        sincr_otr, otr_otr, cex_otr, tot_otr, tma_otr, tra_otr, mat_otr, pcr_otr, den_otr, obs_otr, fec_otr, fop_otr, fci_otr, tx1_otr, tx2_otr, tx3_otr, tx4_otr
    }
    /**
     * Row holder; every field is nullable and left null when the column holds no value.
     */
    class Scmotr {
        @JvmField var otr_otr:Int? = null
        @JvmField var cex_otr:String? = null
        @JvmField var tot_otr:Int? = null
        @JvmField var tma_otr:Int? = null
        @JvmField var tra_otr:Int? = null
        @JvmField var mat_otr:String? = null
        @JvmField var pcr_otr:Int? = null
        @JvmField var den_otr:String? = null
        @JvmField var obs_otr:String? = null
        @JvmField var fec_otr:Long? = null
        @JvmField var fop_otr:Long? = null
        @JvmField var fci_otr:Long? = null
        @JvmField var tx1_otr:String? = null
        @JvmField var tx2_otr:String? = null
        @JvmField var tx3_otr:String? = null
        @JvmField var tx4_otr:String? = null

    }


    /**
     * Column definitions register with this.reg; otr_otr is the only id column and has no
     * autoincrement, unlike the documents table.
     */
    private val otr_otr = ColumnaInt("otr", this.reg)
    private val cex_otr = ColumnaString("cex", this.reg, 80)
    private val tot_otr = ColumnaInt("tot", this.reg)
    private val tma_otr = ColumnaInt("tma", this.reg)
    private val tra_otr = ColumnaInt("tra", this.reg)
    private val mat_otr = ColumnaString("mat", this.reg, 20)
    private val pcr_otr = ColumnaInt("pcr", this.reg)
    private val den_otr = ColumnaString("den", this.reg, 1000)
    private val obs_otr = ColumnaString("obs", this.reg, 1000)
    private val fec_otr = ColumnaFecha("fec", this.reg)
    private val fop_otr = ColumnaFecha("fop", this.reg)
    private val fci_otr = ColumnaFecha("fci", this.reg)
    private val tx1_otr = ColumnaString("tx1", this.reg, 1000)
    private val tx2_otr = ColumnaString("tx2", this.reg, 1000)
    private val tx3_otr = ColumnaString("tx3", this.reg, 1000)
    private val tx4_otr = ColumnaString("tx4", this.reg, 1000)
    override val columnasId = listOf(otr_otr)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(this.reg)

    /**
     * Inserta un registro en esta tabla o, si sire64 no es nulo, actualiza el registro con ese identificador.
     */
    fun insert(
        otr: String?,
        tipoOrden: RowItem,
        item: RowItem?,
        puntoControl: RowItem,
        mantenimiento: RowItem,
        fec_otr: Calendar?,
        fop_otr: Calendar?,
        tot_otr: Int?,
        scr_nom:String?,
        scr_obs: String?,
        scr_patt: String?,
        sire64: String?
    ): Long {
        val valores: ContentValues = ContentValues()
        // A non-null sire64 switches the call from insert to update.
        val otradded = if (sire64 != null) 1 else 0
        // The three RowItem selections are stored as the strings they carry.
        valores.put(ColumnasScmotr.tot_otr.name,tipoOrden.getObjetoAsociadoString())
        valores.put(ColumnasScmotr.pcr_otr.name,puntoControl.getObjetoAsociadoString())
        valores.put(ColumnasScmotr.tma_otr.name,mantenimiento.getObjetoAsociadoString())
        // The dates are put only when given, so an update with a null date keeps the stored value.
        if (fec_otr != null) {
            valores.put(ColumnasScmotr.fec_otr.name, fec_otr.getTimeInMillis())
        }
        if (fop_otr != null) {
            valores.put(ColumnasScmotr.fop_otr.name, fop_otr.getTimeInMillis())
        }
        // den_otr is written only for a non-empty name, so an update with an empty name keeps the
        // previous one.
        if (!TextUtils.isEmpty(scr_nom)) {
            valores.put(ColumnasScmotr.den_otr.name, scr_nom)
        }
        if (tot_otr != null) {
            valores.put(ColumnasScmotr.tx1_otr.name, tot_otr)
        }
        // obs_otr is always written: a null or empty observation becomes "", which on update
        // clears the stored text.
        if (!TextUtils.isEmpty(scr_obs)) {
            valores.put(ColumnasScmotr.obs_otr.name, scr_obs)
        }else
        {
            valores.put(ColumnasScmotr.obs_otr.name, "")
        }
        // scr_patt is put even when null, so an update with null sets tra_otr to NULL.
        valores.put(ColumnasScmotr.tra_otr.name,scr_patt)

        if(otradded == 1)
        {
            // The id is escaped and quoted as a SQL literal, so "7" becomes '7' and any quote
            // inside it is doubled; the result is whatever actualiza returns.
            return actualiza(
                valores,
                ColumnasScmotr.otr_otr.name+ " = " + DatabaseUtils.sqlEscapeString(sire64))
        }
        else
            return inserta(valores,true)
    }

    /**
     * Returns the first row whose otr_otr equals the given string, with limit "1", or null when no
     * row matches.
     */
    fun consultaDondeUno(otr_otr: String): Scmotr? {
        val lista = consultaDonde(
            "${ColumnasScmotr.otr_otr.name} = ? ",
            arrayOf(otr_otr),
            "1",
            null
        )
        return if (lista != null && lista.size > 0) {
            lista[0]
        } else null
    }


    /**
     * The where text is passed with its bind arguments to the query over every column; any
     * exception is printed and yields an empty list rather than an error.
     */
    fun consultaDonde(where: String?, argumentosWhere: Array<String>?, limite: String?, orden: String?): LinkedList<Scmotr> {
        var resultado: LinkedList<Scmotr> = LinkedList()
        resultado = try {
            val c: Cursor = this.bd.query(
                this.nombre,
                null,
                where,
                argumentosWhere,
                null,
                null,
                orden,
                limite
            )
            leerDesdeCursor(c)
        } catch (err: Exception) {
            err.printStackTrace()
            LinkedList()
        }
        return resultado
    }

    /**
     * Each cursor row becomes one Scmotr with all sixteen fields read by column name, in cursor
     * order; the cursor is closed once the last row has been read.
     */
    fun leerDesdeCursor(c: Cursor): LinkedList<Scmotr> {
        val resultado: LinkedList<Scmotr> = LinkedList()
        try {
            while (c.moveToNext()) {
                val objeto = Scmotr()
                objeto.otr_otr= getValorColumnaInteger(c, ColumnasScmotr.otr_otr.name)
                objeto.cex_otr= getValorColumnaString(c, ColumnasScmotr.cex_otr.name)
                objeto.tot_otr= getValorColumnaInteger(c, ColumnasScmotr.tot_otr.name)
                objeto.tma_otr= getValorColumnaInteger(c, ColumnasScmotr.tma_otr.name)
                objeto.tra_otr= getValorColumnaInteger(c, ColumnasScmotr.tra_otr.name)
                objeto.mat_otr= getValorColumnaString(c, ColumnasScmotr.mat_otr.name)
                objeto.pcr_otr= getValorColumnaInteger(c, ColumnasScmotr.pcr_otr.name)
                objeto.den_otr= getValorColumnaString(c, ColumnasScmotr.den_otr.name)
                objeto.obs_otr= getValorColumnaString(c, ColumnasScmotr.obs_otr.name)
                objeto.fec_otr= getValorColumnaLong(c, ColumnasScmotr.fec_otr.name)
                objeto.fop_otr= getValorColumnaLong(c, ColumnasScmotr.fop_otr.name)
                objeto.fci_otr= getValorColumnaLong(c, ColumnasScmotr.fci_otr.name)
                objeto.tx1_otr= getValorColumnaString(c, ColumnasScmotr.tx1_otr.name)
                objeto.tx2_otr= getValorColumnaString(c, ColumnasScmotr.tx2_otr.name)
                objeto.tx3_otr= getValorColumnaString(c, ColumnasScmotr.tx3_otr.name)
                objeto.tx4_otr= getValorColumnaString(c, ColumnasScmotr.tx4_otr.name)
                resultado.add(objeto)
            }
            c.close()
        } catch (err: Exception) {
            err.printStackTrace()
        }
        return resultado
    }
}
