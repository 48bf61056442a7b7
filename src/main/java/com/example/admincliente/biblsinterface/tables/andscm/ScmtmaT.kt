/*
 * Declares the "scmtma" table with an integer id, den and obs text columns capped at 80 and 255,
 * an integer ico column and a sync column. It takes part in synchronisation and acts as a parent
 * table with no child relations yet.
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

class ScmtmaT : TablaBaseImpl("Tipos de mantenimiento", "scmtma"),
    TablaBaseSincronizada, TablaBasePadre {
    private val tma_tma = ColumnaInt("tma", reg)
    private val den_tma = ColumnaString("den", reg, 80)
    private val obs_tma = ColumnaString("obs", reg, 255)
    private val ico_tma = ColumnaInt("ico", reg)
    /**
     * The element type is inferred as ColumnaInt from tma_tma.
     */
    override val columnasId = listOf(tma_tma)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ScmtmaColumns {
        sincr_tma,
        tma_tma,
        den_tma,
        obs_tma,
        ico_tma
    }

    companion object : AlmacenInstancias<ScmtmaT>({ScmtmaT()})

}
