/*
 * Outcomes of IdentificacionNFCFormReporter.send; only SuccessResult carries reply data, while
 * ServerError holds the status code and message.
 */
package es.elvano.mediambiante.generica.applications.a29.datanfc

sealed class IdentificacionNFCResult {
    class SuccessResult(val response: IdentificacionNFCResponse) : IdentificacionNFCResult()
    object OrderNotFound : IdentificacionNFCResult()
    class ServerError(val code: Int, val message: String) : IdentificacionNFCResult()
}
