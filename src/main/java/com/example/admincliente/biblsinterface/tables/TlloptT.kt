/*
 * Maps the tllopt table through columns registered on reg, with opt as its only id column, and
 * lets the app change an operator's NFC id and active flag. Both update and delete build one
 * ContentValues and pass it to actualiza, with a condition on opt_opt that matches the given code.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class TlloptT : TablaBaseImpl("Operarios de taller", "tllopt"), TablaBaseSincronizada, TablaBasePadre {

	enum class OperariosColumns {
		sincr_opt,
		opt_opt,
		den_opt,
		cot_opt,
		obs_opt,
		nfc_opt,
		act_opt
	}

	/**
	 * Holds nullable copies of four of the operator columns, named as in OperariosColumns.
	 */
	open class TlloptSimpli {
		@JvmField var opt_opt: Int? = null
		@JvmField var den_opt: String? = null
		@JvmField var nfc_opt: String? = null
		@JvmField var act_opt: Boolean? = null

	}
	private val opt_opt = ColumnaAutoincrementable("opt", reg)
	private val den_opt = ColumnaString("den", reg, 80)
	private val cot_opt = ColumnaString("cot", reg, 3)
	private val obs_opt = ColumnaString("obs", reg, 255)
	private val nfc_opt = ColumnaString("nfc", reg, 100)
	private val act_opt = ColumnaBool("act", reg)
	override val columnasId = listOf(opt_opt)
	override var dependencias: List<RelacionPadreHijo> = emptyList()

	/**
	 * nfc_opt is always written, so a null nfcId stores NULL. A null activo leaves act_opt out of
	 * the values, so its stored value is kept. The result is whatever actualiza returns.
	 */
	fun update(codigoOperario: String, nfcId: String?, activo: Boolean?): Long {
		val cv = ContentValues()
		if(nfcId != null){
			cv.put(TlloptT.OperariosColumns.nfc_opt.name, nfcId)
		} else {
			cv.putNull(TlloptT.OperariosColumns.nfc_opt.name)
		}
		if(activo != null){
			cv.put(TlloptT.OperariosColumns.act_opt.name, activo)
		}
		// El código se escapa como literal para que no pueda alterar la condición
		return actualiza(cv, TlloptT.OperariosColumns.opt_opt.name + " = " + DatabaseUtils.sqlEscapeString(codigoOperario))
	}

	/**
	 * Passes two nulls to update, so the only value it sets is nfc_opt, to NULL; act_opt is not
	 * touched.
	 */
	fun delete(codigoOperario: String): Long {
		return update(codigoOperario, null, null)
	}

	companion object : AlmacenInstancias<TlloptT>({ TlloptT() })

	override val cSincr = ColumnaSincr(reg)
}
