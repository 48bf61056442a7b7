package es.elvano.bibl.bd

import android.content.ContentValues
import com.obtano.kotlin.tuples.Tuple

interface Tabla<in I : Tuple> : TablaBase{
    /**
     * Arma el filtro de una fila de la tabla con su clave id.
     *
     * @param id clave, tupla con un elemento para cada @see columna
     * @return condiciones columna=valor unidas con and
     */
    fun filtro(id: I): String =
            columnasId.zip(id.data()).map { (c, v) -> c.nombre + "=" + litGenerico(v) }.joinToString(" and ")


    /**
     * Borra una fila de la tabla con su clave id.
     *
     * @param id clave, tupla con un elemento para cada @see columna
     */
    fun borra(id: I): Long = borraDonde(filtro(id))


    /**
     * Inserta o Actualiza dependiendo de la existencia de registro,
     * devuelve true si ha insertado
     * @param antesActualizar se ejecuta antes si hay que actualizar.
     * @param antesInsertar se ejecuta antes si hay que insertar.
     */
    fun actualizaInserta(id: I, valores: ContentValues,
                         antesActualizar: () -> Unit = { },
                         antesInsertar: () -> Unit = { }): Boolean {
        var filtro = filtro(id)
        // The count and the write run as separate statements.
        return if (cuantos(filtro) > 0L) {
            antesActualizar()
            actualizaSinTocarEstado(valores, filtro)
            false
        } else {
            antesInsertar()
            // Only the insert path copies the key columns into the caller's values. An update
            // finds its row through the filter instead.
            columnasId.zip(id.data()).forEach { (c, v) -> valores.ponGenerico(c, v) }
            inserta(valores)
            true
        }
    }
}
