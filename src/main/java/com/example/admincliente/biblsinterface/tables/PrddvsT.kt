/*
 * Defines the table of supply-validation documents, each tied to a supplier and a date. insert
 * stores the supplier, the date as epoch milliseconds and the observations. From the path's
 * extension it derives the MIME type and a stored name. It fills the binary column with raw bytes
 * for videos or a resized JPEG otherwise, then writes the row through the inherited inserta. The
 * companion supplies PrddvsT instances.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PrddvsT : TablaBaseImpl("Documentos validación suministros","prddvs"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * No child relations are declared, so nothing depends on these rows.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * insert writes these entry names as ContentValues keys, so renaming one changes the stored
     * key.
     */
    enum class Columnas {
        sincr_dvs, dvs_dvs, sum_dvs, fec_dvs,nom_dvs,  obs_dvs, mim_dvs, obj_dvs
    }

    private val dvs_dvs = ColumnaAutoincrementable("dvs", reg)
    /**
     * This column has a size argument of 10, smaller than the other text columns.
     */
    private val sum_dvs = ColumnaString("sum", reg,10)
    private val fec_dvs = ColumnaFecha("fec", reg)
    private val nom_dvs = ColumnaString("nom", reg,255)
    private val obs_dvs = ColumnaString("obs", reg,1000)
    private val mim_dvs = ColumnaString("mim", reg,80)
    private val obj_dvs = ColumnaBlob("obj", reg)
    /**
     * The autoincrement dvs column is the only identifying column.
     */
    override val columnasId: List<Columna> = listOf(dvs_dvs)
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    @Throws(IOException::class)
    fun insert(suministrador: String, fecha: Calendar, ruta:String?, obs:String?): Long{
        val cv = ContentValues()
        cv.put(Columnas.sum_dvs.name, suministrador)
        // The date is stored as milliseconds since the epoch, so the caller's time zone is not
        // kept.
        cv.put(Columnas.fec_dvs.name, fecha.timeInMillis)
        cv.put(Columnas.obs_dvs.name, obs)

        val ext :String? = Utils.getExtension(ruta)
        val fAlta = Date()
        val simpleDate = SimpleDateFormat("yyyyMMddHHmm").format(fAlta)

        // The extension "jpg" gives ".jpg"; a null extension gives an empty suffix.
        val extWithPoint :String = if (ext!=null)  ".$ext" else ""

        cv.put(Columnas.mim_dvs.name, Utils.getMimeTypeFromExtension(ext))
        if(Utils.isVideoFile(ruta)){
            RandomAccessFile(ruta, "r").use { fis ->
                val bytes = ByteArray(fis.length().toInt())
                fis.read(bytes)
                cv.put(Columnas.obj_dvs.name, bytes)
            }
        }else{

            try {
                // 700 is passed to the resize helper before re-encoding; a null path throws
                // NullPointerException here.
                val cbmp  = Utils.resizeImageBitmap(ruta!!, 700)
                val bao = ByteArrayOutputStream(16384)
                cbmp.compress(Bitmap.CompressFormat.JPEG, 80, bao)
                cv.put(Columnas.obj_dvs.name, bao.toByteArray())
            }catch (e: OutOfMemoryError){
                e.printStackTrace()
                // The error is logged and rethrown as IOException, matching the declared
                // exception.
                throw IOException(e)
            }
        }
        // For example, supplier "S1" with extension "jpg" gives "S1_", then twelve timestamp
        // digits, then ".jpg"; repeats within one minute collide.
        cv.put(Columnas.nom_dvs.name,suministrador + "_" + simpleDate + extWithPoint)

        return inserta(cv, true)
    }

    companion object : AlmacenInstancias<PrddvsT>({ PrddvsT() })
}
