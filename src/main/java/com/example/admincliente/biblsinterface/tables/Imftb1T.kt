/*
 * Defines the synchronized table "imftb1", with an autoincrementing key, ten wide string columns,
 * a short string column and a blob column. Every column is built with the inherited reg, alongside
 * the sync column. The companion hands out a shared instance through AlmacenInstancias, which
 * builds it with the no-argument constructor.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class Imftb1T : TablaBaseImpl(
    "Importaciones binarios", "imftb1"
), TablaBaseSincronizada, TablaBasePadre {

    // Shared instance store that creates the table on demand
    companion object : AlmacenInstancias<Imftb1T>({ Imftb1T() })

    /**
     * This autoincrementing "tb1" column is the table's only key column, as listed in columnasId.
     */
    private val idColumn = ColumnaAutoincrementable("tb1", reg)

    private val column01 = ColumnaString("c01", reg, 9999)
    private val column02 = ColumnaString("c02", reg, 9999)
    private val column03 = ColumnaString("c03", reg, 9999)
    private val column04 = ColumnaString("c04", reg, 9999)
    private val column05 = ColumnaString("c05", reg, 9999)
    private val column06 = ColumnaString("c06", reg, 9999)
    private val column07 = ColumnaString("c07", reg, 9999)
    private val column08 = ColumnaString("c08", reg, 9999)
    private val column09 = ColumnaString("c09", reg, 9999)
    private val column10 = ColumnaString("c10", reg, 9999)

    private val mimColumn = ColumnaString("mim", reg, 80)
    /**
     * The binary payload sits in this blob column, next to the "mim" string column.
     */
    private val binaryColumn = ColumnaBlob("bin", reg)

    override val columnasId = listOf(idColumn)

    /**
     * The table declares no child relations. Because the list is a var, it can be replaced after
     * construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    /**
     * The sync column is built on the same reg as the data columns.
     */
    override val cSincr = ColumnaSincr(reg)

}
