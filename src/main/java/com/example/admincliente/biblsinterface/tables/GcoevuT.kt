/*
 * Describes the "gcoevu" table linking events to users. Each row is identified by an integer event
 * value together with a user string of up to 100 characters. It also carries a description, seven
 * integer columns and geo text. It has the same synchronised parent shape as GcoeveT, with its own
 * sync column and no declared dependencies.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcoevuT : TablaBaseImpl("Evento - Usuarios", "gcoevu"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GcoevuT>({ GcoevuT() })
    /**
     * Entries mirror the column fields below with the "_evu" suffix, led by sincr_evu.
     */
    enum class Columnas { sincr_evu, eve_evu, usu_evu, des_evu, res_evu, env_evu, pap_evu, org_evu, vid_evu, cen_evu, ace_evu, geo_evu }

    private val eve_evu = ColumnaInt("eve", reg)
    private val usu_evu = ColumnaString("usu", reg, 100)
    private val des_evu = ColumnaString("des", reg, 1000)
    private val res_evu = ColumnaInt("res", reg)
    private val env_evu = ColumnaInt("env", reg)
    private val pap_evu = ColumnaInt("pap", reg)
    private val org_evu = ColumnaInt("org", reg)
    private val vid_evu = ColumnaInt("vid", reg)
    private val cen_evu = ColumnaInt("cen", reg)
    private val ace_evu = ColumnaInt("ace", reg)
    private val geo_evu = ColumnaString("geo", reg, 10000)


    /**
     * The key is composite, eve_evu first and then usu_evu, so a row is identified only by both
     * values together.
     */
    override val columnasId: List<Columna> = listOf(eve_evu, usu_evu)
    /**
     * Starts empty and can be reassigned, since it is a var.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
}
