/*
 * Defines a synchronized table of vehicles identified by plate and calca code, storing a date,
 * long text columns, a color and a calca reference. update rewrites rows for one plate and calca
 * pair through the inherited actualiza. The WHERE text for that call is built from the f constant
 * names with escaped values. Gpsvec is a plain holder of nullable fields whose names differ from
 * the column names.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.text.TextUtils

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpsvecT : TablaBaseImpl("Vehiculos en Gestion de contenedores", "gpsvec"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GpsvecT>({ GpsvecT() })

    private val mat_vec = ColumnaString("mat", reg, 30)      // matricula
    private val fec_vec = ColumnaFecha("fec", reg)         //  fecha
    private val geo_vec = ColumnaString("geo", reg, 10000)     // geometría
    private val lin_vec = ColumnaString("lin", reg, 10000)
    private val col_vec = ColumnaString("col", reg, 20)         // color
    private val cpo_vec = ColumnaString("cpo", reg, 1_000)
    private val cal_vec = ColumnaString("cal", reg, 20)         // código de la calca

    /**
     * Because the key is composite, the same plate can appear once for each calca code.
     */
    override val columnasId = listOf(mat_vec, cal_vec)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     *
     * Columnas propias de GpsvecT
     */

    enum class f {
        // These constant names serve as the column keys in ContentValues and in the WHERE text
        // built by update.
        sincr_vec, mat_vec, fec_vec, geo_vec, lin_vec, col_vec, cpo_vec, cal_vec
    }

    class Gpsvec() {
        @JvmField var matricula: String? = null
        @JvmField var fecha: Long? = null
        @JvmField var geo: String? = null
        @JvmField var flota: String? = null
        @JvmField var color: String? = null
        @JvmField var familia: String? = null
        @JvmField var dirPostal: String? = null
        @JvmField var calca: String? = null
    }

    /**
     *
     * Actualiza cpo_vec (si viene informado) y pone sincr_vec a 0
     * para la matrícula y calca indicadas
     */
    fun update(matricula: String, calca: String, cpo: String?): Long {

        val cv = ContentValues()

        // TextUtils.isEmpty is true for null and for "", so in both cases cpo_vec is left as it is
        // and only the sync column changes.
        if (!TextUtils.isEmpty(cpo)) cv.put(f.cpo_vec.name, cpo)
        // sincr_vec is set to 0 on every call, even when cpo is skipped.
        cv.put(f.sincr_vec.name,0)
        // sqlEscapeString wraps each value in single quotes and doubles any inner quote, so a
        // plate of O'X becomes 'O''X' in the condition.
        return actualiza(cv, f.mat_vec.name + " = " + DatabaseUtils.sqlEscapeString(matricula) + " AND " + f.cal_vec.name + " = " + DatabaseUtils.sqlEscapeString(calca))
    }


}
