/*
 * Declares table "cpvequ", labelled "Equipos", with three string columns bound to reg, keyed by
 * equ_equ alone, plus the sync column needed by TablaBaseSincronizada.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvequT :
    TablaBaseImpl("Equipos","cpvequ"),
    TablaBaseSincronizada,
    TablaBasePadre {

    private val equ_equ = ColumnaString("equ", reg, 18)
    private val den_equ = ColumnaString("den", reg, 100)
    private val cpl_equ = ColumnaString("cpl", reg, 4)

    /**
     * The key is equ_equ only; den_equ and cpl_equ stay outside it.
     */
    override val columnasId: List<ColumnaString> = listOf(equ_equ)

    /**
     * Starts empty, so this table declares no child relations.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna de sincronización
    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<CpvequT>(::CpvequT)

    /**
     * sincr_equ comes first, then the data columns in declaration order.
     */
    enum class ColumnasEqu {sincr_equ, equ_equ, den_equ, cpl_equ}
}
