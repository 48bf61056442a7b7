/*
 * Describes the table "ctptcr", keyed by the three-character column tcr, with text columns den,
 * ico and obs, the boolean act and a sync column. It is declared as a parent table but registers
 * no child, so dependencias stays an empty list. Instances are taken per database label through
 * the companion store.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtptcrT : TablaBaseImpl( "Tipos de centros", "ctptcr" ) ,
TablaBaseSincronizada , TablaBasePadre {
    private val tcr_tcr                     = ColumnaString("tcr"     , reg,   3 )    // Key
    private val den_tcr                     = ColumnaString("den"     , reg,  80 )
    private val ico_tcr                     = ColumnaString("ico"     , reg,  40 )
    private val obs_tcr                     = ColumnaString("obs"     , reg,1000 )
    private val act_tcr                     = ColumnaBool  ("act"     , reg)  // Activo S/N
    override val columnasId = listOf(tcr_tcr)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
    companion object : AlmacenInstancias<CtptcrT>(::CtptcrT)
}
