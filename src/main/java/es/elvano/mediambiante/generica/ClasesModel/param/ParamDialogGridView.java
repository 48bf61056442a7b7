/*
 * Mutable bundle of settings for a grid-style dialog. It holds the rows to show, a title and icon,
 * what a row tap should do, option-menu entries, and an icon and text for an empty list. It also
 * carries flags for clickability, quantity prompts, multiple selection and click-only handling.
 * There is no logic: each getter returns the stored value or the very list object held, so a
 * caller that changes a returned list changes this holder's state. Setters do no validation and
 * accept null.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

import java.util.LinkedList;

public class ParamDialogGridView
{

    /**
     * acciones
     */
    public static final int ACCION_SIN_ACCION = 0;
    /**
     * Values meant for accionAlPulsarElemRow, though nothing here restricts that field to them.
     */
    public static final int ACCION_VISUALIZAR = 1;

    LinkedList<RowItem> items = new LinkedList<>();

    /**
     * Starts as ACCION_VISUALIZAR, which is 1, until setAccionAlPulsarElemRow stores another int.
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
     * Defaults: rows are clickable, multiple selection is on, the associated text goes below, no
     * quantity is asked and clicks also select.
     */
    boolean clicables = true;

    boolean solicitarCantidad = false;

    boolean textoObjetoAsociadoAbajo = true;

    /**
     * icono y texto a mostrar cuando no hay elementos
     */
    String iconoNoElementos, textoNoElementos;

    boolean seleccionMultiple = true;

    /**
     * indicar que para seleccionar no elemento solo se puede / debe emitir click y el evento De click debe gestionarse por base "onItemClickListener"
     */
    boolean noSeleccionarSoloEscuchaClick = false;

    /**
     * componenteInterfaz and idAsociadoElemento stay null and idPantallaForm stays 0 until their
     * setters run.
     */
    ComponenteInterfaz componenteInterfaz;

    String idAsociadoElemento;

    int idPantallaForm;

    // ************************************
    // setters / getters
    // ************************************

    public LinkedList<RowItem> getItems ()
    {
        return items;
    }

    public void setItems (LinkedList<RowItem> items)
    {
        // Keeps the caller's list object itself, not a copy, so both sides share it.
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
        // Replaces the list by reference, which also affects direct readers of the public field.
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

    public boolean isTextoObjetoAsociadoAbajo ()
    {
        return textoObjetoAsociadoAbajo;
    }

    public void setTextoObjetoAsociadoAbajo (boolean textoObjetoAsociadoAbajo)
    {
        this.textoObjetoAsociadoAbajo = textoObjetoAsociadoAbajo;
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
     * Leaves every field at its declared default; values are filled in afterwards through the
     * setters.
     */
    public ParamDialogGridView ()
    {

    }// ()

    public boolean isClicables ()
    {
        return clicables;
    }

    public void setClicables (boolean clicables)
    {
        this.clicables = clicables;
    }

    public boolean isSolicitarCantidad ()
    {
        return solicitarCantidad;
    }

    public void setSolicitarCantidad (boolean solicitarCantidad)
    {
        this.solicitarCantidad = solicitarCantidad;
    }

    public boolean isSeleccionMultiple ()
    {
        return seleccionMultiple;
    }

    public void setSeleccionMultiple (boolean seleccionMultiple)
    {
        this.seleccionMultiple = seleccionMultiple;
    }

    public boolean isNoSeleccionarSoloEscuchaClick ()
    {
        return noSeleccionarSoloEscuchaClick;
    }

    public void setNoSeleccionarSoloEscuchaClick (boolean noSeleccionarSoloEscuchaClick)
    {
        this.noSeleccionarSoloEscuchaClick = noSeleccionarSoloEscuchaClick;
    }

    public ComponenteInterfaz getComponenteInterfaz ()
    {
        return componenteInterfaz;
    }

    public void setComponenteInterfaz (ComponenteInterfaz componenteInterfaz)
    {
        this.componenteInterfaz = componenteInterfaz;
    }

}// class
