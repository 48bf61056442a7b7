/*
 * Defines the sgiobj table of attachments, each tied to an inc value, and the row operations the
 * app runs on it. insert takes a file path, a clock offset in seconds and optional position and
 * ein values. It derives the mime type and name from the file extension and stores either the raw
 * bytes of a video file or a resized JPEG of anything else. delete removes every row of one inc
 * value except the obj ids it is given.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap
import android.webkit.MimeTypeMap
import com.example.admincliente.biblsinterface.Utils.Utils
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaDouble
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
import java.util.LinkedList
import java.util.Locale

class SgiobjT:TablaBaseImpl("objeto(s)","sgiobj") ,TablaBaseSincronizada,TablaBasePadre,TablaHija {
    companion object: AlmacenInstancias<SgiobjT>(::SgiobjT) {
        /**
         * Builds a cache file name from the id and the extension mapped from the mime type, e.g.
         * obj_id 5 with "image/jpeg" gives "sgiobj_5.jpg".
         */
        fun getNombreIconCache(obj_id: Int, mimetype: String?) =
                "sgiobj_$obj_id.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)}"
    }

    private val cObj = ColumnaAutoincrementable("obj",reg)
    val cInc = ColumnaInt("inc",reg)
    private val cMim = ColumnaString("mim",reg,80)
    private val cBin: ColumnaBlob = ColumnaBlob("bin",reg)
    private val cDat = ColumnaFecha("dat",reg)
    private val cLat = ColumnaDouble("lat",reg)
    private val cLon = ColumnaDouble("lon",reg)
    val cEin = ColumnaInt("ein",reg)
    private val cDen = ColumnaString("den",reg,100)

    /**
     * The constant names are used as the ContentValues keys in insert and as column names in the
     * SQL conditions built by delete.
     */
    enum class f {sincr_obj,obj_obj,inc_obj,mim_obj,bin_obj,
        dat_obj, lat_obj, lon_obj, ein_obj, den_obj}

    @Suppress("PropertyName")
    abstract class sgiobj {
        @JvmField var sincr_obj = 0
        @JvmField var obj_obj = 0
        @JvmField var inc_obj = 0
        @JvmField var mim_obj = ""
        @JvmField var bin_obj: Any? = null
        @JvmField var url: String? = null
        @JvmField var den_obj: String?=null
        @JvmField var dat_obj: String?=null
        @JvmField var lat_obj = 0.0
        @JvmField var lon_obj = 0.0
        @JvmField var ein_obj = 0
    }

    /**
     * obj alone identifies a row.
     */
    override val columnasId = listOf(cObj)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)


    @Throws(IOException::class)
    fun insert(inc_obj: Int,urlFoto: String,lat: Double?,lon: Double?,diferenciaSegundos:Int,ein: Int?):Long {
        val valores = ContentValues()
        valores.put(f.inc_obj.name,inc_obj)

        val date = Date()
        // Shifts the current time by the offset in milliseconds, so diferenciaSegundos 3600 stores
        // a time one hour ahead; the shifted value feeds both dat and the generated name.
        date.time = date.time + diferenciaSegundos*1000
        valores.put(f.dat_obj.name,date.time)

        val mim_obj = Utils.getExtension(urlFoto)
        val fecha = SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).format(date)
        // Holds the extension with its leading dot, or nothing when Utils.getExtension returns
        // null.
        val extension = if (mim_obj!=null) ".$mim_obj" else ""
        valores.put(f.mim_obj.name,Utils.getMimeTypeFromExtension(mim_obj))
        if (Utils.isVideoFile(urlFoto)){
            // The whole file is read into one array sized from its length, so a video is held in
            // memory in full before insertion.
            val videoInBytes = RandomAccessFile(urlFoto, "r").use { file ->
                val bytes = ByteArray(file.length().toInt())
                file.read(bytes)
                bytes
            }
           valores.put(f.bin_obj.name, videoInBytes)
        } else {
            // On OutOfMemoryError an IOException is thrown and no row is inserted.
            try {
                // Images are resized with the argument 700 and stored as JPEG at quality 80; the
                // 16 KB buffer only sets the starting size and grows as needed.
                val imageBitmap = Utils.resizeImageBitmap(urlFoto, 700)
                val baos = ByteArrayOutputStream(16 * 1024)
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                valores.put(f.bin_obj.name, baos.toByteArray())
            }catch (ex:OutOfMemoryError){ex.printStackTrace(); throw IOException(ex)}
        }
        // The name joins the inc value, the shifted time to the minute and the extension, e.g. inc
        // 12 and a .jpg path give "12_<yyyyMMddHHmm>.jpg".
        valores.put(f.den_obj.name, "${inc_obj}_$fecha$extension")

        // A null lat, lon or ein is not put at all, so that column is left out of the insert.
        if (lon!=null) valores.put(f.lon_obj.name,lon)
        if (lat!=null) valores.put(f.lat_obj.name,lat)
        if (ein!=null) valores.put(f.ein_obj.name,ein)

        return inserta(valores,true)
    }

    fun delete(idIncidencia:String,ids_adjuntos_sincronizados:LinkedList<*>?):Long{
        val valores = ContentValues()
        // Excludes the given object ids from the deletion
        var condicion_borrado = ""
        // For ids [3, 7] this builds " AND obj_obj NOT IN (3,7)"; a null or empty list adds
        // nothing, so every row of that inc is deleted. Each element must be a Number, or the cast
        // throws.
        if (ids_adjuntos_sincronizados!=null && ids_adjuntos_sincronizados.size > 0){
            for (i in 0 until ids_adjuntos_sincronizados.size){
                if (i==0){
                    condicion_borrado = """ AND ${f.obj_obj} NOT IN ("""
                }
                condicion_borrado+=(ids_adjuntos_sincronizados[i] as Number).toInt()
                condicion_borrado+=if (i==ids_adjuntos_sincronizados.size-1) ")"
                    else ","
            }
        }
        // idIncidencia is trimmed and parsed as a Long, so " 15 " works and non-numeric text
        // throws NumberFormatException.
        return borraDonde("${f.inc_obj} = ${idIncidencia.trim().toLong()}${condicion_borrado}")
    }

}
