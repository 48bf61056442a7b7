/*
 * Declares the synchronized table "jartin" on TablaBaseImpl, with five string columns registered
 * through reg and each given a maximum length. It is also a parent table, but its dependencias
 * start empty. cSincr holds its sync column, and the companion AlmacenInstancias factory supplies
 * instances.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class JartinT: TablaBaseImpl("Tipos de inventario de elementos urbanos", "jartin"), TablaBaseSincronizada, TablaBasePadre {

    private  val tin_tin = ColumnaString("tin", reg, 6)
    private  val den_tin = ColumnaString("den" , reg, 80)
    private  val tlo_tin = ColumnaString("tlo" , reg, 30)
    private  val ico_tin = ColumnaString("ico" , reg, 100)
    private  val col_tin = ColumnaString("col" , reg, 30)

    companion object :AlmacenInstancias<JartinT>({JartinT()})

    enum class f{ sincr_tin, tin_tin, den_tin, tlo_tin, ico_tin, col_tin}

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * A row is identified by the six-character tin column alone.
     */
    override val columnasId: List<ColumnaString> = listOf(tin_tin)

}
