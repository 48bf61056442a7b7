/*
 * Declares the synchronized parent table registered as "insinp", keyed by a two-character string
 * column. It also has name, short-text and observation columns and no declared child relations.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class InsinpT : TablaBaseImpl("Inspectores", "insinp"),
        TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<InsinpT>({ InsinpT() }) {
    }

    private val inp_inp = ColumnaString("inp", reg, 2)
    private val den_inp = ColumnaString("den", reg, 80)
    private val ali_inp = ColumnaString("ali", reg, 20)
    private val obs_inp = ColumnaString("obs", reg, 255)

    enum class InsinpColumnas {
        sincr_inp,
        inp_inp,
        den_inp,
        ali_inp,
        obs_inp,

    }

    override val cSincr = ColumnaSincr(reg)
    override val columnasId: List<ColumnaString> = listOf(inp_inp)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

   /**
    * A holder with public fields for Java callers. inp_inp is an Int starting at 0 here, while the
    * matching table column is a string.
    */
   open class Insinp {
       @JvmField
       var ali_inp: String? = null;
       @JvmField
       var den_inp: String? = null;
       @JvmField
       var inp_inp: Int = 0;
   }

}
