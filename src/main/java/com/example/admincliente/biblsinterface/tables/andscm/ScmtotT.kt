/*
 * Declares the "scmtot" table and reads its rows into Scmtot holders. consultaDondeUno builds an
 * equality filter on tot_tot and calls consultaDonde, which runs the query on bd and hands the
 * cursor to leerDesdeCursor to map each row by column name. Filters and reads take column names
 * from the ScmtotColumns constant names, so those names must match the stored columns.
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

import java.util.LinkedList

class ScmtotT : TablaBaseImpl("Tipos de órdenes", "scmtot"),
    TablaBaseSincronizada, TablaBasePadre {
    private val tot_tot = ColumnaInt("tot", reg)
    private val den_tot = ColumnaString("den", reg, 80)
    private val obs_tot = ColumnaString("obs", reg, 255)
    private val ico_tot = ColumnaInt("ico", reg)
    override val columnasId = listOf<ColumnaInt>(tot_tot)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<ScmtotT>({ScmtotT()})

    enum class ScmtotColumns {
        sincr_tot,
        tot_tot,
        den_tot,
        obs_tot,
        ico_tot
    }

    /**
     * Plain row holder; every field stays null until leerDesdeCursor sets it.
     */
    class Scmtot {
        var tot_tot: Int? = null
        var den_tot: String? = null
        var obs_tot: String? = null
        var ico_tot: Int? = null
    }

    /**
     * Example: consultaDondeUno("7") queries with "tot_tot = ? ", args ["7"] and limit "1". It
     * returns the first row, or null when nothing matches or the query fails.
     */
    fun consultaDondeUno(tot_tot: String): Scmtot? {
        val lt = consultaDonde(
            ScmtotColumns.tot_tot.name + " = ? ",
            Array<String>(1) { tot_tot },
            "1", null)
        return if (lt!=null && lt.size>0) lt[0] else null
    }

    fun consultaDonde(
        whereClause: String?, whereArgs: Array<String>?,
        limit: String?, orderBy: String?
    ): LinkedList<Scmtot>? {
        val dc: LinkedList<Scmtot> = LinkedList()
        try {
            val c = bd.query(
                nombre, null, whereClause, whereArgs,
                null, null, orderBy, limit)
            return leerDesdeCursor(c)
        } catch (e: Exception) {
            // Any exception is printed and the empty dc is returned, so callers see a failure the
            // same way as zero rows.
            e.printStackTrace()
        }
        return dc
    }

    fun leerDesdeCursor(c: Cursor): LinkedList<Scmtot> {
        val dc:LinkedList<Scmtot> = LinkedList()
        try {
            // moveToNext starts from before the first row, so each row is visited once. Rows read
            // before an exception stay in the returned list.
            while (c.moveToNext()) {
                val o: Scmtot = Scmtot()
                o.tot_tot = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c, ScmtotColumns.tot_tot.name)
                o.den_tot = TablaBaseSincronizadaJPadre.getValorColumnaString(c, ScmtotColumns.den_tot.name)
                o.obs_tot = TablaBaseSincronizadaJPadre.getValorColumnaString(c, ScmtotColumns.obs_tot.name)
                o.ico_tot = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c, ScmtotColumns.ico_tot.name)
                dc.add(o)
            }
            c.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dc
    }
}
