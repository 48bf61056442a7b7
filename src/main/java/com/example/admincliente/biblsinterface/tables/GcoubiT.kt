/*
 * Maps the "gcoubi" table for the local database and holds the helpers that write its rows. Each
 * column object is bound to the inherited reg, and the write methods put values into ContentValues
 * under the names of the enum f constants. They then hand the values to the inherited actualiza,
 * inserta or borraDonde. The init block registers four child tables that point back at this
 * table's id, so they can be followed as dependants of this table. No method here reads rows;
 * every one writes and returns the Long from the base-class call.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Date

/**
 * A table with the label "Ubicaciones contendores" and physical name "gcoubi" that can be
 * synchronised (cSincr) and that acts as parent of other tables (dependencias).
 */
class GcoubiT: TablaBaseImpl("Ubicaciones contendores", "gcoubi"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * The companion is given a factory lambda that builds a new GcoubiT; the child tables in init
     * are reached the same way, through getInstance(etiquetaBBDD).
     */
    companion object : AlmacenInstancias<GcoubiT>({ GcoubiT() })
    /**
     * The write methods use each constant's name as the key in ContentValues, so renaming a
     * constant changes the key that is written. Some constants (sincr_ubi, v26–v31, v38–v40, prv,
     * pob, cca, npo) are never written by the methods below.
     */
    enum class f {
        sincr_ubi, ubi_ubi, cor_ubi, dpo_ubi, tub_ubi, geo_ubi, gui_ubi, v01_ubi, v02_ubi, v03_ubi,
        v04_ubi, v05_ubi, v06_ubi, v07_ubi, v08_ubi, v09_ubi, v10_ubi, v11_ubi, v12_ubi, v13_ubi,
        v14_ubi, v15_ubi, v16_ubi, v17_ubi, v18_ubi, v19_ubi, v20_ubi, v21_ubi, v22_ubi, v23_ubi,
        v24_ubi, v25_ubi, v26_ubi, v27_ubi, v28_ubi, v29_ubi, v30_ubi, v31_ubi, v32_ubi, v33_ubi,
        v34_ubi, v35_ubi, v36_ubi, v37_ubi, v38_ubi, v39_ubi, v40_ubi, fba_ubi, prv_ubi, pob_ubi,
        cca_ubi, npo_ubi
    }

    /**
     * Kotlin runs property initialisers and init blocks in source order, so this empty list is set
     * before the init block below adds relations to it.
     */
    override var dependencias: List<RelacionPadreHijo> = listOf()

    init {
        // Each relation pairs a child table instance for the same etiquetaBBDD with the child
        // column that holds this table's id. The column vals declared below are not yet set while
        // init runs, so this block must not use them.
        ponDependencia(RelacionPadreHijo(GcoconT.getInstance(etiquetaBBDD), listOf(GcoconT.getInstance(etiquetaBBDD).ubi_con)))
        ponDependencia(RelacionPadreHijo(GcodubT.getInstance(etiquetaBBDD), listOf(GcodubT.getInstance(etiquetaBBDD).ubi_dub)))
        ponDependencia(RelacionPadreHijo(GcocctT.getInstance(etiquetaBBDD), listOf(GcocctT.getInstance(etiquetaBBDD).ubi_cct)))
        ponDependencia(RelacionPadreHijo(GcorcuT.getInstance(etiquetaBBDD), listOf(GcorcuT.getInstance(etiquetaBBDD).ubi_rcu)))
    }

    /**
     * The only id column; columnasId exposes it, and every WHERE clause built in this class
     * matches on it by the name ubi_ubi.
     */
    private val ubi_ubi = ColumnaAutoincrementable("ubi", reg)
    private val cor_ubi = ColumnaString("cor", reg, 80)
    private val dpo_ubi = ColumnaString("dpo", reg, 255)
    private val tub_ubi = ColumnaString("tub", reg, 3)
    private val geo_ubi = ColumnaString("geo", reg, 100)
    private val gui_ubi = ColumnaInt("gui", reg)
    private val v01_ubi = ColumnaString("v01", reg, 100)
    private val v02_ubi = ColumnaString("v02", reg, 100)
    private val v03_ubi = ColumnaString("v03", reg, 100)
    private val v04_ubi = ColumnaString("v04", reg, 100)
    private val v05_ubi = ColumnaString("v05", reg,100)
    private val v06_ubi = ColumnaString("v06", reg, 100)
    private val v07_ubi = ColumnaString("v07", reg, 100)
    private val v08_ubi = ColumnaString("v08", reg, 100)
    private val v09_ubi = ColumnaString("v09", reg, 100)
    private val v10_ubi = ColumnaString("v10", reg, 100)
    private val v11_ubi = ColumnaString("v11", reg, 100)
    private val v12_ubi = ColumnaString("v12", reg, 100)
    private val v13_ubi = ColumnaString("v13", reg, 100)
    private val v14_ubi = ColumnaString("v14", reg, 100)
    private val v15_ubi = ColumnaString("v15", reg, 100)
    private val v16_ubi = ColumnaString("v16", reg, 100)
    private val v17_ubi = ColumnaString("v17", reg, 100)
    private val v18_ubi = ColumnaString("v18", reg, 100)
    private val v19_ubi = ColumnaString("v19", reg, 100)
    private val v20_ubi = ColumnaString("v20", reg, 100)
    private val v21_ubi = ColumnaString("v21", reg, 100)
    private val v22_ubi = ColumnaString("v22", reg,100)
    private val v23_ubi = ColumnaString("v23", reg, 100)
    private val v24_ubi = ColumnaString("v24", reg, 100)
    private val v25_ubi = ColumnaString("v25", reg, 100)
    private val v26_ubi = ColumnaString("v26", reg, 100)
    private val v27_ubi = ColumnaString("v27", reg,100)
    private val v28_ubi = ColumnaString("v28", reg, 100)
    private val v29_ubi = ColumnaString("v29", reg, 100)
    private val v30_ubi = ColumnaString("v30", reg, 100)
    private val v31_ubi = ColumnaString("v31", reg, 100)
    private val v32_ubi = ColumnaString("v32", reg, 100)
    private val v33_ubi = ColumnaString("v33", reg,100)
    private val v34_ubi = ColumnaString("v34", reg, 100)
    private val v35_ubi = ColumnaString("v35", reg, 100)
    private val v36_ubi = ColumnaString("v36", reg, 100)
    private val v37_ubi = ColumnaString("v37", reg,100)
    private val v38_ubi = ColumnaString("v38", reg, 100)
    private val v39_ubi = ColumnaString("v39", reg, 100)
    private val v40_ubi = ColumnaString("v40", reg, 100)
    /**
     * delete and the no-argument actualiza write the current time into this column as epoch
     * milliseconds, from Date().time.
     */
    private val fba_ubi = ColumnaFecha("fba", reg)
    private val prv_ubi = ColumnaString("prv", reg, 2)
    private val pob_ubi = ColumnaString("pob", reg, 3)
    private val cca_ubi = ColumnaString("cca", reg, 10)
    private val npo_ubi = ColumnaString("npo", reg, 250)

    override val columnasId = listOf(ubi_ubi)
    /**
     * Passes the call explicitly to the TablaBasePadre implementation, choosing it over any other
     * supertype's version.
     */
    override fun ponDependencia(hijo: RelacionPadreHijo) {
        super<TablaBasePadre>.ponDependencia(hijo)
    }

    /**
     * The sync column that TablaBaseSincronizada requires, bound to the same reg as the data
     * columns.
     */
    override val cSincr = ColumnaSincr(reg)

    class Gcoubi() {
        @JvmField var ubi_ubi: Int = 0
        @JvmField var cor_ubi: String? = null
        @JvmField var dpo_ubi: String? = null
        @JvmField var tub_ubi: String? = null
        @JvmField var geo_ubi: String? = null
        @JvmField var gui_ubi: Int? = null
        @JvmField var v01_ubi: String? = null
        @JvmField var v02_ubi: String? = null
        @JvmField var v03_ubi: String? = null
        @JvmField var v04_ubi: String? = null
        @JvmField var v05_ubi: String? = null
        @JvmField var v06_ubi: String? = null
        @JvmField var v07_ubi: String? = null
        @JvmField var v08_ubi: String? = null
        @JvmField var v09_ubi: String? = null
        @JvmField var v10_ubi: String? = null
        @JvmField var v11_ubi: String? = null
        @JvmField var v12_ubi: String? = null
        @JvmField var v13_ubi: String? = null
        @JvmField var v14_ubi: String? = null
        @JvmField var v15_ubi: String? = null
        @JvmField var v16_ubi: String? = null
        @JvmField var v17_ubi: String? = null
        @JvmField var v18_ubi: String? = null
        @JvmField var v19_ubi: String? = null
        @JvmField var v20_ubi: String? = null
        @JvmField var v21_ubi: String? = null
        @JvmField var v22_ubi: String? = null
        @JvmField var v23_ubi: String? = null
        @JvmField var v24_ubi: String? = null
        @JvmField var v25_ubi: String? = null
        @JvmField var v26_ubi: String? = null
        @JvmField var v27_ubi: String? = null
        @JvmField var v28_ubi: String? = null
        @JvmField var v29_ubi: String? = null
        @JvmField var v30_ubi: String? = null
        @JvmField var v31_ubi: String? = null
        @JvmField var v32_ubi: String? = null
        @JvmField var v33_ubi: String? = null
        @JvmField var v34_ubi: String? = null
        @JvmField var v35_ubi: String? = null
        @JvmField var v36_ubi: String? = null
        @JvmField var v37_ubi: String? = null
        @JvmField var v38_ubi: String? = null
        @JvmField var v39_ubi: String? = null
        @JvmField var v40_ubi: String? = null
    }

    /**
     * Marks a row rather than removing it: it writes the current time into fba_ubi and runs an
     * update on the row whose ubi_ubi equals idElementoEditar. sqlEscapeString quotes the id, so
     * 12 becomes '12' and a'b becomes 'a''b'.
     */
    fun delete(
        idElementoEditar: String,
        v34: String?,
    ): Long
    {
        val values = ContentValues()

        val d = Date()

        values.put(f.fba_ubi.name, d.time)
        // TextUtils.isEmpty is true for both null and "", so in either case v34 is left as it was
        // in the row.
        if(!TextUtils.isEmpty(v34)) values.put(f.v34_ubi.name , v34)
        return actualiza(values, f.ubi_ubi.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditar))
    }

    /**
     * Updates the row whose id is ubiId, or inserts a new row when ubiId is null. A RowItem
     * argument is stored as its objetoAsociadoString, and most Boolean arguments are stored as "1"
     * or "0". Most nullable arguments write SQL NULL when null, so an update clears those columns
     * instead of keeping them.
     */
    fun insert(
        tipoUbicacion: RowItem,
        dpo: String?,
        gui: String?,
        geo: String?,
        ubiId: String?,
        v01: RowItem?,
        v02: RowItem?,
        v03: RowItem?,
        v04: RowItem?,
        v23: RowItem?,
        v24: RowItem?,
        v35: RowItem?,
        v25: RowItem?,
        v05: Boolean?,
        v06: Boolean?,
        v07: Boolean?,
        v08: Boolean?,
        v09: Boolean?,
        v10: Boolean?,
        v11: Boolean?,
        v12: String?,
        v13: Boolean?,
        v14: Boolean?,
        v15: Boolean?,
        v16: Boolean?,
        v17: Boolean?,
        v18: Boolean?,
        v19: Boolean?,
        v20: Boolean?,
        v22: String?,
        v32: RowItem?,
        v33: String?,
        v34: String?
    ): Long
    {
        val values = ContentValues()

        // Only null selects the insert branch; an empty ubiId still updates, and with an id that
        // matches no row.
        val updating: Boolean = ubiId != null

        // A null gui is stored as the integer 0; a non-null one goes in as the given string.
        if(gui != null) values.put(f.gui_ubi.name , gui) else values.put(f.gui_ubi.name , 0)
        values.put(f.tub_ubi.name  , tipoUbicacion.objetoAsociadoString)
        // dpo falls back to an empty string, and cor is always set to 1 on both insert and update.
        values.put(f.dpo_ubi.name  , dpo ?: "")
        values.put(f.cor_ubi.name  , 1)
        // geo and, further down, v33 are only put when non-null, so an update with null keeps
        // their stored values.
        if(geo != null) values.put(f.geo_ubi.name , geo)
        if(v01  != null) values.put(f.v01_ubi.name , v01.objetoAsociadoString) else values.putNull(f.v01_ubi.name)
        if(v02  != null) values.put(f.v02_ubi.name , v02.objetoAsociadoString) else values.putNull(f.v02_ubi.name)
        if(v03  != null) values.put(f.v03_ubi.name , v03.objetoAsociadoString) else values.putNull(f.v03_ubi.name)
        if(v04  != null) values.put(f.v04_ubi.name , v04.objetoAsociadoString) else values.putNull(f.v04_ubi.name)
        if(v05  != null) values.put(f.v05_ubi.name , if(v05) "1" else "0") else values.putNull(f.v05_ubi.name)
        if(v06  != null) values.put(f.v06_ubi.name , if(v06) "1" else "0") else values.putNull(f.v06_ubi.name)
        if(v07  != null) values.put(f.v07_ubi.name , if(v07) "1" else "0") else values.putNull(f.v07_ubi.name)
        if(v08  != null) values.put(f.v08_ubi.name , if(v08) "1" else "0") else values.putNull(f.v08_ubi.name)
        if(v09  != null) values.put(f.v09_ubi.name , if(v09) "1" else "0") else values.putNull(f.v09_ubi.name)
        if(v10  != null) values.put(f.v10_ubi.name , if(v10) "1" else "0") else values.putNull(f.v10_ubi.name)
        if(v11  != null) values.put(f.v11_ubi.name , if(v11) "1" else "0") else values.putNull(f.v11_ubi.name)
        if(v12 != null) values.put(f.v12_ubi.name , v12) else values.putNull(f.v12_ubi.name)
        if(v13  != null) values.put(f.v13_ubi.name , if(v13) "1" else "0") else values.putNull(f.v13_ubi.name)
        if(v14  != null) values.put(f.v14_ubi.name , if(v14) "1" else "0") else values.putNull(f.v14_ubi.name)
        if(v15  != null) values.put(f.v15_ubi.name , if(v15) "1" else "0") else values.putNull(f.v15_ubi.name)
        if(v16  != null) values.put(f.v16_ubi.name , if(v16) "1" else "0") else values.putNull(f.v16_ubi.name)
        if(v17  != null) values.put(f.v17_ubi.name , if(v17) "1" else "0") else values.putNull(f.v17_ubi.name)
        if(v18  != null) values.put(f.v18_ubi.name , if(v18) "1" else "0") else values.putNull(f.v18_ubi.name)
        if(v19  != null) values.put(f.v19_ubi.name , if(v19) "1" else "0") else values.putNull(f.v19_ubi.name)
        // v20 goes in through the Boolean overload of put, not as a "1"/"0" string like the other
        // flags.
        if(v20 != null) values.put(f.v20_ubi.name , v20) else values.putNull(f.v20_ubi.name)
        if(v22 != null) values.put(f.v22_ubi.name , v22) else values.putNull(f.v22_ubi.name)
        if(v23  != null) values.put(f.v23_ubi.name , v23.objetoAsociadoString) else values.putNull(f.v23_ubi.name)
        if(v24  != null) values.put(f.v24_ubi.name , v24.objetoAsociadoString) else values.putNull(f.v24_ubi.name)
        if(v25  != null) values.put(f.v25_ubi.name , v25.objetoAsociadoString) else values.putNull(f.v25_ubi.name)
        // When v32 is null it is set to "1" instead of NULL.
        if(v32  != null) values.put(f.v32_ubi.name , v32.objetoAsociadoString) else values.put(f.v32_ubi.name , "1")
        if(v33 != null) values.put(f.v33_ubi.name , v33)
        if(!TextUtils.isEmpty(v34)) values.put(f.v34_ubi.name , v34)
        if(v35  != null) values.put(f.v35_ubi.name , v35.objetoAsociadoString) else values.putNull(f.v35_ubi.name)

        // The same timestamp string goes into v37 on update and into v36 on insert, so each branch
        // writes only one of the two.
        val fh = Utils.dateToString(Date(),"yyyy-MM-dd H:mm:ss")
        return if(updating)
        {
            values.put(f.v37_ubi.name , fh)
            actualiza(values, f.ubi_ubi.name + " = " + DatabaseUtils.sqlEscapeString(ubiId))
        }else{
            values.put(f.v36_ubi.name ,fh)
            // The insert branch passes true as a second argument to inserta, which insertTest does
            // not pass.
            inserta(values, true)
        }
    }

     /**
      * Inserts one row of fixed sample values: a point string tagged SRID=4326 for geo, every flag
      * set to "1", and the same timestamp in both v36 and v37. ubi_ubi is not set, so the id comes
      * from its autoincrementing column. v26–v31, v38–v40, fba and prv through npo are not set
      * either.
      */
     fun insertTest(): Long {

         val values = ContentValues()

         values.put(f.cor_ubi.name, 1)
         values.put(f.dpo_ubi.name, "Dirección postal 1")
         values.put(f.tub_ubi.name, "1")
         values.put(f.geo_ubi.name, "SRID=4326;POINT(-3.87244111706 40.4672329857)")
         values.put(f.gui_ubi.name, 0)
         values.put(f.v01_ubi.name, "ACE")
         values.put(f.v02_ubi.name, "DER")
         values.put(f.v03_ubi.name, "ARC")
         values.put(f.v04_ubi.name, "MAN")
         values.put(f.v05_ubi.name, "1")
         values.put(f.v06_ubi.name, "1")
         values.put(f.v07_ubi.name, "1")
         values.put(f.v08_ubi.name, "1")
         values.put(f.v09_ubi.name, "1")
         values.put(f.v10_ubi.name, "1")
         values.put(f.v11_ubi.name, "1")
         values.put(f.v12_ubi.name, "Observaciones")
         values.put(f.v13_ubi.name, "1")
         values.put(f.v14_ubi.name, "1")
         values.put(f.v15_ubi.name, "1")
         values.put(f.v16_ubi.name, "1")
         values.put(f.v17_ubi.name, "1")
         values.put(f.v18_ubi.name, "1")
         values.put(f.v19_ubi.name, "1")
         values.put(f.v20_ubi.name, "1")
         values.put(f.v21_ubi.name, "1")
         values.put(f.v22_ubi.name, "6530")
         values.put(f.v23_ubi.name, "SP")
         values.put(f.v24_ubi.name, "recorrido")
         values.put(f.v25_ubi.name, "tipo foso")
         values.put(f.v32_ubi.name, "1")
         values.put(f.v33_ubi.name, "425")
         values.put(f.v34_ubi.name, "Usuario logueado")
         values.put(f.v35_ubi.name, "RECORRIDO")
         val fh = Utils.dateToString(Date(),"yyyy-MM-dd H:mm:ss")
         values.put(f.v36_ubi.name, fh)
         values.put(f.v37_ubi.name, fh)

         return inserta(values)
    }

     /**
      * With no arguments, this stamps fba_ubi with the current epoch milliseconds on every row,
      * since the condition "1 = 1" matches all of them. The call inside goes to the two-argument
      * actualiza.
      */
     fun actualiza(): Long
     {
        val values = ContentValues()
        val d = Date()
        values.put(f.fba_ubi.name , d.time)
        return actualiza(values,"1 = 1")
    }

     /**
      * Deletes every row of the table, because the condition passed to borraDonde is always true.
      */
     fun borrar(): Long {
        return borraDonde(" 1 = 1")
    }
}
