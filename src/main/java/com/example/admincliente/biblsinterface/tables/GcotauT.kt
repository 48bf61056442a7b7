/*
 * Declares the synchronized parent table "gcotau" by passing a display title and a table name to
 * TablaBaseImpl, building its columns on reg, and naming tau as its only identifying column.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcotauT
    : TablaBaseImpl(
        "Tipos actuación en ubicaciones",
        "gcotau"
    ), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<GcotauT>({ GcotauT() })

    // The entries spell each column with the _tau suffix, starting with sincr_tau, while the
    // column objects below are built from the bare prefixes.
    enum class ColumnName { sincr_tau, tau_tau, den_tau, ico_tau, obs_tau, act_tau, con_tau }

    private val tau_tau = ColumnaString("tau", reg, 4)
    private val den_tau = ColumnaString("den", reg, 80)
    private val ico_tau = ColumnaString("ico", reg, 30)
    private val obs_tau = ColumnaString("obs", reg, 1000)
    private val act_tau  = ColumnaBool("act", reg)
    private val con_tau  = ColumnaBool("con", reg)

    override val columnasId: List<ColumnaString> = listOf(tau_tau)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)
}
