package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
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
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date

class GcodubT : TablaBaseImpl("Documentos de ubicaciones",
        "gcodub"),TablaBaseSincronizada,TablaBasePadre,
    TablaHija {

    // Almacén de instancias de la tabla
    companion object : AlmacenInstancias<GcodubT>({GcodubT()}) {
        @JvmStatic
        fun getNombreFotoCache(idtUbiPart: Int, mimeType: String) : String {
            // Example: idtUbiPart 12 with "image/jpeg" gives "gcodub_12.jpg".
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            return "gcodub_"+idtUbiPart+"."+ext
        }
    }

    // Columnas de la tabla
    private val dub_dub = ColumnaAutoincrementable("dub", reg)
    /**
     * The getter is public so callers can read the ubi column; only this class can replace it.
     */
    var ubi_dub = ColumnaInt("ubi", reg)                                    //Public
        private set
    private val tdu_dub =  ColumnaInt("tdu", reg)
    private val mim_dub = ColumnaString("mim", reg, 80)
    private val bin_dub = ColumnaBlob("bin", reg)
    private val des_dub = ColumnaString("des", reg, 200)
    private val fec_dub = ColumnaFecha("fec", reg)

    // Columnas id en el orden de la tabla
    override val columnasId: List<Columna> = listOf(dub_dub)

    // Dependencias de esta clase (entidades externas/identificaciones de tablas)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Campos de sincronización
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)



    /**
     * True restricts the rows to filtroNoSincr; false restricts them to filtroNoBorrado.
     */
    fun consultaTodo(filtroSincr: Boolean): Cursor {
        val filtro = if (filtroSincr) filtroNoSincr else filtroNoBorrado
        return consulta("select * from $nombre where $filtro")
    }

    fun delete(idUbicacion: String): Long {
        // sqlEscapeString quotes the id and doubles any single quote, so it can be placed directly
        // in the WHERE text.
        val selec = GcodubColumns.ubi_dub.name+" = "+DatabaseUtils.sqlEscapeString(idUbicacion)
        return borraDonde(selec)
    }

    fun insert(iUbicacion: RowItem, tipo: RowItem, urlFoto: String): Long {
        var valores= ContentValues()
        valores.put(GcodubColumns.ubi_dub.name, iUbicacion.objetoAsociadoString)
        //obtenemos la extensión de la imagen
        val extension = Utils.getExtension(urlFoto)
        //generamos la hora y un String con el formato deseado
        val date:Date = Date()
        val timeStamp:String  =  SimpleDateFormat("yyyyMMddHHmm").format(date)
        // Empty when there is no extension, so the description then ends with the timestamp.
        val sExtension = if (extension!=null)".$extension" else ""

        valores.put(GcodubColumns.mim_dub.name, Utils.getMimeTypeFromExtension(extension))
        //si es un video guardamos el contenido del fichero tal cual
        if (Utils.isVideoFile(urlFoto)){
            // Video bytes are stored unchanged, with the whole file read into one array sized from
            // its length.
            val b = RandomAccessFile(urlFoto,"r").use { file ->
                ByteArray(file.length().toInt()).also { file.read(it) }
            }
            valores.put(GcodubColumns.bin_dub.name, b)
        }else{
            //si es una foto procesamos su imagen que es lo que vamos a guardar en la base de datos
            try {
                //redimensionamos la imagen antes de comprimirla en JPEG
                val resized = Utils.resizeImageBitmap(urlFoto,700)
                // The 16 KB is only the starting capacity; the stream grows as the JPEG is
                // written.
                val baos = ByteArrayOutputStream(16*1024)
                resized.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, baos)
                val b = baos.toByteArray()
                valores.put(GcodubColumns.bin_dub.name, b)
            }catch (ex: OutOfMemoryError){
                // On OutOfMemoryError only the stack trace is printed; the row is still inserted,
                // with the bin column left unset.
                ex.printStackTrace()
            }
        }
        //tuplas a insertar en la base de datos
        valores.put(GcodubColumns.fec_dub.name, date.time)
        // Example: ubicación "7", tipo "3" and a JPEG give "7_3_" plus the twelve-digit stamp plus
        // ".jpg".
        valores.put(GcodubColumns.des_dub.name,
            "${iUbicacion.objetoAsociadoString}_${tipo.objetoAsociadoString}_$timeStamp$sExtension" )
        valores.put(GcodubColumns.tdu_dub.name, tipo.objetoAsociadoString)
        //inserta en la base de datos
        return inserta(valores, true)
    }

    /**
     * Entry names are the ContentValues keys used by insert, so they must match the column names.
     */
    enum class GcodubColumns {
        sincr_dub, dub_dub, ubi_dub, tdu_dub, mim_dub, bin_dub, des_dub, fec_dub;

    }

    class Gcodub{
        @JvmField var ubi_dub:Int?=null
        @JvmField var tdu_dub:Int?=null
        /**
         * Unlike the other fields, the id is non-null and defaults to 0.
         */
        @JvmField var dub_dub:Int=0
        @JvmField var bin_dub:Any?=null
        @JvmField var des_dub:String?=null
        @JvmField var fec_dub:Long?=null
        @JvmField var mim_dub:String?=null
    }

}
