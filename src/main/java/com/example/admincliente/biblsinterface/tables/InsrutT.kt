/*
 * Defines a synchronized parent table with display name "Índice itinerarios" and table name
 * "insrut", declaring three string columns on reg, keyed by the first, plus a sync column.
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
 * Tabla padre rutas
 */
class InsrutT: TablaBaseImpl("Índice itinerarios", "insrut"),
		TablaBaseSincronizada,
		TablaBasePadre {

	enum class f {
		sincr_rut,
		rut_rut,
		den_rut,
		obs_rut
	}
	private val rut_rut = ColumnaString(
			nombre="rut",
			reg=reg, longitudMaxima=3)
	private val den_rut = ColumnaString(
			nombre="den",
			reg=reg, longitudMaxima=80)
	private val obs_rut = ColumnaString(
			nombre="obs",
			reg=reg, longitudMaxima=255)

	/**
	 * The key is only the rut column, so each row is identified by a code of at most 3 characters.
	 */
	override val columnasId = listOf(rut_rut)
	
	override var dependencias: List<RelacionPadreHijo> = emptyList()
	override val cSincr = ColumnaSincr(reg)

	companion object: AlmacenInstancias<InsrutT>({ InsrutT() })

}
