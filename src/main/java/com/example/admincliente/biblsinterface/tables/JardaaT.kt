/*
 * Describes the synchronized Detalle actuaciones table, stored as jardaa, whose key is the pair of
 * daa and aca. It is a child of JaracaT, and aca_daa stays public because JaracaT reads it to
 * build that link. On construction it records JaraarT as its own child, linked by JaraarT's daa
 * and aca columns.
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
 * Tabla Detalle Actuaciones (daa)
 */
class JardaaT : TablaBaseImpl("Detalle actuaciones", "jardaa"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object :
            AlmacenInstancias<JardaaT>({ JardaaT() })

    /**
     * Declared above the init block so ponDependencia finds it already set to the empty list.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /** DEPENDENCIAS **/
    init {
        // JaraarT es hija de esta tabla, enlazada por sus columnas daa y aca, en el orden de la clave
        ponDependencia(
                RelacionPadreHijo(JaraarT.getInstance(getEtiquetaBBDD()) as TablaHija, listOf(JaraarT.getInstance(getEtiquetaBBDD()).daa_aar, JaraarT.getInstance(getEtiquetaBBDD()).aca_aar)))
    }

    /** COLUMNAS **/
    val aca_daa = ColumnaString("aca", getReg(), 3)
    private val daa_daa = ColumnaString("daa", getReg(), 3)
    private val den_daa = ColumnaString("den", getReg(), 100)
    private val ico_daa = ColumnaInt("ico", getReg())
    private val obs_daa = ColumnaString("obs", getReg(), 1000)
    private val act_daa = ColumnaBool("act", getReg())

    /**
     * The key order is daa then aca, the same order in which JaraarT's linking columns are passed
     * in the init block.
     */
    override val columnasId = listOf(daa_daa, aca_daa)

    /** sincr **/
    override val cSincr = ColumnaSincr(getReg())


    enum class DetalleActuacionesColumns {
        sincr_daa,
        aca_daa,
        daa_daa,
        den_daa,
        ico_daa,
        obs_daa,
        act_daa
    }

    /**
     * aca_daa is held privately with no accessor. daa_daa can be read from outside but can only be
     * set inside the class.
     */
    open class JardaaSimpli(private var aca_daa: String, daa_daa: String) {
        var daa_daa: String = daa_daa
            private set
    }

}
