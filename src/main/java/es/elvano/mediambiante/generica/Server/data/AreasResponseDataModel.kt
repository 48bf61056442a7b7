/*
 * Mutable holder of a numeric code and three text fields, defaulting to zero and empty strings.
 */
package es.elvano.mediambiante.generica.Server.data

class AreasResponseDataModel {
    var code: Int = 0
    var id: String = ""
    var name: String = ""
    var message: String = ""
}
