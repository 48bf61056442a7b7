/*
 * Defines the synchronized table "invdpa", which is also a child table, with helpers to read,
 * delete and add rows. insert builds a row from two RowItem values and a file path. Video files
 * are stored byte for byte, while other files are rescaled and re-encoded as JPEG. A description
 * is composed from the two item values and a timestamp. delete removes every row for one pap
 * value, and consultaTodo chooses between filtroNoSincr and filtroNoBorrado. The nested Invdpa
 * class mirrors the columns as plain fields, and the companion object also builds cache file
 * names.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.Utils.RowItem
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

/**
 * campo pap y campo des
 */
class InvdpaT
    : TablaBaseImpl("Documentos papeleras",  "invdpa"),
    TablaBaseSincronizada,
    TablaBasePadre, TablaHija {


    private val dpa_dpa = ColumnaAutoincrementable("dpa",  reg)
    // Unlike the other column fields, pap_dpa is public, so code outside this class can reach it.
    val pap_dpa = ColumnaInt("pap",  reg)
    private val tdp_dpa = ColumnaInt("tdp",  reg)
    private val mim_dpa = ColumnaString("mim",  reg, 80)
    private val bin_dpa = ColumnaBlob("bin",  reg)
    private val des_dpa = ColumnaString("des",  reg, 200)
    private val fec_dpa = ColumnaFecha("fec",  reg)

    override
    val columnasId = listOf(dpa_dpa)

    enum class Columnas {
        sincr_dpa,
        dpa_dpa,
        pap_dpa,
        tdp_dpa,
        mim_dpa,
        bin_dpa,
        des_dpa,
        fec_dpa
    }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override
    val cSincr = ColumnaSincr(reg)



    fun consultaTodo(noSincronizados: Boolean) : Cursor{
        // Selects every column of every row that matches the filter chosen by the flag.
        return consulta("select * from $nombre where ${if(noSincronizados) filtroNoSincr else filtroNoBorrado}")
    }

    fun delete(idPapelera : String): Long{
        val nuevaFila: ContentValues = ContentValues()
        // The condition is built by plain concatenation. For example, idPapelera "12" gives
        // "pap_dpa = 12", which matches every row with that value. The Long returned is whatever
        // borraDonde reports.
        return borraDonde(Columnas.pap_dpa.name.plus(" = ").plus(idPapelera))
    }

    @Throws(IOException::class)
    fun insert(iPapelera : RowItem, iTipo : RowItem, rutaArchivo : String?) : Long{
        val nuevaFila : ContentValues = ContentValues()

        //insertar el id de la papelera
        nuevaFila.put(Columnas.pap_dpa.name, iPapelera.objetoAsociadoString)

        //insertar el mime type
        val typeName = Utils.getExtension(rutaArchivo)

        val date = Date()
        // One Date instance feeds both this minute-precision timestamp and fec_dpa below, so the
        // description and the stored date come from the same moment.
        val s = SimpleDateFormat("yyyyMMddHHmm")
        val formatoFecha = s.format(date)
        // The description reads <pap>_<tdp>_<yyyyMMddHHmm><.ext>. With no extension it ends at the
        // timestamp.
        val formattedTypeName = if(typeName != null) ".$typeName" else ""

        nuevaFila.put(Columnas.mim_dpa.name , Utils.getMimeTypeFromExtension(typeName))

        // insertar la imagen
        if(Utils.isVideoFile(rutaArchivo)){
            // Video files are stored as read, with no resizing. The array is sized from
            // length().toInt(), and a single read call is made into it.
            RandomAccessFile(rutaArchivo, "r").use { archivo ->
                val arrayBytes = ByteArray(archivo.length().toInt())
                archivo.read(arrayBytes)
                nuevaFila.put(Columnas.bin_dpa.name, arrayBytes)
            }
        } else {
            try {
                // rutaArchivo must be non-null here, because !! throws otherwise. A null bitmap
                // also throws, and that exception is not caught by this block.
                val imageBitmap = Utils.resizeImageBitmap(rutaArchivo!!, 700)

                val blob = ByteArrayOutputStream(16384)
                imageBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, blob)
                nuevaFila.put(Columnas.bin_dpa.name, blob.toByteArray())
            } catch (error: OutOfMemoryError) {
                // Unlike in InvdarT, running out of memory here is only logged. The row is still
                // inserted, with no bin_dpa value.
                error.printStackTrace()
            }
        }
        nuevaFila.put(Columnas.fec_dpa.name, date.time)

        //insertar la descripción
        nuevaFila.put(Columnas.des_dpa.name, "${iPapelera.objetoAsociadoString}_${iTipo.objetoAsociadoString}_$formatoFecha$formattedTypeName")

        //insertar el tipo de documento
        nuevaFila.put(Columnas.tdp_dpa.name, iTipo.objetoAsociadoString)

        return inserta(nuevaFila, true)
    }

    // A plain holder whose fields mirror the table columns, with bin_dpa typed as Any? and fec_dpa
    // as a Long.
    open class Invdpa{
        @JvmField var dpa_dpa: Int = 0
        @JvmField var pap_dpa: Int? = null
        @JvmField var tdp_dpa: Int? = null
        @JvmField var mim_dpa: String? = null
        @JvmField var bin_dpa: Any? = null
        @JvmField var des_dpa: String? = null
        @JvmField var fec_dpa: Long? = null
    }

    companion object : AlmacenInstancias<InvdpaT>({InvdpaT()}){
        // Yields "invdpa_<id>.<extension>"; for example, id 5 with "image/jpeg" gives
        // "invdpa_5.jpg". If MimeTypeMap knows no extension, the null is interpolated as the text
        // "null".
        fun getNombreFotoCache(id: Int, mimeType : String?): String {
            return  "invdpa_$id.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"
        }
    }
}
