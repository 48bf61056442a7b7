/*
 * Posts a vehicle's NFC identification as JSON to the area-specific A29_clv_identificacion REST
 * service and maps the reply to an IdentificacionNFCResult. send relaxes the thread's StrictMode
 * policy only around the blocking call and closes the response in a finally block. A 200 body goes
 * to parseResult, which reads it with Gson. Other statuses and every exception become ServerError.
 */
package es.elvano.mediambiante.generica.applications.a29.datanfc

import android.content.Context
import android.os.StrictMode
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

class IdentificacionNFCFormReporter(private val context: Context) {

    fun send(datamodel: IdentificacionNFCDatamodel): IdentificacionNFCResult {

        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()
        val json = JsonObject()
        json.addProperty("vehiculo", datamodel.vehiculo)
        json.addProperty("fecha", datamodel.fecha)
        json.addProperty("nfc", datamodel.nfc)

        val headers =    createHeaders(UserAuthCredentials.createCredentials(
            PreferencesAppContext(
                MyApp.getInstance()
            ))).build()

        // Same URL scheme as the phase update, with A29_ plus the area followed by
        // /A29_clv_identificacion.
        val url = String.format(BASE_URL,
            PreferencesAppContext().server())+ "/rest/services/A29_"+MyApp.getAppContext().area()+"/A29_clv_identificacion"
        val request = Request.Builder().url(url).headers(headers).post(
            RequestBody.create(JSON, json.toString())
        ).build()
        var response: Response? = null
        var result : IdentificacionNFCResult
        try {
            // The request runs synchronously, so network access on the calling thread is allowed for it
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder().permitAll().build())
            response = try {
                client.newCall(request).execute()
            } finally {
                // Runs even when execute throws, but installs a fresh detectAll policy rather than
                // whatever policy the thread had before.
                StrictMode.setThreadPolicy(
                    StrictMode.ThreadPolicy.Builder().detectAll().build())
            }
            result = when {
                response.code == 200 -> {
                    var responseBody: String? = null
                    response.body?.run {
                        responseBody = string()
                    }
                    // Parse failures thrown here are caught below and reported as ServerError 500.
                    parseResult(responseBody ?: "")
                }
                else -> IdentificacionNFCResult.ServerError(response.code,response.message)
            }
        } catch (e: Exception) {
            // Status 500 is set locally for any exception, so it covers timeouts and malformed
            // replies alike.
            result = IdentificacionNFCResult.ServerError(
                500, "Request failed")
        } finally {
            // Runs on every path once execute has returned, so non-200 and failed-parse responses
            // are released too.
            response?.close()
        }
        return result
    }

    /**
     * Parses to a tree and back to text before Gson maps it onto IdentificacionNFCResponse; an
     * unparseable body throws back into send.
     */
    private fun parseResult(result: String): IdentificacionNFCResult {
        val jsonResponse = JsonParser().parse(result)
        val responseSend= Gson().fromJson(jsonResponse.toString(), IdentificacionNFCResponse::class.java)
        return IdentificacionNFCResult.SuccessResult(responseSend)
    }
}
