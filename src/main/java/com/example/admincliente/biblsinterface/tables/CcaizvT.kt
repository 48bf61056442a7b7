/*
 * Stores inspections in the ccaizv table, with columns registered in reg and keyed by the float
 * column izv. The insert method does not add a row. It updates the existing inspection that
 * matches izv, changing only the observation and result that are given and always stamping fre
 * with the current time. CcaizvSimpli holds a subset of the inspection fields as plain nullable
 * fields. The companion object supplies the table instances.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Date

/**
 * Tabla de almacenamiento de inspecciones
 */

class CcaizvT(): TablaBaseImpl("Inspección", "ccaizv"), TablaBaseSincronizada, TablaBasePadre {
    private val izv_izv = ColumnaFloat("izv", reg)
    private val agr_izv = ColumnaFloat("agr", reg)
    private val aud_izv = ColumnaString("aud", reg, 255)
    private val usu_izv = ColumnaString("usu", reg, 255)
    private val ndp_izv = ColumnaInt("ndp", reg)
    private val dub_izv = ColumnaString("dub", reg, 255)
    private val pos_izv = ColumnaString("pos", reg, 255)
    private val fec_izv = ColumnaFecha("fec", reg)
    private val ele_izv = ColumnaString("ele", reg, 255)
    private val tin_izv = ColumnaString("tin", reg, 255)
    private val dti_izv = ColumnaString("dti", reg, 255)
    private val fre_izv = ColumnaFecha("fre", reg)
    private val res_izv = ColumnaString("res", reg, 5)
    private val obs_izv = ColumnaString("obs", reg, 1000)
    private val geo_izv = ColumnaString("geo", reg, 10000)
    private val ico_izv = ColumnaString("ico", reg, 80)
    private val tpr_izv = ColumnaString("tpr", reg, 255)
    private val inp_izv = ColumnaString("inp", reg, 100)
    private val esp_izv = ColumnaString("esp", reg, 255)
    private val fen_izv = ColumnaFecha("fen", reg)
    private val rdo_izv = ColumnaString("rdo", reg, 30)
    private val idr_izv = ColumnaString("idr", reg, 255)
    private val usr_izv = ColumnaString("usr", reg, 40)
    private val dis_izv = ColumnaString("dis", reg, 2)
    private val lot_izv = ColumnaString("lot", reg, 1)

    /**
     * The key is a ColumnaFloat, so inspection ids are handled as Float here and in insert's where
     * clause.
     */
    override val columnasId: List<ColumnaFloat> = listOf(izv_izv)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Actualizar datos de una inspección
     */
    fun insert(izv: Float, obs: String?, resp: String?): Long {
        val values = ContentValues()

        // A null obs or resp is left out of values, so the stored column keeps its old value.
        if(obs!=null) values.put(f.obs_izv.name, obs)
        if(resp != null) values.put(f.res_izv.name, resp)
        val date: Date = Date()
        // fre is written even when both obs and resp are null, so a call with no changes still
        // updates the timestamp.
        values.put(f.fre_izv.name, date.time)

        // The Float key is turned into text by Kotlin, so izv 12 becomes "izv_izv = 12.0". The
        // method returns the result of the base actualiza.
        return actualiza(values, f.izv_izv.name + " = " + izv);
    }

    /**
     * Enum de constantes con las columnas de la tabla.
     */
    enum class f {
        /**
         * sincr_izv comes first, matching the sync column cSincr. The other names are used through
         * .name as ContentValues keys.
         */
        sincr_izv,
        izv_izv,
        agr_izv,
        aud_izv,
        usu_izv,
        ndp_izv,
        dub_izv,
        pos_izv,
        fec_izv,
        ele_izv,
        tin_izv,
        dti_izv,
        fre_izv,
        res_izv,
        obs_izv,
        geo_izv,
        ico_izv,
        tpr_izv,
        inp_izv,
        esp_izv,
        fen_izv,
        rdo_izv,
        idr_izv,
        usr_izv,
        dis_izv,
        lot_izv
    }
    /**
     * Clase interna CcaizvSimpli para identificar una inspección con las columnas mas importantes.
     */
    open class CcaizvSimpli{
        @JvmField var izv_izv: Float? = null
        @JvmField var geo_izv: String? = null
        @JvmField var dub_izv: String? = null
        @JvmField var ele_izv: String? = null
        @JvmField var tpr_izv: String? = null
        @JvmField var obs_izv: String? = null
        @JvmField var esp_izv: String? = null
        @JvmField var ico_izv: String? = null
        @JvmField var res_izv: String? = null
    }
    /**
     * Almacén de instancias de la tabla
     */
    companion object: AlmacenInstancias<CcaizvT>({ CcaizvT() })
}
