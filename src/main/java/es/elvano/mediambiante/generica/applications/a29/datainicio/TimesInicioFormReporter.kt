/*
 * Posts a phase update as JSON to the area-specific A29_hrm_actualizacion REST service and turns
 * the reply into a TimesInicioResult. send builds the body from a TimesInicioDataModel and adds
 * authentication headers built from PreferencesAppContext. It then runs the call synchronously and
 * hands a 200 body to parseResult. Any other status, or any exception, becomes ServerError.
 */
package es.elvano.mediambiante.generica.applications.a29.datainicio

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.BASE_URL
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.Utils.extensions.createHeaders
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.PreferencesAppContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class TimesInicioFormReporter(private val context: Context) {

    fun send(datamodel: TimesInicioDataModel): TimesInicioResult {

        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()
        val json = JsonObject()
        // Field names differ from the model: numeroHoja "12" is sent as "numero_hoja":"12".
        json.addProperty("fase", datamodel.fase)
        json.addProperty("numero_hoja", datamodel.numeroHoja)
        json.addProperty("fecha", datamodel.fecha)

        val headers =    createHeaders(UserAuthCredentials.createCredentials(
                PreferencesAppContext(
                MyApp.getInstance()
            ))).build()

        // BASE_URL is a format pattern filled with the server from PreferencesAppContext; with
        // area "X" the path becomes /rest/services/A29_X/A29_hrm_actualizacion.
        val url = String.format(BASE_URL,
            PreferencesAppContext().server())+ "/rest/services/A29_"+MyApp.getAppContext().area()+"/A29_hrm_actualizacion"
        val request = Request.Builder().url(url).headers(headers).post(
            RequestBody.create(JSON, json.toString())
        ).build()
        var response: Response? = null
        var result : TimesInicioResult
        try {
            // execute blocks the calling thread until the server answers or the call fails.
            response = client.newCall(request).execute()
            result = when {
                response.code == 200 -> {
                    var responseBody: String? = null
                    response.body?.run {
                        responseBody = string()
                    }
                    // parseResult runs inside the try, so malformed JSON also ends up as the 500
                    // ServerError below.
                    parseResult(responseBody ?: "")
                }
                else -> {
                    val error = TimesInicioResult.ServerError(response.code,response.message)
                    response.close()
                    error
                }
            }
        } catch (e: Exception) {
            // The 500 code and "Request failed" are set here, not sent by the server; they cover
            // network errors and malformed replies alike.
            result = TimesInicioResult.ServerError(
                500, "Request failed")
        }
        return result
    }

    private fun parseResult(result: String): TimesInicioResult {
        val jsonResponse = JsonParser().parse(result)
        val responseSend= Gson().fromJson(jsonResponse.toString(), TimesInicioResponse::class.java)
        return TimesInicioResult.SuccessResult(responseSend)
    }
}
