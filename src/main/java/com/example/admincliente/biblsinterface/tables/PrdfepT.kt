/*
 * Defines a synchronised table labelled "Firma Entrada" whose rows store a file as a blob,
 * together with an epl value, a timestamp, a MIME type and a generated file name. insert either
 * copies a video file byte for byte or stores a resized PNG of an image, then writes the row
 * through inserta. The companion holds the width used for resizing and builds cache file names
 * from a key and a MIME type.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date

class PrdfepT : TablaBaseImpl("Firma Entrada",  "prdfep"), TablaBaseSincronizada, TablaBasePadre {
    open class Prdfep {
        @JvmField var fep_fep : Int = 0
        @JvmField var epl_fep : Int? = null
        @JvmField var fec_fep : Long? = null
        @JvmField var nombreFicheroCache : String? = null
    }

    enum class PrdfepColumnas {
        sincr_fep,
        fep_fep,
        epl_fep,
        fec_fep,
        nfi_fep,
        mim_fep,
        bin_fep;
    }

    /**
     * fep is the autoincrement key and the only id column; epl is a plain integer, and no
     * dependency is declared because dependencias stays empty.
     */
    private val fep_fep = ColumnaAutoincrementable("fep", reg)
    private val epl_fep = ColumnaInt("epl", reg)
    private val fec_fep = ColumnaFecha("fec", reg)
    private val nfi_fep = ColumnaString("nfi", reg, 255)
    private val mim_fep = ColumnaString("mim", reg, 80)
    private val bin_fep = ColumnaBlob("bin", reg)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val columnasId = listOf(fep_fep)

    override val cSincr = ColumnaSincr(reg)

    @Throws(IOException::class)
    fun insert(epl: Int, nombreArchivo : String?) : Long {
        val newV = ContentValues()
        // A single Date supplies both the stored fec value and the timestamp in the generated
        // name, so the two agree to the minute.
        val date = Date()
        newV.put(PrdfepColumnas.fec_fep.name, date.time)
        newV.put(PrdfepColumnas.epl_fep.name, epl)
        val ext = Utils.getExtension(nombreArchivo)
        newV.put(PrdfepColumnas.mim_fep.name, Utils.getMimeTypeFromExtension(ext))
        // A video is stored unchanged: it is read in one call into a buffer sized to the file
        // length, and use closes the file even if reading fails.
        if (Utils.isVideoFile(nombreArchivo)) {
            RandomAccessFile(nombreArchivo, "r").use { rdAcX ->
                val videoBlob = ByteArray(rdAcX.length().toInt())
                // read thru file
                rdAcX.read(videoBlob)
                newV.put(PrdfepColumnas.bin_fep.name, videoBlob)
            }
        } else {
            try {
                // Non-video input must be a non-null path; it is scaled using the shared
                // anchoFirma width, so changing that field affects every later insert.
                val myImg = Utils.resizeImageBitmap(nombreArchivo!!, anchoFirma)
                val buffer = ByteArrayOutputStream(16 * 1024)
                myImg.compress(Bitmap.CompressFormat.PNG, 80, buffer)
                newV.put(PrdfepColumnas.bin_fep.name, buffer.toByteArray())
            } catch (ofm: OutOfMemoryError) {
                ofm.printStackTrace()
                throw IOException(ofm)
            }
        }
        val sdf_date = SimpleDateFormat("yyyyMMddHHmm")
        val now = sdf_date.format(date)
        val extStr = if (ext == null) "" else ".$ext"
        // For example, epl 42 with extension "png" gives "42_", then the yyyyMMddHHmm timestamp,
        // then ".png". With no extension, nothing follows the timestamp.
        newV.put(PrdfepColumnas.nfi_fep.name, epl.toString() + "_" + now + extStr)
        return inserta(newV, true)
    }

    companion object : AlmacenInstancias<PrdfepT>(::PrdfepT) {

        @JvmField var anchoFirma = 300
        @JvmField var altoFirma = 200
        /**
         * For example, fep 5 with "image/png" gives "prdfep_5.png"; if the type has no known
         * extension, the concatenation writes the text null after the dot.
         */
        fun getNombreFotoCache (fep : Int, mimeType : String?) : String {
            return "prdfep_" +
                    fep.toString() +
                    "." +
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }
    }
}
