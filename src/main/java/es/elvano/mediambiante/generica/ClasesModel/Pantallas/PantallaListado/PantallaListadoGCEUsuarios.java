/*
 * Describes a list screen for users and containers within the container-events application, whose
 * rows load through DatabaseThread.cargarElementosGCOEVUThread. It offers no forms: the view, add,
 * edit and delete getters all return null, the interior form list is empty, and both the map and
 * sync parameters are null. Its single action is button 16, which is shown only for rows of type
 * 32, the one row-item type the screen offers. The three espera methods all return true.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GcoevuT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionContenedoresEventos;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public final class PantallaListadoGCEUsuarios extends PantallaListado {

    public PantallaListadoGCEUsuarios() {
        super(42);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idPantallaPadre) {
        final ArrayList<TablaEditor> lista = new ArrayList<>();
        // With a null parent id nothing is synced, and the list comes back empty instead of
        // holding a GcoevuT table.
        if (idPantallaPadre != null) {
            lista.add(new TablaEditor(GcoevuT.Companion.getInstance(idPantallaPadre), 0));
        }
        return lista;
    }

    @Override
    public boolean esperaBaronA8R5R20Lista() {
        return true;
    }

    @Override
    public boolean esperaUHFXminnovLista() {
        return true;
    }

    @Override
    public boolean esperaNFCLista(Context context) {
        return true;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a literal string rather than a resource, so context is unused and the text
        // does not follow the device locale.
        return "Gestión de usuarios y contenedores";
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre actividad, boolean hacerCheckIntegridadEnThread, boolean forzarRecargaDesdeBBDD, String idFormOpcionAnterior, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        DatabaseThread.cargarElementosGCOEVUThread(listener, actividad);
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
    }

    @Override
    public int getCodigoIcono() {
        return 310;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String con) {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String con) {
        return null;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionContenedoresEventos();
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        final LinkedList<Integer> posibles = new LinkedList<>();
        posibles.add(32);
        return posibles;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public Boton getBoton16AccionesListado(Context context, String idPantallaPadre, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        final Boton boton = new Boton();
        boton.icono = Utils.nombreIconoCache(20268, context);
        boton.iconoDisable = Utils.nombreIconoCache(20180, context);
        boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        // This button uses action code 27 with mostrarCuando 1. tiposSoloMostrarCuando limits it
        // to row type 32, which is the same value getPosiblesTiposRowitemType2 offers.
        boton.accionClick = 27;
        boton.mostrarCuando = 1;
        final LinkedList<Integer> tipos = new LinkedList<>();
        tipos.add(32);
        boton.tiposSoloMostrarCuando = tipos;
        return boton;
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        // A new empty list, since no form opens from inside this screen.
        return new LinkedList<>();
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String idPantallaPadre, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        // No map activity parameters are built here, and isBotonVerMapa also returns false.
        return null;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String idItem, Context c, String idPadre) {
        return null;
    }
}
