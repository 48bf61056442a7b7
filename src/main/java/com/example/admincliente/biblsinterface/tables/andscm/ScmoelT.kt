package com.example.admincliente.biblsinterface.tables.andscm

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.LinkedList

/** Elementos asignados a la orden
 * @property otr Nº de orden
 * @property epc Nº Elemento
 * @property rev Indica si el elemento esta revisado
 * @property obs Observaciones
 */

class ScmoelT : TablaBaseImpl("Elementos asignados a la orden", "scmoel"), TablaBaseSincronizada,
    TablaBasePadre {

    //Atributos
    private val otr_oel = ColumnaInt("otr",reg)
    /**
     * The columns are registered on reg in declaration order, together with cSincr below.
     */
    private val epc_oel = ColumnaInt("epc",reg)
    private val rev_oel = ColumnaBool("rev",reg)
    /**
     * Observations are declared with a length of 1000.
     */
    private val obs_oel = ColumnaString("obs",reg,1000)

    class  Scmoel {
        @JvmField var otr_oel: Int? = null
        @JvmField var epc_oel: Int? = null
        @JvmField var rev_oel: Boolean? = null
        @JvmField var obs_oel: String? = null
    }

    //Enumeración columnas
    enum class ScmoelColumns{
        /**
         * Queries and cursor reads use these constant names verbatim as column names, so renaming
         * a constant changes the column it addresses.
         */
        sincr_oel,otr_oel,epc_oel,rev_oel,obs_oel
    }

    /**
     * A row is identified by the pair of order number and element, not by either one alone.
     */
    override val columnasId = listOf(otr_oel,epc_oel)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    //Columna sincr
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)



    /**
     * Metodo para consultar un elemento filtrado por numero de orden y elemento
     * @param otr NumOrden
     * @param epc NumElemento
     */
    fun consultaDondeUno(otr:Int, epc: Int): Scmoel? {
        // A limit of "1" returns at most one row even if the filter matches several.
        val list = consultaDonde(
            ScmoelColumns.otr_oel.name + " = ? AND " + ScmoelColumns.epc_oel.name + " = ? ",
            arrayOf("" + otr, "" + epc),
            "1",
            null
        )
        // Returns null when no row matches or when the query failed.
        return if (list != null && list.isNotEmpty()) list[0] else null
    }

    /**
     * Funcion consultaDonde
     * @param where Filtro
     * @param whereArgs Si el filtro contiene interrogaciones se puede usar este argumento para darles un valor
     * @param limit Limite de filas que debe devolver la consulta
     * @param orderBy Orden de las filas
     */
    fun consultaDonde(
        where: String?,
        whereArgs: Array<String>?,
        limit: String?,
        orderBy: String?,
    ): LinkedList<Scmoel> {
        // If the query throws, the empty list is returned, so callers cannot tell a failure from a
        // filter with no matches.
        val list = LinkedList<Scmoel>()
        try {
            val c = bd.query(
                nombre,
                null,
                where,
                whereArgs,
                null,
                null,
                orderBy,
                limit
            )
            // leerDesdeCursor closes the cursor after the last row.
            return leerDesdeCursor(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Función para leer desde un cursor (es llamado desde consultaDonde)
     */
    fun leerDesdeCursor(c: Cursor): LinkedList<Scmoel> {
        // If reading throws partway through, the rows read so far are still returned.
        val list = LinkedList<Scmoel>()
        try {
            // A new cursor starts before the first row, so this loop visits every row once.
            while (c.moveToNext()) {
                val el = Scmoel()
                el.otr_oel = TablaBaseSincronizadaJPadre.getValorColumnaInteger(
                    c, ScmoelColumns.otr_oel.name
                )
                el.epc_oel = TablaBaseSincronizadaJPadre.getValorColumnaInteger(
                    c, ScmoelColumns.epc_oel.name
                )
                el.rev_oel = TablaBaseSincronizadaJPadre.getValorColumnaBoolean(
                    c, ScmoelColumns.rev_oel.name
                )
                el.obs_oel = TablaBaseSincronizadaJPadre.getValorColumnaString(
                    c, ScmoelColumns.obs_oel.name
                )
                list.add(el)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            c.close()
        }
        return list
    }

    /**
     * Insert para la entidad ELEMENTO
     */
    fun insert(otr: Int, elemento: RowItem, rev: Boolean, extra: String?, clave: String?): Long {
        var rId: Long = -1
        val valores = ContentValues()
        // Only whether clave is null matters here; a non-null value updates rev on the existing
        // row for this order and element.
        if (clave != null) {
            valores.put(ScmoelColumns.rev_oel.name, rev)
            // otr is an Int and is concatenated directly, while the element value is quoted with
            // sqlEscapeString.
            rId = actualiza(
                valores,
                ScmoelColumns.otr_oel.name + " = " + otr + " AND " +
                        ScmoelColumns.epc_oel.name + " = " +
                        elemento.objetoAsociadoString?.let { DatabaseUtils.sqlEscapeString(it) }
            )
        } else {
            // A new row gets only order, element and rev; obs is left unset.
            valores.put(ScmoelColumns.otr_oel.name, otr)
            valores.put(ScmoelColumns.epc_oel.name, elemento.objetoAsociadoString)
            valores.put(ScmoelColumns.rev_oel.name, rev)
            rId = inserta(valores, true)

        }
        return rId
    }

    /**
     * Both key values are quoted as SQL string literals before they are compared.
     */
    fun delete(otr_oel: String, epc_oel: String): Long {
        return borraDonde(
            ScmoelColumns.otr_oel.name + " = " + DatabaseUtils.sqlEscapeString(otr_oel) +
                    " AND " + ScmoelColumns.epc_oel.name + " = " + DatabaseUtils.sqlEscapeString(epc_oel)
        )
    }

    companion object : AlmacenInstancias<ScmoelT>({ ScmoelT() })
}
