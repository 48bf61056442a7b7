/*
 * Describes the transport vehicle table greveh, keyed by the pair veh and trr, and offers editar
 * to update rows through ContentValues whose keys are the names of enum f constants. GrevehSimpli
 * holds the six data fields as nullable values.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GrevehT : TablaBaseImpl("Vehículos transporte", "greveh"), TablaBaseSincronizada, TablaBasePadre {
    private val veh_veh = ColumnaString ("veh", reg, 20)
    private val trr_veh = ColumnaInt ("trr", reg)
    private val pmx_veh = ColumnaInt ("pmx", reg)
    private val tar_veh = ColumnaInt ("tar", reg)
    private val sre_veh = ColumnaString ("sre", reg, 2)
    private val obs_veh = ColumnaString ("obs", reg, 1000)

    /**
     * Composite key, so the same veh text can appear under different trr values.
     */
    override val columnasId: List<Columna> = listOf(veh_veh, trr_veh)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    enum class f {
        sincr_veh, veh_veh, trr_veh, pmx_veh, tar_veh, sre_veh, obs_veh
    }

    class GrevehSimpli {
        @JvmField var veh_veh: String? = null //max 20
        @JvmField var trr_veh: Int? = null
        @JvmField var pmx_veh: Int? = null
        @JvmField var tar_veh: Int? = null
        @JvmField var sre_veh: String? = null
        @JvmField var obs_veh: String? = null //max 1000
    }

    companion object : AlmacenInstancias<GrevehT>({ GrevehT() })

    // Actualiza el vehículo con clave obs_veh; tara y peso máximo solo se guardan si son mayores que 0.
    // Devuelve -1 si no se indica el vehículo.
    fun editar(
        veh_veh: RowItem?,
        trr_veh: RowItem?,
        pesoMax: String,
        tara: String,
        sre_veh: String?,
        obs_veh: String?
    ): Long {
        var rcdo = (-1).toLong()
        if (obs_veh != null) {
            val valores = ContentValues()
            if (veh_veh != null) valores.put(f.trr_veh.name, veh_veh.objetoAsociadoString)
            if (trr_veh != null) valores.put(f.sre_veh.name, trr_veh.objetoAsociadoString)
            // toInt throws NumberFormatException on empty or non-numeric text, so both strings
            // must hold integers; for example "0" skips the column and "1500" is stored as that
            // string.
            if (tara.toInt() > 0) valores.put(f.tar_veh.name, tara)
            if (pesoMax.toInt() > 0) valores.put(f.pmx_veh.name, pesoMax)
            // Put even when null, so a null argument writes NULL instead of leaving the column as
            // it was.
            valores.put(f.obs_veh.name, sre_veh)
            // sqlEscapeString wraps the value in single quotes and doubles inner quotes, so A'1
            // becomes 'A''1'; the result of actualiza is returned unchanged.
            rcdo = actualiza(valores, f.veh_veh.name + " = " + DatabaseUtils.sqlEscapeString(obs_veh))
        }
        return rcdo
    }
}
