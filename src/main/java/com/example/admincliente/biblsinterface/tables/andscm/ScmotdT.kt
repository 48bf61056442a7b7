/*
 * Defines the local table of SCM order documents, whose rows keep a file's bytes, MIME type and
 * file name, linked by otr_otd to a row of the orders table. insert turns a PDF URI or a file path
 * into bytes and MIME type in ContentValues and hands them to inserta. Reads go through
 * consultaDonde or consultaDondeUno into leerDesdeCursor, which fills one Scmotd per cursor row
 * through leerUnoDesdeCursor. The companion keeps the shared instance and builds cache file names
 * from the document number and MIME type.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaBlob
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaInteger
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaLong
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre.Companion.getValorColumnaString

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
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class ScmotdT : TablaBaseImpl(
    "Documentación Órdenes SCM", "scmotd"
), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<ScmotdT>({ ScmotdT() }) {
        /**
         * @param mim_otd formato mime type del documento: PNG, JPEG, etc.
         */
        fun getNombreFotoCache(numdoc: Int, mim_otd: String?): String {
            // The extension comes from the MIME type, so 12 with "image/png" gives
            // "scmotd_12.png"; an unknown or null type yields a null extension, which string
            // concatenation writes as "null".
            return "scmotd_" + numdoc + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mim_otd)
        }
    }

    /**
     * These constant names are the keys used in ContentValues and the column names looked up on
     * cursors, so renaming one changes both writes and reads.
     */
    enum class ColumnasScmotd {
        sincr_otd, otd_otd, otr_otd, tdo_otd, fec_otd, obs_otd, nfi_otd, mim_otd, bin_otd
    }

    /**
     * Row holder filled by leerUnoDesdeCursor; bin_otd holds whatever getValorColumnaBlob returns
     * for the stored bytes.
     */
    class Scmotd {
        @JvmField var otd_otd: Int? = 0
        @JvmField var otr_otd:Int? = null
        @JvmField var tdo_otd: Int? = null
        @JvmField var fec_otd: Long? = null
        @JvmField var obs_otd: String? = null
        @JvmField var nfi_otd: String? = null
        @JvmField var mim_otd: String? = null
        @JvmField var bin_otd: Any? = null
    }

    /**
     * Column definitions register themselves with this.reg; otd_otd, as an autoincrementing
     * column, is the only id column.
     */
    private val otd_otd = ColumnaAutoincrementable("otd", this.reg)
    private val otr_otd = ColumnaInt("otr", this.reg)
    private val tdo_otd = ColumnaInt("tdo", this.reg)
    private val fec_otd = ColumnaFecha("fec", this.reg)
    private val obs_otd = ColumnaString("obs", this.reg, 1000)
    private val nfi_otd = ColumnaString("nfi", this.reg,255)
    private val mim_otd = ColumnaString("mim", this.reg, 80)
    private val bin_otd = ColumnaBlob("bin", this.reg)
    override val columnasId = listOf(otd_otd)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(this.reg)


    @Throws(IOException::class)
    fun insert(
        context: Context?,
        otr:Int?,
        nfi: String?,
        s: String?,
        tipoDocumento: RowItem,
        fecha: Calendar,
        obs:String?
    ): Long {
        val valores = ContentValues()
        valores.put(ScmotdT.ColumnasScmotd.otr_otd.name, otr)
        // The Date round trip leaves the value as fecha's epoch milliseconds, and that Long is
        // what fec_otd stores.
        val date  = Date()
        date.time = fecha.timeInMillis
        valores.put(ScmotdT.ColumnasScmotd.fec_otd.name, date.time)
        // The document type is stored as the string that the RowItem carries, not as the RowItem
        // itself.
        valores.put(ScmotdT.ColumnasScmotd.tdo_otd.name, tipoDocumento.getObjetoAsociadoString())
        valores.put(ScmotdT.ColumnasScmotd.obs_otd.name, obs)
        // Both context and s are dereferenced with !!, so a null for either throws before any
        // value is stored.
        if (Utils.isPdf(context!!,s!!))
        {
            // In the PDF branch s is parsed as a URI and Utils.manageDocument supplies the bytes;
            // in the other branch s is used as a file path.
            valores.put(ScmotdT.ColumnasScmotd.bin_otd.name, Utils.manageDocument(context, Uri.parse(s)))
            valores.put(ScmotdT.ColumnasScmotd.mim_otd.name, "application/pdf")
        }
        else {
            val imageFile = File(s)
            val extension = Utils.getExtension(imageFile.absolutePath)
            valores.put(ScmotdT.ColumnasScmotd.mim_otd.name, Utils.getMimeTypeFromExtension(extension))
            if(Utils.isVideoFile(imageFile.absolutePath)) {
                // Videos are stored unchanged: the whole file is read into one array sized from
                // file.length(), and use closes the file even if the read fails.
                RandomAccessFile(imageFile.absoluteFile, "r").use { file ->
                    val b = ByteArray(file.length().toInt())
                    file.read(b)
                    valores.put(ScmotdT.ColumnasScmotd.bin_otd.name, b)
                }
            }else {
                try {
                    val bmp: Bitmap = Utils.resizeImageBitmap(
                        imageFile.absolutePath,
                        700
                    )
                    // 16384 is only the buffer's starting capacity and grows as the JPEG is
                    // written; quality 80 is on Bitmap.compress's 0 to 100 scale.
                    val stream = ByteArrayOutputStream(16384)
                    bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                    valores.put(ScmotdT.ColumnasScmotd.bin_otd.name, stream.toByteArray())
                }catch ( e: OutOfMemoryError)
                {
                    // After an OutOfMemoryError an IOException is thrown and no row is inserted.
                    e.printStackTrace()
                    throw IOException(e)
                }
            }
        }
        // The file name is stored on every path, whether the document is a PDF, a video or an
        // image.
        valores.put(ScmotdT.ColumnasScmotd.nfi_otd.name, nfi)
        return inserta(valores, true)
    }

    /**
     * Looks up a document by its id, passed as a string bind argument, with limit "1" so at most
     * one row is read; returns null when none matches.
     */
    fun consultaDondeUno(otd_otd: String): Scmotd? {
        val lista = consultaDonde(
            "${ScmotdT.ColumnasScmotd.otd_otd.name} = ? ",
            arrayOf(otd_otd),
            "1",
            null
        )
        return if (lista != null && lista.size > 0) {
            lista[0]
        } else null
    }

    /**
     * El Cursor que devuelve tiene que ser cerrado tras usarlo.
     */
    fun consultaTodo(devolverTodoYaSincronizado: Boolean): Cursor {
        // A true flag picks filtroNoSincr and a false flag picks filtroNoBorrado as the whole
        // WHERE clause.
        var sql = "select * from " + nombre + " where "
        sql += if (devolverTodoYaSincronizado) filtroNoSincr else filtroNoBorrado
        return this.consulta(sql)
    }

    /**
     * Every column is queried, with where and argumentosWhere as a bound selection; any exception
     * while querying or reading is printed and turns into an empty list.
     */
    fun consultaDonde(
        where: String?,
        argumentosWhere: Array<String>?,
        limite: String?,
        orden: String?
    ): LinkedList<Scmotd> {
        var resultado = LinkedList<Scmotd>()
        resultado = try {
            val c = bd.query(
                this.nombre + getJoinTablasRelacionadas(), null,
                where, argumentosWhere, null, null, orden, limite
            )
            leerDesdeCursor(c)
        } catch (err: Exception) {
            err.printStackTrace()
            LinkedList<Scmotd>()
        }
        return resultado
    }

    fun leerDesdeCursor(c: Cursor): LinkedList<Scmotd> {
        val resultado = LinkedList<Scmotd>()
        try {
            // Each row is mapped in cursor order, and the cursor is closed after the last row.
            while (c.moveToNext()) {
                resultado.add(leerUnoDesdeCursor(c))
            }
            c.close()
        } catch (err: Exception) {
            err.printStackTrace()
        }
        return resultado
    }

    fun leerUnoDesdeCursor(c: Cursor?): Scmotd {
        val resultado = Scmotd()
        resultado.otd_otd = getValorColumnaInteger(c, ColumnasScmotd.otd_otd.name)
        resultado.otr_otd = getValorColumnaInteger(c, ColumnasScmotd.otr_otd.name)
        resultado.tdo_otd = getValorColumnaInteger(c, ColumnasScmotd.tdo_otd.name)
        resultado.fec_otd = getValorColumnaLong(c, ColumnasScmotd.fec_otd.name)
        resultado.obs_otd = getValorColumnaString(c, ColumnasScmotd.obs_otd.name)
        resultado.nfi_otd = getValorColumnaString(c, ColumnasScmotd.nfi_otd.name)
        resultado.mim_otd = getValorColumnaString(c, ColumnasScmotd.mim_otd.name)
        resultado.bin_otd = getValorColumnaBlob(c, ColumnasScmotd.bin_otd.name)
        return resultado
    }

    fun getJoinTablasRelacionadas(): String {
        return ""
    }


}
