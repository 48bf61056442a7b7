/*
 * Declares a synchronized table identified by an autoincrementing "tel" column, with no child
 * relations. Each row has four three-character codes, a short observation, one integer per month
 * from January to December and a boolean flag.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

//Tareas de los elementos del jardín
class JartelT: TablaBaseImpl("Tareas elementos", "jartel"),
        TablaBaseSincronizada,
        TablaBasePadre {
    companion object: AlmacenInstancias<JartelT>(::JartelT)

    /**
     * These four codes are limited to three characters each, and the observation below to thirty.
     */
    private val tej_tel = ColumnaString("tej", reg,3)
    private val elj_tel = ColumnaString("elj", reg,3)
    private val lab_tel = ColumnaString("lab", reg,3)
    private val tla_tel = ColumnaString("tla", reg,3)
    private val obs_tel = ColumnaString("obs",reg,30)
    /**
     * There are twelve month columns, one for each calendar month, all integers.
     */
    private val ene_tel = ColumnaInt("ene",reg)//tarea elemento enero
    private val feb_tel = ColumnaInt("feb",reg)
    private val mar_tel = ColumnaInt("mar",reg)
    private val abr_tel = ColumnaInt("abr",reg)
    private val may_tel = ColumnaInt("may",reg)
    private val jun_tel = ColumnaInt("jun",reg)
    private val jul_tel = ColumnaInt("jul",reg)
    private val ago_tel = ColumnaInt("ago",reg)
    private val sep_tel = ColumnaInt("sep",reg)
    private val oct_tel = ColumnaInt("oct",reg)
    private val nov_tel = ColumnaInt("nov",reg)
    private val dic_tel = ColumnaInt("dic",reg)
    /**
     * This column, not the codes above, is the only one in columnasId.
     */
    private val tel_tel = ColumnaAutoincrementable("tel",reg)
    private val tip_tel = ColumnaBool("tip",reg)

    override val columnasId = listOf(tel_tel)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr= ColumnaSincr(reg)

}
