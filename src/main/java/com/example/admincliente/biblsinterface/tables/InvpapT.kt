/*
 * Describes the synchronised papelera inventory table, its child-table links and the editing paths
 * that write its rows. insert builds one ContentValues row from the caller's choices and
 * coordinates, then creates a row or updates an existing one depending on whether an id is passed.
 * delete never removes a row: it stamps a date column through the same update call. The nested
 * Invpap class holds the fields of one row and exposes them as a RowItem.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date

class InvpapT : TablaBaseImpl("Inventario: Papeleras", "invpap")
    , TablaBaseSincronizada
    , TablaBasePadre {

    // Mutable holder for one row's values, with JVM-visible fields.
    open class Invpap(){
       @JvmField var cex_pap : String? = null
       @JvmField var dat_pap : Long? = null
       @JvmField var dpo_pap : String? = null
       @JvmField var ins_pap : String? = null
       @JvmField var lat_pap : Double? = null
       @JvmField var lon_pap : Double? = null
       @JvmField var ord_pap : String? = null
       @JvmField var pap_pap : Int? = null
       @JvmField var per_pap: String? = null
       @JvmField var tag_pap : String? = null
       @JvmField var tpa_pap : String? = null

        /**
         * The id is used for both the value and the label, so pap_pap = 42 gives RowItem("0.null",
         * "42", "", "42", String::class.java).
         */
        val rowItem : RowItem
        get() = RowItem(
            "0.null","$pap_pap","","$pap_pap", String::class.java
        )
    }

    enum class f {
        sincr_pap, pap_pap, dat_pap, tpa_pap, lat_pap, ord_pap, dpo_pap, ins_pap, lon_pap, cex_pap, tag_pap, fba_pap, per_pap, fac_pap
    }

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Registers InvdpaT and GesspaT as children that point at a papelera through pap_dpa and
    // pap_spa, each fetched for this table's etiquetaBBDD.
    init {

        // Child tables that reference each papelera
        ponDependencia(RelacionPadreHijo(InvdpaT.getInstance(etiquetaBBDD), listOf(InvdpaT.getInstance(etiquetaBBDD).pap_dpa)))

        ponDependencia(RelacionPadreHijo(GesspaT.getInstance(etiquetaBBDD), listOf(GesspaT.getInstance(etiquetaBBDD).pap_spa)))

    }

    private val pap_pap = ColumnaAutoincrementable("pap", reg)
    private val dat_pap = ColumnaFecha("dat", reg)
    private val tpa_pap = ColumnaString("tpa", reg, 3)
    private val lat_pap = ColumnaFloat("lat", reg)
    private val ord_pap = ColumnaString("ord", reg, 30)
    private val dpo_pap = ColumnaString("dpo", reg, 1000)
    private val ins_pap = ColumnaString("ins", reg, 2)
    private val lon_pap = ColumnaFloat("lon", reg)
    private val cex_pap = ColumnaString("cex", reg, 20)
    private val tag_pap = ColumnaString("tag", reg, 30)
    private val fba_pap = ColumnaFecha("fba", reg)
    private val per_pap = ColumnaString("per", reg, 30)
    private val fac_pap = ColumnaFecha("fac", reg)

    override val columnasId = listOf(pap_pap)

    override val cSincr = ColumnaSincr(reg)



    // The three RowItem arguments are stored by their objetoAsociadoString. Only tipoPapelera is
    // required; every other argument left null is simply not written.
    fun insert(
        tipoPapelera : RowItem,
        fabricante : RowItem?,
        persona : RowItem?,
        fActual : Calendar?,
        descripcionPunto : String?,
        longitud : Double?,
        latitud : Double?,
        papId : String?,
        codigoExterno : String?,
        etiqueta : String?,
        ordenTrabajo : String?

    ) : Long {

        // A non-null papId selects an update, and a null papId selects an insert.
        var esUpdate = papId?.let { true } ?: false

        val values = ContentValues().apply {

            fActual?.let {
                this@apply.put(f.dat_pap.name, it.timeInMillis)
            }
                ?: kotlin.run {
                    this@apply.put(f.dat_pap.name, Date().time)
                }

            descripcionPunto?.let { this@apply.put(f.dpo_pap.name,it) }

            this@apply.put(f.tpa_pap.name,tipoPapelera.objetoAsociadoString)

            fabricante?.let { this@apply.put(f.ins_pap.name,it.objetoAsociadoString) }

            persona?.let { this@apply.put(f.per_pap.name,it.objetoAsociadoString) }

            longitud?.let { this@apply.put(f.lon_pap.name,it) }

            latitud?.let { this@apply.put(f.lat_pap.name,it) }

            codigoExterno?.let { this@apply.put(f.cex_pap.name,it) }

            etiqueta?.let { this@apply.put(f.tag_pap.name,it) }

            ordenTrabajo?.let { this@apply.put(f.ord_pap.name,it) }

            // fac_pap is refreshed with the current time on every insert and every update.
            this@apply.put(f.fac_pap.name,Date().time)
        }


        // For an update with papId "17", the condition passed is "pap_pap = 17". A papId that is
        // not numeric throws NumberFormatException from toLong.
        return if(esUpdate){
            actualiza(values, "${f.pap_pap.name} = ${papId?.toLong()}")
        }else{
            var rInsert = inserta(values,true)

            rInsert
        }

    }

    // Marks the row with the current time in fba_pap, in the row picked by the same numeric id
    // condition as insert, and returns the result of actualiza.
    fun delete (
        idElementoEditar : String) : Long {

        val values = ContentValues().apply {

            this@apply.put(f.fba_pap.name,Date().time)

        }

        return actualiza(values, "${f.pap_pap.name} = ${idElementoEditar.toLong()}")

    }

    companion object : AlmacenInstancias<InvpapT>({ InvpapT() })
}
