/*
 * Stores inspection photos and videos as rows of the synchronized table insobj, keyed by the
 * autoincrement ser column. insert builds one row from a file path: a date offset by numFoto
 * seconds, a MIME type from the extension, the raw video bytes or a resized JPEG, and a composed
 * name, then hands the row to inserta. delete clears an inspection's rows while sparing the listed
 * serials. Both methods build their column keys and WHERE text from the names of enum f.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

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
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class InsobjT : TablaBaseImpl("Objetos binarios inspección", "insobj"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    //Campos
    private val ser_obj = ColumnaAutoincrementable("ser",reg)
    private val img_obj = ColumnaString("img", reg, 50)
    private val mim_obj = ColumnaString("mim", reg, 80)
    private val des_obj = ColumnaString("des", reg, 80)
    private val bin_obj = ColumnaBlob("bin", reg)
    val ins_obj = ColumnaInt("ins", reg)
    private val fec_obj = ColumnaFecha("fec", reg)
    private val obs_obj = ColumnaString("obs", reg, 1000)
    private val geo_obj = ColumnaString("geo", reg, 10000)
    private val lug_obj = ColumnaString("lug", reg, 6)


    override val columnasId: List<Columna> = listOf(ser_obj)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)


    companion object: AlmacenInstancias<InsobjT>({InsobjT()}){

        // Builds "insobj_<idInspector>.<ext>" from the MIME type, so 7 and image/jpeg give
        // insobj_7.jpg. An unknown or null MIME yields a null extension, which is written as
        // "null".
        fun getNombreIconCache(idInspector:Int, mime:String?):String{
            return "insobj_$idInspector.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)}"
        }
    }

    /**
     * Deletes rows whose ins_obj equals idInspeccion, except those listed: "12" and [3,5] give
     * ins_obj = '12' AND ser_obj NOT IN (3,5). A null or empty list leaves only the first
     * condition, so every row of that inspection goes.
     */
    fun delete( idInspeccion:String,  iN_inspObj:LinkedList<Int>?): Long {
         val values = ContentValues()
         var soloUsadas = ""

         val numObjetos = iN_inspObj?.size ?: 0
         if(numObjetos>0){
             for(iConObj in iN_inspObj!!.indices){
                 // Con el primer objeto se añade el operador AND y se abre el NOT IN
                 if (iConObj ==0) soloUsadas += " AND ${f.ser_obj.name} NOT IN ("
                 soloUsadas+= iN_inspObj[iConObj]
                 if (iConObj == numObjetos-1) soloUsadas += ")"
                 else soloUsadas+=","
             }
         }

         // comillas escapadas para usar el valor como literal SQL
         val insSql = idInspeccion.replace("'", "''")
         return this.borraDonde(
             (f.ins_obj.name.plus(" = '").plus(insSql).plus("'").plus(soloUsadas))
         )

     }

    @Throws(IOException::class)
    fun insert(idServerInspection: Int?, codInspector: String, recorrido: String,
               actionDate: Calendar?, photoName: String?, geo_insObj: String?,
               numFoto: Int, lugar: String, iNFOBS_foto: String?): Long {
        val values = ContentValues()

        values.put( f.ins_obj.name, idServerInspection )
        // sumarle numFoto segundos a la fecha actual
        val calObjeto = Date()
        // Each unit of numFoto adds one second, so numFoto 3 puts the date 3000 ms after now. This
        // offset date also feeds the day and time parts of the name.
        calObjeto.time += numFoto * 1000
        val dateInMillis= calObjeto.time
        values.put(f.fec_obj.name, dateInMillis)

        val extension = Utils.getExtension(photoName)
        val nameFormat = SimpleDateFormat("yyyyMMddhhmm")
        val fechaObjetoSplit = nameFormat.format(calObjeto)
        // añadimos el mime
        val mime=Utils.getMimeTypeFromExtension(extension)
        values.put( f.mim_obj.name, mime)

        //if it is a video file we store it as it is, else we treat it as a picture
        if (Utils.isVideoFile(photoName)) {

            //This is the case of a video
            val fichero = RandomAccessFile(photoName, "r")
            // use closes the file even if reading throws. The array is sized from the file length,
            // so the whole file is held in memory.
            val videoData = fichero.use {
                val lenF = fichero.length().toInt()
                val datos = ByteArray(lenF)
                fichero.read(datos)
                datos
            }

            // añadimos el vídeo
            values.put(SgiobjT.f.bin_obj.name, videoData)


        }
        else {
            try {
                //this is the case of a image

                val fotoRedim: Bitmap
                val stream = ByteArrayOutputStream(1024 * 16)
                // A null photoName throws here, and the OutOfMemoryError catch does not cover
                // that. The bitmap is then JPEG-encoded at quality 80.
                fotoRedim = Utils.resizeImageBitmap(photoName!!, 700)
                fotoRedim.compress(Bitmap.CompressFormat.JPEG, 80, stream)

                //añadimos la foto
                values.put(SgiobjT.f.bin_obj.name, stream.toByteArray())

            }
            catch (e: OutOfMemoryError) {
                // After running out of memory the row is still inserted, just with no binary
                // value.
                e.printStackTrace()
            }
        }

        // Pattern Insp_<codInspector>_<recorrido>_<actionDate as yyyyMMdd>_<lugar>_<offset date as
        // yyyyMMdd>_<its time as HHmmss>, stored in both img and des.
        val nombreFoto="Insp_${codInspector}_${recorrido}_${Utils.calendarToString(actionDate,"yyyyMMdd")}_${lugar}_${Utils.dateToString(calObjeto,"yyyyMMdd")}_${Utils.dateToString(calObjeto,"HHmmss")}"


        values.put(f.img_obj.name, nombreFoto)
        values.put(f.des_obj.name, nombreFoto)
        // geo is left out when null, while obs is put even when it is null.
        if(geo_insObj!=null){
            values.put(f.geo_obj.name, geo_insObj)
        }
        values.put(f.lug_obj.name, lugar)
        values.put(f.obs_obj.name, iNFOBS_foto)

        return inserta(values, true)

    }

    enum class f {
        sincr_obj, ser_obj, img_obj, mim_obj, des_obj, bin_obj, ins_obj, fec_obj, obs_obj, geo_obj, lug_obj
    }
}
