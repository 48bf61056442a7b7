/*
 * Defines the synchronised table of worker document types, keyed by a two-character code with a
 * name, an integer icon and notes.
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

/**
 * Tabla con los tipos de documentación de trabajadores
 */
internal class GpetdpT() :
    TablaBaseImpl("Tipos documentación", "gpetdp"),
    TablaBaseSincronizada,
    TablaBasePadre {

    /**
     * This column is two characters, the same length as the tdp_dtr column of GpedtrT, which
     * insert fills from the chosen type.
     */
    private val tdp_tdp = ColumnaString("tdp", reg, 2)
    private val den_tdp = ColumnaString("den", reg, 80)
    /**
     * The icon is an Int here, while GestacT keeps its icon as a string.
     */
    private val ico_tdp = ColumnaInt("ico", reg)
    private val obs_rdp = ColumnaString("obs", reg, 255)

    override val columnasId: List<Columna> = listOf(tdp_tdp)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    enum class GpetdpColumns {
        sincr_tdp, tdp_tdp, den_tdp, ico_tdp, obs_rdp
    }

    companion object : AlmacenInstancias<GpetdpT>({GpetdpT()})

}// fin clase
