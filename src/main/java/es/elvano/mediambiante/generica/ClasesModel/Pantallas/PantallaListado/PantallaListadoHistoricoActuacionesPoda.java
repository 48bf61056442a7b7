/*
 * Describes the history list of pruning actions for one tree within the pruning application.
 * PantallaListadoInvPoda.getIdArbol extracts the tree id from an id string, and that id is used in
 * three ways: it is appended to the title, passed to DatabaseThread.cargarElementosJaraarThread to
 * load the rows, and sent as the "arbol" parameter of the server refresh.
 * PantallaFormularioAccionPoda serves every form action and is also the only interior form. The
 * screen asks for a server refresh on creation, and its support data covers the JaraarT and
 * JarfaaT tables.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPoda;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionPoda;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoHistoricoActuacionesPoda extends PantallaListado {

    public PantallaListadoHistoricoActuacionesPoda() {
        super(22);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idPantallaPadre) {
        ArrayList<TablaEditor> lista = new ArrayList<>();

        // Exactly one JaraarT table is added. The parent id is not checked for null.
        TablaEditor te = new TablaEditor(JaraarT.Companion.getInstance(idPantallaPadre), 0);
        lista.add(te);
        return lista;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_actuaciones_arbol);
    }

    @Override
    public String getTitulo(Context context, String idPantallaPadre) {
        String titulo = context.getString(R.string.android_actuaciones_arbol); //cogemos el genérico, este ya significa que es un historco de la poda
        final String idArbol = PantallaListadoInvPoda.getIdArbol(idPantallaPadre);
        // Example: if getIdArbol gives "A7", the title becomes the generic text followed by " A7".
        // If the id is null or empty, the method falls back to getTitulo(context), which yields
        // the same generic text with no suffix.
        if (!TextUtils.isEmpty(idArbol)) {
            titulo += " " + idArbol;
        } else {
            titulo = getTitulo(context);
        }
        return titulo;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre actividad, boolean hacerCheckIntegridadEnThread, boolean forzarRecargaDesdeBBDD, String idFormOpcionAnterior, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        // Here the tree id comes from idFormOpcionAnterior, whereas the title and the sync
        // parameters take it from the parent screen id.
        DatabaseThread.cargarElementosJaraarThread(listener, actividad, PantallaListadoInvPoda.getIdArbol(idFormOpcionAnterior));
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
    }

    @Override
    public int getCodigoIcono() {
        return 20189;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioAccionPoda();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioAccionPoda();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String con) {
        return new PantallaFormularioAccionPoda();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String con) {
        return new PantallaFormularioAccionPoda();
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        final LinkedList<Integer> posibles = new LinkedList<>();
        return posibles;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionPoda();
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        final LinkedList<PantallaFormulario> posibles = new LinkedList<>();
        posibles.add(new PantallaFormularioAccionPoda());
        return posibles;
    }

    @Override
    public boolean refrescarFromServerOnCreateListado() {
        // Returning true asks for a server refresh whenever this list is created.
        return true;
    }

    @Override
    public String getSoporteNombre(Context context) {
        // A fixed support name. getSoporteListaTablas gives the tables that go with it.
        return "ANDACTPOD";
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String idPantallaPadre) {
        ArrayList<TablaEditor> lista = new ArrayList<>();
        // Support covers two tables: the JaraarT table that refresh also syncs, and JarfaaT, which
        // getListTablesSyncRefreshPantalla leaves out.
        lista.add(new TablaEditor(JaraarT.Companion.getInstance(idPantallaPadre), 0));
        lista.add(new TablaEditor(JarfaaT.Companion.getInstance(idPantallaPadre), 0));
        return lista;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String idPantallaPadre, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        return null;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String idItem, Context c, String idPadre) {
        int pantalla = getCodigoPantalla();
        // Starts from an empty map built from two empty arrays, so with no tree id the refresh
        // sends no parameters.
        Map<String, String> mapa = Coleccion.mapa(new String[]{},
                new String[]{});
        String arbol = PantallaListadoInvPoda.getIdArbol(idPadre);
        // Only null is tested here, so a non-null empty id still produces {arbol=""}, whereas the
        // title treats an empty id like null. With a tree id of A7, the map is {arbol=A7}.
        if (arbol != null) {
            mapa = Coleccion.mapa(new String[]{"arbol"},
                    new String[]{arbol});
        }
        return mapa;
    }
}
