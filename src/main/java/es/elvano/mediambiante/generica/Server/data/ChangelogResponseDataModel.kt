/*
 * Immutable holder of nested string rows, info strings and a status, whose accessors read only the
 * first row.
 */
package es.elvano.mediambiante.generica.Server.data

data class ChangelogResponseDataModel (
    val data: List<List<String>>? = null,
    val info: List<String>? = null,
    val status: String? = null
) {
    /**
     * Returns null when data, its first row or that row's first cell is missing.
     */
    fun title(): String? {
        return data?.getOrNull(0)?.getOrNull(0)
    }

    fun content(): String? {
        return data?.getOrNull(0)?.getOrNull(1)
    }
}
