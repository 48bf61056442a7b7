/*
 * Posts the matricula and clave as JSON to the AN4 usuario_matricula_existe service and turns the
 * reply into a ComprobarMatriculaResult. send builds the body, the auth headers and the URL, then
 * runs the call synchronously on the caller's thread. StrictMode is relaxed only around execute. A
 * 200 body goes to parseResult, and any other status or any exception becomes ServerError.
 */
package es.elvano.mediambiante.generica.applications.an4.datamatricula

import android.content.Context
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy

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

class ComprobarMatriculaFormReporter (
    private val context: Context
) {

     fun send(datamodel: ComprobarMatriculaDatamodel) : ComprobarMatriculaResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()
        val cliente_json = JsonObject()
        // If a field is null, Gson's addProperty writes it as JSON null instead of leaving the key
        // out.
        cliente_json.addProperty("p_matricula",datamodel.matricula)
        cliente_json.addProperty("p_clave",datamodel.clave)

    //Realizamos la conexion con el Servidor
        val headers = createHeaders(UserAuthCredentials.createCredentials(PreferencesAppContext(MyApp.getInstance()))).build()

        // The server from preferences fills the BASE_URL pattern, and the app context's area is
        // put into the service path.
        val url = BASE_URL.format(PreferencesAppContext().server()) + "/rest/services/AN4_${MyApp.getAppContext().area()}/AN4_usuario_matricula_existe"
        val request = Request.Builder()
                    .url(url)
                    .headers(headers)
                    .post(RequestBody.create(JSON, cliente_json.toString()))
                    .build()
        return try {
            // Se permite la llamada de red en el hilo actual y despues se restaura la deteccion
            val policy = ThreadPolicy.Builder().permitAll().build()
            // permitAll lets execute do network I/O even when send is called on the main thread.
            StrictMode.setThreadPolicy(policy)
            val response = try {
                client.newCall(request).execute()
            } finally {
                // Runs in finally so detection comes back even when execute throws. It sets a
                // fresh detectAll policy rather than the policy in force before the call.
                StrictMode.setThreadPolicy(ThreadPolicy.Builder().detectAll().build())
            }
            when (response.code) {
                200 -> {
                    // A missing body becomes "". That parses to JSON null, the JsonObject cast
                    // fails, and the outer catch returns ServerError(500).
                    parseResult(response.body?.string() ?: "")
                }
                else -> {
                    // Only this branch closes the response, and it returns the HTTP code and
                    // message as they are.
                    response.close()
                    ComprobarMatriculaResult.ServerError(response.code, response.message)
                }
            }
        } catch (e: Exception) {
            // Every local failure, whether I/O, parsing or a cast, gets the same fixed 500 code
            // and message.
            ComprobarMatriculaResult.ServerError(500, "Request failed")
        }
    }

    //Parse de los parametros recibidos
    private fun parseResult(input: String): ComprobarMatriculaResult = (JsonParser().parse(input) as JsonObject)
        .run {
            if (!isJsonNull) {
                 // The parsed object is serialised again so Gson can map it onto
                 // ComprobarMatriculaResponse.
                 ComprobarMatriculaResult.SuccessResult(Gson().fromJson(this.toString(),ComprobarMatriculaResponse::class.java))

            } else ComprobarMatriculaResult.OrderNotFound
        }

}
