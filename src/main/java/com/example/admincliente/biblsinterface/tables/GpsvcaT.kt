/*
 * Defines a synchronized table of values per calca, where each row is identified by the pair of
 * calca code and variable type and carries one string value. insertColor builds ContentValues
 * keyed by GpsvcaColumnas constant names and hands them to the inherited inserta. The companion
 * object gets its instances from a lambda that builds a GpsvcaT.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpsvcaT : TablaBaseImpl("Variables de calcas", "gpsvca"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<GpsvcaT>({ GpsvcaT() })

    private val cal_vca = ColumnaString("cal", reg, 20)         // código de la calca
    private val tvc_vca = ColumnaString("tvc", reg, 30)         // tipo de variable de la calca
    private val val_vca = ColumnaString("val", reg, 100)       //  valor
    /**
     * The key is composite, so one calca code can hold one row per variable type, for example one
     * row of type "COLOR".
     */
    override val columnasId = listOf(cal_vca, tvc_vca)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class GpsvcaColumnas { sincr_vca, cal_vca, tvc_vca, val_vca
    }

    // Registro de una variable de calca
    class Gpsvca() {
        @JvmField var cal_vca: String? = null
        @JvmField var tvc_vca: String? = null
        @JvmField var val_vca: String? = null
    }


    /**
     *
     * Inserta un color en la tabla gpsvca
     *
     */

    fun insertColor(cal: String?, valor: String?): Long {
        val cv = ContentValues()

        cv.put(GpsvcaColumnas.cal_vca.name, cal)
        cv.put(GpsvcaColumnas.val_vca.name, valor)
        // The type is fixed, so every row written by this method has tvc_vca "COLOR". Because of
        // the composite key, that allows one color per calca code.
        cv.put(GpsvcaColumnas.tvc_vca.name, "COLOR")

        // The result is whatever inserta returns for these values and the true flag.
        return inserta(cv, true)
    }

}
