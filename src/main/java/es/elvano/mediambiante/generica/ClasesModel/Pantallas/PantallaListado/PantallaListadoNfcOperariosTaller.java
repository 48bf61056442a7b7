/*
 * Builds the NFC list screen for workshop operators. Sync uses a single TLLOPT table editor for
 * the parent id, and rows are fetched through DatabaseThread's TLLOPT-with-NFC loader with the
 * callback and activity. Add, edit and delete each return a new
 * PantallaFormularioNfcOperariosTaller, which is also the lone interior form. Viewing returns
 * null. The class holds no state, so its methods are independent of call order, and its map and
 * sync-parameter hooks return null.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.TlloptT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionNfc;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcOperariosTaller;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoNfcOperariosTaller extends PantallaListado
{
    public PantallaListadoNfcOperariosTaller() {
        // Passes 28 to the PantallaListado constructor, distinct from each sibling screen's value.
        super(28);
    }
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String parentID) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<>();
        // The parent id, even null, is handed to TlloptT.getInstance as is, so the result is
        // always a single editor with second argument 0.
        listaTablas.add(new TablaEditor(TlloptT.Companion.getInstance(parentID), 0));
        return listaTablas;
    }

    @Override
    public String getTitulo(Context context) {
        // Reads the title from a string resource, so it is localised through the context.
        return context.getString(R.string.android_etiqueta_operarios_taller);
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback, ActivityPadre activity, boolean isedit, boolean recursive, String parentId, LinkedList<IdentificadorValor> identificadors) {
        // Only the callback and activity reach the DatabaseThread loader.
        DatabaseThread.cargarElementosTLLOPTConNfcThread(callback,activity);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // Returns null, so there is no read-only view for operators.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioNfcOperariosTaller();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String deleteadoElementoId) {
        return new PantallaFormularioNfcOperariosTaller();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String deleteadoElementoId) {
        // The delete path gets the same operator form class as add and edit, built new on each
        // call.
        return new PantallaFormularioNfcOperariosTaller();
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
        // A one-item list containing a new operator form.
        lista.add(new PantallaFormularioNfcOperariosTaller());
        return lista;
    }

    @Override
    public boolean isBotonVerMapa() {
        // Returns false, so there is no map button; getParamMapaActivityPrivate below returns null
        // accordingly.
        return false;
    }
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String parentId, LinkedList<IdentificadorValor> identificadors) {
        return null;
    }
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String recursiveHierarchy, Context context, String parentField) {
        // Returns null rather than an empty map, so no extra sync parameters are supplied.
        return null;
    }
    @Override
    public int getCodigoIcono() {
        // Returns the icon code unchanged; it differs from the other NFC screens' codes.
        return 20288;
    }
    @Override
    public int getTipoPantalla() {
        // Returns 2, shared with all list screens in this package.
        return 2;
    }
    @Override
    public void ponEnCacheItemsPantalla(final Context context){
    }
}
