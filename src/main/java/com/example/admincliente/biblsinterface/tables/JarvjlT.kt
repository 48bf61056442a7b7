/*
 * Keeps one value per serial and short variable name in a synchronized table, and stores or
 * replaces the value held under the variable 'ELS' for a serial. `insert` first checks whether
 * that row exists through `consultaDondeUno`. That goes through `consultaDonde`, which runs the
 * query ordered by `ser_vjl` descending, and then `leerDesdeCursor`, which maps each row into a
 * `Jarvjl`. It then updates only the value or inserts a full row. Query errors are printed and
 * give an empty list, so a failed lookup reads as "no row" and leads to an insert.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.LinkedList

class JarvjlT : TablaBaseImpl("Valores de los elementos", "jarvjl"), TablaBaseSincronizada, TablaBasePadre {

    class Jarvjl {
        @JvmField var ser_vjl: Int? = null
        @JvmField var var_vjl: String? = null
        @JvmField var val_vjl: String? = null
    }

    enum class ElementValuesColumn {
        sincr_vjl, ser_vjl, var_vjl, val_vjl
    }

    private val serColumn= ColumnaInt("ser", reg)
    private val variableColumn= ColumnaString("var", reg, 3)
    private val valueColumn= ColumnaString("val", reg, 50)

    /**
     * The identity is the pair of serial and variable, the same pair that `insert` matches in its
     * WHERE clauses.
     */
    override val columnasId = listOf(serColumn, variableColumn)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    fun insert(serial: String?, authorizationDate: String?): Long {
        val cv = ContentValues()

        // The serial is bound as an argument, and only one row is asked for. If the query throws,
        // `consultaDonde` returns an empty list, so `exists` is false and an insert is tried.
        val exists = consultaDondeUno("${ElementValuesColumn.ser_vjl.name} = ? AND ${ElementValuesColumn.var_vjl.name} = 'ELS'", arrayOf(serial)) != null
        // Only the value goes into the update, so an existing row keeps its key columns untouched.
        cv.put(ElementValuesColumn.val_vjl.name, authorizationDate)
        if (exists) {
            // Single quotes are doubled so the serial stays inside the SQL literal
            return this@JarvjlT.actualiza(cv, "${ElementValuesColumn.ser_vjl.name} = '${serial?.replace("'", "''")}' AND ${ElementValuesColumn.var_vjl.name} = 'ELS' ")
        } else {
            // The key columns are added only on the insert path, where the row does not yet carry
            // them.
            cv.put(ElementValuesColumn.ser_vjl.name, serial)
            cv.put(ElementValuesColumn.var_vjl.name, "ELS")
            return inserta(cv, true)
        }
    }

    fun consultaDondeUno(
        where: String?,
        whereArgs: Array<String?>?
    ): Jarvjl? {
        // With limit "1" and descending order, the row with the highest `ser_vjl` among the
        // matches is returned.
        val rows = consultaDonde(where, whereArgs, "1")
        return if(rows.size > 0) rows[0] else null
    }

    fun consultaDonde(
        where: String?,
        whereArgs: Array<String?>?,
        limit: String?
    ): LinkedList<Jarvjl> {
        val elements = LinkedList<Jarvjl>()

        try {
            val result = this@JarvjlT.bd
                .query(
                    this@JarvjlT.nombre, null,
                    where, whereArgs, null,
                    null, "${ElementValuesColumn.ser_vjl.name} DESC", limit
                )
            // The cursor is handed over to `leerDesdeCursor`, which closes it after reading.
            return this@JarvjlT.leerDesdeCursor(result)
        }
        catch (error: Exception) {
            error.printStackTrace()
        }
        return elements
    }

    /**
     * Columns are looked up by the enum names. Rows read before any exception are kept in the
     * returned list.
     */
    fun leerDesdeCursor(result: Cursor): LinkedList<Jarvjl> {
        val elements = LinkedList<Jarvjl>()
        try {
            while (result.moveToNext()) {
                val item = Jarvjl()
                item.ser_vjl = result.getInt(result.getColumnIndex(ElementValuesColumn.ser_vjl.name))
                item.var_vjl = result.getString(result.getColumnIndex(ElementValuesColumn.var_vjl.name))
                item.val_vjl = result.getString(result.getColumnIndex(ElementValuesColumn.val_vjl.name))

                elements.add(item)
            }
            result.close()
        }
        catch (error: Exception) {
            error.printStackTrace()
        }
        return elements
    }

    companion object: AlmacenInstancias<JarvjlT>({JarvjlT()})
}
