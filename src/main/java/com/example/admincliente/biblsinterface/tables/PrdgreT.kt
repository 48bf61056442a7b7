/*
 * Defines a synchronised table labelled "Gestores residuos", keyed by a text column gre of at most
 * 10 characters, with descriptive text columns, float lat and lon, and a boolean alb. It declares
 * no child tables and no insert or update helpers, and its companion creates instances from the
 * constructor reference.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdgreT : TablaBaseImpl("Gestores residuos",  "prdgre"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * The constants list the column objects below in the same order, with sincr_gre first for the
     * synchronisation column.
     */
    enum class PrdgreColumnas {
        sincr_gre,
        gre_gre,
        den_gre,
        tge_gre,
        obs_gre,
        aut_gre,
        cif_gre,
        dpo_gre,
        lat_gre,
        lon_gre,
        tlf_gre,
        cel_gre,
        inf_gre,
        alb_gre;
    }

    private val gre_gre = ColumnaString("gre", reg, 10)
    private val den_gre = ColumnaString("den", reg, 80)
    private val tge_gre = ColumnaString("tge", reg, 3)
    private val obs_gre = ColumnaString("obs", reg, 255)
    private val aut_gre = ColumnaString("aut", reg, 40)
    private val cif_gre = ColumnaString("cif", reg, 20)
    private val dpo_gre = ColumnaString("dpo", reg, 255)
    private val lat_gre = ColumnaFloat("lat", reg)
    private val lon_gre = ColumnaFloat("lon", reg)
    private val tlf_gre = ColumnaString("tlf", reg, 100)
    private val cel_gre = ColumnaString("cel", reg, 100)
    private val inf_gre = ColumnaString("inf", reg, 1)
    private val alb_gre = ColumnaBool("alb", reg)

    override val columnasId = listOf(gre_gre)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrdgreT>(::PrdgreT)
}
