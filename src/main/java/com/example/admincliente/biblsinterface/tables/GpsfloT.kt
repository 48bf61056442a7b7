/*
 * Declares the synchronised "gpsflo" table, displayed as "Flotas". It is keyed on the 10-character
 * flo column and also holds description, notes and gct text columns, a sync column and no child
 * relations.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpsfloT : TablaBaseImpl(
	"Flotas", 
	"gpsflo"
	), TablaBaseSincronizada, TablaBasePadre  {

	companion object : AlmacenInstancias<GpsfloT>({ GpsfloT() })

	enum class ColumnasFlo {sincr_flo,flo_flo,den_flo,obs_flo,gct_flo}

	private val flo_flo = ColumnaString("flo", reg, 10)
	private val den_flo = ColumnaString("den", reg, 80)
	private val obs_flo = ColumnaString("obs", reg, 255)
	private val gct_flo = ColumnaString("gct", reg, 30)

	/**
	 * Single-column key: rows are identified by flo alone.
	 */
	override val columnasId = listOf(flo_flo)
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)
}
