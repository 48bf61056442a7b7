/*
 * Bundles a WHERE clause, its arguments and an ORDER BY for filterQuery; all default to empty.
 */
package es.elvano.mediambiante.generica.Utils.extensions

class QuerySelection(
    val selection: String = "",
    val selectionArgs: Array<String> = arrayOf(),
    val orderBy:String=""
)
