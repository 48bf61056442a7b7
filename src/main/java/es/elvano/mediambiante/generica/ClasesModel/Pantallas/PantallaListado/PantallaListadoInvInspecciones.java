/*
 * Configures a list screen for inspection records and the map view opened from it. Refreshing
 * syncs one table, taken from CcaizvT for the given keyword, and sends a single inspector
 * parameter read from the app preferences. Loading the rows is handed to DatabaseThread.
 * getPosiblesTiposRowitemType2 supplies row item types 5 and 6, which getParamMapaActivityPrivate
 * reuses as the keys of its filter lists and as both the browse and add type lists. Editing and
 * viewing open PantallaFormularioInspZonasVerdes, while adding and deleting return no form.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.google.gson.Gson;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlCalidadMadrid;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInsertarFotosInspecciones;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInspZonasVerdes;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoInvInspecciones extends PantallaListado {

    public PantallaListadoInvInspecciones() {

        // Passes 4 to the PantallaListado constructor; nothing else in this class supplies a
        // screen code.
        super(4);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String palabraClave) {

        ArrayList<TablaEditor> tablas = new ArrayList<>();

        // Only one table is synced on refresh: the CcaizvT instance for the given keyword, with 0
        // as the TablaEditor's second argument.
        tablas.add(new TablaEditor(CcaizvT.Companion.getInstance(palabraClave), 0));

        return tablas;

    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String palabraClave, Context context, String tabla) {

        getCodigoPantalla();

        Map<String, String> params = Coleccion.mapa(new String[]{}, new String[]{});


        // When the preference has never been stored, "-1" is returned, so the request still
        // carries an inspector entry, e.g. inspector=-1.
        String campoCodigo = AppPreferenceManager.getValueStringGeneric(
                context, "pre_app_configuracion_campo_60321_cod_inspector", "-1");


        // This map replaces the empty one created above. The tabla argument is not consulted, so
        // any table being synced gets this same single parameter.
        params = Coleccion.mapa(new String[]{"inspector"}, new String[]{campoCodigo});


        return params;

    }

    public void cargarItems(final DatabaseThread.ChargeListener listener,
                            ActivityPadre activityPadre, boolean conFiltro, boolean conOrden, String filtro, LinkedList<IdentificadorValor> filtros) {

        // Only the listener and activity are passed on, so conFiltro, conOrden, filtro and filtros
        // have no effect on what this screen loads; results arrive through the listener.
        DatabaseThread.cargarElementosInspeccionesThread(listener, activityPadre);


    }

    public String getTitulo(Context context) {

        // Fixed literal rather than a string resource, so the title stays the same whatever the
        // context's language.
        return "Inspecciones";


    }

    public int getCodigoIcono() {

        return 20171;
    }

    public int getTipoPantalla() {
        return 3;
    }


    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        // Keep this list in step with getParamMapaActivityPrivate, which keys
        // posiblesComponentesFiltrar by these same values 5 and 6 and copies the list into the add
        // types.
        LinkedList<Integer> posTiposRowitem = new LinkedList();

        posTiposRowitem.add(5);
        posTiposRowitem.add(6);

        return posTiposRowitem;
    }


    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionControlCalidadMadrid();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String idAsociado) {
        // idAsociado is not used: every row opens the same form class, and
        // getPantallaFormularioVisualizar returns that class too.
        return new PantallaFormularioInspZonasVerdes();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String idAsociado) {
        return null;
    }


    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioInspZonasVerdes();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {

        LinkedList<PantallaFormulario> vec = new LinkedList();
        // PantallaFormularioInsertarFotosInspecciones is the only interior form registered for
        // this screen.
        vec.add(new PantallaFormularioInsertarFotosInspecciones());



        return vec;

    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
        // Copies, through Database, the icon map cache first and then the CCAIZV cache.
        Database.copyCacheIconsMapToInternalContext(context);
        Database.copyCacheCCAIZVToInternalContext(context);
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String filtro, LinkedList<IdentificadorValor> listOrden) {

        ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);

        LinkedList<Integer> posTiposRowitem = getPosiblesTiposRowitemType2(context);

        int codigoPantalla = getCodigoPantalla();

        int idAsociadoTipoRowItem = 5;
        // Type 5, the first entry of getPosiblesTiposRowitemType2, is recorded through Controller
        // as the chosen row item type before the map parameters are filled in.
        Controller.setTipoRowItem2Elegido(idAsociadoTipoRowItem, context);

        paramMapaActivity.location = null;
        // Layers come from a fresh Pantalla built from this screen's code, not from this instance.
        paramMapaActivity.capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context);
        paramMapaActivity.resaltarElementoIdAsociado = null;
        paramMapaActivity.cargarPuntos = true;
        paramMapaActivity.mostrarCruceta = false;
        paramMapaActivity.mostrarDireccion = true;
        paramMapaActivity.mostrarBarraBotonesAccion = true;

        // Parametros botones barra inferior:

        Boton boton2 = new Boton();
        boton2.icono = Utils.nombreIconoCache(20101, context);

        boton2.accionClick = 1;
        paramMapaActivity.boton2 = boton2;


        Boton boton3 = new Boton();
        boton3.icono = Utils.nombreIconoCache(20102, context);
        boton3.iconoDisable = Utils.nombreIconoCache(20103, context);
        boton3.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        // Button 3 stores its action data as JSON in extras: a ParamAccionAbrirPantallaForm for
        // 60321, the same number embedded in the inspector preference key, with reiniciarForm set
        // to false.
        ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60321);
        paramAccionAbrirPantallaForm.setReiniciarForm(false);

        Gson gson = Utils.getGsonBugCorregido();

        boton3.extras = gson.toJson(paramAccionAbrirPantallaForm);

        boton3.accionClick = 9;
        boton3.mostrarCuando = 1;
        paramMapaActivity.botonBarraAccion3 = boton3;


        Boton boton4 = new Boton();
        boton4.icono = Utils.nombreIconoCache(20113, context);
        boton4.iconoDefault = R.mipmap.ic_default;
        boton4.iconoDisable = Utils.nombreIconoCache(20114, context);
        boton4.iconoDisableDefault = R.mipmap.ic_default;

        boton4.accionClick = 6;
        paramMapaActivity.botonBarraAccion4 = boton4;

        // The plain boton3 slot is cleared; the button built above as boton3 sits in
        // botonBarraAccion3 instead.
        paramMapaActivity.boton3 = null;

        paramMapaActivity.botonNextVisible = false;
        // location was set to null above, so this yields moverCamaraInicio 2; 3 is used only when
        // a location is present.
        if (paramMapaActivity.location != null) {
            paramMapaActivity.moverCamaraInicio = 3;
        } else {
            paramMapaActivity.moverCamaraInicio = 2;
        }

        {   // Elementos add al ItemOptionsMenu


            LinkedList<ItemOptionsMenu> items = new LinkedList<>();

            ItemOptionsMenu itemOptionsMenu3 = new ItemOptionsMenu();
            itemOptionsMenu3.setTitulo("Refrescar");
            itemOptionsMenu3.setIdAccionClick(4);
            itemOptionsMenu3.setIdAsociado(codigoPantalla);
            items.add(itemOptionsMenu3);


            ItemOptionsMenu itemOptions = new ItemOptionsMenu();
            itemOptions.setTitulo(context.getString(R.string.android_reintentar_erroneos));
            itemOptions.setIdAccionClick(6);
            itemOptions.setIdAsociado(codigoPantalla);
            items.add(itemOptions);


            // addAll appends, so any items the new ParamMapaActivity already holds stay ahead of
            // these two entries.
            paramMapaActivity.itemsOptionsMenu.addAll(items);


        }

        {
            //  FILTRAR
            LinkedList<Integer> comp5Filtros = new LinkedList<>();
            comp5Filtros.add(61821);
            comp5Filtros.add(61721);
            comp5Filtros.add(61921);
            // Filter component ids are keyed by row item type, so types 5 and 6 each get their own
            // three ids.
            paramMapaActivity.posiblesComponentesFiltrar.put(5, comp5Filtros);
            /////
            LinkedList<Integer> comp6Filtros = new LinkedList<>();
            comp6Filtros.add(62121);
            comp6Filtros.add(62021);
            comp6Filtros.add(62221);
            paramMapaActivity.posiblesComponentesFiltrar.put(6, comp6Filtros);

        }


        // The browse list is the very list returned above, while the add list is a separate copy
        // holding 5 and 6, so changing one later leaves the other intact.
        paramMapaActivity.posiblesTiposRowItem2 = posTiposRowitem;

        paramMapaActivity.posiblesTiposRowItem2Alta = new LinkedList<>();
        paramMapaActivity.posiblesTiposRowItem2Alta.addAll(posTiposRowitem);


        return paramMapaActivity;

    }
}
