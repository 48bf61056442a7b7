/*
 * Provides the NFC entry points list screen. It syncs one PRDVOR table editor for the parent id
 * and loads rows through DatabaseThread's PRDVOR230 loader, passing the callback and activity.
 * Unlike the other NFC screens here, view, add, edit and delete all return a new
 * PantallaFormularioNfcPuntosEntrada, the same class listed as the interior form. No fields are
 * kept, so the methods work in any order, and the map and sync-parameter hooks return null.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdvorT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionNfc;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcPuntosEntrada;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoNfcPuntosEntrada extends PantallaListado
{
    public PantallaListadoNfcPuntosEntrada() {
        // Passes 6 to the PantallaListado constructor; each sibling screen uses its own value.
        super(6);
    }
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String parentID) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<>();
        // parentID is forwarded to PrdvorT.getInstance without a null check, so exactly one editor
        // with second argument 0 is returned.
        listaTablas.add(new TablaEditor(PrdvorT.Companion.getInstance(parentID), 0));
        return listaTablas;
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a localised string resource read through the given context.
        return context.getString(R.string.android_nfc_puntos_entrada);
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback, ActivityPadre activity, boolean isedit, boolean recursive, String parentId, LinkedList<IdentificadorValor> identificadors) {
        // Loading is delegated to DatabaseThread's PRDVOR230 loader, which receives only the
        // callback and activity.
        DatabaseThread.cargarElementosPRDVOR230Thread(callback,activity);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // This screen does return a view form, unlike the centres, tags and operators screens,
        // whose view getters return null.
        return new PantallaFormularioNfcPuntosEntrada();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioNfcPuntosEntrada();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String deleteadoElementoId) {
        return new PantallaFormularioNfcPuntosEntrada();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String deleteadoElementoId) {
        // Every form getter returns a separate new instance, so form state is never shared between
        // paths.
        return new PantallaFormularioNfcPuntosEntrada();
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
        // The single interior form is the same entry-point form class used everywhere else on this
        // screen.
        lista.add(new PantallaFormularioNfcPuntosEntrada());
        return lista;
    }

    @Override
    public boolean isBotonVerMapa() {
        // Returns false, so there is no map button, and the map parameters below are null.
        return false;
    }
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String parentId, LinkedList<IdentificadorValor> identificadors) {
        return null;
    }
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String recursiveHierarchy, Context context, String parentField) {
        // Returns null rather than a map, so no extra sync parameters are added.
        return null;
    }
    @Override
    public int getCodigoIcono() {
        // Returns the icon code as is.
        return 20177;
    }
    @Override
    public int getTipoPantalla() {
        // Returns 2, as every list screen in this package does.
        return 2;
    }
    @Override
    public void ponEnCacheItemsPantalla(final Context context){
    }
}
