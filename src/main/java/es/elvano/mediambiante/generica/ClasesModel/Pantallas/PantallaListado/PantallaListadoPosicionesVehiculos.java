/*
 * Sets up the vehicle positions screen, the one listing screen here that opens a map. Both loading
 * and server refresh go through DatabaseThread, and the refresh call receives this screen, the
 * progress bar and the filters. Sync covers the GpsupmT table for the client.
 * ponEnCacheItemsPantalla copies the map icon cache and the vehicle position icon cache into
 * internal storage. getParamMapaActivityPrivate builds the map configuration: it selects row-item
 * type 15, sets up buttons and menu entries, and registers filter components for row-item types 15
 * and 16, the same two types getPosiblesTiposRowitemType2 returns. No form exists for add, edit or
 * delete.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.tables.GpsupmT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPosicionVehiculos;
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
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoPosicionesVehiculos extends PantallaListado {

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String cliente){
        ArrayList<TablaEditor> listTable = new ArrayList<TablaEditor>();
        // Only the GpsupmT table for this client is refreshed on sync, wrapped with 0 as the
        // TablaEditor's second argument.
        listTable.add(new TablaEditor((TablaBase) GpsupmT.Companion.getInstance(cliente), 0));
        return listTable;
    }

    public PantallaListadoPosicionesVehiculos() {
        // Passes 20 up to PantallaListado, where the NFC and DGT sticker screens pass 5 and 18.
        super(20);
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activityPadre, boolean cargadoParcialMente, boolean soloErroneos, String qWhere, LinkedList<IdentificadorValor> liIdentificadorValor) {
        // Unlike the sibling screens, this one forwards the partial-load and errors-only flags,
        // but the where clause and filter list are not passed.
        DatabaseThread.cargarElementosPosicionesVehThread(listener, activityPadre, cargadoParcialMente, soloErroneos);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_posicion_vehiculos);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioPosicionVehiculo();
    }

    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    @Override
    public void refrescarItemsFromServer(final DatabaseThread.ChargeListener listener, final ActivityPadre activityPadre, final ProgressBar progressBar, final String idInstalacion, boolean soloErroneo, boolean cargadorParcial,String qWhere, LinkedList<IdentificadorValor> liIdentificadorvalor, final NotificadorSinronizacion notificadorSinronizacion, int viewEnCurso) {

        // Server refresh is delegated entirely, passing this screen along with the where clause,
        // filters and notifier, while viewEnCurso is not forwarded.
        DatabaseThread.refrescarPosicionesVehThread(listener, activityPadre, progressBar, this, idInstalacion, soloErroneo, cargadorParcial,qWhere, liIdentificadorvalor, notificadorSinronizacion);
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context){
        // These are the two row-item types the screen supports, 15 then 16. The map configuration
        // reuses this list and keys its filters by the same values.
        LinkedList<Integer> linkedList = new LinkedList<>();
        linkedList.add(15);
        linkedList.add(16);
        return linkedList;
    }


    /**
     * Add, edit and delete all return null, so unlike the sibling screens no form is provided for
     * adding, editing or deleting positions.
     */
    @Override
    public PantallaFormulario getIdFormAdd() {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String _idElemento) {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String _idItemToidDelete) {
        return null;
    }

    @Override
    public int getCodigoIcono() {
        return 20271;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionPosicionVehiculos();
    }

    @Override
    public int getTipoPantalla() {
        return 3;
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
        // Copies the map icon cache first and then the position-specific icons into the internal
        // context.
        Database.copyCacheIconsMapToInternalContext(context);
        Database.copyCacheIconosPosicionesVehiculosToInternalContext(context);
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String cliente, Context context, String idIstalacion) {
        int codigoPantalla = getCodigoPantalla();
        Map<String, String> mapaParams = new HashMap<>();
        Aplicacion aplicacion = new AplicacionPosicionVehiculos();
        // The empty map created above is replaced by the parameters AplicacionPosicionVehiculos
        // supplies for this client.
        mapaParams = aplicacion.getSoporteParametros(cliente, context);
        return mapaParams;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String datoSeleccion, LinkedList<IdentificadorValor> liIdentificadorValorFilter){
        ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);

        LinkedList<Integer> liTipo = getPosiblesTiposRowitemType2(context);
        int codigoPantalla = getCodigoPantalla();
        // Stores 15 as the chosen row-item type before the rest of the map is configured. It is
        // the first entry in liTipo and the only type listed for botonBarraAccion4.
        Controller.setTipoRowItem2Elegido(15, context);

        paramMapaActivity.location = null;
        // Layers come from a new screen instance built from this screen's code, not from this
        // object.
        paramMapaActivity.capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context);
        paramMapaActivity.resaltarElementoIdAsociado = null;
        paramMapaActivity.cargarPuntos = true;
        paramMapaActivity.mostrarCruceta = false;
        paramMapaActivity.mostrarDireccion = true;
        paramMapaActivity.mostrarBarraBotonesAccion = true;
        paramMapaActivity.mostrarBotonMostrarOcultarGlobos = true;

        paramMapaActivity.boton2 = new Boton();
        // Icon names are resolved from numeric codes through Utils.nombreIconoCache. Mipmap
        // resources are set as the default and disabled-default icons on the buttons that have
        // them.
        paramMapaActivity.boton2.icono = Utils.nombreIconoCache(20101, context);
        paramMapaActivity.boton2.accionClick = 1;

        paramMapaActivity.boton3 = null;

        paramMapaActivity.botonBarraAccion3 = new Boton();
        paramMapaActivity.botonBarraAccion3.icono = Utils.nombreIconoCache(20113, context);
        paramMapaActivity.botonBarraAccion3.iconoDefault = R.mipmap.ic_default;
        paramMapaActivity.botonBarraAccion3.iconoDisable = Utils.nombreIconoCache(20114, context);
        paramMapaActivity.botonBarraAccion3.iconoDisableDefault = R.mipmap.ic_default;
        paramMapaActivity.botonBarraAccion3.accionClick = 6;

        paramMapaActivity.botonBarraAccion4 = new Boton();
        paramMapaActivity.botonBarraAccion4.icono = Utils.nombreIconoCache(20280, context);
        paramMapaActivity.botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20180, context);
        paramMapaActivity.botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        paramMapaActivity.botonBarraAccion4.accionClick = 24;
        paramMapaActivity.botonBarraAccion4.mostrarCuando = 1;
        // The phone-call action's parameters are initialised with form id 60354 and then stored on
        // the button as a JSON string in extras.
        ParamAccionLlamarTelefono paramAccionLlamarTelefono = new ParamAccionLlamarTelefono();
        paramAccionLlamarTelefono.initWithIdFormulario(Integer.valueOf(60354));
        paramMapaActivity.botonBarraAccion4.extras = Utils.getGsonBugCorregido().toJson(paramAccionLlamarTelefono);
        LinkedList<Integer> tipos = new LinkedList<>();
        tipos.add(15);
        // tiposSoloMostrarCuando is limited to [15], so only the first of the two types in liTipo
        // is listed for this button.
        paramMapaActivity.botonBarraAccion4.tiposSoloMostrarCuando = tipos;

        paramMapaActivity.botonNextVisible = false;
        // location was set to null above and nothing in between changes it, so this check always
        // takes the else branch and moverCamaraInicio ends up as 2.
        if (paramMapaActivity.location != null) {
            paramMapaActivity.moverCamaraInicio = 3;
        } else {
            paramMapaActivity.moverCamaraInicio = 2;
        }

        LinkedList<ItemOptionsMenu> liDestacados = new LinkedList<>();

        // Two menu entries are built, refresh with action 4 and retry-errors with action 6, and
        // each is tied to this screen's code through setIdAsociado.
        ItemOptionsMenu optionMenu = new ItemOptionsMenu();
        optionMenu.setTitulo(context.getString(R.string.android_refrescar_vehiculos));
        optionMenu.setIdAccionClick(4);
        optionMenu.setIdAsociado(codigoPantalla);
        liDestacados.add(optionMenu);

        optionMenu = new ItemOptionsMenu();
        optionMenu.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        optionMenu.setIdAccionClick(6);
        optionMenu.setIdAsociado(codigoPantalla);
        liDestacados.add(optionMenu);

        // The entries are appended to whatever itemsOptionsMenu already holds, keeping the order
        // refresh then retry.
        paramMapaActivity.itemsOptionsMenu.addAll(liDestacados);

        //Filtros
        LinkedList<Integer> liFiltrosApp = new LinkedList<>();
        //filtro 1
        liFiltrosApp.add(60954);
        liFiltrosApp.add(60854);
        // Filter components 60954 and 60854 are registered under row-item type 15.
        paramMapaActivity.posiblesComponentesFiltrar.put(15, liFiltrosApp);

        // filtro 2
        liFiltrosApp = new LinkedList<>();
        liFiltrosApp.add(61154);
        liFiltrosApp.add(61054);
        // A new list is created for type 16 so that it does not share the list already stored
        // under type 15.
        paramMapaActivity.posiblesComponentesFiltrar.put(16, liFiltrosApp);

        // Each pair links a component from the type 15 list to one from the type 16 list: 60854
        // with 61054, and 60954 with 61154.
        ComponenteInterfazDependientes componenteInterfazDependientes= new ComponenteInterfazDependientes(60854, 61054);
        ComponenteInterfazDependientes componenteInterfazDependientes2 = new ComponenteInterfazDependientes(60954, 61154);

        paramMapaActivity.componentesFiltarDependientes.add(componenteInterfazDependientes);
        paramMapaActivity.componentesFiltarDependientes.add(componenteInterfazDependientes2);
        // posiblesTiposRowItem2 receives [15, 16] from liTipo, while the Alta list is left empty.
        paramMapaActivity.posiblesTiposRowItem2 = liTipo;
        paramMapaActivity.posiblesTiposRowItem2Alta = new LinkedList<>();


        return paramMapaActivity;

    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> liPantallas = new LinkedList<>();

        // The position view form is the only inner form, since this screen has no add or edit
        // form.
        liPantallas.add(new PantallaFormularioPosicionVehiculo());

        return liPantallas;
    }
}
