/*
 * Declares the synchronized parent table "jartob" on TablaBaseImpl with only a three-character tob
 * code and an 80-character den text, both registered through reg. Rows are keyed by tob alone,
 * cSincr holds the sync column, dependencias starts empty, and the companion AlmacenInstancias
 * supplies instances.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class JartobT: TablaBaseImpl("Tipologías de objetos binarios", "jartob"), TablaBaseSincronizada, TablaBasePadre {

    private  val tob_tob = ColumnaString("tob", reg, 3)
    private  val den_tob = ColumnaString("den" , reg, 80)

    companion object :AlmacenInstancias<JartobT>({JartobT()})

    enum class ColumnasTob{ sincr_tob, tob_tob, den_tob }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    override val columnasId: List<ColumnaString> = listOf(tob_tob)


}
