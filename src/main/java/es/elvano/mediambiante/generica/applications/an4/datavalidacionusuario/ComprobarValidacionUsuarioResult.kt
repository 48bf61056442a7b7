/*
 * Three outcomes of access validation: the first record from the response array, an empty array,
 * or an error code with its message.
 */
package es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario

sealed class ComprobarValidacionUsuarioResult {
    class SuccessResult(val response: ComprobarValidacionUsuarioResponse): ComprobarValidacionUsuarioResult()
    object OrderNotFound: ComprobarValidacionUsuarioResult()
    class ServerError(val code: Int, val message: String): ComprobarValidacionUsuarioResult()
}
