/*
 * Describes the "gconvl" fill-level table and adds an insert helper. Rows carry an
 * autoincrementing id, a date, an integer, a tag, a float level, observations and geo text. insert
 * builds a ContentValues keyed by the names of enum f, fills or drops optional values by fixed
 * rules, and passes it to inserta, returning its Long result.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import com.example.admincliente.biblsinterface.TablesCompleted.Imavli_Completed

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date

class GconvlT : TablaBaseImpl("Nivel de llenado", "gconvl"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GconvlT>({ GconvlT() })

    enum class f { sincr_nvl, nvl_nvl, fec_nvl, nco_nvl, tag_nvl, niv_nvl, obs_nvl, geo_nvl }

    /**
     * insert never supplies a value for this autoincrementing id.
     */
    private val nvl_nvl = ColumnaAutoincrementable("nvl", reg)
    private val fec_nvl = ColumnaFecha("fec", reg)
    private val nco_nvl = ColumnaInt("nco", reg)
    private val tag_nvl = ColumnaString("tag", reg, 30)
    private val niv_nvl = ColumnaFloat("niv", reg)
    private val obs_nvl = ColumnaString("obs", reg, 1000)
    private val geo_nvl = ColumnaString("geo", reg, 10000)

    override val columnasId: List<Columna> = listOf(nvl_nvl)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)


    // Without a date the current time is stored
    fun insert(iNivel: Imavli_Completed,
               fecha: Calendar?,
               nco: Int?,
               tag: String?,
               obs: String?,
               geo: String?): Long {
        val valores = ContentValues()
        if (fecha != null) {
            // Stored as epoch milliseconds, so a Calendar one second after the epoch gives 1000.
            valores.put(f.fec_nvl.name, fecha.timeInMillis)
        } else {
            valores.put(f.fec_nvl.name, Date().time)
        }
        // A null nco leaves the key out entirely, unlike tag, which is put even when null.
        if (nco != null) valores.put(f.nco_nvl.name, nco)
        valores.put(f.tag_nvl.name, tag)
        // The level comes from iNivel.vli_vli converted to Float; if vli_vli is null, the !!
        // throws NullPointerException before anything is inserted.
        valores.put(f.niv_nvl.name, iNivel.vli_vli!!.toFloat())
        // A null observation is stored as an empty string rather than left out.
        valores.put(f.obs_nvl.name, obs ?: "")
        // geo, like nco, is added only when present.
        if (geo != null) valores.put(f.geo_nvl.name, geo)

        // The second argument to inserta is always true here, and the Long it returns is passed
        // back unchanged.
        return inserta(valores, true)
    }
}
