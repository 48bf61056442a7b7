/*
 * Defines the synchronized table "invdar" and one way to add rows to it. insert takes a code and
 * an image path, rescales the image and re-encodes it as JPEG, stamps the current time, and hands
 * the row to the inherited inserta. The row keys come from the Columnas enum names, not from the
 * private column fields. The companion object exposes instances through AlmacenInstancias.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.graphics.Bitmap

import com.example.admincliente.biblsinterface.Utils.Utils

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
import java.util.Date

class InvdarT
    :
        TablaBaseImpl("Documento inventario árbol",  "invdar"),
        TablaBaseSincronizada,
        TablaBasePadre
{
    //columnas de la tabla Documento inventario árbol

    private val dar_dar =   ColumnaAutoincrementable    ("dar", reg)
    private val arb_dar =   ColumnaInt                  ("arb", reg)
    private val tda_dar =   ColumnaInt                  ("tda", reg)
    private val mim_dar =   ColumnaString               ("mim", reg, 80)
    private val bin_dar =   ColumnaBlob                 ("bin", reg)
    private val des_dar =   ColumnaString               ("des", reg, 500)
    private val fec_dar =   ColumnaFecha                ("fec", reg)

    override
    // dar_dar, the autoincrementing column, is the only id column, and insert never sets it.
    val columnasId =          listOf(dar_dar)

    // insert uses these constant names verbatim as ContentValues keys, so renaming a constant
    // changes the key that is written. sincr_dar has no matching private field in this class.
    enum class Columnas {
        sincr_dar,
        dar_dar,
        arb_dar,
        tda_dar,
        mim_dar,
        bin_dar,
        des_dar,
        fec_dar,
    }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override
    val cSincr =                ColumnaSincr(reg)


    fun insert(codigoArbol : String, urlFoto : String) : Long{
        val nuevaFila : ContentValues = ContentValues()

        nuevaFila.put(Columnas.arb_dar.name , codigoArbol)
        // tda is always written as the string "1" for rows added by this method.
        nuevaFila.put(Columnas.tda_dar.name ,"1")
        // The mime type is taken from the extension of urlFoto alone, while the bytes stored below
        // are always JPEG-encoded.
        nuevaFila.put(Columnas.mim_dar.name , Utils.getMimeTypeFromExtension(Utils.getExtension(urlFoto)))
        try {
            // Only OutOfMemoryError is caught. If the bitmap is null, the !! below throws a
            // NullPointerException that propagates out of insert.
            val imageBitmap = Utils.resizeImageBitmap(urlFoto, 700)

            // 16384 is only the starting buffer capacity; the stream grows as the quality-80 JPEG
            // is written into it.
            val blob = ByteArrayOutputStream(16384)
            imageBitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, blob)
            nuevaFila.put(Columnas.bin_dar.name, blob.toByteArray())
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            // If memory runs out while scaling or compressing, no row is inserted and -1 is
            // returned instead of an id.
            return -1L
        }
        val date = Date()
        // The date is stored as epoch milliseconds.
        nuevaFila.put(Columnas.fec_dar.name , date.time)

        return inserta(nuevaFila , true)
    }

    companion object : AlmacenInstancias<InvdarT>({InvdarT()})
}
