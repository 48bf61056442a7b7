package es.elvano.mediambiante.generica.MVP.Padre.presenter;

import android.content.Context;

/**
 * Models get a Context only through this interface, from the presenter.
 */
public interface IPadrePresenterToModel {

  // OJO!!!! Por defecto coger siempre el que corresponde a la aplicación, no el de la Biblioteca. En la Biblioteca se redefinirá haciendo un getContext del presenter del mismo.
  Context getContexto();


}
