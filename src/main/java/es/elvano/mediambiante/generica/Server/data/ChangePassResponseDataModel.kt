/*
 * Mutable holder of a numeric code, an id and a name, defaulting to zero and empty strings.
 */
package es.elvano.mediambiante.generica.Server.data

class ChangePassResponseDataModel {
    var code: Int = 0
    var id: String = ""
    var name: String = ""
}
