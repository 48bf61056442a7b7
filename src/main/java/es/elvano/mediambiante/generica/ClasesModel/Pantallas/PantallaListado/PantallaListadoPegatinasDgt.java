/*
 * Sets up the DGT sticker reading screen for the PantallaListado framework, with a fixed answer
 * for each hook. Items load through DatabaseThread.cargarElementosPRRDVVEPegDgtThread, which
 * receives only the listener and activity. Sync refresh covers two tables for the client, PrdvveT
 * and then PrddveT, and uses whatever request parameters AplicacionVehiculos supplies. Viewing,
 * adding, editing and deleting all open a fresh PantallaFormularioPegatinasDgt. The map button is
 * off and no map configuration is built.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPegatinasDgt;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoPegatinasDgt extends PantallaListado {


    public PantallaListadoPegatinasDgt() {
        // Passes 18 up to PantallaListado, distinct from the 5 and 20 passed by the sibling
        // listing screens.
        super(18);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioPegatinasDgt();
    }


    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context){
        // No secondary row-item types are offered, so there is nothing to choose between on this
        // screen.
        return new LinkedList<>();
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activityPadre, boolean cargadoParcialMente, boolean soloErroneos, String qWhere, LinkedList<IdentificadorValor> liIdentificadorValor) {
        // Only the listener and activity reach the loader, so the flags, where clause and filters
        // do not affect what is loaded.
        DatabaseThread.cargarElementosPRRDVVEPegDgtThread(listener, activityPadre);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String cliente){
        // Two tables are added in a fixed order, PrdvveT then PrddveT, each for this client with 0
        // as the TablaEditor's second argument.
        ArrayList<TablaEditor> listTable = new ArrayList<TablaEditor>();
        // add listTable

        listTable.add(new TablaEditor((TablaBase) PrdvveT.Companion.getInstance(cliente), 0));
        listTable.add(new TablaEditor((TablaBase) PrddveT.Companion.getInstance(cliente), 0));
        return listTable;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    /**
     * Left empty because nothing is copied into the internal cache for this screen.
     */
    @Override
    public void ponEnCacheItemsPantalla(Context context) {

    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_lectura_vehiculos_dgt);
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String cliente, Context context, String idIstalacion) {
        int codigoPantalla = getCodigoPantalla();
        Map<String, String> mapaParams = new HashMap<>();
        Aplicacion aplicacion = new AplicacionVehiculos();
        // The empty map created just above is discarded and replaced by what AplicacionVehiculos
        // returns for this client, so that class alone decides the sync parameters.
        mapaParams = aplicacion.getSoporteParametros(cliente, context);
        return mapaParams;
    }

    /**
     * Add, edit and delete all return the same form type, and the id arguments have no effect on
     * which form is used.
     */
    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioPegatinasDgt();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String _idElemento) {
        return new PantallaFormularioPegatinasDgt();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String _idItemToidDelete) {
        return new PantallaFormularioPegatinasDgt();
    }

    @Override
    public int getCodigoIcono() {
        return 20255;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String datoSeleccion, LinkedList<IdentificadorValor> liIdentificadorValorFilter){
        return null;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        // The owning application is AplicacionVehiculos, the same class that supplies the sync
        // parameters above.
        return new AplicacionVehiculos();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> liPantallas = new LinkedList<>();

        // The only inner form is the same type used for view, add, edit and delete.
        liPantallas.add(new PantallaFormularioPegatinasDgt());

        return liPantallas;
    }
}
