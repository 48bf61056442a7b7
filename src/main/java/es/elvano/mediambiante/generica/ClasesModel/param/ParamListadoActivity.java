/*
 * Holds the settings for a list screen: title and icons, up to sixteen action-bar buttons, the
 * action codes for the second button and for opening the map, filter and sort options, reader-wait
 * flags and free-form extras. Callers fill it through the setters or the public fields, then read
 * it back. getPantallaListado turns idAsociado into a fresh PantallaListado through
 * Pantalla.newInstance. getInforPantallaInvocacionListado bundles that screen with extras and
 * masExtras. The setters store the reference they receive, so a caller that keeps changing a list
 * it passed in also changes this object's list.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.ComponenteInterfazDependientes;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionListadoOMapa;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;

import java.util.HashMap;
import java.util.LinkedList;

public class ParamListadoActivity {


    /**
     * Action codes 0 to 8. The shown defaults use them for accionOpenMap
     * (ACCION_OPEN_MAP_START_SCREEN) and accionAlPulsarBoton2 (ACCION_ADD_ELEMENT).
     * ParamMapaActivity reuses some of the same numbers with other names. For example, 1 is
     * ACCION_SELECCIONAR_VERDE here but ACCION_VER_LISTADO there, so a code must be read against
     * the class that set it.
     */
    public final static int ACCION_SIN_ACCION = 0;
    public final static int ACCION_SELECCIONAR_VERDE = 1;
    public final static int ACCION_ADD_ELEMENT = 2;
    public final static int ACCION_OPEN_MAP_START_SCREEN = 3;
    public final static int ACCION_OPEN_MAP_RETURN_SCREEN = 4;
    public final static int ACCION_DIALOGO_ELEMENTOS = 5;
    public  final static int ACCION_VER_EN_MAPA = 6;
    public  final static int ACCION_ABRIR_LISTADO = 7;
    public static final int ACCION_ABRIR_FORM = 8;

    /**
     * Sixteen independent button slots, where null marks an empty slot. hayAlgunBotonBarraAccion
     * tests every slot by name, so adding a slot means extending that expression too.
     */
    public Boton botonBarraAccion1;
    public Boton botonBarraAccion2;
    public Boton botonBarraAccion3;
    public Boton botonBarraAccion4;
    public Boton botonBarraAccion5;
    public Boton botonBarraAccion6;
    public Boton botonBarraAccion7;
    public Boton botonBarraAccion8;
    public Boton botonBarraAccion9;
    public Boton botonBarraAccion10;
    public Boton botonBarraAccion11;
    public Boton botonBarraAccion12;
    public Boton botonBarraAccion13;
    public Boton botonBarraAccion14;
    public Boton botonBarraAccion15;
    public Boton botonBarraAccion16;

    /**
     * Text fields start as empty strings rather than null, so getTitulo, getIcono and getIconoMapa
     * return "" until a setter stores something else.
     */
    String titulo = "";
    String icono = "";
    String iconoMapa = "";

    String iconoButton2 = "";
    boolean verEnMapa = false;
    /**
     * Starts as ACCION_OPEN_MAP_START_SCREEN (3). It is an int, so any value can be stored,
     * including numbers outside the ACCION_ constants.
     */
    int accionOpenMap = ACCION_OPEN_MAP_START_SCREEN;
    boolean visibleBoton2 = false;
    boolean botonAceptarVisibleActionBar = false;

    /**
     * Boxed Float, so each size can stay null. All three start null, and the getters return null
     * until a setter runs.
     */
    Float textSizeTituloElemento = null;
    Float textSizeSubtituloElemento = null;
    Float textSizeSubtitulo2Elemento = null;

	/**
	 * Both menu lists start empty rather than null. A setter can still replace either one with
	 * null, because none of the setters check their argument.
	 */
	LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<ItemOptionsMenu>();
	LinkedList<ItemOptionsMenu> opcionesElementoParticular = new LinkedList<ItemOptionsMenu>();

    /**
     * Defaults to ACCION_ADD_ELEMENT (2) whether or not visibleBoton2 is ever turned on.
     */
    int accionAlPulsarBoton2 = ACCION_ADD_ELEMENT;

    String resaltarElementoIdAsociado = null;

    /**
     * Defaults to 1, so getPantallaListado and getInforPantallaInvocacionListado resolve screen
     * code 1 unless setIdAsociado is called first.
     */
    int idAsociado = 1;

    //Filtro

	public LinkedList<Integer> posiblesTiposRowItem2Filtro = new LinkedList<Integer>();

    /**
     * Filter and sort options, each a map from an Integer key to a list. All start empty and
     * non-null, and the setters swap in the caller's map object itself.
     */
    public HashMap<Integer, LinkedList<Integer>> posiblesComponentesFiltrar = new HashMap<Integer, LinkedList<Integer>>();
    public HashMap<Integer, LinkedList<Orden>> posiblesComponentesOrdenar = new HashMap<Integer,LinkedList<Orden>>();
    public LinkedList<ComponenteInterfazDependientes> componentesFiltarDependientes = new LinkedList<ComponenteInterfazDependientes>();

    /**
     * Reader-wait flags, all false by default. They are public fields with no accessors, so they
     * are set and read directly.
     */
    public boolean esperaNFCLista = false;
    public boolean esperaRFIDLista = false;
    public boolean esperaUHFLista = false;
    public boolean esperaRfidMobaBtr2Lista = false;
    public boolean esperaRfid125MiniLista = false;
    public boolean esperaRfid125ChafonLista = false;
    public boolean esperaRfid134ChafonLista = false;
    public boolean esperaUHFXminnovLista = false;
    public boolean esperaBaronA8R5R20Lista = false;


	public boolean animacionLateral=false;

    /**
     * Boxed Integer that starts null, unlike idAsociado, which is a primitive with a default of 1.
     */
    public Integer idComponenteInterfazAsociado=null;
    /**
     * The three general-filter switches start true, while refrescarFromServerOnCreate starts
     * false.
     */
    public boolean filtrarGeneralPorTitulo = true;
    public boolean filtrarGeneralPorSubtitulo = true;
    public boolean filtrarGeneralPorSubtitulo2 = true;
    public boolean refrescarFromServerOnCreate = false;

    /**
     * extras starts null and masExtras starts as an empty list. getInforPantallaInvocacionListado
     * forwards both as they stand.
     */
    public String extras = null;
    public LinkedList<IdentificadorValor> masExtras = new LinkedList<>();

    public LinkedList<ItemOptionsMenu> getItemsOptionsMenu() {
		return itemsOptionsMenu;
	}

	public void setItemsOptionsMenu(LinkedList<ItemOptionsMenu> itemsOptionsMenu) {
		this.itemsOptionsMenu = itemsOptionsMenu;
	}

    public LinkedList<ItemOptionsMenu> getOpcionesElementoParticular() {
        return opcionesElementoParticular;
    }

    public void setOpcionesElementoParticular(LinkedList<ItemOptionsMenu> opcionesElementoParticular) {
        this.opcionesElementoParticular = opcionesElementoParticular;
    }

    public ParamListadoActivity() {
		super();
	}

    public int getIdAsociado() {
        return idAsociado;
    }

    /**
     * Asks Pantalla.newInstance for the screen with the current idAsociado on every call, so each
     * call yields a new lookup result and nothing is cached. The result is null when that call
     * returns null or returns a screen that is not a PantallaListado.
     */
    public PantallaListado getPantallaListado()
    {
        Pantalla ret = Pantalla.newInstance(getIdAsociado());

        if(ret==null) return null;

        // The cast runs only after the instanceof check passes, so a screen of another subclass
        // gives null instead of a ClassCastException.
        return (ret instanceof  PantallaListado)? (PantallaListado)ret : null;
    }

    public void setIdAsociado(int idAsociado) {
		this.idAsociado = idAsociado;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getIcono() {
		return icono;
	}

	public void setIcono(String icono) {
		this.icono = icono;
	}

	public String getIconoMapa() {
		return iconoMapa;
	}

	public void setIconoMapa(String iconoMapa) {
		this.iconoMapa = iconoMapa;
	}

	public boolean isVerEnMapa() {
		return verEnMapa;
	}

	public void setVerEnMapa(boolean verEnMapa) {
		this.verEnMapa = verEnMapa;
	}

	public String getExtras() {
		return extras;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}

	public LinkedList<IdentificadorValor> getMasExtras() {
		return masExtras;
	}

	public void setMasExtras(LinkedList<IdentificadorValor> masExtras) {
		this.masExtras = masExtras;
	}

	public String getIconoButton2() {
		return iconoButton2;
	}

	public void setIconoButton2(String iconoButton2) {
		this.iconoButton2 = iconoButton2;
	}

	public int getAccionAlPulsarBoton2() {
		return accionAlPulsarBoton2;
	}

	public void setAccionAlPulsarBoton2(int accionAlPulsarBoton2) {
		this.accionAlPulsarBoton2 = accionAlPulsarBoton2;
	}

	public boolean isVisibleBoton2() {
		return visibleBoton2;
	}

	public void setVisibleBoton2(boolean visibleBoton2) {
		this.visibleBoton2 = visibleBoton2;
	}

	public int getAccionOpenMap() {
		return accionOpenMap;
	}

	public void setAccionOpenMap(int accionOpenMap) {
		this.accionOpenMap = accionOpenMap;
	}

	public String getResaltarElementoIdAsociado() {
		return resaltarElementoIdAsociado;
	}

	public void setResaltarElementoIdAsociado(String resaltarElementoIdAsociado) {
		this.resaltarElementoIdAsociado = resaltarElementoIdAsociado;
	}

	public LinkedList<Integer> getPosiblesTiposRowItem2Filtro() {
		return posiblesTiposRowItem2Filtro;
	}

	public void setPosiblesTiposRowItem2Filtro(LinkedList<Integer> posiblesTiposRowItem2Filtro) {
		this.posiblesTiposRowItem2Filtro = posiblesTiposRowItem2Filtro;
	}

	public HashMap<Integer, LinkedList<Integer>> getPosiblesComponentesFiltrar() {
        return posiblesComponentesFiltrar;
    }

    public void setPosiblesComponentesFiltrar(HashMap<Integer, LinkedList<Integer>> posiblesComponentesFiltrar) {
        this.posiblesComponentesFiltrar = posiblesComponentesFiltrar;
    }

    public HashMap<Integer, LinkedList<Orden>> getPosiblesComponentesOrdenar() {
        return posiblesComponentesOrdenar;
    }

    public void setPosiblesComponentesOrdenar(HashMap<Integer, LinkedList<Orden>> posiblesComponentesOrdenar) {
        this.posiblesComponentesOrdenar = posiblesComponentesOrdenar;
    }

    public LinkedList<ComponenteInterfazDependientes> getComponentesFiltarDependientes() {
        return componentesFiltarDependientes;
    }

    public void setComponentesFiltarDependientes(LinkedList<ComponenteInterfazDependientes> componentesFiltarDependientes) {
        this.componentesFiltarDependientes = componentesFiltarDependientes;
    }

    public Float getTextSizeTituloElemento() {
        return textSizeTituloElemento;
    }

    public void setTextSizeTituloElemento(Float textSizeTituloElemento) {
        this.textSizeTituloElemento = textSizeTituloElemento;
    }

    public Float getTextSizeSubtituloElemento() {
        return textSizeSubtituloElemento;
    }

    public void setTextSizeSubtituloElemento(Float textSizeSubtituloElemento) {
        this.textSizeSubtituloElemento = textSizeSubtituloElemento;
    }

    public Float getTextSizeSubtitulo2Elemento() {
        return textSizeSubtitulo2Elemento;
    }

    public void setTextSizeSubtitulo2Elemento(Float textSizeSubtitulo2Elemento) {
        this.textSizeSubtitulo2Elemento = textSizeSubtitulo2Elemento;
    }

    public boolean isBotonAceptarVisibleActionBar() {
        return botonAceptarVisibleActionBar;
    }

    public void setBotonAceptarVisibleActionBar(boolean botonAceptarVisibleActionBar) {
        this.botonAceptarVisibleActionBar = botonAceptarVisibleActionBar;
    }

    public boolean isFiltrarGeneralPorTitulo() {
        return filtrarGeneralPorTitulo;
    }

    public void setFiltrarGeneralPorTitulo(boolean filtrarGeneralPorTitulo) {
        this.filtrarGeneralPorTitulo = filtrarGeneralPorTitulo;
    }

    public boolean isFiltrarGeneralPorSubtitulo() {
        return filtrarGeneralPorSubtitulo;
    }

    public void setFiltrarGeneralPorSubtitulo(boolean filtrarGeneralPorSubtitulo) {
        this.filtrarGeneralPorSubtitulo = filtrarGeneralPorSubtitulo;
    }

    public boolean isFiltrarGeneralPorSubtitulo2() {
        return filtrarGeneralPorSubtitulo2;
    }

    public void setFiltrarGeneralPorSubtitulo2(boolean filtrarGeneralPorSubtitulo2) {
        this.filtrarGeneralPorSubtitulo2 = filtrarGeneralPorSubtitulo2;
    }

    public boolean isRefrescarFromServerOnCreate() {
        return refrescarFromServerOnCreate;
    }

    public void setRefrescarFromServerOnCreate(boolean refrescarFromServerOnCreate) {
        this.refrescarFromServerOnCreate = refrescarFromServerOnCreate;
    }

    /**
     * True as soon as any one of the sixteen slots is non-null. For example, only
     * botonBarraAccion16 set gives true, and all sixteen null gives false. The || chain stops at
     * the first non-null slot.
     */
    public boolean hayAlgunBotonBarraAccion()
    {
        return botonBarraAccion1!=null || botonBarraAccion2!=null || botonBarraAccion3!=null || botonBarraAccion4!=null
            || botonBarraAccion5!=null || botonBarraAccion6!=null || botonBarraAccion7!=null || botonBarraAccion8!=null
            || botonBarraAccion9!=null || botonBarraAccion10!=null || botonBarraAccion11!=null || botonBarraAccion12!=null
            || botonBarraAccion13!=null || botonBarraAccion14!=null || botonBarraAccion15!=null || botonBarraAccion16!=null;
    }

    /**
     * Builds a new InfoPantallaInvocacionListadoOMapa on each call and fills it through the
     * list-specific setters, not the map ones.
     */
    public InfoPantallaInvocacionListadoOMapa getInforPantallaInvocacionListado()
    {
        InfoPantallaInvocacionListadoOMapa info = new InfoPantallaInvocacionListadoOMapa();

        // getPantallaListado can return null, so the info object may carry a null screen. Callers
        // must check for that.
        info.setPantalla(getPantallaListado());
        info.setExtrasParamListadoActivity(getExtras());
        // Hands over the masExtras list object itself, not a copy.
        info.setMasExtrasParamListadoActivity(getMasExtras());

        return info;
    }
}
