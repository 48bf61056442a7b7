/*
 * Server reply made of a success flag and an optional error, null by default.
 */
package es.elvano.mediambiante.generica.ClasesModel

class RespuestaServer(
        var respuestaCorrecta:Boolean,
        var error: ErrorRespuestaServer? = null,
)
