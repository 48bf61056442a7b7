/*
 * Configures a listing of tasks, where the id selected in a PantallaListadoSCM listing is read
 * from the invocation extras and passed straight into the task query. cargarItems runs that query
 * in the background and delivers the rows on the main thread. Tapping any row uses action 8, with
 * extras that open form 60368 without restarting it. A fifth action button for form 60307 appears
 * only when PantallaFormularioEntradaPuntLim reports its print preference option as visible.
 * Syncing refreshes only the task table, and both the map and the sync parameter methods return
 * null.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.andscm.ScmtarT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaPuntLim;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.scm.data.DatabaseSCM;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoSCMTareasElemPuntCtrl extends PantallaListado{

    /**
     * Only ScmtarT is refreshed here, with 0 as the second TablaEditor argument. The element
     * listing also refreshes ScmoelT.
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String codigoEnt) {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor(ScmtarT.Companion.getInstance(codigoEnt), 0));

        return tablas;
    }

    /**
     * Returns the raw selected id with no record lookup, so whatever MasExtrasInvocacion yields
     * goes directly into the task query.
     */
    public String getOtrtarFromMasExtras(LinkedList<IdentificadorValor> masExtras) {
        MasExtrasInvocacion masExtrasInvocacion=new MasExtrasInvocacion(masExtras);

        return masExtrasInvocacion.getIdElementoSeleccionadoPantalla(PantallaListadoSCM.class);
    }

    @Override
    public void cargarItems(final DatabaseThread.ChargeListener listener, final ActivityPadre activity, boolean buscando,
                            boolean textoBuscado, final String codigoEnt, final LinkedList<IdentificadorValor> masExtras) {
        // The id is read on the calling thread before the background task starts. The query is
        // sorted with the clause "tar_tar DESC".
        final String otrtar=getOtrtarFromMasExtras(masExtras);
        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        final DatabaseSCM databaseSCM =new DatabaseSCM(activity, appContext.area());
        threadExecutorsHandler.runOnBackground(() -> {
            final LinkedList scmcumeis = databaseSCM.getSCMTareasElemenPuntosControl(otrtar, codigoEnt, ScmtarT.f.tar_tar.name() +" DESC");
            // As in the element listing, results reach the listener through runOnMainThread.
            threadExecutorsHandler.runOnMainThread(()-> listener.setRowItemsType2(scmcumeis));
        });
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
    }

    /**
     * This screen supplies no map parameters, and isBotonVerMapa also returns false.
     */
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String codigoEnt,
                                                         LinkedList<IdentificadorValor> masExtras) {
        return null;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String codigoEntidadPadre,
                                                                   Context context, String codigoServicio) {

        return null;
    }

    /**
     * Returns null when the print preference option is hidden. When it is visible, the button uses
     * cached icon 20261 for both the enabled and disabled states, with click action 17 and
     * mostrarCuando 1. Its extras hold form 60307 with setReiniciarForm(false), serialized to
     * JSON.
     */
    @Override
    public Boton getBoton5AccionesListado(Context context, String codigoActivity, LinkedList<IdentificadorValor> masExtras) {
        final ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);

        Boton boton=null;

        PantallaFormularioEntradaPuntLim formSelectPuntoLimpieza=new PantallaFormularioEntradaPuntLim();
        boolean visible= formSelectPuntoLimpieza.isVisibleOpcionImprimirPreferencias(context);
        if(visible) {
            boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20261, context);
            boton.iconoDisable = Utils.nombreIconoCache(20261, context);
            boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            boton.accionClick = 17;
            boton.mostrarCuando = 1;

            ParamAccionAbrirPantallaForm paramAccionAbrirPantalla = new ParamAccionAbrirPantallaForm(60307);
            paramAccionAbrirPantalla.setReiniciarForm(false);
            boton.extras =Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantalla);

        }
        return boton;
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        return new LinkedList<>();
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return null;
    }

    /**
     * 31 is the code passed to the superclass. The element listing's row tap for tot_otr 2 builds
     * a listing parameter with this same code.
     */
    public PantallaListadoSCMTareasElemPuntCtrl() {
        super(31);
    }

    @Override
    public int getCodigoIcono() {
        return 20293;
    }

    @Override
    public String getTitulo(Context context) {
        return "Tareas elementos punto control";
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return null;
    }

    @Override
    public int getTipoPantalla() {
        return 2;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String codEl) {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String codEl) {
        return null;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        return new LinkedList<>();
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionSistemaControlMatinsa();
    }

    @Override
    public boolean isBotonVerMapa() {
        return false;
    }

    /**
     * Every row tap uses action 8, whatever the extras or context hold.
     */
    @Override
    public int getAccionAlPulsarElemRow(LinkedList<IdentificadorValor> masExtras, Context context) {
       return 8;
    }

    /**
     * The extras are identical for every row: form 60368 with setReiniciarForm(false), serialized
     * with Utils.getGsonBugCorregido.
     */
    @Override
    public String getExtrasAccionPulsarRow(final LinkedList<IdentificadorValor> masExtras,
                                           Context context) {
        String extras = null;
        ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm =new ParamAccionAbrirPantallaForm(60368);
        paramAccionAbrirPantallaForm.setReiniciarForm(false);
        extras =Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);


        return extras;
    }
}
