/*
 * Maps the synchronized "insina" table, which is both a parent and a child table, keyed by an
 * auto-increment column. insert adds a row or updates an existing one depending on whether an ID
 * string is passed, and delete removes a row by ID. Both build column keys and where clauses from
 * the enum entry names.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Date

class InsinaT : TablaBaseImpl("Inspecciones - Datos Adicionales", "insina"),
        TablaBaseSincronizada, TablaBasePadre, TablaHija {
    companion object : AlmacenInstancias<InsinaT>({ InsinaT() }) {
    }

    private val ina_ina = ColumnaAutoincrementable("ina", reg)

    /**
     * This column is public, unlike the others here, so it can be reached from outside the class.
     */
    val ins_ina = ColumnaInt("ins", reg)

    private val fec_ina = ColumnaFecha("fec", reg)
    private val lug_ina = ColumnaString("lug", reg, 6)
    private val iad_ina = ColumnaString("iad", reg, 3)
    private val obs_ina = ColumnaString("obs", reg,1000)

    /**
     * The entry names are used as ContentValues keys and as the column name in the where clauses
     * below.
     */
    enum class InsinaColumnas {
        sincr_ina,
        ina_ina,
        ins_ina,
        fec_ina,
        lug_ina,
        iad_ina,
        obs_ina,
    }

    override val cSincr = ColumnaSincr(reg)
    override val columnasId: List<ColumnaAutoincrementable> = listOf(ina_ina)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * A null ina_ina inserts a new row and returns inserta's result. Any other value updates the
     * matching row and returns actualiza's result: for example, "42" gives the clause "ina_ina =
     * 42". Either way, fec is set to the current time in milliseconds and uID is stored under ins.
     * A non-numeric ID throws NumberFormatException before anything is written.
     */
    fun insert(
        uID: String?,
        lug_ina: String?,
        iad_ina: String?,
        obs_ina: String?,
        ina_ina: String?
    ): Long {
        val ins = ContentValues()
        var isUpdate: Boolean? = false
        ins.apply {
            isUpdate = when (ina_ina) {
                null -> false
                else -> true
            }
            if (isUpdate == true) {
                put(InsinaColumnas.fec_ina.name, Date().time)
            } else {

                put(InsinaColumnas.fec_ina.name, Date().time)

            }
            put(InsinaColumnas.ins_ina.name, uID)
            put(InsinaColumnas.lug_ina.name, lug_ina)
            put(InsinaColumnas.iad_ina.name, iad_ina)
            put(InsinaColumnas.obs_ina.name, obs_ina)
        }

        var idInser: Long = 0
        if (isUpdate == false) {
            idInser = inserta(ins, true)
            return idInser

        } else {
            idInser = actualiza(ins, "${InsinaColumnas.ina_ina.name} = ${ina_ina!!.toLong()}")
            return idInser
        }

    }

    /**
     * The ID is parsed to Long first, so "7" deletes where "ina_ina = 7" and a non-numeric string
     * throws.
     */
    fun delete(ina_ina: String): Long {
        val ins = ContentValues()
        return borraDonde("${InsinaColumnas.ina_ina.name} = ${ina_ina.toLong()}")

    }
    /**
     * A plain holder whose public nullable fields start as null.
     */
    open class Insina {
        @JvmField
        var ina_ina: Int?=null
        @JvmField
        var ins_ina: Int?=null
        @JvmField
        var lug_ina: String?=null
        @JvmField
        var iad_ina: String?=null

    }
}
