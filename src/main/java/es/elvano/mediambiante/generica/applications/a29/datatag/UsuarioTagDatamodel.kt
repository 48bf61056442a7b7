/*
 * Holds the single tag value that the reporter sends as p_tag.
 */
package es.elvano.mediambiante.generica.applications.a29.datatag

class UsuarioTagDatamodel (var tag:String = "")
