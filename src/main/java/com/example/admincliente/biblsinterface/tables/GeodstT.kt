/*
 * Describes the geodst table of the Distritos group, a synchronized parent table with six string
 * columns and a sync column, each built against the inherited reg.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GeodstT : TablaBaseImpl("Distritos", "geodst"),  TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GeodstT>({ GeodstT() })

    private val prv_dst = ColumnaString("prv", reg, 2)
    private val pob_dst = ColumnaString("pob", reg, 3)
    private val den_dst = ColumnaString("den", reg, 50)
    private val dst_dst = ColumnaString("dst", reg, 3)
    private val coo_dst = ColumnaString("coo", reg, 1000)
    private val geo_dst = ColumnaString("geo", reg, 10000)

    /**
     * The key combines pob, prv and dst, listed in that order rather than in declaration order.
     */
    override val columnasId: List<Columna> = listOf(pob_dst, prv_dst, dst_dst)
    /**
     * dependencias is a var that starts empty, so child relations can be assigned after
     * construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ColumnasGeodst {sincr_dst, prv_dst, pob_dst, den_dst, dst_dst, coo_dst, geo_dst}
}
