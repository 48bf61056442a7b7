/*
 * Login model that gets all its data access from PadreModel and keeps its own typed reference to
 * the login presenter, alongside the one the parent stores.
 */
package es.elvano.mediambiante.generica.MVP.Login.model;

import es.elvano.mediambiante.generica.MVP.Login.presenter.ILoginPresenterToModel;
import es.elvano.mediambiante.generica.MVP.Padre.model.PadreModel;
import es.elvano.mediambiante.generica.core.AppContext;

public class LoginModel extends PadreModel implements ILoginModelToPresenter {

  private ILoginPresenterToModel presenter;

  public LoginModel(ILoginPresenterToModel presenter) {
    super(presenter);
    this.presenter = presenter;
  }

  /**
   * Lets the caller supply the AppContext; the other constructor leaves the parent to take it from
   * MyApp.
   */
  public LoginModel(ILoginPresenterToModel presenter, AppContext appContext) {
    super(presenter, appContext);
    this.presenter = presenter;
  }

}
