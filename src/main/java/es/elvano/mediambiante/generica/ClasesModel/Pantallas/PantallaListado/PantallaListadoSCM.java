/*
 * Sets up the SCM list screen. It syncs the scmotr table, reads its rows on a background thread
 * and hands them back on the main thread. It also describes the map view, which has six action bar
 * buttons, two of them opening popup menus. PantallaFormularioScmOt is the single inner form and
 * handles add, edit and view, while delete returns null. getParamMapaActivityPrivate combines
 * getPosiblesTiposRowitemType2, getTitulo, getIcon and the rest-of-address preference with fixed
 * button settings. As a side effect it stores row type 27 in Controller.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.andscm.ScmotrT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionDialogoElementos;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionMenuPopup;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;
import es.elvano.mediambiante.generica.applications.scm.ui.PantallaFormularioScmOt;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoSCM extends PantallaListado {
    public PantallaListadoSCM() {
        // Hands the fixed code 29 to the PantallaListado constructor.
        super(29);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String area) {
        // Only the scmotr table for the area is refreshed; the application's table list is not
        // used here.
        ArrayList<TablaEditor> list = new ArrayList<>();
        list.add(new TablaEditor(ScmotrT.Companion.getInstance(area),0));
        return list;
    }

    @Override
    public void cargarItems(final DatabaseThread.ChargeListener chargeListener , final ActivityPadre ctxt, boolean soloCache, boolean registradas, String where, LinkedList<IdentificadorValor> params) {
        final ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        // The DatabaseSCM is created on the calling thread with the area from appContext, before
        // the background work starts.
        final DatabaseSCM dbSCM = new DatabaseSCM(ctxt, appContext.area());
        // soloCache, registradas, where and params are not used; the query runs on the background
        // executor and the finished list goes to the listener through runOnMainThread.
        threadExecutorsHandler.runOnBackground(() -> {
            // The list is filled completely before the hand-off, so the main-thread lambda
            // receives every row that was read.
            final LinkedList<RowItemType2> totalesMostrar = new LinkedList<>();
            // Empty selection and no arguments, so all rows are read, ordered by fec_otr
            // descending.
            totalesMostrar.addAll(dbSCM.getSCMOTRSimplified("", new String[0], ScmotrT.ColumnasScmotr.fec_otr.name() + " DESC"));
            threadExecutorsHandler.runOnMainThread(() -> chargeListener.setRowItemsType2(totalesMostrar));
        });
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> pantallaFormularios = new LinkedList<>();
        // PantallaFormularioScmOt is the only inner form, the same class used for add, edit and
        // view below.
        pantallaFormularios.add(new PantallaFormularioScmOt());
        return pantallaFormularios;
    }

    @Override
    public String getTitulo(Context ctxt) {
        // A fixed string, not a string resource; the map title below reuses it through getTitulo.
        return "Sistema control Matinsa";
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionSistemaControlMatinsa();
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String area, Context ctxt, String form) {
        AplicacionSistemaControlMatinsa registroIncidenciasRuta = new AplicacionSistemaControlMatinsa();
        // The result comes from the application's getSoporteParametros; form does not affect it.
        return registroIncidenciasRuta.getSoporteParametros(area,ctxt);
    }

    @Override
    public int getTipoPantalla() {
        return 3;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context ctxt) {
        LinkedList<Integer> tipos = new LinkedList<Integer>();
        // Types 27, 25 and 26 can be shown; the map parameters allow creation of 27 only.
        tipos.add(27);
        tipos.add(25);
        tipos.add(26);
        return tipos;
    }

    @Override
    public LinkedList<ItemOptionsMenu> opcionesElementoParticularPantallaListado(Context ctxt) {
        LinkedList<ItemOptionsMenu> listaACrear = new LinkedList<>();
        ItemOptionsMenu optionsItem = new ItemOptionsMenu();
        // The option is built on each call but added only when isBotonVerMapa is true, which this
        // class returns, so the list holds one entry.
        optionsItem.setTitulo(ctxt.getString(R.string.android_ver_en_mapa));
        optionsItem.setIdAccionClick(6);
        optionsItem.setIdAsociado(getCodigoPantalla());
        if (isBotonVerMapa()) {
            listaACrear.add(optionsItem);
        }
        return listaACrear;
    }



    @Override
    public PantallaFormulario getIdFormEliminar(String idItem) {
        // No delete form for any item id.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String idItem) {
        // idItem is ignored, and each call returns a new form.
        return new PantallaFormularioScmOt();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioScmOt();
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioScmOt();
    }

    @Override
    public int getCodigoIcono() {
        return 20293;
    }

    @Override
    public void ponEnCacheItemsPantalla(Context ctxt) {
        // Copies the general icon cache first, then the SCM cache.
        Database.copyCacheIconsMapToInternalContext(ctxt);
        Database.copyCacheSCMOtToInternalContext(ctxt);
    }

    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    @Override
    public boolean isTienePreferenciaRestoDireccion() {
        // Turns on the rest-of-address preference, whose value is read into button 3 of the map
        // parameters.
        return true;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context ctxt, String where, LinkedList<IdentificadorValor> params) {
        MyApp.getAppContext();
        ParamMapaActivity paramMapa = new ParamMapaActivity((PantallaListado) this, ctxt);

        //****Infonormacion basica
        LinkedList<Integer> listPosiblesTiposI2 = getPosiblesTiposRowitemType2(ctxt);
        int idPantalla = getCodigoPantalla();
        // Stores 27 in Controller as the chosen row type while building, matching the single
        // creatable type set at the end.
        Controller.setTipoRowItem2Elegido(27, ctxt);

        paramMapa.location = null;
        paramMapa.capas = Pantalla.newInstance(idPantalla).getPosiblesCapas(ctxt);
        paramMapa.resaltarElementoIdAsociado = null;
        // Unlike the route incident screen, title and icon are taken from this screen's own
        // getters.
        paramMapa.titulo = getTitulo(ctxt);
        paramMapa.icono = getIcon(ctxt);
        paramMapa.cargarPuntos = true;
        paramMapa.mostrarCruceta = false;
        paramMapa.mostrarDireccion = true;

        paramMapa.mostrarBarraBotonesAccion = true;
        // boton2 gets just a cache icon and action 1, with no default or disabled icons.
        Boton boton2 = new Boton();
        boton2.icono = Utils.nombreIconoCache(20101, ctxt);
        boton2.accionClick = 1;
        paramMapa.boton2 = boton2;
        paramMapa.boton3 = null;
        Boton botonAdd = new Boton();
        ParamAccionAbrirPantallaForm paramOpen = new ParamAccionAbrirPantallaForm(60367);
        // Add opens form 60367 with tenerEnCuentaMyAppPosInicial on and mostrarCuando 4;
        // reiniciarForm keeps its constructor value, while the edit button turns it off.
        paramOpen.setTenerEnCuentaMyAppPosInicial(true);
        botonAdd.icono = Utils.nombreIconoCache(20109, ctxt);
        botonAdd.iconoDefault = R.mipmap.mas;
        botonAdd.iconoDisable = Utils.nombreIconoCache(20110, ctxt);
        botonAdd.iconoDisableDefault = R.mipmap.mas_02;
        botonAdd.accionClick = 9;
        botonAdd.mostrarCuando = 4;
        botonAdd.extras = Utils.getGsonBugCorregido().toJson(paramOpen);
        paramMapa.botonBarraAccion1 = botonAdd;

        Boton botonEdit = new Boton();
        botonEdit.icono = Utils.nombreIconoCache(20102, ctxt);
        botonEdit.iconoDisable = Utils.nombreIconoCache(20103, ctxt);
        botonEdit.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        ParamAccionAbrirPantallaForm paramInsAlt = new ParamAccionAbrirPantallaForm(60367);
        paramInsAlt.setReiniciarForm(false);
        botonEdit.extras = Utils.getGsonBugCorregido().toJson(paramInsAlt);
        // Same action 9 and form 60367 as add, but with mostrarCuando 1 and no enabled default
        // icon.
        botonEdit.accionClick = 9;
        botonEdit.mostrarCuando = 1;
        paramMapa.botonBarraAccion2 = botonEdit;

        //****BOTONES DE ACCION DEL RECUADROINFO******//
        Boton botonAccionRowItem2 = new Boton();
        botonAccionRowItem2.icono = Utils.nombreIconoCache(20113, ctxt);
        botonAccionRowItem2.iconoDefault = R.mipmap.ic_default;
        botonAccionRowItem2.iconoDisable = Utils.nombreIconoCache(20114, ctxt);
        botonAccionRowItem2.iconoDisableDefault = R.mipmap.ic_default;
        botonAccionRowItem2.accionClick = 10;
        ParamAccionAbrirPantallaForm paramAbrirMapa = new ParamAccionAbrirPantallaForm(60367);
        // The preference value is read once, while these parameters are built; a later change
        // reaches this button only when the parameters are built again.
        paramAbrirMapa.setRestoDireccionAbrirMapa(getValorPreferenciaRestoDireccion(ctxt));
        paramAbrirMapa.setReiniciarForm(false);
        botonAccionRowItem2.extras = Utils.getGsonBugCorregido().toJson(paramAbrirMapa);
        paramMapa.botonBarraAccion3 = botonAccionRowItem2;


        Boton botonListadoEstadosItem = new Boton();
        botonListadoEstadosItem.icono = Utils.nombreIconoCache(20296, ctxt);
        botonListadoEstadosItem.iconoDisable = Utils.nombreIconoCache(20296, ctxt);
        botonListadoEstadosItem.iconoDisableDefault = R.mipmap.ic_default;
        botonListadoEstadosItem.accionClick = 23;
        botonListadoEstadosItem.mostrarCuando = 1;
        // Action 23 carries a ParamAccionAbrirPantallaListado built with code 30 and a null second
        // argument.
        ParamAccionAbrirPantallaListado paramListado = new ParamAccionAbrirPantallaListado(30, null);
        botonListadoEstadosItem.extras = Utils.getGsonBugCorregido().toJson(paramListado);
        paramMapa.botonBarraAccion4 = botonListadoEstadosItem;

        Boton botonAddDown = new Boton();
        botonAddDown.icono = Utils.nombreIconoCache(20297, ctxt);
        botonAddDown.iconoDisable = Utils.nombreIconoCache(20297, ctxt);
        botonAddDown.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        // Action 21 shows a popup whose entries are the buttons serialized into extras below.
        botonAddDown.accionClick = 21;
        botonAddDown.mostrarCuando = 1;
        LinkedList<Boton> listaBotonesDown5 = new LinkedList<Boton>();
        //primer boton
        Boton botonNuevoEstado = new Boton();
        botonNuevoEstado.textoBoton = ctxt.getString(R.string.android_nuevo_estado);
        botonNuevoEstado.icono = Utils.nombreIconoCache(20297, ctxt);
        botonNuevoEstado.iconoDisable = Utils.nombreIconoCache(20297, ctxt);
        botonNuevoEstado.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonNuevoEstado.accionClick = 9;
        botonNuevoEstado.mostrarCuando = 1;
        ParamAccionAbrirPantallaForm paramNuevoEstado = new ParamAccionAbrirPantallaForm(60369);
        paramNuevoEstado.setReiniciarForm(false);
        botonNuevoEstado.extras = Utils.getGsonBugCorregido().toJson(paramNuevoEstado);
        // First popup entry: action 9 on form 60369 with reiniciarForm off.
        listaBotonesDown5.add(botonNuevoEstado);

        //segundo botón
        Boton botonListadoEstados = new Boton();
        botonListadoEstados.textoBoton = ctxt.getString(R.string.android_ver_estados);
        botonListadoEstados.icono = Utils.nombreIconoCache(20297, ctxt);
        botonListadoEstados.iconoDisable = Utils.nombreIconoCache(20297, ctxt);
        botonListadoEstados.iconoDisableDefault = R.mipmap.ic_default;
        botonListadoEstados.accionClick = 25;
        botonListadoEstados.mostrarCuando = 1;
        ParamAccionDialogoElementos paramAccionDialogoListadoElemsVerProg = new ParamAccionDialogoElementos(2,null,0);
        botonListadoEstados.extras = Utils.getGsonBugCorregido().toJson(paramAccionDialogoListadoElemsVerProg);
        // Second popup entry: action 25 with a ParamAccionDialogoElementos as extras.
        listaBotonesDown5.add(botonListadoEstados);
        ParamAccionMenuPopup dataDown5 = new ParamAccionMenuPopup(listaBotonesDown5, null);
        // Serialized only after both entries are added, so each of them is included in the popup
        // data.
        botonAddDown.extras = Utils.getGsonBugCorregido().toJson(dataDown5);
        paramMapa.botonBarraAccion5 = botonAddDown;




        Boton boton6 = new Boton();
        boton6.icono = Utils.nombreIconoCache(20137, ctxt);
        boton6.iconoDisable = Utils.nombreIconoCache(20137, ctxt);
        boton6.iconoDisableDefault = R.mipmap.ic_default;
        // Same popup pattern as button 5, here with a photo icon.
        boton6.accionClick = 21;
        boton6.mostrarCuando = 1;

        LinkedList<Boton> listaBotones = new LinkedList<>();
        Boton queHacerFoto = new Boton();//Añadir foto desde camara
        queHacerFoto.textoBoton = ctxt.getString(R.string.android_hacer_foto);
        queHacerFoto.icono = Utils.nombreIconoCache(20137, ctxt);
        queHacerFoto.iconoDisable = Utils.nombreIconoCache(20137, ctxt);
        queHacerFoto.iconoDisableDefault = R.mipmap.ic_default;
        queHacerFoto.accionClick = 9;
        queHacerFoto.mostrarCuando = 1;
        ParamAccionAbrirPantallaForm paramForm = new ParamAccionAbrirPantallaForm(60370);
        paramForm.setReiniciarForm(false);
        // esUnAlta marks the take-photo entry on form 60370 as a new entry.
        paramForm.setEsUnAlta(true);
        queHacerFoto.extras = Utils.getGsonBugCorregido().toJson(paramForm);
        listaBotones.add(queHacerFoto);

        Boton verFotos = new Boton();
        verFotos.textoBoton = ctxt.getString(R.string.android_ver_fotos);
        verFotos.icono = Utils.nombreIconoCache(20137, ctxt);
        verFotos.iconoDisable = Utils.nombreIconoCache(20137, ctxt);
        verFotos.iconoDisableDefault = R.mipmap.ic_default;
        // View photos uses action 22 on the same form 60370, without esUnAlta.
        verFotos.accionClick = 22;
        verFotos.mostrarCuando = 1;
        ParamAccionAbrirPantallaForm paramFormGaleriaVer = new ParamAccionAbrirPantallaForm(60370);
        paramFormGaleriaVer.setReiniciarForm(false);
        verFotos.extras = Utils.getGsonBugCorregido().toJson(paramFormGaleriaVer);
        listaBotones.add(verFotos);

        ParamAccionMenuPopup dataDown6 = new ParamAccionMenuPopup(listaBotones, null);
        // Serialized after both photo entries are in the list.
        boton6.extras = Utils.getGsonBugCorregido().toJson(dataDown6);
        paramMapa.botonBarraAccion6 = boton6;
        paramMapa.botonNextVisible = false;

        //****MOSTRAR DIRECCION AL PRINCIPIO *******//
        if (paramMapa.location != null) {//Si se ha puesto ubicación predeterminada, ya mostramos la dirección desde el primer momento
            // location is set to null above, so this branch is not taken and moverCamaraInicio
            // ends up 2.
            paramMapa.moverCamaraInicio = 3;
        } else {
            paramMapa.moverCamaraInicio = 2;
        }

        //****OPCIONES DEL ELEMENTO PARTICULAR
        LinkedList<ItemOptionsMenu> listOpciones = new LinkedList<>();
        ItemOptionsMenu optionsItem = new ItemOptionsMenu();
        // The refresh option's title is fixed text, while the retry option's title comes from a
        // string resource.
        optionsItem.setTitulo("Refrescar");
        optionsItem.setIdAccionClick(4);
        optionsItem.setIdAsociado(idPantalla);
        listOpciones.add(optionsItem);
        ItemOptionsMenu optionsReintentarErroneos = new ItemOptionsMenu();
        optionsReintentarErroneos.setTitulo(ctxt.getString(R.string.android_reintentar_erroneos));
        optionsReintentarErroneos.setIdAccionClick(6);
        optionsReintentarErroneos.setIdAsociado(idPantalla);
        listOpciones.add(optionsReintentarErroneos);
        // Added to the existing itemsOptionsMenu, so entries already present are kept.
        paramMapa.itemsOptionsMenu.addAll(listOpciones);

        paramMapa.posiblesTiposRowItem2 = listPosiblesTiposI2;
        paramMapa.posiblesTiposRowItem2Alta = new LinkedList<Integer>();
        // Only type 27 is offered for creation, although 25 and 26 are also shown.
        paramMapa.posiblesTiposRowItem2Alta.add(27);
        return paramMapa;
    }
}
