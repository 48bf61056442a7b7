/*
 * Declares the synchronized table "invins", whose id is the string column ins, declared with
 * length 2. It adds no insert or query helpers of its own. The companion object exposes instances
 * through AlmacenInstancias.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InvinsT
    : TablaBaseImpl("Instalado sobre",  "invins"),
    TablaBaseSincronizada,
    TablaBasePadre {

    private
    val ins_ins = ColumnaString        ("ins",	    reg, 2)
    private
    val den_ins = ColumnaString        ("den",	    reg, 100)
    private
    val ico_ins = ColumnaString        ("ico",	    reg, 30)
    private
    val obs_ins = ColumnaString        ("obs",	    reg, 1000)
    private
    val act_ins = ColumnaBool          ("act",	    reg)


    override
    // The id is a string column rather than an autoincrementing one, so nothing here generates its
    // value.
    val columnasId = listOf(ins_ins)

    // The constant names follow the same pattern as Columnas in InvdarT and InvdpaT: each column
    // with its _ins suffix, plus sincr_ins.
    enum class f {
        sincr_ins,
        ins_ins,
        den_ins,
        ico_ins,
        obs_ins,
        act_ins,
    }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override
    val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<InvinsT>({InvinsT()})
}
