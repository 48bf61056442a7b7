/*
 * Describes the gesspa table, which records actions on bins, and writes rows to it. Both insert
 * overloads end in the six-argument one, which maps its arguments to ContentValues keyed by
 * ColumnasGesspa names and passes them to inserta. delete removes every row for one bin through
 * borraDonde. The class is at once a synchronized table, a parent and a child.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar

class GesspaT : TablaBaseImpl("Gestión: Acción sobre papeleras", "gesspa"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object : AlmacenInstancias<GesspaT>({ GesspaT() })

    /**
     * The autoincrement id is the only key column, and neither insert overload sets it.
     */
    private val spa_spa = ColumnaAutoincrementable("spa", reg)
    val pap_spa = ColumnaInt("pap", reg)
    private val fec_spa = ColumnaFecha("fec", reg)
    private val tac_spa = ColumnaString("tac", reg, 3)
    private val xce_spa = ColumnaFloat("xce", reg)
    private val yce_spa = ColumnaFloat("yce", reg)
    private val obs_spa = ColumnaString("obs", reg, 255)

    override val columnasId = listOf(spa_spa)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Longitude goes to xce and latitude to yce. The action code comes from the row item, and
     * observacion becomes the observation text.
     */
    fun insert(papelera: InvpapT.Invpap, tipoActuacion: RowItem, observacion: String?, fecha: Calendar) : Long {
        return this.insert(papelera.pap_pap, tipoActuacion.objetoAsociadoString, observacion, fecha, papelera.lon_pap, papelera.lat_pap)
    }


    fun insert(idPapelera: Int?, tipoActuacion: String?, observacion: String?, fecha: Calendar, longitud: Double?, latitud: Double?) : Long {
        val values = ContentValues()
        values.put(ColumnasGesspa.pap_spa.name, idPapelera)
        // The date is stored as milliseconds since the epoch, taken from the Calendar.
        values.put(ColumnasGesspa.fec_spa.name, fecha.timeInMillis)
        values.put(ColumnasGesspa.tac_spa.name, tipoActuacion)
        values.put(ColumnasGesspa.xce_spa.name, longitud)
        values.put(ColumnasGesspa.yce_spa.name, latitud)
        values.put(ColumnasGesspa.obs_spa.name, observacion)
        // sincr_spa and spa_spa get no value in this map.
        return inserta(values, true)
    }

    fun delete(
        idPapelera: String
    ): Long {
        val values = ContentValues()
        // sqlEscapeString wraps the id in single quotes and doubles any inner quote, so an id of 7
        // gives the clause pap_spa = '7'.
        return borraDonde(ColumnasGesspa.pap_spa.name + " = " + DatabaseUtils.sqlEscapeString(idPapelera))
    }

    /**
     * The constant names double as column keys in insert and in the delete clause.
     */
    enum class ColumnasGesspa {
        sincr_spa,
        spa_spa,
        pap_spa,
        fec_spa,
        tac_spa,
        xce_spa,
        yce_spa,
        obs_spa
    }
}
