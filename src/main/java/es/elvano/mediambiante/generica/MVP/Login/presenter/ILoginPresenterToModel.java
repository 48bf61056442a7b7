package es.elvano.mediambiante.generica.MVP.Login.presenter;

import android.content.Context;

import es.elvano.mediambiante.generica.MVP.Padre.presenter.IPadrePresenterToModel;

  /*
   * CLASE PARA COMUNICAR EL PRESENTADOR CON EL MODELO. AQUÍ SE DEFINEN LOS MÉTODOS QUE EL MODELO PIDE AL PRESENTADOR.
   */
public interface ILoginPresenterToModel extends IPadrePresenterToModel {
    /**
     * Redeclared so Login models get the Context through the Login presenter type.
     */
    @Override
    Context getContexto();
}
