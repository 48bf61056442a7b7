/*
 * Defines the cpvcam table ("Camión") as a TablaBaseImpl with three integer columns, two string
 * columns and a ColumnaSincr, all built against the inherited reg. Like CpvcliT, and unlike the
 * string-keyed tables here, it has an integer key and no column enum.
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
class CpvcamT : TablaBaseImpl(
    descripcionTabla = "Camión",
    nombreTabla = "cpvcam"
), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<CpvcamT>({ CpvcamT() })

    private val cam_cam = ColumnaInt("cam", reg)
    private val den_cam = ColumnaString("den", reg, 100)
    private val cli_cam = ColumnaInt("cli", reg)
    private val ico_cam = ColumnaInt("ico", reg)
    private val obs_cam = ColumnaString("obs", reg, 1000)

    /**
     * Only cam_cam identifies a row; cli_cam is a plain integer column and is not part of the key.
     */
    override val columnasId: List<ColumnaInt> = listOf( cam_cam )
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
