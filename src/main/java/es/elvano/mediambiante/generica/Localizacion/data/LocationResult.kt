/*
 * Holds the three possible outcomes of sending a location record to the server.
 */
package es.elvano.mediambiante.generica.Localizacion.data

sealed class LocationResult {
    class SuccessResult(val response: LocationResponse) : LocationResult()

    object OrderNotFound : LocationResult()

    class ServerError(val code: Int,val message: String) : LocationResult()

}
