/*
 * Defines the synchronized vehicle washing table, registers it as parent of PrddlvT through that
 * table's lve_dlv column, and writes rows to it. insert packs every field into a ContentValues map
 * keyed by ColumnasPrdlve names. It then either updates the row whose lve matches id or inserts a
 * new one, and delete removes a row by lve. Unlike PrdhsiT, neither path adds creation or
 * modification timestamps.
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
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar

class PrdlveT: TablaBaseImpl("Lavado vehículos", "prdlve"), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<PrdlveT>({PrdlveT()})

    /**
     * Initializers run in source order, so this empty list is already assigned when the init block
     * below calls ponDependencia.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList<RelacionPadreHijo>()

    /**
     * This block runs before the column properties declared below are initialized. It reads only
     * the child table instance for the same database label.
     */
    init{//Dependencia con PrddlvT
        ponDependencia(
            RelacionPadreHijo(PrddlvT.getInstance(getEtiquetaBBDD()),
                listOf(PrddlvT.getInstance(getEtiquetaBBDD()).lve_dlv)
            )
        )
    }

    private val lve_lve = ColumnaAutoincrementable("lve", reg)
    private val sum_lve = ColumnaString("sum", reg, 10)
    private val veh_lve = ColumnaString("veh", reg, 20)
    private val tlv_lve = ColumnaString("tlv", reg, 30)
    private val ini_lve = ColumnaFecha("ini", reg)
    private val fin_lve = ColumnaFecha("fin", reg)
    private val opt_lve = ColumnaInt("opt", reg)
    private val can_lve = ColumnaFloat("can", reg)
    private val obs_lve = ColumnaString("obs", reg, 1000)
    private val slv_lve = ColumnaString("slv", reg, 30)
    private val ope_lve = ColumnaInt("ope", reg)
    private val tur_lve = ColumnaString("tur", reg, 1)

    override val columnasId = listOf(lve_lve)
    override val cSincr = ColumnaSincr(reg)

    enum class ColumnasPrdlve { sincr_lve, lve_lve, sum_lve, veh_lve, tlv_lve, ini_lve, fin_lve, opt_lve, can_lve, obs_lve, slv_lve, ope_lve, tur_lve }

    //Insert
    fun insert(puntoSuministro: RowItem, vehiculo: RowItem, tipoLavado: RowItem, sistemaLavado: RowItem, turno: RowItem,
               trabajador: RowItem, fechaIni: Calendar, fechaFin: Calendar, can: Double?, obs: String?, id: String?): Long{

        val values = ContentValues()

        // A non-null id chooses update. Null means insert, with lve left out for the autoincrement
        // column.
        var actualizar: Boolean = id != null
        values.put(ColumnasPrdlve.sum_lve.name, puntoSuministro.getObjetoAsociadoString())
        values.put(ColumnasPrdlve.veh_lve.name, vehiculo.getObjetoAsociadoString())
        values.put(ColumnasPrdlve.tlv_lve.name, tipoLavado.getObjetoAsociadoString())
        values.put(ColumnasPrdlve.slv_lve.name, sistemaLavado.getObjetoAsociadoString())
        values.put(ColumnasPrdlve.tur_lve.name, turno.getObjetoAsociadoString())
        values.put(ColumnasPrdlve.ope_lve.name, trabajador.getObjetoAsociadoString())

        // Both dates are stored as epoch milliseconds, the Long form PrdlveSimpli uses for ini_lve
        // and fin_lve.
        values.put(ColumnasPrdlve.ini_lve.name, fechaIni.timeInMillis)
        values.put(ColumnasPrdlve.fin_lve.name, fechaFin.timeInMillis)

        // A null can or obs is written as an explicit null, so an update clears the stored value.
        if(can != null){
            values.put(ColumnasPrdlve.can_lve.name, can)
        }else{
            values.putNull(ColumnasPrdlve.can_lve.name)
        }
        if(obs != null){
            values.put(ColumnasPrdlve.obs_lve.name, obs)
        }else{
            values.putNull(ColumnasPrdlve.obs_lve.name)
        }

        return if(actualizar){//Update
            // The id is quoted, so id "15" gives lve_lve = '15'.
            var where = ColumnasPrdlve.lve_lve.name + " = " + DatabaseUtils.sqlEscapeString(id.toString())
            actualiza(values, where)
        }else{//Insert
            inserta(values, true)
        }

    }

    /**
     * Holds one public JVM field per declared column, without the sincr column.
     */
    class PrdlveSimpli{
        @JvmField var lve_lve: Int? = null
        @JvmField var sum_lve: String? = null
        @JvmField var veh_lve: String? = null
        @JvmField var tlv_lve: String? = null
        @JvmField var ini_lve: Long? = null
        @JvmField var fin_lve: Long? = null
        @JvmField var opt_lve: Int? = null
        @JvmField var can_lve: Float? = null
        @JvmField var obs_lve: String? = null
        @JvmField var slv_lve: String? = null
        @JvmField var ope_lve: Int? = null
        @JvmField var tur_lve: String? = null
    }

    //Elimina el registro que tenga como id el pasado
    fun delete(idElementoEliminar: String): Long {
        val values = ContentValues()
        // Same quoting as the update clause, so "15" becomes lve_lve = '15'.
        var where = ColumnasPrdlve.lve_lve.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEliminar)
        return borraDonde(where)
    }
}
