/*
 * Models the three outcomes of creating a work order: created, rejected with a message, or an
 * unreadable reply.
 */
package es.elvano.mediambiante.generica.applications.a22.api

sealed class CreateWorkOrderResponse {
    class Created(val id: String, val msg: String) : CreateWorkOrderResponse()

    class Error(val msg: String) : CreateWorkOrderResponse()

    class ErrorResponse(val ex: Exception) : CreateWorkOrderResponse()
}
