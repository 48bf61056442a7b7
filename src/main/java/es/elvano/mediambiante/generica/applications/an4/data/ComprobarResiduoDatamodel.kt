/*
 * Input values for one waste check request.
 */
package es.elvano.mediambiante.generica.applications.an4.data

class ComprobarResiduoDatamodel(var cantidad: Int? = null, var peso: Float? = null, var usuario: Int? = null, var residuo: String = "")
