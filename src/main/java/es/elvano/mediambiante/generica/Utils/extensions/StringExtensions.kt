/*
 * Helpers for an emptiness check and for reading a JSON array of strings.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import com.google.gson.JsonParser

fun StringBuilder.isEmpty(): Boolean = length == 0

fun String.fromJsonArray(): List<String> {
    // JSON that is not an array yields an empty list.
    return JsonParser().parse(this).takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?: emptyList()
}
