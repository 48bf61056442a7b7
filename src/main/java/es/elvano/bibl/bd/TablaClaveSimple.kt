/*
 * Pins the generic table key to a one-element tuple, so tables keyed by a single column reuse the
 * inherited filter, delete and upsert behaviour unchanged.
 */
package es.elvano.bibl.bd

import android.content.ContentValues
import com.obtano.kotlin.tuples.Tuple1

interface TablaClaveSimple : Tabla<Tuple1<*>> {
    override fun filtro(id: Tuple1<*>): String = super.filtro(id)

    override fun borra(id: Tuple1<*>): Long = super.borra(id)

    override fun actualizaInserta(id: Tuple1<*>, valores: ContentValues, antesActualizar: () -> Unit, antesInsertar:()->Unit): Boolean =
        super.actualizaInserta(id, valores, antesActualizar, antesInsertar)
}
