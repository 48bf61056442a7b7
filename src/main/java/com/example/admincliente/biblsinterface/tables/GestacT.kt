/*
 * Defines the synchronised table of management action types, keyed by a three-character code with
 * a name, icon, notes and an active flag. Columns are built on the inherited reg record, and the
 * id column, the sync column and the dependencies are exposed through the overrides.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Definición de la tabla con los tipos de acción de gestión
 */
internal class GestacT() :
        TablaBaseImpl("Gestión: Tipo de acción", "gestac"),
        TablaBaseSincronizada,
        TablaBasePadre {

    // Columnas de la tabla a partir del registro base
    private val tac_tac = ColumnaString("tac", reg, 3)
    private val den_tac = ColumnaString("den", reg, 100)
    private val ico_tac = ColumnaString("ico", reg, 100)
    private val obs_tac = ColumnaString("obs", reg, 1000)
    private val act_tac = ColumnaBool("act", reg)

    override val columnasId: List<Columna> = listOf(tac_tac)

    /**
     * This is a var that starts empty, so relations can be set after construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    enum class GestacColumns {
        sincr_tac, tac_tac, den_tac, ico_tac, obs_tac, act_tac
    }

    companion object : AlmacenInstancias<GestacT>({GestacT()})

}// fin clase
