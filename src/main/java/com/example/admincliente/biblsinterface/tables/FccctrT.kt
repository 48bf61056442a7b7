/*
 * Declares the table "fccctr", labelled "Centros de trabajo Ejemplo", as one typed column object
 * per field, all built on reg. The integer column ctr is the only key and cSincr adds a sync
 * column. The ColumnasCentro enum repeats the column names with a _ctr suffix and puts sincr_ctr
 * first.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * The two interfaces bring in the members overridden below. The constructor arguments pass the
 * label and the table name to TablaBaseImpl.
 */
class FccctrT: TablaBaseImpl("Centros de trabajo Ejemplo", "fccctr"), TablaBaseSincronizada,
    TablaBasePadre {
    //columnas de la tabla
    private val ctr_ctr = ColumnaInt("ctr", reg) // id
    private val den_ctr = ColumnaString("den", reg, 200) // denominacion
    private val dir_ctr = ColumnaString("dir", reg, 200) // direccion
    private val cpo_ctr = ColumnaString("cpo", reg, 5) // codigo postal
    private val cde_ctr = ColumnaString("cde", reg, 3) // codigo de cliente
    /**
     * Latitude and longitude are stored as two separate float columns rather than as one combined
     * value.
     */
    private val lat_ctr = ColumnaFloat("lat", reg) // latitud
    private val lon_ctr = ColumnaFloat("lon", reg) // longitud
    private val cno_ctr = ColumnaString("cno", reg, 8) // id externo
    private val tcr_ctr = ColumnaString("tcr", reg, 3) // código de tipo de centro
    private val dic_ctr = ColumnaString("dic", reg, 200) // técnico impacto ambiental
    private val pro_ctr = ColumnaString("pro", reg, 100) // propiedad
    private val kit_ctr = ColumnaString("kit", reg, 15) // kitchen
    private val hat_ctr = ColumnaString("hat", reg, 500) // horario de atención
    private val des_ctr = ColumnaString("des", reg, 2000) // descripcion
    private val obs_ctr = ColumnaString("obs", reg, 1000) // observación
    private val sup_ctr = ColumnaFloat("sup", reg) // superficie
    private val fal_ctr = ColumnaFecha("fal", reg) // fecha alta
    private val fba_ctr = ColumnaFecha("fba", reg) // fecha baja
    private val mut_ctr = ColumnaString("mut", reg, 50) // multitenant
    private val cco_ctr = ColumnaString("cco", reg, 3) // código de certificador
    private val cem_ctr = ColumnaString("cem", reg, 8) // código de emisor
    private val ttr_ctr = ColumnaString("ttr", reg, 2) // tipo de trafico
    private val tit_ctr = ColumnaInt("tit", reg) // titular
    private val doc_ctr = ColumnaInt("doc", reg) // documentacion id

    /**
     * This is a one-element list, so a row is identified by its ctr value alone.
     */
    override val columnasId = listOf(ctr_ctr)

    /**
     * The list starts empty, so this table declares no parent-child relations of its own; being a
     * var, it can be replaced after construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * The companion receives a lambda that builds a fresh FccctrT each time it is invoked.
     */
    companion object : AlmacenInstancias<FccctrT>({FccctrT()})

    /**
     * Nothing in the class ties these constants to the properties above, so adding or renaming a
     * column means editing both places.
     */
    enum class ColumnasCentro{
        sincr_ctr, ctr_ctr, den_ctr, dir_ctr,
        cpo_ctr, cde_ctr, lat_ctr, lon_ctr,
        cno_ctr, tcr_ctr, dic_ctr, pro_ctr,
        kit_ctr, hat_ctr, des_ctr, obs_ctr,
        sup_ctr, fal_ctr, fba_ctr, mut_ctr,
        cco_ctr, cem_ctr, ttr_ctr, tit_ctr,doc_ctr
    }
}
