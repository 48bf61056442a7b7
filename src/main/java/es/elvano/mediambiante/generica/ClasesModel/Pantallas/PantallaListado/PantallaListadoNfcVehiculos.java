/*
 * Sets up the NFC vehicle list screen for the PantallaListado framework, with each hook returning
 * a fixed answer instead of computing one. Items load by handing only the listener and activity to
 * DatabaseThread.cargarElementosPRRDVVENfcThread. Sync refresh covers the single PrdvveT table for
 * the given client and sends no extra request parameters. Viewing, adding, editing and deleting
 * all open a fresh PantallaFormularioNfcVehiculo. The map button is off, no map configuration is
 * built, and the screen belongs to AplicacionNfc.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdvveT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionNfc;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoNfcVehiculos extends PantallaListado {

    public PantallaListadoNfcVehiculos() {
        // Passes the fixed value 5 up to PantallaListado, distinct from the 18 and 20 passed by
        // the sibling listing screens.
        super(5);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioNfcVehiculo();
    }


    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context){
        // An empty list leaves no secondary row-item types to choose between, unlike the positions
        // screen, which offers 15 and 16.
        return new LinkedList<>();
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activityPadre, boolean cargadoParcialMente, boolean soloErroneos, String qWhere, LinkedList<IdentificadorValor> liIdentificadorValor) {
        // Only the listener and activity are forwarded, so the partial-load, errors-only,
        // where-clause and filter arguments play no part in what this screen loads.
        DatabaseThread.cargarElementosPRRDVVENfcThread(listener, activityPadre);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String cliente){
        // Builds a one-entry list holding the PrdvveT table instance for this client, wrapped in a
        // TablaEditor with 0 as its second argument.
        ArrayList<TablaEditor> listTable = new ArrayList<TablaEditor>();
        // add listTable
        listTable.add(new TablaEditor((TablaBase) PrdvveT.Companion.getInstance(cliente), 0));
        return listTable;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    /**
     * Left empty because this screen has nothing to copy into the internal cache, whereas the
     * positions screen copies icon caches here.
     */
    @Override
    public void ponEnCacheItemsPantalla(Context context) {

    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_nfc_vehiculos);
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String cliente, Context context, String idIstalacion) {
        int codigoPantalla = getCodigoPantalla();
        // A new empty map is returned, so the sync refresh for this screen sends no
        // screen-specific parameters.
        return new HashMap<>();
    }

    /**
     * Add, edit and delete all hand back the same form type, and the id arguments are not used to
     * pick a different form.
     */
    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioNfcVehiculo();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String _idElemento) {
        return new PantallaFormularioNfcVehiculo();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String _idItemToidDelete) {
        return new PantallaFormularioNfcVehiculo();
    }

    @Override
    public int getCodigoIcono() {
        return 20176;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String datoSeleccion, LinkedList<IdentificadorValor> liIdentificadorValorFilter){
        // No map configuration is built, which matches isBotonVerMapa returning false.
        return null;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionNfc();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> liPantallas = new LinkedList<>();

        // The single inner form is the same type used for view, add, edit and delete.
        liPantallas.add(new PantallaFormularioNfcVehiculo());

        return liPantallas;
    }
}
