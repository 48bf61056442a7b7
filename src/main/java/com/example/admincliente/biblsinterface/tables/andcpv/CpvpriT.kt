/*
 * Declares table "cpvpri", labelled "Prioridades", keyed by the one-character string pri_pri, with
 * a 100-character den_pri and the sync column TablaBaseSincronizada requires.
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

class CpvpriT :
    TablaBaseImpl("Prioridades","cpvpri"),
    TablaBaseSincronizada,
    TablaBasePadre {

    private val pri_pri = ColumnaString("pri", reg, 1)
    private val den_pri = ColumnaString("den", reg, 100)

    /**
     * pri_pri alone identifies a row.
     */
    override val columnasId: List<ColumnaString> = listOf(pri_pri)

    /**
     * Empty list, so no child relations are declared for this table.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna de sincronización
    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<CpvpriT>(::CpvpriT)

    /**
     * Sync entry first, then pri_pri and den_pri.
     */
    enum class ColumnasPri {sincr_pri, pri_pri, den_pri}
}
