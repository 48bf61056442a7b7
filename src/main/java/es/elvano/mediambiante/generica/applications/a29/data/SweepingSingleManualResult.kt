/*
 * Outcome of a send: a parsed response, an empty result array, or a failure with its code and
 * message.
 */
package es.elvano.mediambiante.generica.applications.a29.data

sealed class SweepingSingleManualResult {
    class SuccessResult(val response : SweepingSingleManualResponse) : SweepingSingleManualResult()
    object OrderNotFound : SweepingSingleManualResult()
    class ServerError(val code : Int, val message : String) : SweepingSingleManualResult()
}
