/*
 * Declares the table registered as "prdsuv": twelve typed columns, the integer suv column as
 * identifier, a sync column and an empty dependency list. Rows are added through two insert
 * overloads. The shorter one passes the current date and time to the longer one, which fills
 * ContentValues keyed by the names in enum f and hands them to inserta. The nested class suv holds
 * one field per column and prints them all in toString.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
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
import java.util.GregorianCalendar

class PrdsuvT ( ): TablaBaseImpl( "Suninistros","prdsuv" ), TablaBaseSincronizada,
    TablaBasePadre, TablaHija {
    // Definición de campos
    enum class f {
        sincr_suv, suv_suv, mat_suv, fec_suv, sum_suv, tsu_suv,
        alb_suv, pre_suv, can_suv, dau_suv, hor_suv, tar_suv, obs_suv
    }

    private val cSuv = ColumnaInt( "suv", getReg() )
    private val cMat = ColumnaString("mat", getReg(), 20 )
    private val cFec = ColumnaFecha("fec", getReg() )
    private val cSum = ColumnaString("sum", getReg(), 10 )
    private val cTsu = ColumnaString("tsu", getReg(), 3 )
    private val cAlb = ColumnaString("alb", getReg(), 50 )
    private val cPre = ColumnaFloat("pre", getReg() )
    private val cCan = ColumnaFloat("can", getReg() )
    private val cDau = ColumnaBool("dau", getReg() )
    private val cHor = ColumnaInt("hor", getReg() )
    private val cTar = ColumnaString("tar", getReg(), 30 )
    private val cObs = ColumnaString("obs", getReg(), 400 )

    override val columnasId = listOf<ColumnaInt>(cSuv )

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna para la sincronización
    override val cSincr = ColumnaSincr( getReg() )



    /**
     * A new GregorianCalendar holds the current instant in the default time zone, so this overload
     * stamps the row with the moment of the call.
     */
    fun insert(rVehiculo: RowItem,  suministrador: RowItem, tipoSuministro: RowItem, albaran: String?, can: Float?, obs: String?, dau: Boolean?): Long {
        return insert(rVehiculo, suministrador, tipoSuministro, albaran, can, obs, GregorianCalendar(), dau)
    }

    /**
     * fecha is stored as epoch milliseconds, and pre_suv is put as 0 on every call. mat_suv,
     * sum_suv and tsu_suv take the associated-object strings of the three RowItems. suv_suv,
     * hor_suv and tar_suv are never put by either overload. A null albaran, can, obs or dau is put
     * as a null value.
     */
    fun insert(rVehiculo: RowItem,  suministrador: RowItem, tipoSuministro: RowItem, albaran: String?, can: Float?, obs: String?, fecha : Calendar, dau: Boolean?): Long {
        val values = ContentValues ()

        values.put(f.mat_suv.name, rVehiculo.objetoAsociadoString)
        values.put(f.fec_suv.name, fecha.timeInMillis)
        values.put(f.sum_suv.name, suministrador.getObjetoAsociadoString())
        values.put(f.tsu_suv.name, tipoSuministro.getObjetoAsociadoString())
        values.put(f.alb_suv.name, albaran)
        values.put(f.pre_suv.name, 0)
        values.put(f.can_suv.name, can)
        values.put(f.obs_suv.name, obs)
        values.put(f.dau_suv.name, dau)

        return inserta(values, true)

    }


    /**
     * The defaults mark a holder that no row has filled: suv_suv is -1, the two numbers are 0.0,
     * hor_suv is 0 and dau_suv is false.
     */
    class suv( ) {
        @JvmField var suv_suv : Int = -1
        @JvmField var mat_suv : String? = null
        @JvmField var fec_suv : String? = null
        @JvmField var sum_suv : String? = null
        @JvmField var tsu_suv : String? = null
        @JvmField var alb_suv : String? = null
        @JvmField var pre_suv : Double = 0.0
        @JvmField var can_suv : Double = 0.0
        @JvmField var dau_suv : Boolean = false
        @JvmField var hor_suv : Int = 0
        @JvmField var tar_suv : String? = null
        @JvmField var obs_suv : String? = null

        /**
         * String fields are wrapped in single quotes, and a null one prints as 'null'. A fresh
         * instance prints suv{suv_suv=-1, mat_suv='null', and so on up to obs_suv='null'}.
         */
        override fun toString(): String {
            return "suv" + "{" +
                    "suv_suv=" + suv_suv +
                    ", mat_suv='" + mat_suv + '\'' +
                    ", fec_suv='" + fec_suv + '\'' +
                    ", sum_suv='" + sum_suv + '\'' +
                    ", tsu_suv='" + tsu_suv + '\'' +
                    ", alb_suv='" + alb_suv + '\'' +
                    ", pre_suv=" + pre_suv +
                    ", can_suv=" + can_suv +
                    ", dau_suv=" + dau_suv +
                    ", hor_suv=" + hor_suv +
                    ", tar_suv='" + tar_suv + '\'' +
                    ", obs_suv='" + obs_suv + '\'' +
                    '}'
        }

    }

    companion object : AlmacenInstancias<PrdsuvT>({ PrdsuvT() })

}
