/*
 * Stores a file as a blob row in the "ctpdct" table, tagged with a centro value, a MIME type, a
 * generated name and observations. insert reads the path and keeps video files byte for byte,
 * according to Utils.isVideoFile. Any other file is resized to 700 px width by
 * Utils.resizeImageBitmap and re-encoded as JPEG at quality 80 before going into obj. An
 * OutOfMemoryError during that step reaches callers as an IOException.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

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

class CtpdctT : TablaBaseImpl("Documentos", "ctpdct"), TablaBaseSincronizada,
        TablaBasePadre {

    enum class f {
        sincr_dct, dct_dct, cen_dct, blq_dct, pla_dct,
        est_dct, inv_dct, des_dct, obs_dct, mim_dct, obj_dct
    }

    private val dct_dct = ColumnaInt("dct", reg)

    private val cen_dct = ColumnaInt("cen", reg)

    private val blq_dct = ColumnaInt("blq", reg)

    private val pla_dct = ColumnaInt("pla", reg)

    private val est_dct = ColumnaInt("est", reg)

    private val inv_dct = ColumnaInt("inv", reg)

    private val des_dct = ColumnaString("des", reg, 250)

    private val obs_dct = ColumnaString("obs", reg, 2000)

    private val mim_dct = ColumnaString("mim", reg, 80)

    private val obj_dct = ColumnaBlob("obj", reg)

    override val columnasId = listOf(dct_dct)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object: AlmacenInstancias<CtpdctT>({ CtpdctT() })

    /**
     * IOException comes from reading a video file or from an image that cannot be encoded in memory.
     */
    @Throws(IOException::class)
    fun insert(centro: RowItem,
               obs: String?,
               ruta: String?): Long {

        val originalByte: ByteArray
        val values = ContentValues()


        values.put(f.cen_dct.name, centro.objetoAsociadoString)
        // The extension feeds both the MIME type and the suffix of the generated des name.
        val ext = Utils.getExtension(ruta)

        val fecha = Date()
        // Minutes are the finest unit, so two inserts for the same centro and extension within one
        // minute get the same des.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmm")
        val fechaStr = dateFormat.format(fecha)
        var extStr = ""
        if (ext != null) {
            // With no extension, extStr stays empty and des ends at the timestamp.
            extStr = ".$ext"
        }
        val mim_dct_value = Utils.getMimeTypeFromExtension(ext)
        values.put(f.mim_dct.name, mim_dct_value)
        if (Utils.isVideoFile(ruta)) {
            // Videos se guardan tal cual, sin recomprimir
            originalByte = RandomAccessFile(ruta, "r").use { file ->
                val bytes = ByteArray(file.length().toInt())
                file.read(bytes)
                bytes
            }
            values.put(f.obj_dct.name, originalByte)
        } else {

            var bitmap_save: Bitmap?

            val width_px = 700
            try {
                // ruta must be non-null in this branch, since !! throws on null.
                bitmap_save = Utils.resizeImageBitmap(ruta!!, width_px)

                val outputStream: ByteArrayOutputStream
                outputStream = ByteArrayOutputStream(1024 * 16)
                bitmap_save.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)

                 originalByte = outputStream.toByteArray()
                values.put(f.obj_dct.name, originalByte)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                throw IOException("Image too large to encode", e)
            }

        }
        // Example: centro value "15" and a path ending in .jpg give "15_" followed by the
        // yyyyMMddHHmm timestamp and ".jpg".
        values.put(f.des_dct.name, centro.objetoAsociadoString + "_" + fechaStr + extStr)
        values.put(f.obs_dct.name, obs)

        return inserta(values,true)

    }
}
