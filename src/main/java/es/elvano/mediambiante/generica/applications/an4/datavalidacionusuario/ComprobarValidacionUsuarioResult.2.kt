package es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario

/**
 * Either the parsed response, no matching order, or a server error code and message.
 */
sealed class ComprobarValidacionUsuarioResult {
    class SuccessResult(val response: ComprobarValidacionUsuarioResponse) : ComprobarValidacionUsuarioResult()
    object OrderNotFound: ComprobarValidacionUsuarioResult()
    class ServerError(val code: Int, val message: String) : ComprobarValidacionUsuarioResult()
}
