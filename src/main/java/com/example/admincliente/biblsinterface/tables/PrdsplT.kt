package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.text.TextUtils
import com.example.admincliente.biblsinterface.TablesCompleted.Imavli_Completed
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

/**
 * Tabla de las salidas de los puntos limpios
 */
class PrdsplT : TablaBaseImpl("Salidas puntos limpios", "prdspl"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<PrdsplT>({PrdsplT()})

    //enumerado donde están guardadas las columnas de las salidas de los puntos de limpios
    enum class PrdsplColumnas { sincr_spl , spl_spl , pli_spl , gre_spl , dat_spl, ndo_spl , fre_spl , rpl_spl , pes_spl , mpe_spl , usu_spl , mav_spl , cra_spl , des_spl , mat_spl , ins_spl , fpr_spl , obs_spl , cos_spl }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Kotlin runs the init block and the property initialisers in declaration order, so this block
     * runs before the columns below exist. It must only use PrddocT and not this table's columns.
     */
    init {
        //depende del documento de la tabla prddoc
        ponDependencia(RelacionPadreHijo(PrddocT.getInstance(etiquetaBBDD), listOf(PrddocT.getInstance(etiquetaBBDD).spl_doc)))
    }

    //atributos de las columnas
    private val spl_spl = ColumnaAutoincrementable("spl", reg)
    private val pli_spl = ColumnaString("pli", reg, 10)
    private val gre_spl = ColumnaString("gre", reg, 10)
    private val dat_spl = ColumnaFecha("dat", reg)
    private val ndo_spl = ColumnaString("ndo", reg, 30)
    private val fre_spl = ColumnaFecha("fre", reg)
    private val rpl_spl = ColumnaString("rpl", reg, 2)
    private val pes_spl = ColumnaInt("pes", reg)
    private val mpe_spl = ColumnaString("mpe", reg, 1)
    private val usu_spl = ColumnaString("usu", reg, 30)
    private val mav_spl = ColumnaString("mav", reg, 1)
    private val cra_spl = ColumnaString("cra", reg, 2)
    private val des_spl = ColumnaString("des", reg, 3)
    private val mat_spl = ColumnaString("mat", reg, 20)
    private val ins_spl = ColumnaString("ins", reg, 100)
    private val fpr_spl = ColumnaFecha("fpr", reg)
    private val obs_spl = ColumnaString("obs", reg, 255)
    private val cos_spl = ColumnaFloat("cos", reg)

    //el ID lo da la base de datos
    override val columnasId = listOf(spl_spl)

    //se autosincroniza
    override val cSincr = ColumnaSincr(reg)

    /**
     * Método para insertar un registro, o actualizarlo si se indica su identificador
     * @param id el registro a actualizar
     * @param pli_spl el punto limpio asociado a la salida
     * @param gre_spl el valor de la columna gre
     * @param fre_spl la fecha de recogida del registro
     * @param ndo_spl el número de documento
     * @param rpl_spl el residuo punto limpio asociado al registro
     * @param pes_spl el peso de lo recogido
     * @param mpe_spl el valor de la columna mpe
     * @param obs_spl las observaciones sobre el registro de recogida
     * @param cos_spl el coste de la recogida si lo ha habido
     * @param des_spl el valor de la columna des
     */
    fun insert(id: String?, pli_spl: RowItem?, gre_spl: RowItem?, fre_spl: Calendar?, ndo_spl: String?, rpl_spl: RowItem?, pes_spl: String?, mpe_spl: Imavli_Completed?, obs_spl: String?, cos_spl: String?, des_spl: RowItem?): Long {
        //añadimos los valores en el content values
        val valores = ContentValues()
        if (pli_spl != null) valores.put(PrdsplColumnas.pli_spl.name, pli_spl.objetoAsociadoString)
        // gre, fre, rpl, des and cos are required. A null for any of them throws
        // NullPointerException. pli, pes, mpe and obs are simply left out of the values when null.
        valores.put(PrdsplColumnas.gre_spl.name, gre_spl!!.objetoAsociadoString)
        valores.put(PrdsplColumnas.ndo_spl.name, ndo_spl ?: "")
        //tanto la fecha de recogida como de proceso se guardan en milisegundos
        valores.put(PrdsplColumnas.fre_spl.name, fre_spl!!.timeInMillis)
        // fpr gets the same instant as fre, and both are stored as epoch milliseconds.
        valores.put(PrdsplColumnas.fpr_spl.name, fre_spl.timeInMillis)
        //el residuo del punto limpio
        valores.put(PrdsplColumnas.rpl_spl.name, rpl_spl!!.objetoAsociadoString)
        valores.put(PrdsplColumnas.des_spl.name, des_spl!!.objetoAsociadoString)
        // The weight is parsed as a decimal and then truncated, so "12.7" is stored as 12. A
        // non-numeric string throws NumberFormatException.
        if (pes_spl != null) valores.put(PrdsplColumnas.pes_spl.name, pes_spl.toFloat().toInt())
        if (mpe_spl != null) valores.put(PrdsplColumnas.mpe_spl.name, mpe_spl.vli_vli)
        if (obs_spl != null) valores.put(PrdsplColumnas.obs_spl.name, obs_spl)
        // An empty cost is stored as 0.0. toFloat does not accept a decimal comma, so "3,5" throws
        // NumberFormatException.
        valores.put(PrdsplColumnas.cos_spl.name, (if (cos_spl!!.isEmpty()) "0" else cos_spl).toFloat())

        val res: Long
        // A non-empty id updates the row whose spl equals it. A null or empty id inserts a new row
        // instead.
        if (!TextUtils.isEmpty(id)) {
            res = actualiza(valores, "${PrdsplColumnas.spl_spl.name}=$id")
        } else {
            // dat is set only on insert, to the current time in milliseconds. Updates never
            // include it.
            valores.put(PrdsplColumnas.dat_spl.name, Date().time)
            //el identificador lo proporciona la base de datos
            res = inserta(valores,true)
        }

        return res
    }

    /**
     * Método para borrar un registro
     * @param id el identificador del registro a borrar
     */
    fun delete(id: Int): Long {
        val contentValues = ContentValues()
        return borraDonde("${PrdsplColumnas.spl_spl.name} = $id")
    }

    /**
     * Clase para trabajar las propiedades de la tabla
     */
    open class Prdspl constructor() {
        /**
         * tipoDocumento and urlFotoPrddocT have no matching column in PrdsplColumnas.
         */
        @JvmField var spl_spl: Int? = null              //Identificador entero
        @JvmField var pli_spl: String? = null           //Punto limpio
        @JvmField var gre_spl: String? = null
        /**
         * Dates are held as epoch milliseconds, the same form insert writes.
         */
        @JvmField var dat_spl: Long? = null             //Fecha creación
        @JvmField var ndo_spl: String? = null           //Número de documento
        @JvmField var tipoDocumento: String? = null     //Tipo de documento
        @JvmField var urlFotoPrddocT: String? = null    //Ruta de la foto
        @JvmField var fre_spl: Long? = null             //Fecha recogida
        @JvmField var rpl_spl: String? = null           //Residuo punto limpio
        @JvmField var pes_spl: Int? = null              //Peso
        @JvmField var mpe_spl: String? = null

        @JvmField var obs_spl: String? = null           //Observaciones
        @JvmField var fpr_spl: Long? = null             //Fecha procesamiento
        @JvmField var cos_spl: Float? = null            //Coste
    }
}
