/*
 * Describes a synchronized parent table of garden tasks keyed by a three-character code. It
 * declares each column on the shared reg with its width and exposes instances through a companion
 * built from a factory lambda.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class JarlabT : TablaBaseImpl("Labores de jardineria", "jarlab"), TablaBaseSincronizada, TablaBasePadre{

	/**
	 * Constant names follow a field_lab pattern, one per declared column, plus sincr_lab for the
	 * synchronization column.
	 */
	enum class JardinLaboresColumn{
		sincr_lab,
		lab_lab,
		den_lab,
		ico_lab,
		act_lab,
		col_lab,
		tra_lab,
		gro_lab,
		ren_lab,
		uni_lab
	}

	private val codigoLabor = ColumnaString("lab", reg, 3)
	private val denominacionLabor = ColumnaString("den", reg, 50)
	private val ico_lab = ColumnaString("ico", reg, 100)
	private val act_lab = ColumnaBool("act", reg)
	private val col_lab = ColumnaString("col", reg, 20)
	private val traduccionLabor = ColumnaString("tra",reg , 5)
	private val grupoLabor = ColumnaString("gro", reg, 5)
	private val rendimientoLabor = ColumnaFloat("ren", reg)
	private val unidadLabor = ColumnaString("uni", reg, 5)



	/**
	 * Only the task code identifies a row; dependencias starts empty, so no child relations are
	 * declared here.
	 */
	override val columnasId = listOf<Columna>(codigoLabor)
	override var dependencias: List<RelacionPadreHijo> = emptyList()

	override val cSincr = ColumnaSincr(reg)

	companion object: AlmacenInstancias<JarlabT>({
		JarlabT()
	})
}
