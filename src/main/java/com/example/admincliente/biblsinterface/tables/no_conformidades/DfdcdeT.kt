/*
 * Describes the "dfdcde" table (display name "Delegaciones") as a synchronized parent table. It
 * has four string columns registered through this.reg, keyed on the three-character cde column,
 * with an empty dependency list and a sync column.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class DfdcdeT : TablaBaseImpl("Delegaciones", "dfdcde"), TablaBaseSincronizada, TablaBasePadre
{

    companion object : AlmacenInstancias<DfdcdeT>({ DfdcdeT() })//para que sea un objeto - declaracion de una clase - se crea automaticamente una unica instancia

    // Same width as the cde column of SgsiauT.
    private val cde_cde = ColumnaString("cde", this.reg, 3)
    private val dde_cde = ColumnaString("dde", this.reg, 30)
    private val czo_cde = ColumnaString("czo", this.reg, 2)
    private val rac_cde = ColumnaString("rac", this.reg, 3)
    override val columnasId = listOf(this.cde_cde)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(this.reg)

    enum class f {
        // Listed first, ahead of the columns, each of which is its name plus "_cde" in declaration
        // order.
        sincr_cde,
        cde_cde,
        dde_cde,
        czo_cde,
        rac_cde
    }

}
