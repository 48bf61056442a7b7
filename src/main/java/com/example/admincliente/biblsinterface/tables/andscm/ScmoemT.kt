/*
 * Describes the table "scmoem", which links an order to an assigned worker: two integer columns
 * plus a sync column, with create adding one row per order and worker pair.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.content.ContentValues

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/** Empleados asignados a la orden
 * @property otr Nº de orden
 * @property tra Trabajador asignado
 */

class ScmoemT: TablaBaseImpl("Empleados asignados a la orden", "scmoem"), TablaBaseSincronizada,
    TablaBasePadre {

    //Atributos
    private val otr_oem = ColumnaInt("otr",reg)
    private val tra_oem = ColumnaInt("tra",reg)

    //Enumeración columnas
    enum class ScmoemColumns{
        sincr_oem,otr_oem,tra_oem
    }

    /**
     * The row is identified by order and worker together, so one order can list many workers.
     */
    override val columnasId = listOf(otr_oem,tra_oem)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    //Columna sincr
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * INSERT sobre operarios
     */
    fun create(otr: Long, tra: String?): Long {
        // Keys are taken from the ScmoemColumns constant names, so renaming a constant changes the
        // column written.
        val valores = ContentValues()
        valores.put(ScmoemColumns.otr_oem.name,otr)
        // A null tra is stored as null.
        valores.put(ScmoemColumns.tra_oem.name,tra)
        return inserta(valores, true)
    }

    /**
     * Instances come from AlmacenInstancias, built with this constructor lambda.
     */
    companion object : AlmacenInstancias<ScmoemT>({ ScmoemT() })
}
