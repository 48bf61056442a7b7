/*
 * Defines a synchronized parent table "instlu" with three string columns on reg, keyed by the
 * first, plus a sync column and a code constant in its companion.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tabla padre tipos de lugar
 */
class InstluT: TablaBaseImpl("Tipos lugares", "instlu"),
		TablaBaseSincronizada,
		TablaBasePadre {

	enum class Columnas {
		sincr_tlu,
		tlu_tlu,
		den_tlu,
		fam_tlu
	}

	private val tlu_tlu = ColumnaString(
			nombre="tlu",
			reg=reg, longitudMaxima=3)
	private val den_tlu = ColumnaString(
			nombre="den",
			reg=reg, longitudMaxima=40)
	private val fam_tlu = ColumnaString(
			nombre="fam",
			reg=reg, longitudMaxima=1)

	override val columnasId = listOf(tlu_tlu)
	
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)
	
	companion object: AlmacenInstancias<InstluT>({ InstluT() }) {
		// @JvmField exposes this var to Java as a plain static field; its value "001" fits the
		// 3-character limit of tlu_tlu.
		@JvmField
		var TIPO_LUGAR_COMUNIDAD = "001"
	}
}
