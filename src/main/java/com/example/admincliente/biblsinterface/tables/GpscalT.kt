/*
 * Describes the gpscal table, with its columns, key, sync column and child relations. insert
 * builds one ContentValues from its arguments and writes it as either an update or an insert,
 * depending on whether idElementoEditar is empty.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpscalT : TablaBaseImpl("Tabla de calcas", "gpscal"),
        TablaBaseSincronizada, TablaBasePadre {
    /** Columnas de la tabla  */
    enum class f {
        /**
         * insert uses these constant names as its ContentValues keys.
         */
        sincr_cal, cal_cal, idn_cal, ico_cal, mat_cal, flo_cal, obs_cal, tge_cal, fac_cal, gct_cal, mod_cal, tlf_cal;
    }

    private val cal_cal = ColumnaString("cal", reg, 20)
    private val idn_cal = ColumnaString("idn", reg, 20)
    private val ico_cal = ColumnaInt("ico", reg)
    private val mat_cal = ColumnaString("mat", reg, 30)
    private val flo_cal = ColumnaString("flo", reg, 10)
    private val obs_cal = ColumnaString("obs", reg, 255)
    private val tge_cal = ColumnaString("tge", reg, 2)
    private val fac_cal = ColumnaInt("fac", reg)
    private val gct_cal = ColumnaString("gct", reg, 30)
    private val mod_cal = ColumnaString("mod", reg, 10)
    private val tlf_cal = ColumnaString("tlf", reg, 30)

    /**
     * cal_cal alone identifies a row, and the update path in insert matches on it.
     */
    override val columnasId: List<Columna> = listOf(cal_cal)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)
        get() = field

    class Gpscal {
        @JvmField var cal_cal: String? = null
        @JvmField var idn_cal: String? = null
        @JvmField var mat_cal: String? = null
        @JvmField var flo_cal: String? = null
        @JvmField var tlf_cal: String? = null
    }

    fun insert(cal: String?, idn: String?, mat: String?, item: RowItem?, idElementoEditar: String): Long {
        val cv = ContentValues()
        val editando = !TextUtils.isEmpty(idElementoEditar)
        // The key is written only when inserting, so an edit never changes it. With
        // idElementoEditar "A1", the cal argument is ignored.
        if (!editando) {
            cv.put(f.cal_cal.name, cal)
        }
        cv.put(f.idn_cal.name, idn)
        cv.put(f.mat_cal.name, mat)
        // With a null item, flo is left out, so an update keeps its stored value.
        if (item != null) {
            cv.put(f.flo_cal.name, item.objetoAsociadoString)
        }
        return if (editando) {
            // sqlEscapeString quotes the key and doubles inner quotes, so O'B becomes 'O''B'.
            actualiza(cv, f.cal_cal.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditar))
        } else {
            inserta(cv, true)
        }
    }

    companion object : AlmacenInstancias<GpscalT?>(::GpscalT)
}
