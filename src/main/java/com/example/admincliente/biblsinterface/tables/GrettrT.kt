/*
 * Describes the carrier type table grettr: a two-character text key ttr, a name, an integer icon
 * column and notes, plus the sync column, with no child tables declared.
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

class GrettrT : TablaBaseImpl("Tpo transportista", "grettr"), TablaBaseSincronizada, TablaBasePadre {
    private val ttr_ttr = ColumnaString ("ttr", reg, 2)
    private val den_ttr = ColumnaString ("den", reg, 100)
    private val ico_ttr = ColumnaInt ("ico", reg)
    private val obs_ttr = ColumnaString ("obs", reg, 1000)

    override val columnasId: List<Columna> = listOf(ttr_ttr)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    enum class Column {
        sincr_ttr, ttr_ttr, den_ttr, ico_ttr, obs_ttr
    }

   /**
    * The companion is an AlmacenInstancias built with a lambda that creates a new GrettrT whenever
    * it is invoked.
    */
   companion object : AlmacenInstancias<GrettrT>({ GrettrT() })
}
