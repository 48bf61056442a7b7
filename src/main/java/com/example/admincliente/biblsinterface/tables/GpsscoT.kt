/*
 * Declares the synchronised "gpssco" table, displayed as "GPS Seguimiento Continuo", with helpers
 * to add and remove rows. inserta packs the identifier, timestamp, position, type and notes into
 * ContentValues keyed by the enum f names and hands them to the inherited inserta. The delete
 * helpers pass a filter string to the inherited borraDondeDeVerdad.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar
import java.util.Date

class GpsscoT : TablaBaseImpl(
		"GPS Seguimiento Continuo",
		"gpssco"
), TablaBaseSincronizada, TablaBasePadre {

	companion object : AlmacenInstancias<GpsscoT>({ GpsscoT() })

	enum class f {sincr_sco,
		sco_sco,
		ide_sco,
		fec_sco,
		tip_sco,
		geo_sco,
		obs_sco}

	/**
	 * Plain nullable field holder whose names mirror the enum f; toString prints every field and
	 * quotes the text ones.
	 */
	open class GpsscoCampos {
		@JvmField var sincr_sco: Int? = null
		@JvmField var sco_sco: Int? = null
		@JvmField var ide_sco: String? = null
		@JvmField var fec_sco: Long? = null
		@JvmField var tip_sco: String? = null
		@JvmField var geo_sco: String? = null
		@JvmField var obs_sco: String? = null

		override fun toString(): String {
			return "GpsscoCampos{" +
					"sincr_sco=" + sincr_sco +
					", sco_sco=" + sco_sco +
					", ide_sco='" + ide_sco + '\'' +
					", fec_sco=" + fec_sco +
					", tip_sco='" + tip_sco + '\'' +
					", geo_sco='" + geo_sco + '\'' +
					", obs_sco='" + obs_sco + '\'' +
					'}'
		}
	}

	/**
	 * Key column; inserta leaves it out of the values it builds.
	 */
	private val sco_sco = ColumnaAutoincrementable("sco", reg)
	private val ide_sco = ColumnaString("ide", reg, 30)
	private val fec_sco = ColumnaFecha("fec", reg)
	private val tip_sco = ColumnaString("tip", reg, 30)


	private val geo_sco = ColumnaString("geo", reg, 10000)
	private val obs_sco = ColumnaString("obs", reg, 1000)

	override val columnasId = listOf(sco_sco)
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)

	fun inserta(ide: String?, fecha: Calendar, lat: Double?, lon: Double?, tip: String?, obs: String?): Long {
		val values = ContentValues()
		val fech = Date()

		// Builds the position as an SRID 4326 point with longitude first: lat 40.4 and lon -3.7
		// give "SRID=4326;POINT(-3.7 40.4)". If either coordinate is null, an empty string is
		// stored instead.
		var geo= if(lat != null && lon != null) "SRID=4326;POINT("+lon+" "+lat+")" else ""

		values.put(f.ide_sco.name, ide)
		values.put(f.fec_sco.name, fecha.timeInMillis)
		values.put(f.geo_sco.name, geo)
		values.put(f.tip_sco.name, tip)
		values.put(f.obs_sco.name, obs)

		return inserta(values, true)
	}

	fun delete(sco: Int) {
		borraDondeDeVerdad(f.sco_sco.name + " = " + sco)
	}
	fun deleteAll() {
		// This always-true filter matches every row.
		borraDondeDeVerdad("1 = 1")
	}
}
