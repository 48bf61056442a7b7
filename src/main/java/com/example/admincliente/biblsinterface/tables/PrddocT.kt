/*
 * Stores at most one media document per spl value, read from a local file path. insert takes the
 * file named by imagenCode: an image is scaled and recompressed as JPEG, and a video file is
 * copied as raw bytes. It puts those bytes into the obj column together with a MIME type, a
 * timestamp and a generated name, all in one ContentValues keyed by PrddocColumn names. It then
 * updates the rows that already have that spl value, or inserts a row if there are none. delete
 * removes rows using the same spl filter.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.TablesCompleted.Imavli_Completed
import com.example.admincliente.biblsinterface.Utils.Utils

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

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date

class PrddocT : TablaBaseImpl("Documentos salidas puntos limpios",
    "prddoc"), TablaBaseSincronizada,
    TablaBasePadre, TablaHija {

    /**
     * The only column listed in columnasId, so it acts as the row key for the base table.
     */
    private val doc_doc = ColumnaAutoincrementable("doc", reg)
    val spl_doc = ColumnaInt("spl", reg)
    private val dat_doc = ColumnaFecha("dat", reg)
    private val den_doc = ColumnaString("den", reg, 80)
    private val obs_doc = ColumnaString("obs", reg, 255)
    private val mim_doc = ColumnaString("mim", reg, 80)
    private val obj_doc = ColumnaBlob("obj", reg)

    private val tdo_doc = ColumnaString("tdo", reg, 2)
    private val ndo_doc = ColumnaString("ndo", reg, 30)

    override val columnasId = listOf(doc_doc)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    @Throws(IOException::class)
    fun insert(docT: Int, imagenCode: String?, documentoVli: Imavli_Completed?) : Long {
        val cvDocu = ContentValues()
        cvDocu.put(PrddocColumn.spl_doc.name, docT)
        if (documentoVli != null){
            // Without documentoVli the tdo key is left out of cvDocu, so an update keeps the row's
            // current tdo value.
            cvDocu.put(PrddocColumn.tdo_doc.name, documentoVli.vli_vli)
        }
        // Always written, so an update also resets ndo to "0".
        cvDocu.put(PrddocColumn.ndo_doc.name, "0") // Iniciamos con 0
        cvDocu.put(PrddocColumn.dat_doc.name, Date().time)

        // A null extension leaves punto empty, so the generated name has no suffix.
        val extension = Utils.getExtension(imagenCode)
        val fecha = Date()
        // Minute resolution: two calls within the same minute for the same docT produce the same
        // name.
        val fechaS = SimpleDateFormat("yyyyMMddHHmm").format(fecha)
        val punto = if (extension != null) "." + extension else ""
        cvDocu.put(PrddocColumn.mim_doc.name, Utils.getMimeTypeFromExtension(extension))

        // Non-video files go through the image path: the bitmap is resized with 700 as the size
        // argument and compressed as JPEG at quality 80. The 16 KiB buffer grows as needed.
        if(!Utils.isVideoFile(imagenCode)){
            try {
                val bmFinal = Utils.resizeImageBitmap(imagenCode!!, 700)
                val stream = ByteArrayOutputStream(1024 * 16)
                bmFinal.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                val byteIma = stream.toByteArray()
                cvDocu.put(PrddocColumn.obj_doc.name, byteIma)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                throw IOException(e)
            }
        }else{
            // The whole video is loaded into one array sized from the file length, and use closes
            // the file even if reading throws.
            RandomAccessFile(imagenCode, "r").use { videoFile ->
                val bytes = ByteArray(videoFile.length().toInt())
                videoFile.read(bytes)
                cvDocu.put(PrddocColumn.obj_doc.name, bytes)
            }
        }

        if(documentoVli != null){
            // Example: docT 12 with vli_vli "AB" and a ".mp4" file gives "12_AB_yyyyMMddHHmm.mp4";
            // without documentoVli it gives "12_yyyyMMddHHmm.mp4".
            cvDocu.put(PrddocColumn.den_doc.name, docT.toString() + "_" + documentoVli.vli_vli  + "_" + fechaS + punto)
        }else{
            cvDocu.put(PrddocColumn.den_doc.name, docT.toString() + "_" + fechaS + punto)
        }

        // Si ya existe un documento para esta salida se actualiza, si no se inserta
        val cuantos = cuantos(PrddocColumn.spl_doc.name + "=" + docT).toInt()
        // Every existing row with this spl is overwritten with the same values, so spl behaves as
        // a unique key from this method's point of view.
        return if (cuantos > 0) {
            actualiza(cvDocu, PrddocColumn.spl_doc.name + " = " + docT)
        } else {
            inserta(cvDocu, true)
        }
    }

    fun delete(contad_pdc: Int) : Long{
        val cvDocu = ContentValues()
        // Deletes every row whose spl equals contad_pdc and returns borraDonde's result.
        return borraDonde(PrddocColumn.spl_doc.name + " = " + contad_pdc)
    }

    companion object: AlmacenInstancias<PrddocT>({ PrddocT() })

    @Suppress("EnumEntryName")
    enum class PrddocColumn {
        sincr_doc,
        doc_doc,
        spl_doc,
        dat_doc,
        den_doc,
        obs_doc,
        mim_doc,
        obj_doc,
        tdo_doc,
        ndo_doc
    }
}
