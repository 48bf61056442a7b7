/*
 * Maps the vehcmv counter table and adds one reading for a vehicle from the app. insert fills a
 * ContentValues with the vehicle key taken from the RowItem, the reading time, the value, the mfu
 * code and the observations. It marks the origin as APP, logs the date and hands the row to
 * inserta, with cmv as the only id column.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.util.Log

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.Utils.Utils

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

class VehcmvT : TablaBaseImpl("Contadores", "vehcmv"), TablaBaseSincronizada, TablaBasePadre {

	enum class ContadoresColumns {
			sincr_cmv,
			cmv_cmv,
			veh_cmv,
			fec_cmv,
			mfu_cmv,
			vfi_cmv,
			ori_cmv,
			obs_cmv
	}

	private val cmv_cmv = ColumnaAutoincrementable("cmv", reg)
	private val veh_cmv = ColumnaString("veh", reg, 20)
	private val fec_cmv = ColumnaFecha("fec", reg)
	private val mfu_cmv = ColumnaString("mfu", reg, 3)
	private val vfi_cmv = ColumnaFloat("vfi", reg)
	private val ori_cmv = ColumnaString("ori", reg, 30)
	private val obs_cmv = ColumnaString("obs", reg, 1000)
	override val columnasId = listOf(cmv_cmv)
	override var dependencias: List<RelacionPadreHijo> = emptyList()

	/*
	* Inserta un registro en la tabla vehcmv de contadores.
	 */
	fun insert(rVehiculo: RowItem, fecha: Calendar, valor: Double?, observ: String?, mfu: String?): Long {
		// cmv_cmv is not set here. A null valor, observ or mfu is put as NULL in its column.
		val cv = ContentValues()
		cv.put(VehcmvT.ContadoresColumns.veh_cmv.name, rVehiculo.objetoAsociadoString)
		// The time is stored as epoch milliseconds, so the Calendar's time zone does not change
		// the stored value.
		cv.put(VehcmvT.ContadoresColumns.fec_cmv.name, fecha.timeInMillis)
		cv.put(VehcmvT.ContadoresColumns.vfi_cmv.name, valor)
		cv.put(VehcmvT.ContadoresColumns.mfu_cmv.name, mfu)
		// Every row inserted through this method gets the fixed origin APP in ori_cmv.
		cv.put(VehcmvT.ContadoresColumns.ori_cmv.name, "APP")
		cv.put(VehcmvT.ContadoresColumns.obs_cmv.name, observ)
		// Only logs the date in day/month/year form; the row values are not changed.
		Log.i("FECHA_SINC","FECHA_SINC ANTES insert Vehcmv ${Utils.calendarToString(fecha, "dd/MMM/yyyy HH:mm:ss")}")
		return inserta(cv, true)
	}

	companion object : AlmacenInstancias<VehcmvT>({ VehcmvT() })

	override val cSincr = ColumnaSincr(reg)
}
