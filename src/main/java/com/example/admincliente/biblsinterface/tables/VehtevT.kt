/*
 * Declares a synchronized table of five columns keyed by the two-character tev column; it defines
 * only the schema and offers no write methods of its own.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class VehtevT : TablaBaseImpl("Tipos estados vehículos", "vehtev"),
        TablaBaseSincronizada, TablaBasePadre {

    /**
     * The companion builds instances through AlmacenInstancias with the no-argument constructor.
     */
    companion object : AlmacenInstancias<VehtevT>({ VehtevT() })

    private val cTev = ColumnaString("tev", reg, 2)
    private val cDen = ColumnaString("den", reg, 80)
    private val cIco = ColumnaString("ico", reg, 30)
    private val cAct = ColumnaBool("act", reg)
    private val cObs = ColumnaString("obs", reg, 1000)

    override val columnasId = listOf(cTev)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Names take the form column_tev, with the sync column listed first.
     */
    enum class Columns { sincr_tev, tev_tev, den_tev, ico_tev, act_tev, obs_tev }
}
