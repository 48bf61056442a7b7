/*
 * Defines a list screen whose items are loaded and refreshed through DatabaseThread background
 * calls, synchronised from the GpsvecT table, and can also be opened on a map.
 * getParamMapaActivityPrivate assembles the map configuration: action-bar buttons, two
 * options-menu actions, filter components per row type and the dependencies between them. It
 * reuses getPosiblesTiposRowitemType2, so the map and the list share row types 20 and 21. Viewing
 * uses PantallaFormularioPosicionVehiculo, the owning application is
 * AplicacionGestionContenedores, and no add, edit or delete form is offered. Sync-refresh
 * parameters are delegated to PantallaListadoInvContenedores.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.tables.GpsvecT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.ComponenteInterfazDependientes;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPosicionVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionLlamarTelefono;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoVehiculosGestionContenedores extends PantallaListado
{
    public PantallaListadoVehiculosGestionContenedores()
    {
        super(25);
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context,String refresco,LinkedList<IdentificadorValor> filtrosBusqueda)
    {
        // A new ParamMapaActivity is built on every call and nothing is cached between calls, so
        // each map opening gets new button, menu and filter objects.
        ParamMapaActivity param = new ParamMapaActivity(this,context);

        LinkedList<Integer> posiblesTiposRowitemType2 = getPosiblesTiposRowitemType2(context);
        MyApp.getAppContext();
        int codigoPantallaVisualizar = getCodigoPantalla();
        // Preselects row type 20 in Controller, which is also the first of the two row types
        // listed by getPosiblesTiposRowitemType2.
        Controller.setTipoRowItem2Elegido(20, context);

        param.location = null;
        // Layers come from a fresh Pantalla created by newInstance for this screen's own code, not
        // from this object.
        param.capas = Pantalla.newInstance(codigoPantallaVisualizar).getPosiblesCapas(context);
        param.resaltarElementoIdAsociado = null;
        param.cargarPuntos = true;
        param.mostrarCruceta = false;
        param.mostrarDireccion = true;
        param.mostrarBarraBotonesAccion = true;
        param.mostrarBotonMostrarOcultarGlobos = true;
        param.boton3 = null;

        // The second button resolves its icon through the icon cache and uses click action 1;
        // unlike btn3, it sets no default or disabled icon.
        Boton btn = new Boton();
        btn.icono = es.elvano.mediambiante.generica.Utils.Utils.nombreIconoCache(20101,context);
        btn.accionClick = 1;
        param.boton2 = btn;

        // btn3 has both an enabled and a disabled icon, each with ic_default as its fallback, and
        // fires click action 6.
        Boton btn3 = new Boton();
        btn3.icono = es.elvano.mediambiante.generica.Utils.Utils.nombreIconoCache(20113,context);
        btn3.iconoDefault = R.mipmap.ic_default;
        btn3.iconoDisable = es.elvano.mediambiante.generica.Utils.Utils.nombreIconoCache(20114,context);
        btn3.iconoDisableDefault = R.mipmap.ic_default;
        btn3.accionClick = 6;
        param.botonBarraAccion3 = btn3;


        // btn4 is shown only under condition 1 and only for type 15 (tiposSoloMostrarCuando); its
        // disabled fallback is ic_create_white_24dp rather than ic_default.
        Boton btn4 = new Boton();
        btn4.icono = es.elvano.mediambiante.generica.Utils.Utils.nombreIconoCache(20280, context);
        btn4.iconoDisable = es.elvano.mediambiante.generica.Utils.Utils.nombreIconoCache(20180, context);
        btn4.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        btn4.accionClick = 24;
        btn4.mostrarCuando = 1;
        // Action 24 takes its payload from extras: a ParamAccionLlamarTelefono initialised with
        // form id 60354 is serialised to a JSON string with the Gson instance from Utils.
        ParamAccionLlamarTelefono formTelef = new ParamAccionLlamarTelefono();
        formTelef.initWithIdFormulario(Integer.valueOf(60354));
        btn4.extras = es.elvano.mediambiante.generica.Utils.Utils.getGsonBugCorregido().toJson(formTelef);
        LinkedList<Integer> soloEn = new LinkedList<Integer>();
        soloEn.add(15);
        btn4.tiposSoloMostrarCuando = soloEn;
        param.botonBarraAccion4 = btn4;

        param.botonNextVisible = false;
        // location was set to null a few lines above, so here moverCamaraInicio gets 2; the value
        // 3 is chosen only when a location is present.
        if (param.location!=null) {
            param.moverCamaraInicio = 3;
        } else {
            param.moverCamaraInicio = 2;
        }

        // Two options-menu entries with titles from string resources, action 4 and action 6, both
        // tied to this screen's code through setIdAsociado.
        LinkedList<ItemOptionsMenu> lisOpc = new LinkedList<ItemOptionsMenu>();
        ItemOptionsMenu opc = new ItemOptionsMenu();
        opc.setTitulo(context.getString(R.string.android_refrescar_vehiculos));
        opc.setIdAccionClick(4);
        opc.setIdAsociado(codigoPantallaVisualizar);
        lisOpc.add(opc);

        opc = new ItemOptionsMenu();
        opc.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        opc.setIdAccionClick(6);
        opc.setIdAsociado(codigoPantallaVisualizar);
        lisOpc.add(opc);


        // They are appended with addAll, so any entries already in itemsOptionsMenu stay ahead of
        // these two.
        param.itemsOptionsMenu.addAll(lisOpc);

        // Filter components are keyed by row type: type 20 offers components 60954 and 60854, and
        // type 21 offers 61154 and 61054.
        LinkedList<Integer> tipo20 = new LinkedList<Integer>();
        tipo20.add(60954);
        tipo20.add(60854);
        param.posiblesComponentesFiltrar.put(20,tipo20);

        LinkedList<Integer> tipo21 = new LinkedList<Integer>();
        tipo21.add(61154);
        tipo21.add(61054);
        param.posiblesComponentesFiltrar.put(21,tipo21);


        // Each dependency pairs a type-20 component with a type-21 one: 60854 with 61054, and
        // 60954 with 61154.
        ComponenteInterfazDependientes dep1 = new ComponenteInterfazDependientes(60854, 61054);
        ComponenteInterfazDependientes dep2 = new ComponenteInterfazDependientes(60954, 61154);
        param.componentesFiltarDependientes.add(dep1);
        param.componentesFiltarDependientes.add(dep2);

        // The map receives the same row-type list computed at the start of the method, while the
        // Alta row types are an empty list.
        param.posiblesTiposRowItem2 = posiblesTiposRowitemType2;
        param.posiblesTiposRowItem2Alta = new LinkedList<Integer>();
        return param;
    }


    @Override
    public int getCodigoIcono() {
        return 20271;
    }

    @Override
    public int getTipoPantalla() {
        return 3;
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_vehiculos_gestion_contenedores);
    }

    @Override
    public String getSoporteNombre(Context context) {
        return "ANDVEHCON";
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activity, boolean hacerLogin, boolean controlarSiHayDatos, String filtro, LinkedList<IdentificadorValor> valoresFiltro) {
        // Only the listener, the activity and the two flags are forwarded, so filtro and
        // valoresFiltro do not affect this load.
        DatabaseThread.cargarElementosPosicionesVehGestContThread(
                listener,
                activity,
                hacerLogin,
                controlarSiHayDatos);

    }

    /**
     * This method and getListTablesSyncRefreshPantalla each build a new single-entry list holding
     * the GpsvecT instance for the given soporte, with 0 as the second argument.
     */
    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String soporte) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        listaTablas.add(new TablaEditor(GpsvecT.Companion.getInstance(soporte),0));
        return listaTablas;
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String soporte) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        listaTablas.add(new TablaEditor(GpsvecT.Companion.getInstance(soporte),0));
        return listaTablas;

    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
        // Caching for this screen consists only of copying the icons map through Database into the
        // internal context.
        Database.copyCacheIconsMapToInternalContext(context);
    }

    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    /**
     * A new list [20, 21] is returned on each call; the map configuration uses it as
     * posiblesTiposRowItem2 and separately preselects 20.
     */
    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        LinkedList<Integer> rowType = new LinkedList<Integer>();
        rowType.add(20);
        rowType.add(21);
        return rowType;
    }

    @Override
    public void refrescarItemsFromServer(DatabaseThread.ChargeListener listener,
                                         ActivityPadre activity, ProgressBar progressBar,
                                         String filtro, boolean hacerLogin, boolean controlarSiHayDatos, String mensajeRefresco, LinkedList<IdentificadorValor> valoresFiltro,NotificadorSinronizacion notificadorSinronizacion,int idDistrubucion) {
        // Unlike cargarItems, the refresh forwards this screen, the progress bar, the filter text
        // and values, the refresh message and the sync notifier.
        DatabaseThread.refrescarPosicionesVehGestContThread(
                listener,
                activity,
                progressBar,
                this,
                filtro,
                hacerLogin,
                controlarSiHayDatos,
                mensajeRefresco,
                valoresFiltro,
                notificadorSinronizacion);

    }

    /**
     * The viewing form and the only inner form are both new PantallaFormularioPosicionVehiculo
     * instances.
     */
    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioPosicionVehiculo();
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionGestionContenedores();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> lista = new LinkedList<PantallaFormulario>();
        lista.add(new PantallaFormularioPosicionVehiculo());
        return lista;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String soporte,Context context,String filtroAdicional) {
        // Delegates to a newly built PantallaListadoInvContenedores, so this screen sends the same
        // refresh parameters as that one for the same soporte, context and extra filter.
        return new PantallaListadoInvContenedores().getParamsSyncRefreshPantallaPrivate(soporte, context, filtroAdicional);
    }

    /**
     * None of the add, edit or delete actions has a form: each of these three methods returns
     * null.
     */
    @Override
    public PantallaFormulario getIdFormAdd() {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String soporte) {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String soporte) {
        return null;
    }

}
