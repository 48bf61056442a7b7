/*
 * Turns a create-work-order JSON reply into a CreateWorkOrderResponse, with the boolean result
 * field choosing Created or Error.
 */
package es.elvano.mediambiante.generica.applications.a22.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class CreateWorkOrderResponseParser {
    private val jsonParser by lazy { JsonParser() }

    fun parse(json: String?):CreateWorkOrderResponse {

         // A null reply is parsed as an empty string, which gives no JsonObject; like an array or
         // primitive, it becomes ErrorResponse carrying the raw text.
         val workOrderResponseJson = (jsonParser.parse(json ?: "") as? JsonObject)
                ?: return CreateWorkOrderResponse.ErrorResponse(invalidResponseException(json))

        val result = workOrderResponseJson["result"].asBoolean


        return if (result) {

            val id = workOrderResponseJson["ot_code"].asString
            val message = workOrderResponseJson["msg"].asString

            CreateWorkOrderResponse.Created(id, message)
        } else {
            val message = workOrderResponseJson["msg"].asString

            CreateWorkOrderResponse.Error(message)
        }
    }

    private fun invalidResponseException(json: String?) = Exception(json)
}
