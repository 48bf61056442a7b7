/*
 * Maps the synchronized "insind" table, which is both a parent and a child table, keyed by an
 * auto-increment column. Its string columns range from two characters up to the 10000-character
 * geo column. insert adds or updates a row, choosing by whether an ID string is given. delete
 * removes one row by ID, and the enum f supplies the key names both methods use.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Date

class InsindT : TablaBaseImpl("Inspecciones - Datos", "insind"), TablaBaseSincronizada, TablaBasePadre ,TablaHija {
    companion object: AlmacenInstancias<InsindT> ({ InsindT() }){}

    private val ind_ind = ColumnaAutoincrementable("ind", reg)
    /**
     * This column is public, unlike the other column fields, so it is reachable from outside the
     * class.
     */
    val ins_ind = ColumnaInt("ins", reg)
    private val fec_ind = ColumnaFecha("fec", reg)
    private val lug_ind = ColumnaString("lug", reg, 6)
    private val tre_ind = ColumnaString("tre", reg, 2)
    private val nel_ind = ColumnaString("nel", reg, 2)
    private val nll_ind = ColumnaString("nll", reg, 2)
    private val cal_ind = ColumnaString("cal", reg, 2)
    private val geo_ind = ColumnaString("geo", reg, 10000)
    private val obs_ind = ColumnaString("obs", reg, 1000)

    /**
     * Each entry name is used as a ContentValues key, and ind_ind also forms the where clause for
     * update and delete.
     */
    enum class f {
        sincr_ind,
        ind_ind,
        ins_ind,
        fec_ind,
        lug_ind,
        tre_ind,
        nel_ind,
        nll_ind,
        cal_ind,
        geo_ind,
        obs_ind
    }

    override val cSincr = ColumnaSincr(reg)
    override val columnasId: List<ColumnaAutoincrementable> = listOf(ind_ind)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * A holder for a subset of the row's columns; every field starts as null.
     */
    open class Insind {
        @JvmField
        var ind_ind: Int? = null
        @JvmField
        var ins_ind: Int? = null
        @JvmField
        var tre_ind: String? = null
        @JvmField
        var nel_ind:String? = null
        @JvmField
        var nll_ind:String? = null
        @JvmField
        var lug_ind:String? = null
        @JvmField
        var cal_ind:String?=null

    }

    /**
     * A null ind_ind means insert through inserta(ins, true). A non-null value updates the row it
     * names: for example, "15" yields the clause "ind_ind = 15". fec receives the current time in
     * milliseconds in both branches. All eight other values are put as given, so null arguments
     * are stored as null values. A non-numeric ind_ind throws NumberFormatException before the
     * update runs.
     */
    fun insert(uID: String?,
               lug_ind: String?,
               tre_ind: String?,
               nel_ind: String?,
               nll_ind: String?,
               cal_ind: String?,
               geo_ind: String?,
               obs_ind: String?,
               ind_ind: String?
    ):Long{
        val ins = ContentValues()
        var isUpdate:Boolean?=false
        ins.apply {

            isUpdate = when(ind_ind){
                null -> false
                else -> true
            }
            if (isUpdate==true ){
                put(f.fec_ind.name,Date().time)
            }else{

                put(f.fec_ind.name,Date().time)

            }
            put(f.ins_ind.name,uID)
            put(f.lug_ind.name,lug_ind)
            put(f.tre_ind.name,tre_ind)
            put(f.nel_ind.name,nel_ind)
            put(f.nll_ind.name,nll_ind)
            put(f.cal_ind.name,cal_ind)
            put(f.geo_ind.name,geo_ind)
            put(f.obs_ind.name,obs_ind)
        }
        var idInser :Long = 0
        if (isUpdate==false){
            idInser = inserta(ins,true)
            return idInser
        }else{
            idInser = actualiza(ins,"${f.ind_ind.name} = ${ind_ind!!.toLong()}")
            return idInser
        }

    }
    /**
     * The ID is converted with toLong, so "3" becomes the clause "ind_ind = 3" and a non-numeric
     * string throws.
     */
    fun delete(ind_ind: String):Long{
        val ins = ContentValues()
        return borraDonde("${f.ind_ind.name} = ${ind_ind.toLong()}")

    }
}
