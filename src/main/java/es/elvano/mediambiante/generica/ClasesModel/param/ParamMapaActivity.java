/*
 * Holds the settings for a map screen: title, icon, screen code, camera start mode, layers, action
 * buttons, filter and sort options, which geometry kinds the map may return, and reader-wait
 * flags. One constructor copies most of these from a PantallaListado and a Context. Another sets
 * up a location-and-geometry picker whose camera mode depends on whether a location was given.
 * getPantallaListado resolves idAsociado back to a screen, and getInforPantallaInvocacionListado
 * bundles that screen with extras and masExtras through the map-specific setters. All fields are
 * public, so values left unset by a constructor keep their initializer defaults.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.content.Context;
import android.text.TextUtils;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.ComponenteInterfazDependientes;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocacionListadoOMapa;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;

import java.util.HashMap;
import java.util.LinkedList;

public class ParamMapaActivity {

    /**
     * Camera start modes stored in moverCamaraInicio, which defaults to MOVER_CAMARA_POS_USUARIO
     * (2).
     */
    public final static int MOVER_CAMARA_NO_MOVER = 1;
    public final static int MOVER_CAMARA_POS_USUARIO = 2;
    public final static int MOVER_CAMARA_LOCATION_PARAM = 3;
    public final static int MOVER_CAMARA_VER_TODOS_PUNTOS = 4;

    /**
     * Map action codes 0 to 27, with 7 unused. Several numbers overlap with ParamListadoActivity's
     * ACCION_ codes but carry different names.
     */
    public final static int ACCION_SIN_ACCION = 0;
    public static final int ACCION_VER_LISTADO = 1;
    public static final int ACCION_ADD_ELEMENT = 2;
    public static final int ACCION_VOLVER_ATRAS = 3;
    public static final int ACCION_EDIT_ELEMENT = 4;
    public static final int ACCION_DELETE_ELEMENT = 5;
    public static final int ACCION_VISUALIZAR_ELEMENT = 6;
    public static final int ACCION_FOTO_UBICACIONES = 8;
    public static final int ACCION_ABRIR_PANTALLA_FORM = 9;
    public static final int ACCION_VISUALIZAR_ELEMENT_ABRIR_FORM = 10;
    public static final int ACCION_PEGAR = 11;
    public static final int ACCION_PEGAR_Y_EDITAR = 12;
    public static final int ACCION_COPIAR = 13;
    public static final int ACCION_DESCOPIAR = 14;
    public static final int ACCION_FOTO_PAPELERA = 15;
    public static final int ACCION_SELECCIONA_ELEMENTO_LEYENDO_BARCODE = 16;
    public static final int ACCION_IMPRIMIR_PANTALLA_FORM= 17;
    public static final int ACCION_RETIRAR_CONTENEDORES= 18;
    public static final int ACCION_VERIFICAR_CONTENEDORES_UBI= 19;
    public static final int ACCION_PROPUESTAS_AMPLICACION = 20;
    public static final int ACCION_MENU_POPUP = 21;
    public static final int ACCION_HISTORICO_FORM = 22;
    public static final int ACCION_ABRIR_PANTALLA_LISTADO = 23;
    public static final int ACCION_LLAMAR_TELEFONO = 24;
    public static final int ACCION_DIALOGO_ELEMENTOS = 25;
    public static final int ACCION_ABRIR_ENCUESTA = 26;
    public static final int ACCION_VERIFICAR_CONTENEDORES_USU = 27;



    /**
     * Visibility conditions numbered 0 to 4, where 0 is the not-defined value.
     */
    public final static int MOSTRAR_NO_DEFINIDO = 0;
    public final static int MOSTRAR_ELEMENTO_SELECCIONADO_Y_NO_EDITANDO = 1;
    public final static int MOSTRAR_HAY_ELEMENTO_COPIADO_PORTAPAPELES_Y_NO_EDITANDO = 2;
    public final static int MOSTRAR_SIEMPRE = 3;
    public final static int MOSTRAR_NO_HAY_ELEMENTO_SELECCIONADO = 4;

    public String titulo = "";
    public String icono = "";
    /**
     * Defaults to 0 here, while ParamListadoActivity defaults its idAsociado to 1.
     */
    public int idAsociado = 0;

    public boolean cargarPuntos = false;
    public boolean mostrarCruceta = true;
    public boolean mostrarDireccion = true;
    public boolean mostrarBarraBotonesAccion = false;
    public int moverCamaraInicio = MOVER_CAMARA_POS_USUARIO;
    /**
     * location and capas have no initializer, so they stay null unless the geometry constructor or
     * a caller sets them.
     */
    public FCCLatLng location;
    public LinkedList<Capa> capas;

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
     * Defaults to false. The geometry constructor turns it on, and the PantallaListado constructor
     * leaves it false.
     */
    public boolean botonNextVisible;
    public Boton boton2;
    public Boton boton3;
    public Boton boton4;

    public LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<ItemOptionsMenu>();

    public LinkedList<Integer> posiblesTiposRowItem2 = new LinkedList<Integer>();
    public LinkedList<Integer> posiblesTiposRowItem2Alta = new LinkedList<Integer>();


    public HashMap<Integer, LinkedList<Integer>> posiblesComponentesFiltrar = new HashMap<Integer, LinkedList<Integer>>();
    public LinkedList<ComponenteInterfazDependientes> componentesFiltarDependientes = new LinkedList<ComponenteInterfazDependientes>();
    public HashMap<Integer, LinkedList<Orden>> posiblesComponentesOrdenar = new HashMap<Integer, LinkedList<Orden>>();

    public HashMap<Integer, LinkedList<Integer>> posiblesComponentesIzq = new HashMap<Integer, LinkedList<Integer>>();

    /**
     * By default only a single point may be returned. The geometry constructor overwrites all six
     * flags from its arguments.
     */
    public boolean devolverPunto = true;
    public boolean devolverPoligono = false;
    public boolean devolverPolilinea = false;
    public boolean devolverMultipoligono = false;
    public boolean devolverMultilinea = false;
    public boolean devolverMultipunto = false;

    /**
     * Reader-wait flags, all false by default. The PantallaListado constructor fills every one of
     * them.
     */
    public boolean esperaNFCMapa = false;
    public boolean esperaRFIDMapa = false;
    public boolean esperaRFIDMobaBtr2Mapa = false;
    public boolean esperaUHFMapa = false;
    public boolean esperaRfid125MiniMapa = false;
    public boolean esperaRfid125ChafonMapa = false;
    public boolean esperaRfid134ChafonMapa = false;
    public boolean esperaBasculaDxn60Mapa = false;
    public boolean esperaRFIDItos = false;
    public boolean esperaUHFXminnovMapa = false;
    public boolean esperaBaronA8R5R20Mapa = false;


    public boolean mostrarBotonMostrarOcultarGlobos = false;
    public boolean mostrarFlechasPolilinea = true;
    public boolean refrescarFromServerOnCreate = false;
    public String resaltarElementoIdAsociado;
    /**
     * Stays null unless a constructor receives non-empty text, so an empty string is never stored
     * here.
     */
    public String restoDireccion = null;

    public String extras = null;

    public LinkedList<IdentificadorValor> masExtras = new LinkedList<>();


    public ParamMapaActivity() {
        super();
    }

    /**
     * Copies the screen code, reader flags, title, icon, refresh flag, arrow flag and address
     * remainder from the screen. The argument must be non-null, because it is dereferenced
     * straight away. Camera mode, layers, buttons and geometry flags keep their defaults, for
     * example moverCamaraInicio stays MOVER_CAMARA_POS_USUARIO.
     */
    public ParamMapaActivity(PantallaListado pantallaAsociadaAlListado, Context ct)
    {
        this();

        idAsociado = pantallaAsociadaAlListado.getCodigoPantalla() ;

        esperaNFCMapa= pantallaAsociadaAlListado.esperaNFCMapa() ;
        esperaRFIDMapa= pantallaAsociadaAlListado.esperaRFIDMapa();
        esperaUHFMapa= pantallaAsociadaAlListado.esperaUHFMapa();
        // These four flags all take esperaRfidMapa(), so after this constructor they always hold
        // the same value.
        esperaRfid125MiniMapa= pantallaAsociadaAlListado.esperaRfidMapa();
        esperaRfid125ChafonMapa= pantallaAsociadaAlListado.esperaRfidMapa();
        esperaRfid134ChafonMapa= pantallaAsociadaAlListado.esperaRfidMapa();
        esperaRFIDMobaBtr2Mapa= pantallaAsociadaAlListado.esperaRfidMapa();
        esperaBasculaDxn60Mapa= pantallaAsociadaAlListado.esperaBasculaDxn60Mapa();
        esperaRFIDItos= pantallaAsociadaAlListado.esperaRfidItos();
        esperaUHFXminnovMapa = pantallaAsociadaAlListado.esperaUHFXminnovMapa();
        esperaBaronA8R5R20Mapa= pantallaAsociadaAlListado.esperaBaronA8R5R20Mapa();

        // Title and icon are read using the given Context, which is also needed for the address
        // preference below.
        titulo = pantallaAsociadaAlListado.getTitulo(ct);
        icono = pantallaAsociadaAlListado.getIcon(ct);


        refrescarFromServerOnCreate= pantallaAsociadaAlListado.refrescarFromServerOnCreateListadoMapa();

        mostrarFlechasPolilinea = pantallaAsociadaAlListado.isMostrarFlechasPolilinea();

        // TextUtils.isEmpty is true for both null and "", so either one leaves restoDireccion at
        // null.
        String restodir = pantallaAsociadaAlListado.getValorPreferenciaRestoDireccion(ct);
        if(!TextUtils.isEmpty(restodir)) restoDireccion = restodir;
    }

    /**
     * Constructor for picking a location or a geometry. It sets the display flags and the empty
     * title explicitly, turns on botonNextVisible, copies the six geometry flags and chooses the
     * camera mode from location. The layers list is stored as given, not copied.
     */
    public ParamMapaActivity(FCCLatLng location, int idAsociado, LinkedList<Capa> capas,
                             boolean devolverPunto, boolean devolverPoligono, boolean devolverPolilinea,
                             boolean devolverMultipoligono, boolean devolverMultilinea, boolean devolverMultipunto,
                             String restoDireccion) {
        super();

        this.location=location;
        this.idAsociado = idAsociado;
        this.capas = capas;

        this.mostrarCruceta = true;
        this.mostrarDireccion = true;
        this.mostrarBarraBotonesAccion = false;
        this.titulo="";

        botonNextVisible=true;

        this.devolverPunto = devolverPunto;
        this.devolverPoligono = devolverPoligono;
        this.devolverPolilinea = devolverPolilinea;
        this.devolverMultipoligono = devolverMultipoligono;
        this.devolverMultilinea = devolverMultilinea;
        this.devolverMultipunto = devolverMultipunto;

        if(!TextUtils.isEmpty(restoDireccion)) this.restoDireccion = restoDireccion;

        // A non-null location makes the camera start there (mode 3), and a null location falls
        // back to the user's position (mode 2). For example, passing null gives moverCamaraInicio
        // == MOVER_CAMARA_POS_USUARIO.
        if(location!=null)  {
            moverCamaraInicio = MOVER_CAMARA_LOCATION_PARAM;
        } else {
            moverCamaraInicio = MOVER_CAMARA_POS_USUARIO;
        }
    }


    /**
     * Same lookup as ParamListadoActivity.getPantallaListado, but it reads the public idAsociado
     * field directly. With the default of 0 it resolves screen code 0.
     */
    public PantallaListado getPantallaListado()
    {
        Pantalla ret = Pantalla.newInstance(idAsociado);

        if(ret==null) return null;

        return (ret instanceof  PantallaListado)? (PantallaListado)ret : null;
    }

    /**
     * Uses the ParamMapaActivity-specific extras setters, so the info object records which kind of
     * screen supplied the extras. The screen may be null, as in getPantallaListado.
     */
    public InfoPantallaInvocacionListadoOMapa getInforPantallaInvocacionListado()
    {
        InfoPantallaInvocacionListadoOMapa info = new InfoPantallaInvocacionListadoOMapa();

        info.setPantalla(getPantallaListado());
        info.setExtrasParamMapaActivity(extras);
        info.setMasExtrasParamMapaActivity(masExtras);

        return info;
    }

}
