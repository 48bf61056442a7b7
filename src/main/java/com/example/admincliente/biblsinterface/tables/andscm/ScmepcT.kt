/*
 * Describes the scmepc table as a synchronized table that can act as a parent, and maps its rows
 * to Scmepc objects. The column fields register themselves with reg, epc is the only id column, no
 * dependencies are declared, and a sync column is added. getJoinTablasRelacionadas builds the LEFT
 * JOIN chain that brings scmpcr columns into the query. leerUnoDesdeCursor then reads one row of
 * that joined result, so the query must include those joins before the cursor reaches it.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.database.Cursor

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

// Tabla de Base de Datos: Elementos de los puntos de control
class ScmepcT : TablaBaseImpl("Elementos de los puntos de control", "scmepc"),
    TablaBaseSincronizada, TablaBasePadre {
    /**
     * Constants are looked up by name in the cursor, so each name must match a column label in the
     * query result exactly.
     */
    internal enum class ColumnasScmepc {
        sincr_epc,
        pcr_epc,
        epc_epc,
        den_epc,
        obs_epc,
        cex_epc,
        can_epc,
        geo_epc,
        n14_epc
    }

    class Scmepc {
        @JvmField var pcr_epc: Int? = null
        @JvmField var epc_epc: Int? = null
        @JvmField var den_epc: String? = null
        @JvmField var obs_epc: String? = null
        @JvmField var cex_epc: String? = null
        @JvmField var can_epc: Int? = null
        @JvmField var geo_epc: String? = null
        @JvmField var n14_epc: Int? = null
        /**
         * Filled only by leerUnoDesdeCursor; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var scmpcr: ScmpcrT.Scmpcr
    }

    /**
     * Instances come from AlmacenInstancias, built by this constructor lambda.
     */
    companion object : AlmacenInstancias<ScmepcT>(
        { ScmepcT() }
    )

    private val pcr_epc: ColumnaInt = ColumnaInt("pcr", reg)
    private val epc_epc: ColumnaInt = ColumnaInt("epc", reg)
    private val den_epc: ColumnaString = ColumnaString("den", reg, 200)
    private val obs_epc: ColumnaString = ColumnaString("obs", reg, 1000)
    private val cex_epc: ColumnaString = ColumnaString("cex", reg, 80)
    private val can_epc: ColumnaInt = ColumnaInt("can", reg)
    private val geo_epc: ColumnaString = ColumnaString("geo", reg, 10000)
    private val n14_epc: ColumnaInt = ColumnaInt("n14", reg)


    //Atributos de las tablas del sistema
    override val columnasId = listOf(epc_epc)
    /**
     * Empty, so no child tables are declared for scmepc.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)



    /**
     * The join links pcr_epc to pcr_pcr. A LEFT JOIN keeps scmepc rows that have no matching
     * scmpcr row.
     */
    fun getJoinTablasRelacionadas(): String {
        var join = ""
        //LEFT
        join += " LEFT JOIN scmpcr ON pcr_epc = pcr_pcr "
        // Appends the joins of scmpcr itself, using the same etiqueta, so its related tables are
        // joined as well.
        join += ScmpcrT.getInstance(etiqueta).getJoinTablasRelacionadas()
        return join
    }

    /**
     * Each field is read by the name of its enum constant, and the nested scmpcr is read from the
     * same cursor row.
     */
    fun leerUnoDesdeCursor(cursor : Cursor): Scmepc {
        var scmepc = Scmepc()
        scmepc.pcr_epc = TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, ColumnasScmepc.pcr_epc.name)
        scmepc.epc_epc = TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, ColumnasScmepc.epc_epc.name)
        scmepc.den_epc = TablaBaseSincronizadaJPadre.getValorColumnaString(cursor, ColumnasScmepc.den_epc.name)
        scmepc.obs_epc = TablaBaseSincronizadaJPadre.getValorColumnaString(cursor, ColumnasScmepc.obs_epc.name)
        scmepc.cex_epc = TablaBaseSincronizadaJPadre.getValorColumnaString(cursor, ColumnasScmepc.cex_epc.name)
        scmepc.can_epc = TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, ColumnasScmepc.can_epc.name)
        scmepc.geo_epc = TablaBaseSincronizadaJPadre.getValorColumnaString(cursor, ColumnasScmepc.geo_epc.name)
        scmepc.n14_epc = TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, ColumnasScmepc.n14_epc.name)
        // The !! makes a null result from ScmpcrT throw NullPointerException instead of leaving
        // scmpcr unset.
        scmepc.scmpcr = ScmpcrT.getInstance(etiqueta).leerUnoDesdeCursor(cursor)!!
        return scmepc
    }

}
