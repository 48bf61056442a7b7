/*
 * Describes the table "ctppla" to the base-table library: integer key columns cen, blq and pla,
 * text columns den, geo and obs with lengths 250, 10000 and 2000, and a sync column. When it is
 * built, it registers CtpestT and CtpinvT as child tables, so rows in those tables are tied to a
 * row here through key columns. Instances are taken per database label through the companion
 * store. Columnas names every column, and CtpplaSimpli holds four of them as strings.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtpplaT : TablaBaseImpl( "Planta", "ctppla"),
    TablaBaseSincronizada , TablaBasePadre , TablaHija{
    /**
     * Declared above the init block, so it is already initialised when ponDependencia runs,
     * because Kotlin runs property initialisers and init blocks in source order.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Registers CtpestT and CtpinvT as child tables. Each is linked through its own block, plant
     * and centre columns, in this table's key order. Both instances are taken for the same
     * etiquetaBBDD as this table.
     */
    init{
        @Suppress("UNCHECKED_CAST")
        ponDependencia(RelacionPadreHijo(
            CtpestT.getInstance(etiquetaBBDD) as TablaHija ,
            listOf(CtpestT.getInstance(etiquetaBBDD).blq_est, CtpestT.getInstance(etiquetaBBDD).pla_est, CtpestT.getInstance(etiquetaBBDD).cen_est)
        ))
        @Suppress("UNCHECKED_CAST")
        ponDependencia(RelacionPadreHijo(
            CtpinvT.getInstance(etiquetaBBDD) as TablaHija ,
            listOf(CtpinvT.getInstance(etiquetaBBDD).blq_inv, CtpinvT.getInstance(etiquetaBBDD).pla_inv, CtpinvT.getInstance(etiquetaBBDD).cen_inv)
        ))
    }
    /**
     * These columns are created only after the init block has run, so that block must refer only
     * to the child tables' columns, never to these.
     */
    val cen_pla                         = ColumnaInt    ("cen"   , reg        )   // Key
    val blq_pla                         = ColumnaInt    ("blq"   , reg        )   // Key
    private val pla_pla                 = ColumnaInt    ("pla"   , reg        )   // Key
    private val den_pla                 = ColumnaString ("den"   , reg,   250 )
    private val geo_pla                 = ColumnaString ("geo"   , reg, 10000 )
    private val obs_pla                 = ColumnaString ("obs"   , reg,  2000 )
    /**
     * Key order is blq, pla, cen, which is not the declaration order; it is the order the child
     * column lists in the init block follow.
     */
    override val columnasId = listOf(blq_pla, pla_pla, cen_pla)
    override val cSincr = ColumnaSincr(reg)
    companion object : AlmacenInstancias<CtpplaT>(::CtpplaT)

    /**
     * Seven entries, with the sync column first and the six data columns after it in declaration
     * order.
     */
    enum class Columnas {
        sincr_pla,
        cen_pla,
        blq_pla,
        pla_pla,
        den_pla,
        geo_pla,
        obs_pla
    }

    /**
     * Holds the three integer key columns as non-null strings, alongside den.
     */
    class CtpplaSimpli(
        @JvmField var cen_pla:String,
        @JvmField var blq_pla:String,
        @JvmField var pla_pla:String,
        @JvmField var den_pla:String
    )
}
