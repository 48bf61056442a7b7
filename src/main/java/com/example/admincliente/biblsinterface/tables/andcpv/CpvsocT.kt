/*
 * Describes the cpvsoc table, labelled "Sociedad GCPV", with a 40-character key column, a
 * 100-character description column, a synchronisation column and the parent-table contract. The
 * companion store builds instances through its lambda.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvsocT :
    TablaBaseImpl("Sociedad GCPV", "cpvsoc"),
    TablaBaseSincronizada,
    TablaBasePadre {
    companion object : AlmacenInstancias<CpvsocT>({ CpvsocT() })

    private val soc_soc = ColumnaString("soc", reg, 40)// Sociedad GCPV
    private val den_soc = ColumnaString("den", reg, 100)// Denominación
    /**
     * Only soc identifies a row; den is not part of the key.
     */
    override val columnasId = listOf(soc_soc)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)
}
