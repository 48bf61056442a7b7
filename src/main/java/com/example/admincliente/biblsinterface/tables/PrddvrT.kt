/*
 * Defines the table of spill documents and its insert routine for a versioned file. insert records
 * the version and comment, and derives the stored file name and MIME type from the path's
 * extension. It fills the binary column with raw bytes for videos, or with a resized JPEG
 * otherwise. The row is then written through the inherited inserta, and the companion supplies
 * PrddvrT instances.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaInt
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
import java.util.Date

class PrddvrT: TablaBaseImpl("Documentos vertidos","prddvr"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * No child relations are declared for this parent table.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * insert uses the entry names directly as ContentValues keys.
     */
    enum class Columnas {
        sincr_dvr, dvr_dvr, ver_dvr, nfi_dvr, obs_dvr, mim_dvr, bin_dvr
    }

    private val dvr_dvr = ColumnaAutoincrementable("dvr", reg)
    private val ver_dvr = ColumnaInt("ver", reg)
    private val nfi_dvr = ColumnaString("nfi", reg,255)
    private val obs_dvr = ColumnaString("obs", reg,1000)
    private val mim_dvr = ColumnaString("mim", reg,80)
    private val bin_dvr = ColumnaBlob("bin", reg)
    /**
     * The autoincrement dvr column alone identifies a row.
     */
    override val columnasId: List<Columna> = listOf(dvr_dvr)
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    @Throws(IOException::class)
    fun insert(version: Int, comentario: String, urlFoto: String):Long{
        val cv = ContentValues()
        cv.put(Columnas.ver_dvr.name, version)

        val extension :String? = Utils.getExtension(urlFoto)
        val fAlta = Date()
        // The timestamp is formatted to the minute in the default time zone and locale.
        val simpleDate = SimpleDateFormat("yyyyMMddHHmm").format(fAlta)

        val extWithPoint  :String= if (extension!= null) ".$extension" else ""
        // For example, version 3 with extension "png" gives "3_", then twelve timestamp digits,
        // then ".png"; the same version in the same minute repeats the name.
        cv.put(Columnas.nfi_dvr.name, "${version}_${simpleDate}$extWithPoint")
        cv.put(Columnas.obs_dvr.name,comentario)


        // The MIME type comes from the extension alone, looked up before the content is read or
        // re-encoded.
        cv.put(Columnas.mim_dvr.name, Utils.getMimeTypeFromExtension(extension))
        if(Utils.isVideoFile(urlFoto)){
            RandomAccessFile(urlFoto, "r").use { fis ->
                val bytes = ByteArray(fis.length().toInt())
                fis.read(bytes)
                cv.put(Columnas.bin_dvr.name, bytes)
            }
        }else{
            try{
                val cbmp  = Utils.resizeImageBitmap(urlFoto,700)
                val bao = ByteArrayOutputStream(16384)
                // The image is compressed as JPEG at quality 80 into a stream that starts at 16384
                // bytes and grows as needed.
                cbmp.compress(Bitmap.CompressFormat.JPEG, 80, bao)
                cv.put(Columnas.bin_dvr.name, bao.toByteArray())
            }catch (e:OutOfMemoryError){
                // The stack trace is logged before the error is converted into the declared
                // IOException.
                e.printStackTrace()
                throw IOException(e)
            }

        }
        return inserta(cv, true)
    }

    companion object : AlmacenInstancias<PrddvrT>({ PrddvrT() })
}
