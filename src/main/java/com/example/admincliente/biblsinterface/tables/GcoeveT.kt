/*
 * Describes the "gcoeve" table, titled "Contenedores - eventos", as a synchronised parent table
 * keyed by one integer column, with name, description, start date, end date and geo text columns
 * whose maximum lengths are given where text is stored.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcoeveT : TablaBaseImpl("Contenedores - eventos", "gcoeve"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GcoeveT>({ GcoeveT() })

    /**
     * Each entry carries the "_eve" suffix and sincr_eve leads the list, while the column objects
     * below are built with the bare names such as "eve".
     */
    enum class Columnas { sincr_eve, eve_eve, nom_eve, des_eve, ini_eve, fin_eve, geo_eve }

    private val eve_eve = ColumnaInt("eve", reg)
    private val nom_eve = ColumnaString("nom", reg, 255)
    private val des_eve = ColumnaString("des", reg, 1000)
    private val ini_eve = ColumnaFecha("ini", reg)
    private val fin_eve = ColumnaFecha("fin", reg)
    private val geo_eve = ColumnaString("geo", reg, 10000)

    /**
     * Only eve_eve is listed as an id column.
     */
    override val columnasId: List<Columna> = listOf(eve_eve)
    /**
     * This is a var that starts empty, so no child relation exists unless some caller assigns one.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
}
