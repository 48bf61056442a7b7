package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.ComponenteInterfazDependientes;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PantallaListado extends Pantalla {

    /**
     * Both caches are transient, so Java serialization leaves them out. They start empty and are
     * filled on first use by their getters.
     */
    private transient ParamMapaActivity paramMapaActivityInstance;
    private transient ParamListadoActivity paramListadoActivityInstance;

    /**
     * Both param caches start empty and are filled on first request.
     */
    public PantallaListado(int codigoPantalla){
        super(codigoPantalla);
        this.paramMapaActivityInstance = null;
        this.paramListadoActivityInstance = null;
    }

    /**
     * Returns null when the code maps to a screen that is not a listing, and also when
     * Pantalla.newInstance gives null, because instanceof is false for null.
     */
    public static PantallaListado newInstance(int codigoPantallaNuevaInstancia){
        Pantalla instance = Pantalla.newInstance(codigoPantallaNuevaInstancia);
        if(instance instanceof PantallaListado) {
            return (PantallaListado)instance;
        }else{
            return null;
        }
    }


    /**
     * Lazily built and cached. The first call's context and extras decide the result, and later
     * calls get the same instance even if their arguments differ. If getParamMapaActivityPrivate
     * returns null, nothing is cached and it is called again on every access. Most getters below
     * go through this method, so this single cache is what they all read.
     */
    public ParamMapaActivity getParamMapaActivity(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre) {
        if(paramMapaActivityInstance == null){
            paramMapaActivityInstance = getParamMapaActivityPrivate(context, extrasPadre, masExtrasPadre);
        }
        return paramMapaActivityInstance;
    }

    public abstract ParamMapaActivity getParamMapaActivityPrivate(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre);

    /** LISTADO
     * Refresca los items del listado desde el servidor mediante un hilo de base de datos. */
    public void refrescarItemsFromServer(DatabaseThread.ChargeListener chargeListener, ActivityPadre actividadPadre, ProgressBar progressBar,
                                         String extrasPadre, boolean isBotonRefrescarPulsado,
                                         boolean refrescarFromServer, String raizFiltro,
                                         LinkedList<IdentificadorValor> masExtrasPadre, NotificadorSinronizacion notificador, int tipoListado){
        // Server refresh is delegated to DatabaseThread with this screen as the target. Note that
        // extrasPadre comes before the two flags here, but after them in refrescarItemsFromLocal.
        DatabaseThread.refrescarThread(chargeListener, actividadPadre, progressBar, this, extrasPadre, isBotonRefrescarPulsado, refrescarFromServer, raizFiltro, masExtrasPadre, notificador, tipoListado);
    }
    public void refrescarItemsFromLocal(DatabaseThread.ChargeListener chargeListener, ActivityPadre actividadPadre, boolean isBotonRefrescarPulsado,
                                        boolean refrescarFromServer, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        // Local refresh goes straight to cargarItems. No DatabaseThread, progress bar or notifier
        // is involved.
        cargarItems(chargeListener, actividadPadre, isBotonRefrescarPulsado, refrescarFromServer, extrasPadre, masExtrasPadre);
    }

    /**
     * El método a implementar cargará los datos para un listado.
     */
    public abstract void cargarItems(DatabaseThread.ChargeListener chargeListener, ActivityPadre actividadPadre, boolean isBotonRefrescarPulsado,
                                     boolean refrescarFromServer, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre);

    @Override
    public abstract Map<String, String> getParamsSyncRefreshPantallaPrivate(String raizFiltro, Context context, String extrasPadre);


    /** Obtiene las pantallas de formulario que se usan en la pantalla del listado */
    public abstract LinkedList<PantallaFormulario> getPantallasFormsInteriores();

    /** Obtiene las tablas, sin repetir, de todas las pantallas de formulario interiores */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String raizFiltro) {
        // Merges the tables of all inner forms, keeping first-seen order. Duplicates are dropped
        // through contains, so this relies on TablaEditor equality. getPantallasFormsInteriores
        // must not return null.
        List<TablaEditor> todasTablas = new ArrayList<>();
        List<PantallaFormulario> lPantForm = getPantallasFormsInteriores();
        for(PantallaFormulario pantForm : lPantForm){
            List<TablaEditor> lPantFormTablasEditor = pantForm.getListTablesSyncSubirDatos(raizFiltro);
            for(TablaEditor tablaEditorPantForm : lPantFormTablasEditor){
                if(!todasTablas.contains(tablaEditorPantForm)){
                    todasTablas.add(tablaEditorPantForm);
                }
            }
        }
        return todasTablas;
    }



    /** Devuelve el icono de la pantalla */
    public String getIcon(Context context){
        // The icon name is resolved through Utils.nombreIconoCache from the code given by
        // getCodigoIcono.
        return Utils.nombreIconoCache(getCodigoIcono(), context);
    }

    /** Método a implementar para indicar el icono de la pantalla */
    public abstract int getCodigoIcono();


    /** METODO para obtener la etiqueta de la PreferenceManager que tendrá el valor del resto de dirección
     * Ej: España.
     * Se utiliza mediante getValorPreferenciaRestoDireccion()
     *
     * La etiqueta obtenida será:  [area][codigoPantalla (Numero)]_resto_direccion
     *
     * @return devuelve la etiqueta
     */
    public String getEtiquetaPreferenciaRestoDireccion(Context context){
        // The key is area + screen code + "_resto_direccion". For example, area "a" and screen
        // code 7 give "a7_resto_direccion". The context argument is not used.
        return appContext.area()+this.getCodigoPantalla()+"_resto_direccion";
    }

    /** METODO para obtener el valor Guardado por el usuario como la parte de una dirección
     * Ej: Resto de direccion guardado: España.
     * Este valor el usuario lo habrá introducido en las Preferencias de Usuario.
     * Para ello se realizara mediante la etiqueta que utiliza la PreferenceManager
     *
     * @return retornara el valor guardado o null en caso de que no lo haya o no tenga preferencia.
     */
    public String getValorPreferenciaRestoDireccion(Context context){
        String valorGuardado = null;
        // isTienePreferenciaRestoDireccion defaults to false, so this returns null unless a
        // subclass enables it. It also returns null when nothing is stored under the key.
        if(isTienePreferenciaRestoDireccion()) {
            valorGuardado = AppPreferenceManager.getValueStringGeneric(context, getEtiquetaPreferenciaRestoDireccion(context), null);
        }
        return valorGuardado;
    }

    /**
     * OPCIONES LISTADO - Devolverá las opciones extra que tendrá el listado de cara al usuario
     * para el objeto particular de la lista seleccionado en long press.
     */
    public LinkedList<ItemOptionsMenu> opcionesElementoParticularPantallaListado(Context context){
        LinkedList<ItemOptionsMenu> lOpciones = new LinkedList<>();
        ItemOptionsMenu opNuevo;

        //VER OBJETO PARTICULAR EN EL MAPA
        opNuevo = new ItemOptionsMenu();
        opNuevo.setTitulo(context.getString(R.string.android_ver_en_mapa));
        // The option is always built, but it is only added when isBotonVerMapa is true, so the
        // result may be empty.
        opNuevo.setIdAccionClick(6);
        opNuevo.setIdAsociado(this.getCodigoPantalla());
        if(isBotonVerMapa()) {
            lOpciones.add(opNuevo);
        }
        return lOpciones;
    }

    /** MENÚ PREFERENCIA - devolverá el listado con las preferencias asociadas de forma
     * genérica para esta pantalla.*/
    public final LinkedList<CampoPreferencias> getPreferenciasByIdAsociadoPantalla(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        LinkedList<CampoPreferencias> lCampos = new LinkedList<>();
        /** Obtenemos primeramente los campos genéricos */
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);

        // Assumes posiblesComponentesIzq is set whenever posiblesTiposRowItem2 is. A type with no
        // entry, or an empty list, adds no preference field.
        if(param != null && param.posiblesTiposRowItem2 != null) {
            for (Integer tipo : param.posiblesTiposRowItem2) {
                LinkedList<Integer> lTiposRowItem2 = param.posiblesComponentesIzq.get(tipo);
                if (lTiposRowItem2 != null && lTiposRowItem2.size() > 0) {
                    // construimos el campo de preferencia respectivo.
                    CharSequence[] opcionesMostrar = new CharSequence[lTiposRowItem2.size()];
                    CharSequence[] valoresOpciones = new CharSequence[opcionesMostrar.length];
                    Integer codigoPantallaForm = RowItemType2.getCodigoFormByTipoRowItem(tipo);

                    if(codigoPantallaForm != null) {
                        try {
                            PantallaFormulario pantForm = (PantallaFormulario) Pantalla.newInstance(codigoPantallaForm);
                            // The form is built with no parent extras and an empty extras list, so
                            // the titles collected here come from its context-free configuration.
                            PantallaForm pantallaForm = pantForm.getPantallaForm(context, null, new LinkedList<IdentificadorValor>());
                            // Components must be initialised before they are looked up by id in
                            // the loop. Each id in lTiposRowItem2 is expected to match a component
                            // of that form.
                            pantallaForm.inicializaElementosComponentes(context);
                            // ponemos las posibles opciones
                            for (int posComp = 0; posComp < lTiposRowItem2.size(); posComp++) {
                                Integer idComponente = lTiposRowItem2.get(posComp);
                                opcionesMostrar[posComp] = pantallaForm.getComponenteInterfazByIdComponente(idComponente).getTitulo();
                                // The option value is the component id as a decimal string. For
                                // example, id 15 is stored as "15", next to that component's
                                // title.
                                valoresOpciones[posComp] = "" + idComponente;
                            }
                        } catch (ExcepcionFaltanListados excep) {
                            excep.printStackTrace();
                            continue;
                        }
                    }

                    CampoPreferencias cNuevo = new CampoPreferencias();
                    cNuevo.setIdAsociado(3);
                    cNuevo.setNombreMostrar("Visualización de "+RowItemType2.getTextoTipoRowItem(tipo, context));
                    cNuevo.setObligatorio(false);
                    // One preference key per row-item type. For example, tipo 4 gives
                    // "componente_izq_tipo_4".
                    cNuevo.setEtiqueta("componente_izq_tipo_" + tipo);
                    cNuevo.setValorDefault(DefinicionesComponenteIzqMapa.getIdComponenteIzq(tipo, context)+"");
                    cNuevo.setOpcionesMostrar(opcionesMostrar);
                    cNuevo.setValoresOpciones(valoresOpciones);

                    lCampos.add(cNuevo);
                }
            }
        }

        // Field order in the result: the generic per-type fields first, then the address-remainder
        // field, then the subclass extras.
        if(isTienePreferenciaRestoDireccion()) {
            // para el resto de la direccion.
            CampoPreferencias cPrefResto = this.getPreferenciaRestoDireccion(context);
            if (cPrefResto != null) {
                lCampos.add(cPrefResto);
            }
        }

        // preguntamos por los otros campos preferencia a añadir
        LinkedList<CampoPreferencias> lOtrosCps = this.getPreferenciasByIdAsociadoPantallaOtros(context);
        // Overrides may return null here; it is treated as no extra fields.
        if(lOtrosCps != null){
            lCampos.addAll(lOtrosCps);
        }
        return lCampos;
    }

    /**
     * Defaults to false. When false, the address-remainder preference is neither offered nor read.
     */
    public boolean isTienePreferenciaRestoDireccion(){
        return false;
    }

    /** @return por defecto devolvera una lista vacia. */
    public LinkedList<CampoPreferencias> getPreferenciasByIdAsociadoPantallaOtros(Context context){
        return new LinkedList<>();
    }

    public CampoPreferencias getPreferenciaRestoDireccion(Context context){
        CampoPreferencias cPrefResto = new CampoPreferencias();
        cPrefResto.setIdAsociado(13);
        // The visible name is the localized label plus a fixed hint suffix.
        cPrefResto.setNombreMostrar(context.getString(R.string.android_resto_direccion)+" buscar. Ej: 'Municipio, Pais'");
        cPrefResto.setEtiqueta(this.getEtiquetaPreferenciaRestoDireccion(context));
        // The preference field defaults to an empty string, while
        // getValorPreferenciaRestoDireccion returns null when no value has been saved.
        cPrefResto.setValorDefault("");
        return cPrefResto;
    }

    /** Se rellenara con los campos para la transmisión de datos a la acción de abrir el listado */
    public ParamListadoActivity getParamListadoActivity(Context context, int accionOpenMap, String resaltarElementoIdAsociado,
                                                        String posicionMapaObjetos, boolean isAnimacionLateralContexto,
                                                        Integer idComponenteAsociado, boolean botonAceptarVisibleActionBar,
                                                        String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        // Cached like getParamMapaActivity. Only the first call's accionOpenMap,
        // resaltarElementoIdAsociado, animation flag, component id, accept-button flag and extras
        // are used. Later calls with other values get the same object back.
        if(paramListadoActivityInstance == null){
            paramListadoActivityInstance = getParamListadoActivityPrivate(context,accionOpenMap,resaltarElementoIdAsociado, posicionMapaObjetos,
                    isAnimacionLateralContexto, idComponenteAsociado, botonAceptarVisibleActionBar,
                    extrasPadre, masExtrasPadre);
        }
        return paramListadoActivityInstance;
    }

        private ParamListadoActivity getParamListadoActivityPrivate(Context context, int accionOpenMap, String resaltarElementoIdAsociado,
                                                                String posicionMapaObjetos, boolean isAnimacionLateralContexto,
                                                            Integer idComponenteAsociado, boolean botonAceptarVisibleActionBar,
                                                            String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){

        int codigoPantalla = this.getCodigoPantalla();
        ParamListadoActivity paramPantallaListado = new ParamListadoActivity();
        paramPantallaListado.setIcono(getIcon(context));
        paramPantallaListado.setTitulo(getTitulo(context, extrasPadre, masExtrasPadre));
        paramPantallaListado.setVisibleBoton2(false);
        paramPantallaListado.setBotonAceptarVisibleActionBar(botonAceptarVisibleActionBar);
        paramPantallaListado.setTextSizeTituloElemento(getTextSizeTituloElemento());
        paramPantallaListado.setTextSizeSubtituloElemento(getTextSizeSubtituloElemento());
        paramPantallaListado.setTextSizeSubtitulo2Elemento(getTextSizeSubtitulo2Elemento());
        paramPantallaListado.setAccionOpenMap(accionOpenMap);
        paramPantallaListado.setResaltarElementoIdAsociado(resaltarElementoIdAsociado);
        paramPantallaListado.setPosiblesTiposRowItem2Filtro(this.getPosiblesTiposRowitemType2(context));
        HashMap<Integer, LinkedList<Integer>> posiblesComponentesFiltrar = getPosiblesComponentesFiltrar(context, extrasPadre, masExtrasPadre);
        // The filter, sort and dependent-filter setters are only called for non-null values.
        // Otherwise ParamListadoActivity keeps whatever it holds by default.
        if(posiblesComponentesFiltrar != null){
            paramPantallaListado.setPosiblesComponentesFiltrar(posiblesComponentesFiltrar);
        }
        HashMap<Integer, LinkedList<Orden>> posiblesComponentesOrdenar = getPosiblesComponentesOrdenar(context, extrasPadre, masExtrasPadre);
        if(posiblesComponentesOrdenar != null){
            paramPantallaListado.setPosiblesComponentesOrdenar(posiblesComponentesOrdenar);
        }
        LinkedList<ComponenteInterfazDependientes> lCompIntDep = getComponentesFiltarDependientes(context, extrasPadre, masExtrasPadre);
        if(lCompIntDep != null){
            paramPantallaListado.setComponentesFiltarDependientes(lCompIntDep);
        }
        /** OPCIONES LISTADO
         * Añadimos las opciones genéricas del listado. */
        LinkedList<ItemOptionsMenu> lOpciones = new LinkedList<>();
        ItemOptionsMenu opNuevo = new ItemOptionsMenu();
        // This option title is a fixed literal, unlike the other options, which come from string
        // resources.
        opNuevo.setTitulo("Refrescar");
        opNuevo.setIdAccionClick(4);
        opNuevo.setIdAsociado(codigoPantalla);
        // AÑADIMOS
        lOpciones.add(opNuevo);

        opNuevo = new ItemOptionsMenu();
        opNuevo.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        opNuevo.setIdAccionClick(6);
        opNuevo.setIdAsociado(codigoPantalla);
        lOpciones.add(opNuevo);
        paramPantallaListado.setItemsOptionsMenu(lOpciones);

        /** OPCIONES ELEMENTO PARTICULAR
         * opciones para selected Long Press del listado */
        paramPantallaListado.setOpcionesElementoParticular(opcionesElementoParticularPantallaListado(context));

        //posible boton para ver en el mapa
        boolean botonVerMapa = isBotonVerMapa();
        paramPantallaListado.setVerEnMapa(botonVerMapa);
        if(botonVerMapa){
            // The map icon is only resolved when the map button is shown.
            paramPantallaListado.setIconoMapa(Utils.nombreIconoCache(20096, context));
        }

        /** ACCIONES DEL LISTADO -> MOSTRAR LOS BOTONES DEL LISTADO */
        // Rellenamos las acciones del listado.
        // MOSTRAR BOTONES LISTADOS
        paramPantallaListado.botonBarraAccion1 = getBoton1AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion2 = getBoton2AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion3 = getBoton3AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion4 = getBoton4AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion5 = getBoton5AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion6 = getBoton6AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion7 = getBoton7AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion8 = getBoton8AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion9 = getBoton9AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion10 = getBoton10AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion11 = getBoton11AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion12 = getBoton12AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion13 = getBoton13AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion14 = getBoton14AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion15 = getBoton15AccionesListado(context, extrasPadre, masExtrasPadre);
        paramPantallaListado.botonBarraAccion16 = getBoton16AccionesListado(context, extrasPadre, masExtrasPadre);

        /** ESPERAR RFID */
        // - boton para esperar RFID
        paramPantallaListado.esperaNFCLista = this.esperaNFCLista(context);
        paramPantallaListado.esperaRFIDLista = this.esperaRFIDLista();
        paramPantallaListado.esperaUHFLista = this.esperaUHFLista();
        // The four generic RFID readers all take their flag from esperaRfidLista. Overriding that
        // one method turns on all four together.
        paramPantallaListado.esperaRfid125MiniLista = this.esperaRfidLista();
        paramPantallaListado.esperaRfid125ChafonLista = this.esperaRfidLista();
        paramPantallaListado.esperaRfid134ChafonLista = this.esperaRfidLista();
        paramPantallaListado.esperaRfidMobaBtr2Lista = this.esperaRfidLista();
        paramPantallaListado.esperaUHFXminnovLista = this.esperaUHFXminnovLista();
        paramPantallaListado.esperaBaronA8R5R20Lista = this.esperaBaronA8R5R20Lista();

        /** FILTROS AUTOMATICOS */
        // FILTROS del listado -> filtros
        paramPantallaListado.animacionLateral= isAnimacionLateralContexto;
        paramPantallaListado.idComponenteInterfazAsociado = idComponenteAsociado;
        paramPantallaListado.setFiltrarGeneralPorTitulo(this.isFiltrarGeneralPorTitulo());
        paramPantallaListado.setFiltrarGeneralPorSubtitulo(this.isFiltrarGeneralPorSubtitulo());
        paramPantallaListado.setFiltrarGeneralPorSubtitulo2(this.isFiltrarGeneralPorSubtitulo2());
        /** EXTRAS DE LA PANTALLA ACTUAL */
        paramPantallaListado.setIdAsociado(this.getCodigoPantalla());
        paramPantallaListado.setExtras(extrasPadre);
        paramPantallaListado.setMasExtras(masExtrasPadre);

        // FORZAR QUE SE REFRESQUE  DE SERVIDOR AL INICIAR EL ACTIVITY DEL LISTADO
        paramPantallaListado.setRefrescarFromServerOnCreate(refrescarFromServerOnCreateListado());

        return paramPantallaListado;
    }


    /** LISTADO - tamaños de texto de los elementos; null si no se especifican */
    public Float getTextSizeSubtitulo2Elemento(){
        return null;
    }
    public Float getTextSizeSubtituloElemento() {
        return null;
    }
    public Float getTextSizeTituloElemento() {
        return null;
    }

    /** FILTROS PERSONALIZADOS
     Debe devolver los posibles el código de filtros de tipo de vista-item que se poseen. */
    public abstract LinkedList<Integer> getPosiblesTiposRowitemType2(Context context);
    /** FILTROS PERSONALIZADOS
     Obtenemos los filtros que vamos a permitir. Por defecto los del ParamMapaActivity, o null. */
    public HashMap<Integer, LinkedList<Integer>> getPosiblesComponentesFiltrar(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        // These defaults simply expose fields of the cached ParamMapaActivity, or return null when
        // there is none. Overrides can supply their own values.
        return param != null? param.posiblesComponentesFiltrar : null;
    }
    /** FILTROS PERSONALIZADOS
     Obtenemos los filtros dependientes que vamos a permitir */
    public LinkedList<ComponenteInterfazDependientes> getComponentesFiltarDependientes(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        return param != null? param.componentesFiltarDependientes : null;
    }

    /** FILTROS PERSONALIZADOS
     Obtenemos los ordenes que vamos a permitir. Por defecto los del ParamMapaActivity, o null. */
    public HashMap<Integer, LinkedList<Orden>> getPosiblesComponentesOrdenar(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        return param != null? param.posiblesComponentesOrdenar : null;
    }
    /** Tipos de RowItem2 posibles para el alta; lista vacia si no hay ParamMapaActivity */
    public LinkedList<Integer> getPosiblesTiposRowItem2Alta(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        // Unlike the other param-based getters, this one returns an empty list rather than null
        // when there is no ParamMapaActivity.
        return param != null? param.posiblesTiposRowItem2Alta : new LinkedList<Integer>();
    }


    /** OPCIONES DEL LISTADO - cada RowItem2 sus accion al pulsar un elemento */
    public int getAccionAlPulsarElemRow(LinkedList<IdentificadorValor> masExtras, Context context){return 1;}
    public String getExtrasAccionPulsarRow(LinkedList<IdentificadorValor> masExtras, Context context){return null;}
    public LinkedList<RowItemType2> getElementosFiltrados(String raizFiltro, Context context) {return null;}


    /** BOTONES BARRA ACCIONES
     * Obtiene la posibilidad de mostrar el boton 1. Por defecto es el boton de adicion si
     * la pantalla tiene formulario de alta. */
    public Boton getBoton1AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        // When a ParamMapaActivity exists, its botonBarraAccion1 is used as is, even if it is
        // null. The add button built from getIdFormAdd is only a fallback for screens with no
        // ParamMapaActivity. Buttons 2 to 4 follow the same rule, and buttons 5 to 16 have no
        // fallback and stay null.
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion1;
        }else{
            PantallaFormulario fAdd = getIdFormAdd();
            if(fAdd != null) {
                boton = new Boton();
                boton.icono = Utils.nombreIconoCache(20109, context);
                boton.iconoDefault = R.mipmap.mas;
                boton.iconoDisable = Utils.nombreIconoCache(20110, context);
                boton.iconoDisableDefault = R.mipmap.mas_02;
                boton.accionClick = 2;
            }
        }
        return boton;
    }

    /** BOTONES BARRA ACCIONES
     * Obtiene la posibilidad de mostrar el boton 2. En esta barra de acciones por defecto si
     * pantalla.idFormEditar != null para abrir ese formulario */
    public Boton getBoton2AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion2;
        }else{
            // Called with null extras, so the edit form chosen here cannot depend on extrasPadre.
            // The same applies to the delete form in button 3.
            Pantalla form = getIdFormEditar(null);
            if(form != null) {
                boton = new Boton();
                boton.icono = Utils.nombreIconoCache(20102, context);
                boton.iconoDisable = Utils.nombreIconoCache(20103, context);
                boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
                boton.accionClick = 9;
                // mostrarCuando is only set on this default edit button. The default add, delete
                // and view buttons leave it unset.
                boton.mostrarCuando = 1;
                ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(form.getCodigoPantalla());
                paramAccionAbrirPantallaForm.setReiniciarForm(false);
                // The action extras are the JSON of ParamAccionAbrirPantallaForm for the target
                // screen code, with reiniciarForm set to false.
                boton.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            }
        }
        return boton;
    }

    /** BOTONES BARRA ACCIONES
     * Obtiene la posibilidad de mostrar el boton 3. En esta barra de acciones por defecto si
     * pantalla.idFormEliminar != null para abrir ese formulario. */
    public Boton getBoton3AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion3;
        }else{
            Pantalla form = getIdFormEliminar(null);
            if(form != null) {
                boton = new Boton();
                boton.icono = Utils.nombreIconoCache(20111, context);
                boton.iconoDisable = Utils.nombreIconoCache(20112, context);
                boton.iconoDisableDefault = R.mipmap.ic_default;
                boton.accionClick = 5;
                ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(form.getCodigoPantalla());
                paramAccionAbrirPantallaForm.setReiniciarForm(false);
                boton.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            }
        }
        return boton;
    }

    /** BOTONES BARRA ACCIONES
     * Obtiene la posibilidad de mostrar el boton 4. En esta barra de acciones por defecto si
     * hay pantalla de formulario de visualizar para abrir ese formulario. */
    public Boton getBoton4AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion4;
        }else{
            Pantalla form = getPantallaFormularioVisualizar();
            if(form != null) {
                boton = new Boton();
                boton.icono = Utils.nombreIconoCache(20113, context);
                boton.iconoDefault = R.mipmap.ic_default;
                boton.iconoDisable = Utils.nombreIconoCache(20114, context);
                boton.iconoDisableDefault = R.mipmap.ic_default;
                boton.accionClick = 6;
                ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(form.getCodigoPantalla());
                paramAccionAbrirPantallaForm.setReiniciarForm(false);
                boton.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            }
        }
        return boton;
    }

    /** BOTONES BARRA ACCIONES
     * Obtiene la posibilidad de mostrar el boton 5. */
    public Boton getBoton5AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion5;
        }
        return boton;
    }

    /** BOTONES BARRA ACCIONES
     * BOTON EXTRA */
    public Boton getBoton6AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion6;
        }
        return boton;
    }
    public Boton getBoton7AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion7;
        }
        return boton;
    }
    public Boton getBoton8AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion8;
        }
        return boton;
    }
    public Boton getBoton9AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion9;
        }
        return boton;
    }
    public Boton getBoton10AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion10;
        }
        return boton;
    }
    public Boton getBoton11AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion11;
        }
        return boton;
    }
    public Boton getBoton12AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion12;
        }
        return boton;
    }
    public Boton getBoton13AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion13;
        }
        return boton;
    }
    public Boton getBoton14AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion14;
        }
        return boton;
    }
    public Boton getBoton15AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion15;
        }
        return boton;
    }
    public Boton getBoton16AccionesListado(Context context, String extrasPadre, LinkedList<IdentificadorValor> masExtrasPadre){
        Boton boton = null;
        ParamMapaActivity param = this.getParamMapaActivity(context, extrasPadre, masExtrasPadre);
        if(param != null){
            boton = param.botonBarraAccion16;
        }
        return boton;
    }


    /** FILTROS AUTOMATICOS.
     * Indica por qué campos filtra el filtro general del listado */
    public boolean isFiltrarGeneralPorTitulo(){return true;}
    public boolean isFiltrarGeneralPorSubtitulo(){return true;}
    public boolean isFiltrarGeneralPorSubtitulo2(){return true;}

    /** LISTADO MAPA - METODO para saber si se fuerza el repintado con respecto a los cambios
     * del parametro del MySharedPreferences. */
    public boolean fuerzaRepintar(MySharedPreferences mSharedPreferences){return false;}

    public boolean isFiltraUsandoGetElementosFiltrados(){
        return false;
    }

    /** BOTON PARA ABRIR AL USUARIO LA PANTALLA MAPA */
    public abstract boolean isBotonVerMapa();


    /** NFC  */
    /** FUNCIONALIDAD DE ESPERAR NFC - Por defecto false */
    public boolean esperaNFCMapa(){return false;}
    public boolean esperaNFCLista(Context context){
        return false;
    }

    /** si esta pantalla necesita la lectura del RFID por bluetooh */
    public boolean esperaRFIDMapa(){
        return false;
    }
    public boolean esperaRFIDLista(){
        return false;
    }

    /** si esta pantalla necesita la lectura del UHF */
    public boolean esperaUHFMapa(){
        return false;
    }
    public boolean esperaUHFLista(){
        return false;
    }
    /** si esta pantalla necesita la lectura del UHF Xminnov */
    public boolean esperaUHFXminnovLista(){
        return false;
    }
    public boolean esperaUHFXminnovMapa(){
        return false;
    }

    /** si esta pantalla necesita la lectura desde un lector de rfid generico por ITOS */
    public boolean esperaRfidItos(){
        return false;
    }

    /** si esta pantalla necesita la lectura desde un lector de rfid generico */
    public boolean esperaRfidMapa(){
        return false;
    }
    public boolean esperaRfidLista(){
        return false;
    }

    public boolean esperaBasculaDxn60Mapa(){
        return false;
    }
    public boolean esperaBaronA8R5R20Mapa(){
        return false;
    }
    public boolean esperaBaronA8R5R20Lista(){return false;}

    /** Indica si se muestran flechas en las polilíneas */
    public boolean isMostrarFlechasPolilinea() {
        return true;
    }
    /** Indica si se quiere refrescar al abrir el listado mapa */
    public boolean refrescarFromServerOnCreateListadoMapa(){
        return false;
    }
    public boolean refrescarFromServerOnCreateListado(){
        return false;
    }

    /** ALTA DE ELEMENTO EN UN LISTADO.
     * Respuestas ya modificadas para el formulario de alta del RowItemType2 seleccionado.
     * Por defecto null.
     */
    public HashMap<Integer, String> getRespuestasYaModificadasListadoAccionAdd(
            RowItemType2 rowItemTypeSeleccionado, PantallaFormulario pantForAdd,
            Context context) {
        return null;
    }

    /** LISTADOS: añadir filtros en el formulario de alta o poner ya las respuestas introducidas */
    public LinkedList<Integer> getIdsComponentesPonerFiltroFormAlta(Context context, String extrasPadre){
        return null;
    }

    public String getSoporteNombre(Context context){
        Aplicacion aplicacion = getAplicacionPrincipal();
        // With no principal application, the support name is an empty string and the table list is
        // empty, never null.
        return aplicacion != null ? aplicacion.getSoporteNombre(context) : "";
    }
    public ArrayList<TablaEditor> getSoporteListaTablas(String raizFiltro){
        Aplicacion aplicacion = getAplicacionPrincipal();
        return aplicacion != null ? aplicacion.getSoporteListaTablas(raizFiltro) : new ArrayList<TablaEditor>();
    }
    public abstract Aplicacion getAplicacionPrincipal();

    /**
     * These four forms drive the default buttons 1 to 4, but only when getParamMapaActivity
     * returns null. A null form means that button is not created.
     */
    public abstract PantallaFormulario getIdFormAdd();
    public abstract PantallaFormulario getIdFormEditar(String extrasPadre);
    public abstract PantallaFormulario getIdFormEliminar(String extrasPadre);
    public abstract PantallaFormulario getPantallaFormularioVisualizar();

    @Override
    public abstract void ponEnCacheItemsPantalla(Context context);
}
