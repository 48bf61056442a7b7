/*
 * Holds a title and text pair in public fields; the no-argument constructor leaves both null, the
 * other sets both.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

public class ParamDialog
{
    // *********************
    // elementos
    // *********************

    public String titulo;

    public String texto;

    // *********************
    // constructores
    // *********************

    public ParamDialog ()
    {

    }// ()

    public ParamDialog (String titulo, String texto)
    {
        this.titulo = titulo;
        this.texto = texto;
    }

}// class
