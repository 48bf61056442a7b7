package es.elvano.bibl.bd.sincr

import android.content.ContentValues

/**
 * Row predicate that accepts every ContentValues without inspecting it.
 */
internal object ProcesaSiempre: (ContentValues) -> Boolean {
    override fun invoke(valores: ContentValues): Boolean = true
}
