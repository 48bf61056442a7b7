/*
 * Exception holding a numeric error code and an expired-credentials response, whose name it hands
 * to ExcepcionGeneral.
 */
package es.elvano.mediambiante.generica.Excepciones

class ExcepcionCredencialesIncorrectasCaducadas(
    var errorCode: Int,
    var response: ExcepcionCredencialesCaducadas
) : ExcepcionGeneral(response.name) {

    val passExpiredErrorCode = 501
    val passExpiredEnoughtAttempsErrorCode = 502

}
