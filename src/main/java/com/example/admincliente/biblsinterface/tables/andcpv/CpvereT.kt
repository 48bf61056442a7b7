/*
 * Declares table "cpvere", labelled "Estados revisión", with a one-character key ere_ere and a
 * 40-character des_ere, plus the sync column required by TablaBaseSincronizada.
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

class CpvereT :
    TablaBaseImpl("Estados revisión","cpvere"),
    TablaBaseSincronizada,
    TablaBasePadre {

    private val ere_ere = ColumnaString("ere", reg, 1)
    private val des_ere = ColumnaString("des", reg, 40)

    /**
     * Only ere_ere identifies a row.
     */
    override val columnasId: List<ColumnaString> = listOf(ere_ere)

    /**
     * Empty at start; being a var, it can be reassigned.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna de sincronización
    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<CpvereT>(::CpvereT)

    /**
     * Enum names mirror the fields, with the sync entry first.
     */
    enum class ColumnasEre {sincr_ere, ere_ere, des_ere}
}
