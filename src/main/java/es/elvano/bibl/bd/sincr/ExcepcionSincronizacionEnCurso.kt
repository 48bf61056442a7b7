/*
 * Exception type that carries only a message and adds no other behaviour.
 */
package es.elvano.bibl.bd.sincr

class ExcepcionSincronizacionEnCurso(msj:String):Exception(msj)
