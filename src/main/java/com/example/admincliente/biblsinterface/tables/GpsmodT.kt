/*
 * Declares the synchronised "gpsmod" table, displayed as "Modelos GPS". It is keyed on the
 * 10-character mod column and also holds text columns of several lengths, one boolean column, a
 * sync column and no child relations.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpsmodT : TablaBaseImpl(
	"Modelos GPS",
	"gpsmod"),
	TablaBaseSincronizada, TablaBasePadre  {

	companion object : AlmacenInstancias<GpsmodT>({ GpsmodT() })

	enum class ColumnasMod {
		sincr_mod,
		mod_mod,
		den_mod,
		prc_mod,
		obs_mod,
		fir_mod,
		lle_mod
	}

	private val mod_mod = ColumnaString("mod", reg, 10)
	private val den_mod = ColumnaString("den", reg, 80)
	private val prc_mod = ColumnaString("prc", reg, 100)
	/**
	 * Notes allow up to 4000 characters, the widest column in this table.
	 */
	private val obs_mod = ColumnaString("obs", reg, 4000)
	private val fir_mod = ColumnaString("fir", reg, 200)
	/**
	 * lle is the only non-text column declared here.
	 */
	private val lle_mod = ColumnaBool("lle", reg)

	override val columnasId = listOf(mod_mod)
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)
}
