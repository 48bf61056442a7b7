/*
 * Sends one GPS data record to the area's REST service as a JSON POST and maps the reply to a
 * LocationResult. send copies the record's fields, plus the current area and user, into a JSON
 * object. It attaches headers built from the stored user credentials and runs the call
 * synchronously. A 200 reply body goes through parseResult. Any other status, and any exception,
 * become a ServerError.
 */
package es.elvano.mediambiante.generica.Localizacion.data

import android.content.Context

import com.example.admincliente.biblsinterface.tables.GpsdatT
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.BASE_URL
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.Utils.extensions.createHeaders
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.PreferencesAppContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

class LocationGpsdatFormReporter(private val context: Context) {

    /**
     * The call runs with execute, so it blocks the calling thread until the server replies or the
     * request fails.
     */
    fun send(datamodel: GpsdatT.GpsdatCampos): LocationResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        val client = context.client()

        // Property names match the record's column names. The area and user come from the app
        // context rather than from the record.
        val model = JsonObject()
        model.addProperty("idn_dat", datamodel.idn_dat)
        model.addProperty("clv_dat", datamodel.clv_dat)
        model.addProperty("fec_dat", datamodel.fec_dat)
        model.addProperty("lat_dat", datamodel.lat_dat)
        model.addProperty("lon_dat", datamodel.lon_dat)
        model.addProperty("alt_dat", datamodel.alt_dat)
        model.addProperty("vel_dat", datamodel.vel_dat)
        model.addProperty("rum_dat", datamodel.rum_dat)
        model.addProperty("sat_dat", datamodel.sat_dat)
        model.addProperty("env_dat", datamodel.env_dat)
        model.addProperty("trm_dat", datamodel.trm_dat)
        model.addProperty("inf_dat", datamodel.inf_dat)
        model.addProperty("val_dat", datamodel.val_dat)
        model.addProperty("dpo_dat", datamodel.dpo_dat)
        model.addProperty("tlg_dat", datamodel.tlg_dat)
        model.addProperty("err_dat", datamodel.err_dat)
        model.addProperty("ed1_dat", datamodel.ed1_dat)
        model.addProperty("ed2_dat", datamodel.ed2_dat)
        model.addProperty("ed3_dat", datamodel.ed3_dat)
        model.addProperty("ed4_dat", datamodel.ed4_dat)
        model.addProperty("ed5_dat", datamodel.ed5_dat)
        model.addProperty("ed6_dat", datamodel.ed6_dat)
        model.addProperty("ed7_dat", datamodel.ed7_dat)
        model.addProperty("ed8_dat", datamodel.ed8_dat)
        model.addProperty("ed9_dat", datamodel.ed9_dat)
        model.addProperty("ed0_dat", datamodel.ed0_dat)
        model.addProperty("area", MyApp.getAppContext().area())
        model.addProperty("usuario", MyApp.getAppContext().user())

        // Credentials are read from the stored preferences on each call.
        val builder = createHeaders(
                UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance()))
        )
        val headers = builder.build()

        // BASE_URL is formatted with the configured server, then the area is appended. For area
        // "X", the final endpoint is ".../rest/services/A18_X/A18_ech_android".
        val url = String.format(BASE_URL, PreferencesAppContext().server()) +  "/rest/services/A18_" + MyApp.getAppContext().area()

        val complete = "$url/A18_ech_android" +
                ""


        val request = Request.Builder()
                .url(complete)
                .headers(headers)
                .post(RequestBody.create(JSON, model.toString()))
                .build()


        // Exceptions from the network call and from parseResult are both caught here. They become
        // ServerError(500, "Request failed"), which callers cannot tell apart from a real HTTP
        // 500.
        val result =
                try {
                    val response = client.newCall(request).execute()
                    if (response.code == 200) {
                        // Reading the body with string() consumes it and closes it. A missing body
                        // is passed on as an empty string.
                        val stringReceived = response.body?.string() ?: ""
                        parseResult(stringReceived)
                    } else {
                        // On a non-200 reply, the result is built from the status code and message
                        // before the response is closed.
                        LocationResult.ServerError(response.code, response.message).also { response.close() }
                    }
                } catch (ex: Exception) {
                    LocationResult.ServerError(500, "Request failed")
                }
        return result
    }


    /**
     * The text is parsed into a JSON tree, serialised again and mapped onto LocationResponse by
     * Gson. Malformed JSON throws, and send turns that into a ServerError.
     */
    private fun parseResult(result: String): LocationResult {
        val parser = JsonParser()
        val parsedResponse = parser.parse(result)
        val response = Gson().fromJson(parsedResponse.toString(), LocationResponse::class.java)

        return LocationResult.SuccessResult(response)

    }
}
