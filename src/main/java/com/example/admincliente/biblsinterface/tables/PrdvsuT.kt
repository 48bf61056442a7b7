/*
 * Maps the prdvsu table of supply validations, keyed by supply number and date together, and adds
 * rows through the base table's inserta. insert takes the supply from the picked RowItem and
 * stores the date as epoch milliseconds. It then fills value, charge, category and observation,
 * with two fixed choices: a missing value becomes 0 and the category is always "01".
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar

class PrdvsuT : TablaBaseImpl("Validación suministros", "prdvsu"),
    TablaBaseSincronizada, TablaBasePadre {

    class PrdvsuSimpli() {
        @JvmField
        var sum_vsu: String? = null
    }

    private val supplyNumberColumn = ColumnaString("sum", reg, 10)
    private val dateColumn = ColumnaFecha("fec", reg)
    private val valueColumn = ColumnaFloat("val", reg)
    private val chargeColumn = ColumnaFloat("cac", reg)
    private val categoryColumn = ColumnaString("tle", reg, 2)
    private val observationColumn = ColumnaString("obs", reg, 1000)

    /**
     * Because the date is part of the key, one supply can have one row per distinct fec value,
     * down to the millisecond.
     */
    override val columnasId: List<Columna> = listOf(
        supplyNumberColumn,
        dateColumn,
    )

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrdvsuT>({ PrdvsuT() })

    enum class SupplyValidationColumn() {
        sincr_vsu, sum_vsu, fec_vsu, val_vsu, cac_vsu, tle_vsu, obs_vsu
    }

    fun insert(
        fecha: Calendar, iSuministrador: RowItem,
        charge: kotlin.Double?,
        value: kotlin.Double?,
        observation: kotlin.String?,
    ): Long {
        val datos = ContentValues()
        datos.put(
            SupplyValidationColumn.sum_vsu.name,
            iSuministrador.objetoAsociadoString
        )
        datos.put(
            SupplyValidationColumn.fec_vsu.name,
            fecha.timeInMillis
        )

        // A null value is written as 0, while a null charge or observation is stored as NULL; for
        // example, value null and charge null give val_vsu 0 and cac_vsu NULL. The literal 0 is an
        // Int, so that branch puts an Integer rather than a Double.
        if (value != null) {
            datos.put(
                SupplyValidationColumn.val_vsu.name,
                value
            )
        } else {
            datos.put(
                SupplyValidationColumn.val_vsu.name,
                0
            )
        }

        datos.put(
            SupplyValidationColumn.cac_vsu.name,
            charge
        )

        // The category is fixed at "01" for every row this method writes, and no argument changes
        // it.
        datos.put(
            SupplyValidationColumn.tle_vsu.name,
            "01"
        )

        datos.put(
            SupplyValidationColumn.obs_vsu.name,
            observation
        )

        return inserta(datos, true)
    }
}
