/*
 * Wraps the "jarejl" table, whose rows are identified only by the autoincrementing ser column.
 * insert writes the row fields and chooses between update and insert by whether a ser id is
 * supplied. delete keeps the row and stamps fba with the current time. Reads go from
 * consultaDondeUno to consultaDonde to leerDesdeCursor: all columns are queried, newest ser first,
 * and a subset of them is mapped into Jarejl objects. A failure while querying or reading is
 * printed and yields an empty or partial list instead of an exception.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedList

class JarejlT() : TablaBaseImpl(
    descripcionTabla = "Jardines - elementos localizados de jardín",
    nombreTabla = "jarejl",
),
    TablaBaseSincronizada,
    TablaBasePadre {

    companion object : AlmacenInstancias<JarejlT>({ JarejlT() }) {}

    // jardines - elementos localizados de jardin
    enum class f {
        sincr_ejl,
        ser_ejl,
        jar_ejl,
        tej_ejl,
        elj_ejl,
        cor_ejl,
        ent_ejl,
        msl_ejl,
        mtl_ejl,
        mt2_ejl,
        dir_ejl,
        fac_ejl,
        obs_ejl,
        uni_ejl,
        est_ejl,
        cex_ejl,
        geo_ejl,
        prv_ejl,
        pob_ejl,
        cca_ejl,
        alt_ejl,
        pdt_ejl,
        sec_ejl,
        fba_ejl,
        esp_ejl,
    }

    /**
     * ser is the only id column, as columnasId below shows, and the value the other methods match
     * on.
     */
    private val ser_ejl = ColumnaAutoincrementable(nombre = "ser", reg = this.reg)

    private val jar_ejl = ColumnaString(nombre = "jar", longitudMaxima = 6, reg = this.reg)
    private val tej_ejl = ColumnaString(nombre = "tej", longitudMaxima = 3, reg = this.reg)
    private val elj_ejl = ColumnaString(nombre = "elj", longitudMaxima = 3, reg = this.reg)
    private val cor_ejl = ColumnaString(nombre = "cor", longitudMaxima = 1000, reg = this.reg)
    private val ent_ejl = ColumnaInt(nombre = "ent", reg = this.reg)
    private val msl_ejl = ColumnaInt(nombre = "msl", reg = this.reg)
    private val mtl_ejl = ColumnaFloat(nombre = "mtl", reg = this.reg)
    private val mt2_ejl = ColumnaFloat(nombre = "mt2", reg = this.reg)
    private val dir_ejl = ColumnaString(nombre = "dir", longitudMaxima = 120, reg = this.reg)
    private val fac_ejl = ColumnaFecha(nombre = "fac", reg = this.reg)
    private val obs_ejl = ColumnaString(nombre = "obs", longitudMaxima = 1000, reg = this.reg)
    private val uni_ejl = ColumnaFloat(nombre = "uni", reg = this.reg)
    private val est_ejl = ColumnaString(nombre = "est", longitudMaxima = 1, reg = this.reg)
    private val cex_ejl = ColumnaString(nombre = "cex", longitudMaxima = 12, reg = this.reg)
    private val geo_ejl = ColumnaString(nombre = "geo", longitudMaxima = 10000, reg = this.reg)
    private val prv_ejl = ColumnaString(nombre = "prv", longitudMaxima = 2, reg = this.reg)
    private val pob_ejl = ColumnaString(nombre = "pob", longitudMaxima = 3, reg = this.reg)
    private val cca_ejl = ColumnaString(nombre = "cca", longitudMaxima = 5, reg = this.reg)
    private val alt_ejl = ColumnaFloat(nombre = "alt", reg = this.reg)
    private val pdt_ejl = ColumnaFloat(nombre = "pdt", reg = this.reg)

    private val sec_ejl = ColumnaString(nombre = "sec", longitudMaxima = 6, reg = this.reg)
    private val fba_ejl = ColumnaFecha(nombre = "fba", reg = this.reg)
    private val esp_ejl = ColumnaInt(nombre = "esp", reg = this.reg)

    /**
     * A single autoincrementing id, unlike the composite string key of jareja.
     */
    override val columnasId: List<ColumnaAutoincrementable> = listOf(ser_ejl)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg = this.reg)


    /**
     * A non-null serId selects an update of that row; a null one inserts a new row and lets ser be
     * assigned.
     */
    fun insert(
        jar_ejl: String?,
        tej_ejl: String?,
        elj_ejl: String?,
        obs_ejl: String?,
        geo_ejl: String?,
        dir_ejl: String?,
        alt_ejl: Double?,
        pdt_ejl: Float?,
        serId: String?,
        esp_ejl: Int?,
    ): Long {
        val values = ContentValues()
        val doUpdate = serId != null
        values.apply {
            put(f.jar_ejl.name, jar_ejl)
            // A null obs is stored as an empty string rather than NULL.
            if (obs_ejl != null)
                put(f.obs_ejl.name, obs_ejl)
            else
                put(f.obs_ejl.name, "")
            put(f.tej_ejl.name, tej_ejl)
            put(f.elj_ejl.name, elj_ejl)
            // TextUtils.isEmpty treats null and "" alike, so both store an empty dir.
            if (!TextUtils.isEmpty(dir_ejl)) {
                put(f.dir_ejl.name, dir_ejl)
            } else {
                put(f.dir_ejl.name, "")
            }
            // A null alt is stored as an empty string; leerDesdeCursor turns empty text back into
            // null. alt is written as a Double but read back as a Float.
            if (alt_ejl != null) {
                put(f.alt_ejl.name, alt_ejl)
            } else {
                put(f.alt_ejl.name, "")
            }
            // pdt and esp are left out when null, so an update keeps their previous values rather
            // than clearing them.
            if (pdt_ejl != null) {
                put(f.pdt_ejl.name, pdt_ejl)
            }
            // fac gets the current epoch milliseconds on every insert and update.
            put(f.fac_ejl.name, GregorianCalendar().timeInMillis)

            if (geo_ejl != null) {
                put(f.geo_ejl.name, geo_ejl)
            } else {
                put(f.geo_ejl.name, "")
            }
            if (esp_ejl != null) {
                put(f.esp_ejl.name, esp_ejl)
            }
        }
        // TODO: chequear si la fecha hay que guardarla como GregorianCalendar
        if (doUpdate) {
            // serId is concatenated without quotes, so it is compared as a bare value; for example
            // serId 42 gives ser_ejl = 42.
            val whereClause = f.ser_ejl.name + " = " + serId
            return actualiza(values, whereClause)
        }
        else {
            values.apply {
                // Only new rows get cor set to a zero coordinate pair; updates leave cor
                // unchanged.
                put(f.cor_ejl.name, "0.000000,0.000000")
            }
            return inserta(values, true)
        }
    }

    /**
     * Rows are not removed: fba is set to the current time on the row whose ser equals the given
     * id, and actualiza's result is returned.
     */
    fun delete(
        idElementoEditar: String,
    ): Long {
        // Values to be updated
        val values = ContentValues()
        values.apply {
            put(f.fba_ejl.name, Date().time)
        }
        // Where Clause
        val whereClause = f.ser_ejl.name + " = " + idElementoEditar
        return actualiza(values, whereClause)
    }

    /**
     * With limit 1 and the descending ser order, this returns the matching row with the highest
     * ser, or null when nothing matches or the query fails.
     */
    fun consultaDondeUno(
        selection: String?,
        selectionArgs: Array<String>?
    ): Jarejl? {
        val res = consultaDonde(selection, selectionArgs, "1")
        if (res.size > 0) {
            return res[0]
        } else {
            return null
        }
    }

    /**
     * A null selection matches all rows; null columns select every column, and a null limit
     * returns all rows.
     */
    fun consultaDonde(
        selection: String?,
        selectionArgs: Array<String>?,
        limit: String?
    ): LinkedList<Jarejl> {
        var cursor: Cursor? = null
        try {
            cursor = bd.query(
                nombre,
                null,
                selection,
                selectionArgs,
                null,
                null,
                f.ser_ejl.name + " DESC",
                limit
            )
            return leerDesdeCursor(cursor)

        } catch (e: Exception) {
            // Any query error is printed and turned into an empty list, so callers cannot tell
            // failure from no matches.
            e.printStackTrace()
            return LinkedList()
        }
    }

    /**
     * Reads rows until moveToNext returns false and closes the cursor after the loop; if a read
     * throws, the rows already read are still returned.
     */
    fun leerDesdeCursor(c: Cursor) : LinkedList<Jarejl> {
        val list: LinkedList<Jarejl> = LinkedList<Jarejl>()
        try {
            while (c.moveToNext()) {
                val data = Jarejl()
                data.ser_ejl = c.getInt(c.getColumnIndex(f.ser_ejl.name))
                data.jar_ejl = c.getString(c.getColumnIndex(f.jar_ejl.name))
                data.tej_ejl = c.getString(c.getColumnIndex(f.tej_ejl.name))
                data.elj_ejl = c.getString(c.getColumnIndex(f.elj_ejl.name))
                data.obs_ejl = c.getString(c.getColumnIndex(f.obs_ejl.name))
                data.geo_ejl = c.getString(c.getColumnIndex(f.geo_ejl.name))
                // Null or empty text becomes null and anything else is read as a number; for
                // example a stored "" gives null and "12.5" gives 12.5f.
                data.alt_ejl = c.getColumnIndex(f.alt_ejl.name).let { if (c.getString(it).isNullOrEmpty()) null else c.getFloat(it) }
                data.pdt_ejl = c.getColumnIndex(f.pdt_ejl.name).let { if (c.getString(it).isNullOrEmpty()) null else c.getFloat(it) }
                data.esp_ejl = c.getColumnIndex(f.esp_ejl.name).let { if (c.getString(it).isNullOrEmpty()) null else c.getInt(it) }
                list.add(data)
            }
            c.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Holds only the columns leerDesdeCursor reads; the other table columns are not loaded.
     */
    open class Jarejl {

        @JvmField var ser_ejl: Int? = null
        @JvmField var jar_ejl: String? = null
        @JvmField var tej_ejl: String? = null
        @JvmField var elj_ejl: String? = null
        @JvmField var obs_ejl: String? = null
        @JvmField var geo_ejl: String? = null
        @JvmField var alt_ejl: Float? = null
        @JvmField var pdt_ejl: Float? = null
        @JvmField var esp_ejl: Int? = null


    }

}
