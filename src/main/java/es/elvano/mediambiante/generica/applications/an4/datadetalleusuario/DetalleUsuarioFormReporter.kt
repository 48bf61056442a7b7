/*
 * Sends one matricula lookup to the server as a blocking JSON POST and turns the reply into a
 * DetalleUsuarioResult. send builds the body, the auth headers and an area-specific URL, then runs
 * the call on the calling thread with StrictMode loosened only around execute. A 200 reply's body
 * goes to parseResult, which uses Gson to build a list of DetalleUsuarioResponse. Any other status
 * becomes ServerError with the HTTP code and message, and any exception becomes ServerError(500).
 */
package es.elvano.mediambiante.generica.applications.an4.datadetalleusuario

import android.content.Context
import android.os.StrictMode

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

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

class DetalleUsuarioFormReporter(
    private val context: Context
) {
    /**
     * Set by each send call and closed by use once the status has been read.
     */
    private lateinit var response: Response

    fun send(datamodel: DetalleUsuarioDatamodel): DetalleUsuarioResult {
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val client = context.client()
        val json = JsonObject().apply {
            addProperty("p_matricula", datamodel.matricula)
        }
        // Shadows the constructor's context, so from here on this name holds the built Headers,
        // not a Context.
        val context = MyApp.getInstance().let{ context ->
            createHeaders(UserAuthCredentials.createCredentials(PreferencesAppContext(context)))
        }.build()
        val baseURL = BASE_URL.format(PreferencesAppContext().server())
        // The area from the app context picks the service path: area X gives
        // .../AN4_X/AN4_usuario_matricula_detalle.
        val url = """$baseURL/rest/services/AN4_${MyApp.getAppContext().area()}/AN4_usuario_matricula_detalle"""
        val request = Request.Builder()
            .url(url)
            .headers(context)
            .post(RequestBody.create(JSON, json.toString()))
            .build()
        return try {
            // permitAll lets execute do network I/O on whatever thread calls send. The finally
            // block then installs a detectAll policy, even if execute throws.
            val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(policy)
            try {
                response = client.newCall(request).execute()
            } finally {
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectAll().build())
            }
            response.use {
                // A 200 reply with no body is passed on as an empty string.
                if (response.code == 200) parseResult(response.body?.string() ?: "") else DetalleUsuarioResult.ServerError(
                    response.code,
                    response.message
                )
            }
        } catch (e: Exception) {
            // Any exception, whether from execute or from parsing, is reported as code 500 and not
            // rethrown.
            DetalleUsuarioResult.ServerError(500, "Request failed")
        }
    }

    private fun parseResult(jsonString: String?): DetalleUsuarioResult {
        if(jsonString != null){
            // The TypeToken carries the generic list type, which Gson cannot recover from a plain
            // class literal because of type erasure.
            val listType = object : TypeToken<MutableList<DetalleUsuarioResponse?>?>() {}.type
            val response = Gson().fromJson<MutableList<DetalleUsuarioResponse>>(
                jsonString,
                listType
            )
            return DetalleUsuarioResult.SuccessResult(
                response = response
            )
        }else {
            // Only a null string leads here.
            return DetalleUsuarioResult.OrderNotFound
        }
    }

}
