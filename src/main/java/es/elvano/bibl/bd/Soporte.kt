/*
 * Writes rows of `tabla` as delimited text and loads such text back into it. fabricaSoporte
 * queries the table and passes each cursor row to fabricaSoporte1Fila. Rows are joined by a
 * newline with none at the end, and getSoporte collects that output into a String through an okio
 * Buffer. cargaSoporte goes the other way: leeLinea hands each importable column value to
 * guardaColumna, which fills one shared ContentValues. The final callback then lets the filter
 * decide whether guardaSoporte inserts it.
 */
package es.elvano.bibl.bd

import android.content.ContentValues
import android.database.Cursor
import es.elvano.bibl.traza.Trazable
import okio.Buffer
import okio.BufferedSink
import java.io.Reader

interface Soporte : LecturaSoporte, Trazable {
    companion object {
        val separadorCmp = '|'
        val separadorFila = '\n'
        val escape = '\\'
    }


    fun fabricaSoporte(
            w: BufferedSink, serBin : ((ByteArray) -> String)? = null,
            progreso: () -> Unit = {},
            filtro: String = "", cols: Iterable<Columna> = tabla.columnas, orderBy: String = "",
            escapeAutomatico: Boolean = true) {
        // fabricaSoporte1Fila reads cursor column i for the i-th element of cols, so the same cols
        // must drive both the query and the write.
        tabla.lee(cols, filtro, ordenandoPor = orderBy) { cur: Cursor ->
            var primera = true
            cur.it().forEach {
                // El separador de fila va sólo entre filas
                if (primera) primera = false else w.writeUtf8(separadorFila.toString())
                fabricaSoporte1Fila(w, it, serBin, cols, escapeAutomatico)
                progreso()
            }
        }
    }

    fun getSoporte(serBin: ((ByteArray) -> String)? = null,
                   filtro: String = ""): String {
        val esc = Buffer()
        fabricaSoporte(esc, serBin, filtro = filtro)
        return esc.readUtf8()
    }


    fun fabricaSoporte1Fila(w: BufferedSink, cur: Cursor, serBin: ((ByteArray) -> String)? = null,
                            cols: Iterable<Columna> = tabla.columnas,
                            escapeAutomatico: Boolean = true) {
        val caracteresEspeciales = listOf(separadorCmp, separadorFila, escape)
        cols.forEachIndexed { i, columna ->
            if (!cur.isNull(i)) {
                // A blob column with a serializer writes serBin's text, and an empty blob writes
                // nothing, just like a null.
                if (columna is ColumnaBlob && serBin != null) cur.getBlob(i)?.
                        let { if (it.isNotEmpty()) w.writeUtf8(serBin(it)) }
                else
                    columna.fabricaSoporte(cur, i).let {
                        // Escaping only happens when a value holds '|', a newline or a backslash,
                        // so "a|b" is written as "a\|b".
                        w.writeUtf8(if (escapeAutomatico && it.any { it in caracteresEspeciales })
                            buildString(it.length + 1) {
                                it.forEach {
                                    if (it in caracteresEspeciales)
                                        append(escape)
                                    append(it)
                                }
                            } else it)
                    }
            }
            // The separator follows every column, null or last included, so the values "x" and
            // null give "x||".
            w.writeUtf8(separadorCmp.toString())
        }
    }


    /**
     * @param valores donde guardar en Content Values
     */
    fun guardaColumna(valores: ContentValues, col: Columna, valor: String) {
        // The text is first turned back into the column's own type by cargaDeSoporte.
        valores.ponGenerico(col, col.cargaDeSoporte(valor))
    }

    fun guardaSoporte(valores: ContentValues) {
        tabla.inserta(valores, false)
    }

    /**
     * @param l líneas a meter en la tabla
     * @param filtro condición de filtrado después de componer con el Content de la línea leída
     */
    fun cargaSoporte(l: Reader, filtro: (ContentValues) -> Boolean): Estadisticas {
        val valores = ContentValues()
        var bien = 0
        var mal = 0
        var errores = listOf<String>()
        leeLinea(l, tabla.columnas.filter { it.importable },
                { col, v -> guardaColumna(valores, col, v) }) {
            try {
                if (filtro(valores)) {
                    guardaSoporte(valores)
                    bien++
                }
            } catch (ex: Exception) {
                mal++
                val msj = "Error al insertar en tabla ${tabla.nombre}, línea $linea, contenido:\n" +
                        valores.valueSet()
                                .joinToString("\n") { (key, value) -> "$key=$value" } +
                        "\n${ex::class.simpleName} ${ex.message}"
                // Only the first 20 messages are kept for the result, while mal still counts every
                // failure.
                if (errores.size < 20) errores += msj
                w(msj, ex)
            }
            // The ContentValues is reused for every line, so without clearing, values from one
            // line would leak into the next.
            valores.clear()
            false
        }
        // Lines rejected by the filter count as neither bien nor mal.
        return Estadisticas(tabla, bien, mal, errores)
    }
}
