/*
 * Configures a vehicle-washing list screen for the PantallaListado framework, with each override
 * answering one question the base class asks: which table to sync, how to load rows, which form to
 * open and what the extra action button does. Rows are loaded by handing the callback and activity
 * to DatabaseThread. Sync tables are built only when a parent id is given. One form class,
 * PantallaFormularioLavadoVehiculos, serves viewing, adding and editing, while the delete, map and
 * sync-parameter hooks return null. No field holds state between calls, so the methods can be
 * called in any order.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdlveT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLavadoVehiculos;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public final class PantallaListadoLavadoVehiculos extends PantallaListado
{
    public PantallaListadoLavadoVehiculos() {
        // Each list screen in this package passes its own value to the PantallaListado
        // constructor; this one passes 41.
        super(41);
    }

    /**
     * @param idPadre Si no hay que restringir el padre se manda nulo
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idPadre) {
        final ArrayList<TablaEditor> listaTablas = new ArrayList<>();

        // With no parent the result is an empty list rather than null, so callers can iterate it
        // without a null check.
        if(idPadre!=null) {
            // Given a parent id such as "P1", the list holds a single PrdlveT editor built for
            // "P1". The second argument is 0, as in every list screen in this package.
            listaTablas.add(new TablaEditor(PrdlveT.Companion.getInstance(idPadre), 0));
        }

        return listaTablas;
    }

    @Override
    public void cargarItems(final DatabaseThread.ChargeListener callback, final ActivityPadre activity, boolean fastee, boolean orden, String idPadre, LinkedList<IdentificadorValor> identificadores) {
            // Loading is delegated to DatabaseThread's PRDLVE loader, which receives only the
            // callback and the activity.
            DatabaseThread.cargarElementosPRDLVEThread(callback, activity);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // View, add and edit each return a freshly built form, so a change made to one returned
        // form never reaches another.
        return new PantallaFormularioLavadoVehiculos();
    }
    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioLavadoVehiculos();
    }
    @Override
    public PantallaFormulario getIdFormEditar(String id) {
        return new PantallaFormularioLavadoVehiculos();
    }
    @Override
    public PantallaFormulario getIdFormEliminar(String deleteadoElementoId) {
        // Returns null, so this screen supplies no form for the delete path.
        return null;
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a fixed literal, not a string resource, so it does not follow the device
        // language, unlike the NFC screens.
        return "Lavado de vehículos";
    }
    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context){
        // Returns an empty list, so no extra row item types are declared.
        return new LinkedList<Integer>();
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionVehiculos();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        // Has no interior forms, whereas each NFC screen lists its one form.
        return new LinkedList<>();
    }
    @Override
    public Boton getBoton5AccionesListado(Context context, String idPadre, LinkedList<IdentificadorValor> identificadores) {
        // Builds the fifth listing action button. Icons are resolved by numeric code through the
        // context-aware icon cache, and a bundled mipmap is set as the default disabled icon.
        final Boton boton= new Boton();
        boton.icono= Utils.nombreIconoCache(20137,context);
        boton.iconoDisable= Utils.nombreIconoCache(20138,context);;
        boton.iconoDisableDefault= R.mipmap.ic_create_white_24dp;
        boton.accionClick= 9;
        boton.mostrarCuando= 1;
        //código formulario
        final ParamAccionAbrirPantallaForm param=new ParamAccionAbrirPantallaForm(
                60388);
        // The parameter must be fully set before it is serialised, because extras stores a JSON
        // string snapshot and later changes to param would not reach the button.
        param.setReiniciarForm(false);
        // Turns the form parameter, carrying form code 60388 and reiniciarForm false, into JSON
        // with the Gson instance from Utils.getGsonBugCorregido.
        boton.extras= Utils.getGsonBugCorregido().toJson(param);
        return boton;
    }

    @Override
    public boolean isBotonVerMapa() {
        // Returns false, so there is no map button; getParamMapaActivityPrivate below likewise
        // returns null.
        return false;
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(final Context context, String valorPadre, LinkedList<IdentificadorValor> identificadores) {
        return null;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String valorPadre, Context context, String valorPadreHijo) {
        // Returns null rather than an empty map, so no extra sync parameters are supplied.
        return null;
    }

    @Override
    public int getCodigoIcono() {
        return 9012120;
    }

    @Override
    public int getTipoPantalla() {
        // Returns 2, the same value as every NFC list screen in this package.
        return 2;
    }

    /**
     * The body is empty, so nothing is cached for this screen.
     */
    @Override
    public void ponEnCacheItemsPantalla(Context context){

    }
}
