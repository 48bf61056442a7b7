/*
 * Declares the synchronized parent table registered as "insiad". It is keyed by a three-character
 * string column, and it also holds a name column and an observations column. It declares no child
 * relations.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InsiadT : TablaBaseImpl("Información adicional inspección", "insiad"),
        TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<InsiadT>({ InsiadT() }) {
        // Java sees this as a mutable static field. Its three characters fit the three-character
        // width of iad_iad.
        @JvmField
        var IAD_IAD_NO_HAY_BASURA = "001"
    }

    private val iad_iad = ColumnaString("iad", reg, 3)
    private val den_iad = ColumnaString("den", reg, 80)
    private val obs_iad = ColumnaString("obs", reg, 1000)

    enum class InsiadColumnas {
        sincr_iad,
        iad_iad,
        den_iad,
        obs_iad,
    }

    override val cSincr = ColumnaSincr(reg)
    override val columnasId: List<ColumnaString> = listOf(iad_iad)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
}
