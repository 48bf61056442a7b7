/*
 * Defines the containers table "gcocon": its column objects, an enum of field names, and helpers
 * that write rows through ContentValues. insert builds one set of values and then either creates a
 * row or updates the row whose con_con equals the given con. modificaTag and the edit path of
 * insert stamp v19 with the current time as text through setUpdatedDate, and delete does the same
 * inline. delete is a soft delete: it sets fba and keeps the row. The init block registers two
 * parent/child relations before the column properties are created, because Kotlin runs
 * initializers in declaration order. Gcocon is a plain holder with one field per column, and
 * shared instances come from the companion AlmacenInstancias.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import com.example.admincliente.biblsinterface.TablesCompleted.Imavli_Completed
import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date

/**
 * Passes the display name "Contenedores" and the table name "gcocon" to TablaBaseImpl; getTcoByTag
 * repeats the same table name literally.
 */
class GcoconT : TablaBaseImpl("Contenedores", "gcocon"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    /**
     * The constant names, read through .name, are the exact keys used in ContentValues and in the
     * where clauses below, so renaming a constant changes which column a write or query touches.
     */
    enum class f {
        sincr_con,
        con_con,
        tco_con,
        tag_con,
        ubi_con,
        fal_con,
        fba_con,
        obs_con,
        cor_con,
        sen_con,
        cub_con,
        geo_con,
        v01_con,
        v02_con,
        v03_con,
        v04_con,
        v05_con,
        v06_con,
        v07_con,
        v08_con,
        v09_con,
        v10_con,
        v11_con,
        v12_con,
        v13_con,
        v14_con,
        v15_con,
        v16_con,
        v17_con,
        v18_con,
        v19_con,
        v20_con,
        v21_con,
        v22_con,
        v23_con,
        v24_con,
        v25_con,
        v26_con,
        v27_con,
        v28_con,
        v29_con,
        v30_con,
        v31_con,
        v32_con,
        v33_con,
        v34_con,
        v35_con,
        v36_con,
        v37_con,
        v38_con,
        v39_con,
        v40_con,
        dpo_con,
        amr_con,
        cer_con,
        cen_con
    }

    /**
     * Starts as an empty list; the init block then calls ponDependencia once for each relation.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // las dependencias se registran antes de inicializar las columnas
    init {
        // Pairs the GcocctT instance for this table's etiquetaBBDD with that table's con_cct
        // column.
        ponDependencia(
            RelacionPadreHijo(
                GcocctT.getInstance(etiquetaBBDD),
                listOf(GcocctT.getInstance(etiquetaBBDD).con_cct)
            )
        )
        // Same pattern for GcorcuT, using its con_rcu column.
        ponDependencia(
            RelacionPadreHijo(
                GcorcuT.getInstance(etiquetaBBDD),
                listOf(GcorcuT.getInstance(etiquetaBBDD).con_rcu)
            )
        )
    }

    /**
     * The only entry in columnasId, and the column every update and delete filters on through its
     * f.con_con name.
     */
    private val con_con = ColumnaAutoincrementable("con", reg) // clave primaria
    private val tco_con = ColumnaString("tco", reg, 4) // nuestro código de objeto (BBDD)     ** charlen: 4
    private val tag_con = ColumnaString("tag", reg, 30) // tag     ** charlen: 30
    /**
     * The one column readable from outside the class; only this class can replace it.
     */
    var ubi_con = ColumnaInt("ubi", reg)
        private set
    private val fal_con = ColumnaFecha("fal", reg)
    /**
     * Written only by delete, as epoch milliseconds; insert never sets or clears it.
     */
    private val fba_con = ColumnaFecha("fba", reg) // fecha de baja
    private val obs_con = ColumnaString("obs", reg, 1000)
    private val cor_con: ColumnaString = ColumnaString("cor", reg, 100)
    private val sen_con: ColumnaString = ColumnaString("sen", reg, 30)
    private val cub_con: ColumnaString = ColumnaString("cub", reg, 100)

    private val geo_con = ColumnaString("geo", reg, 100)
    /**
     * v01 to v40 are all text columns of length 100; insert stores some nullable Booleans in them
     * as "1"/"0" strings and other values as plain text.
     */
    private val v01_con = ColumnaString("v01", reg, 100)
    private val v02_con: ColumnaString = ColumnaString("v02", reg, 100)
    private val v03_con: ColumnaString = ColumnaString("v03", reg, 100)
    private val v04_con: ColumnaString = ColumnaString("v04", reg, 100)
    private val v05_con: ColumnaString = ColumnaString("v05", reg, 100)
    private val v06_con = ColumnaString("v06", reg, 100)
    private val v07_con: ColumnaString = ColumnaString("v07", reg, 100)
    private val v08_con: ColumnaString = ColumnaString("v08", reg, 100)
    private val v09_con: ColumnaString = ColumnaString("v09", reg, 100)
    private val v10_con: ColumnaString = ColumnaString("v10", reg, 100)
    private val v11_con: ColumnaString = ColumnaString("v11", reg, 100)
    private val v12_con = ColumnaString("v12", reg, 100)
    private val v13_con: ColumnaString = ColumnaString("v13", reg, 100)
    private val v14_con: ColumnaString = ColumnaString("v14", reg, 100)
    private val v15_con: ColumnaString = ColumnaString("v15", reg, 100)
    private val v16_con: ColumnaString = ColumnaString("v16", reg, 100)
    private val v17_con: ColumnaString = ColumnaString("v17", reg, 100)
    private val v18_con = ColumnaString("v18", reg, 100)
    /**
     * Holds a text timestamp in the "yyyy-MM-dd H:mm:ss" format, written by setUpdatedDate and by
     * delete.
     */
    private val v19_con: ColumnaString = ColumnaString("v19", reg, 100) // última fecha de actualización
    private val v20_con: ColumnaString = ColumnaString("v20", reg, 100)
    private val v21_con: ColumnaString = ColumnaString("v21", reg, 100)
    private val v22_con: ColumnaString = ColumnaString("v22", reg, 100)
    private val v23_con: ColumnaString = ColumnaString("v23", reg, 100)
    private val v24_con = ColumnaString("v24", reg, 100)
    private val v25_con: ColumnaString = ColumnaString("v25", reg, 100)
    private val v26_con: ColumnaString = ColumnaString("v26", reg, 100)
    private val v27_con: ColumnaString = ColumnaString("v27", reg, 100)
    private val v28_con: ColumnaString = ColumnaString("v28", reg, 100)
    private val v29_con: ColumnaString = ColumnaString("v29", reg, 100)
    private val v30_con = ColumnaString("v30", reg, 100)
    private val v31_con: ColumnaString = ColumnaString("v31", reg, 100)
    private val v32_con: ColumnaString = ColumnaString("v32", reg, 100)
    private val v33_con: ColumnaString = ColumnaString("v33", reg, 100)
    private val v34_con: ColumnaString = ColumnaString("v34", reg, 100)
    private val v35_con: ColumnaString = ColumnaString("v35", reg, 100)
    private val v36_con: ColumnaString = ColumnaString("v36", reg, 100)
    private val v37_con: ColumnaString = ColumnaString("v37", reg, 100)
    private val v38_con: ColumnaString = ColumnaString("v38", reg, 100)
    private val v39_con: ColumnaString = ColumnaString("v39", reg, 100)
    private val v40_con: ColumnaString = ColumnaString("v40", reg, 100)

    private val dpo_con = ColumnaString("dpo", reg, 255)
    private val cer_con = ColumnaString("cer", reg, 100)
    /**
     * amr and cen are the only boolean columns; insert puts the Boolean itself into them, not a
     * "1"/"0" string.
     */
    private val amr_con = ColumnaBool("amr", reg)
    private val cen_con = ColumnaBool("cen", reg)

    override val columnasId =
        listOf(con_con)

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * Creates a row when con is null and otherwise updates the row with con_con = con. On creation
     * it returns the result of inserta; on edit it returns whatever actualiza returns. Most null
     * arguments leave their column out, so an edit keeps those stored values. fal, tco, obs, dpo,
     * v20 and v21 are always written, so an edit that passes null for them replaces the stored
     * values with the defaults below.
     */
    fun insert(
        iTipoContenedor: RowItem, fal: Calendar?, tag: String?, v29: String?, obs: String?,
        geo: String?, con: String?, ubi: RowItem?, v01: Boolean?, v02: Boolean?, v03: Boolean?, cen: Boolean?, v04: Boolean?,
        v05: Boolean?, v06: Boolean?, v07: Boolean?, v08: Boolean?, v09: Boolean?, v10: Boolean?, v11: Boolean?, v12: Boolean?,
        v13: Boolean?, v14: Boolean?, v15: Boolean?, v16: Boolean?, v33: Boolean?, v34: Boolean?,
        v18: Imavli_Completed?, v24: Imavli_Completed?, v25: Imavli_Completed?, v30: Imavli_Completed?, v26: Imavli_Completed?,
        v21: RowItem?, v27: String?, dpo: String?, cer: Imavli_Completed?, amr: Boolean?, v20: String?, v28: String?
    ): Long {
        val cvContenedor = ContentValues()
        // The presence of con alone decides between creation and edit; the remaining arguments are
        // handled the same way on both paths.
        val esEdicion = con != null

        // A null fal falls back to the current time, so on an edit a null fal also overwrites the
        // stored date.
        if (fal != null) {
            cvContenedor.put(f.fal_con.name, fal.timeInMillis)
        } else {
            val fecha = Date()
            cvContenedor.put(f.fal_con.name, fecha.time)
        }
        if (tag != null) {
            cvContenedor.put(f.tag_con.name, tag)
        }
        if (v29 != null) {
            cvContenedor.put(f.v29_con.name, v29)
        }
        // tco is the only value taken from a non-null argument, so it is always written.
        cvContenedor.put(f.tco_con.name, iTipoContenedor.objetoAsociadoString)
        // A null obs is stored as "", so an edit with null clears the observations instead of
        // keeping them.
        cvContenedor.put(f.obs_con.name, if (obs == null) "" else obs)
        if (geo != null) {
            cvContenedor.put(f.geo_con.name, geo)
        }

        // ubicación
        if (ubi != null) {
            // Stores the RowItem's objetoAsociadoString, not the RowItem itself, in the int column
            // ubi.
            cvContenedor.put(
                f.ubi_con.name,
                ubi.objetoAsociadoString
            )
        }
        // Pattern repeated for v01 to v16, v33 and v34: true becomes "1", false becomes "0", and
        // null leaves the column unchanged; v17 has no parameter here.
        if (v01 != null) {
            cvContenedor.put(f.v01_con.name, if (v01 == true) "1" else "0")
        }
        if (v02 != null) {
            cvContenedor.put(f.v02_con.name, if (v02 == true) "1" else "0")
        }
        if (v03 != null) {
            cvContenedor.put(f.v03_con.name, if (v03 == true) "1" else "0")
        }

        // Stored as a Boolean in the ColumnaBool column, unlike the neighbouring v flags.
        if (cen != null) {
            cvContenedor.put(f.cen_con.name, cen)
        }
        if (v04 != null) {
            cvContenedor.put(f.v04_con.name, if (v04 == true) "1" else "0")
        }
        if (v05 != null) {
            cvContenedor.put(f.v05_con.name, if (v05 == true) "1" else "0")
        }

        if (v06 != null) {
            cvContenedor.put(f.v06_con.name, if (v06 == true) "1" else "0")
        }
        if (v07 != null) {
            cvContenedor.put(f.v07_con.name, if (v07 == true) "1" else "0")
        }
        if (v08 != null) {
            cvContenedor.put(f.v08_con.name, if (v08 == true) "1" else "0")
        }
        if (v09 != null) {
            cvContenedor.put(f.v09_con.name, if (v09 == true) "1" else "0")
        }
        if (v10 != null) {
            cvContenedor.put(f.v10_con.name, if (v10 == true) "1" else "0")
        }
        if (v11 != null) {
            cvContenedor.put(f.v11_con.name, if (v11 == true) "1" else "0")
        }
        if (v12 != null) {
            cvContenedor.put(f.v12_con.name, if (v12 == true) "1" else "0")
        }
        if (v13 != null) {
            cvContenedor.put(f.v13_con.name, if (v13 == true) "1" else "0")
        }
        if (v14 != null) {
            cvContenedor.put(f.v14_con.name, if (v14 == true) "1" else "0")
        }
        if (v15 != null) {
            cvContenedor.put(f.v15_con.name, if (v15 == true) "1" else "0")
        }
        if (v16 != null) {
            cvContenedor.put(f.v16_con.name, if (v16 == true) "1" else "0")
        }
        if (v33 != null) {
            cvContenedor.put(f.v33_con.name, if (v33 == true) "1" else "0")
        }
        if (v34 != null) {
            cvContenedor.put(f.v34_con.name, if (v34 == true) "1" else "0")
        }

        // v18
        if (v18 != null) {
            // For each Imavli_Completed argument (v18, v24, v25, v30, v26 and cer), only its
            // vli_vli value is stored.
            cvContenedor.put(f.v18_con.name, v18.vli_vli)
        }
        // v24
        if (v24 != null) {
            cvContenedor.put(f.v24_con.name, v24.vli_vli)
        }
        // v25
        if (v25 != null) {
            cvContenedor.put(f.v25_con.name, v25.vli_vli)
        }
        // v30
        if (v30 != null) {
            cvContenedor.put(f.v30_con.name, v30.vli_vli)
        }
        // v26
        if (v26 != null) {
            cvContenedor.put(f.v26_con.name, v26.vli_vli)
        }

        // A null dpo becomes "", so dpo is always written.
        cvContenedor.put(f.dpo_con.name, if (dpo != null) dpo else "")
        // A null v20 defaults to "1" on both creation and edit.
        if (v20 == null) {
            cvContenedor.put(f.v20_con.name, "1")
        } else {
            cvContenedor.put(f.v20_con.name, v20)
        }
        // A null v21 also defaults to "1"; otherwise the RowItem's objetoAsociadoString is stored.
        if (v21 != null) {
            cvContenedor.put(f.v21_con.name, v21.objetoAsociadoString)
        } else {
            cvContenedor.put(f.v21_con.name, "1")
        }

        // TextUtils.isEmpty treats both null and "" as absent, so v27 can never be cleared through
        // this method; v28 below checks only for null and does store "".
        if (!TextUtils.isEmpty(v27)) {
            cvContenedor.put(f.v27_con.name, v27)
        }

        if (v28 != null) {
            cvContenedor.put(f.v28_con.name, v28)
        }
        if (cer != null) {
            cvContenedor.put(f.cer_con.name, cer.vli_vli)
        }

        if (amr != null) {
            cvContenedor.put(f.amr_con.name, amr)
        }

        val idNewRowOrAffectedRows: Long
        // Only the edit path stamps v19, so a freshly created row gets no update time from this
        // method.
        if (esEdicion) { // edición
            // en caso de edición, hacemos una actualización del contenedor indicado por su con
            setUpdatedDate(cvContenedor)
            // The where clause is plain concatenation, so con must already be the id as SQL text:
            // con "42" gives "con_con = 42".
            idNewRowOrAffectedRows = actualiza(cvContenedor, f.con_con.name + " = " + con)
        } else { // Creación
            // insert row
            idNewRowOrAffectedRows = inserta(cvContenedor, true)
        }
        return idNewRowOrAffectedRows
    }

    /**
     * modifica el tag de un contenedor
     */
    fun modificaTag(idElementoEditar: String, cda: String?, v27: String?): Long {
        // Builds the update from scratch, so only tag, v19 and possibly v27 change.
        val cvContenedor = ContentValues()
        // cda is put even when null, which clears the stored tag.
        cvContenedor.put(f.tag_con.name, cda)
        setUpdatedDate(cvContenedor)
        if (!TextUtils.isEmpty(v27)) {
            cvContenedor.put(f.v27_con.name, v27)
        }
        return actualiza(cvContenedor, f.con_con.name + " = " + idElementoEditar)
    }

    /**
     * Formats the current time with an unpadded hour, while minutes and seconds keep two digits.
     */
    private fun setUpdatedDate(cv: ContentValues) {
        cv.put(f.v19_con.name, Utils.dateToString(Date(), "yyyy-MM-dd H:mm:ss"))
    }

    /**
     * Marks the row as removed instead of deleting it, and returns actualiza's result for the same
     * con_con filter used by insert.
     */
    fun delete(idElementoEditar: String, v27: String?): Long {
        val cvContenedor = ContentValues()
        // One Date instance feeds both fba (milliseconds) and v19 (text), so the two always record
        // the same instant.
        val fecha = Date()
        cvContenedor.put(f.fba_con.name, fecha.time)
        cvContenedor.put(f.v19_con.name, Utils.dateToString(fecha, "yyyy-MM-dd H:mm:ss"))
        if (!TextUtils.isEmpty(v27)) {
            cvContenedor.put(f.v27_con.name, v27)
        }
        return actualiza(cvContenedor, f.con_con.name + " = " + idElementoEditar)
    }

    /**
     * devuelve un cursor con el tco de los contenedores que tienen el tag indicado
     *
     * @param tag
     * @return
     */
    fun getTcoByTag(database: SQLiteDatabase, tag: String): Cursor {
        // The tag is passed as a bound argument, unlike the id filters above. The query does not
        // check fba, so soft-deleted containers are included, and the caller must close the
        // returned Cursor.
        return database.query(
            "gcocon", arrayOf(f.tco_con.name),
            f.tag_con.name + " = ?", arrayOf(tag), null, null, null,
        )
    }

    /**
     * Plain holder with one public field per column; boolean columns appear as String, fal as
     * Long, and con_con defaults to 0.
     */
    class Gcocon {
        @JvmField var con_con = 0
        @JvmField var tco_con: String? = null
        @JvmField var tag_con: String? = null
        @JvmField var ubi_con: Int? = null
        @JvmField var fal_con: Long? = null
        @JvmField var obs_con: String? = null
        @JvmField var geo_con: String? = null
        @JvmField var v01_con: String? = null
        @JvmField var v02_con: String? = null
        @JvmField var v03_con: String? = null
        @JvmField var v04_con: String? = null
        @JvmField var v05_con: String? = null
        @JvmField var v06_con: String? = null
        @JvmField var v07_con: String? = null
        @JvmField var v08_con: String? = null
        @JvmField var v09_con: String? = null
        @JvmField var v10_con: String? = null
        @JvmField var v11_con: String? = null
        @JvmField var v12_con: String? = null
        @JvmField var v13_con: String? = null
        @JvmField var v14_con: String? = null
        @JvmField var v15_con: String? = null
        @JvmField var v16_con: String? = null
        @JvmField var v17_con: String? = null
        @JvmField var v18_con: String? = null
        @JvmField var v19_con: String? = null
        @JvmField var v20_con: String? = null
        @JvmField var v21_con: String? = null
        @JvmField var v22_con: String? = null
        @JvmField var v23_con: String? = null
        @JvmField var v24_con: String? = null
        @JvmField var v25_con: String? = null
        @JvmField var v26_con: String? = null
        @JvmField var v27_con: String? = null
        @JvmField var v28_con: String? = null
        @JvmField var v29_con: String? = null
        @JvmField var v30_con: String? = null
        @JvmField var v31_con: String? = null
        @JvmField var v32_con: String? = null
        @JvmField var v33_con: String? = null
        @JvmField var v34_con: String? = null
        @JvmField var v35_con: String? = null
        @JvmField var v36_con: String? = null
        @JvmField var v37_con: String? = null
        @JvmField var v38_con: String? = null
        @JvmField var v39_con: String? = null
        @JvmField var v40_con: String? = null
        @JvmField var dpo_con: String? = null
        @JvmField var cer_con: String? = null
        @JvmField var amr_con: String? = null
        @JvmField var cen_con: String? = null
    }

    /**
     * The store builds GcoconT through this lambda; the other tables used above are fetched
     * through getInstance(etiquetaBBDD) in the same way.
     */
    companion object : AlmacenInstancias<GcoconT>({ GcoconT() })
}
