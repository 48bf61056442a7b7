/*
 * Stores documents for a vehicle, keyed by a vehicle string and a short type code. insert reads an
 * image or video from a path the same way for both kinds of file, stamps both date columns and
 * builds a descriptive name. It then either rewrites the rows matching a previous vehicle and
 * type, or inserts a new row with its own random UUID. delete removes rows by vehicle and type,
 * escaping both values as SQL literals. The companion builds a cache file name from an id and a
 * MIME type, and Prddve is a plain holder with one field per column.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.Utils.Utils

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
import java.util.Date
import java.util.UUID

class PrddveT : TablaBaseImpl("Documentación vehículos",
    "prddve"), TablaBaseSincronizada,
    TablaBasePadre {

    private val dve_dve = ColumnaInt("dve", reg)
    private val veh_dve = ColumnaString("veh", reg, 20)

    private val mim_dve = ColumnaString("mim", reg, 80)
    private val bin_dve = ColumnaBlob("bin", reg)

    private val fec_dve = ColumnaFecha("fec", reg)
    private val fac_dve = ColumnaFecha("fac", reg)
    private val den_dve = ColumnaString("den", reg, 100)
    private val tip_dve = ColumnaString("tip", reg, 3)

    private val obs_dve = ColumnaString("obs", reg, 255)

    private val uid_dve = ColumnaString("uid", reg, 36)

    override val columnasId = listOf(dve_dve)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    companion object: AlmacenInstancias<PrddveT>({ PrddveT() }){
        // Example: id 5 with "image/jpeg" gives "invdpa_5.jpg". If MimeTypeMap knows no extension
        // for the given type, the concatenation appends the text "null".
        fun getNombreFotoCache(idMatricula: Int, imgurFoto: String?): String {
            return ("invdpa"
                    + "_"
                    + idMatricula
                    + "."
                    + MimeTypeMap.getSingleton().getExtensionFromMimeType(imgurFoto))
        }
    }

    open class Prddve{
        @JvmField var dve_dve : Int = 0
        @JvmField var veh_dve : String? = null
        @JvmField var mim_dve : String? = null
        @JvmField var bin_dve : Any? = null
        @JvmField var fec_dve : String? = null
        @JvmField var fac_dve : String? = null
        @JvmField var den_dve : String? = null
        @JvmField var tip_dve : String? = null
        @JvmField var obs_dve : String? = null
    }

    @Throws(IOException::class)
    fun insert(vehiculo: String, tipo: String, observaciones: String?, imagenCode: String?, isCoche: String?, ultimoVeh_dve: Long?) : Long {
        val cvDocu = ContentValues()
        var camiosPrincipales = false
        // Update mode needs both values. For example, isCoche "1234ABC" with ultimoVeh_dve 3
        // updates; an empty isCoche, or an ultimoVeh_dve of null or 0, inserts instead.
        if (isCoche != null && isCoche.isNotEmpty() && ultimoVeh_dve != null && ultimoVeh_dve > 0) {
            camiosPrincipales = true
        }

        // On update this rewrites veh_dve in the matched rows from isCoche to vehiculo.
        cvDocu.put(PrddveColumn.veh_dve.name, vehiculo)

        val extension = Utils.getExtension(imagenCode)
        cvDocu.put(PrddveColumn.mim_dve.name, Utils.getMimeTypeFromExtension(extension))

        // Images are resized with 700 as the size argument and stored as JPEG at quality 80;
        // videos are copied byte for byte into bin.
        if(!Utils.isVideoFile(imagenCode)){
            try {
                val bmFinal = Utils.resizeImageBitmap(imagenCode!!, 700)
                val stream = ByteArrayOutputStream(1024 * 16)
                bmFinal.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                val byteIma = stream.toByteArray()
                cvDocu.put(PrddveColumn.bin_dve.name, byteIma)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                // Converted so the method only throws the IOException declared by @Throws.
                throw IOException("Image too large to process", e)
            }
        }else{
            RandomAccessFile(imagenCode, "r").use { videoFile ->
                val bytes = ByteArray(videoFile.length().toInt())
                videoFile.read(bytes)
                cvDocu.put(PrddveColumn.bin_dve.name, bytes)
            }
        }

        val fechaA = Date()
        // Both dates come from the same Date, so on insert and on update fec and fac hold the same
        // value.
        cvDocu.put(PrddveColumn.fec_dve.name, fechaA.time)
        cvDocu.put(PrddveColumn.fac_dve.name, fechaA.time)

        val fechaS = SimpleDateFormat("yyyyMMddHHmm").format(fechaA)
        val punto = if (extension != null) "." + extension else ""
        // Gives names of the form "<vehiculo>_<tipo>_yyyyMMddHHmm.<ext>", with no suffix when the
        // extension is null.
        cvDocu.put(PrddveColumn.den_dve.name, vehiculo + "_" + tipo + "_" + fechaS + punto)
        cvDocu.put(PrddveColumn.tip_dve.name, tipo)
        cvDocu.put(PrddveColumn.obs_dve.name, observaciones)

        // Con vehículo previo se actualiza su documento; si no, se inserta uno nuevo con uid propio
        return if (camiosPrincipales) {
            // sqlEscapeString quotes each value and doubles any embedded quotes. Every row with
            // that vehicle and type is updated, and uid_dve is left unchanged because it is not in
            // cvDocu.
            actualiza(
                cvDocu,
                PrddveColumn.veh_dve.name + " = " + DatabaseUtils.sqlEscapeString(isCoche.toString()) + " AND " + PrddveColumn.tip_dve.name + " = " + DatabaseUtils.sqlEscapeString(tipo)
            )
        } else {
            // Only new rows get a uid; it is a random 36-character UUID string, which fits the uid
            // column width.
            val uidContrato = UUID.randomUUID().toString()
            cvDocu.put(PrddveColumn.uid_dve.name, uidContrato)
            inserta(cvDocu, true)
        }
    }

    fun delete(idElementoEditarMatricula: String, tipo: String) : Long{
        val cvDocu = ContentValues()
        // Removes every row with this vehicle and type, and returns borraDonde's result.
        return borraDonde(PrddveColumn.veh_dve.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditarMatricula) + " AND " + PrddveColumn.tip_dve.name + " = " + DatabaseUtils.sqlEscapeString(tipo))
    }

    @Suppress("EnumEntryName")
    enum class PrddveColumn{
        sincr_dve,
        dve_dve,
        veh_dve,
        mim_dve,
        bin_dve,
        fec_dve,
        fac_dve,
        den_dve,
        tip_dve,
        obs_dve,
        uid_dve
    }
}
