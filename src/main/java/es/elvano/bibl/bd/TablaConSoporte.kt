package es.elvano.bibl.bd

import android.content.ContentValues
import android.database.Cursor

/**
 * lee returns whatever programaLee returns, so callers must cast the result.
 */
interface  TablaConSoporte {
    val descripcionTabla: String

    val nombre: String//De la tabla
    val columnas: List<Columna>

    /**Consulta la tabla y procesa el cursor resultante con [programaLee]
     *
     * @param campos Las columnas a leer
     *
     * @param programaLee La función que recorre el cursor y devuelve el resultado
     */
    fun <T> lee(campos: Iterable<Columna>, donde: String = "",
            agrupaPor: String? = null, condicionAgrupamiento: String? = null,
            ordenandoPor: String? = null,
            topn: String? = null, unico: Boolean = false, programaLee:(Cursor)->T): T

    fun inserta(valores: ContentValues,sustituye: Boolean=true):Long
}
