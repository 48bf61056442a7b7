/*
 * Defines the list screen for NFC clock-in tags. It syncs one SCPTAR table editor for the given
 * parent id and fetches rows through DatabaseThread's SCPTAR-with-NFC loader, passing only the
 * callback and activity. PantallaFormularioNfcEtiquetasFichadores is returned for add, edit and
 * delete and is listed as the only interior form, while the view getter returns null. Each getter
 * builds new objects and the class keeps no fields, so the order of calls does not matter.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.ScptarT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionNfc;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcEtiquetasFichadores;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoNfcEtiquetasFichadores extends PantallaListado
{

    public PantallaListadoNfcEtiquetasFichadores() {
        // Passes 37 to the PantallaListado constructor, a value distinct from the other screens in
        // this package.
        super(37);
    }
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String parentID) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<>();
        // The parent id is passed through unchecked, null included, so the list holds exactly one
        // ScptarT editor, with 0 as its second argument.
        listaTablas.add(new TablaEditor(ScptarT.Companion.getInstance(parentID), 0));
        return listaTablas;
    }

    @Override
    public String getTitulo(Context context) {
        // Localised title read from the string resources through the given context.
        return context.getString(R.string.android_etiqueta_fichador);
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback, ActivityPadre activity, boolean isedit, boolean recursive, String parentId, LinkedList<IdentificadorValor> identificadors) {
        // Loading is handed off to DatabaseThread; no query is built in this class.
        DatabaseThread.cargarElementosSCPTARConNfcThread(callback,activity);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // Returns null, so there is no separate view form for tags.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioNfcEtiquetasFichadores();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String deleteadoElementoId) {
        return new PantallaFormularioNfcEtiquetasFichadores();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String deleteadoElementoId) {
        // Add, edit and delete all return a new tag form, so no form state carries between these
        // paths.
        return new PantallaFormularioNfcEtiquetasFichadores();
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context){
        return new LinkedList<>();
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionNfc();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        final LinkedList<PantallaFormulario> lista= new LinkedList<>();
        // The interior form list has one entry, the same form class used for editing.
        lista.add(new PantallaFormularioNfcEtiquetasFichadores());
        return lista;
    }

    @Override
    public boolean isBotonVerMapa() {
        // Returns false, so no map button is shown; the map parameters below are null.
        return false;
    }
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String parentId, LinkedList<IdentificadorValor> identificadors) {
        return null;
    }
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String recursiveHierarchy, Context context, String parentField) {
        // Returns null instead of an empty map, so no additional sync parameters are given.
        return null;
    }
    @Override
    public int getCodigoIcono() {
        // Returns this screen's icon code unchanged.
        return 20311;
    }
    @Override
    public int getTipoPantalla() {
        // Returns 2, the same value as the other NFC list screens.
        return 2;
    }
    @Override
    public void ponEnCacheItemsPantalla(final Context context){
    }
}
