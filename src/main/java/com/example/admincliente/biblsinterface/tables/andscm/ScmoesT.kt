package com.example.admincliente.biblsinterface.tables.andscm

import android.content.ContentValues
import android.database.DatabaseUtils

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar

/** Estado de las Órdenes SCM
 * @property otr Nº de orden
 * @property teo Estado
 * @property dat Fecha de la operación
 * @property obs Observaciones sobre el estado
 * @property oes Nº de estado
 */

class ScmoesT: TablaBaseImpl("Estado de las \u00d6rdenes SCM", "scmoes"), TablaBaseSincronizada,
    TablaBasePadre {

    private val oes_oes  = ColumnaInt("oes",reg)
    private val otr_oes  = ColumnaInt("otr",reg)
    private val teo_oes  = ColumnaInt("teo",reg)
    private val dat_oes  = ColumnaFecha("dat",reg)
    private val obs_oes  = ColumnaString("obs",reg,256)

    //Enumeración de las columnas
    enum class ScmoesColumns {
        sincr_oes,oes_oes,otr_oes,teo_oes,dat_oes,obs_oes
    }

    /**
     * Only oes identifies a state row, so several rows can share the same order and state.
     */
    override val columnasId = listOf(oes_oes)

    //Columna sincr
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    //Tablas de las que depende
    override var dependencias: List<RelacionPadreHijo> = emptyList()


    /**
     * Función para crear un nuevo estado de una orden de trabajo de la tabla ScmoesT
     * @param otr: Numero de orden referenciado
     * @param teo: Numero del estado
     * @param dat: Fecha del cambio de estado
     * @param obs: Observaciones del estado
     * @return: Resultado de inserta
     */
    fun create(otr: Long, teo: Long, dat: Long, obs: String?): Long {
        val values = ContentValues()
        values.put(ScmoesColumns.otr_oes.name,otr)
        values.put(ScmoesColumns.teo_oes.name,teo)
        // dat is stored as a raw long timestamp.
        values.put(ScmoesColumns.dat_oes.name,dat)
        values.put(ScmoesColumns.obs_oes.name,obs)

        return inserta(values, true)
    }

    /**
     * Insert para la entidad SCMOES
     */
    fun insert(otr: String?, estado: RowItem, fecha: Calendar, obs: String?, extra: String?, oes: String?): Long {
        val rId: Long
        val valores = ContentValues()
        // The presence of oes decides the path: with oes the existing state row is updated,
        // without it a new row is inserted.
        val idOes = oes != null
        valores.put(ScmoesColumns.otr_oes.name, otr)
        valores.put(ScmoesColumns.teo_oes.name, estado.objetoAsociadoString)
        // Calendar time is stored as milliseconds since the Unix epoch, e.g. 1970-01-01T00:00:01Z
        // is stored as 1000.
        valores.put(ScmoesColumns.dat_oes.name, fecha.timeInMillis)
        valores.put(ScmoesColumns.obs_oes.name, obs)
        rId = if (idOes) {
            // The update changes order, state, date and observations, but leaves oes itself
            // unchanged.
            this.actualiza(valores, ScmoesColumns.oes_oes.name+ " = " + DatabaseUtils.sqlEscapeString(oes))
        } else {
            this.inserta(valores, true)
        }
        return rId
    }

    companion object : AlmacenInstancias<ScmoesT>({ ScmoesT() })
}
