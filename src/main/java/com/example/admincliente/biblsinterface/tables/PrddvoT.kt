/*
 * Defines the table of supply-invoice documents and how one document row is built and stored.
 * insert takes the caller's fields and derives a MIME type and a stored file name from the path's
 * extension. It fills the binary column with the raw file bytes for videos, or with a resized JPEG
 * re-encoding otherwise, and then passes everything to the inherited inserta. The companion hands
 * out instances built through the PrddvoT constructor.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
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

class PrddvoT : TablaBaseImpl("Documentos facturas suministros","prddvo"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * Left empty, so no child relations are declared for this parent table.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * insert uses these entry names verbatim as ContentValues keys, so renaming an entry changes
     * the key that is written.
     */
    enum class Columnas {
        sincr_dvo, dvo_dvo, osu_dvo, nfa_dvo, nom_dvo, obs_dvo, mim_dvo, obj_dvo
    }

    private val dvo_dvo = ColumnaAutoincrementable("dvo", reg)
    private val osu_dvo = ColumnaString("osu", reg,5)
    private val nfa_dvo = ColumnaString("nfa", reg,50)
    private val nom_dvo = ColumnaString("nom", reg,255)
    private val obs_dvo = ColumnaString("obs", reg,1000)
    private val mim_dvo = ColumnaString("mim", reg,80)
    private val obj_dvo = ColumnaBlob("obj", reg)
    /**
     * The autoincrement column is the only identifying column.
     */
    override val columnasId: List<Columna> = listOf(dvo_dvo)
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    @Throws(IOException::class)
    fun insert(origenSuministro: String, nfa: String?, ruta:String?, obs:String?): Long{
        val cv = ContentValues()
        cv.put(Columnas.osu_dvo.name, origenSuministro )
        cv.put(Columnas.nfa_dvo.name, nfa)
        cv.put(Columnas.obs_dvo.name, obs)

        val ext :String? = Utils.getExtension(ruta)
        val fAlta = Date()
        // The timestamp has minute resolution, so two inserts in the same minute with the same
        // origin get the same name.
        val simpleDate = SimpleDateFormat("yyyyMMddHHmm").format(fAlta)

        // An extension of "pdf" gives ".pdf"; a null extension gives no suffix at all.
        val extWithPoint :String = if (ext!=null)  ".$ext" else ""

        cv.put(Columnas.mim_dvo.name, Utils.getMimeTypeFromExtension(ext))
        if(Utils.isVideoFile(ruta)){
            RandomAccessFile(ruta, "r").use { fis ->
                val bytes = ByteArray(fis.length().toInt())
                fis.read(bytes)
                cv.put(Columnas.obj_dvo.name, bytes)
            }
        }else{

            try {
                // A null ruta that is not classed as video fails here at !! with
                // NullPointerException.
                val cbmp  = Utils.resizeImageBitmap(ruta!!, 700)
                // 16384 is only the starting capacity; the stream grows as the JPEG is written.
                val bao = ByteArrayOutputStream(16384)
                cbmp.compress(Bitmap.CompressFormat.JPEG, 80, bao)
                cv.put(Columnas.obj_dvo.name, bao.toByteArray())
            }catch (e: OutOfMemoryError){
                // Wrapping the error in IOException lets callers handle a single declared
                // exception type.
                throw IOException(e)
            }
        }
        // For example, origin "AB" and extension "jpg" give "AB_", then twelve timestamp digits,
        // then ".jpg".
        cv.put(Columnas.nom_dvo.name,origenSuministro + "_" + simpleDate + extWithPoint)

        return inserta(cv, true)
    }

    companion object : AlmacenInstancias<PrddvoT>({ PrddvoT() })
}
