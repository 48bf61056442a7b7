/*
 * Maps the container-filling table "grelcp" and offers one insert plus several updates, each
 * touching a few columns of a row picked by its lcp_lcp id. A container row is created with zero
 * pours and a starting weight. Other methods change the pour count and accumulated weight and set
 * the withdrawal date (fin), the exit date (fsa) and further form fields, while
 * volverFijarContenedorPlanta clears fin again. Every update builds its condition by appending
 * idElementoEditar to "lcp_lcp = ". The nested classes are nullable-field holders for reading
 * rows, and one of them can turn itself into a RowItem.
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
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date

class GrelcpT : TablaBaseImpl("Llenado contenedores plantas", "grelcp"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * pac and pep are float columns; ini, fin, fsa, avi and epa are date columns filled with epoch
     * milliseconds by the methods below.
     */
    private val lcp_lcp = ColumnaAutoincrementable("lcp", reg)
    private val pla_lcp = ColumnaInt("pla", reg)
    private val nco_lcp = ColumnaInt("nco", reg)


    private val ini_lcp = ColumnaFecha("ini", reg)
    private val nve_lcp = ColumnaInt("nve", reg)
    private val pac_lcp = ColumnaFloat("pac", reg)
    private val fin_lcp = ColumnaFecha("fin", reg)
    private val fsa_lcp = ColumnaFecha("fsa", reg)
    private val obs_lcp = ColumnaString("obs", reg, 1000)
    private val avi_lcp = ColumnaFecha("avi", reg)
    private val mat_lcp = ColumnaString("mat", reg, 20)
    private val epa_lcp = ColumnaFecha("epa", reg)
    private val pep_lcp = ColumnaFloat("pep", reg)
    private val pde_lcp = ColumnaInt("pde", reg)

    /**
     * lcp_lcp is the only id column, no dependencies are declared, and cSincr adds the sync column
     * on reg.
     */
    override val columnasId = listOf(lcp_lcp)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Constant names serve both as ContentValues keys and as the id name in every update
     * condition, so they must match the column fields.
     */
    enum class f {
        sincr_lcp, lcp_lcp, pla_lcp, nco_lcp, ini_lcp, nve_lcp, pac_lcp, fin_lcp, fsa_lcp, obs_lcp, avi_lcp, mat_lcp, epa_lcp, pep_lcp, pde_lcp
    }

    companion object :
        AlmacenInstancias<GrelcpT>({ GrelcpT() })


    // INSERT
    fun insertAnexarContenedor(
        planta: RowItem,
        numeroContenedor: Int?,
        fechaFijado: Calendar,
        observaciones: String?,
        pesoAcumulado: Double?

    ): Long {
        // A new container always starts with nve set to 0.
        val values = ContentValues()
        values.put(f.pla_lcp.name, planta.getObjetoAsociadoString())
        values.put(f.nco_lcp.name, numeroContenedor)
        values.put(f.ini_lcp.name, fechaFijado.timeInMillis)
        values.put(f.nve_lcp.name, 0)

        // A null pesoAcumulado is stored as 0 rather than left out, so pac always has a value
        // after insert: null gives 0, and 125.5 gives 125.5.
        if (pesoAcumulado == null){values.put(f.pac_lcp.name, 0)}else{values.put(f.pac_lcp.name, pesoAcumulado)}

        values.put(f.obs_lcp.name, observaciones)
        // Returns the Long that inserta yields for the new row.
        return inserta(values, true)
    }

    // UPDATE RETIRAR
    fun updateRetirarContenedor(
        observaciones: String?,
        fechaRetirada: Calendar,
        idElementoEditar: String
    ): Long {
        // Sets fin from the caller's calendar and also puts observaciones, even when it is null.
        val values = ContentValues()
        values.put(f.fin_lcp.name, fechaRetirada.timeInMillis)
        values.put(f.obs_lcp.name, observaciones)
        return actualiza(values, f.lcp_lcp.name + " = " + idElementoEditar)
    }

    // RETIRAR
    fun retirarContenedor(
        idElementoEditar: String
    ): Long {
        // Works like updateRetirarContenedor, but fin is stamped with the current time and obs is
        // left as it was.
        val values = ContentValues()
        val fechaRetirada = Date()
        values.put(f.fin_lcp.name, fechaRetirada.time)

        return actualiza(
            values,
            f.lcp_lcp.name + " = " + idElementoEditar
        )
    }

    // SALIDA CONTENEDOR PLANTA
    fun salidaContenedorPlanta(
        idElementoEditar: String
    ): Long {
        // Stamps fsa with the current time on the chosen row; fin and the other columns are not
        // touched.
        val values = ContentValues()
        val fechaSalida = Date()
        values.put(f.fsa_lcp.name, fechaSalida.time)

        return actualiza(
            values,
            f.lcp_lcp.name + " = " + idElementoEditar
        )
    }

    // VOLVER FIJAR CONTENEDOR PLANTA
    fun volverFijarContenedorPlanta(
        idElementoEditar: String
    ): Long {
        // putNull writes an explicit null to fin, reversing the fin set by retirarContenedor or
        // updateRetirarContenedor for that row.
        val values = ContentValues()
        val antiguaFechaRetirada = Date()
        values.putNull(f.fin_lcp.name)

        return actualiza(
            values, f.lcp_lcp.name + " = " + idElementoEditar
        )
    }

    fun actualizarEntradaResiduoAlContenedor(
        idElementoEditar: String,
        numeroVertidos: Int?,
        pesoAcumulado: Double?
    ): Long {
        // Both values are put even when null, so a null numeroVertidos or pesoAcumulado is written
        // as null rather than skipped.
        val values = ContentValues()
        val antiguaFechaRetirada = Date()
        values.put(f.nve_lcp.name, numeroVertidos)
        values.put(f.pac_lcp.name, pesoAcumulado)

        return actualiza(
            values,
            f.lcp_lcp.name + " = " + idElementoEditar
        )
    }

    fun actualizaPesoAcumulado(
        idElementoEditar: String,
        pesoAcumulado: Double?
    ): Long {
        // Changes only pac, leaving the pour count nve as it was.
        val values = ContentValues()
        val antiguaFechaRetirada = Date()
        values.put(f.pac_lcp.name, pesoAcumulado)

        return actualiza(values, f.lcp_lcp.name + " = " + idElementoEditar)
    }

    /**
     * Returns -1 when idElementoEditar is null, 0 when no argument added a value, and otherwise
     * the result of actualiza. Each nullable argument is written only when present, so passing
     * null keeps the stored value.
     */
    fun actualizaFormContenedoresPlanta(
       idElementoEditar: String?,
       fechaAviso: Calendar?, // avi
       material: RowItem?, // mat
       fechaEpa: Calendar?, // epa
       pesoPep: String?, // pep
       destino: RowItem?,// pde
       fechaSalida: Calendar? // fsa

    ): Long {
        // el idelementoeditar es el lcp del contenedor
        var idActuaizado: Long = -1
        if (idElementoEditar != null) {
            val values = ContentValues()
            fechaAviso?.apply {
                values.put(f.avi_lcp.name, fechaAviso.timeInMillis)
            }

            material?.apply {
                values.put(f.mat_lcp.name, material.getObjetoAsociadoString())
            }
            fechaEpa?.apply {
                values.put(f.epa_lcp.name, fechaEpa.timeInMillis)
            }

            // "" is skipped before toFloat can fail on it, and "0" or "-2" are skipped too, while
            // "12.5" is stored as 12.5f. Non-numeric text such as "abc" still throws
            // NumberFormatException.
            if (pesoPep != null && pesoPep.isNotEmpty() && pesoPep.toFloat() > 0) {
                values.put(f.pep_lcp.name, pesoPep.toFloat())
            }

            destino?.apply {
                values.put(f.pde_lcp.name, destino.getObjetoAsociadoString())
            }

            fechaSalida?.apply {
                values.put(f.fsa_lcp.name, fechaSalida.timeInMillis)
            }

            // values.size() counts the keys put above, so when none were added actualiza is not
            // called at all.
            if (values.size() > 0) {
                idActuaizado =
                    actualiza(values, f.lcp_lcp.name + " = " + idElementoEditar)
            } else {
                idActuaizado = 0
            }
        }
        return idActuaizado
    }




    /**
     * Reduced row holder: the id, number, pour count, weight and the three dates.
     */
    class GrelcpSimpli{
        @JvmField var lcp_lcp : Int? = null
        @JvmField var nco_lcp : Int? = null
        @JvmField var ini_lcp : Long? = null
        @JvmField var nve_lcp : Int? = null
        @JvmField var pac_lcp : Double? = null
        @JvmField var fin_lcp : Long? = null
        @JvmField var fsa_lcp : Long? = null

        /**
         * objAsociado is the id as text, and name shows number, pours and weight: nco 3, nve 2 and
         * pac 150.5 give "Num: 3 Vertidos: 2 Peso: 150.5". Any null field shows as "null".
         */
        fun getRowItem() : RowItem{
            val objAsociado = lcp_lcp.toString()
            val name = "Num: $nco_lcp Vertidos: $nve_lcp Peso: $pac_lcp"
            val label = ""
            val nombreTabla = ""

            return RowItem(nombreTabla, name, label, objAsociado, String::class.java)
        }
    }
    /**
     * Holder for the columns set by insert and the retire and exit updates, without the form
     * fields.
     */
    class Grelcp{
        @JvmField var lcp_lcp : Int? = null
        @JvmField var pla_lcp : Int? = null
        @JvmField var nco_lcp : Int? = null
        @JvmField var ini_lcp : Long? = null
        @JvmField var nve_lcp : Int? = null
        @JvmField var pac_lcp : Double? = null
        @JvmField var fin_lcp : Long? = null
        @JvmField var fsa_lcp : Long? = null
        @JvmField var obs_lcp : String? = null

    }

    /**
     * Holder for the id, the number and the fields written by actualizaFormContenedoresPlanta.
     */
    class GrelcpNuevosCampos{
        @JvmField var lcp_lcp : Int? = null
        @JvmField var nco_lcp : Int? = null
        @JvmField var avi_lcp : Long? = null
        @JvmField var mat_lcp : String? = null
        @JvmField var epa_lcp : Long? = null
        @JvmField var pep_lcp : Float? = null
        @JvmField var pde_lcp : Int? = null

    }
}
