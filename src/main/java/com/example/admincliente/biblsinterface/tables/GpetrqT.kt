/*
 * Describes the "gpetrq" worker-qualifications table, a child of the workers table through
 * `tra_trq`. It also implements the parent interface, but its own `dependencias` list is empty.
 * `insert` turns the worker and qualification items and the optional details into `ContentValues`,
 * skipping null or empty values. It then builds an attached-file name from the worker,
 * qualification, trimmed subtype and a minute-resolution timestamp. `MediaUtils.fillWithMedia`
 * receives that name and the file path along with the values, and the row is inserted last.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.MediaUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class GpetrqT : TablaBaseImpl("Cualificación trabajadores", "gpetrq"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    enum class GpetrqColumns {
        sincr_trq,
        trq_trq,
        tra_trq,
        tql_trq,
        sql_trq,
        fec_trq,
        val_trq,
        ent_trq,
        obs_trq,
        nfi_trq,
        mim_trq,
        obj_trq,
        hor_trq,
        aco_trq
    }


    companion object : AlmacenInstancias<GpetrqT>({ GpetrqT() })

    /**
     * This is the only id column. `insert` never puts a value for it.
     */
    private val trq_trq = ColumnaAutoincrementable("trq", reg)
    /**
     * This column is public because `GpetraT`'s `init` block passes it as the column linking a
     * qualification to its worker.
     */
    val tra_trq = ColumnaInt("tra", reg)
    private val tql_trq = ColumnaString("tql", reg, 30)
    private val sql_trq = ColumnaString("sql", reg, 200)
    private val fec_trq = ColumnaFecha("fec", reg)
    private val val_trq = ColumnaFecha("val", reg)
    private val ent_trq = ColumnaString("ent", reg, 200)
    private val obs_trq = ColumnaString("obs", reg, 1000)
    private val nfi_trq = ColumnaString("nfi", reg, 255)
    private val mim_trq = ColumnaString("mim", reg, 80)
    private val obj_trq = ColumnaBlob("obj", reg)
    private val hor_trq = ColumnaInt("hor", reg)
    private val aco_trq = ColumnaString("aco", reg, 30)


    override val columnasId: List<Columna> = listOf(trq_trq)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)


    fun insert(trabajador: RowItem, cualificacion: RowItem, subtipo: String, fecha: Calendar?, validez: Calendar?, entidad: String?, observaciones: String?, archivoItemPath: String?, horas: Int?, aco: RowItem?): Long {
        val valores = ContentValues()
        // The worker and qualification are stored as the strings from `getObjetoAsociadoString`,
        // even though `tra_trq` is declared as an int column.
        valores.put(GpetrqColumns.tra_trq.name, trabajador.getObjetoAsociadoString())
        valores.put(GpetrqColumns.tql_trq.name, cualificacion.getObjetoAsociadoString())
        // `TextUtils.isEmpty` only rejects null or zero length. A blank subtype such as "  " is
        // stored untrimmed here, yet it trims to nothing in the file name, giving
        // "12_7__<yyyyMMddHHmm>".
        if (!TextUtils.isEmpty(subtipo)) {
            valores.put(GpetrqColumns.sql_trq.name, subtipo)
        }
        if (fecha != null)
            // Both dates are stored as epoch milliseconds from `Calendar.timeInMillis`.
            valores.put(GpetrqColumns.fec_trq.name, fecha.timeInMillis)
        if (validez != null)
            valores.put(GpetrqColumns.val_trq.name, validez.timeInMillis)
        if (!TextUtils.isEmpty(entidad)) {
            valores.put(GpetrqColumns.ent_trq.name, entidad)
        }
        if (!TextUtils.isEmpty(observaciones)) {
            valores.put(GpetrqColumns.obs_trq.name, observaciones)
        }
        if (horas != null)
            valores.put(GpetrqColumns.hor_trq.name, horas)
        val extension = Utils.getExtension(archivoItemPath)
        val fecactual = Date()
        // The pattern uses the default locale and time zone and stops at minutes. Two inserts in
        // the same minute for the same worker, qualification, subtype and extension produce the
        // same file name.
        val formato = SimpleDateFormat("yyyyMMddHHmm")
        val formatoFecActual = formato.format(fecactual)
        // With trabajador "12", cualificacion "7" and a "pdf" extension, this gives
        // "12_7_<yyyyMMddHHmm>.pdf". With no extension, no dot is added.
        var nombrefichero: String = trabajador.getObjetoAsociadoString() + "_" + cualificacion.getObjetoAsociadoString() + "_" + formatoFecActual
        // This subtype-free name is kept only when `subtipo` is empty. Otherwise it is fully
        // rebuilt below.
        nombrefichero += if (extension != null) "." + extension else ""
        // With a subtype, the trimmed subtype goes between the qualification and the timestamp, as
        // in "12_7_A1_<yyyyMMddHHmm>.pdf".
        if (!TextUtils.isEmpty(subtipo)) {
            val sb = StringBuilder()
            sb.append(trabajador.getObjetoAsociadoString()).append('_')
                    .append(cualificacion.getObjetoAsociadoString())
                    .append('_')
            // Recorta los caracteres de control y espacios de ambos extremos del subtipo
            var startTrim = 0
            var endTrim = subtipo.length - 1
            var startTrims = false
            // The loop first advances `startTrim` past characters with code at most 32, then
            // switches to pulling `endTrim` back until it meets one above 32. For example, " A1 "
            // stops at `startTrim` 1 and `endTrim` 2, giving "A1". If every character qualifies,
            // `startTrim` ends at the string's length and the slice is empty.
            loop@ while (startTrim <= endTrim) {
                var match = subtipo[if (!startTrims) startTrim else endTrim].toInt() <= ' '.toInt()
                when(startTrims){
                    false -> when (match) {
                        true -> {
                            startTrim++
                        }
                        false -> {
                            startTrims = true
                        }
                    }
                    true -> when (match) {
                        true -> {
                            endTrim--
                        }
                        false -> {
                            break@loop
                        }
                    }
                }
            }
            // The name uses the same timestamp string as the subtype-free version, so both forms
            // differ only by the subtype segment.
            nombrefichero = sb.append(subtipo.subSequence(startTrim, endTrim + 1).toString()).append('_').append(formatoFecActual).append(if (extension != null) "." + extension else "").toString()
        }
        // This call gets the same `valores` plus the `nfi_trq`, `mim_trq` and `obj_trq` keys. It
        // runs before `inserta`, so whatever it puts there becomes part of the inserted row.
        MediaUtils.fillWithMedia(archivoItemPath, nombrefichero, valores, GpetrqColumns.nfi_trq.name, GpetrqColumns.mim_trq.name, GpetrqColumns.obj_trq.name)
        // Unlike the other optional fields, a missing `aco` is not skipped. It is stored as an
        // empty string.
        valores.put(GpetrqColumns.aco_trq.name, aco?.getObjetoAsociadoString() ?: "")
        return inserta(valores, true)
    }


}
