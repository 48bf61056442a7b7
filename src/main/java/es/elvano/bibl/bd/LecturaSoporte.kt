/*
 * Reads delimited text from a Reader field by field, passing each trimmed value to guarda with its
 * column and calling finLinea after every complete row. Every field, including the last, ends with
 * separadorCmp, and a row then ends with separadorFila. The linea and numCol properties hold
 * parsing state, are reset on each call and appear in error messages. Any failure becomes an
 * IOException carrying the row number and the raw text read so far.
 */
package es.elvano.bibl.bd

import java.io.IOException
import java.io.Reader

/** Clase auxiliar a TablaConSoporte.  Se encarga de la lectura del soporte. */
interface LecturaSoporte
{
	val tabla:TablaConSoporte

	var linea:Int
	var numCol:Int

	fun leeLinea(
		l:Reader,
		columnasImp:List<Columna>,
		guarda:(Columna, String)->Unit,
		finLinea:()->Boolean)
	{
		fun peta(buf: StringBuilder, msgErrInt:String, ex:Throwable?=null):Nothing = throw IOException("Error al cargar el soporte para la tabla ${tabla.nombre}, línea $linea $msgErrInt\n${buf}", ex)

		fun leeCampo(
				columnasImp:List<Columna>,
				l:Reader,
				buf:StringBuilder,
				bufcampo:StringBuilder,
				guarda:(Columna, String)->Unit
		):Boolean
		{
			// After the last column's separator, the next character must be the row separator or
			// the end of data; anything else means too many columns.
			val finLinea = numCol ==columnasImp.size-1

			if(finLinea)
			{
				val i = l.read()
				val c = i.toChar()
				buf.append(c)
				if(c!= Soporte.separadorFila && i >=0)
				{
					val max = columnasImp.size
					peta(buf, ": vienen más de las $max columnas esperadas.  Encontrado carácter '$c' después de ${Soporte.separadorCmp}.")
				}
			}
			val col = columnasImp[numCol]
			numCol++

			val s = bufcampo.toString().trim()
			try
			{
				guarda(col, s)
			}
			catch (e:Exception)
			{
				val m = e.message
				val msgEx = if(m ==null || m.isEmpty())e.toString() else "${e::class.simpleName}, $m"
				// The value is appended only when the exception message does not already contain
				// it.
				val msgErr = if(msgEx.contains(s)) "" else ", dato $s"
				peta(buf, ", columna ${col.nombre}: $msgEx$msgErr", e)
			}
			bufcampo.setLength(0)
			return finLinea
		}

		var i=-1
		numCol = 0
		linea = 0
		val buf = StringBuilder()
		val buf_campo = StringBuilder()

		do {
			i = l.read()
			val c = i.toChar()
			buf.append(c)
			when (c)
			{
				Soporte.separadorCmp ->
					if(leeCampo(columnasImp, l, buf, buf_campo, guarda))
					{
						linea++
						numCol = 0
						// A true return from finLinea stops reading by forcing the loop condition
						// to fail.
						if(finLinea())
							i = -1
					}
				// Reaching a row separator before the last column means too few columns, for
				// example 2 of 3.
				Soporte.separadorFila -> peta(buf, ": se esperan ${columnasImp.size} columnas en lugar de $numCol.")
				// An escaped character is added literally, so separators can appear inside a
				// field.
				Soporte.escape -> {
					i=l.read()
					buf.append(i.toChar())
					if(i<0) peta(buf, ": fin de datos inesperado despues de carácter de escape ${Soporte.escape}.")
					buf_campo.append(i.toChar())
				}
				else -> if(i>=0) buf_campo.append(i.toChar())
			}
		} while(i>=0)
		// At end of data, a partly read row or leftover non-blank text is an error, while trailing
		// whitespace is allowed.
		if(numCol >0 || buf_campo.isNotBlank())
			peta(buf, ": fin de datos inesperado con la fila incompleta.")
	}
}
