/*
 * Stores string keys with long text values in the synchronized table dfdvar, keyed by var (25
 * characters) with the value in des (up to 2000 characters). getValue builds a select on the key,
 * goes through the inherited consulta, and reads des from the resulting cursor with a helper from
 * TablaBaseSincronizadaJPadre. The companion supplies instances through AlmacenInstancias and
 * exposes one well-known key name.
 */
package com.example.admincliente.biblsinterface.tables

import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class DfdvarT : TablaBaseImpl("Parámetros del area", "dfdvar"), TablaBaseSincronizada, TablaBasePadre{
    companion object : AlmacenInstancias<DfdvarT>({ DfdvarT() }){
        // A @JvmField on a companion member makes this a static field for Java callers; it is a
        // var, so it can be reassigned at runtime.
        @JvmField var KEY_ID_AREA = "NOMBRE_BD"
    }
    enum class f { sincr_var, var_var, des_var }

    private val var_var = ColumnaString("var", reg, 25)
    private val des_var = ColumnaString("des", reg, 2000)

    override val columnasId = listOf(var_var)

    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    class Dfdvar(@JvmField var var_var: String?, @JvmField var des_var: String?)

    /**
     * Returns the des value stored for key. It returns "" when no row matches, when the column is
     * null, or when reading the cursor throws, because the exception is printed and swallowed.
     */
    fun getValue(key: String): String {
        var fetchedValue: String = ""
        // Single quotes are doubled so the key stays a literal inside the SQL string
        val sql = "select * from " + nombre + " where " + f.var_var.name + " = '" + key.replace("'", "''") + "'"
        val crsData = consulta(sql)
        try {
            // Each row overwrites fetchedValue, so if several rows share a key the last one in
            // cursor order wins; var is the only id column, so normally there is at most one row.
            while (crsData.moveToNext()) {
                val rowValue = TablaBaseSincronizadaJPadre.getValorColumnaString(crsData, f.des_var.name)
                fetchedValue = rowValue ?: ""
            }
            crsData.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return fetchedValue
    }
}
