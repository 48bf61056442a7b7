/*
 * Holds the nine text fields of a work order; each field is a read-only, non-null String.
 */
package es.elvano.mediambiante.generica.applications.a22

class WorkOrder(
    val orderClass: String,
    val ubication: String,
    val team: String,
    val priority: String,
    val text: String,
    val workplace: String,
    val solicitant: String,
    val activationClass: String,
    val revision: String
)
