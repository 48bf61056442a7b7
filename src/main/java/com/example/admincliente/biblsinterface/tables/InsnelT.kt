/*
 * Defines a small synchronised table, keyed by the two-character nel code, with no child tables.
 * It has no write methods of its own and only declares its columns, id and sync column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InsnelT : TablaBaseImpl("Numero elementos", "insnel"), TablaBaseSincronizada, TablaBasePadre {

    private val nel_nel = ColumnaString("nel", reg, 2)
    private val den_nel = ColumnaString("den", reg, 80)
    private val bol_nel = ColumnaString("bol", reg, 1)
    private val val_nel = ColumnaInt("val", reg)
    private val ico_nel = ColumnaInt("ico", reg)

    override val columnasId: List<Columna> = listOf(nel_nel)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * Constant names mirror the stored column names, including the sync column.
     */
    enum class InsnelColumn {
        sincr_nel, nel_nel, den_nel, bol_nel, val_nel, ico_nel
    }

    companion object : AlmacenInstancias<InsnelT>({ InsnelT() }){
        // Mutable static field, exposed to Java without a getter. It holds a two-character code of
        // the same width as nel.
        @JvmField
        var NEL_NEL_0 = "00"
    }
}
