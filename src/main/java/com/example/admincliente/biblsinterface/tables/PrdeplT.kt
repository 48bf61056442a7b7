/*
 * Defines a synchronised parent table labelled "Entradas Puntos Limpios", keyed only by its
 * autoincrement column epl, whose rows own child rows in PrddepT through that child's epl_dep
 * column. When an instance is built, the dependency is registered first and the column objects are
 * then created against reg. The companion builds instances from the constructor reference. insert
 * turns RowItem selections into one ContentValues row keyed by the constant names of f, and update
 * rewrites only the acp flag of a single row.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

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

class PrdeplT : TablaBaseImpl("Entradas Puntos Limpios",  "prdepl"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * Holds one nullable field per column, named like the constants of f; sincr_epl has no field
     * here.
     */
    open class Prdepl {
        @JvmField var epl_epl : Int? = null
        @JvmField var pli_epl : String? = null
        @JvmField var dia_epl : Long? = null
        @JvmField var opl_epl : String? = null
        @JvmField var zpl_epl : String? = null
        @JvmField var ide_epl : String? = null
        @JvmField var acp_epl : String? = null
        @JvmField var imp_epl : Float? = null
        @JvmField var obs_epl : String? = null
        @JvmField var tve_epl : String? = null
        @JvmField var iad_epl : String? = null
        @JvmField var upl_epl : Int? = null
    }

    /**
     * The constant names are the ContentValues keys used in insert and update, so renaming a
     * constant changes the key that is written.
     */
    enum class f {
        sincr_epl,
        epl_epl,
        pli_epl,
        dia_epl,
        opl_epl,
        zpl_epl,
        ide_epl,
        acp_epl,
        imp_epl,
        obs_epl,
        tve_epl,
        iad_epl,
        upl_epl;
    }

    /**
     * Kotlin runs property initializers in declaration order, so this empty list is assigned
     * before the init block below registers the PrddepT dependency.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Child table prddep, linked through its epl column
    init {
        ponDependencia(RelacionPadreHijo((PrddepT.getInstance(etiquetaBBDD) as TablaHija),
                listOf(PrddepT.getInstance(etiquetaBBDD).epl_dep)))
    }

    /**
     * String columns take a maximum length as their third argument; for example, pli holds up to
     * 10 characters and obs up to 255. These objects are created only after the init block has
     * run.
     */
    private val epl_epl = ColumnaAutoincrementable("epl", reg)
    private val pli_epl = ColumnaString("pli", reg, 10)
    private val dia_epl = ColumnaFecha("dia", reg)
    private val opl_epl = ColumnaString("opl", reg, 2)
    private val zpl_epl = ColumnaString("zpl", reg, 2)
    private val ide_epl = ColumnaString("ide", reg, 100)
    private val acp_epl = ColumnaString("acp", reg, 1)
    private val imp_epl = ColumnaFloat("imp", reg)
    private val obs_epl = ColumnaString("obs", reg, 255)
    private val tve_epl = ColumnaString("tve", reg, 3)
    private val iad_epl = ColumnaString("iad", reg, 255)
    private val upl_epl = ColumnaInt("upl", reg)

    override val columnasId = listOf(epl_epl)

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrdeplT>(::PrdeplT)

    fun insert(puntoLimpio : RowItem, origen : RowItem, tipVeh : RowItem,
               zona : RowItem, idAux : String?, iadAux : String?, fecha : Calendar?,
               eliminado : Boolean, observacion : String?, usuario : RowItem?) : Long {
        // dia is omitted when no date is given, while upl is explicitly written as null when no
        // user is passed, so these two absent cases end up in the row differently.
        val newV = ContentValues()
        newV.put(f.pli_epl.name, puntoLimpio.objetoAsociadoString)
        if (fecha != null) {
            newV.put(f.dia_epl.name, fecha.timeInMillis)
        }
        newV.put(f.opl_epl.name, origen.objetoAsociadoString)
        newV.put(f.zpl_epl.name, zona.objetoAsociadoString)
        // Null ids become empty strings, so this method never stores ide or iad as null, whereas
        // obs is passed through unchanged and may be null.
        var ide = idAux
        if (ide == null) {
            ide = ""
        }
        newV.put(f.ide_epl.name, ide)
        var iad = iadAux
        if (iad == null) {
            iad = ""
        }
        newV.put(f.iad_epl.name, iad)

        // acp is stored as the text "1" or "0", the same encoding that update uses; imp always
        // starts at 0.
        newV.put(f.acp_epl.name, if (eliminado) "1" else "0")
        newV.put(f.imp_epl.name, 0)
        newV.put(f.obs_epl.name, observacion)
        newV.put(f.tve_epl.name, tipVeh.objetoAsociadoString)
        if (usuario != null) {
            newV.put(f.upl_epl.name, usuario.objetoAsociadoString)
        } else {
            newV.putNull(f.upl_epl.name)
        }
        return inserta(newV, true)
    }

    fun update(epl: Int, acp : Boolean) : Long {
        val newV = ContentValues()
        newV.put(f.acp_epl.name, if (acp) "1" else "0")
        // The condition is built from the integer key; for example, epl 7 gives "epl_epl = 7", and
        // only matching rows have acp rewritten.
        return actualiza(newV, f.epl_epl.name + " = " + epl)
    }
}
