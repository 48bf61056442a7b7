/*
 * Tag request outcomes: a parsed response, a not-found case, or an HTTP code with a message.
 */
package es.elvano.mediambiante.generica.applications.a29.datatag

sealed class UsuarioTagResult {
    class SuccessResult(val response: UsuarioTagResponse) : UsuarioTagResult()
    object OrderNotFound : UsuarioTagResult()
    class ServerError(val code: Int, val message: String) : UsuarioTagResult()
}
