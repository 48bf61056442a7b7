/*
 * Outcomes both reporters return: success, a server rejection carrying its message, or a failure
 * carrying an HTTP code.
 */
package es.elvano.mediambiante.generica.applications.a26.data

sealed class UploadResidualDocumentResult {

    object SuccessResult: UploadResidualDocumentResult()

    class OrderNotFound(val error: String): UploadResidualDocumentResult()

    class ServerError(val code: Int, val message: String): UploadResidualDocumentResult()
}
