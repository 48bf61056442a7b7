/*
 * Uploads a ticket photo for a residual document as a multipart form POST and maps the reply into
 * an UploadResidualDocumentResult. Unlike the full form reporter, it sends only the vehicle, the
 * date, the document id and the file, and it posts to the A26_ser_ticket_albaranes service under
 * the configured area. Credential headers come from the app context. A 200 reply is parsed as JSON
 * whose error flag selects OrderNotFound or SuccessResult. Any other status, and any exception
 * while calling or parsing, becomes ServerError.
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

class ResidualDocumentsFotocaptureFormReporter(
    private val baseUrl: String = BASE_URL,
    private val preferenceAppContext: AppContext = PreferencesAppContext(MyApp.getInstance()),
    private val okHttpClient: OkHttpClient = client,
    private val mimeTypes: MimeTypes = AndroidMimeTypes()
) {
    fun send(residualDocumentData: ResidualDocumentDataModel): UploadResidualDocumentResult {
        // A null mediaItem throws here, before the try, so it propagates to the caller.
        val mediaItem = residualDocumentData.mediaItem!!
        val file = mediaItem.asFile()
        // Values are sent as text through toString. The agent, residual and weight fields of the
        // model are not included in this form.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("v_vehiculo", residualDocumentData.vehicle)
            .addFormDataPart("v_fecha", residualDocumentData.date.toString())
            .addFormDataPart("v_albaran", residualDocumentData.documentId.toString())
            .addFormDataPart(
                "albaran",
                file.name,
                RequestBody.create(mimeTypes.mimeOf(file).toMediaTypeOrNull(), file)
            ).build()

        val headers = createHeaders(
            UserAuthCredentials.createCredentials(preferenceAppContext)
        ).build()

        // Example: if area() returns "N1", the request goes to
        // /rest/services/A26_N1/A26_ser_ticket_albaranes.
        val serviceUrl = "$baseUrl/rest/services/A26_${preferenceAppContext.area()}/A26_ser_ticket_albaranes"

        val request = Request.Builder().url(serviceUrl).headers(headers)
            .post(requestBody).build()

        return try {
            // use closes the response on every branch, including after the body string is read and
            // when the status is not 200.
            okHttpClient.newCall(request).execute().use { response ->
            if (response.code == 200) {
                parseResult(response.body?.string().orEmpty())
            } else {
                UploadResidualDocumentResult.ServerError(
                    response.code,
                    response.message
                )
            }
            }
        } catch (exception: Exception) {
            // Failures inside the try are reported as a fixed 500 with a generic message, and the
            // original exception is dropped.
            UploadResidualDocumentResult.ServerError(500, "Request failed")
        }
    }

    private fun parseResult(serverResponse: String): UploadResidualDocumentResult {
        // Non-object JSON makes json null, and a missing key makes get return null. Either way the
        // call throws, and send catches it as ServerError(500).
        val json = JsonParser().parse(serverResponse)?.takeIf { it.isJsonObject }?.asJsonObject
        return if (json!!.get("error").asBoolean) {
            UploadResidualDocumentResult.OrderNotFound(json.get("mensaje_error").asString)
        } else {
            UploadResidualDocumentResult.SuccessResult
        }
    }
}
