/*
 * Links a child table to its parent table through foreign-key columns.
 */
package es.elvano.bibl.bd

class RelacionHijoPadre(
	private val tblPadre:TablaBasePadre,
	private val claveForanea:List<Columna>)
