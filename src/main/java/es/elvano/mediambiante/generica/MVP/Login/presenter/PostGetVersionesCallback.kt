/*
 * Supplies compruebaVersionesLocal as a callback bound to this presenter.
 */
package es.elvano.mediambiante.generica.MVP.Login.presenter

import es.elvano.mediambiante.generica.ClasesModel.ParamLogin

fun LoginPresenter.postGetVersionesCallback(): (ParamLogin) -> Unit {
    return this::compruebaVersionesLocal
}
