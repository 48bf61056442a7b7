/*
 * Check outcomes: a parsed reply, no data, or an HTTP error code with its message.
 */
package es.elvano.mediambiante.generica.applications.an4.data

public sealed class ComprobarResiduoResult {
    class SuccessResult(val response: ComprobarResiduoResponse) : ComprobarResiduoResult()
    object OrderNotFound : ComprobarResiduoResult()
    class ServerError(val code: Int, val message: String) : ComprobarResiduoResult()
}
