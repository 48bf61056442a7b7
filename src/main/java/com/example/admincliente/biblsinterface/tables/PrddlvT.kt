/*
 * Stores a document linked to an lve value in a synchronized table by reading the file at urlFoto
 * and saving it as a blob, together with its MIME type and a generated file name. Videos are
 * copied byte for byte. Other files are resized and recompressed to JPEG, and running out of
 * memory during that step surfaces as an IOException. Rows are removed by lve value through
 * borraDonde, and rows whose sincr_dlv is 0 are removed through borraDondeDeVerdad.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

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

class PrddlvT : TablaBaseImpl("Documentos lavado vehículos", "prddlv"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object : AlmacenInstancias<PrddlvT>(::PrddlvT)

    enum class f {
        sincr_dlv, dlv_dlv, lve_dlv, obs_dlv, nfi_dlv, mim_dlv, bin_dlv, tip_dlv
    }

    private val dlv_dlv = ColumnaAutoincrementable("dlv", reg)
    val lve_dlv = ColumnaInt("lve", reg)
    private val obs_dlv = ColumnaString("obs", reg, 1000)
    private val nfi_dlv = ColumnaString("nfi", reg, 255)
    private val mim_dlv = ColumnaString("mim", reg, 80)
    private val bin_dlv = ColumnaBlob("bin", reg)
    private val tip_dlv = ColumnaString("tip", reg, 2)


    override val columnasId = listOf(dlv_dlv)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)



    /**
     * When obs is absent, it is written as an explicit null, so its key is always present. The
     * name stored in nfi is lve, an underscore, a 12-digit timestamp and the extension. For
     * example, lve 42 with extension jpg gives 42_ followed by twelve digits and .jpg, and a null
     * extension adds no suffix.
     */
    @Throws(IOException::class)
    fun insert(lve_dlv: Int, tipoDocumento: String, urlFoto : String, obs_dlv: String?): Long {
        val values = ContentValues()
        values.put(f.lve_dlv.name, lve_dlv)
        values.put(f.tip_dlv.name, tipoDocumento)
        if (obs_dlv != null) {
            values.put(f.obs_dlv.name, obs_dlv)
        } else {
            values.putNull(f.obs_dlv.name)
        }
        val extension: String? = Utils.getExtension(urlFoto)
        val fecha: Date = Date()
        // The file name timestamp uses pattern yyyyMMddHHmm, with HH giving the 24-hour value.
        val fechaFormateada : String = SimpleDateFormat("yyyyMMddHHmm").format(fecha)
        val extensionCompleta :String = if(extension != null) "." + extension else ""

        values.put(f.mim_dlv.name, Utils.getMimeTypeFromExtension(extension))
        // Los vídeos se guardan tal cual; las imágenes se redimensionan y se comprimen a JPEG
        if (Utils.isVideoFile(urlFoto)) {
            // The whole file is loaded into one array sized from its length. The finally block
            // closes the file even if reading throws.
            var file = RandomAccessFile(urlFoto,"r")
            try {
                var fileAsByteArray = ByteArray(file.length().toInt())
                file.read(fileAsByteArray)
                values.put(f.bin_dlv.name, fileAsByteArray)
            } finally {
                file.close()
            }
        } else {
            try {
                // The resized bitmap is compressed at JPEG quality 80 into a stream that starts
                // with a 16384-byte buffer and grows as needed.
                val fotoRedimensionada =
                    Utils.resizeImageBitmap(urlFoto, 700)
                val out =
                    ByteArrayOutputStream(4096 * 4)
                fotoRedimensionada.compress(Bitmap.CompressFormat.JPEG, 80, out)
                values.put(f.bin_dlv.name, out.toByteArray())
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                throw IOException("No se pudo procesar la imagen", e)
            }
        }
        values.put(f.nfi_dlv.name, lve_dlv.toString() + "_" + fechaFormateada + extensionCompleta)
        return inserta(values, true)
    }

    fun delete(idElementoEliminar: String): Long {
        val values = ContentValues()
        return borraDonde(f.lve_dlv.name + " = '" + idElementoEliminar.replace("'", "''") + "'")
    }

    fun deleteDeVerdadSincro(): Long {
        val values = ContentValues()
        // Only rows whose sincr_dlv value is 0 match this condition.
        return borraDondeDeVerdad(f.sincr_dlv.name + " = 0")
    }
}
