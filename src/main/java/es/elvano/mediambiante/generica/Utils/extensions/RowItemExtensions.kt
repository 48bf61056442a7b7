/*
 * Helpers that turn RowItem lists into a sorted JSON string array and filter them by their
 * objetoAsociadoString values.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import java.util.LinkedList

/**
 * Sorting makes the output independent of list order: items "b","a" give ["a","b"].
 */
internal fun List<RowItem>.asJsonList() =
    map { it.objetoAsociadoString }
        .sortedBy { it }
        .let { values ->
            JsonArray().apply { values.forEach { add(JsonPrimitive(it)) } }
        }.toString()

/**
 * An empty id list means no filter and returns this same list; otherwise a new LinkedList is
 * built.
 */
internal fun LinkedList<RowItem>.filterById(ids: List<String>) =
    if (ids.isEmpty()) this else LinkedList(filter { it.objetoAsociadoString in ids })
