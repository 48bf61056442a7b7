/*
 * Describes the synchronized parent table sgsnco of nonconformities as column objects registered
 * on reg, with the autoincrement nco as its key. Building an instance first registers a
 * parent-child link to SgsncdT, so that table's instance for the same etiquetaBBDD is obtained
 * during construction. The query helpers return raw cursors over bd that the caller must close.
 * The nested enum f supplies the name strings those helpers put into SQL.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import android.content.ContentValues
import android.database.Cursor

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFechaMs
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgsncoT : TablaBaseImpl("No conformidades", "sgsnco"),
    TablaBaseSincronizada, TablaBasePadre{

    /**
     * Instances are served through AlmacenInstancias, which is given the lambda that builds a new
     * SgsncoT.
     */
    companion object : AlmacenInstancias<SgsncoT>( { SgsncoT() }) {
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so placing this declaration
     * below init would reset it to an empty list after ponDependencia has run.
     */
    override var dependencias: List<RelacionPadreHijo> = listOf()

    // Relaciona la tabla de detalle (sgsncd) por su columna nco
    init {
        ponDependencia(RelacionPadreHijo((SgsncdT.getInstance(etiquetaBBDD) as TablaHija),
            listOf(SgsncdT.getInstance(etiquetaBBDD).nco_ncd)
            ))
    }

    // region Campos
    private val nco_nco = ColumnaAutoincrementable("nco",reg)
    private val nc1_nco = ColumnaInt("nc1",reg)
    private val nc2_nco = ColumnaInt("nc2",reg)
    private val nc3_nco = ColumnaInt("nc3",reg)
    private val tor_nco = ColumnaString("tor",reg,100)
    private val des_nco = ColumnaString("des",reg, 1000)
    private val tra_nco = ColumnaString("tra",reg, 1000)
    private val fes_nco = ColumnaFechaMs("fes",reg)
    private val fci_nco = ColumnaFechaMs("fci",reg)
    private val obs_nco = ColumnaString("obs",reg,1000)
    private val fap_nco = ColumnaFechaMs("fap",reg)
    private val a01_nco = ColumnaString("a01",reg,255)
    private val a02_nco = ColumnaString("a02",reg,255)
    private val a03_nco = ColumnaString("a03",reg,255)
    private val a05_nco = ColumnaString("a05",reg,255)
    private val a06_nco = ColumnaString("a06",reg,1000)
    private val a07_nco = ColumnaString("a07",reg,255)
    private val a08_nco = ColumnaString("a08",reg,155)
    private val a09_nco = ColumnaString("a09",reg,255)
    private val a10_nco = ColumnaString("a10",reg,255)
    private val dpo_nco = ColumnaInt("dpo",reg)


    override val columnasId = listOf(nco_nco)

    override val cSincr = ColumnaSincr(reg)

    // endregion
    fun insert(values: ContentValues?): Long{
        // A null values throws NullPointerException here before inserta is reached; the Long
        // result is whatever inserta returns.
        return inserta(values!!,true)
    }

    fun byId(id: String): Cursor {
        // The id is bound as a selection argument rather than concatenated, and passing null for
        // the columns returns every column.
        return bd.query("sgsnco", null, SgsncoT.f.nco_nco.name+" = ?",
            arrayOf(id), null, null, null)
    }

    fun all(): Cursor {
        return bd.query(nombre, null, null, null,
            null, null, SgsncoT.f.fap_nco.name+" DESC")
    }

    enum  class f{
        sincr_nco, nco_nco, nc1_nco, nc2_nco, nc3_nco, tor_nco, des_nco, tra_nco, fes_nco, fci_nco, obs_nco,
        fap_nco, a01_nco, a02_nco, a03_nco, a05_nco, a06_nco, a07_nco, a08_nco, a09_nco, a10_nco, dpo_nco
    }

}
