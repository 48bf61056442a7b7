/*
 * Defines a list screen for PliiadT records. Sync refresh uses that table and the
 * AplicacionPuntosLimpios soporte parameters. Both the initial load and searches are capped at
 * MAX_RESULTADOS_PINTAR rows. Searching goes through getElementosFiltrados, newest iad_iad first,
 * because isFiltraUsandoGetElementosFiltrados returns true. Adding and editing use
 * PantallaFormularioInfoAdiciPuntLimp, and the components locked in add mode depend on whether the
 * entered value already matches a record.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PliiadT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPuntosLimpios;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInfoAdiciPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabasePuntosLimpios;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoInformacionAdicionalPunLim extends PantallaListado {

    /**
     * The one cap, 500, is shared by the initial load and by search; both pass it as the string
     * "500".
     */
    final int MAX_RESULTADOS_PINTAR= 500;

    public PantallaListadoInformacionAdicionalPunLim() {
        super(15);
    }

    @Override
    public  ParamMapaActivity getParamMapaActivityPrivate(Context context, String value, LinkedList<IdentificadorValor> soloQueUtilizan) {
        // No map parameters are produced, consistent with isBotonVerMapa returning false.
        return null;
    }

    @Override
    public  void ponEnCacheItemsPantalla(Context context) {

    }

    @Override
    public  Map<String, String>
                getParamsSyncRefreshPantallaPrivate(String soporte, Context context, final String valorParametroFijo) {

        getCodigoPantalla();
        new HashMap<>();
        // The sync parameters are exactly the AplicacionPuntosLimpios ones for this soporte;
        // valorParametroFijo is unused.
        return new AplicacionPuntosLimpios().getSoporteParametros(soporte, context);
    }

    @Override
    public  ArrayList<TablaEditor>
                        getListTablesSyncRefreshPantalla(String soporte) {

        ArrayList<TablaEditor> toret= new ArrayList<>();
        // Only PliiadT for the given soporte is refreshed, with 0 as the TablaEditor's second
        // argument.
        toret.add(new TablaEditor( (TablaBase) PliiadT.Companion.getInstance(soporte)  , 0));

        return toret;
    }

    @Override
    public  void cargarItems(DatabaseThread.ChargeListener chargeListener, ActivityPadre activityPadre, boolean verTodos,
                             boolean forzarNoSeccionar, String value, LinkedList<IdentificadorValor> soloQueUtilizan){
            // The limit travels as a string, and all filter arguments are ignored, so the first
            // 500 rows the loader returns are shown.
            DatabaseThread.cargarElementosPLIIADThread( chargeListener,  MAX_RESULTADOS_PINTAR+"",  activityPadre);
    }

    @Override
    public  String getTitulo(Context context) {
        return context.getString(R.string.android_informacion_adicional);
    }

    @Override
    public  int getCodigoIcono(){
        return  20144;
    }

    @Override
    public  PantallaFormulario getPantallaFormularioVisualizar(){
        // Null means there is no separate read-only form for these records.
        return null;
    }

    @Override
    public  PantallaFormulario getIdFormAdd(){
        return new PantallaFormularioInfoAdiciPuntLimp();
    }

    @Override
    public  PantallaFormulario getIdFormEditar(String value){
        return new PantallaFormularioInfoAdiciPuntLimp();
    }

    @Override
    public  PantallaFormulario getIdFormEliminar(String value){
        return null;
    }

    @Override
    public int getTipoPantalla(){
        return 2;
    }


    /**
     * Un buscador completo
     */
    @Override
    public  LinkedList<RowItemType2> getElementosFiltrados(String valorEntrada, final Context context){

        // The ordering clause is built from the enum constant's name, giving "iad_iad DESC", so
        // renaming the constant changes the SQL.
        String order= PliiadT.CleanPointClientColumn.iad_iad.name()+ " DESC";

        // The user's search text goes through unchanged, and the result is capped at "500", the
        // same cap as the initial load.
        return DatabasePuntosLimpios.getPLIIAD(valorEntrada, order,  MAX_RESULTADOS_PINTAR+"", context);

    }

    @Override
    public boolean isFiltraUsandoGetElementosFiltrados() {
        // Returning true makes searches on this screen run through getElementosFiltrados.
        return true;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    @Override
    public Aplicacion getAplicacionPrincipal(){
        return new AplicacionPuntosLimpios();
    }


    @Override
    public  LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        return  new LinkedList<>();
    }

    @Override
    public boolean esperaNFCLista(Context context) {
        // A per-screen preference key is written before returning true; for example a screen code
        // of 15 would give the key "15_selecciona_leyendo_tag" with value "3".
        AppPreferenceManager.setValueStringGeneric( context,    getCodigoPantalla()+ "_selecciona_leyendo_tag",   "3"  );
        return true;
    }

    /**
     * Returna la lista de componentes que cuando formulario se está en modo alta han de ser
     * modificados de tal manera que el usuario en esos componentes solo pueda insertar ese
     * valor y no otro
     */
    @Override
    public LinkedList<Integer> getIdsComponentesPonerFiltroFormAlta(Context context, String entrada){

        LinkedList<Integer> toret= new LinkedList<>();

        // When no PLIIAD record matches entrada, component 60448 is also locked; for an unmatched
        // value the list is [60448, 60548], and for a matched one it is [60548].
        if (Database.getPLIIADByIde_iad(entrada, context)==null) {
            toret.add(60448);
        }

        // Component 60548 is locked in add mode in every case.
        toret.add(60548);

        return toret;
    }

    @Override
    public  LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> toret= new LinkedList<>();
        // Only the additional-information form is reachable from this screen.
        toret.add(new PantallaFormularioInfoAdiciPuntLimp());
        return toret;
    }

}
