/*
 * Records rejected accesses in the ptlacr table, each row keyed by an auto-incremented acr column
 * that the code never sets itself. insert copies only the non-null arguments into ContentValues.
 * For an image path it also stores a time-based file name, a MIME type from the extension and a
 * resized, JPEG-compressed copy of the picture. update rewrites four columns of one row found by
 * its acr id, and deleteNullEpl_acr removes rows whose epl column is null.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils.getExtension
import com.example.admincliente.biblsinterface.Utils.Utils.getMimeTypeFromExtension
import com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Suppress("PropertyName", "unused")
class PtlacrT: TablaBaseImpl("Pto Limpio: accesos rechazados", "ptlacr"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<PtlacrT>({ PtlacrT() })
    enum class Columns { sincr_acr, acr_acr, upl_acr, pli_acr, mto_acr, ini_acr, fin_acr, veh_acr, obs_acr, nfi_acr, mim_acr, bin_acr, epl_acr, rpl_acr, can_acr, pes_acr; }

    private val acr_acr = ColumnaAutoincrementable("acr", reg);
    private val upl_acr = ColumnaInt("upl", reg);
    private val pli_acr = ColumnaString("pli", reg, 10);
    private val mto_acr = ColumnaString("mto", reg, 255);
    private val ini_acr = ColumnaFecha("ini", reg);
    private val fin_acr = ColumnaFecha("fin", reg);
    private val veh_acr = ColumnaString("veh", reg, 30);
    private val obs_acr = ColumnaString("obs", reg, 9999)
    private val nfi_acr = ColumnaString("nfi", reg, 255)
    private val mim_acr = ColumnaString("mim", reg, 100)
    private val bin_acr = ColumnaBlob("bin", reg)
    private val epl_acr = ColumnaInt("epl", reg)
    private val rpl_acr = ColumnaString("rpl", reg, 2)
    private val can_acr = ColumnaInt("can", reg)
    private val pes_acr = ColumnaFloat("pes", reg)
    override val columnasId = listOf(acr_acr)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    fun insert(mto_acr: String?, ini_acr: Calendar?, obs_acr: String?, imagePath: String?, epl_acr: Int?, upl_acr: String?, pli_acr: String?, can_acr: Int?, pes_acr: Float?, rpl_acr: String?): Long{
        val values = ContentValues()
        if(mto_acr != null) values.put(Columns.mto_acr.name, mto_acr);
        // The start time is stored as epoch milliseconds taken from the Calendar.
        if(ini_acr != null) values.put(Columns.ini_acr.name, ini_acr.timeInMillis);
        if(obs_acr != null) values.put(Columns.obs_acr.name, obs_acr);
        if(imagePath != null) {
            val extension = getExtension(imagePath)
            val date = Date()
            // The name is the current time to the millisecond, on the 24-hour clock, plus the
            // extension.
            val formatoDia = SimpleDateFormat("yyyyMMddHHmmssSSS").format(date)
            // A path without an extension gives a name with no dot; extension jpg gives a name
            // ending in .jpg.
            val extensionConPunto = if (extension != null) ".$extension" else ""
            values.put(Columns.nfi_acr.name, "$formatoDia$extensionConPunto")
            values.put(Columns.mim_acr.name, getMimeTypeFromExtension(extension))
            try {
                // Errors other than OutOfMemoryError from resizing or compressing propagate to the
                // caller, and no row is inserted.
                val bitmap = resizeImageBitmap(imagePath, 700)
                // The stream starts with a 16384-byte buffer and grows as needed; quality 80 is
                // passed to the JPEG encoder.
                val baos = ByteArrayOutputStream(16384)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                values.put(Columns.bin_acr.name, baos.toByteArray())
            } catch (ex: OutOfMemoryError) {
                ex.printStackTrace();
            }
        }
        // Numeric arguments are put as their string form, for example can_acr 3 becomes "3" and
        // pes_acr 2.5f becomes "2.5".
        if(epl_acr != null) values.put(Columns.epl_acr.name, epl_acr.toString());
        if(upl_acr != null) values.put(Columns.upl_acr.name, upl_acr);
        if(pli_acr != null) values.put(Columns.pli_acr.name, pli_acr);
        if(can_acr != null) values.put(Columns.can_acr.name, can_acr.toString());
        if(pes_acr != null) values.put(Columns.pes_acr.name, pes_acr.toString());
        if(rpl_acr != null) values.put(Columns.rpl_acr.name, rpl_acr);
        return inserta(values, true)
    }

    fun update(acr_acr: String, epl_acr: Int, upl_acr: String, pli_acr: String, mto_acr: String): Long{
        val values = ContentValues()
        values.put(Columns.epl_acr.name, epl_acr.toString())
        values.put(Columns.upl_acr.name, upl_acr)
        values.put(Columns.pli_acr.name, pli_acr)
        values.put(Columns.mto_acr.name, mto_acr)
        // The id is escaped with sqlEscapeString, so a quote inside it cannot end the where clause
        // early.
        return actualiza(values, "${Columns.acr_acr.name} = ${DatabaseUtils.sqlEscapeString(acr_acr)}")
    }

    fun deleteNullEpl_acr(): Long{
        val values = ContentValues()
        // Every row whose epl column is null matches, so one call can remove many rows at once.
        return borraDonde("${Columns.epl_acr.name} IS NULL" )
    }
}
