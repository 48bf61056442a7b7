/*
 * Defines the cpvcla table ("Clases de actividad PM") as a TablaBaseImpl. It is keyed by a
 * 3-character string column and also has a 100-character string and a ColumnaSincr, all built
 * against the inherited reg.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

@Suppress("PropertyName", "SpellCheckingInspection")
class CpvclaT : TablaBaseImpl(
    descripcionTabla = "Clases de actividad PM",
    nombreTabla = "cpvcla"
), TablaBaseSincronizada, TablaBasePadre {

    /**
     * The entries list the sync column first, then the two column properties in declaration order.
     */
    enum class ColumnasCpvcla {
        sincr_cla, cla_cla, den_cla
    }
    companion object : AlmacenInstancias<CpvclaT>({ CpvclaT() })

    private val cla_cla = ColumnaString("cla", reg, 3)
    private val den_cla = ColumnaString("den", reg, 100)

    override val columnasId: List<ColumnaString> = listOf( cla_cla )
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
