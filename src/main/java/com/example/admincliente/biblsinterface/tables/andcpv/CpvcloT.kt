/*
 * Defines the cpvclo table ("Clases de orden") as a TablaBaseImpl. It is keyed by a 4-character
 * string column and also has a 100-character string and a ColumnaSincr, all built against the
 * inherited reg.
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
class CpvcloT : TablaBaseImpl(
    descripcionTabla = "Clases de orden",
    nombreTabla = "cpvclo"
), TablaBaseSincronizada, TablaBasePadre {

    enum class ColumnasCpvclo {
        sincr_clo, clo_clo, den_clo
    }
    /**
     * The companion passes AlmacenInstancias a lambda that constructs a new CpvcloT each time it
     * is invoked.
     */
    companion object : AlmacenInstancias<CpvcloT>({ CpvcloT() })

    private val clo_clo = ColumnaString("clo", reg, 4)
    private val den_clo = ColumnaString("den", reg, 100)

    override val columnasId: List<ColumnaString> = listOf( clo_clo )
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
