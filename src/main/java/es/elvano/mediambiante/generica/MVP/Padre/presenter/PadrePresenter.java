/*
 * Base presenter that holds its view only through a weak reference and creates a PadreModel
 * pointing back to itself, so the model's requests for the Android Context pass through here to
 * the view.
 */
package es.elvano.mediambiante.generica.MVP.Padre.presenter;

import android.content.Context;

import es.elvano.mediambiante.generica.MVP.Padre.model.IPadreModelToPresenter;
import es.elvano.mediambiante.generica.MVP.Padre.model.PadreModel;
import es.elvano.mediambiante.generica.MVP.Padre.view.IPadreViewToPresenter;
import es.elvano.mediambiante.generica.core.AppContext;

import java.lang.ref.WeakReference;

public class PadrePresenter implements IPadrePresenterToView, IPadrePresenterToModel {

    /**
     * Weak so the presenter does not keep the view alive.
     */
    private WeakReference<IPadreViewToPresenter> vista;
    private IPadreModelToPresenter modelo;

    public PadrePresenter(IPadreViewToPresenter vista) {
        this.vista = new WeakReference<>(vista);
        this.modelo = new PadreModel(this);
    }

    public PadrePresenter(IPadreViewToPresenter view, AppContext appContext) {
        this.vista = new WeakReference<>(view);
        this.modelo = new PadreModel(this, appContext);
    }

    /**
     * The constructors always set vista, so the throw needs vista itself to be null; a collected
     * view makes get() return null, and getContexto then throws instead.
     */
    private IPadreViewToPresenter getVista() {
        if (vista == null) {
            throw new NullPointerException("Vista no disponible");
        }
        return vista.get();
    }

    @Override
    public Context getContexto() {
        return getVista().getContexto();
    }

}
