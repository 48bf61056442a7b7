/*
 * Defines another synchronized table of the local database, keyed by the autoincrement column cev,
 * and lets callers change the tag of an existing row. Column objects are built on reg, cSincr adds
 * the sync column and dependencias starts empty. Gcocev holds one public field per column, and
 * JvmField exposes each as a plain field to Java code. insertTag writes only the tag column,
 * through actualiza.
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
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcocevT : TablaBaseImpl("Contenedores eventos efímeros", "gcocev"), TablaBaseSincronizada, TablaBasePadre {
    companion object: AlmacenInstancias<GcocevT>(::GcocevT);

    private val cev_cev = ColumnaAutoincrementable("cev", reg!!);
    private val eve_cev = ColumnaInt("eve", reg!!);
    private val usu_cev = ColumnaString("usu", reg!!, 100);
    private val tco_cev = ColumnaString("tco", reg!!, 4);
    private val tag_cev = ColumnaString("tag", reg!!, 30);
    private val fco_cev = ColumnaFecha("fco", reg!!);
    private val fre_cev = ColumnaFecha("fre", reg!!);
    private val obs_cev = ColumnaString("obs", reg!!, 1000);
    private val geo_cev = ColumnaString("geo", reg!!, 10000);
    private val uni_cev = ColumnaInt("uni", reg!!);

    override val columnasId: List<Columna> = listOf(cev_cev);
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg!!)

    /**
     * The names of these constants serve as the ContentValues keys and appear in the where clause
     * that insertTag builds.
     */
    enum class f {
        sincr_cev, cev_cev, eve_cev, usu_cev, tco_cev, tag_cev, fco_cev, fre_cev, obs_cev, geo_cev, uni_cev
    }

    class Gcocev {
        /**
         * This is the only non-nullable field and it defaults to 0; every other field starts as
         * null.
         */
        @JvmField var cev_cev: Int = 0;
        @JvmField var eve_cev: Int? = null;
        @JvmField var usu_cev: String? = null;
        @JvmField var tco_cev: String? = null;
        @JvmField var tag_cev: String? = null;
        @JvmField var fco_cev: Long? = null;
        @JvmField var fre_cev: Long? = null;
        @JvmField var obs_cev: String? = null;
        @JvmField var geo_cev: String? = null;
        @JvmField var uni_cev: Int? = null;
    }

    /**
     * Updates the existing row whose cev equals cev_cev rather than adding one; the result is
     * whatever actualiza returns. A null or empty tag leaves the row as it is and returns 0.
     */
    fun insertTag(cev_cev: Int?, tag_cev: String?):Long{
        val values = ContentValues();
        // The check runs before anything is written, so a blank tag never reaches actualiza.
        if (tag_cev == null || tag_cev.equals(""))
            return 0
        values.put(f.tag_cev.name, tag_cev);
        // The id is interpolated as text: cev_cev 12 gives the clause cev_cev = 12, while a null
        // id gives cev_cev = null, which matches no row in SQL.
        return this.actualiza(values, "${f.cev_cev.name} = $cev_cev");
    }

}
