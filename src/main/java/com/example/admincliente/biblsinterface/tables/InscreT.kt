/*
 * InscreT declares a second table the same way. It has two string columns and two int columns
 * built from reg, uses cre as its only id column, declares no dependencies and has a
 * synchronisation column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InscreT : TablaBaseImpl("Calidad reciclado", "inscre"), TablaBaseSincronizada,
    TablaBasePadre {
    companion object : AlmacenInstancias<InscreT>({InscreT()}) {
        // This is a mutable static Java field, so any code can change the value that other callers
        // read.
        @JvmField
        var CRE_CRE_CORRECTO = "00"
    }

    enum class InscreTColumn {
        sincr_cre,
        cre_cre,
        den_cre,
        por_cre,
        ico_cre
    }

    private val cre_cre = ColumnaString("cre", reg, 2)
    private val den_cre = ColumnaString("den", reg, 80)
    private val por_cre = ColumnaInt("por", reg)
    private val ico_cre = ColumnaInt("ico", reg)
    override val columnasId = listOf(cre_cre)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

}
