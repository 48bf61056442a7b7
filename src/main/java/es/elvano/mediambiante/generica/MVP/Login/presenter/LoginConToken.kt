package es.elvano.mediambiante.generica.MVP.Login.presenter

import android.content.Context
import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas
import es.elvano.mediambiante.generica.MVP.Login.model.ILoginModelToPresenter

/**
 * Once the token is stored, the login goes on with the version check for the user named in it.
 */
suspend fun loginConToken(presenter: LoginPresenter, param: ParamLogin) {
    presenter.compruebaVersionesTrasObtenerToken(param)
}

/**
 * Wipes the databases of every area (the flag MyApp.pendienteBorrarTodasBBDD asks for it) and
 * hides the progress shown meanwhile.
 */
fun borrarTodasLasBBDD(model: ILoginModelToPresenter, presenter: LoginPresenter) {
    presenter.resetDbAreasAcceso(model)
}

/**
 * A redirection is followed only after the versions have been checked against the server; with
 * none, the stored versions decide.
 */
suspend fun redirigirTrasComprobarVersion(
    context: Context?,
    presenter: LoginPresenter,
    pantallas: RedireccionPantallas?,
    param: ParamLogin
) {
    if (pantallas != null) {
        presenter.compruebaSiNuevaVersionAntesRedirigir(context, pantallas, param)
    } else {
        presenter.compruebaVersionesLocalRedireccion(null)
    }
}
