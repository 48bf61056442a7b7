/*
 * Holds the day, worker and shift sent in a request, each defaulting to an empty string.
 */
package es.elvano.mediambiante.generica.applications.a29.data

class SweepingSingleManualDatamodel(
    var date : String = "",
    var worker : String = "",
    var turno : String = ""
)
