/*
 * Declares the sgsncd table, a synchronized table that acts as both parent and child and whose
 * rows carry a file together with an nco value. insert builds a row from a uri. It derives a file
 * name from the id, the current minute and the uri's extension, then passes the values and the
 * nfi, mim and bin column names to MediaUtils.fillWithMedia, and finally stores the row through
 * inserta. byNc reads the rows back by nco.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import android.content.ContentValues

import com.example.admincliente.biblsinterface.Utils.MediaUtils
import com.example.admincliente.biblsinterface.Utils.Utils
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.text.SimpleDateFormat
import java.util.Date

class SgsncdT() :
    TablaBaseImpl("No confirmidades documentos", "sgsncd"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    // -- Declaración de las columnas --
    private val ncd_ncd = ColumnaInt("ncd", reg)
    /**
     * Unlike the other column objects, this one is public, so code outside the class can reach it.
     */
    val nco_ncd = ColumnaInt("nco", reg)
    private val obs_ncd = ColumnaString("obs", reg, 1000)
    private val nfi_ncd = ColumnaString("nfi", reg, 100)
    private val mim_ncd = ColumnaString("mim", reg, 100)
    private val bin_ncd = ColumnaBlob("bin", reg)

    // -- Declaración de los atributos de la clase padre --
    override val columnasId = listOf(ncd_ncd)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)


    // -- Declaración de los métodos correspondientes a las clases hijas --
    fun byNc(id: String) = bd.query(
        "sgsncd",
        null,
        ColumnasNcd.nco_ncd.name + " = ?",
        arrayOf(id),
        null,
        null,
        null
    )

    /**
     * Returns whatever inserta returns. The caller supplies the nco value as id and a uri for the
     * media.
     */
    fun insert(id: Long, uri: String): Long {
        val value = ContentValues()
        // HH is the 24-hour field, so 01:05 and 13:05 format differently. Default locale and time
        // zone apply.
        val date = SimpleDateFormat("yyyyMMddHHmm").format(Date())
        // When getExtension returns null, ext stays empty and the name ends at the timestamp. A
        // pdf uri gives ".pdf".
        val ext = Utils.getExtension(uri)?.let { ".$it" } ?: ""
        value.put(ColumnasNcd.nco_ncd.name, id)
        // For example, id 42 with a pdf uri gives "42_", then the 12-digit timestamp, then ".pdf".
        // Two inserts for the same id and extension within one minute produce the same name.
        val nombre = "${id}_$date$ext"
        // Runs after nco is put into value, so the media fields are added to the same row that
        // inserta stores.
        MediaUtils.fillWithMedia(uri, nombre, value, ColumnasNcd.nfi_ncd.name, ColumnasNcd.mim_ncd.name, ColumnasNcd.bin_ncd.name)
        return inserta(value, true)
    }


    companion object: AlmacenInstancias<SgsncdT>({SgsncdT()}){}

    enum class ColumnasNcd {
        sincr_ncd,ncd_ncd, nco_ncd, obs_ncd, nfi_ncd, mim_ncd, bin_ncd
    }


}
