/*
 * Declares what a view exposes to its presenter: launch intent, context, activity, toasts,
 * UI-thread work, keyboard hiding and string resources.
 */
package es.elvano.mediambiante.generica.MVP.Padre.view;

import android.content.Context;
import android.content.Intent;

import es.elvano.mediambiante.generica.ActivityPadre;

public interface IPadreViewToPresenter {
    public Intent getIntent();
    public Context getContexto();
    public ActivityPadre getActividad();
    public void muestraToast(String texto);
    /**
     * Same signature as Activity.runOnUiThread, so an Activity that implements this interface
     * satisfies it by inheritance, as with getIntent and getString.
     */
    public void runOnUiThread(Runnable action);
    public void ocultarTeclado();
    public String getString(int resId);
}
