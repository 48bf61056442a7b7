/*
 * Posts a day, worker and shift as a JSON object to the area-specific A29 REST service and turns
 * the reply into a SweepingSingleManualResult. send builds the request and maps failures and
 * non-200 codes to ServerError. parseResult reads a JSON array and converts its first element into
 * a SweepingSingleManualResponse, or returns OrderNotFound when the array is empty. The call runs
 * synchronously through execute, so send blocks the calling thread until the server answers.
 */
package es.elvano.mediambiante.generica.applications.a29.data

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.BASE_URL
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.Utils.extensions.createHeaders
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.PreferencesAppContext

import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class SweepingSingleManualFormReporter(private val context : Context) {

    fun send(datamodel : SweepingSingleManualDatamodel) : SweepingSingleManualResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()
        val json = JsonObject()
        json.addProperty("p_dia", datamodel.date)
        json.addProperty("p_trabajador", datamodel.worker)
        json.addProperty("p_turno", datamodel.turno)
        // The headers carry credentials built from the application instance's preferences. The URL
        // is BASE_URL formatted with the configured server, followed by a path that includes the
        // area.
        var headers = createHeaders(UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance()))).build()
        var url = java.lang.String.format(BASE_URL, PreferencesAppContext().server()) + "/rest/services/A29_" + MyApp.getAppContext().area() + "/A29_hrm_peticion"

        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(RequestBody.create(JSON, json.toString()))
            .build()

        // Any exception ends as ServerError 500, including one thrown when parseResult casts a
        // reply that is not a JSON array.
        return try {
            val response = client.newCall(request).execute()
            if (response.code == 200) {
                parseResult(response.body?.string() ?: "")
            } else {
                // Code and message are read after close, as they are fields of the response rather
                // than of its body.
                response.close()
                SweepingSingleManualResult.ServerError(
                    response.code,
                    response.message
                )
            }
        } catch (e: Exception) {
            SweepingSingleManualResult.ServerError(
                500,
                "Request failed"
            )
        }
    }

    private fun parseResult(s : String) : SweepingSingleManualResult {
        val out = JsonParser().parse(s) as JsonArray
        // Only the first element is kept; any further elements of the array are ignored.
        return if (out.size() > 0) {
            SweepingSingleManualResult.SuccessResult(
                Gson().fromJson(
                    (JsonParser().parse(s) as JsonArray).get(0).toString(),
                    SweepingSingleManualResponse::class.java
                )
            )
        } else {
            SweepingSingleManualResult.OrderNotFound
        }
    }
}
