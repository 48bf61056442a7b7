package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionHijoPadre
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
import java.util.LinkedList

/**
 * Fotos de las actuaciones de arbolado
 */
class JarfaaT :
    TablaBaseImpl(
        "Fotografías actuaciones arbolado",
        "jarfaa"
    ), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    enum class ArboladoPhotoColumn {
        sincr_faa,

        faa_faa,
        aar_faa,
        des_faa,
        obs_faa,
        num_faa,
        fec_faa,
        mim_faa,
        bin_faa
    }

    private val fotoId: ColumnaInt = ColumnaInt("faa", reg)
    private val actuacionId: ColumnaInt = ColumnaInt("aar", reg)
    private val descripcion: ColumnaString = ColumnaString("des", reg, 255)
    private val observaciones: ColumnaString = ColumnaString("obs", reg, 1000)
    private val num_faa: ColumnaString = ColumnaString("num", reg, 30)
    private val fechaFoto: ColumnaFecha = ColumnaFecha("fec", reg)
    private val mimeType: ColumnaString = ColumnaString("mim", reg, 80)
    private val contenidoBinario: ColumnaBlob = ColumnaBlob("bin", reg)
    override val columnasId: List<Columna> = listOf(fotoId)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * Removes every photo linked to the action.
     */
    fun delete(idActuacion: Int): Long {
        val val_to_update = ContentValues()
        return borraDonde(JarfaaT.ArboladoPhotoColumn.aar_faa.name + " = " + idActuacion)
    }

    /**
     * Deletes the photos of one action except those whose faa_faa is listed. A null or empty list
     * removes all of them. Every element must be a Number, or the cast throws.
     */
    fun delete(idActuacion: Int, idPhotosToBeLeft: LinkedList<*>?): Long {
        val val_to_update = ContentValues()
        var sWhereIdNotIn = ""
        if (idPhotosToBeLeft != null && idPhotosToBeLeft.size > 0) {
            for (i in idPhotosToBeLeft.indices) {
                // For action 7 and the list [3, 5], the condition becomes "aar_faa = 7 AND faa_faa
                // NOT IN (3,5)".
                if (i == 0) sWhereIdNotIn =
                    " AND " + JarfaaT.ArboladoPhotoColumn.faa_faa.name + " NOT IN ("
                sWhereIdNotIn += (idPhotosToBeLeft[i] as Number).toInt().toString()
                if (i == idPhotosToBeLeft.size - 1) sWhereIdNotIn += ")" else sWhereIdNotIn += ","
            }
        }
        return borraDonde(JarfaaT.ArboladoPhotoColumn.aar_faa.name + " = " + idActuacion + sWhereIdNotIn)
    }


    @Throws(IOException::class)
    fun insert(idActuacion: Int, uri: String?, num_faa: Int): Long {
        // the key/value data structure for inserting the row into the database
        val mNewRowValues = ContentValues()

        // Put the new actuacion id in the values
        mNewRowValues.put(ArboladoPhotoColumn.aar_faa.name, idActuacion)
        //put the current time as the date
        val dt = java.util.Date()
        // The same Date gives both fec_faa, in epoch milliseconds, and the timestamp in des_faa,
        // so the two agree.
        mNewRowValues.put(ArboladoPhotoColumn.fec_faa.name, dt.time)
        //take the image extension
        val imgType: String? = Utils.getExtension(uri)
        //format simple date of creation
        val sf = SimpleDateFormat("yyyyMMddHHmm")
        //ends up forming a name
        val extImgType = if (imgType != null) ".$imgType" else ""
        val idurl_name = sf.format(dt)

        // Inserting MIMETYPE
        mNewRowValues.put(
            ArboladoPhotoColumn.mim_faa.name,
            Utils.getMimeTypeFromExtension(imgType)
        )

        // Inserting image or video as binary blobs
        if (Utils.isVideoFile(uri)) { //Process videos
            //read the whole file directly from disk
            RandomAccessFile(uri, "r").use { video ->
                // Videos are stored byte for byte, without resizing or re-encoding.
                val fileContent = ByteArray(video.length().toInt())
                video.read(fileContent)
                mNewRowValues.put(ArboladoPhotoColumn.bin_faa.name, fileContent)
            }
        } else try { //Process images
            //if photo, resize it
            val bitmap = Utils.resizeImageBitmap(uri!!, 900)
            // 16 KiB is only the starting capacity; the stream grows as needed.
            val osImg = ByteArrayOutputStream(16 * 1024)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, osImg)
            mNewRowValues.put(ArboladoPhotoColumn.bin_faa.name, osImg.toByteArray())
            //If bitmap has not been allocated we just ignore it
        } catch (oo: OutOfMemoryError) {
            oo.printStackTrace()
        }

        // Add numFoto
        mNewRowValues.put(ArboladoPhotoColumn.num_faa.name, num_faa)
        // The name takes the form "<idActuacion>_<yyyyMMddHHmm><.ext>". It has no dot or extension
        // when getExtension returns null.
        val theName = idActuacion.toString() + "_" + idurl_name + extImgType
        mNewRowValues.put(ArboladoPhotoColumn.des_faa.name, theName)

        //row id to check success of the insertion
        return inserta(mNewRowValues, true);
    }

    companion object : AlmacenInstancias<JarfaaT>({ JarfaaT() })
}
