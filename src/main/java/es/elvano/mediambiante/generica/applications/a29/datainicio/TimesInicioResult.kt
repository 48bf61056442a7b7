/*
 * Outcomes of TimesInicioFormReporter.send, which returns SuccessResult or ServerError but never
 * OrderNotFound.
 */
package es.elvano.mediambiante.generica.applications.a29.datainicio

sealed class TimesInicioResult {
    class SuccessResult(val response: TimesInicioResponse) : TimesInicioResult()
    object OrderNotFound : TimesInicioResult()
    class ServerError(val code: Int, val message: String) : TimesInicioResult()
}
