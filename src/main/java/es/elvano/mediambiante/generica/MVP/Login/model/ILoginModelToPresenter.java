package es.elvano.mediambiante.generica.MVP.Login.model;

import es.elvano.mediambiante.generica.MVP.Padre.model.IPadreModelToPresenter;

/*
 * CLASE PARA COMUNICAR EL MODELO CON EL PRESENTADOR. Aquí se definen los metodos que usa el presentador para pedir
 * al MODELO los datos.
 */
public interface ILoginModelToPresenter extends IPadreModelToPresenter {
  }
