/*
 * Posts a waste-check request to a REST service and maps the reply into a ComprobarResiduoResult.
 * send builds a JSON body from the datamodel fields and adds auth headers from stored credentials.
 * It composes the URL from the server base and the current area, then runs the call synchronously,
 * so it blocks the calling thread until the reply arrives or the call fails.
 */
package es.elvano.mediambiante.generica.applications.an4.data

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
import okhttp3.OkHttpClient
import okhttp3.RequestBody

class ComprobarResiduoFormReporter(
    private val context: Context
) {

    fun send(datamodel: ComprobarResiduoDatamodel): ComprobarResiduoResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val okHttpClient: OkHttpClient = context.client()
        val json = JsonObject()
        json.addProperty("p_cantidad", datamodel.cantidad)
        json.addProperty("p_peso", datamodel.peso)
        json.addProperty("p_usuario", datamodel.usuario)
        json.addProperty("p_residuo", datamodel.residuo)

        val builder = createHeaders(UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance())))
        val headers = builder.build()

        val data1 = BASE_URL
        // BASE_URL is used as a format pattern, with the server value substituted into it.
        val data = String.format(data1, PreferencesAppContext().server())

        // The path includes the area, e.g. area "X" gives
        // /rest/services/AN4_X/AN4_entrada_residuo_comprobar.
        val SOAP_ACTION_COMPROBAR_RESIDUO = "/rest/services/" + "AN4_${MyApp.getAppContext().area()}" + "/" + "AN4_entrada_residuo_comprobar"

        val urlWebService = data + SOAP_ACTION_COMPROBAR_RESIDUO

        val request = okhttp3.Request.Builder()
            .url(urlWebService)
            .headers(headers)
            .post(RequestBody.create(JSON, json.toString())).build()

        // use closes the response after reading. Only status 200 is parsed; any other code becomes
        // ServerError carrying the HTTP code and message.
        return try {
            //Sync call
            okHttpClient.newCall(request).execute().use { response ->
            if (response.code == 200) {
                val result = parseResult(response.body?.string().orEmpty())
                result
            } else {
                ComprobarResiduoResult.ServerError(response.code, response.message)
            }
            }
        } catch (e: Exception) {
            // Any exception, including network failures and parse failures inside parseResult, is
            // reported as ServerError 500.
            ComprobarResiduoResult.ServerError(500, "Request failed")
        }
    }

    private fun parseResult(s: String): ComprobarResiduoResult {
        // The cast throws when the body does not parse to a JSON object, such as an array; send
        // catches that and reports it as a 500 error.
        val jsonObj = JsonParser().parse(s) as JsonObject
        return if (!jsonObj.isJsonNull) {
            val response = Gson().fromJson(jsonObj.toString(), ComprobarResiduoResponse::class.java)
            ComprobarResiduoResult.SuccessResult(response)
        } else {
            ComprobarResiduoResult.OrderNotFound
        }
    }
}
