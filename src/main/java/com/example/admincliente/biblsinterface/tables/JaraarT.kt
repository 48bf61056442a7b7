/*
 * Describes the jaraar table and writes its rows. Columns are built on the inherited reg and keyed
 * by the integer aar_aar; aca_aar and daa_aar are public, the rest private. insert turns RowItem
 * selections, a Calendar and a JardaaSimpli into ContentValues keyed by names from enum f, then
 * passes them to actualiza or inserta; delete removes rows by aar_aar through borraDonde.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar

class JaraarT : TablaBaseImpl("Actuaciones sobre arbolado", "jaraar"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object : AlmacenInstancias<JaraarT>(::JaraarT)

    enum class f {
        sincr_aar, aar_aar, arb_aar, hor_aar, fec_aar, aca_aar, daa_aar, mot_aar, a01_aar, a02_aar, a03_aar, obs_aar
    }

    open class Jaraar{
        @JvmField var aar_aar: Int? = null
        @JvmField var arb_aar: String? = null
        @JvmField var hor_aar: Int? = null
        @JvmField var fec_aar: Long? = null
        @JvmField var aca_aar: String? = null
        @JvmField var daa_aar: String? = null
        @JvmField var mot_aar: String? = null
        @JvmField var a01_aar: String? = null
        @JvmField var a02_aar: String? = null
        @JvmField var obs_aar: String? = null
    }

    private val aar_aar = ColumnaInt("aar", reg)
    private val arb_aar = ColumnaString("arb", reg, 255)
    private val hor_aar = ColumnaInt("hor", reg)
    /**
     * insert fills this date column with the Calendar's epoch milliseconds.
     */
    private val fec_aar = ColumnaFecha("fec", reg)
    val aca_aar = ColumnaString("aca", reg, 3)
    val daa_aar = ColumnaString("daa", reg, 3)
    private val mot_aar = ColumnaString("mot", reg, 3)
    private val a01_aar = ColumnaString("a01", reg, 3)
    private val a02_aar = ColumnaString("a02", reg, 3)
    private val a03_aar = ColumnaString("a03", reg, 3)
    private val obs_aar = ColumnaString("obs", reg, 1000)

    override val columnasId: List<Columna> = listOf(aar_aar)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    // With an id, updates that row; otherwise inserts a new one
    fun insert(
        arbol: RowItem,
        hora: String?,
        fecha: Calendar,
        actuacionArbolado: RowItem,
        jardaaSimpli: JardaaT.JardaaSimpli,
        motivo: RowItem?,
        a01: RowItem?,
        a02: RowItem?,
        obs: String?,
        id: String?,
    ): Long {
        val values = ContentValues()
        // A non-null id selects the update path at the end, and both paths receive the same values
        // map, so any key skipped below is absent in either case.
        val actualizando = id != null
        values.put(f.arb_aar.name, arbol.objetoAsociadoString)
        values.put(f.fec_aar.name, fecha.timeInMillis)
        // A null or empty hora leaves hor_aar out of the map; otherwise the text is put as a
        // String for the integer column.
        if (hora != null && hora.length > 0) {
            values.put(f.hor_aar.name, hora)
        }
        values.put(f.aca_aar.name, actuacionArbolado.objetoAsociadoString)
        values.put(f.daa_aar.name, jardaaSimpli.daa_daa)
        // motivo, a01 and a02 are optional, and each is put only when a RowItem was given.
        if (motivo != null) {
            values.put(f.mot_aar.name, motivo.objetoAsociadoString)
        }
        if (a01 != null) {
            values.put(f.a01_aar.name, a01.objetoAsociadoString)
        }
        if (a02 != null) {
            values.put(f.a02_aar.name, a02.objetoAsociadoString)
        }
        // obs_aar is always present in values: a null obs becomes an empty string.
        if (obs != null) {
            values.put(f.obs_aar.name, obs)
        } else {
            values.put(f.obs_aar.name, "")
        }
        return if (actualizando) {
            // The where clause is built by concatenating id, so id "7" gives "aar_aar = 7".
            actualiza(values, f.aar_aar.name + " = " + id)
        } else {
            inserta(values, true)
        }
    }

    fun delete(id: Int): Long {
        val values = ContentValues()
        // An enum's toString returns its name, so id 12 yields the clause "aar_aar = 12".
        return borraDonde(f.aar_aar.toString() + " = " + id)
    }
}
