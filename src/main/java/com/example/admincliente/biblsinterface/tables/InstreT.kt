/*
 * Defines a synchronized parent table "instre" keyed by a two-character string column, with two
 * more string columns, one integer column and a sync column, all created on reg.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tabla padre tipos residuos
 */
class InstreT: TablaBaseImpl("Tipo residuos", "instre"),
		TablaBaseSincronizada,
		TablaBasePadre {

	enum class Columnas {
		sincr_tre,
		tre_tre,
		den_tre,
		atr_tre,
		ico_tre
	}
	private val tre_tre = ColumnaString(
			nombre="tre",
			reg=reg, longitudMaxima=2)
	private val den_tre = ColumnaString(
			nombre="den",
			reg=reg, longitudMaxima=80)
	private val atr_tre = ColumnaString (
			nombre="atr",
			reg=reg, longitudMaxima=100)
	/**
	 * Unlike the string columns, this integer column takes no maximum length.
	 */
	private val ico_tre = ColumnaInt(
			nombre="ico",
			reg=reg)

	override val columnasId = listOf(tre_tre)
	
	/**
	 * Starts empty; being a var, it can be reassigned after construction.
	 */
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)
	
	companion object: AlmacenInstancias<InstreT>({ InstreT() })

}
