/*
 * Declares a synchronized table of six columns keyed by an autoincrement id, and writes rows to it
 * through insert. insert fills a ContentValues keyed by the Columns enum names, then updates the
 * row whose id matches or inserts a new row, depending on whether an id was passed.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar

class VeheveT : TablaBaseImpl("Estados vehículos", "veheve"),
    TablaBaseSincronizada,
    TablaBasePadre {

    companion object : AlmacenInstancias<VeheveT>({ VeheveT() })

    private val cEve = ColumnaAutoincrementable("eve", reg)
    private val cMat = ColumnaString("mat", reg, 20)
    private val cIni = ColumnaFecha("ini", reg)
    private val cTev = ColumnaString("tev", reg, 2)
    private val cFin = ColumnaFecha("fin", reg)
    private val cObs = ColumnaString("obs", reg, 1000)

    override val columnasId = listOf(cEve)

    /**
     * Starts with no parent-child relations; as a var, it can be replaced after construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)


    enum class Columns { sincr_eve, eve_eve, mat_eve, ini_eve, tev_eve, fin_eve, obs_eve }

    open class Veheve {
        @JvmField var eve_eve: Int? = null
        @JvmField var mat_eve: String? = null
        @JvmField var tev_eve: String? = null
        @JvmField var tipoVehiculo: String? = null
        @JvmField var obs_eve: String? = null
        @JvmField var fin_eve: Long? = null
        @JvmField var ini_eve: Long? = null
    }

    /**
     * A non-null id switches to update mode, where plate is not written so the stored value stays;
     * the start time is set to the current time on both paths.
     */
    fun insert(plate: String?, type: String?, notes: String?, end: Calendar?, id: String?): Long {
        val values = ContentValues()
        val update = id != null

        // idEventoVehiculo
        // no es necesario para la insercción
    if (!update){
        //idVehiculo
        values.put(Columns.mat_eve.name, plate)
    }

        // idTipoEvento
        values.put(Columns.tev_eve.name, type)

        // fecha Inicio_eve
        values.put(Columns.ini_eve.name, Calendar.getInstance().getTimeInMillis())

        // fechaFin_eve
        end?.let {
            // End is written only when given, so on update a null end leaves the stored value
            // unchanged.
            values.put(
                Columns.fin_eve.name,
                it.timeInMillis
            )
        }

        // notes
        if (notes != null) {
            values.put(Columns.obs_eve.name, notes)
        } else {
            // Null notes are stored as an empty string rather than left out.
            values.put(Columns.obs_eve.name, "")
        }

        // Perform Database action
        val res: Long

        if (update) {
            // The id is escaped as a quoted SQL literal before it is joined into the where clause;
            // the call's result is returned as is.
            res = actualiza(values, Columns.eve_eve.name + " = " + DatabaseUtils.sqlEscapeString(id))
        }
        else {
            res = inserta(values, true)
        }

        return res
    }
}
