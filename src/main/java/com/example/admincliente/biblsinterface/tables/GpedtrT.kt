/*
 * Defines the synchronised table of worker documents and inserts a new document from a file path.
 * insert fills a ContentValues keyed by the names of enum f. It stores the raw file bytes for
 * videos or a resized JPEG for anything else, then passes the row to the inherited inserta.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap
import com.example.admincliente.biblsinterface.Utils.RowItem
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
import java.io.RandomAccessFile
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

internal class GpedtrT() :
        TablaBaseImpl("Documentos trabajadores", "gpedtr"),
        TablaBaseSincronizada,
        TablaBasePadre
{
    // Columnas de la tabla
    private val dtr_dtr = ColumnaInt("dtr", reg)
    private val tra_dtr = ColumnaInt("tra", reg)
    private val tdp_dtr = ColumnaString("tdp", reg, 2)
    private val den_dtr = ColumnaString("den", reg, 250)
    private val dat_dtr = ColumnaFecha("dat", reg)
    private val mim_dtr = ColumnaString("mim", reg, 80)
    private val obj_dtr = ColumnaBlob("obj", reg)
    private val obs_dtr = ColumnaString("obs", reg,  1000)

    override val columnasId: List<Columna> = listOf(dtr_dtr)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    // The constant names serve as ContentValues keys in insert; sincr_dtr heads the list, but
    // insert never sets it, nor the dtr_dtr id.
    enum class f {
        sincr_dtr, dtr_dtr, tra_dtr, tdp_dtr, den_dtr, dat_dtr, mim_dtr, obj_dtr, obs_dtr
    }

    @Throws(IOException::class)
    fun insert(iTrabajador: RowItem, iTipo: RowItem, obs: String?, path: String?): Long {
        val cv = ContentValues()
        cv.put(f.tra_dtr.name, iTrabajador.getObjetoAsociadoString())
        cv.put(f.tdp_dtr.name, iTipo.getObjetoAsociadoString())
        val extension = Utils.getExtension(path)
        val fecha = Date()
        // The name uses minute precision, so two documents for the same worker and type within one
        // minute get the same name.
        val fFormat: DateFormat = SimpleDateFormat("yyyyMMddHHmm")
        val sFecha: String = fFormat.format(fecha)

        // The name joins worker, type, time and extension. For example, worker 15, type "DN" and
        // extension "pdf" give "15_DN_<yyyyMMddHHmm>.pdf". With no extension the dot is left off.
        cv.put(f.den_dtr.name, (iTrabajador.getObjetoAsociadoString()
                + "_" + iTipo.getObjetoAsociadoString() + "_" + sFecha
                + (if (extension != null) ".$extension" else "")))

        // This is stored as epoch milliseconds, taken from the same Date used in the name.
        cv.put(f.dat_dtr.name, fecha.time)
        cv.put(f.mim_dtr.name, Utils.getMimeTypeFromExtension(extension))
        if (Utils.isVideoFile(path)) {
            // The whole file is read into one array sized from its length, and use closes the file
            // even if reading throws.
            RandomAccessFile(path, "r").use { file ->
                val videoBlob = ByteArray(file.length().toInt())
                file.read(videoBlob)
                cv.put(f.obj_dtr.name, videoBlob)
            }
        } else {
            try {
                // A null path fails here with a NullPointerException, because only this branch
                // asserts it. The value 700 goes to Utils.resizeImageBitmap, and the result is
                // saved as JPEG at quality 80.
                val bitmap: Bitmap = Utils.resizeImageBitmap(path!!, 700)
                // 128 * 128 = 16384 bytes is only the starting capacity; the stream grows as
                // compress writes.
                val stream = ByteArrayOutputStream(128 * 128)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                cv.put(f.obj_dtr.name, stream.toByteArray())
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                throw IOException(e)
            }

        }
        cv.put(f.obs_dtr.name, obs)
        return inserta(cv, true)
    }

    companion object : AlmacenInstancias<GpedtrT>({GpedtrT()})

}// fin clase
