/*
 * Outcomes of a residual document upload: success, rejection with the server's message, or failure
 * with a status code.
 */
package es.elvano.mediambiante.generica.applications.a25.data

sealed class UploadResidualDocumentResult {

    object SuccessResult : UploadResidualDocumentResult()
    class OrderNotFound(val error: String) : UploadResidualDocumentResult()
    class ServerError(val code: Int, val message: String) : UploadResidualDocumentResult()
}
