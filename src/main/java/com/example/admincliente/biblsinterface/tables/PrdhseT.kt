/*
 * Maps the prdhse table, whose rows pair a hor value with an srm value, for the same synchronised
 * table framework. The enum f provides the column names used in ContentValues and queries, and the
 * autoincrementable hse column is the id. inserta fills only the two pairing columns, and getById
 * finds rows by both of them.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdhseT : TablaBaseImpl("Hojas - Sectores","prdhse"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * Constant names are the SQL column names, read through .name in inserta and getById.
     */
    enum class f{
        sincr_hse, hse_hse, hor_hse, srm_hse, ini_hse, fin_hse, por_hse, obs_hse, sfi_hse, ord_hse
    }

    private val hse_hse = ColumnaAutoincrementable("hse",reg)
    private val hor_hse = ColumnaInt("hor",reg)
    private val srm_hse = ColumnaString("srm",reg,30)
    private val ini_hse = ColumnaFecha("ini",reg)
    private val fin_hse = ColumnaFecha("fin",reg)
    private val por_hse = ColumnaFloat("por",reg)
    private val obs_hse = ColumnaString("obs",reg,1000)
    private val sfi_hse = ColumnaString("sfi",reg,30)
    private val ord_hse = ColumnaInt("ord",reg)

    companion object : AlmacenInstancias<PrdhseT>({ PrdhseT() })
    /**
     * hse is the only id column, and inserta never sets it.
     */
    override val columnasId = listOf(hse_hse)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    open class Prdhse{
        @JvmField var hor_hse : Int? = null
        @JvmField var srm_hse : String? = null
    }

    /**
     * Puts only hor_hse and srm_hse. sincr_hse and hse_hse are left out, unlike PrdhorT.inserta,
     * which writes its sync column as 0.
     */
    fun inserta(prdhse: Prdhse) : Long{
        val valores = ContentValues()
        with(valores){
            put(f.hor_hse.name, prdhse.hor_hse)
            put(f.srm_hse.name, prdhse.srm_hse)
        }
        return inserta(valores, false)
    }

    /**
     * Both arguments are bound as strings and both must match: id "7" with sector "A" selects rows
     * whose hor_hse is 7 and whose srm_hse is A. Only those two columns come back, and the caller
     * closes the cursor.
     */
    fun getById(database : SQLiteDatabase, id : String, sector : String): Cursor {
        return database.query("prdhse", arrayOf(f.hor_hse.name,f.srm_hse.name),
        "${f.hor_hse.name} = ? AND ${f.srm_hse.name} = ? ",
            arrayOf(id,sector), null,null,null)
    }

}
