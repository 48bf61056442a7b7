/*
 * Defines the cpvcli table ("Cliente") as a TablaBaseImpl keyed by an integer column. It also has
 * a 100-character and a 1000-character string column and a ColumnaSincr, all built against the
 * inherited reg.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

@Suppress("PropertyName", "SpellCheckingInspection")
class CpvcliT : TablaBaseImpl(
    descripcionTabla = "Cliente",
    nombreTabla = "cpvcli"
), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<CpvcliT>({ CpvcliT() })

    private val cli_cli = ColumnaInt("cli", reg)
    private val den_cli = ColumnaString("den", reg, 100)
    private val obs_cli = ColumnaString("obs", reg, 1000)

    override val columnasId: List<ColumnaInt> = listOf( cli_cli )
    /**
     * dependencias starts empty but is a var, so its parent-child relations can be replaced after
     * construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
