/*
 * Defines the cpvart table ("Artículos") as a TablaBaseImpl. Its columns are all built against the
 * inherited reg: an 18-character string key, a 100-character string and a ColumnaSincr exposed
 * through cSincr for TablaBaseSincronizada.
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
class CpvartT : TablaBaseImpl(
    descripcionTabla = "Artículos",
    nombreTabla = "cpvart"
), TablaBaseSincronizada, TablaBasePadre {

    enum class ColumnasCpvart {
        sincr_art, art_art, den_art
    }
    companion object : AlmacenInstancias<CpvartT>({ CpvartT() })

    private val art_art = ColumnaString("art", reg, 18)
    private val den_art = ColumnaString("den", reg, 100)

    /**
     * art_art is the only identifying column, so each row is keyed by that single string.
     */
    override val columnasId: List<ColumnaString> = listOf( art_art )
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
