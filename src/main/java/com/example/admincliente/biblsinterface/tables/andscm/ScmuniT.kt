/*
 * Describes the "scmuni" table (display name "Unidades") as a synchronized parent table. It has
 * six string columns registered through this.reg, keyed on uni, with no dependencies and a sync
 * column. Unlike ScmttrT it has no row reader, so enum f only lists names here.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ScmuniT : TablaBaseImpl("Unidades", "scmuni"), TablaBaseSincronizada, TablaBasePadre
{

    companion object : AlmacenInstancias<ScmuniT>({ ScmuniT() })

    // Three characters wide, matching the uni column of ScmttrT.
    private val uni_uni = ColumnaString("uni", this.reg, 3)
    private val dim_uni = ColumnaString("dim", this.reg, 6)
    private val com_uni = ColumnaString("com", this.reg, 10)
    private val tec_uni = ColumnaString("tec", this.reg, 10)
    private val des_uni = ColumnaString("des", this.reg, 10)
    private val den_uni = ColumnaString("den", this.reg, 50)
    override val columnasId = listOf(this.uni_uni)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(this.reg)

    // sincr_uni comes first, then each column name plus "_uni" in declaration order.
    enum class f {
        sincr_uni,
        uni_uni,
        dim_uni,
        com_uni,
        tec_uni,
        des_uni,
        den_uni
    }

}
