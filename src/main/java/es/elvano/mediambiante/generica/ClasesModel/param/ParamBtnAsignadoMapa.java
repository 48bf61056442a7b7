/*
 * Groups an image button, a layout line and a Boton in public fields, the same trio that
 * IMenuPopupListener receives. The no-argument constructor leaves all three null; the other sets
 * them as given.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import es.elvano.mediambiante.generica.ClasesModel.Boton;

public class ParamBtnAsignadoMapa
{
    // *************************
    // elementos publicos
    // *************************
    public ImageButton view = null;

    public LinearLayout line = null;

    public Boton boton = null;

    // *************************
    // constructores
    // *************************

    public ParamBtnAsignadoMapa ()
    {

    }// ()

    public ParamBtnAsignadoMapa (ImageButton view, LinearLayout line, Boton boton)
    {
        this.view = view;
        this.line = line;
        this.boton = boton;

    }// ()

}// class
