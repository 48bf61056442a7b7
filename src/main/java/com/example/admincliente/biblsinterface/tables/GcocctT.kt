/*
 * Defines one synchronized table of the local database and writes new rows to it. Each column
 * object is built on reg when the instance is created. columnasId names the autoincrement key,
 * cSincr adds the sync column and dependencias starts empty. insert fills a ContentValues keyed by
 * the names of the constants of f and passes it to inserta, returning whatever inserta returns.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.GregorianCalendar

class GcocctT : TablaBaseImpl("Contenedores: Cambio Tag", "gcocct"), TablaBaseSincronizada, TablaBasePadre, TablaHija {
    companion object: AlmacenInstancias<GcocctT>(::GcocctT);

    private val ctc_cct = ColumnaAutoincrementable("ctc", reg!!);
    val ubi_cct = ColumnaInt("ubi", reg!!);
    private val tai_cct = ColumnaString("tai", reg!!, 30);
    private val tag_cct = ColumnaString("tag", reg!!, 30);
    private val fec_cct = ColumnaFecha("fec", reg!!);
    val con_cct = ColumnaInt("con",reg!!);
    private val geo_cct = ColumnaString("geo", reg!!, 10000)
    private val obs_cct = ColumnaString("obs", reg!!, 1000);
    private val mot_cct = ColumnaString("mot", reg!!, 30);

    override val columnasId: List<Columna> = listOf(ctc_cct);
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg!!)

    /**
     * insert reads these constant names through name and uses them as its ContentValues keys, so
     * renaming a constant changes the key that gets written.
     */
    enum class f {
        sincr_cct, ctc_cct, ubi_cct, tai_cct, tag_cct, fec_cct, con_cct, geo_cct, obs_cct, mot_cct
    }

    fun insert(
        idCont: Int?,
        ubicacion: Int?,
        direccion: String?,
        tai: String?,
        tag: String?,
        motivo: String?,
    ): Long {
        val values = ContentValues();
        values.put(f.con_cct.name, idCont);
        values.put(f.ubi_cct.name, ubicacion);
        // Unlike tai and tag, a null direccion adds no key at all, so this call writes nothing for
        // that column.
        if (direccion != null) values.put(f.geo_cct.name, direccion);
        // The date is taken when insert is called, as epoch milliseconds; callers cannot supply
        // their own value.
        values.put(f.fec_cct.name, GregorianCalendar().timeInMillis)
        if (tai != null) values.put(f.tai_cct.name, tai)
        else values.putNull(f.tai_cct.name)
        if (tag != null) values.put(f.tag_cct.name, tag)
        else values.putNull(f.tag_cct.name)
        if (motivo != null) values.put(f.mot_cct.name, motivo)
        else values.put(f.mot_cct.name, "DIF_INVENTARIO")
        return inserta(values)
    }

}
