/*
 * Three outcomes of a matricula check: a parsed response, no data, or an error code with its
 * message.
 */
package es.elvano.mediambiante.generica.applications.an4.datamatricula

sealed class ComprobarMatriculaResult {
    class SuccessResult(val response: ComprobarMatriculaResponse): ComprobarMatriculaResult()
    object OrderNotFound: ComprobarMatriculaResult()
    class ServerError(val code: Int, val message: String): ComprobarMatriculaResult()
}
