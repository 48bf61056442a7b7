/*
 * Models the outcomes of a work-order query: Success with a message and parsed items, Error with
 * the server message, or ErrorResponse wrapping an exception.
 */
package es.elvano.mediambiante.generica.applications.a22.api

import es.elvano.mediambiante.generica.applications.a22.WorkOrderQueryItem

sealed class QueryWorkOrderResponse {
    class Success(val msg: String, val items: List<WorkOrderQueryItem> = emptyList()) : QueryWorkOrderResponse()

    class Error(val msg: String): QueryWorkOrderResponse()

    class ErrorResponse(val ex: Exception = Exception("")) : QueryWorkOrderResponse()
}
