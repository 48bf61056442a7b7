/*
 * Defines the synchronised table of staff images and inserts one from a file path. insert takes
 * one timestamp for both the date column and the file name, and compresses the image into a JPEG
 * blob. It then hands the row to the inherited inserta, leaving the id and sync columns unset.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap
import com.example.admincliente.biblsinterface.Utils.Utils
import es.elvano.bibl.bd.Columna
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
import java.util.Date

/**
 * Definición de la tabla con las imágenes del personal
 */
internal class GpeimgT() :
    TablaBaseImpl("Personal: imágenes", "gpeimg"),
    TablaBaseSincronizada,
    TablaBasePadre {

    private val img_img = ColumnaInt("img", reg)
    private val tra_img = ColumnaInt("tra", reg)
    private val fec_img = ColumnaFecha("fec", reg)
    private val nfi_img = ColumnaString("nfi", reg, 255)
    private val mim_img = ColumnaString("mim", reg, 80)
    private val bin_img = ColumnaBlob("bin", reg)

    override val columnasId: List<Columna> = listOf(img_img)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    enum class f {
        sincr_img, img_img, tra_img, fec_img, nfi_img, mim_img, bin_img
    }

    @Throws(IOException::class)
    fun insert(tra: Int, urlFoto: String): Long {
        val cv = ContentValues()
        // The Date is read once, so fec_img and the millisecond part of nfi_img always hold the
        // same value.
        val fecha = Date()
        cv.put(f.fec_img.name, fecha.getTime())
        cv.put(f.mim_img.name, Utils.getMimeTypeFromExtension(Utils.getExtension(urlFoto)))

        try {
            // Unlike GpedtrT.insert there is no video branch, so the blob is always JPEG while
            // mim_img comes from the file's own extension.
            val bitmap: Bitmap = Utils.resizeImageBitmap(urlFoto, 700)
            val stream = ByteArrayOutputStream(128 * 128)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
            cv.put(f.bin_img.name, stream.toByteArray())
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            throw IOException(e)
        }

        // For example, worker 7, time 123456 and extension png give 7_123456.png.
        cv.put(f.nfi_img.name, "${tra}_${fecha.getTime()}.${Utils.getExtension(urlFoto)}")
        cv.put(f.tra_img.name, tra)

        return inserta(cv, true)
    }

    companion object : AlmacenInstancias<GpeimgT>({ GpeimgT() })

}// fin clase
