/*
 * Records links between an incident number and a code in a named table, with inc and tab as the
 * identifying columns. insert fills ContentValues using the enum names as column keys and hands
 * them to inserta.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgiinvT : TablaBaseImpl("Incidencias sobre inventario", "sgiinv"),TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<SgiinvT>({ SgiinvT() })

    private val cod_inv = ColumnaInt("cod", reg)
    private val inc_inv = ColumnaInt("inc", reg)
    private val tab_inv = ColumnaString("tab", reg,30)

    override val columnasId = listOf(inc_inv,tab_inv)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class SgiinvColumn {
        sincr_inv,
        cod_inv,
        inc_inv,
        tab_inv
    }

    fun insert (inc :Int,cod: Int,tabla: String):Long
    {
       val campos = ContentValues()

        campos.put(SgiinvColumn.inc_inv.name,inc)
        campos.put(SgiinvColumn.cod_inv.name,cod)
        campos.put(SgiinvColumn.tab_inv.name,tabla)

        // There is no count-then-update step here as in SgiindT.insert. Each call goes straight to
        // inserta, even when a row with the same inc and tabla already exists.
        return inserta(campos,true)

    }


}
