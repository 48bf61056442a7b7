/*
 * Sets up the NFC centres list screen. It syncs a CTPCEN table editor built from the parent id and
 * loads its rows through DatabaseThread's CTPCEN-with-NFC loader. The view getter returns null,
 * while the add, edit and delete getters each build a new PantallaFormularioNfcCentro, which is
 * also the screen's single interior form. No field is shared, so calls may come in any order, and
 * the map and sync-parameter hooks return null.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionNfc;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcCentro;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoNfcCentros extends PantallaListado
{

    public PantallaListadoNfcCentros() {
        // Passes 11 to the PantallaListado constructor; each sibling screen here passes a
        // different value.
        super(11);
    }
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(final String parentID) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<>();
        listaTablas.add(new TablaEditor(CtpcenGenericaT.Companion.getInstance(parentID), 0));
        return listaTablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback, final ActivityPadre activity, final boolean isedit, final boolean recursive, final String parentId, LinkedList<IdentificadorValor> identificadors) {
        // Delegates loading to DatabaseThread with only the callback and the activity.
        DatabaseThread.cargarElementosCTPCENConNfcThread(callback, activity);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // Returns null, so there is no read-only view form for centres.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioNfcCentro();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String deleteadoElementoId) {
        return new PantallaFormularioNfcCentro();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String deleteadoElementoId) {
        // Deletion uses the same centre form class as add and edit, and each call creates a new
        // instance.
        return new PantallaFormularioNfcCentro();
    }

    @Override
    public String getTitulo(Context context) {
        // The title comes from a string resource, so it follows the app's localisation.
        return context.getString(R.string.android_nfc_centros);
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
        // Builds a one-element list holding a fresh centre form.
        final LinkedList<PantallaFormulario> lista= new LinkedList<>();
        lista.add(new PantallaFormularioNfcCentro());
        return lista;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String parentId, LinkedList<IdentificadorValor> identificadors) {
        return null;
    }
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String recursiveHierarchy, Context context, String parentField) {
        return null;
    }
    @Override
    public int getCodigoIcono() {
        // Returns the icon code as is; each NFC screen here returns a different code.
        return 20198;
    }
    @Override
    public int getTipoPantalla() {
        return 2;
    }
    @Override
    public void ponEnCacheItemsPantalla(final Context context){

    }
}
