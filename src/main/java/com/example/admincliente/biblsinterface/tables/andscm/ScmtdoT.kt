/*
 * Declares the "scmtdo" table as five columns bound to the inherited reg, plus a sync column. The
 * integer id is the only key, there are no child relations yet, and the class takes
 * synchronisation and parent-table behaviour from its interfaces.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ScmtdoT : TablaBaseImpl("Tipos de documentación", "scmtdo"),
    TablaBaseSincronizada, TablaBasePadre {
    private val tdo_tdo = ColumnaInt("tdo", reg)
    private val den_tdo = ColumnaString("den", reg, 80)
    private val ico_tdo = ColumnaInt("ico", reg)
    private val obs_tdo = ColumnaString("obs", reg, 1000)
    private val act_tdo = ColumnaBool("act", reg)
    /**
     * The list holds just tdo_tdo, so a row's identity is one integer column.
     */
    override val columnasId = listOf<ColumnaInt>(tdo_tdo)
    /**
     * Starts empty and is a var, so child relations can be assigned after construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ScmtdoColumns {
        sincr_tdo,
        tdo_tdo,
        den_tdo,
        ico_tdo,
        obs_tdo,
        act_tdo
    }

    /**
     * Gives AlmacenInstancias a lambda that builds a new ScmtdoT.
     */
    companion object: AlmacenInstancias<ScmtdoT>({ScmtdoT()})

}
