/*
 * Defines a synchronized table with fifteen declared columns and a sync column, keyed by an
 * autoincrementing id, plus an insert method that builds a ContentValues row from form values. The
 * nested enum f supplies the key strings: insert uses each constant's name, such as "jar_tdj", as
 * a ContentValues key. When a media path is given, insert reads the file, keeps video bytes as
 * read or downscales images and recompresses them as JPEG, and records a MIME type and a generated
 * file name. Without a path those three keys get empty strings. The row then goes to the inherited
 * inserta, whose result is returned.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap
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
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class JartdjT
    :   TablaBaseImpl("Trabajos diarios en jardines", "jartdj"),
        TablaBaseSincronizada,
        TablaBasePadre {

    // insert puts the constant names into ContentValues, not the shorter names given to the
    // Columna constructors.
    enum class f {

        sincr_tdj,
        tdj_tdj,
        jar_tdj,
        lab_tdj,
        geo_tdj,
        fpr_tdj,
        nup_tdj,
        obs_tdj,
        equ_tdj,
        fre_tdj,
        nur_tdj,
        obr_tdj,
        hor_tdj,
        bin_tdj,
        mim_tdj,
        nfi_tdj


    }

    // The companion hands this class's no-argument constructor reference to AlmacenInstancias.
    companion object : AlmacenInstancias<JartdjT>(::JartdjT)

    private val tdj_tdj = ColumnaAutoincrementable("tdj", reg)
    private val jar_tdj = ColumnaString("jar", reg, 6)
    private val lab_tdj = ColumnaString("lab", reg, 30)
    private val geo_tdj = ColumnaString("geo", reg, 10000)
    private val fpr_tdj = ColumnaFecha("fpr", reg)
    private val nup_tdj = ColumnaInt("nup",reg)
    private val obs_tdj = ColumnaString("obs",reg,1000)
    private val equ_tdj = ColumnaString("equ",reg,30)
    private val fre_tdj = ColumnaFecha("fre",reg)
    private val nur_tdj = ColumnaInt("nur",reg)
    private val obr_tdj = ColumnaString("obr",reg,1000)
    private val hor_tdj = ColumnaInt("hor",reg)
    private val bin_tdj = ColumnaBlob("bin",reg)
    private val mim_tdj = ColumnaString("mim",reg,80)
    private val nfi_tdj = ColumnaString("nfi",reg,100)

    // Only the autoincrement column identifies a row, and the empty dependencias list declares no
    // child relations.
    override val columnasId: List<Columna> = listOf(tdj_tdj)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // iLabor and fecha are required. A null jardin, equipo, nup or obs leaves that key out of the
    // row, and a failed media read or image scaling reaches the caller as IOException.
    @Throws(IOException::class)
    fun insert(jardin: RowItem?,iLabor: RowItem, equipo:RowItem?, fecha:Calendar,nup:Int?,obs:String?,geo:String?, path:String?):Long{

        val values = ContentValues()
        if (jardin!=null) values.put(f.jar_tdj.name,jardin.objetoAsociadoString)
        values.put(f.lab_tdj.name,iLabor.objetoAsociadoString)
        if (equipo!=null) values.put(f.equ_tdj.name,equipo.objetoAsociadoString)
        /**
         * The date is stored as epoch milliseconds taken from the Calendar.
         */
        values.put(f.fpr_tdj.name,fecha.timeInMillis)
        if (nup!=null) values.put(f.nup_tdj.name,nup)
        if (obs!=null) values.put(f.obs_tdj.name,obs)


        //ruta a la imagen o video de la labor
        var extensionName=""
        /**
         * A null path and an empty path both take the else branch.
         */
        if (path!=null && path.isNotEmpty()){
            val extension = Utils.getExtension(path)
            val currentDate = Date()
            // HH is the 24-hour hour.
            val nameSuffix =SimpleDateFormat("yyyyMMddHHmm").format(currentDate)

            if (extension!=null){
                extensionName = "."+extension
            }
            // The MIME value is stored even when no extension was found, in which case
            // extensionName stays empty.
            values.put(f.mim_tdj.name, Utils.getMimeTypeFromExtension(extension))

            if (Utils.isVideoFile(path)){
                // use closes the file even if reading throws, and a missing file throws
                // FileNotFoundException, which is an IOException.
                val videoBytes = RandomAccessFile(path, "r").use { videoFile ->
                    val bytes = ByteArray(videoFile.length().toInt())
                    videoFile.read(bytes)
                    bytes
                }
                values.put(f.bin_tdj.name, videoBytes)
            }
            else{
                try {
                    // Images are scaled by resizeImageBitmap with 700 and then compressed to JPEG
                    // at quality 80, so the stored bytes are JPEG.
                    val scaledBitmap = Utils.resizeImageBitmap(path, 700)
                    // 16384 is only the starting capacity; the stream grows as needed.
                    val imageStream = ByteArrayOutputStream(16384)
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, imageStream)
                    values.put(f.bin_tdj.name, imageStream.toByteArray())
                }
                catch (e:OutOfMemoryError){
                    // OutOfMemoryError is an Error, not an Exception, so it is wrapped to fit the
                    // declared IOException.
                    e.printStackTrace()
                    throw IOException(e)
                }
            }
            // E.g. labor "L1" with a jpg file gives "L1_<yyyyMMddHHmm>.jpg"; with no extension no
            // dot is added.
            values.put(f.nfi_tdj.name,iLabor.objetoAsociadoString+"_"+nameSuffix+extensionName)
        }
        else{
            // With no media the three media keys are written as empty strings instead of being
            // left out.
            values.put(f.mim_tdj.name,"")
            values.put(f.bin_tdj.name,"")
            values.put(f.nfi_tdj.name,"")
        }

        /**
         * geo is put even when null, unlike the optional fields above, which are skipped.
         */
        values.put(f.geo_tdj.name,geo)

        return inserta(values,true)
    }

    // Overrides the sync column required by the implemented interfaces, built on the same reg as
    // the others.
    override val cSincr= ColumnaSincr(reg)

}
