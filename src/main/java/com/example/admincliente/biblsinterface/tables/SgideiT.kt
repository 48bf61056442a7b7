/*
 * Defines the sgidei table of details, keyed by detail, scope and group codes. It is a child of
 * sgiapi, which reads its api and gru columns through getCApi and getCGru. It is also the parent
 * of the indicator table sgiind, linked in the init block on that table's dei, api and gru
 * columns. Two holders carry row data: a full one with transient view and selection state, and one
 * that holds only the three key codes.
 */
package com.example.admincliente.biblsinterface.tables

import android.widget.TextView

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgideiT : TablaBaseImpl("detalle(s)", "sgidei"),TablaBaseSincronizada,TablaBasePadre,TablaHija
{
    // This is declared before the init block, so the empty default is already in place when
    // ponDependencia runs.
    override   var dependencias:List<RelacionPadreHijo> = emptyList()

    // Relación con la tabla hija de indicadores (por detalle, ambito y grupo)
    init
    {
        // Every lookup uses this table's database label. The child column list follows this
        // table's own key order of dei, api, gru.
        ponDependencia(RelacionPadreHijo(SgiindT.getInstance(getEtiquetaBBDD()),
            listOf(SgiindT.getInstance(getEtiquetaBBDD()).cDei,
                SgiindT.getInstance(getEtiquetaBBDD()).cApi,
                SgiindT.getInstance(getEtiquetaBBDD()).cGru)))
    }

    enum class f
    {
        sincr_dei,
        dei_dei,
        api_dei,
        den_dei,
        pos_dei,
        obs_dei,
        ico_dei,
        gru_dei,
        act_dei
    }

    private val cDei : ColumnaString = ColumnaString("dei", getReg(), 4)
    private var cApi : ColumnaString = ColumnaString("api", getReg(), 3)
    private val cDen : ColumnaString = ColumnaString("den", getReg(), 80)
    private val cPos : ColumnaInt    = ColumnaInt   ("pos", getReg())
    private val cObs : ColumnaString = ColumnaString("obs", getReg(), 1000)
    private val cIco : ColumnaString = ColumnaString("ico", getReg(), 30)
    private var cGru : ColumnaString = ColumnaString("gru", getReg(), 3)
    private val cAct : ColumnaBool   = ColumnaBool  ("act", getReg())

    // The composite key is in dei, api, gru order, and Sgidei_simpli carries the same three codes.
    override val columnasId: List<ColumnaString> = listOf(cDei,cApi,cGru)

    override val cSincr                 = ColumnaSincr(getReg())


    fun getCApi() : ColumnaString {return cApi}
    fun getCGru() : ColumnaString {return cGru}


    abstract class sgidei
    {
        @JvmField var dei_dei:String? = null
        @JvmField var api_dei:String? = null
        @JvmField var den_dei:String? = null
        @JvmField var ico_dei:String? = null
        @JvmField var obs_dei:String? = null
        @JvmField var act_dei:Boolean = false
        @JvmField var gru_dei:String? = null
        @JvmField var pos_dei:Int     = 0
        // Both fields are marked transient, so JVM serialization skips the attached TextView and
        // the selection flag.
        @Transient private var view: TextView? = null
        @Transient var selected:Boolean = false
    }

    // Holds only the three key codes, all non-null, as constructor properties.
    class Sgidei_simpli(@JvmField var dei_dei: String, @JvmField var api_dei: String, @JvmField var gru_dei: String) {}

    companion object : AlmacenInstancias<SgideiT>({ SgideiT() })
}
