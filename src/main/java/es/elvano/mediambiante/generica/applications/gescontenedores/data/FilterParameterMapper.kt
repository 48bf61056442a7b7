/*
 * Cleans a saved filter value: empty or "-1" gives "", otherwise brackets and double quotes are
 * stripped, so ["3","5"] becomes 3,5.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores.data

import kotlin.text.Regex

class FilterParameterMapper {
    fun convert(items: String): String {
        return if (items.isNotEmpty() && items != "-1") {
            items.replace(Regex("[\\[\\]\"]"), "")
        } else {
            ""
        }
    }
}
