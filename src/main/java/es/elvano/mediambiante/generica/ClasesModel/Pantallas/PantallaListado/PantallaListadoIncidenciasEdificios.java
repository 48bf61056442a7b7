/*
 * Defines a list screen for the SgiincT table. Sync refresh takes the same soporte parameters as
 * AplicacionIncidencias, and rows load through DatabaseThread.cargarIncidenciasThread.
 * PantallaFormularioNuevaIncidencia handles viewing, adding and editing, with no deletion. Each
 * row's options menu is built from ItemOptionsMenu entries. The "show on map" entry depends on
 * isBotonVerMapa, while the "view states" entry is always present.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.SgiincT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionIncidencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionCambioEstadoInc;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaIncidencia;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionDialogoElementos;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoIncidenciasEdificios extends PantallaListado {

    public PantallaListadoIncidenciasEdificios() {
        super(10);
    }

    @Override
    public  void ponEnCacheItemsPantalla(Context context) {

    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String value, LinkedList<IdentificadorValor> soloQueUtilizan) {
        // Map parameters come from ComunesIncidencias even though the map button is off, so any
        // caller that asks for them still gets a value.
        return ComunesIncidencias.getParamMapaActivity(this,context);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String soporte) {

        ArrayList<TablaEditor> toret= new ArrayList<>();
        // Only SgiincT for the given soporte is refreshed, with 0 as the TablaEditor's second
        // argument.
        toret.add(new TablaEditor((TablaBase) SgiincT.Companion.getInstance(soporte), 0));
        return toret;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String soporte, Context context, final String valorParametroFijo) {

        getCodigoPantalla();
        new HashMap<>();
        // The parameters are exactly the application-level ones from AplicacionIncidencias for
        // this soporte; valorParametroFijo is not used.
        return new AplicacionIncidencias().getSoporteParametros(soporte, context);
    }


    @Override
    public  void cargarItems(DatabaseThread.ChargeListener chargeListener, ActivityPadre activityPadre, boolean verTodos,
                             boolean forzarNoSeccionar, String value, LinkedList<IdentificadorValor> soloQueUtilizan){

        // Only the listener and activity are forwarded, so the verTodos, filter and value
        // arguments do not change what is loaded.
        DatabaseThread.cargarIncidenciasThread(chargeListener, activityPadre);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar(){
        return new PantallaFormularioNuevaIncidencia();
    }

    @Override
    public PantallaFormulario getIdFormAdd(){
        return new PantallaFormularioNuevaIncidencia();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String value){
        // The same form class opens for editing regardless of value, with no permission check.
        return new PantallaFormularioNuevaIncidencia();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String value){
        // Returning null disables deletion from this list.
        return null;
    }

    @Override
    public int getTipoPantalla(){
        return 2;
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a fixed literal, not a string resource, so it does not change with the
        // device language.
        return "Incidencias edificios";
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public  int getCodigoIcono(){
        return  20184;
    }


    @Override
    public  LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        // Rows on this screen may use item types 7 and 8.
        LinkedList<Integer> toret= new LinkedList<>();

        toret.add(7);
        toret.add(8);

        return toret;
    }

    @Override
    public Aplicacion getAplicacionPrincipal(){
        return new AplicacionIncidencias();
    }

    @Override
    public LinkedList<ItemOptionsMenu> opcionesElementoParticularPantallaListado(Context context) {
        LinkedList<ItemOptionsMenu> itemOptionsMenus= new LinkedList<>();


        {//mostrar en mapa
            // The map entry is always built but added only when isBotonVerMapa is true; with the
            // current false it never appears.
            ItemOptionsMenu ver= new ItemOptionsMenu();
            ver.setTitulo(context.getString(R.string.android_ver_en_mapa));
            ver.setIdAccionClick(6);
            // The entry carries this screen's code, so the click handler can tell which screen
            // raised action 6.
            ver.setIdAsociado(getCodigoPantalla());
            if (isBotonVerMapa()) {
                itemOptionsMenus.add(ver);
            }
        }

        {//ver estados
            ItemOptionsMenu ver= new ItemOptionsMenu();
            ver.setTitulo(context.getString(R.string.android_ver_estados));
            ver.setIdAccionClick(5);
            ver.setIdAsociado(getCodigoPantalla());
            // The dialog parameters are serialized to JSON in extras, so the handler for action 5
            // must read them back with a matching Gson.
            ParamAccionDialogoElementos paramAccionDialogoElementos= new ParamAccionDialogoElementos(1, null, 0);
            ver.setExtras(Utils.getGsonBugCorregido().toJson(paramAccionDialogoElementos));
            // This entry is added unconditionally, so every row offers it.
            itemOptionsMenus.add(ver);
        }

        return itemOptionsMenus;
    }

    @Override
    public  LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        // Both the incident form and the state-change form are listed as reachable from this
        // screen.
        LinkedList<PantallaFormulario> toret= new LinkedList<>();
        toret.add(new PantallaFormularioNuevaIncidencia());
        toret.add(new PantallaFormularioAccionCambioEstadoInc());

        return toret;
    }

}
