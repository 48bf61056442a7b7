package es.elvano.mediambiante.generica;

/**
 * Values handed with a form to the code that uses it.
 */
public class Extras {

    /**
     * The form is used to delete its record (PantallaForm.eliminarDatos).
     */
    public static final int STATE_FOR_USE_ELIMINAR = 3;
}
