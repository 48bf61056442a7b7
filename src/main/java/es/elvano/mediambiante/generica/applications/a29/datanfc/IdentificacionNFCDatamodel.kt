/*
 * Vehicle, date and NFC values that IdentificacionNFCFormReporter posts as JSON.
 */
package es.elvano.mediambiante.generica.applications.a29.datanfc

class IdentificacionNFCDatamodel (
    var vehiculo: String = "",
    var fecha: String ="",
    var nfc: String = ""
)
