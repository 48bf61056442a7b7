/*
 * Describes the "scmttr" table (display name "Tipos de Tareas") as a synchronized parent table. It
 * has five column objects registered through this.reg, ttr as its only key column, an empty
 * dependency list and a sync column. leerUnoDesdeCursor copies one cursor row into the plain
 * Scmttr holder, looking up each value by the name of the matching constant of enum f.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.database.Cursor

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ScmttrT : TablaBaseImpl("Tipos de Tareas", "scmttr"), TablaBaseSincronizada, TablaBasePadre
{

    companion object : AlmacenInstancias<ScmttrT>({ ScmttrT() })//para que sea un objeto - declaracion de una clase - se crea automaticamente una unica instancia

    // Autoincrementing column and the single entry of columnasId.
    private val ttr_ttr = ColumnaAutoincrementable("ttr", this.reg)
    private val n14_ttr = ColumnaInt("n14", this.reg)
    private val den_ttr = ColumnaString("den", this.reg, 1000)
    private val tma_ttr = ColumnaInt("tma", this.reg)
    // Three characters wide, the same width as the uni key column of ScmuniT.
    private val uni_ttr = ColumnaString("uni", this.reg, 3)
    override val columnasId = listOf(ttr_ttr)
    // Empty, so this table declares no parent-child relations; being a var, it can be replaced
    // later.
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(this.reg)

    class Scmttr {
        @JvmField var ttr_ttr: Int? = null
        @JvmField var n14_ttr: Int? = null
        @JvmField var den_ttr: String? = null
        @JvmField var tma_ttr: Int? = null
        @JvmField var uni_ttr: String? = null
    }

    // Passes f.<constant>.name, e.g. "den_ttr", as the column name to the helpers, so renaming an
    // enum constant changes which column is read. The cursor is never moved here, so the caller
    // positions it on the row first.
    fun leerUnoDesdeCursor(c: Cursor): Scmttr
    {

        val reg = Scmttr()

        reg.ttr_ttr = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c,f.ttr_ttr.name)
        reg.n14_ttr = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c,f.n14_ttr.name)
        reg.den_ttr = TablaBaseSincronizadaJPadre.getValorColumnaString(c,f.den_ttr.name)
        reg.tma_ttr = TablaBaseSincronizadaJPadre.getValorColumnaInteger(c,f.tma_ttr.name)
        reg.uni_ttr = TablaBaseSincronizadaJPadre.getValorColumnaString(c,f.uni_ttr.name)

        return reg

    }

    // Always returns an empty string, so this table adds no join text.
    fun getJoinTablasRelacionadas(): String
    {
        return ""
    }

    enum class f {
        sincr_ttr,
        ttr_ttr,
        n14_ttr,
        den_ttr,
        tma_ttr,
        uni_ttr
    }

}
