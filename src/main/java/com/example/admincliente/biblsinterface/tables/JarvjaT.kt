/*
 * Maps the synchronized table "jarvja", which is both a parent and a child table and holds one
 * text value per jar and var pair. It offers an upsert and two deletes that build SQL WHERE
 * clauses by hand from the ColumnasVja names. Each value passes through escapa before the clause
 * goes to the inherited cuantos, inserta, actualiza or borraDonde.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class JarvjaT: TablaBaseImpl("Variables jardines", "jarvja"), TablaBaseSincronizada, TablaBasePadre, TablaHija {
    val jar_vja = ColumnaString("jar", reg, 6)
    private val var_vja = ColumnaString("var", reg, 3)
    private val val_vja = ColumnaString("val", reg, 50)

    companion object :AlmacenInstancias<JarvjaT>({JarvjaT()})

    open class Jarvja{
        @JvmField var jar_vja: String? = null
        @JvmField var var_vja: String? = null
        @JvmField var val_vja: String? = null
    }

    enum class ColumnasVja{ sincr_vja, jar_vja, var_vja, val_vja}

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    override val columnasId: List<ColumnaString> = listOf(var_vja, jar_vja)


    // Escapes single quotes so the value can be used inside an SQL string literal
    private fun escapa(valor: String) = valor.replace("'", "''")

    /**
     * Counts the rows that match jar and var, inserts when there are none, and otherwise updates
     * those rows. For example, a second call for the same pair with val "x" becomes an update. A
     * null val is written as an explicit NULL, so an update clears the stored value.
     */
    fun insert(jar_vja: String, var_vja: String, val_vja: String?):Long{
        val cv = ContentValues()
        val donde = "${ColumnasVja.jar_vja.name} = '${escapa(jar_vja)}' AND ${ColumnasVja.var_vja.name} = '${escapa(var_vja)}'"
        val insertar = cuantos(donde).toInt() <= 0

        cv.put(ColumnasVja.jar_vja.name, jar_vja)
        cv.put(ColumnasVja.var_vja.name, var_vja)
        if (val_vja != null) cv.put(ColumnasVja.val_vja.name, val_vja)
        else cv.putNull(ColumnasVja.val_vja.name)

        return if (insertar) inserta(cv, true) else actualiza(cv, donde)

    }

    fun delete(jar_vja: String, var_vja: String):Long{
        ContentValues()
        val donde = "${ColumnasVja.jar_vja.name} = '${escapa(jar_vja)}' AND ${ColumnasVja.var_vja.name} = '${escapa(var_vja)}'"
        return borraDonde(donde)

    }

    /**
     * Removes every row for the given jar, whatever its var.
     */
    fun delete(jar_vja: String):Long{
        ContentValues()
        val donde = "${ColumnasVja.jar_vja.name} = '${escapa(jar_vja)}'"
        return borraDonde(donde)

    }
}
