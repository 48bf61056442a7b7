package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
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
import java.util.Locale

/**
 * Tabla con las fotos y vídeos capturados durante las actuaciones
 */
class GcooauT : TablaBaseImpl("Objetos de actuaciones", "gcooau"), TablaBaseSincronizada, TablaBasePadre, TablaHija {
    //Create object (Singleton)
    companion object : AlmacenInstancias<GcooauT>({
        /**
         * The factory builds the single shared instance held by the companion object.
         */
        GcooauT()
    })

    /**
     * Columnas de la tabla (por orden)
     */
    enum class f { sincr_oau, oau_oau, aub_oau, mim_oau, bin_oau, dat_oau, lat_oau, lon_oau, esa_oau, den_oau }

    /**Columna con el identificador de cada fila, tipo numérico autoincrementado */
    private val oau_oau = ColumnaAutoincrementable("oau", reg)


    /** Identificador de la fila de actuaciones a la que pertenece la foto */
    var aub_oau = ColumnaInt("aub", reg)
        /**
         * Other classes can read this column, but only this class can replace it.
         */
        private set

    /** Mime type del documento */
    private val mim_oau = ColumnaString("mim", reg, 80)

    /** Binario de la foto (JPEG) o del vídeo */
    private val bin_oau = ColumnaBlob("bin", reg)

    /** Fecha en la que se tomó*/
    private val dat_oau = ColumnaFecha("dat", reg)

    /* Coordenadas en las que se tomó la foto*/
    private val lat_oau = ColumnaFloat("lat", reg)
    private val lon_oau = ColumnaFloat("lon", reg)

    /* Estado del documento */
    private val esa_oau = ColumnaInt("esa", reg)

    /* Nombre del documento, formato: aub_yyyyMMddHHmm.extensión*/
    private val den_oau = ColumnaString("den", reg, 100)


    //Implementación de las clases necesarias para el correcto funcionamiento de la tabla

    override val columnasId: List<Columna> = listOf(oau_oau)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)   //Columna para la sincronización



    /* Función para insertar una fila en la tabla
    * Toma la ruta completa del archivo(con extensión) para guardar el binario en la tabla, crea el campo mime
    * y el nombre del archivo con formato: aub_yyyyMMddHHmm.extensión
    * */

    @Throws(IOException::class)
    fun insert(aub:Int, urlFoto: String,bin:Int,lat:Double?,lon:Double?,esa:String?): Long {
        val vals = ContentValues()

        vals.put(f.aub_oau.name,aub)

        //Obtener fecha para la inserción y el nombre del archivo
        val date: Date = Date()
        // The same Date feeds both dat_oau and the document name, so the stored time and the
        // name's timestamp always agree.
        vals.put(f.dat_oau.name, date.time)
        val extension = Utils.getExtension(urlFoto)
        val datetemplate = SimpleDateFormat("yyyyMMddHHmm", Locale("es"))
        // The pattern yields 12 digits, so aub 12 with extension mp4 gives a name of 12, an
        // underscore, 12 digits and .mp4.
        val mDate: String = datetemplate.format(date)
        var tagref = "";
        // With no extension the name gets no dot suffix, and the mime lookup receives null.
        if(extension!= null) tagref =".$extension"

        //Obtener el mime
        vals.put(f.mim_oau.name, Utils.getMimeTypeFromExtension(extension))


        //Obtener el binario: los vídeos se guardan tal cual; las fotos, redimensionadas
        // a 700 y comprimidas en JPEG
        if (Utils.isVideoFile(urlFoto)) {
            // The whole video is loaded into one array, so memory use grows with the file size.
            RandomAccessFile(urlFoto, "r").use { file ->
                val bytes = ByteArray(file.length().toInt())
                file.read(bytes)
                vals.put(f.bin_oau.name, bytes)
            }

        } else {
            try {
                // An OutOfMemoryError here is logged and reported as an IOException; no row is
                // inserted.
                val bitmap: Bitmap = Utils.resizeImageBitmap(urlFoto, 700)
                // 16 KB is only the starting capacity; the stream grows as the JPEG output needs.
                val stream = ByteArrayOutputStream(16 * 1024)
                // Quality is 80 on the 0 to 100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                val byteFormat: ByteArray = stream.toByteArray()
                vals.put(f.bin_oau.name, byteFormat)
            }catch (o: OutOfMemoryError) {
                o.printStackTrace()
                throw IOException(o)
            }
        }

        // Missing coordinates are left out of the values, not stored as explicit nulls.
        if (lat != null) {
            vals.put(f.lat_oau.name, lat)
        }
        if (lon != null) {
            vals.put(f.lon_oau.name, lon)
        }
        if (esa != null) {
            // A non-numeric esa is logged and skipped, and the row is still inserted with no
            // state.
            try{
                vals.put(f.esa_oau.name,esa.toInt())
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }


        //Nombre del documento
        vals.put(f.den_oau.name,"$aub"+"_"+mDate+tagref)

        return inserta(vals, true)
    }
}
