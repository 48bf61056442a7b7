/*
 * Describes the synchronized Actuaciones table, stored as jaraca and keyed by a three-character
 * aca code. On construction it records JardaaT as a child table, linked through JardaaT's aca
 * column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tabla Actuaciones (aca)
 */
class JaracaT : TablaBaseImpl("Actuaciones", "jaraca"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * The init block fetches JardaaT from that table's own instance store, using this table's
     * getEtiquetaBBDD() value, so the child matches the same etiqueta.
     */
    companion object :
            AlmacenInstancias<JaracaT>({ JaracaT() })

    /**
     * Declared above the init block so it already holds the empty list when ponDependencia runs,
     * since Kotlin runs property initializers and init blocks in declaration order.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /** DEPENDENCIAS **/
    init {
        // JardaaT es hija de esta tabla, enlazada por su columna aca
        ponDependencia(
                RelacionPadreHijo(JardaaT.getInstance(getEtiquetaBBDD()) as TablaHija, listOf(JardaaT.getInstance(getEtiquetaBBDD()).aca_daa)))
    }

    /** COLUMNAS **/
    private val aca_aca: ColumnaString = ColumnaString("aca", getReg(), 3)
    private val den_aca: ColumnaString = ColumnaString("den", getReg(), 100)
    private val ico_aca: ColumnaInt = ColumnaInt("ico", getReg())
    private val obs_aca: ColumnaString = ColumnaString("obs", getReg(), 1000)
    private val act_aca: ColumnaBool = ColumnaBool("act", getReg())

    override val columnasId = listOf(aca_aca)

    /** sincr **/
    override val cSincr: ColumnaSincr = ColumnaSincr(getReg())

    enum class ActuacionesColumns {
        sincr_aca,
        aca_aca,
        den_aca,
        ico_aca,
        obs_aca,
        act_aca
    }
}
