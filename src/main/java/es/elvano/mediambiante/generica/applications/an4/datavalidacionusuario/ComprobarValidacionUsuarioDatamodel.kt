/*
 * Holds the matricula sent to the access-validation request.
 */
package es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario

class ComprobarValidacionUsuarioDatamodel (
    var matricula:String ?= null
)
