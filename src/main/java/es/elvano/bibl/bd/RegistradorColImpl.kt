package es.elvano.bibl.bd

import es.elvano.bibl.bd.sincr.ColumnaSincr

class RegistradorColImpl(private val nombreTabla:String):RegistradorCol
{
	private var lst:List<Columna> = listOf()
	// The first read fixes the list; columns registered later are not seen.
	private val columnasFijas:List<Columna> by lazy { lst }
	override fun getColumnas() = columnasFijas

	/** Las columnas de sincronización se colocan al principio; el resto, en orden de registro. */
	override fun registra(col:Columna)
	{
		when(col)
		{
			is ColumnaSincr -> lst = listOf(col) + lst
			else -> lst += col
		}
	}

	/** Guion bajo seguido de los tres últimos caracteres del nombre de la tabla. */
	override fun getSufijo():String = '_' + nombreTabla.takeLast(3)
}
