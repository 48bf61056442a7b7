/*
 * Describes the user management list screen of the clean-points application. Its rows load through
 * DatabaseThread.cargarElementosPRDUPLThread, and its refresh syncs the PrduplT table for the
 * parent id. One form class, PantallaFormularioGestionUsuariosPuntLimp, is returned for viewing,
 * adding, editing and deleting, and each call builds a new instance. The screen offers no row-item
 * types, no interior forms, no map button, and no map or sync parameters.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrduplT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPuntosLimpios;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioGestionUsuariosPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public final class PantallaListadoGestionUsuariosPuntLimp extends PantallaListado {

    public PantallaListadoGestionUsuariosPuntLimp() {
        super(38);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idPantallaPadre) {
        final ArrayList<TablaEditor> lista = new ArrayList<>();
        // A null parent id yields an empty list, so no table is synced.
        if (idPantallaPadre != null) {
            lista.add(new TablaEditor(PrduplT.Companion.getInstance(idPantallaPadre), 0));
        }
        return lista;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a literal string rather than a resource, so context is unused and the text
        // does not follow the locale.
        return "Gestión de usuarios";
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre actividad, boolean hacerCheckIntegridadEnThread, boolean forzarRecargaDesdeBBDD, String idFormOpcionAnterior, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        DatabaseThread.cargarElementosPRDUPLThread(listener, actividad);
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
    }

    @Override
    public int getCodigoIcono() {
        return 1301;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioGestionUsuariosPuntLimp();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioGestionUsuariosPuntLimp();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String con) {
        // The condition argument is ignored, so every item opens the same form class.
        return new PantallaFormularioGestionUsuariosPuntLimp();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String con) {
        // As in getIdFormEditar, the argument is ignored. A delete form is therefore always
        // available.
        return new PantallaFormularioGestionUsuariosPuntLimp();
    }

    /**
     * The return type is narrowed to AplicacionPuntosLimpios, which Java allows for an override
     * because that class must be a subtype of Aplicacion.
     */
    @Override
    public AplicacionPuntosLimpios getAplicacionPrincipal() {
        return new AplicacionPuntosLimpios();
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        // An empty list, so this screen offers no row-item type.
        final LinkedList<Integer> posibles = new LinkedList<>();
        return posibles;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        return new LinkedList<>();
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String idPantallaPadre, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        return null;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String idItem, Context c, String idPadre) {
        return null;
    }
}
