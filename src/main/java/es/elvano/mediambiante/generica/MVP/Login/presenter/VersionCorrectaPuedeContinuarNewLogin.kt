package es.elvano.mediambiante.generica.MVP.Login.presenter

import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials

/**
 * Returns null when the presenter has no context. Otherwise returns getAreas for
 * paramLogin.servidor with the obtained credentials.
 */
suspend fun LoginPresenter.obtenerAreasNewLogin(paramLogin: ParamLogin,
                                                                 credentialsObtenidas: UserAuthCredentials): List<TipoServicioAreas.AreaServicioTipo>? {
    return contexto?.run {
        getAreas(this,paramLogin.servidor, credentialsObtenidas)
    }
}
