/*
 * Declares the synchronised "gpsupm" table, displayed as "Ultima posicion matricula" and keyed
 * jointly by mat and cal. Its update method writes cpo to the row matching both key values and
 * resets that row's sync column. The Gpsupm class carries fields such as telefono, flota and
 * admiteLlamada that have no column in this table.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.text.TextUtils
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpsupmT : TablaBaseImpl(
		"Ultima posicion matricula",
		"gpsupm"
), TablaBaseSincronizada, TablaBasePadre {

	companion object : AlmacenInstancias<GpsupmT>({ GpsupmT() })

	enum class f {sincr_upm,
		mat_upm,
		fec_upm,
		geo_upm,
		lin_upm,
		col_upm,
		cpo_upm,
		cal_upm,}

	class Gpsupm {
		@JvmField var familia: String? = null
		@JvmField var matricula: String? = null
		@JvmField var flota: String? = null
		@JvmField var calca: String? = null
		@JvmField var fecha: Long? = null
		@JvmField var telefono: String? = null
		@JvmField var admiteLlamada = false
		@JvmField var dirPostal: String? = null
		@JvmField var color: String? = null
		@JvmField var geo: String? = null
	}

	private val mat_upm = ColumnaString("mat", reg, 30)
	private val fec_upm = ColumnaFecha("fec", reg)
	private val geo_blq = ColumnaString("geo", reg, 10000)
	private val lin_upm = ColumnaString("lin", reg, 10000)
	private val col_upm = ColumnaString("col", reg, 20)
	private val cpo_upm = ColumnaString("cpo", reg, 1000)
	private val cal_upm = ColumnaString("cal", reg, 20)


	/**
	 * Composite key: a row is identified by the pair of mat and cal, the same pair that update
	 * filters on.
	 */
	override val columnasId = listOf(mat_upm, cal_upm)
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)

	fun update(matricula: String, calca: String, cpo: String?): Long {
		val values = ContentValues()

		// isEmpty is true for both null and "", so a missing cpo leaves the stored value
		// untouched.
		if (!TextUtils.isEmpty(cpo)) {
			values.put(f.cpo_upm.name, cpo)
		}

		// The sync column is reset on every call, even when cpo was skipped and this is the only
		// column written.
		values.put(f.sincr_upm.name, 0)
		// Values are quoted and escaped so that quotes in them cannot alter the filter.
		return actualiza(
				values,
				f.mat_upm.name + " = " + DatabaseUtils.sqlEscapeString(matricula) + " AND " + f.cal_upm.name + " = " + DatabaseUtils.sqlEscapeString(calca)
		)
	}	}
