/*
 * Defines the synchronised inspection table, keyed by the integer ins column, and links it to
 * three child tables whose listed columns refer back to it. Callers get an instance through the
 * companion, then call insert. insert fills a ContentValues map keyed by InsinsColumn names. It
 * then updates the row whose ins matches the edit id, or adds a new row when there is no id.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Date

class InsinsT : TablaBaseImpl("Inspecciones", "insins"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * Kotlin runs property initialisers and init blocks in source order, so this list is set
     * before the ponDependencia calls below run.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Relaciones con las tablas hijas de la inspección (se registran antes que las columnas)
    init {
        // Each relation pairs a child table, fetched for the same etiquetaBBDD as this table, with
        // the child column listed as its link to this table.
        ponDependencia(RelacionPadreHijo(InsindT.getInstance(etiquetaBBDD), listOf(InsindT.getInstance(etiquetaBBDD).ins_ind)))
        ponDependencia(RelacionPadreHijo(InsinaT.getInstance(etiquetaBBDD), listOf(InsinaT.getInstance(etiquetaBBDD).ins_ina)))
        ponDependencia(RelacionPadreHijo(InsobjT.getInstance(etiquetaBBDD), listOf(InsobjT.getInstance(etiquetaBBDD).ins_obj)))
    }

    private val ins_ins = ColumnaInt("ins", reg)
    private val fec_ins = ColumnaFecha("fec", reg)
    private val inp_ins = ColumnaString("inp", reg, 2)
    private val rut_ins = ColumnaString("rut", reg, 3)
    private val obs_ins = ColumnaString("obs", reg, 1000)
    private val fed_ins = ColumnaFecha("fed", reg)
    private val lug_ins = ColumnaString("lug", reg, 6)
    private val geo_ins = ColumnaString("geo", reg, 10000)
    private val cex_ins = ColumnaString("cex", reg, 50)

    /**
     * ins alone identifies a row.
     */
    override val columnasId: List<Columna> = listOf(ins_ins)

    override val cSincr = ColumnaSincr(reg)

    /**
     * Writes one inspection and returns the Long result of actualiza when editing, or of inserta
     * when adding.
     */
    fun insert(
        inp_ins: String?,
        rut_ins: String?,
        idElementoEditar: String?,
        obs_ins: String?,
        fec_ins: Long?,
        lug_ins: String?,
        geo_ins: String?,
        cex_ins: String?
    ): Long {
        val contentValues = ContentValues()

        // fec is taken from the caller, while fed is always stamped with the current time in
        // milliseconds, both when editing and when inserting.
        if (idElementoEditar != null) {
            contentValues.put(InsinsColumn.fec_ins.name, fec_ins)
            contentValues.put(InsinsColumn.fed_ins.name, Date().time)
        } else {
            contentValues.put(InsinsColumn.fec_ins.name, fec_ins)
            contentValues.put(InsinsColumn.fed_ins.name, Date().time)
        }
        // These values are put even when null, so an edit stores null in any of these columns that
        // the caller passes as null.
        contentValues.put(InsinsColumn.inp_ins.name, inp_ins)
        contentValues.put(InsinsColumn.rut_ins.name, rut_ins)
        contentValues.put(InsinsColumn.obs_ins.name, obs_ins)
        contentValues.put(InsinsColumn.lug_ins.name, lug_ins)
        contentValues.put(InsinsColumn.geo_ins.name, geo_ins)
        // cex is only put when given, so an edit with a null cex keeps the stored value and an
        // insert leaves the column out.
        if (cex_ins != null) {
            contentValues.put(InsinsColumn.cex_ins.name, cex_ins)
        }

        return if (idElementoEditar != null)
            this.actualiza(contentValues, InsinsColumn.ins_ins.name + " = " + idElementoEditar)
        else
            this.inserta(contentValues, true)
    }

    /**
     * Constant names serve as ContentValues keys and in the where clause, so they must match the
     * stored column names.
     */
    enum class InsinsColumn {
        sincr_ins, ins_ins, fec_ins, inp_ins, rut_ins, obs_ins, fed_ins, lug_ins, geo_ins, cex_ins
    }

    open class Insins {
        @JvmField var ins_ins: Int? = null
        @JvmField var obs_ins: String? = null
    }

    companion object : AlmacenInstancias<InsinsT>({ InsinsT() })
}
