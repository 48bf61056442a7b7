/*
 * Declares the synchronised table of alcorque types: a text code used as the id, a description, an
 * icon, an active flag and an external code. It has no insert or update methods, and its
 * TalColumns enum lists the column names with the sync column first.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

@Suppress("ClassName","EnumEntryName")
class InvtalT : TablaBaseImpl("Tipo alcorque", "invtal")
	, TablaBaseSincronizada
	, TablaBasePadre {

	enum class TalColumns {
		sincr_tal, tal_tal, den_tal, ico_tal, act_tal, cex_tal
	}

	// The id is a string of up to 30 characters rather than an autoincrement number.
	private val tal_tal = ColumnaString("tal", reg, 30)
	private val den_tal = ColumnaString("den", reg, 500)
	private val ico_tal = ColumnaString("ico", reg, 30)
	private val act_tal = ColumnaBool("act", reg)
	private val cex_tal = ColumnaString("cex", reg, 100)

	override val columnasId: List<ColumnaString> = listOf(tal_tal)

	override var dependencias: List<RelacionPadreHijo> = emptyList()

	override val cSincr = ColumnaSincr(reg)

	// Instances are provided through AlmacenInstancias, built with the no-argument constructor.
	companion object : AlmacenInstancias<InvtalT>({ InvtalT() })

}
