/*
 * Asks the model to reset the database of every access area, then hides the view's
 * database-deletion progress indicator.
 */
package es.elvano.mediambiante.generica.MVP.Login.presenter

import es.elvano.mediambiante.generica.MVP.Login.model.ILoginModelToPresenter

fun LoginPresenter.resetDbAreasAcceso(model: ILoginModelToPresenter){
    model.resetDBDeTodasAreasAccesso()
    getVista()?.showProgressBorrandoBBDD(false)
}
