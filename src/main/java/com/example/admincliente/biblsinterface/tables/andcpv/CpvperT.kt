/*
 * Declares table "cpvper", labelled "Persona", keyed by the integer column per_per, with a
 * 100-character den_per, an integer ico_per, a 1000-character obs_per and a sync column.
 */
package com.example.admincliente.biblsinterface.tables.andcpv

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CpvperT :
    TablaBaseImpl("Persona","cpvper"),
    TablaBaseSincronizada,
    TablaBasePadre {

    private val per_per = ColumnaInt("per", reg)
    private val den_per = ColumnaString("den", reg, 100)
    private val ico_per = ColumnaInt("ico", reg)
    private val obs_per = ColumnaString("obs", reg, 1000)

    /**
     * Typed as List<ColumnaInt> because the key here is numeric, unlike the string keys of the
     * other tables in this package.
     */
    override val columnasId: List<ColumnaInt> = listOf(per_per)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna de sincronización
    override val cSincr = ColumnaSincr(reg)

    /**
     * The companion passes ::CpvperT to AlmacenInstancias.
     */
    companion object : AlmacenInstancias<CpvperT>(::CpvperT)
}
