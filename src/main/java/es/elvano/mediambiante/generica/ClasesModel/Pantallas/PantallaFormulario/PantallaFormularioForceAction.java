/*
 * Abstract form screen that keeps the screen code and requires subclasses to implement force,
 * which takes a context and a value of any type and returns an Object.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.content.Context;

public abstract class PantallaFormularioForceAction extends PantallaFormulario{

    public PantallaFormularioForceAction(int codigoPantalla) {
        super(codigoPantalla);
    }

    public abstract <T> Object force(Context context, T object);

}
