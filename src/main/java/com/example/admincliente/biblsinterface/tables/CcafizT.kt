/*
 * Stores the photos and videos taken in inspections as rows of the ccafiz table, with each column
 * declared as a Columna registered in reg. The enum f supplies the keys used in ContentValues.
 * insertAgrupacion builds a complete row from a file path and hands it to the base inserta.
 * consultaTodo and delete build their SQL by joining strings with the table name and the base
 * filters. The companion object hands out table instances and builds cache file names from a photo
 * id and MIME type.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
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
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Tabla de almacenamiento de fotografías de las inspecciones
 */
class CcafizT(): TablaBaseImpl("Fotografías Inspección", "ccafiz"), TablaBaseSincronizada, TablaBasePadre {


    /**
     * fiz is the integer key of the table and the only entry in columnasId.
     */
    private val fiz_fiz = ColumnaInt("fiz", reg)
    private val agr_fiz = ColumnaFloat("agr", reg)
    private val izv_fiz = ColumnaFloat("izv", reg)
    private val geo_fiz = ColumnaString("geo", reg, 10000)
    private val fec_fiz = ColumnaFecha("fec", reg)
    private val mim_fiz = ColumnaString("mim", reg, 80)
    private val nom_fiz = ColumnaString("nom", reg, 255)
    private val bin_fiz = ColumnaBlob("bin", reg)
    private val fag_fiz = ColumnaBool("fag", reg)
    private val fen_fiz = ColumnaFecha("fen", reg)
    private val rdo_fiz = ColumnaString("rdo", reg, 30)
    private val idr_fiz = ColumnaString("idr", reg, 255)

    override val columnasId: List<ColumnaInt> = listOf(fiz_fiz)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Cursor con las fotos de la tabla.
     * @param sincr True para filtrar las filas no sincronizadas, false para filtrar las no borradas
     */
    fun consultaTodo(sincr: Boolean): Cursor {
        // With sincr true the query is "select * from <nombre> where <filtroNoSincr>", otherwise
        // it uses filtroNoBorrado; both filters come from the base types.
        var filtro: String = " where " + if(sincr) filtroNoSincr else filtroNoBorrado
        return consulta("select * from " + nombre + filtro);
    }

    /**
     * Insertar una fotografía en la BD
     * @param agr Agrupación
     * @param izv Inspección
     * @param ruta de la imagen en el móvil
     */
    @Throws(IOException::class)
    fun insertAgrupacion(agr: Float, izv: Float, ruta: String?, geo: String?): Long {
        var values: ContentValues = ContentValues();

        // agr and izv arrive as Float but are stored truncated toward zero, so 12.9 is stored as
        // 12.
        values.put(f.agr_fiz.name, agr.toInt())
        values.put(f.izv_fiz.name, izv.toInt())
        if(geo != null) values.put(f.geo_fiz.name, geo)

        // One Date is used for both the stored fec milliseconds and the file name, so the two
        // always match.
        var fecha = Date();
        values.put(f.fec_fiz.name, fecha.time)
        // Every row inserted through this method gets fag set to 1.
        values.put(f.fag_fiz.name, 1)

        var extension:String? = Utils.getExtension(ruta);
        // When the path has no extension the name is only the 14-digit timestamp, with no dot.
        var formato: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss");
        var date: String = formato.format(fecha);
        var nombre: String = date + if(extension != null) "." + extension else "";

        values.put(f.mim_fiz.name, Utils.getMimeTypeFromExtension(extension));

        // Videos are stored as the raw file bytes, read into one array, and use closes the file
        // even if the read throws.
        if(Utils.isVideoFile(ruta)){
            RandomAccessFile(ruta, "r").use { raf ->
                var bytes = ByteArray(raf.length().toInt())
                raf.read(bytes)
                values.put(f.bin_fiz.name, bytes)
            }
        }else {
            try {
                // Images require a non-null ruta, or !! throws. They are resized through Utils,
                // then always re-encoded as JPEG at quality 80, whatever the original extension
                // was.
                val ins = Utils.resizeImageBitmap(ruta!!, 700);
                val baos = ByteArrayOutputStream(16 * 1024)
                ins.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                values.put(f.bin_fiz.name, baos.toByteArray())
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                throw IOException(e)
            }
        }
        // An agr of 12 and a .jpg file give 12_<yyyyMMddHHmmss>.jpg.
        values.put(f.nom_fiz.name, agr.toInt().toString() + "_" + nombre)

        return inserta(values, true);
    }

    /**
     * Borrar foto dado su ID
     */
    fun delete(fiz_fiz: String): Long{
        val values = ContentValues()

        // The parameter shadows the fiz_fiz property and is pasted into the where clause as it is,
        // for example "fiz_fiz = 7".
        return borraDonde(f.fiz_fiz.name + " = " + fiz_fiz);
    }

    /**
     * Enum de constantes con las columnas de la tabla.
     */
    enum class f {
        /**
         * Each constant's name is the key passed to ContentValues, so these names must match the
         * table's column names.
         */
        sincr_fiz, //Columna de sincronización
        fiz_fiz,

        agr_fiz,
        izv_fiz,
        geo_fiz,
        fec_fiz,
        mim_fiz,
        nom_fiz,
        bin_fiz,
        fag_fiz,
        fen_fiz,
        rdo_fiz,
        idr_fiz
    }
    /**
     * Almacén de instancias de la tabla
     */
    companion object: AlmacenInstancias<CcafizT>({ CcafizT() }) {
        // For id 5 and "image/jpeg" this gives "ccafiz_5.jpg". For a MIME type MimeTypeMap does
        // not know, the extension is null and the name ends in ".null".
        fun getNombreFotoCache(idFoto: Int, mimeType: String?): String {
            return "ccafiz_" + idFoto + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }
    }
}
