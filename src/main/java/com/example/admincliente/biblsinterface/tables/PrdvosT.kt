/*
 * Maps the prdvos table of origin validations, keyed by the single vos column, and adds rows to it
 * through the base table's inserta. insert builds one row in ContentValues, using the
 * OriginValidationColumn constant names as keys. It stores the origin code taken from the picked
 * RowItem and the date as epoch milliseconds. The value, category, amount, invoice number,
 * observation and supplier type are stored as passed.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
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
import java.util.Calendar

class PrdvosT : TablaBaseImpl("Validación orígenes", "prdvos"), TablaBaseSincronizada,
    TablaBasePadre {

    open class PrdvosSimpli() {
        @JvmField
        var osu_vos: String? = null
    }

    private val supplyIdColumn = ColumnaInt("vos", reg)
    private val originSupplyColumn = ColumnaString("osu", reg, 5)
    private val dateColumn = ColumnaFecha("fec", reg)
    private val valueColumn = ColumnaFloat("val", reg)
    private val categoryColumn = ColumnaString("tle", reg, 2)
    private val amountColumn = ColumnaFloat("imp", reg)
    private val invoiceNumberColumn = ColumnaString("nfa", reg, 50)
    private val observationColumn = ColumnaString("obs", reg, 1000)
    private val supplierTypeColumn = ColumnaString("tsu", reg, 3)
    private val kwhColumn = ColumnaFloat("ckw", reg)
    private val consumptionColumn = ColumnaFloat("cnm", reg)

    override val columnasId: List<Columna> = listOf(
        supplyIdColumn,
    )

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<PrdvosT>({ PrdvosT() })

    /**
     * The constant names, each ending in _vos, are used as column keys in ContentValues; the code
     * here never relies on their declaration order.
     */
    enum class OriginValidationColumn() {
        sincr_vos, vos_vos, osu_vos,
        fec_vos, val_vos, tle_vos,
        imp_vos, nfa_vos, obs_vos,
        tsu_vos, ckw_vos, cnm_vos
    }

    fun insert(
        fecha: Calendar,
        iOrigenSuministro: RowItem,
        value: kotlin.Double?,
        observation: kotlin.String?,
        supplierType: kotlin.String?,
        invoiceNumber: kotlin.String?,
        category: kotlin.String?,
        amount: kotlin.Double?
    ): Long {
        val datos = ContentValues()
        // Only the RowItem's objetoAsociadoString is stored; nothing else from the picked item is
        // written.
        datos.put(OriginValidationColumn.osu_vos.name, iOrigenSuministro.objetoAsociadoString)
        // Stored as milliseconds since the epoch, so the time of day in fecha is kept: two
        // instants 12 hours apart give values 43,200,000 apart.
        datos.put(
            OriginValidationColumn.fec_vos.name,
            fecha.timeInMillis
        )

        // The nullable arguments are put as they are, so a null value, amount, category, invoice
        // number, observation or supplier type goes in as NULL rather than zero.
        datos.put(
            OriginValidationColumn.val_vos.name,
            value
        )

        datos.put(
            OriginValidationColumn.tle_vos.name,
            category
        )

        datos.put(
            OriginValidationColumn.imp_vos.name,
            amount
        )

        datos.put(
            OriginValidationColumn.nfa_vos.name,
            invoiceNumber
        )

        datos.put(
            OriginValidationColumn.obs_vos.name,
            observation
        )

        datos.put(
            OriginValidationColumn.tsu_vos.name,
            supplierType
        )

        return inserta(datos, true)
    }
}
