/*
 * Declares the prdzpl table schema, with a shared instance from the companion AlmacenInstancias
 * and no helper methods of its own. A two-character zpl code is the only identifying column,
 * alongside den, obs and pli text columns, an integer ico column and the sync column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

@Suppress("PropertyName", "unused")
class PrdzplT: TablaBaseImpl("Zonas procendencia Puntos Limpios", "prdzpl"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<PrdzplT>({ PrdzplT() })
    enum class Columns { sincr_zpl, zpl_zpl, den_zpl, obs_zpl, pli_zpl, ico_zpl; }
    private val zpl_zpl = ColumnaString("zpl", reg, 2);
    private val den_zpl = ColumnaString("den", reg, 80);
    private val obs_zpl = ColumnaString("obs", reg, 255)
    private val pli_zpl = ColumnaString("pli", reg, 10)
    private val ico_zpl = ColumnaInt("ico", reg);
    override val columnasId = listOf(zpl_zpl)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
}
