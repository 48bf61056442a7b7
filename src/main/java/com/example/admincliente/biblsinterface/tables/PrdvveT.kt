/*
 * Stores per-vehicle variables in the prdvve table, one value per plate and variable type, and
 * reads the plate out of slash-separated barcodes. The companion normalizes barcode spacing, and
 * getMatriculaFromBarcode builds on that normalization. Each insert method fills ContentValues
 * keyed by the Columns names. It either inserts a new row with a fixed type or, when the extra
 * keys are given, updates only the value of the row matching those keys.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

@Suppress("PropertyName", "unused")
class PrdvveT: TablaBaseImpl("Variables vehículos", "prdvve"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<PrdvveT>({ PrdvveT() }) {
        // Collapses every whitespace run into one space, then drops spaces on either side of '/'.
        // For example "AB  / 12" becomes "AB / 12", then "AB/ 12", then "AB/12". A null barcode
        // gives an empty string.
        fun getBarcodeSinEspacios(barcode: String?): String {
            return barcode?.replace(Regex("\\s+"), " ")
                ?.replace(Regex(" /"), "/")
                ?.replace(Regex("/ "), "/")
                ?.replace(Regex(" / "), "/")
                ?: ""
        }

        // The plate is the second '/'-separated field of a barcode with at least 7 fields
        @JvmStatic
        fun getMatriculaFromBarcode(barcode: String?): String {
            if (barcode != null) {
                val barcodeSinEspacios = getBarcodeSinEspacios(barcode)
                if (barcodeSinEspacios.isNotEmpty()) {
                    // Trailing empty fields are dropped before counting, so "a/b/c/d/e/f//" has
                    // six fields and yields an empty plate.
                    val campos = barcodeSinEspacios.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (campos.size >= 7) return campos[1]
                }
            }
            return ""
        }
    }
    enum class Columns { sincr_vve, mat_vve, tvv_vve, val_vve; }
    private val mat_vve = ColumnaString("mat", reg, 20)
    private val tvv_vve = ColumnaString("tvv", reg, 30)
    private val val_vve = ColumnaString("val", reg, 1000)
    /**
     * Plate and type together are the identifying columns, matching the plate-and-type where
     * clauses used below for updates and deletes.
     */
    override val columnasId = listOf(mat_vve,tvv_vve)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    fun insertNfc(matricula: String?, nfc: String?, extra_matricula: String?, extra_tipo: String?): Long{
        val values = ContentValues()
        // Update mode needs both extras. Then matricula is ignored and only the value changes on
        // the row whose plate and type equal the escaped extras; otherwise a new row with type NFC
        // is inserted.
        val update = extra_matricula != null && extra_tipo != null;
        if(!update){
            values.put(Columns.mat_vve.name, matricula)
            values.put(Columns.tvv_vve.name, "NFC")
        }
        values.put(Columns.val_vve.name, nfc)
        return if(update)
            actualiza(values, "${Columns.mat_vve.name} = ${DatabaseUtils.sqlEscapeString(extra_matricula)} AND ${Columns.tvv_vve.name} = ${DatabaseUtils.sqlEscapeString(extra_tipo)}")
        else
            inserta(values, true)
    }

    fun insertClasificacion(matricula: String?, val_vve: String?, extra_matricula: String?): Long{
        val values = ContentValues()
        // Any non-null extra_matricula switches to updating the CLASIFICACION_DGT row of that
        // plate; the type is fixed, so only the plate is passed.
        val update = extra_matricula != null;
        if(!update){
            values.put(Columns.mat_vve.name, matricula)
            values.put(Columns.tvv_vve.name, "CLASIFICACION_DGT")
        }
        values.put(Columns.val_vve.name, val_vve)
        return if(update)
            actualiza(values, "${Columns.mat_vve.name} = ${DatabaseUtils.sqlEscapeString(extra_matricula)} AND ${Columns.tvv_vve.name} = 'CLASIFICACION_DGT'")
        else
            inserta(values, true)
    }

    fun insertBarcode(matricula: String?, val_vve: String?, extra_matricula: String?): Long{
        val values = ContentValues()
        // The stored value is always the space-normalized barcode, in both insert and update mode.
        val valorBarcode = getBarcodeSinEspacios(val_vve)
        val update = extra_matricula != null;
        if(!update){
            values.put(Columns.mat_vve.name, matricula)
            values.put(Columns.tvv_vve.name, "BARCODE_DGT")
        }
        values.put(Columns.val_vve.name, valorBarcode)
        return if(update)
            actualiza(values, "${Columns.mat_vve.name} = ${DatabaseUtils.sqlEscapeString(extra_matricula)} AND ${Columns.tvv_vve.name} = 'BARCODE_DGT'")
        else
            inserta(values, true)
    }

    fun insertCodBarras(matricula: String?, val_vve: String?, extra_matricula: String?): Long{
        val values = ContentValues()
        val update = extra_matricula != null;
        if(!update){
            values.put(Columns.mat_vve.name, matricula)
            values.put(Columns.tvv_vve.name, "COD_BARRAS_DGT")
        }
        values.put(Columns.val_vve.name, val_vve)
        return if(update)
            actualiza(values, "${Columns.mat_vve.name} = ${DatabaseUtils.sqlEscapeString(extra_matricula)} AND ${Columns.tvv_vve.name} = 'COD_BARRAS_DGT'")
        else
            inserta(values, true)
    }

    /**
     * Both keys are escaped with sqlEscapeString before being placed into the where clause.
     */
    fun delete(idElementoEditarMatricula: String, idElementoEditarVar: String): Long {
        val values = ContentValues()
        return borraDonde("${Columns.mat_vve.name} = ${DatabaseUtils.sqlEscapeString(idElementoEditarMatricula)} AND ${Columns.tvv_vve.name} = ${DatabaseUtils.sqlEscapeString(idElementoEditarVar)}")
    }

    class Prdvve{
        @JvmField var mat_vve: String? = null
        @JvmField var tvv_vve: String? = null
        @JvmField var val_vve: String? = null
    }
}
