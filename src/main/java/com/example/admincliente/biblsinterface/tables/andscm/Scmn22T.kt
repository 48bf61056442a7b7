/*
 * Maps the level 2.2 classification table into plain Scmn22 row objects. It declares its columns,
 * with n22 as the only identifier column and a sync column. consultaDondeUno builds a filter and
 * passes it to consultaDonde. consultaDonde runs the query on the inherited database and table
 * name and hands the cursor to leerDesdeCursor, which fills one Scmn22 per row.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.database.Cursor
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.LinkedList

class Scmn22T:
        TablaBaseImpl("Clasificación Nivel 2.2",
            "scmn22"),
        TablaBaseSincronizada,
        TablaBasePadre {
    /**
     * Campo n21
     * Código de la Clasificación Funcional de nivel 2.1.
    */
    private val n21_n22 = ColumnaInt("n21", reg)
    /**
     * Campo n22
     * Código de la Clasificación Funcional de nivel 2.2.
    */
    private val n22_n22 = ColumnaInt("n22", reg)
    /**
     * Campo den
     * 80 caracteres.
     * Denominación de la función.
    */
    private val den_n22 = ColumnaString("den", reg, 80)
    /**
     * Campo ico
     * Número del icono de la función.
    */
    private val ico_n22 = ColumnaInt("ico", reg)
    /**
     * Campo obs
     * 1.000 caracteres.
     * Campo libre para observaciones.
    */
    private val obs_n22 = ColumnaString("obs", reg, 1000)
    /**
     * Campo geo
     * 10.000 caracteres.
     * Geometría del elemento funcional.
    */
    private val geo_n22 = ColumnaString("geo", reg, 10_000)

    override val columnasId = listOf(n22_n22)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * Returns the first row whose n22_n22 matches, or null. For example, "5" yields the selection
     * "n22_n22 = ? " with args ["5"] and limit "1", so at most one row is read.
     */
    fun consultaDondeUno(n22_n22: String) : Scmn22? {
        var lista = this.consultaDonde(Columnas.n22_n22.toString() + " = ? ", arrayOf(n22_n22), "1", null)
        return if (lista.size > 0)
            lista[0]
        else
            null
    }

    /**
     * A null selection and null args are passed through unchanged. Any exception from the query or
     * read is printed, and the caller then gets an empty list, never an exception.
     */
    fun consultaDonde(selection: String?, selectionArgs: Array<String>?, limit: String?, orderBy: String?) : LinkedList<Scmn22> {
        val lista = LinkedList<Scmn22>()

        try {
            val c: Cursor = bd.query(nombre, null, selection, selectionArgs, null, null, orderBy, limit)

            // leerDesdeCursor takes ownership of the cursor and closes it.
            return leerDesdeCursor(c)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return lista
    }

    /**
     * The cursor must be positioned before the first row, because the loop advances it with
     * moveToNext. If a read fails partway, the rows already built are still returned.
     */
    fun leerDesdeCursor(c: Cursor) : LinkedList<Scmn22> {
        val lista = LinkedList<Scmn22>()

        try {
            while (c.moveToNext()) {
                val scmn = Scmn22T.Scmn22()

                // Columns are looked up by the enum names, so each enum entry must match a column
                // name in the cursor.
                scmn.n21_n22 = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c, Scmn22T.Columnas.n21_n22.name)
                scmn.n22_n22 = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c, Scmn22T.Columnas.n22_n22.name)
                scmn.den_n22 = TablaBaseSincronizadaJPadre.getValorColumnaString(c, Scmn22T.Columnas.den_n22.name)
                scmn.ico_n22 = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c, Scmn22T.Columnas.ico_n22.name)
                scmn.obs_n22 = TablaBaseSincronizadaJPadre.getValorColumnaString(c, Scmn22T.Columnas.obs_n22.name)
                scmn.geo_n22 = TablaBaseSincronizadaJPadre.getValorColumnaString(c, Scmn22T.Columnas.geo_n22.name)

                lista.add(scmn)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure alike, so the cursor cannot be reused after this call.
            c.close()
        }

        return lista
    }

    companion object: AlmacenInstancias<Scmn22T>({ Scmn22T() }) {
    }

    enum class Columnas {
        sincr_n22,
        n21_n22,
        n22_n22,
        den_n22,
        ico_n22,
        obs_n22,
        geo_n22
    }

    /**
     * Every field starts as null and is set only by leerDesdeCursor.
     */
    class Scmn22 {
        var n21_n22: Int? = null
        var n22_n22: Int? = null
        var den_n22: String? = null
        var ico_n22: Int? = null
        var obs_n22: String? = null
        var geo_n22: String? = null
    }

}
