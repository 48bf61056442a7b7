/*
 * Holds the single matricula value that the reporter sends as p_matricula.
 */
package es.elvano.mediambiante.generica.applications.an4.datadetalleusuario

class DetalleUsuarioDatamodel (matricula: String? = null){
    var matricula = matricula
}
