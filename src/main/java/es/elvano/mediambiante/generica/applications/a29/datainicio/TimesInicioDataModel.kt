/*
 * Fields posted by TimesInicioFormReporter.send, which leaves fechamilis out of the JSON.
 */
package es.elvano.mediambiante.generica.applications.a29.datainicio

class TimesInicioDataModel (
    var fase: String = "",
    var numeroHoja: String ="",
    var fecha: String ="",
    var fechamilis:Long=0)
