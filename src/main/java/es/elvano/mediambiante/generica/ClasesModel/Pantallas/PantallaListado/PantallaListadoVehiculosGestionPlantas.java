/*
 * Defines a list screen without a map: items load through
 * DatabaseThread.cargarElementosGREVEHThread, and sync refresh targets the GrevehT table. It
 * returns no map parameters, no map button and no secondary row types.
 * PantallaFormularioVehiculoGestPlan is the viewing form, the only inner form and the edit form.
 * Adding and deleting have no form, and the owning application is AplicacionGestionPlantas.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GrevehT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionPlantas;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioVehiculoGestPlan;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoVehiculosGestionPlantas extends PantallaListado
{
    public PantallaListadoVehiculosGestionPlantas()
    {
        super(16);
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String refresco,LinkedList<IdentificadorValor> filtrosBusqueda)
    {
        // Returns null instead of map parameters; isBotonVerMapa also returns false for this
        // screen.
        return null;
    }

    @Override
    public int getCodigoIcono() {
        return 20238;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_vehiculos);
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activity, boolean hacerLogin, boolean controlarSiHayDatos, String filtro, LinkedList<IdentificadorValor> valoresFiltro) {
        // Only the listener and the activity are forwarded, so the login and data-check flags, the
        // filter text and the filter values do not affect this load.
        DatabaseThread.cargarElementosGREVEHThread(
                listener,
                activity);

    }

    /**
     * Builds a new single-entry list holding the GrevehT instance for soporte, with 0 as the
     * second argument.
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String soporte) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        listaTablas.add(new TablaEditor(GrevehT.Companion.getInstance(soporte),0));
        return listaTablas;
    }

    /**
     * Nothing is cached for this screen.
     */
    @Override
    public void ponEnCacheItemsPantalla(Context context) {
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    /**
     * Returns an empty list, so this screen declares no secondary row types.
     */
    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        LinkedList<Integer> rowType = new LinkedList<Integer>();
        return rowType;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioVehiculoGestPlan();
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionGestionPlantas();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> lista = new LinkedList<PantallaFormulario>();
        lista.add(new PantallaFormularioVehiculoGestPlan());
        return lista;
    }

    /**
     * Returns null rather than an empty map, so this screen supplies no refresh parameters of its
     * own.
     */
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String soporte,Context context,String filtroAdicional) {
        return null;
    }

    /**
     * Only editing has a form: getIdFormAdd and getIdFormEliminar return null, while
     * getIdFormEditar builds a new PantallaFormularioVehiculoGestPlan for any soporte.
     */
    @Override
    public PantallaFormulario getIdFormAdd() {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String soporte) {
        return new PantallaFormularioVehiculoGestPlan();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String soporte) {
        return null;
    }

}
