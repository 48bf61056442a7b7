package es.elvano.mediambiante.generica.MVP.Login.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.elvano.mediambiante.generica.MVP.Padre.presenter.IPadrePresenterToView;

/*
 * CLASE PARA COMUNICAR EL PRESENTADOR CON LA VISTA. AQUÍ SE DEFINEN LOS MÉTODOS QUE LA VISTA DEBE IMPLEMENTAR.
 * Usando este tipo de interfaces entre Vista y Presentador ganamos en modularidad y escalabilidad.
 * Para cuestiones de documentación el comportamiento de estas funciones se indicará en la clase "___View".
 */
public interface ILoginPresenterToView extends IPadrePresenterToView {

  /**
   * The view forwards its lifecycle calls here. savedInstanceState is null on a first creation.
   */
  void onCreateEvent(Bundle savedInstanceState);

  void onClickLogin();

  /**
   * Receives the activity result arguments unchanged from the view.
   */
  void onActivityResultEvent(int requestCode, int resultCode, Intent data);

  void onResumeEvent();

  void onPauseEvent();

  /**
   * The new intent comes with the Context and the server typed in the view.
   */
  void onNewIntentEvent(Intent intent, Context context, String servidor);

  void onClickUltimoUsuario();
}
