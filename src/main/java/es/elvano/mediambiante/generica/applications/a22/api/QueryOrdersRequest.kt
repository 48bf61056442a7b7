/*
 * Holds the filters of a work-order query and renders its date bounds, given as epoch
 * milliseconds, as yyyy-MM-dd text.
 */
package es.elvano.mediambiante.generica.applications.a22.api

import org.joda.time.format.DateTimeFormat

class QueryOrdersRequest(val orderClass: String,
                         val dateInit: Long = 0L,
                         val dateEnd: Long = 0L,
                         val statuses: List<String> = emptyList()) {

    /**
     * Zero marks an unset bound and yields an empty string instead of a date.
     */
    fun initDate() = if (dateInit == 0L) {
        ""
    } else DateTimeFormat.forPattern(PATTERN).print(dateInit)

    fun endDate() = if (dateEnd == 0L) {
        ""
    } else DateTimeFormat.forPattern(PATTERN).print(dateEnd)

    companion object {
        val PATTERN = "yyyy-MM-dd"
    }

}
