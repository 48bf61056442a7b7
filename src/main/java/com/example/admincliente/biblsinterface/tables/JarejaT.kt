/*
 * Wraps the "jareja" table, whose rows are identified by the three string columns jar, tej and elj
 * together. Every write or delete builds a WHERE clause by concatenating the given values between
 * single quotes, doubling any quote inside them. insert is an upsert: it counts the rows matching
 * the full key with cuantos, then either rewrites uni, obs and fac on those rows through actualiza
 * or adds a new row through inserta. The table implements the sync, parent and child interfaces
 * but declares no dependencies.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Date

class JarejaT() : TablaBaseImpl(
    descripcionTabla = "Jardines - elementos contados de jardín",
    nombreTabla = "jareja",
),
    TablaBaseSincronizada,
    TablaBasePadre,
    TablaHija {

    /**
     * The companion hands AlmacenInstancias a factory lambda that builds a new JarejaT.
     */
    companion object : AlmacenInstancias<JarejaT>({ JarejaT() }) {}

    // jardines - elementos contados de jardin
    enum class JarejaColumn {
        sincr_eja,
        jar_eja,
        tej_eja,
        elj_eja,
        uni_eja,
        obs_eja,
        est_eja,
        fac_eja,
        tra_eja,
    }

    val jar_eja = ColumnaString(nombre = "jar", longitudMaxima = 6, reg = this.reg)

    private val tej_eja = ColumnaString(nombre = "tej", longitudMaxima = 3, reg = this.reg)
    private val elj_eja = ColumnaString(nombre = "elj", longitudMaxima = 3, reg = this.reg)
    private val uni_eja = ColumnaFloat(nombre = "uni", reg = this.reg)
    private val obs_eja = ColumnaString(nombre = "obs", longitudMaxima = 255, reg = this.reg)
    private val est_eja = ColumnaString(nombre = "est", longitudMaxima = 1, reg = this.reg)
    private val fac_eja = ColumnaFecha(nombre = "fac", reg = this.reg)
    private val tra_eja = ColumnaString(nombre = "tra", longitudMaxima = 1, reg = this.reg)

    /**
     * These three columns together form the row key; the list order (elj, tej, jar) differs from
     * the order used in the WHERE clauses.
     */
    override val columnasId: List<ColumnaString> = listOf(elj_eja, tej_eja, jar_eja)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg = this.reg)


    /**
     * Removes every row with this jar value, whatever its tej and elj; for example O'K1 becomes
     * the clause jar_eja = 'O''K1'.
     */
    fun delete(
        jar_eja: String,
    ): Long {
        val values = ContentValues()
        values.apply {
            // Where Clause (quotes escaped for SQL)
            val whereClause = JarejaColumn.jar_eja.name + " = '" + jar_eja.replace("'", "''") + "'"
            // apply is inline, so this return exits delete itself with borraDonde's result.
            return borraDonde(whereClause)
        }
    }

    /**
     * Removes only the rows matching all three key values.
     */
    fun delete(
        jar_eja: String,
        tej_eja: String,
        elj_eja: String,
    ): Long {
        val values = ContentValues()
        values.apply {
            // Where Clause (quotes escaped for SQL)
            val whereClause =
                JarejaColumn.jar_eja.name + " = '" + jar_eja.replace("'", "''") + "' AND " +
                        JarejaColumn.tej_eja.name + " = '" + tej_eja.replace("'", "''") + "' AND " +
                        JarejaColumn.elj_eja.name + " = '" + elj_eja.replace("'", "''") + "'"
            return borraDonde(whereClause)
        }
    }

    /**
     * The same key clause serves both the count and the update, so an update touches exactly the
     * rows that were counted.
     */
    fun insert(
        elj_eja: String,
        uni_eja: Float?,
        jar_eja: String,
        tej_eja: String,
        obs_eja: String?,
    ): Long {
        val values = ContentValues()
        val whereClause =
            JarejaColumn.jar_eja.name + " = '" + jar_eja.replace("'", "''") + "' AND " +
                    JarejaColumn.tej_eja.name + " = '" + tej_eja.replace("'", "''") + "' AND " +
                    JarejaColumn.elj_eja.name + " = '" + elj_eja.replace("'", "''") + "'"
        // Query # elements
        val nReg = cuantos(whereClause).toInt()
        // Any match, even more than one, chooses the update path.
        val doUpdate = nReg > 0
        // if exist, do update
        values.apply {
            // fac is stamped with the current epoch milliseconds on both the update and the insert
            // path.
            put(JarejaColumn.fac_eja.name, Date().time)
            put(JarejaColumn.uni_eja.name, uni_eja)
            // A null obs is written as SQL NULL, so an update clears any earlier note.
            if (obs_eja != null)
                put(JarejaColumn.obs_eja.name, obs_eja)
            else
                putNull(JarejaColumn.obs_eja.name)
        }
        if (doUpdate)
            return actualiza(values, whereClause)
        else {
            values.apply {
                // The key columns are added only for a new row, since on update the WHERE clause
                // already fixes them.
                put(JarejaColumn.elj_eja.name, elj_eja) // yes, needed
                put(JarejaColumn.jar_eja.name, jar_eja) // yes, needed
                put(JarejaColumn.tej_eja.name, tej_eja) // yes, needed
            }
            return inserta(values, true)
        }
    }

    /**
     * Holds only the two non-key values a caller passes to insert.
     */
    open class Jareja {

        @JvmField var obs_eja: String? = null
        @JvmField var uni_eja: Float? = null

    }



}
