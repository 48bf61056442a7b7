/*
 * Uploads the new photos attached to a form answer to an area-specific web service, sending one
 * multipart POST per photo. send reads the worker id from the answer stored under id + 1600 and
 * the photo list from the answer stored under id + 1700. For each photo file still on disk it
 * builds a form with the worker id and the file, adds credential headers taken from the
 * preferences context, and posts it. The three public vars are read only inside send, so a caller
 * can replace them before calling it.
 */
package es.elvano.mediambiante.generica.applications.an2

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.Utils.Utils
import es.elvano.mediambiante.generica.Utils.extensions.client
import es.elvano.mediambiante.generica.Utils.extensions.createHeaders
import es.elvano.mediambiante.generica.Utils.extensions.getUrlWebservice
import es.elvano.mediambiante.generica.applications.mime.AndroidMimeTypes
import es.elvano.mediambiante.generica.applications.mime.MimeTypes
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.AppContext
import es.elvano.mediambiante.generica.core.PreferencesAppContext

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class FaceFotocaptureFormReporter(val server: String) {

    /**
     * Resolved once, when the object is built; changing the server afterwards needs a new
     * instance.
     */
    private val baseUrl = getUrlWebservice(MyApp.getContext(), server)

    var preferenceAppContext: AppContext = PreferencesAppContext(MyApp.getInstance())
    var okHttpClient: OkHttpClient = MyApp.getContext().client()
    var mimeTypes: MimeTypes = AndroidMimeTypes()

    /**
     * Returns false when there is no photo list, when the list is empty or when every file is
     * missing, because result is assigned only after a photo passes the existence check.
     */
    fun send(id: Int, respuestas: HashMap<ComponenteInterfaz, Any>): Boolean {
        var result = false
        var failed = false

        val objetoAsociado =
            Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(id + 1600, respuestas))
        // toInt throws NumberFormatException, which is not caught here, when the associated string
        // is not an integer.
        val workerId = objetoAsociado.objetoAsociadoString.toInt()
        val jsonFotosNuevas =
            Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(id + 1700, respuestas))
        if (jsonFotosNuevas != null) {

            for (photo in jsonFotosNuevas.fotosNuevas) {
                val photoFile = File(photo.iconFileName)
                // A photo whose file is gone was sent by an earlier attempt, which removed it.
                if (!photoFile.exists()) continue
                val requestBody: RequestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("trabajador", "$workerId")
                    .addFormDataPart(
                        "photo",
                        photoFile.name,
                        RequestBody.create(mimeTypes.mimeOf(photoFile).toMediaTypeOrNull(), photoFile)
                    )
                    .build()

                val requestHeaders = createHeaders(
                    UserAuthCredentials.createCredentials(preferenceAppContext)
                ).build()
                // Built again for each photo from the area stored in preferences; for area X the
                // path ends in /rest/services/AN2_X/AN2_gpeimg.
                val areaUrl = "$baseUrl/rest/services/AN2_${preferenceAppContext.area()}/AN2_gpeimg"
                val request: Request = Request.Builder()
                    .url(areaUrl)
                    .headers(requestHeaders)
                    .post(requestBody)
                    .build()

                // True is reported only when every upload succeeded
                val sent = try {
                    // Only status 200 counts as sent, so 201 or 204 is a failure; use closes the
                    // response, and any thrown exception also counts as a failure and moves on to
                    // the next photo.
                    okHttpClient.newCall(request).execute().use { it.code == 200 }
                } catch (e: Exception) {
                    false
                }
                if (!sent) failed = true
                // failed never resets, so with three photos where the second gets a 500, result is
                // false after the third even if it succeeds.
                result = !failed

                // The local file is removed only after a successful upload.
                if (sent && photoFile.exists()) {
                    photoFile.delete()
                }
            }
        }
        return result
    }
}
