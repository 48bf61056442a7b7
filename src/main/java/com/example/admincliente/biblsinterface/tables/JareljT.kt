/*
 * Declares the synchronized table "jarelj" to the TablaBaseImpl base, registering thirteen data
 * columns and a sync column, each built against the shared reg. A row is identified by two columns
 * together. The table declares no child dependencies, so it acts as a parent with nothing linked
 * to it here.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class JareljT :
    TablaBaseImpl("Tipos Elementos jardín", "jarelj"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * Each entry after sincr_elj is a column's short name with an _elj suffix; for example, the
     * column "den" gives den_elj.
     */
    enum class f {
        sincr_elj,

        tej_elj,
        elj_elj,
        den_elj,
        itj_elj,
        ico_elj,
        col_elj,
        gro_elj,
        tra_elj,
        cor_elj,
        trr_elj,
        act_elj,
        mim_elj,
        bin_elj
    }

    /**
     * Holds only three of the values, and each one starts as an empty string rather than null.
     */
    open class Jarelj {
        @JvmField
        var tej_elj: String? = ""
        @JvmField
        var elj_elj: String? = ""
        @JvmField
        var den_elj: String? = ""
    }

    private val tipoCol: ColumnaString = ColumnaString("tej", reg, 3)
    private val elementoCol: ColumnaString = ColumnaString("elj", reg, 3)
    private val denominacionCol: ColumnaString = ColumnaString("den", reg, 50)
    private val itinerarioCol: ColumnaString = ColumnaString("itj", reg, 3)
    private val ico_elj: ColumnaString = ColumnaString("ico", reg, 100)
    private val col_elj: ColumnaString = ColumnaString("col", reg, 20)
    private val grupoCol: ColumnaString = ColumnaString("gro", reg, 5)
    private val tramoCol: ColumnaString = ColumnaString("tra", reg, 5)
    private val correoCol: ColumnaString = ColumnaString("cor", reg, 20)
    private val terrenoCol: ColumnaString = ColumnaString("trr", reg, 5)
    private val act_elj: ColumnaBool = ColumnaBool("act", reg)
    private val mimeCol: ColumnaString = ColumnaString("mim", reg, 80)
    private val binarioCol: ColumnaBlob = ColumnaBlob("bin", reg)
    /**
     * The key is composite, element first and then type, so only the pair of elj and tej must be
     * unique.
     */
    override val columnasId: List<Columna> = listOf(elementoCol, tipoCol)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<JareljT>({ JareljT() })
}
