/*
 * Message-only exception thrown by Localizador when an id cannot be resolved.
 */
package es.elvano.bibl.bd.sincr

class ExcepcionLocalizador(msj:String): Exception(msj)
