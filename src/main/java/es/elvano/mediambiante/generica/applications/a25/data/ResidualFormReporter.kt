/*
 * Uploads a residual-waste document to the server as a multipart form and maps the reply to an
 * UploadResidualDocumentResult. send builds the form from the order number, the weight and the
 * media item's file. It adds credential headers taken from the preferences context, posts
 * synchronously through the injected OkHttp client and passes a 200 body to parseResult. Any other
 * status, or any thrown exception, becomes a ServerError.
 */
package es.elvano.mediambiante.generica.applications.a25.data

import com.google.gson.JsonParser

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.BASE_URL
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.Utils.extensions.createHeaders
import es.elvano.mediambiante.generica.applications.a25.data.UploadResidualDocumentResult.OrderNotFound
import es.elvano.mediambiante.generica.applications.a25.data.UploadResidualDocumentResult.ServerError
import es.elvano.mediambiante.generica.applications.a25.data.UploadResidualDocumentResult.SuccessResult
import es.elvano.mediambiante.generica.applications.mime.AndroidMimeTypes
import es.elvano.mediambiante.generica.applications.mime.MimeTypes
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.core.PreferencesAppContext
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class ResidualFormReporter(
    private val baseUrl: String = BASE_URL,
    private val preferenceAppContext: AppContext = PreferencesAppContext(MyApp.getInstance()),
    private val okHttpClient: OkHttpClient = client,
    private val mimeTypes: MimeTypes = AndroidMimeTypes()
) {

    /**
     * The call uses execute, so the calling thread blocks until the server answers or the request
     * fails.
     */
    fun send(orderNumber: String, weight: String, mediaItem: MediaItem): UploadResidualDocumentResult {
        val file = mediaItem.asFile()
        val multipartRequest = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("envio", orderNumber)
            .addFormDataPart("peso", weight)
            .addFormDataPart(
                "albaran", file.name,
                RequestBody.create(mimeTypes.mimeOf(file).toMediaTypeOrNull(), file)
            )
            .build()
        val headers = createHeaders(UserAuthCredentials.createCredentials(preferenceAppContext))
            .build()
        val url =
            "$baseUrl/rest/services/A25_${preferenceAppContext.area()}/A25_ser_residuos_documentacion"
        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(multipartRequest)
            .build()
        val result = try {
            val response = okHttpClient.newCall(request).execute()
            // Only exactly 200 is parsed; any other status, including other 2xx codes, is reported
            // as ServerError with the server's code and message.
            if(response.code == 200) {
                // A missing body becomes an empty string, which is not a JSON object, so it ends
                // as ServerError(500).
                val body = response.body?.string() ?: ""
                parseResult(body)
            } else {
                response.close()
                ServerError(response.code, response.message)
            }
        } catch (e: Exception) {
            // Network failures and parse failures from parseResult both arrive here, so the
            // original cause is lost.
            ServerError(500, "Request failed")
        }
        return result
    }

    private fun parseResult(body: String): UploadResidualDocumentResult {
        // A response that is not a JSON object fails here and is reported by send as a server error
        val json = JsonParser().parse(body)?.takeIf { it.isJsonObject }?.asJsonObject!!
        // If the "error" field is absent, the lookup is null and the access throws, which send
        // reports as ServerError(500).
        val result = if (json[KEY_ERROR].asBoolean) {
            OrderNotFound(json[KEY_MESSAGE_ERROR].asString)
        } else {
            SuccessResult
        }
        return result
    }

    companion object {
        private const val KEY_ERROR = "error"
        private const val KEY_MESSAGE_ERROR = "mensaje_error"
    }
}
