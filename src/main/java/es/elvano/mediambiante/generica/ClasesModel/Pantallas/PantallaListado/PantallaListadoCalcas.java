/*
 * Defines the "Calcas" listing screen. It syncs and loads rows from the Gpscal table through
 * DatabaseThread. It uses PantallaFormularioCalca to view, add and edit rows, and it has no delete
 * form, no map parameters and no map button.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GpscalT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionTest;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioCalca;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoCalcas extends PantallaListado {

    public PantallaListadoCalcas()
    {
        // Passes 24 to the PantallaListado constructor; the other listing screens pass their own
        // distinct values.
        super(24);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String esquema)
    {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        // Only one table takes part in the screen's sync refresh, built for the given schema with
        // 0 as its second argument.
        tablas.add(new TablaEditor(GpscalT.Companion.getInstance(esquema), 0));
        return tablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activityPadre, boolean filtroAplicado, boolean sectoresConCalles,String filtroNifChofer, LinkedList<IdentificadorValor> mas) {
        // The filter flags, driver filter and extras are ignored. The loader always reads all
        // Gpscal elements and reports them through listener.
        DatabaseThread.cargarElementosGpscalThread(listener, activityPadre);
    }

    @Override
    public String getTitulo(Context context) {
        // This title is a literal, not a string resource, so it is the same for every locale.
        return "Calcas";
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioCalca();
    }


    @Override
    public void ponEnCacheItemsPantalla(Context context) {

    }

    @Override
    public int getCodigoIcono() {
        return 20227;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        return new LinkedList<>();
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionTest();
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioCalca();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String idElemento) {
        // Returning null leaves the screen without a delete form.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String idElemento) {
        return new PantallaFormularioCalca();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> pantallasformulario = new LinkedList<>();
        pantallasformulario.add(new PantallaFormularioCalca());
        return pantallasformulario;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String esquema, Context context, String codigoEntidadPadre) {
        getCodigoPantalla();
        Map<String, String> parametros = new HashMap<>();
        return parametros;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String mas, LinkedList<IdentificadorValor> paramsCarga) {
        return null;
    }
}
