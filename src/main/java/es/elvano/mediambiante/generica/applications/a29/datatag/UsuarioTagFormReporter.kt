/*
 * Posts a tag to a REST service and turns the HTTP outcome into a UsuarioTagResult. send builds a
 * JSON body carrying the tag under "p_tag", authenticated headers and a URL made from the stored
 * server and the app area. It then runs the call synchronously on the calling thread. A 200
 * response is parsed as a JSON array whose first element becomes the success payload. Any other
 * status, and any exception, becomes a ServerError.
 */
package es.elvano.mediambiante.generica.applications.a29.datatag

import android.content.Context
import android.os.StrictMode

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

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

class UsuarioTagFormReporter(private val context : Context) {

    fun send(datamodel : UsuarioTagDatamodel) : UsuarioTagResult {

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()

        val json = JsonObject()
        json.addProperty("p_tag", datamodel.tag)

        val headers = createHeaders(UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance()))).build()
        // The server string is formatted into BASE_URL, then the area-specific service path is
        // appended.
        val url = BASE_URL.format(PreferencesAppContext().server()) + "/rest/services/A29_" + MyApp.getAppContext().area() + "/A29hrm_peticion_tag_usu"

        val request = Request.Builder().url(url).headers(headers).post(RequestBody.create(mediaType, json.toString())).build()
        return try {
            // The thread policy is relaxed so a blocking call on this thread passes StrictMode,
            // and the finally block then sets a detectAll policy even if execute throws.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            val response = try {
                client.newCall(request).execute()
            } finally {
                val policyActiveNetwork = StrictMode.ThreadPolicy.Builder().detectAll().build()
                StrictMode.setThreadPolicy(policyActiveNetwork)
            }

            if (response.code == 200) {
                parseResult(response.body?.string()?:"")
            } else {
                // Only non-200 responses are closed here, because their body is never read.
                response.close()
                UsuarioTagResult.ServerError(response.code, response.message)
            }
        } catch (e: Exception) {
            // Parse failures from parseResult land here too, so an empty or malformed body also
            // reports code 500.
            UsuarioTagResult.ServerError(500, "Request failed")
        }
    }

    private fun parseResult(string: String) : UsuarioTagResult {
        JsonParser().parse(string)
        val gson = Gson()
        // Only element 0 is used, so an empty array throws and send turns that into ServerError
        // 500.
        return UsuarioTagResult.SuccessResult(gson.fromJson((JsonParser().parse(string) as JsonArray)[0].toString(), UsuarioTagResponse::class.java))
    }
}
