/*
 * Closed set of outcomes from send: parsed rows, a no-data case, or an HTTP error with code and
 * message.
 */
package es.elvano.mediambiante.generica.applications.an4.datadetalleusuario

sealed class DetalleUsuarioResult {

    class SuccessResult(
        val response: MutableList<DetalleUsuarioResponse>
    ) : DetalleUsuarioResult()

    object OrderNotFound : DetalleUsuarioResult()

    class ServerError(
        val code: Int,
        val message: String
    ) : DetalleUsuarioResult()
}
