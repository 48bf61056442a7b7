/*
 * Mutable settings for a grid screen tied to a screen code. It holds a title, icon, header and
 * footer texts, a footer flag, the action for a row tap, option-menu entries, empty-list
 * placeholders and an optional auto-refresh value. The code given to the constructor is the key
 * for getiBarras and getiBarrasTexDer. Each asks Pantalla.newInstance for that screen and returns
 * it cast to one of two interfaces, or null when it does not implement that one.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarras;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

import java.util.LinkedList;

public class ParamGridViewBarrasActivity
{

    /**
     * acciones
     */
    public static final int ACCION_SIN_ACCION = 0;
    public static final int ACCION_ZOOM_BARRA = 1;

    // ************************************
    // constructores
    // ************************************

    public ParamGridViewBarrasActivity (int codigoPantalla)
    {
        // Field initializers run before the constructor body, so the -1 declared below is always
        // overwritten by this value; since this is the only constructor, -1 is never seen after
        // construction.
        this.codigoPantalla = codigoPantalla;
    }

    /**
     * Unlike the other grid holders, the default here is ACCION_SIN_ACCION, which is 0.
     */
    int accionAlPulsarElemRow = ACCION_SIN_ACCION;

    public LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<>();

    // ************************************
    // elementos de datos
    // ************************************

    int codigoPantalla = -1;

    /**
     * The footer flag starts false; textoCabera is explicitly null and textoPie is null by
     * default, so both read as null until set.
     */
    boolean mostrarPiePwered = false;

    String titulo = "", icono = "", textoCabera = null, textoPie;

    /**
     * id del elemento asociado, e icono y texto a mostrar cuando no hay elementos
     */
    String idAsociadoElemento, iconoNoElementos, textoNoElementos;

    /**
     * permite definir como autoacceso un refresco del objeto
     */
    Long segRefrescarAutoAcceso = null;

    // ************************************
    // getter / setters
    // ************************************

    public String getTitulo ()
    {
        return titulo;
    }

    public void setTitulo (String titulo)
    {
        this.titulo = titulo;
    }

    public String getIcono ()
    {
        return icono;
    }

    public void setIcono (String icono)
    {
        this.icono = icono;
    }

    public int getAccionAlPulsarElemRow ()
    {
        return accionAlPulsarElemRow;
    }

    public void setAccionAlPulsarElemRow (int accionAlPulsarElemRow)
    {
        this.accionAlPulsarElemRow = accionAlPulsarElemRow;
    }

    public LinkedList<ItemOptionsMenu> getItemsOptionsMenu ()
    {
        return itemsOptionsMenu;
    }

    public void setItemsOptionsMenu (LinkedList<ItemOptionsMenu> itemsOptionsMenu)
    {
        // Replaces the list by reference, which is also what readers of the public field will then
        // see.
        this.itemsOptionsMenu = itemsOptionsMenu;
    }

    public String getTextoNoElementos ()
    {
        return textoNoElementos;
    }

    public String getIconoNoElementos ()
    {
        return iconoNoElementos;
    }

    public String getIdAsociadoElemento ()
    {
        return idAsociadoElemento;
    }

    public void setIdAsociadoElemento (String idAsociadoElemento)
    {
        this.idAsociadoElemento = idAsociadoElemento;
    }

    public void setIconoNoElementos (String iconoNoElementos)
    {
        this.iconoNoElementos = iconoNoElementos;
    }

    public void setTextoNoElementos (String textoNoElementos)
    {
        this.textoNoElementos = textoNoElementos;
    }

    /**
     * Boxed, so null can stand for no value set; the setter also accepts null to clear it.
     */
    public Long getSegRefrescarAutoAcceso ()
    {
        return segRefrescarAutoAcceso;
    }

    public void setSegRefrescarAutoAcceso (Long segRefrescarAutoAcceso)
    {
        this.segRefrescarAutoAcceso = segRefrescarAutoAcceso;
    }

    public String getTextoCabera ()
    {
        return textoCabera;
    }

    public void setTextoCabera (String textoCabera)
    {
        this.textoCabera = textoCabera;
    }

    public String getTextoPie ()
    {
        return textoPie;
    }

    public void setTextoPie (String textoPie)
    {
        this.textoPie = textoPie;
    }

    public boolean isMostrarPiePwered ()
    {
        return mostrarPiePwered;
    }

    public void setMostrarPiePwered (boolean mostrarPiePwered)
    {
        this.mostrarPiePwered = mostrarPiePwered;
    }

    public int getCodigoPantalla ()
    {
        return codigoPantalla;
    }

    public void setCodigoPantalla (int codigoPantalla)
    {
        // Changes which screen the two interface getters below resolve, because they read the code
        // on every call.
        this.codigoPantalla = codigoPantalla;
    }

    public IPantallaBarras getiBarras ()
    {
        // Example: if the code's screen implements IPantallaBarras but not IPantallaBarrasTextDer,
        // this returns it while getiBarrasTexDer returns null; a null from newInstance gives null
        // here too.
        Pantalla p = Pantalla.newInstance(getCodigoPantalla());
        IPantallaBarras iPantallaBarras = (p != null && p instanceof IPantallaBarras ? (IPantallaBarras)p : null);
        return iPantallaBarras;
    }

    public IPantallaBarrasTextDer getiBarrasTexDer ()
    {
        // Resolved independently of getiBarras, so calling both asks Pantalla.newInstance twice.
        Pantalla p = Pantalla.newInstance(getCodigoPantalla());
        IPantallaBarrasTextDer iPantallaBarrasText = (p != null && p instanceof IPantallaBarrasTextDer ? (IPantallaBarrasTextDer)p : null);
        return iPantallaBarrasText;
    }

}// class
