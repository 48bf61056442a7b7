package es.elvano.mediambiante.generica.MVP.Login.view;

import es.elvano.mediambiante.generica.ClasesModel.ParamLogin;
import es.elvano.mediambiante.generica.MVP.Padre.view.IPadreViewToPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/*
 * CLASE PARA COMUNICAR LA VISTA CON EL PRESENTADOR. AQUÍ SE DEFINEN LOS MÉTODOS QUE EL PRESENTADOR TIENE QUE HACER POR LA VISTA.
 * Usando este tipo de interfaces entre Vista y Presentador ganamos en modularidad y escalabilidad.
 * Para cuestiones de documentación el comportamiento de estas funciones se indicará en la clase "___View".
 */
public interface ILoginViewToPresenter extends IPadreViewToPresenter {
  void showActionBar(boolean visible);

  void initActionBar(String title);

  void setFocoServidor();

  String getTextServidor();

  void setTextServidor(String servidor);

  void setErrorServidor(String error);

  void showDialogUltimosUsuarios();

  /**
   * The callback receives the login parameters back once the warning is accepted.
   */
  void showExpiredPassEarly(String msg, ParamLogin param, Function1<ParamLogin, Unit> callback);

  void setTextVersion(String version);

  void ocultaCampoServidor();

  void muestraCampoServidor();

  void showProgressLogin(boolean show);

  /**
   * Separate from the login progress indicator; shown while databases are being deleted.
   */
  void showProgressBorrandoBBDD(boolean show);
}
