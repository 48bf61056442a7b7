/*
 * Declares the "scmteo" table: an integer id, den and obs text columns capped at 80 and 256, an
 * integer ico column and a sync column, all tied to the inherited reg. The enum repeats the column
 * names with the sync entry first.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ScmteoT : TablaBaseImpl("Tipos estado Órdenes SCM", "scmteo"),
    TablaBaseSincronizada, TablaBasePadre {
    private val teo_teo = ColumnaInt("teo", reg)
    private val den_teo = ColumnaString("den", reg, 80)
    private val obs_teo = ColumnaString("obs", reg, 256)
    private val ico_teo = ColumnaInt("ico", reg)
    /**
     * teo_teo alone forms the row identity.
     */
    override val columnasId = listOf<ColumnaInt>(teo_teo)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ScmteoColumns {
        sincr_teo,
        teo_teo,
        den_teo,
        obs_teo,
        ico_teo
    }

    /**
     * Passes a factory lambda so AlmacenInstancias can create ScmteoT instances.
     */
    companion object : AlmacenInstancias<ScmteoT>({ScmteoT()})
}
