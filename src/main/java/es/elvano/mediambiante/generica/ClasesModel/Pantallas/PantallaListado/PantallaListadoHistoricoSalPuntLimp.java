/*
 * Defines a list screen for the PrdsplT table. Sync refresh covers that one table, and rows load
 * through DatabaseThread.cargarElementosPrdsplThread. PantallaFormularioSalidaPuntLim serves
 * viewing, adding and editing without any permission check. There is no deletion, no map, no extra
 * action button and no screen-specific sync parameters.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdsplT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPuntosLimpios;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioSalidaPuntLim;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoHistoricoSalPuntLimp extends PantallaListado {



    public PantallaListadoHistoricoSalPuntLimp() {
        super(26);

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
    public  ArrayList<TablaEditor>
                getListTablesSyncRefreshPantalla(String soporte) {

        ArrayList<TablaEditor> toret= new ArrayList<>();

        // Only PrdsplT for the given soporte is refreshed, registered with 0 as the TablaEditor's
        // second argument.
        toret.add(new TablaEditor( (TablaBase) PrdsplT.Companion.getInstance(soporte)  , 0));

        return toret;
    }


    @Override
    public  Map<String, String>
                getParamsSyncRefreshPantallaPrivate(String soporte, Context context, final String valorParametroFijo) {

        // Null means the sync request carries no extra parameters from this screen.
        return null;
    }

    //-----------------------------------------------------------------------------------------------------

    @Override
    public  void cargarItems(DatabaseThread.ChargeListener chargeListener, ActivityPadre activityPadre, boolean verTodos,
                             boolean forzarNoSeccionar, String value, LinkedList<IdentificadorValor> soloQueUtilizan){

        // Loading ignores every argument except the listener and activity, so filters such as
        // value or soloQueUtilizan do not narrow the result.
        DatabaseThread.cargarElementosPrdsplThread(chargeListener, activityPadre);


    }

    @Override
    public  String getTitulo(Context context) {
        return context.getString(R.string.android_historico_salida_punto_limpio);
    }

    @Override
    public  int getCodigoIcono(){
        return  20145;
    }

    @Override
    public  PantallaFormulario getPantallaFormularioVisualizar(){
        return new PantallaFormularioSalidaPuntLim();
    }

    @Override
    public  PantallaFormulario getIdFormAdd(){
        return new PantallaFormularioSalidaPuntLim();
    }

    @Override
    public  PantallaFormulario getIdFormEditar(String value){
        // Editing is always allowed here; no configuration value is consulted and value is
        // ignored.
        return new PantallaFormularioSalidaPuntLim();
    }

    @Override
    public  PantallaFormulario getIdFormEliminar(String value){
        // Returning null disables deletion from this list.
        return null;
    }

    @Override
    public int getTipoPantalla(){
        return 2;
    }

    @Override
    public  Boton getBoton5AccionesListado(final Context context, final String value, final LinkedList<IdentificadorValor> soloQueUtilizan){
        // Null means no fifth action button is shown on this list.
        return null;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }


    @Override
    public  LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        // No alternative row item types are declared for this screen.
        return  new LinkedList<>();
    }

    @Override
    public Aplicacion getAplicacionPrincipal(){
        return new AplicacionPuntosLimpios();
    }

    @Override
    public  LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        // Lists the forms reachable from this screen, used wherever the app needs to know a
        // screen's inner forms.
        LinkedList<PantallaFormulario> toret= new LinkedList<>();
        toret.add(new PantallaFormularioSalidaPuntLim());
        return toret;
    }

}
