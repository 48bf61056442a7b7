/*
 * Declares a synchronized table of five columns identified by the three-character string "tej",
 * with no child relations. It also holds an enum f of column key names and a plain holder class,
 * Jartej, for three of the values.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

//Tipos de elementos de jardín
class JartejT:TablaBaseImpl("Tipos elementos jardín", "jartej"),
        TablaBaseSincronizada,
        TablaBasePadre {
    companion object: AlmacenInstancias<JartejT>(::JartejT)

    /**
     * The identifier holds at most three characters.
     */
    private val tej_tej= ColumnaString("tej", reg, 3)
    private val den_tej= ColumnaString("den", reg, 50)
    private val tlo_tej= ColumnaString("tlo", reg, 30)
    private val ico_tej= ColumnaString("ico", reg, 100)
    private val act_tej= ColumnaBool("act", reg)

    override val columnasId = listOf(tej_tej)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr= ColumnaSincr(reg)

    enum class f{

        sincr_tej,
        tej_tej,
        den_tej,
        tlo_tej,
        ico_tej,
        act_tej

    }

    open class Jartej {
        @JvmField var tej_tej = ""
        @JvmField var den_tej = ""
        @JvmField var tlo_tej = ""
    }

}
