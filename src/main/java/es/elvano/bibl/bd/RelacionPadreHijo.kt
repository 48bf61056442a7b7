/*
 * Links a parent to a child table through the foreign-key columns.
 */
package es.elvano.bibl.bd

class RelacionPadreHijo(
	val tblHija:TablaHija,
	val claveForanea:List<Columna>
)
