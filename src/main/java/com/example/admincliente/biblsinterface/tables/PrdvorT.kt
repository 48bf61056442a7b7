/*
 * Maps the prdvor table of supply-origin values and writes its rows through the base table's
 * inserta, actualiza and borraDonde. A row is identified by its type and origin together.
 * insert230 either adds a row with the type fixed at 230 or, when given both old keys, rewrites
 * only the value of that row. delete removes a row that matches both keys. ContentValues keys and
 * SQL column names come from the enum constant names.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdvorT : TablaBaseImpl("Valores de orígen de suministros", "prdvor"), TablaBaseSincronizada,
    TablaBasePadre {

    open class Prdvor() {
        @JvmField
        var osu_vor: String? = null
        @JvmField
        var tvo_vor: Int? = null
        @JvmField
        var val_vor: String? = null
    }

    private val originSupplyColumn = ColumnaString("osu", reg, 5)
    private val typeColumn = ColumnaInt("tvo", reg)
    private val valueColumn = ColumnaString("val", reg, 255)
    private val observationColumn = ColumnaString("obs", reg, 2000)

    /**
     * The key is the pair of type and origin, so one origin can hold one row per type; the edit
     * and delete clauses below match on both.
     */
    override val columnasId: List<Columna> = listOf(
        typeColumn,
        originSupplyColumn,
    )

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrdvorT>({ PrdvorT() })

    enum class SupplyOriginValuesColumn() {
        sincr_vor, osu_vor, tvo_vor, val_vor, obs_vor
    }

    fun insert230(
        originSupply: String?, value: String?,
        editOsu: String?, editTvo: String?,
    ): Long {
        val datos = ContentValues()

        // Both keys present means an existing row is being edited
        val editing = (editOsu != null) && (editTvo != null)

        // New rows get both key columns, but an edit leaves them unchanged and sets only val_vor.
        if (!editing) {
            datos.put(
                SupplyOriginValuesColumn.osu_vor.name, originSupply
            )

            datos.put(
                SupplyOriginValuesColumn.tvo_vor.name, 230
            )
        }

        datos.put(
            SupplyOriginValuesColumn.val_vor.name, value
        )

        return if (editing) {
            // Each key is quoted as a SQL string literal with single quotes doubled, so editOsu
            // A'B becomes 'A''B'. Editing requires both keys to be non-null, so the safe calls
            // never write null into the clause.
            actualiza(
                datos,
                "${SupplyOriginValuesColumn.osu_vor} = '${editOsu?.replace("'", "''")}'" +
                        " AND ${SupplyOriginValuesColumn.tvo_vor} = '${editTvo?.replace("'", "''")}'",
            )
        } else {
            inserta(datos, true)
        }
    }

    fun delete(
        idElementoEditarOsu: String,
        idElementoEditarTvo: String
    ): Long {
        val datos = ContentValues()

        // Uses the same quote doubling as the edit branch of insert230, and the method returns
        // whatever borraDonde returns.
        return borraDonde(
            "${SupplyOriginValuesColumn.osu_vor} = '${idElementoEditarOsu.replace("'", "''")}'" +
                    " AND ${SupplyOriginValuesColumn.tvo_vor} = '${idElementoEditarTvo.replace("'", "''")}'",
        )
    }
}
