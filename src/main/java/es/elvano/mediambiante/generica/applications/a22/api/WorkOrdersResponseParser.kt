/*
 * Parses the JSON reply of a work-order query into a QueryWorkOrderResponse. parse first requires
 * the top level to be a JSON object, then branches on the boolean result field. When result is
 * false, parse returns Error with msg. When it is true, parse reads msg and the items array and
 * hands the array to parseItems, which maps each element through parseItem into a
 * WorkOrderQueryItem. Input that is null or not a JSON object becomes ErrorResponse holding the
 * raw text.
 */
package es.elvano.mediambiante.generica.applications.a22.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import es.elvano.mediambiante.generica.applications.a22.WorkOrderQueryItem

class WorkOrdersResponseParser {
    private val jsonParser by lazy { JsonParser() }

    fun parse(json: String?):QueryWorkOrderResponse {

         val workOrderResponseJson = (jsonParser.parse(json ?: "") as? JsonObject)
                ?: return QueryWorkOrderResponse.ErrorResponse(invalidResponseException(json))

        val result = workOrderResponseJson["result"].asBoolean


        return when (result) {
            false -> {
                val message = workOrderResponseJson["msg"].asString

                QueryWorkOrderResponse.Error(message)
            }
            true -> {

                val message = workOrderResponseJson["msg"].asString
                // Items are read only on success; an empty array yields a Success with an empty
                // list.
                val items: JsonArray = workOrderResponseJson["items"].asJsonArray

                QueryWorkOrderResponse.Success(message, parseItems(items))
            }
        }
    }

    private fun parseItems(items: JsonArray): List<WorkOrderQueryItem> {

        // Every element must be a JSON object, because asJsonObject throws for anything else.
        val itemsJson = items.map { it.asJsonObject }

        return itemsJson.map { item ->
            parseItem(item)
        }
    }

    /**
     * Maps each server key to a constructor argument by position, so the final call must follow
     * the WorkOrderQueryItem parameter order, and every key must hold a value readable as a
     * string.
     */
    private fun parseItem(json: JsonObject): WorkOrderQueryItem {
        val ordenKey = "orden"
        val statusKey = "estados"
        val totalKey = "total_real"
        val equipoKey = "equipo"
        val denomEquipoKey = "denom_equipo"
        val centroKey = "centro_emplazamiento"
        val textoBreveKey = "texto_breve"
        val ubicacionKey = "ubicacion_tecnica"
        val nombreUbiKey = "denom_ubicacion_tecnica"
        val monedaKey = "moneda"
        val claseKey = "clase_"
        val iniciologkAction = "fecha_inicio"

        val orden = json[ordenKey].asString
        val status = json[statusKey].asString
        val total = json[totalKey].asString
        val equipo = json[equipoKey].asString
        val denomEquipo = json[denomEquipoKey].asString
        val centro = json[centroKey].asString
        val textoBreve = json[textoBreveKey].asString
        val ubicacionTecnica = json[ubicacionKey].asString
        val denomUbicacionTecnica = json[nombreUbiKey].asString
        val moneda = json[monedaKey].asString
        val clase = json[claseKey].asString
        val inicio = json[iniciologkAction].asString

        return WorkOrderQueryItem(orden, status, total, equipo, denomEquipo, centro, textoBreve, ubicacionTecnica, denomUbicacionTecnica, moneda, clase, inicio)

    }

    private fun invalidResponseException(json: String?) = Exception(json)
}
