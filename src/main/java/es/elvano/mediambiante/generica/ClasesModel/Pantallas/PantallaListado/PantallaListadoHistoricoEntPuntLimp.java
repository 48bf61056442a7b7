/*
 * Defines a list screen for the PrdeplT table. Sync refresh covers that one table, and rows load
 * through DatabaseThread.cargarElementosPrdeplThread. PantallaFormularioEntradaPuntLim handles
 * viewing and adding. Editing is offered only when the DFDVAR setting APPV2_PLI_GEST_USUARIOS
 * equals "1", and deletion and the map are never offered. A fifth action button is built only when
 * that same form reports that its print-preferences option is visible.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PrdeplT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPuntosLimpios;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaPuntLim;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoHistoricoEntPuntLimp extends PantallaListado {

    public PantallaListadoHistoricoEntPuntLimp() {
        super(19);

    }

    @Override
    public  ParamMapaActivity getParamMapaActivityPrivate(Context context, String value, LinkedList<IdentificadorValor> soloQueUtilizan) {
        // No map parameters are produced, which matches isBotonVerMapa returning false.
        return null;
    }

    @Override
    public  void ponEnCacheItemsPantalla(Context context) {

    }

    @Override
    public  ArrayList<TablaEditor>
                getListTablesSyncRefreshPantalla(String soporte) {

        ArrayList<TablaEditor> toret= new ArrayList<>();

        // Sync refresh covers only PrdeplT for the given soporte, registered with 0 as the
        // TablaEditor's second argument.
        toret.add(new TablaEditor( (TablaBase) PrdeplT.Companion.getInstance(soporte)  , 0));

        return toret;
    }



    @Override
    public  Map<String, String>
                getParamsSyncRefreshPantallaPrivate(String soporte, Context context, final String valorParametroFijo) {

        // Returning null means no screen-specific parameters are added to the sync request.
        return null;
    }

    //-----------------------------------------------------------------------------------------------------

    @Override
    public  void cargarItems(DatabaseThread.ChargeListener chargeListener, ActivityPadre activityPadre, boolean verTodos,
                             boolean forzarNoSeccionar, String value, LinkedList<IdentificadorValor> soloQueUtilizan){

        // Only the listener and activity are passed on, so verTodos, forzarNoSeccionar, value and
        // soloQueUtilizan have no effect here; results arrive asynchronously through
        // chargeListener.
        DatabaseThread.cargarElementosPrdeplThread(chargeListener, activityPadre);

    }

    @Override
    public  String getTitulo(Context context) {
        return context.getString(R.string.android_historico_entrada_punto_limpio);
    }

	
    @Override
    public  int getCodigoIcono(){
        return  20144;
    }

    @Override
    public  PantallaFormulario getPantallaFormularioVisualizar(){
        // Viewing and adding use the same form class, with a fresh instance on every call.
        return new PantallaFormularioEntradaPuntLim();
    }

    @Override
    public  PantallaFormulario getIdFormAdd(){
        return new PantallaFormularioEntradaPuntLim();
    }

    @Override
    public  PantallaFormulario getIdFormEditar(String value){
        // The permission is read with the application context, not a caller's context, so this
        // works even though no Context is passed in.
        String permisoFuncionalidadConsultaPuntoLimpioE= Database.getDFDVAR(ConstantesDfdvar.APPV2_PLI_GEST_USUARIOS, MyApp.getContext());
        // The null check comes first so a missing setting cannot throw on equals; for example "1"
        // yields the form, while null, "0" or any other string yields null and no edit form.
        if (permisoFuncionalidadConsultaPuntoLimpioE!=null && permisoFuncionalidadConsultaPuntoLimpioE.equals("1")) {
            return new PantallaFormularioEntradaPuntLim();
        }
        else {
            return null;
        }
    }

    @Override
    public  PantallaFormulario getIdFormEliminar(String value){
        // Null means records in this list cannot be deleted from the screen.
        return null;
    }

    @Override
    public int getTipoPantalla(){
        return 2;
    }

    @Override
    public  Boton getBoton5AccionesListado(final Context context, final String value, final LinkedList<IdentificadorValor> soloQueUtilizan){
        // Stays null, meaning no fifth button, unless the print-preferences option is visible.
        Boton boton= null;

        new ParamMapaActivity(this, context);

        // A throwaway form instance is created only to ask whether its print option is visible in
        // this context.
        if (new PantallaFormularioEntradaPuntLim().isVisibleOpcionImprimirPreferencias(context)) {
            boton= new Boton();
            // The same cached icon serves enabled and disabled states, and a bundled mipmap is
            // kept as the default for the disabled state.
            boton.icono= Utils.nombreIconoCache(20261, context);
            boton.iconoDisable= Utils.nombreIconoCache(20261, context);
            boton.iconoDisableDefault= R.mipmap.ic_create_white_24dp;
            boton.accionClick= 17;
            boton.mostrarCuando = 1;

            // The action parameters name form 60307 and ask that it not be reinitialised when
            // opened.
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm= new ParamAccionAbrirPantallaForm(60307);
            paramAccionAbrirPantallaForm.setReiniciarForm(false);

            // The parameters travel as a JSON string in extras, so whoever handles action 17 must
            // deserialize them with a matching Gson.
            boton.extras= Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);

        }
        return  boton;
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }


    @Override
    public  LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        // An empty list means this screen declares no alternative row item types.
        return  new LinkedList<>();
    }

    @Override
    public Aplicacion getAplicacionPrincipal(){
        return new AplicacionPuntosLimpios();
    }

    @Override
    public  LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        // Lists every form reachable from this screen; here only the entry form.
        LinkedList<PantallaFormulario> toret= new LinkedList<>();
        toret.add(new PantallaFormularioEntradaPuntLim());
        return toret;
    }

}
