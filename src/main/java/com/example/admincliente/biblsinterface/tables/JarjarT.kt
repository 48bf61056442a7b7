/*
 * Maps the garden table "jarjar" and links it, as parent, to the JarvjaT and JarejaT tables
 * through their jar columns. delete marks a garden as removed by stamping fba_jar with the current
 * time instead of deleting the row. insert builds one set of column values and either inserts it
 * under idJardin or applies it as an update to the row keyed by idEditar.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class JarjarT :
    TablaBaseImpl("Jardines", "jarjar"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * Names the columns with a _jar suffix; insert and delete use these names as ContentValues
     * keys and in where clauses.
     */
    enum class JardinesColumn {
        sincr_jar,
        jar_jar,
        den_jar,
        obs_jar,
        tin_jar,
        dir_jar,
        cex_jar,
        fac_jar,
        cor_jar,
        est_jar,
        geo_jar,
        fba_jar,
    }

    class Jarjar {
        @JvmField
        var jar_jar: String? = null
        @JvmField
        var den_jar: String? = null
        @JvmField
        var obs_jar: String? = null
        @JvmField
        var tin_jar: String? = null
        @JvmField
        var dir_jar: String? = null
        @JvmField
        var cex_jar: String? = null
        @JvmField
        var fac_jar: Long? = null
        @JvmField
        var cor_jar: String? = null
        @JvmField
        var est_jar: String? = null
        @JvmField
        var geo_jar: String? = null
    }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Kotlin runs initializers and init blocks in textual order, so this block runs after
     * dependencias is set at its declaration and before the column properties below are built.
     */
    init {
        //Dependencias
        ponDependencia(
            RelacionPadreHijo(
                JarvjaT.getInstance(etiquetaBBDD),
                listOf<Columna>(JarvjaT.getInstance(etiquetaBBDD).jar_vja)
            )
        )
        ponDependencia(
            RelacionPadreHijo(
                JarejaT.getInstance(etiquetaBBDD),
                listOf<Columna>(JarejaT.getInstance(etiquetaBBDD).jar_eja)
            )
        )
    }

    private val jar_jar: ColumnaString = ColumnaString("jar", reg, 6)
    private val den_jar: ColumnaString = ColumnaString("den", reg, 80)
    private val obs_jar: ColumnaString = ColumnaString("obs", reg, 255)
    private val tin_jar: ColumnaString = ColumnaString("tin", reg, 6)
    private val dir_jar: ColumnaString = ColumnaString("dir", reg, 120)
    private val cex_jar: ColumnaString = ColumnaString("cex", reg, 20)
    private val fac_jar: ColumnaFecha = ColumnaFecha("fac", reg)
    private val cor_jar: ColumnaString = ColumnaString("cor", reg, 1000)
    private val est_jar: ColumnaString = ColumnaString("est", reg, 1)
    private val geo_jar: ColumnaString = ColumnaString("geo", reg, 10000)
    private val fba_jar: ColumnaFecha = ColumnaFecha("fba", reg)

    override val columnasId: List<Columna> = listOf(jar_jar)

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * Soft delete: writes the current epoch milliseconds into fba_jar for the matching row and
     * returns actualiza's result. sqlEscapeString quotes the id, so A'1 becomes 'A''1' in the
     * clause.
     */
    fun delete(idElementoEditar: String): Long {
        val valuesDelete = ContentValues()
        valuesDelete.put(JardinesColumn.fba_jar.name, Date().getTime())
        return actualiza(
            valuesDelete, JardinesColumn.jar_jar.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditar)
        )
    }

    /**
     * Returns idJardin after a successful insert, null when inserta reports -1, and on update the
     * actualiza result as text, such as "1".
     */
    fun insert(
        idJardin: String?,
        idTipoElemento: RowItem?,
        nombreElemento: String?,
        idObservaciones: String?,
        geovalues: String?,
        calendarValues: Calendar?,
        row: RowItem?,
        idEditar: String?
    ): String? {
        var idJar = idJardin
        val values = ContentValues()

        // A non-null idEditar selects the update path, and idJardin is then not used.
        var accion = "INSERT"
        if (idEditar != null) accion = "UPDATE"

        var result: String? = idJardin
        values.put(JardinesColumn.den_jar.name, nombreElemento)

        // Null inputs here and below are stored as empty strings, so on update those columns are
        // cleared rather than left alone.
        if (idObservaciones != null) {
            values.put(JardinesColumn.obs_jar.name, idObservaciones)
        } else {
            values.put(JardinesColumn.obs_jar.name, "")
        }

        if (idTipoElemento != null) {
            values.put(JardinesColumn.tin_jar.name, idTipoElemento.objetoAsociadoString)
        } else {
            values.put(JardinesColumn.tin_jar.name, "")
        }

        // These two columns are always written blank, so an update also blanks them.
        values.put(JardinesColumn.dir_jar.name, "")
        values.put(JardinesColumn.cex_jar.name, "")

        // registration date is always the current time
        val calendarAlta = GregorianCalendar()
        // This value is also overwritten on update, so fac_jar holds the time of the last save
        // made through this method.
        values.put(JardinesColumn.fac_jar.name, calendarAlta.getTimeInMillis())
        values.put(JardinesColumn.cor_jar.name, "")

        if (row != null) {
            values.put(JardinesColumn.est_jar.name, row.objetoAsociadoString)
        } else {
            values.put(JardinesColumn.est_jar.name, "")
        }

        // On update, a null geovalues leaves geo_jar out of the values and keeps the stored value;
        // on insert it is written as an empty string.
        if (geovalues != null) {
            values.put(JardinesColumn.geo_jar.name, geovalues)
        } else if (accion == "INSERT") {
            values.put(JardinesColumn.geo_jar.name, "")
        }

        // Insertar o actualizar
        if (accion == "UPDATE") {
            // jar_jar is not put on this path, so the key of the edited row never changes.
            result = "" + actualiza(values, JardinesColumn.jar_jar.name + " = " + DatabaseUtils.sqlEscapeString(idEditar))
        } else {
            values.put(JardinesColumn.jar_jar.name, idJar)
            // The key is added only for inserts, and a return value of -1L from inserta signals
            // failure.
            if (inserta(values, true) == -1L) result = null
        }

        return result
    }

    companion object : AlmacenInstancias<JarjarT>({ JarjarT() })
}
