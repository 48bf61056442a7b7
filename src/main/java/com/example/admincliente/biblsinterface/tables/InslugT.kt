/*
 * Defines the synchronised place index table, keyed by the text lug code, with no child tables.
 * New places get their code from getNextLugLug, which takes the highest existing code read as an
 * integer and adds one. insert then writes either that new row or an update of an existing code.
 * delete marks a place with a removal date instead of removing the row, and editarGeo_lug rewrites
 * only the geometry text of one place. Every update matches its row by the lug code, escaped with
 * DatabaseUtils.sqlEscapeString.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.text.TextUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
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

class InslugT : TablaBaseImpl("Indice lugares", "inslug"), TablaBaseSincronizada, TablaBasePadre {

    private val lug_lug = ColumnaString("lug", reg, 6)
    private val ori_lug = ColumnaString("ori", reg, 2)
    private val prv_lug = ColumnaString("prv", reg, 2)
    private val pob_lug = ColumnaString("pob", reg, 3)
    private val cca_lug = ColumnaString("cca", reg, 10)
    private val por_lug = ColumnaString("por", reg, 200)
    private val tlu_lug = ColumnaString("tlu", reg, 3)
    private val nlo_lug = ColumnaString("nlo", reg, 80)
    private val aso_lug = ColumnaString("aso", reg, 6)
    private val nha_lug = ColumnaInt("nha", reg)
    private val obs_lug = ColumnaString("obs", reg, 255)
    private val lon_lug = ColumnaFloat("lon", reg)
    private val lat_lug = ColumnaFloat("lat", reg)
    private val geo_lug = ColumnaString("geo", reg, 10000)
    private val fba_lug = ColumnaFecha("fba", reg)

    override val columnasId: List<Columna> = listOf(lug_lug)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * Returns the lug code of the row with the given SQLite rowid, or null when no row has it. The
     * flag stops the loop after the first row.
     */
    fun getLuglug( rowId: Long): String?{
        var lug_lug = null as String?

        val cursor: Cursor = this.consulta("select "+ f.lug_lug.name+" from " + this.nombre + " where rowid = " + rowId)
        var isContinue = false
        while (cursor.moveToNext() && !isContinue) {
            lug_lug = cursor.getString(cursor.getColumnIndex(f.lug_lug.name))
            isContinue = true
        }
        cursor.close()
        return lug_lug
    }

    /**
     * Siguiente código de lugar: el máximo actual más uno
     */
    fun getNextLugLug(): String?{
        var siguiente = null as String?
        var cursor: Cursor? = null
        try {
            // For example, the codes "000041" and "000107" cast to 41 and 107, giving 108, which
            // is returned as the text "108" without leading zeros. On an empty table MAX is NULL,
            // so the sum and the returned value are null.
            cursor = this.consulta("select MAX(CAST("+ f.lug_lug.name+" AS INTEGER))+1 as siguiente from " + this.nombre)

            var isContinue = false
            try {
                while (cursor.moveToNext() && !isContinue) {
                    siguiente = cursor.getString(cursor.getColumnIndex("siguiente"))
                    isContinue = true
                }
            } catch (e : Exception){
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cursor is null here only when the query itself threw.
        if (cursor != null) {
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return siguiente
    }

    /**
     * Constant names serve as ContentValues keys and in queries, so they must match the stored
     * column names.
     */
    enum class f {
        sincr_lug, lug_lug, ori_lug, prv_lug, pob_lug, cca_lug, por_lug, tlu_lug, nlo_lug, aso_lug, nha_lug, obs_lug, lon_lug, lat_lug, geo_lug, fba_lug
    }

    /**
     * Writes one place and returns the Long result of actualiza when editing, or of inserta when
     * adding.
     */
    fun insert(
        prv_lug: String?,
        pob_lug: String?,
        cca_lug: String?,
        por_lug: String?,
        tipoLugar: RowItem,
        nlo_lug: String?,
        aso_lug: RowItem?,
        obs_lug: String?,
        geo_lug: String?,
        flsiobserva: Boolean,
        idElementoEditar: String?
    ): Long {
        val contentValues = ContentValues()

        // Starting value only; it is always replaced by the result of the write below.
        var filaId = 0L
        // Only new rows get a code and the fixed origin "01", so an edit never changes either of
        // them. If no next code can be computed, lug is left out of the insert.
        if (idElementoEditar == null) {
            val nextLugLug = getNextLugLug()
            if (!TextUtils.isEmpty(nextLugLug)) {
                contentValues.put(f.lug_lug.name, nextLugLug)
            }
            contentValues.put(f.ori_lug.name, "01")

        }
        // These are put even when null, so an edit writes null to any of them that the caller
        // passes as null.
        contentValues.put(f.prv_lug.name, prv_lug)
        contentValues.put(f.pob_lug.name, pob_lug)
        contentValues.put(f.cca_lug.name, cca_lug)
        contentValues.put(f.por_lug.name, por_lug)
        contentValues.put(f.tlu_lug.name, tipoLugar.objetoAsociadoString)
        contentValues.put(f.nlo_lug.name, nlo_lug)

        // When editing, a given aso overwrites the stored value. A null aso clears the column only
        // when flsiobserva is true, and otherwise leaves it unchanged. A new row gets aso only
        // when one is given.
        if (idElementoEditar != null) {
            if (aso_lug != null) {
                contentValues.put(f.aso_lug.name, aso_lug.objetoAsociadoString)
            } else if (flsiobserva) {
                contentValues.putNull(f.aso_lug.name)
            }
        } else {
            if (aso_lug != null) {
                contentValues.put(f.aso_lug.name, aso_lug.objetoAsociadoString)
            }
        }

        contentValues.put(f.obs_lug.name, obs_lug)
        // geo is only put when given, so an edit with null geo keeps the stored geometry.
        if (geo_lug != null) {
            contentValues.put(f.geo_lug.name, geo_lug)
        }

        // When editing, the id is quoted before matching, so "000041" becomes the condition
        // lug_lug = '000041'.
        filaId = if (idElementoEditar != null)
            this.actualiza(contentValues, f.lug_lug.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditar))
        else
            this.inserta(contentValues, true)
        return filaId
    }

    /**
     * Da de baja (fecha de baja) el registro especificado por idElementoEditar
     */
    fun delete(idElementoEditar: String): Long {
        // Soft removal: the row stays, and fba records the current time in milliseconds.
        val contentValues = ContentValues()
        contentValues.put(f.fba_lug.name,Date().time)
        return this.actualiza(contentValues, f.lug_lug.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditar))
    }

    fun editarGeo_lug(lug_lug: String, geo_lug: String?): Long {
        val contentValues = ContentValues()
        // A null or empty geo puts no value, so the stored geometry is not replaced with an empty
        // one.
        if (!TextUtils.isEmpty(geo_lug)) {
            contentValues.put(f.geo_lug.name, geo_lug)
        }
        return this.actualiza(contentValues, f.lug_lug.name + " = " + DatabaseUtils.sqlEscapeString(lug_lug))
    }

    /**
     * Plain holder for the text columns. It has no fields for nha, lon, lat, fba or the sync
     * column.
     */
    open class Inslug {
        @JvmField var lug_lug: String? = null
        @JvmField var ori_lug: String? = null
        @JvmField var prv_lug: String? = null
        @JvmField var pob_lug: String? = null
        @JvmField var cca_lug: String? = null
        @JvmField var por_lug: String? = null
        @JvmField var tlu_lug: String? = null
        @JvmField var nlo_lug: String? = null
        @JvmField var aso_lug: String? = null
        @JvmField var obs_lug: String? = null
        @JvmField var geo_lug: String? = null

    }

    companion object : AlmacenInstancias<InslugT>({ InslugT() })
}
