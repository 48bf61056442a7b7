/*
 * Provides the NFC exit points list screen. It syncs one PrdsumTFull table editor for the parent
 * id and loads rows through DatabaseThread's PRDSUM loader with the callback and activity. View
 * and edit each return a new PantallaFormularioNfcPuntosSalida and add and delete return null,
 * making this the only NFC screen here whose add getter yields no form. The class keeps no state,
 * so calls may occur in any order, and the map and sync-parameter hooks return null.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdsumTFull;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionNfc;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcPuntosSalida;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoNfcPuntosSalida extends PantallaListado
{
    public PantallaListadoNfcPuntosSalida() {
        // Passes 7 to the PantallaListado constructor, distinct from the values of the other
        // screens.
        super(7);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String parentID) {
        ArrayList<TablaEditor> listaTablas = new ArrayList<>();
        // Uses the PrdsumTFull table class. The parent id, null included, is passed through, so
        // one editor with second argument 0 is always returned.
        listaTablas.add(new TablaEditor(PrdsumTFull.Companion.getInstance(parentID), 0));
        return listaTablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback,final ActivityPadre activity, final boolean isedit, final boolean recursive,final String parentId, LinkedList<IdentificadorValor> identificadors) {
        // Delegates to DatabaseThread's PRDSUM loader with only the callback and activity.
        DatabaseThread.cargarElementosPRDSUMThread(callback,activity);
    }

    @Override
    public String getTitulo(Context context) {
        // Reads the localised title from the string resources.
        return context.getString(R.string.android_nfc_puntos_salida);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // Viewing gets a new exit-point form on each call.
        return new PantallaFormularioNfcPuntosSalida();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        // Returns null, so no form is supplied for adding exit points.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String deleteadoElementoId) {
        return new PantallaFormularioNfcPuntosSalida();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String deleteadoElementoId) {
        // Returns null, so no form is supplied for deletion either; only view and edit have one.
        return null;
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
        // The interior list holds one new exit-point form, even though adding returns null.
        lista.add(new PantallaFormularioNfcPuntosSalida());
        return lista;
    }

    @Override
    public boolean isBotonVerMapa() {
        // Returns false, so there is no map button; getParamMapaActivityPrivate returns null to
        // match.
        return false;
    }
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String parentId, LinkedList<IdentificadorValor> identificadors) {
        return null;
    }
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String recursiveHierarchy, Context context, String parentField) {
        // Returns null rather than an empty map, so no extra sync parameters are sent.
        return null;
    }
    @Override
    public int getCodigoIcono() {
        // Returns the icon code unchanged; it differs from the other screens' codes.
        return 20178;
    }
    @Override
    public int getTipoPantalla() {
        // Returns 2, shared by every list screen in this package.
        return 2;
    }
    @Override
    public void ponEnCacheItemsPantalla(final Context context){
    }
}
