/*
 * Immutable holder of string rows, whose first row yields two integers and a text value through
 * accessors with defaults.
 */
package es.elvano.mediambiante.generica.Server.data

data class VersionsResponseDataModel(
    val data: List<List<String>>,
    val info: List<String>,
    val status: String? = null
) {
    fun actualVersion(): Int {
        // A missing cell gives 0, but a cell that is not a number makes toInt throw
        // NumberFormatException.
        return data.getOrNull(0)?.getOrNull(0)?.toInt() ?: 0
    }

    fun minimumVersion(): Int {
        return data.getOrNull(0)?.getOrNull(1)?.toInt() ?: 0
    }

    fun expiredDate(): String {
        return data.getOrNull(0)?.getOrNull(2) ?: ""
    }
}
