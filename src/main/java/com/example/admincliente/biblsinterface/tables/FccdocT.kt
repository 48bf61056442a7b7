/*
 * Declares the documents table "fccdoc" with doc as its only key and a sync column, and adds
 * insert, which turns a file path into one new row. insert fills a ContentValues keyed by
 * ColumnasDocumento constant names. It takes the type and the centre from the two RowItems and
 * uses one timestamp for fch, fdo and the file name. It also writes the file bytes to obj, fixed
 * est and res codes, an optional due date and a generated file name. It then passes the values to
 * the inherited inserta and returns its result.
 */
package com.example.admincliente.biblsinterface.tables

import android.graphics.Bitmap
import android.content.ContentValues
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FccdocT : TablaBaseImpl("Documentos", "fccdoc"), TablaBaseSincronizada, // implementa la  interfaz sincronizada
    TablaBasePadre {

    private val doc_doc = ColumnaInt("doc", reg) // id
    private val tdo_doc = ColumnaInt("tdo", reg) // tipo de documento
    private val fch_doc = ColumnaFecha("fch", reg) // fecha
    private val obs_doc = ColumnaString("obs", reg, 1000) // observacion
    private val mim_doc = ColumnaString("mim", reg, 80) // mime type
    /**
     * insert stores raw bytes here for video files and a resized JPEG for everything else.
     */
    private val obj_doc = ColumnaBlob("obj", reg) //atachado
    private val ctr_doc = ColumnaInt("ctr", reg) // centro de trabajo
    private val fdo_doc = ColumnaFecha("fdo", reg) // fecha de documento
    private val est_doc = ColumnaString("est", reg, 2) // estado
    private val res_doc = ColumnaString("res", reg, 2) // resultado
    private val nfi_doc = ColumnaString("nfi", reg, 255) // nombre fichero
    private val fva_doc = ColumnaFecha("fva", reg) // fecha de vencimiento
    private val ndo_doc = ColumnaString("ndo", reg, 30) // numero de documento

    override val columnasId = listOf(doc_doc)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<FccdocT>({FccdocT()})

    /**
     * insert uses these constant names as keys, so renaming a constant changes the key that is
     * written.
     */
    enum class ColumnasDocumento{
        sincr_doc, doc_doc, tdo_doc, fch_doc,
        obs_doc, mim_doc, obj_doc, ctr_doc,
        fdo_doc, est_doc, res_doc, nfi_doc,
        fva_doc, ndo_doc
    }

    /**
     * The IOException comes either from reading a video file or from wrapping an OutOfMemoryError
     * raised while resizing an image.
     */
    @Throws(IOException::class)
    fun insert(iCentro: RowItem, iTipo: RowItem, observacion: String?, rutaArchivo: String?, calendar: Calendar?): Long {
        var insertedRowId: Long = (-1).toLong()
        val cv = ContentValues()
        val tipoDoc = iTipo.objetoAsociadoString
        cv.put(ColumnasDocumento.tdo_doc.name, tipoDoc)
        val observacionString = observacion
        // One Date feeds fch, fdo and the file name, so all three record the same instant.
        val d: Date = java.util.Date()
        cv.put(ColumnasDocumento.fch_doc.name, d.time)
        cv.put(ColumnasDocumento.obs_doc.name, observacionString)
        val extension: String? = Utils.getExtension(rutaArchivo)
        cv.put(ColumnasDocumento.mim_doc.name, Utils.getMimeTypeFromExtension(extension))
        val byteArray: ByteArray?
        val b: Bitmap
        val baos = ByteArrayOutputStream(16384)
        // Any path not recognised as video is treated as an image.
        if (Utils.isVideoFile(rutaArchivo)) {
            // use closes the file even when reading throws.
            RandomAccessFile(rutaArchivo, "r").use { f ->
                byteArray =
                    ByteArray(f.length().toInt()) //Read file
                f.read(byteArray)
            }

            cv.put(ColumnasDocumento.obj_doc.name, byteArray)
        } else {
            try {
                // The !! throws a NullPointerException for a null path, and the catch below does
                // not handle it.
                b = Utils.resizeImageBitmap(rutaArchivo!!, 700)
                b.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                val bArray = baos.toByteArray()
                cv.put(ColumnasDocumento.obj_doc.name, bArray)
            } catch (err: OutOfMemoryError) {
                err.printStackTrace()
                // The original error is kept as the cause, so callers only need to handle the
                // declared IOException.
                throw IOException("No se pudo procesar la imagen", err)
            }
        }

        cv.put(ColumnasDocumento.ctr_doc.name, iCentro.getObjetoAsociadoString())
        cv.put(ColumnasDocumento.fdo_doc.name, d.time)
        // Without a calendar, the fva key is left out of the values.
        if (calendar != null)
            cv.put(ColumnasDocumento.fva_doc.name, calendar.getTimeInMillis())

        cv.put(ColumnasDocumento.est_doc.name, "9")
        cv.put(ColumnasDocumento.res_doc.name, "9")
        // HH is the 24-hour hour (00-23).
        val formatoFecha = SimpleDateFormat("yyyyMMddHHmm")
        // The pattern gives 12 digits down to the minute, so two inserts for the same centre and
        // type within one minute get the same name.
        val fecha = formatoFecha.format(d)
        val terima_punto = if(extension != null) "."+extension else ""
        // For centre 12, type 3 and extension mp4, the name is 12_3_ followed by the 12 digits and
        // then .mp4.
        cv.put(ColumnasDocumento.nfi_doc.name, iCentro.getObjetoAsociadoString() + "_" + iTipo.getObjetoAsociadoString() + "_" + fecha + terima_punto)

        insertedRowId = inserta(cv, true)
        return insertedRowId
    }
}
