/*
 * Declares the table registered as "prdsum": seventeen typed columns, sum as its string
 * identifier, a sync column and a parent-child dependency on PrdosuT through PrdosuT's cOsu
 * column. Enum f repeats the column names in declaration order after a sync entry, and editarNfc
 * uses those names as ContentValues keys and in its where clause. PrdsumSimpli is a separate
 * holder of nullable fields that turns itself into a RowItem.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdsumTFull ( ): TablaBaseImpl( "Puntos suministros","prdsum" ), TablaBaseSincronizada,
    TablaBasePadre {
    // Definición de campos
    enum class f {
        sincr_sum, sum_sum, den_sum, osu_sum, con_sum, tel_sum,
        obs_sum, cde_sum, cam_sum, sle_sum, mmo_sum, ubi_sum,
        fal_sum, fba_sum, nco_sum, nfc_sum, cpa_sum, geo_sum
    }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Kotlin runs initialisers in textual order, so this block runs after dependencias is set to
     * an empty list and before any column property below is created.
     */
    init {
        // Dependencias
        ponDependencia(RelacionPadreHijo(PrdosuT.getInstance(getEtiquetaBBDD()),
            listOf(PrdosuT.getInstance(getEtiquetaBBDD()).cOsu)))
    }

    private val sum_sum = ColumnaString( "sum", getReg(), 10 )
    private val den_sum = ColumnaString("den", getReg(), 80 )
    private val osu_sum = ColumnaString("osu", getReg(), 5 )
    private val con_sum = ColumnaBool("con", getReg() )
    private val tel_sum = ColumnaString("tel", getReg(), 2 )
    private val obs_sum = ColumnaString("obs", getReg(), 1000 )
    private val cde_sum = ColumnaBool("cde", getReg() )
    private val cam_sum = ColumnaBool("cam", getReg() )
    private val sle_sum = ColumnaString("sle", getReg(), 2 )
    private val mmo_sum = ColumnaString("mmo", getReg(), 255 )
    private val ubi_sum = ColumnaString("ubi", getReg(), 255 )
    private val fal_sum = ColumnaFecha("fal", getReg() )
    private val fba_sum = ColumnaFecha("fba", getReg() )
    private val nco_sum = ColumnaString("nco", getReg(), 30 )
    private val nfc_sum = ColumnaString("nfc", getReg(), 100 )
    private val cpa_sum = ColumnaString("cpa", getReg(), 10 )
    private val geo_sum = ColumnaString("geo", getReg(), 10000 )

    override val columnasId = listOf<ColumnaString>(sum_sum )

    // Columna para la sincronización
    override val cSincr = ColumnaSincr( getReg() )

    /**
     * Returns -1 without touching the database when sumId is null, and otherwise returns
     * actualiza's result. A null nfc is still put, so nfc_sum is written as null. For example,
     * sumId O'1 gives the clause sum_sum = 'O''1', because sqlEscapeString quotes the value and
     * doubles inner quotes.
     */
    fun editarNfc(nfc: String?, sumId: String?): Long {
        val values = ContentValues()
        var result = (-1).toLong()
        if (sumId != null) {
            values.put(f.nfc_sum.name, nfc)
            result = actualiza(values, f.sum_sum.name + " = " + DatabaseUtils.sqlEscapeString(sumId))
        }
        return result
    }

    companion object : AlmacenInstancias<PrdsumTFull>({ PrdsumTFull() })

    open class PrdsumSimpli {
         @JvmField var sum_sum : String? = null
         @JvmField var den_sum : String? = null
         @JvmField var osu_sum : String? = null
         @JvmField var cde_sum : Boolean? = null
         @JvmField var cam_sum : Boolean? = null
         @JvmField var nfc_sum : String? = null
         @JvmField var tel_sum : String? = null
         @JvmField var icono   : String? = null

        // Kotlin string concatenation writes a null as the text null, so tel_sum 01 with a null
        // den_sum gives the label 01 null. sum_sum is passed as the associated object, typed as
        // String.
        fun getRowItem() : RowItem {
            return RowItem(icono, tel_sum + " " + den_sum, "", sum_sum, String::class.java )
        }
    }
}
