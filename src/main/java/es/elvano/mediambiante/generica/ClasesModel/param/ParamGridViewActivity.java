/*
 * Mutable settings for a grid screen listing RowItem rows. It holds a title and icon, the action
 * for a row tap, option-menu entries, the id of an associated element, an icon and text for an
 * empty list, and whether delete and detail buttons are shown. Besides plain accessors, it
 * resolves idPantallaForm into a form screen through Pantalla.newInstance. Lists are held and
 * returned by reference, so the caller and this object share them.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;

import java.util.LinkedList;

public class ParamGridViewActivity
{

    /**
     * acciones
     */
    public static final int ACCION_SIN_ACCION = 0;
    /**
     * Values meant for accionAlPulsarElemRow; the setter stores any int without checking.
     */
    public static final int ACCION_VISUALIZAR = 1;

    LinkedList<RowItem> items = new LinkedList<>();

    /**
     * Starts as ACCION_VISUALIZAR until changed.
     */
    int accionAlPulsarElemRow = ACCION_VISUALIZAR;

    public LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<>();

    // ************************************
    // elementos de datos
    // ************************************

    String
            titulo    = ""
            , icono   = ""
    ;

    /**
     * id del elemento asociado, e icono y texto a mostrar cuando no hay elementos
     */
    String idAsociadoElemento, iconoNoElementos, textoNoElementos;

    /**
     * Screen code read by getPantallaFormulario; it is 0 until setIdPantallaForm runs.
     */
    int idPantallaForm;

    /**
     * indicar si mostramos botón para eliminar los elementos seleccionados
     */
    boolean mostrarBotonEliminar = false;

    /**
     * indicar si se muestran los botones de detalles
     */
    boolean mostrarBotonDetalles = true;

    // ************************************
    // setters / getters
    // ************************************

    public PantallaFormulario getPantallaFormulario ()
    {
        // Resolved on every call and never cached here, so a new idPantallaForm takes effect at
        // once.
        Pantalla p = Pantalla.newInstance(getIdPantallaForm());
        // instanceof is false for null, so both a null screen and a screen of another kind give
        // null. Example: an id whose screen is a Pantalla that is not a PantallaFormulario returns
        // null, and callers must check for it.
        PantallaFormulario f = (p instanceof PantallaFormulario ? (PantallaFormulario)p : null);
        return f;
    }// ()

    public LinkedList<RowItem> getItems ()
    {
        return items;
    }

    public void setItems (LinkedList<RowItem> items)
    {
        // Keeps the given list object, not a copy.
        this.items = items;
    }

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
        this.itemsOptionsMenu = itemsOptionsMenu;
    }

    public int getIdPantallaForm ()
    {
        return idPantallaForm;
    }

    public void setIdPantallaForm (int idPantallaForm)
    {
        this.idPantallaForm = idPantallaForm;
    }

    public String getIdAsociadoElemento ()
    {
        return idAsociadoElemento;
    }

    public void setIdAsociadoElemento (String idAsociadoElemento)
    {
        this.idAsociadoElemento = idAsociadoElemento;
    }

    public String getTextoNoElementos ()
    {
        return textoNoElementos;
    }

    public void setTextoNoElementos (String textoNoElementos)
    {
        this.textoNoElementos = textoNoElementos;
    }

    public String getIconoNoElementos ()
    {
        return iconoNoElementos;
    }

    public void setIconoNoElementos (String iconoNoElementos)
    {
        this.iconoNoElementos = iconoNoElementos;
    }

    /**
     * The delete button starts hidden and the detail buttons start shown unless the setters change
     * them.
     */
    public boolean isMostrarBotonEliminar ()
    {
        return mostrarBotonEliminar;
    }

    public void setMostrarBotonEliminar (boolean mostrarBotonEliminar)
    {
        this.mostrarBotonEliminar = mostrarBotonEliminar;
    }

    public boolean isMostrarBotonDetalles ()
    {
        return mostrarBotonDetalles;
    }

    public void setMostrarBotonDetalles (boolean mostrarBotonDetalles)
    {
        this.mostrarBotonDetalles = mostrarBotonDetalles;
    }
}// class
