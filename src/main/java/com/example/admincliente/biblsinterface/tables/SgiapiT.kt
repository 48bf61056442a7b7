/*
 * Defines the sgiapi table of scopes, keyed by group and then scope code. It registers itself as
 * parent of the sgidei detail table through a link on sgidei's gru and api columns. The link is
 * built once in the init block from the companion instance for this table's own database label.
 * Two plain holders carry row data: one has a field for every data column, and a reduced one
 * converts itself into a RowItem.
 */
package com.example.admincliente.biblsinterface.tables

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgiapiT : TablaBaseImpl("ambito(s)", "sgiapi"),TablaBaseSincronizada,TablaBasePadre,TablaHija
{
    // Kotlin runs initializers in declaration order, so this empty list is set before the init
    // block below registers the detail link.
    override   var dependencias:List<RelacionPadreHijo> = emptyList()

    // Relaciones con la tabla hija de detalles (por grupo y por ambito)
    init
    {
        // One link to the detail table, matching on its gru and api columns in key order.
        // Both sides are fetched with this table's own database label, so parent and children
        // resolve against the same store.
        ponDependencia(RelacionPadreHijo(SgideiT.getInstance(getEtiquetaBBDD()), listOf(SgideiT.getInstance(getEtiquetaBBDD()).getCGru(), SgideiT.getInstance(getEtiquetaBBDD()).getCApi())))
    }

    enum class f
    {
        sincr_api,
        api_api,
        den_api,
        pos_api,
        obs_api,
        ico_api,
        act_api,
        mul_api,
        gpr_api,
        gru_api
    }

    private val cApi : ColumnaString = ColumnaString("api", getReg(), 3)
    private val cDen : ColumnaString = ColumnaString("den", getReg(), 80)
    private val cPos : ColumnaInt    = ColumnaInt   ("pos", getReg())
    private val cObs : ColumnaString = ColumnaString("obs", getReg(), 0)
    private val cIco : ColumnaString = ColumnaString("ico", getReg(), 30)
    private val cAct : ColumnaBool   = ColumnaBool  ("act", getReg())
    private val cMul : ColumnaBool   = ColumnaBool("mul", getReg())
    private val cGpr : ColumnaString = ColumnaString("gpr", getReg(), 3)
    private var cGru : ColumnaString = ColumnaString("gru", getReg(), 3)

    // The key order is gru then api, which is the same order the init block uses for the detail
    // table's columns.
    override val columnasId: List<ColumnaString> = listOf(cGru,cApi)

    override val cSincr                 = ColumnaSincr(getReg())


    fun getCGru() : ColumnaString {return cGru}
    
    // This field holder is named after the f enum entries and has one field per data column. The
    // Boolean flags default to false and pos defaults to 0.
    abstract class sgiapi
    {
        @JvmField var api_api:String? = null
        @JvmField var den_api:String? = null
        @JvmField var ico_api:String? = null
        @JvmField var mul_api:Boolean = false
        @JvmField var obs_api:String? = null
        @JvmField var act_api:Boolean = false
        @JvmField var gru_api:String? = null
        @JvmField var pos_api:Int     = 0
        @JvmField var gpr_api:String? = null
    }

    class SgiapiSimplified
    {
        @JvmField var api_api:String? = null
        @JvmField var den_api:String? = null
        @JvmField var mul_api:Boolean = false
        @JvmField var iconoDfdbin:String? = null
        // Passes the icon, den_api, an empty string and api_api as text, in that order. The string
        // concatenation turns api_api into text, so A01 yields A01 and a null value yields the
        // word null.
        fun toRowItem():RowItem{
            return RowItem(this.iconoDfdbin, this.den_api, "", "" + this.api_api, String::class.java)
        }
    }

    companion object : AlmacenInstancias<SgiapiT>({ SgiapiT() })

}
