/*
 * Maps the plant-entry table "greepl" onto column objects registered with reg, and writes rows
 * through the base table's inserta and actualiza. insert fills a ContentValues for a new entry
 * from RowItem values, calendars and numeric text. updateSalida overwrites the exit date and
 * weight, plus several entry fields, on an existing row chosen by its id. The keys in both maps
 * are the names of GreeplColumn constants, so that enum must stay in step with the column fields.
 * Greepl is a holder of nullable fields for one row.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import com.example.admincliente.biblsinterface.Utils.RowItem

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

class GreeplT : TablaBaseImpl("Entradas en planta", "greepl"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * Each column is defined by the name string and, for text, the maximum length passed here; reg
     * comes from TablaBaseImpl and collects them.
     */
    private val epl_epl = ColumnaAutoincrementable("epl", reg)
    private val ctr_epl = ColumnaInt("ctr", reg)
    private val fen_epl = ColumnaFecha("fen", reg)
    private val alb_epl = ColumnaString("alb", reg, 30)
    private val mat_epl = ColumnaString("mat", reg, 30)
    private val res_epl = ColumnaString("res", reg, 30)
    private val pen_epl = ColumnaInt("pen", reg)
    private val fsa_epl = ColumnaFecha("fsa", reg)
    private val psa_epl = ColumnaInt("psa", reg)
    private val obs_epl = ColumnaString("obs", reg, 1000)
    private val cli_epl = ColumnaString("cli", reg, 100)
    private val pro_epl = ColumnaString("pro", reg, 100)
    private val tra_epl = ColumnaString("tra", reg, 30)
    private val bae_epl = ColumnaString("bae", reg, 30)
    private val bsa_epl = ColumnaString("bsa", reg, 30)
    private val a01_rpl = ColumnaString("a01", reg, 30)
    private val a02_epl = ColumnaString("a02", reg, 30)
    private val a03_epl = ColumnaString("a03", reg, 30)
    private val a04_epl = ColumnaString("a04", reg, 30)
    private val a05_epl = ColumnaString("a05", reg, 30)
    private val con_epl = ColumnaInt("con", reg)

    /**
     * epl_epl is the only id column, no parent-child dependencies are declared, and cSincr adds
     * the sync column on the same reg.
     */
    override val columnasId = listOf(epl_epl)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Constant names are used as the ContentValues keys in insert and updateSalida, and as the id
     * name in the update condition, so renaming a constant changes what gets written.
     */
    enum class GreeplColumn {
        sincr_rpl,
        epl_epl,
        ctr_epl,
        fen_epl,
        alb_epl,
        mat_epl,
        res_epl,
        pen_epl,
        fsa_epl,
        psa_epl,
        obs_epl,
        cli_epl,
        pro_epl,
        tra_epl,
        bae_epl,
        bsa_epl,
        a01_rpl,
        a02_epl,
        a03_epl,
        a04_epl,
        a05_epl,
        con_epl
    }



    /**
     * fechaEntrada is stored as epoch milliseconds, and pesoEntrada must be integer text: "850"
     * becomes 850, while "850.5" or "" throws NumberFormatException before anything is written.
     */
    fun insert(planta: RowItem, albaran: String?, vehiculo: RowItem, residuo: RowItem, cliente: RowItem, fechaEntrada: Calendar, pesoEntrada: String, fechaSalida: Calendar?, pesoSalida: String?, observaciones:String?, con: Int?) : Long {
        val values = ContentValues()
        values.put(GreeplColumn.ctr_epl.name, planta.getObjetoAsociadoString())
        values.put(GreeplColumn.fen_epl.name, fechaEntrada.getTimeInMillis())
        values.put(GreeplColumn.alb_epl.name, albaran)
        values.put(GreeplColumn.mat_epl.name, vehiculo.getObjetoAsociadoString())
        values.put(GreeplColumn.res_epl.name, residuo.getObjetoAsociadoString())
        values.put(GreeplColumn.pen_epl.name, pesoEntrada.toInt())
        // Exit date, exit weight and con are put only when non-null, so an entry can be inserted
        // without any exit data.
        fechaSalida?.apply {
            values.put(GreeplColumn.fsa_epl.name, this.getTimeInMillis())
        }
        pesoSalida?.apply {
            values.put(GreeplColumn.psa_epl.name, pesoSalida.toInt())
        }
        values.put(GreeplColumn.obs_epl.name, observaciones)
        values.put(GreeplColumn.cli_epl.name, cliente.getObjetoAsociadoString())
        // bae and bsa are always written as the fixed texts "1" and "0" on insert, and
        // updateSalida does not change them.
        values.put(GreeplColumn.bae_epl.name, "1")
        values.put(GreeplColumn.bsa_epl.name, "0")
        con?.apply {
            values.put(GreeplColumn.con_epl.name, con)
        }

        // Returns the Long that inserta yields for this set of values.
        return inserta(values, true)

    }

    /**
     * Rewrites exit date and weight together with vehicle, waste, client, observations and entry
     * weight on one row. Both weights go through toInt, so non-integer text throws before the
     * update runs.
     */
    fun updateSalida(fechaSalida: Calendar, pesoSalida: String, observaciones :String?, vehiculo: RowItem, residuo: RowItem, cliente: RowItem, pesoEntrada: String, idElementoEditar: String): Long {
        val values = ContentValues()
        values.put(GreeplColumn.fsa_epl.name, fechaSalida.getTimeInMillis())
        values.put(GreeplColumn.psa_epl.name, pesoSalida.toInt())
        values.put(GreeplColumn.obs_epl.name, observaciones)
        values.put(GreeplColumn.mat_epl.name, vehiculo.getObjetoAsociadoString())
        values.put(GreeplColumn.res_epl.name, residuo.getObjetoAsociadoString())
        values.put(GreeplColumn.cli_epl.name, cliente.getObjetoAsociadoString())
        values.put(GreeplColumn.pen_epl.name, pesoEntrada.toInt())


        // The condition is plain text: idElementoEditar "42" gives "epl_epl = 42", so the id must
        // be a bare number string.
        return actualiza(values, GreeplColumn.epl_epl.toString() + " = " + idElementoEditar)

    }


    /**
     * Open holder with public nullable fields for reading a row; it has no fields for pro, tra,
     * a01 to a05 or con.
     */
    open class Greepl{
        @JvmField var epl_epl    :Int? = null
        @JvmField var ctr_epl    :Int? = null
        @JvmField var fen_epl    :Long? = null
        @JvmField var alb_epl    :String? = null
        @JvmField var mat_epl    :String? = null
        @JvmField var res_epl    :String? = null
        @JvmField var pen_epl    :Int? = null
        @JvmField var fsa_epl    :Long? = null
        @JvmField var psa_epl    :Int? = null
        @JvmField var obs_epl    :String? = null
        @JvmField var cli_epl    :String? = null
        @JvmField var bae_epl : String? = null
        @JvmField var bsa_epl : String? = null

    }


    /**
     * The companion passes AlmacenInstancias a lambda that constructs a new GreeplT.
     */
    companion object :
        AlmacenInstancias<GreeplT>({ GreeplT() })


}
