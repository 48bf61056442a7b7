/*
 * Describes a list screen of vehicle states for the vehicles application. Its rows load through
 * DatabaseThread.cargarElementosVEHEVEThread, and a refresh syncs the single VeheveT table for the
 * parent id. One form class, PantallaFormularioEstadoVehiculo, serves for viewing, adding and
 * editing. No delete form is given, so no delete button is ever built. getParamMapaActivityPrivate
 * first fixes row-item type 11 as the chosen type and then keys its filter and sort lists under
 * that same type, so those steps have to agree. Each button that opens a form carries a
 * ParamAccionAbrirPantallaForm serialized to JSON in its extras.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.VeheveT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEstadoVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoEstadoVehiculos extends PantallaListado {

    public PantallaListadoEstadoVehiculos() {
        super(13);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idPantallaPadre) {
        final ArrayList<TablaEditor> lista = new ArrayList<>();
        // The parent id goes straight to getInstance with no null check, so the list always holds
        // exactly one table whatever the parent id is.
        lista.add(new TablaEditor(VeheveT.Companion.getInstance(idPantallaPadre), 0));
        return lista;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_estado_vehiculos);
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre actividad, boolean hacerCheckIntegridadEnThread, boolean forzarRecargaDesdeBBDD, String idFormOpcionAnterior, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        // Only the listener and the activity are used. The integrity flag, the forced reload flag,
        // the previous option id and the previous screen values do not change what is loaded.
        DatabaseThread.cargarElementosVEHEVEThread(listener, actividad);
    }

    /**
     * Left empty, so nothing is cached ahead for this screen.
     */
    @Override
    public void ponEnCacheItemsPantalla(Context context) {
    }

    @Override
    public int getCodigoIcono() {
        return 20227;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioEstadoVehiculo();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioEstadoVehiculo();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String con) {
        return new PantallaFormularioEstadoVehiculo();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String con) {
        // Returning null is what keeps getParamMapaActivityPrivate from creating
        // botonBarraAccion3.
        return null;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionVehiculos();
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        final LinkedList<Integer> posibles = new LinkedList<>();
        // Type 11 is the only row-item type offered. getParamMapaActivityPrivate registers its
        // filters and sort orders under this same key.
        posibles.add(11);
        return posibles;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public Boton getBoton1AccionesListado(Context context, String idPantallaPadre, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        Boton boton = null;
        // getIdFormAdd always returns a form in this class, so the button is always built and
        // never returned as null.
        final PantallaFormulario pantallaFormAdd = getIdFormAdd();
        if (pantallaFormAdd != null) {
            boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20109, context);
            boton.iconoDisable = Utils.nombreIconoCache(20110, context);
            boton.iconoDisableDefault = R.mipmap.mas_02;
            // The edit button in getParamMapaActivityPrivate uses the same action code 9. Each of
            // these buttons has a serialized ParamAccionAbrirPantallaForm in extras, which names
            // the form to open by its screen code.
            boton.accionClick = 9;
            boton.mostrarCuando = 3;
            final ParamAccionAbrirPantallaForm param = new ParamAccionAbrirPantallaForm(pantallaFormAdd.getCodigoPantalla());
            param.setReiniciarForm(false);
            param.setExtrasPantallaFormIdAsociadoSeleccionado(false);
            // The list holds a single component id, which is handed to the parameter as an answer
            // that is already modified.
            final LinkedList<Integer> componentesYaRellenos = new LinkedList<>();
            componentesYaRellenos.add(R.id.formFAccionPodaEstadoArbol);
            param.setComponentesRespuestasYaModificadas(componentesYaRellenos);
            // Every button's extras in this file are serialized with the serializer from
            // Utils.getGsonBugCorregido.
            boton.extras = Utils.getGsonBugCorregido().toJson(param);
        }
        return boton;
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        final LinkedList<PantallaFormulario> lista = new LinkedList<>();
        lista.add(new PantallaFormularioNfcVehiculo());
        lista.add(new PantallaFormularioFotocapturaVehiculos());
        return lista;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String idPantallaPadre, LinkedList<IdentificadorValor> valoresRellenadosPantallaAnterior) {
        final ParamMapaActivity param = new ParamMapaActivity(this, context);
        final LinkedList<Integer> posiblesTiposRowitem = getPosiblesTiposRowitemType2(context);
        final int actual = getCodigoPantalla();
        //ponerlo tipo pr si lo hemos cambiado
        Controller.setTipoRowItem2Elegido(11, context);

        // Filters and sort orders are registered under key 11, the same type forced as the chosen
        // row-item type just above. Under any other key that type would have none.
        // The ids are form 60341's components (estado, tipo, distrito; calca, matricula), under
        // which getVEHEVERowItemType2Simplified keeps each row's filter and order values.
        LinkedList<Integer> componentesFiltrar = new LinkedList<>();
        componentesFiltrar.add(60541);
        componentesFiltrar.add(60841);
        componentesFiltrar.add(61241);
        param.posiblesComponentesFiltrar.put(11, componentesFiltrar);

        // Each sort field is added twice, with true and false, so both directions are offered for
        // calca and matricula.
        LinkedList<Orden> componentesOrdenar = new LinkedList<>();
        componentesOrdenar.add(new Orden(61041, true));
        componentesOrdenar.add(new Orden(61041, false));

        componentesOrdenar.add(new Orden(61141, true));
        componentesOrdenar.add(new Orden(61141, false));
        param.posiblesComponentesOrdenar.put(11, componentesOrdenar);

        // The add button uses accionClick 2 and, unlike the edit and view buttons, gets no extras,
        // so it carries no form code.
        final PantallaFormulario pantallaFormAdd = getIdFormAdd();
        if (pantallaFormAdd != null) {
            Boton boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20109, context);
            boton.iconoDefault = R.mipmap.mas;
            boton.iconoDisable = Utils.nombreIconoCache(20110, context);
            boton.iconoDisableDefault = R.mipmap.mas_02;
            boton.accionClick = 2;
            param.botonBarraAccion1 = boton;
        }
        final PantallaFormulario pantallaFormEditar = getIdFormEditar(null);
        if (pantallaFormEditar != null) {
            Boton boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20102, context);
            boton.iconoDisable = Utils.nombreIconoCache(20103, context);
            boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            // Only this edit button uses mostrarCuando 1. The add button in
            // getBoton1AccionesListado uses 3.
            boton.accionClick = 9;
            boton.mostrarCuando = 1;
            final ParamAccionAbrirPantallaForm paramm = new ParamAccionAbrirPantallaForm(pantallaFormEditar.getCodigoPantalla());
            paramm.setReiniciarForm(false);
            boton.extras = Utils.getGsonBugCorregido().toJson(paramm);
            param.botonBarraAccion2 = boton;
        }
        // getIdFormEliminar ignores its argument and returns null. As a result, this block is
        // skipped and botonBarraAccion3 stays unset.
        final PantallaFormulario pantallaFormEliminar = getIdFormEliminar(null);
        if (pantallaFormEliminar != null) {
            Boton boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20111, context);
            boton.iconoDisable = Utils.nombreIconoCache(20112, context);
            boton.iconoDisableDefault = R.mipmap.ic_default;
            boton.accionClick = 5;
            final ParamAccionAbrirPantallaForm paramm = new ParamAccionAbrirPantallaForm(pantallaFormEliminar.getCodigoPantalla());
            paramm.setReiniciarForm(false);
            boton.extras = Utils.getGsonBugCorregido().toJson(paramm);
            param.botonBarraAccion3 = boton;
        }
        // The view button uses action code 6. It opens the same PantallaFormularioEstadoVehiculo
        // class that is used for adding and editing.
        final PantallaFormulario pantallaFormVisualizar = getPantallaFormularioVisualizar();
        if (pantallaFormVisualizar != null) {
            Boton boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20113, context);
            boton.iconoDefault = R.mipmap.ic_default;
            boton.iconoDisable = Utils.nombreIconoCache(20114, context);
            boton.iconoDisableDefault = R.mipmap.ic_default;
            boton.accionClick = 6;
            final ParamAccionAbrirPantallaForm paramm = new ParamAccionAbrirPantallaForm(pantallaFormVisualizar.getCodigoPantalla());
            paramm.setReiniciarForm(false);
            boton.extras = Utils.getGsonBugCorregido().toJson(paramm);
            param.botonBarraAccion4 = boton;
        }
        return param;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String idItem, Context c, String idPadre) {
        // No extra parameters are supplied for this screen's refresh sync.
        return null;
    }
}
