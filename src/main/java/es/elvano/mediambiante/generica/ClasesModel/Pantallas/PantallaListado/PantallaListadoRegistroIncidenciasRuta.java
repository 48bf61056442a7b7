/*
 * Sets up the route incident list screen: it builds the tables and parameters to sync, loads the
 * rows and describes the map view with its action buttons. Table and parameter lookups go to a new
 * AplicacionRegistroIncidenciasRuta, to which the prdhsi table is added. Row loading goes to a
 * DatabaseThread helper. Adding and viewing both open PantallaFormularioRegistroIncidenciaRuta,
 * while the edit and delete lookups return null. getParamMapaActivityPrivate combines
 * getPosiblesTiposRowitemType2 and getCodigoPantalla with fixed button settings. As a side effect
 * it stores row type 17 in Controller.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdhsiT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionRegistroIncidenciasRuta;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRegistroIncidenciaRuta;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoRegistroIncidenciasRuta extends PantallaListado{
    public PantallaListadoRegistroIncidenciasRuta() {
        // Hands the fixed code 21 to the PantallaListado constructor.
        super(21);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String area) {
        AplicacionRegistroIncidenciasRuta appRegIncRut = new AplicacionRegistroIncidenciasRuta();
        // Starts from the application's support table list for this area, and the prdhsi table is
        // appended to that same list before it is returned.
        ArrayList<TablaEditor> listTablesEditor = appRegIncRut.getSoporteListaTablas(area);
        //Añadimos prdhsi
        TablaEditor prdhsiTabEditor = new TablaEditor(PrdhsiT.Companion.getInstance(area),0);
        listTablesEditor.add(prdhsiTabEditor);
        return listTablesEditor;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener chargeListener , ActivityPadre ctxt, boolean soloCache, boolean registradas, String where, LinkedList<IdentificadorValor> params) {
        // soloCache, registradas, where and params are not used here; every load goes through
        // cargarElementosRegIncRutaThread with just the listener and activity.
        DatabaseThread.cargarElementosRegIncRutaThread(chargeListener , ctxt);
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        // No inner form screens: a new empty list on each call.
        return new LinkedList<PantallaFormulario>();
    }

    @Override
    public String getTitulo(Context ctxt) {
        // Resolved through the given Context, so the title follows the app's string resources for
        // the current locale.
        return ctxt.getString(R.string.android_tramos_sin_ejecutar);
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionRegistroIncidenciasRuta();
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String area, Context ctxt, String form) {
        int idPantalla=getCodigoPantalla();
        Map<String, String> paramsListado = new HashMap<>();
        AplicacionRegistroIncidenciasRuta registroIncidenciasRuta = new AplicacionRegistroIncidenciasRuta();
        // The result comes entirely from the application's getSoporteParametros for the area; form
        // does not affect it.
        return registroIncidenciasRuta.getSoporteParametros(area,ctxt);
    }

    @Override
    public int getTipoPantalla() {
        return 3;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context ctxt) {
        // The row types this list can show are 17 and 18; the map parameters below use this list,
        // but only type 17 may be created or get the edit and row action buttons.
        LinkedList<Integer> tipos = new LinkedList<Integer>();
        tipos.add(17);
        tipos.add(18);
        return tipos;
    }

    @Override
    public HashMap<Integer, String> getRespuestasYaModificadasListadoAccionAdd(RowItemType2 itemSelec, PantallaFormulario pantallaFormularioDestino, Context ctxt) {
        // An add started from this list prefills no answers in the destination form.
        HashMap<Integer,String> respuestasYaModificadas = new HashMap<>();
        return respuestasYaModificadas;
    }

    @Override
    public void ponEnCacheItemsPantalla(Context ctxt) {
        // Copies the general icon cache first, then this screen's own icon cache.
        Database.copyCacheIconsMapToInternalContext(ctxt);
        Database.copyCacheIconosRegInsRutaToInternalContext(ctxt);
    }



    @Override
    public PantallaFormulario getIdFormEliminar(String idItem) {
        // No delete form for any item id.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String idItem) {
        // No edit form for any item id; editing from the map goes through the form code in the
        // button extras instead.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        // Add and view (below) each get a fresh PantallaFormularioRegistroIncidenciaRuta.
        return new PantallaFormularioRegistroIncidenciaRuta();
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioRegistroIncidenciaRuta();
    }

    @Override
    public int getCodigoIcono() {
        return 20276;
    }

    @Override
    public Float getTextSizeTituloElemento() {
        // Item titles use 15f, and both subtitle lines use 12f.
        return 15f;
    }

    @Override
    public Float getTextSizeSubtituloElemento() {
        return 12f;
    }

    @Override
    public Float getTextSizeSubtitulo2Elemento() {
        return 12f;
    }

    @Override

    public ParamMapaActivity getParamMapaActivityPrivate(Context ctxt, String where, LinkedList<IdentificadorValor> params) {
        // Any field not set below keeps the value given by the ParamMapaActivity constructor.
        ParamMapaActivity paramMapa = new ParamMapaActivity((PantallaListado) this, ctxt);

        //****Infonormacion basica
        LinkedList<Integer> listPosiblesTiposI2 = getPosiblesTiposRowitemType2(ctxt);
        // The screen code is used both for the layer lookup and as idAsociado of the options menu
        // entries.
        int idPantalla = getCodigoPantalla();
        // Writes into Controller, so building these parameters already changes the chosen row type
        // to 17.
        Controller.setTipoRowItem2Elegido(17,ctxt);//el tramo que habrá elegido el usuario

        paramMapa.location = null;
        // Creates a screen instance from this screen's own code only to ask it which map layers it
        // offers.
        paramMapa.capas = Pantalla.newInstance(idPantalla).getPosiblesCapas(ctxt);
        paramMapa.resaltarElementoIdAsociado = null;
        paramMapa.cargarPuntos = true;
        paramMapa.mostrarCruceta = false;
        paramMapa.mostrarDireccion = true;

        paramMapa.mostrarBarraBotonesAccion = true;
        // Action bar buttons 1 to 4 are filled in below, and boton3 is cleared explicitly.
        paramMapa.boton3 = null;
        Boton botonAdd = new Boton();//Alta de una nuevo incidencia
        botonAdd.icono = Utils.nombreIconoCache(20109, ctxt);
        botonAdd.iconoDefault = R.mipmap.mas;
        botonAdd.iconoDisable = Utils.nombreIconoCache(20110, ctxt);
        botonAdd.iconoDisableDefault = R.mipmap.mas_02;
        // Action 2 with no extras, mostrarCuando or type filter set, so nothing here restricts
        // when add is offered.
        botonAdd.accionClick = 2;
        paramMapa.botonBarraAccion1 = botonAdd;

        Boton botonEdit = new Boton();//Edit o visualizar una incidencia particular
        botonEdit.icono = Utils.nombreIconoCache(20102, ctxt);
        botonEdit.iconoDefault = R.mipmap.ic_create_white_24dp;
        botonEdit.iconoDisable = Utils.nombreIconoCache(20103, ctxt);
        botonEdit.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        ParamAccionAbrirPantallaForm paramInsAlt = new ParamAccionAbrirPantallaForm(60355);
        paramInsAlt.setReiniciarForm(false);
        // The extras carry form 60355 as JSON with reiniciarForm turned off.
        botonEdit.extras = Utils.getGsonBugCorregido().toJson(paramInsAlt);
        botonEdit.accionClick = 4;
        botonEdit.mostrarCuando = 1;
        LinkedList<Integer> listEditarTipos = new LinkedList<>();
        listEditarTipos.add(17);
        // Edit is tied to row type 17 through tiposSoloMostrarCuando, the same type stored in
        // Controller above.
        botonEdit.tiposSoloMostrarCuando = listEditarTipos;
        paramMapa.botonBarraAccion2 = botonEdit;

        //****BOTONES DE ACCION DEL RECUADROINFO******//
        Boton botonAccionRowItem2 = new Boton();
        botonAccionRowItem2.icono = Utils.nombreIconoCache(20111, ctxt);
        botonAccionRowItem2.iconoDefault = R.mipmap.ic_default;
        botonAccionRowItem2.iconoDisable = Utils.nombreIconoCache(20112, ctxt);
        botonAccionRowItem2.iconoDisableDefault = R.mipmap.ic_default;
        botonAccionRowItem2.accionClick = 5;
        ParamAccionAbrirPantallaForm paramAccOpenForm = new ParamAccionAbrirPantallaForm(60355);
        paramAccOpenForm.setReiniciarForm(false);
        // Action 5 opens the same form 60355 with the same options as the edit button.
        botonAccionRowItem2.extras = Utils.getGsonBugCorregido().toJson(paramAccOpenForm);
        botonAccionRowItem2.mostrarCuando = 1;
        LinkedList<Integer> listtiposEliminar = new LinkedList<>();
        listtiposEliminar.add(17);
        // Despite the list's name, this restricts the row action button to type 17 exactly like
        // the edit button.
        botonAccionRowItem2.tiposSoloMostrarCuando = listtiposEliminar;
        paramMapa.botonBarraAccion3 = botonAccionRowItem2;

        Boton botonBarra4 = new Boton();
        botonBarra4.icono = Utils.nombreIconoCache(20113, ctxt);
        botonBarra4.iconoDefault = R.mipmap.ic_default;
        botonBarra4.iconoDisable = Utils.nombreIconoCache(20114, ctxt);
        botonBarra4.iconoDisableDefault = R.mipmap.ic_default;
        // Unlike buttons 2 and 3, button 4 has no mostrarCuando or type filter.
        botonBarra4.accionClick = 6;
        ParamAccionAbrirPantallaForm paramBarra4 = new ParamAccionAbrirPantallaForm(60355);
        paramBarra4.setReiniciarForm(false);
        botonBarra4.extras = Utils.getGsonBugCorregido().toJson(paramBarra4);
        paramMapa.botonBarraAccion4 = botonBarra4;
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
        // The title is fixed text, while the second option's title comes from a string resource.
        optionsItem.setTitulo("Cargar datos");
        optionsItem.setIdAccionClick(4);
        optionsItem.setIdAsociado(idPantalla);
        listOpciones.add(optionsItem);
        ItemOptionsMenu optionsReintentarErroneos = new ItemOptionsMenu();
        optionsReintentarErroneos.setTitulo(ctxt.getString(R.string.android_reintentar_erroneos));
        optionsReintentarErroneos.setIdAccionClick(6);
        optionsReintentarErroneos.setIdAsociado(idPantalla);
        listOpciones.add(optionsReintentarErroneos);
        // Added to the existing itemsOptionsMenu rather than replacing it, so entries already
        // present are kept.
        paramMapa.itemsOptionsMenu.addAll(listOpciones);

        paramMapa.posiblesTiposRowItem2 = listPosiblesTiposI2;
        paramMapa.posiblesTiposRowItem2Alta = new LinkedList<Integer>();
        // Both 17 and 18 can be shown, but only 17 is offered when creating.
        paramMapa.posiblesTiposRowItem2Alta.add(17);
        return paramMapa;
    }

    @Override
    public boolean isMostrarFlechasPolilinea() {
        // Polylines on the map are drawn without direction arrows.
        return false;
    }

    @Override
    public boolean isBotonVerMapa() {
        return true;
    }
}
