/*
 * Posts the matricula as JSON to the AN4 usuario_matricula_acceso service and turns a JSON array
 * reply into a ComprobarValidacionUsuarioResult. Like the matricula reporter, send calls
 * synchronously with StrictMode relaxed only around execute. The response is kept in a field
 * shared across calls. parseResult reads only the first array element.
 */
package es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario

import android.content.Context
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy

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
import okhttp3.Response

class ComprobarValidacionUsuarioFormReporter (
    private val context: Context
) {
    /**
     * Each send overwrites this and reads it right away. If execute throws, the exception skips
     * the when, so it is never read uninitialised.
     */
    private lateinit var response : Response

     fun send(datamodel: ComprobarValidacionUsuarioDatamodel) : ComprobarValidacionUsuarioResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()
        val cliente_json = JsonObject()
        cliente_json.addProperty("p_matricula",datamodel.matricula)

    //Realizamos la conexion con el Servidor
        val headers = createHeaders(UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance()))).build()

        //Url final
        val url = BASE_URL.format(PreferencesAppContext().server()) + "/rest/services/AN4_${MyApp.getAppContext().area()}/AN4_usuario_matricula_acceso"
        val request = Request.Builder()
                    .url(url)
                    .headers(headers)
                    .post(RequestBody.create(JSON, cliente_json.toString()))
                    .build()
        //Se genera una comprobación si todo a ido bien
        return try {
            // Se permite la llamada de red en el hilo actual y despues se restaura la deteccion
            val policy = ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            try {
                response = client.newCall(request).execute()
            } finally {
                // Restores a detectAll policy in finally, whether or not execute succeeded.
                StrictMode.setThreadPolicy(ThreadPolicy.Builder().detectAll().build())
            }
            // Non-200 codes close only the body before the code and message are returned.
            when (response.code) {
                200 -> {
                    // An empty or absent body parses to JSON null, which fails the JsonArray cast
                    // and ends in ServerError(500, "Request failed").
                    parseResult(response.body?.string() ?: "")
                }
                else -> {
                    response.body?.close()
                    ComprobarValidacionUsuarioResult.ServerError(response.code, response.message)
                }
            }
        } catch (e: Exception) {
            // This catches network errors, cast errors and Gson mapping errors.
            ComprobarValidacionUsuarioResult.ServerError(500, "Request failed")
        }
    }

    //Parse de los parametros recibidos
    private fun parseResult(input: String): ComprobarValidacionUsuarioResult = (JsonParser().parse(input) as JsonArray)
        .run {
            // An empty array such as [] gives OrderNotFound. For [a, b], only a is mapped and b is
            // ignored.
            if (size() > 0) {
                // The input is parsed again here, and element 0 is serialised so Gson can map it
                // onto ComprobarValidacionUsuarioResponse.
                ComprobarValidacionUsuarioResult.SuccessResult(Gson().fromJson((JsonParser().parse(input) as JsonArray).get(0).toString(),ComprobarValidacionUsuarioResponse::class.java))

            } else ComprobarValidacionUsuarioResult.OrderNotFound
        }

}
