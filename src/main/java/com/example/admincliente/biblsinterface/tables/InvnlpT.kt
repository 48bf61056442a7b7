/*
 * Describes the synchronised table of fill-level readings with its column layout, and offers one
 * insert path that turns a reading into a new row. The caller passes the level, a timestamp, an
 * optional papelera id, notes and GPS text. The method keys each value by a name from the enum f,
 * then hands the row to inserta and returns its Long result.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import com.example.admincliente.biblsinterface.TablesCompleted.Imavli_Completed

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date

class InvnlpT : TablaBaseImpl("Nivel llenado papelera", "invnlp")
    , TablaBaseSincronizada
    , TablaBasePadre {

    // Column names used as ContentValues keys in insert, with the sync column listed first.
    enum class f {
        sincr_nlp, nlp_nlp, fec_nlp, pap_nlp, niv_nlp, obs_nlp, geo_nlp
    }

    private val nlp_nlp = ColumnaAutoincrementable("nlp", reg)
    private val fec_nlp = ColumnaFecha("fec", reg)
    private val pap_nlp = ColumnaInt("pap", reg)
    private val niv_nlp = ColumnaString("niv", reg, 30)
    private val obs_nlp = ColumnaString("obs", reg, 1000)
    private val geo_nlp = ColumnaString("geo", reg, 10000)

    override val columnasId = listOf(nlp_nlp)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    fun insert(
        iNivel: Imavli_Completed,
        fActual : Calendar?,
        papId : Int?,
        observaciones : String?,
        textGPS : String?,

    ) : Long {

        // Null optional arguments are left out of the row, except observaciones, which is stored
        // as an empty string.
        val values = ContentValues().apply {

            // With no Calendar given, the reading is stamped with the current time in epoch
            // milliseconds.
            fActual?.let {
                this@apply.put(InvnlpT.f.fec_nlp.name, it.timeInMillis)
            }
                ?: kotlin.run {
                    this@apply.put(InvnlpT.f.fec_nlp.name, Date().time)
                }

            // Only the vli_vli value of the level object is stored, in a column sized for 30
            // characters.
            this@apply.put(InvnlpT.f.niv_nlp.name, iNivel.vli_vli)


            papId?.let { this@apply.put(InvnlpT.f.pap_nlp.name,it) }

            this@apply.put(InvnlpT.f.obs_nlp.name,observaciones?:"" )

             textGPS?.let { this@apply.put(InvnlpT.f.geo_nlp.name,it) }


        }
        var rInsert = inserta(values,true)

        return rInsert

    }


    companion object : AlmacenInstancias<InvnlpT>({ InvnlpT() })
}
