/*
 * Maps the prdhor table for a synchronised table framework: private column objects describe its
 * schema, PrdhorColumn supplies the column names that queries and ContentValues use, and hor_hor
 * is its only id column. Writes go through inserta, which copies a Prdhor holder into
 * ContentValues, and through update helpers keyed by hor_hor. Reads return raw cursors filtered by
 * hor_hor. The methods that take a SQLiteDatabase work on the caller's database, while inserta and
 * actualizaObsHor hand off to inherited methods.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdhorT : TablaBaseImpl("Hoja de ruta","prdhor"), TablaBaseSincronizada , TablaBasePadre {

    /**
     * Constant names are used verbatim as SQL column names through .name, so renaming a constant
     * changes the column that every query and insert below refers to.
     */
    enum class PrdhorColumn{
        sincr_hor, hor_hor, mat_hor, fec_hor, nse_hor, hsp_hor, hlp_hor, ksp_hor, klp_hor, hos_hor, hol_hor, has_hor, hal_hor, di1_hor, df1_hor, di2_hor, df2_hor, obs_hor, ser_hor, rut_hor, con_hor, tur_hor, pco_hor, jco_hor, her_hor, est_hor, hre_hor, ob2_hor
    }

    private val hor_hor = ColumnaInt("hor",reg)
    private val mat_hor = ColumnaString("mat",reg,20)
    private val fec_hor = ColumnaFecha("fec",reg)
    private val nse_hor = ColumnaInt("nse",reg)
    private val hsp_hor = ColumnaFecha("hsp",reg)
    private val hlp_hor = ColumnaFecha("hlp",reg)
    private val ksp_hor = ColumnaInt("ksp",reg)
    private val klp_hor = ColumnaInt("klp",reg)
    private val hos_hor = ColumnaFloat("hos",reg)
    private val hol_hor = ColumnaFloat("hol",reg)
    private val has_hor = ColumnaFloat("has",reg)
    private val hal_hor = ColumnaFloat("hal",reg)
    private val di1_hor = ColumnaFecha("di1",reg)
    private val df1_hor = ColumnaFecha("df1",reg)
    private val di2_hor = ColumnaFecha("di2",reg)
    private val df2_hor = ColumnaFecha("df2",reg)
    private val obs_hor = ColumnaString("obs",reg,1000)
    private val ser_hor = ColumnaString("ser",reg,10)
    private val rut_hor = ColumnaString("rut",reg,15)
    private val con_hor = ColumnaInt("con",reg)
    private val tur_hor = ColumnaString("tur",reg,2)
    private val pco_hor = ColumnaString("pco",reg,4)
    private val jco_hor = ColumnaFloat("jco",reg)
    private val her_hor = ColumnaString("her",reg,30)
    private val est_hor = ColumnaString("est",reg,30)
    private val hre_hor = ColumnaInt("hre",reg)
    private val ob2_hor = ColumnaString("ob2",reg,1000)

    companion object : AlmacenInstancias<PrdhorT>({ PrdhorT() })
    /**
     * hor_hor alone identifies a row, and every by-id method below filters on it.
     */
    override val columnasId = listOf(hor_hor)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Always writes sincr_hor as 0, then every Prdhor field. A null field is stored as SQL NULL,
     * and columns that have no Prdhor field, such as nse, obs and ksp, are not set. The returned
     * Long comes from the inherited inserta.
     */
    fun inserta(prdhor: Prdhor): Long {
        val valores = ContentValues()
        with(valores){
            put("sincr_hor", 0)
            put(PrdhorColumn.hor_hor.name, prdhor.hor_hor)
            put(PrdhorColumn.ser_hor.name, prdhor.ser_hor)
            put(PrdhorColumn.rut_hor.name, prdhor.rut_hor)
            put(PrdhorColumn.con_hor.name, prdhor.con_hor)
            put(PrdhorColumn.fec_hor.name, prdhor.fec_hor)
            put(PrdhorColumn.tur_hor.name, prdhor.tur_hor)
            put(PrdhorColumn.mat_hor.name, prdhor.mat_hor)
            put(PrdhorColumn.pco_hor.name, prdhor.pco_hor)
            put(PrdhorColumn.hsp_hor.name, prdhor.hsp_hor)
            put(PrdhorColumn.di1_hor.name, prdhor.di1_hor)
            put(PrdhorColumn.df1_hor.name, prdhor.df1_hor)
            put(PrdhorColumn.hlp_hor.name, prdhor.hlp_hor)
            put(PrdhorColumn.di2_hor.name, prdhor.di2_hor)
            put(PrdhorColumn.df2_hor.name, prdhor.df2_hor)
        }

        return inserta(valores, false)
    }

    /**
     * Projects only hor_hor, so the cursor only tells whether a row with that id exists: it is
     * empty when none matches. The caller must close it.
     */
    fun getById(database: SQLiteDatabase, id : String): Cursor {
        return database.query("prdhor",  arrayOf(PrdhorColumn.hor_hor.name),
        "${PrdhorColumn.hor_hor.name} = ?",  arrayOf(id),null,null,null)
    }

    /**
     * Returns the count of rows that SQLiteDatabase.update changed, widened to Long; 0 means no
     * row had that id.
     */
    fun updateFieldsById(database: SQLiteDatabase, fields: ContentValues?, idHoja : String?) : Long {
        return database.update("prdhor",fields,"${PrdhorColumn.hor_hor.name} = ?",  arrayOf(idHoja)).toLong()
    }
    /**
     * Builds a single column/value pair and reuses updateFieldsById, so a null value writes NULL
     * to that column.
     */
    fun updateFieldLongById(database: SQLiteDatabase, nameField : String?, value: Long?, idHoja : String?) : Long {
        val fields = ContentValues().apply {
            put(nameField,value)
        }
        return updateFieldsById(database,fields,idHoja)
    }

    /**
     * Passing null for nameFields makes SQLiteDatabase.query return every column of the matching
     * row.
     */
    fun getColumnsById(database: SQLiteDatabase, nameFields : Array<String>?, id : String): Cursor {
        return database.query("prdhor",  nameFields,
            "${PrdhorColumn.hor_hor.name} = ?",  arrayOf(id),null,null,null)

    }

    open class Prdhor{
        @JvmField var hor_hor : Int? = null
        @JvmField var mat_hor : String? = null
        @JvmField var fec_hor : Long? = null
        @JvmField var hsp_hor : Long? = null
        @JvmField var hlp_hor : Long? = null
        @JvmField var di1_hor : Long? = null
        @JvmField var df1_hor : Long? = null
        @JvmField var di2_hor : Long? = null
        @JvmField var df2_hor : Long? = null
        @JvmField var ser_hor : String? = null
        @JvmField var rut_hor : String? = null
        @JvmField var con_hor : Int? = null
        @JvmField var tur_hor : String? = null
        @JvmField var pco_hor : String? = null
    }

    /**
     * When observaciones is null nothing is put, so actualiza receives empty values. The id goes
     * straight into the where text, so idHoja 42 gives hor_hor = 42.
     */
    fun actualizaObsHor(observaciones : String?,idHoja: Int?): Long? {
        val valores = ContentValues()
        if(observaciones!=null) {
            valores.put(PrdhorColumn.obs_hor.name, observaciones)
        }
        return actualiza(valores,"${PrdhorColumn.hor_hor.name} = ${idHoja}")
    }
}
