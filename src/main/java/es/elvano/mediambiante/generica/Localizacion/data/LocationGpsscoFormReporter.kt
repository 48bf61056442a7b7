/*
 * Sends one GPS tracking record to the area's REST service as a JSON POST and maps the reply to a
 * LocationResult. send puts the record's five fields, plus the current area and user, into a JSON
 * object. It adds headers from the stored credentials and runs the call synchronously. A 200 reply
 * is parsed into a LocationResponse, while any other status or exception becomes a ServerError.
 */
package es.elvano.mediambiante.generica.Localizacion.data

import android.content.Context

import com.example.admincliente.biblsinterface.tables.GpsscoT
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

class LocationGpsscoFormReporter(private val context: Context) {

    /**
     * execute blocks the calling thread until the server replies or the request fails.
     */
    fun send(datamodel: GpsscoT.GpsscoCampos): LocationResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        val client = context.client()

        val model = JsonObject()
        model.addProperty("ide_sco", datamodel.ide_sco)
        model.addProperty("fec_sco", datamodel.fec_sco)
        model.addProperty("tip_sco", datamodel.tip_sco)
        model.addProperty("geo_sco", datamodel.geo_sco)
        model.addProperty("obs_sco", datamodel.obs_sco)

        model.addProperty("area", MyApp.getAppContext().area())
        model.addProperty("usuario", MyApp.getAppContext().user())

        val builder = createHeaders(
                UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance()))
        )
        val headers = builder.build()

        // The endpoint is the configured server plus an area-specific service path. For area "X",
        // the final URL ends in "/rest/services/A18_X/A18_ech_android_seg_con".
        val url = String.format(BASE_URL, PreferencesAppContext().server()) +  "/rest/services/A18_" + MyApp.getAppContext().area()

        val complete = "$url/A18_ech_android_seg_con" +
                ""


        val request = Request.Builder()
                .url(complete)
                .headers(headers)
                .post(RequestBody.create(JSON, model.toString()))
                .build()


        // Network failures and parse failures in parseResult are both reported as ServerError(500,
        // "Request failed").
        val result =
                try {
                    val response = client.newCall(request).execute()
                    if (response.code == 200) {
                        val stringReceived = response.body?.string() ?: ""
                        parseResult(stringReceived)
                    } else {
                        // The response is closed before its code and message are read. Those
                        // values stay available because they are not part of the body.
                        response.close()
                        LocationResult.ServerError(response.code, response.message)
                    }
                } catch (ex: Exception) {
                    LocationResult.ServerError(500, "Request failed")
                }
        return result
    }


    /**
     * The reply is parsed into a JSON tree, re-serialised and mapped to LocationResponse by Gson.
     * Invalid JSON throws and ends up as a ServerError in send.
     */
    private fun parseResult(result: String): LocationResult {
        val parser = JsonParser()
        val parsedResponse = parser.parse(result)
        val response = Gson().fromJson(parsedResponse.toString(), LocationResponse::class.java)

        return LocationResult.SuccessResult(response)

    }
}
