/*
 * Exposes compruebaVersionesNewLogin under a name for use after a token is obtained.
 */
package es.elvano.mediambiante.generica.MVP.Login.presenter

import es.elvano.mediambiante.generica.ClasesModel.ParamLogin

suspend fun LoginPresenter.compruebaVersionesTrasObtenerToken(paramLogin: ParamLogin) {
    this.compruebaVersionesNewLogin(paramLogin)
}
