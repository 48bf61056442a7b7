/*
 * Uploads a residual document to the server as a multipart form POST and turns the reply into an
 * UploadResidualDocumentResult. send builds the form from the data model and the media item's
 * file, adds credential headers from the app context, and posts to a service path that includes
 * the configured area. A 200 reply is parsed as JSON whose error flag chooses between
 * OrderNotFound and SuccessResult. Any other status becomes ServerError, as does any exception
 * during the call or the parsing. The constructor defaults bind it to app-wide instances, and
 * callers can pass their own URL, context, client and MIME lookup.
 */
package es.elvano.mediambiante.generica.applications.a26.data

import com.google.gson.JsonParser

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.BASE_URL
import es.elvano.mediambiante.generica.Utils.extensions.createHeaders
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.applications.mime.AndroidMimeTypes
import es.elvano.mediambiante.generica.applications.mime.MimeTypes
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.core.PreferencesAppContext

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class ResidualDocumentsFormReporter(
    private val baseUrl: String = BASE_URL,
    private val preferenceAppContext: AppContext = PreferencesAppContext(MyApp.getInstance()),
    private val okHttpClient: OkHttpClient = client,
    private val mimeTypes: MimeTypes = AndroidMimeTypes()
) {
    fun send(residualDocumentData: ResidualDocumentDataModel): UploadResidualDocumentResult {
        // mediaItem must be set before calling. A null value throws here, outside the try below,
        // so the error reaches the caller instead of becoming ServerError.
        val mediaItem = residualDocumentData.mediaItem!!
        val file = mediaItem.asFile()
        // Each value is sent as text through toString, so the date goes in Joda's ISO form and
        // numbers in Kotlin's default form, e.g. brute 12.5 becomes "12.5" and an unset documentId
        // becomes "0".
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("v_gestor", residualDocumentData.agentId)
            .addFormDataPart("v_vehiculo", residualDocumentData.vehicle)
            .addFormDataPart("v_fecha", residualDocumentData.date.toString())
            .addFormDataPart("v_albaran", residualDocumentData.documentId.toString())
            .addFormDataPart("v_residuo", residualDocumentData.residualId)
            .addFormDataPart("v_bruto", residualDocumentData.brute.toString())
            .addFormDataPart("v_neto", residualDocumentData.net.toString())
            .addFormDataPart(
                "albaran",
                file.name,
                RequestBody.create(mimeTypes.mimeOf(file).toMediaTypeOrNull(), file)
            ).build()

        val headers = createHeaders(
            UserAuthCredentials.createCredentials(preferenceAppContext)
        ).build()

        // Example: if area() returns "N1", the path ends in
        // /rest/services/A26_N1/A26_ser_residuos_albaranes.
        val serviceUrl = "$baseUrl/rest/services/A26_${preferenceAppContext.area()}/A26_ser_residuos_albaranes"

        val request = Request.Builder().url(serviceUrl).headers(headers)
            .post(requestBody).build()

        return try {
            val response = okHttpClient.newCall(request).execute()
            if (response.code == 200) {
                parseResult(response.body?.string().orEmpty())
            } else {
                // The body is read only on the 200 branch, so here the response is closed
                // explicitly to release the connection.
                response.close()
                UploadResidualDocumentResult.ServerError(
                    response.code,
                    response.message
                )
            }
        } catch (exception: Exception) {
            // Network errors, malformed JSON and missing keys all end here as a fixed 500 with a
            // generic message, and the exception itself is discarded.
            UploadResidualDocumentResult.ServerError(500, "Request failed")
        }
    }

    private fun parseResult(serverResponse: String): UploadResidualDocumentResult {
        // Empty or non-object JSON gives null, so the !! throws. A missing error or mensaje_error
        // key also throws. send's catch turns both into ServerError(500).
        val json = JsonParser().parse(serverResponse)?.takeIf { it.isJsonObject }?.asJsonObject
        return if (json!!.get("error").asBoolean) {
            UploadResidualDocumentResult.OrderNotFound(json.get("mensaje_error").asString)
        } else {
            UploadResidualDocumentResult.SuccessResult
        }
    }
}
