/*
 * Declares the synchronized route-sheet garden table as column definitions only, with no write
 * helpers, an empty dependency list and jhr as its identifier.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdjhrT: TablaBaseImpl("Hoja ruta jardines", "prdjhr"), TablaBaseSincronizada, TablaBasePadre {
    companion object: AlmacenInstancias<PrdjhrT>({PrdjhrT()})

    /**
     * Unlike the autoincrement identifiers of the other tables, jhr is a plain ColumnaInt, and it
     * alone forms columnasId.
     */
    private val jhr_jhr = ColumnaInt("jhr", reg)
    private val hor_jhr = ColumnaInt("hor", reg)
    private val jar_jhr = ColumnaString("jar", reg, 6)
    private val lab_jhr = ColumnaString("lab", reg, 3)
    private val geo_jhr = ColumnaString("geo", reg, 10000)
    private val pre_jhr = ColumnaString("pre", reg, 30)
    private val rea_jhr = ColumnaString("rea", reg, 30)
    private val obs_jhr = ColumnaString("obs", reg, 1000)
    private val cl1_jhr = ColumnaString("cl1", reg, 255)
    private val cl2_jhr = ColumnaString("cl2", reg, 255)
    private val cl3_jhr = ColumnaString("cl3", reg, 255)
    private val ejl_jhr = ColumnaInt("ejl", reg)

    override val columnasId = listOf(jhr_jhr)
    override var dependencias: List<RelacionPadreHijo> = emptyList<RelacionPadreHijo>()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Constant names mirror the declared columns in order, preceded by sincr_jhr. Nothing in this
     * class reads them.
     */
    enum class PrdjhrColumn { sincr_jhr, jhr_jhr, hor_jhr, jar_jhr, lab_jhr, geo_jhr, pre_jhr, rea_jhr, obs_jhr, cl1_jhr, cl2_jhr, cl3_jhr, ejl_jhr }

}
