/*
 * Keeps a list of Boton options plus an extras string, and turns that list into an Android popup
 * menu anchored to an image button. openMenuPopup adds one menu item per option and uses the
 * option's index in the list as the item id. When an item is clicked, the index is looked up again
 * in the current list and the chosen Boton goes to an IMenuPopupListener. A null or empty list
 * gets a fallback menu resource instead of items.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.R;

import java.util.LinkedList;

public class ParamAccionMenuPopup
{

    // **********************************
    // elementos privados
    // **********************************

    /**
     * los botones de opciones
     */
    LinkedList<Boton> opciones = new LinkedList<>();

    /**
     * los extras asociadas en el submenu
     */
    String extras = null;

    // **********************************
    // constructores
    // **********************************
    public ParamAccionMenuPopup ()
    {

    }// ()

    public ParamAccionMenuPopup (LinkedList<Boton> opciones)
    {
        // The list is stored by reference, so changes the caller makes to it later show up in the
        // next popup and in lookups made by clicks.
        this.opciones = opciones;

    }// ()

    public ParamAccionMenuPopup (LinkedList<Boton> opciones, String extras)
    {
        this.opciones = opciones;
        this.extras = extras;
    }// ()

    // **********************************
    // setters/getters
    // **********************************

    public LinkedList<Boton> getOpciones ()
    {
        return opciones;
    }// ()

    public void setOpciones (LinkedList<Boton> opciones)
    {
        this.opciones = opciones;
    }// ()

    public String getExtras ()
    {
        return extras;
    }// ()

    public void setExtras (String extras)
    {
        this.extras = extras;
    }// ()

    public void openMenuPopup (final ImageButton boton, Activity a, final IMenuPopupListener
            menuPopupListener)
    {
        //
        // cada opción se añade con su posición en la lista como id
        //

        PopupMenu popupMenu = new PopupMenu(a, boton);

        if (opciones != null)
        {
            for (int i = 0; i < opciones.size(); i++)
            {

                final Boton opcion = opciones.get(i);

                MenuItem item = popupMenu.getMenu().add(0, i, 0, opcion.textoBoton);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
                {

                    @Override
                    public boolean onMenuItemClick (MenuItem item)
                    {
                        // The id is the index given when the item was added. It is resolved
                        // against opciones as it is at click time, so if the list was replaced or
                        // shortened since opening, the size check skips the callback instead of
                        // throwing.
                        int id = item.getItemId();

                        if (opciones != null)
                            if (id < opciones.size())
                            {
                                Boton botón = opciones.get(id);

                                // menuPopupListener is called with no null check, and from here
                                // the LinearLayout argument is always null; returning true marks
                                // the click as handled.
                                menuPopupListener.realizaAccionClick(boton, null, botón);
                            }

                        return true;
                    }
                });

            }

        }// if

        // Example: with zero options the loop adds nothing, so this fallback menu is what the
        // popup shows; with three options this block is skipped.
        if (opciones == null || ((opciones != null) && (opciones.size() == 0)))
        {
            a.getMenuInflater().inflate(R.menu.menu_sin_opciones, popupMenu.getMenu());

        }// if

        popupMenu.show();
    }// ()

    /**
     * Receives the anchor button, a layout and the selected Boton.
     */
    public interface IMenuPopupListener
    {
        void realizaAccionClick (ImageButton i, LinearLayout ln, Boton botonSeleccionado);

    }// ()

}// class
