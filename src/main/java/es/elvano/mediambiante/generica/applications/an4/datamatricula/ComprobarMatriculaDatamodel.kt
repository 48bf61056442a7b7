/*
 * Holds the matricula and clave values sent by the check request.
 */
package es.elvano.mediambiante.generica.applications.an4.datamatricula

class ComprobarMatriculaDatamodel (
    var matricula:String ?= null,
    var clave: Int ?= null
)
