/*
 * Configures a listing screen of control-point elements that depends on a record looked up by the
 * id a PantallaListadoSCM listing stored as selected in the invocation extras.
 * getScmotrFromMasExtras resolves that record, and its tot_otr value then decides which database
 * query fills the list, what a row tap does and which extras go with it. cargarItems runs the
 * lookup and the query on a background thread and hands the rows back on the main thread.
 * getParamMapaActivityPrivate builds the map screen settings and adds action bar buttons only for
 * tot_otr 3 or 6. Most other overrides return fixed codes, empty lists or null.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.andscm.ScmepcT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoelT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtarT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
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

public class PantallaListadoSCMElemPuntCtrl extends PantallaListado{

    /**
     * Syncing this screen refreshes both the ScmtarT and ScmoelT tables for the given entity code,
     * each passed with 0 as the second TablaEditor argument.
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String codigoEnt) {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor(ScmtarT.Companion.getInstance(codigoEnt), 0));
        tablas.add(new TablaEditor(ScmoelT.Companion.getInstance(codigoEnt), 0));

        return tablas;
    }

    /**
     * Reads the id that PantallaListadoSCM stored as its selected element in the extras passed to
     * this screen, using MasExtrasInvocacion to search the list of identifier/value pairs.
     */
    public String getOtrOtrSeleccionadoPantallaListadoScm(LinkedList<IdentificadorValor> masExtras){
        MasExtrasInvocacion masExtrasInvocacion=new MasExtrasInvocacion(masExtras);
        return masExtrasInvocacion.getIdElementoSeleccionadoPantalla(PantallaListadoSCM.class);
    }

    /**
     * Returns null when no selected id is present or the id is empty; otherwise it opens the SCM
     * database for the current area and fetches the record by that id. It runs a database query,
     * and cargarItems calls it inside its background task.
     */
    public ScmotrT.Scmotr getScmotrFromMasExtras(LinkedList<IdentificadorValor> masExtras, Context context) {
        ScmotrT.Scmotr otrp = null;
        final String otr_otr=getOtrOtrSeleccionadoPantallaListadoScm(masExtras);
        if (!TextUtils.isEmpty(otr_otr)) {
            DatabaseSCM databaseSCM = new DatabaseSCM(context, appContext.area());
            otrp = databaseSCM.getScmotr(otr_otr);
        }
        return otrp;
    }

    /**
     * The buscando and textoBuscado flags play no part here. The list always depends on the record
     * selected in the parent listing.
     */
    @Override
    public void cargarItems(final DatabaseThread.ChargeListener listener, final ActivityPadre activity, boolean buscando,
                            boolean textoBuscado, final String codigoEnt, final LinkedList<IdentificadorValor> masExtras) {
        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        // The database helper is built on the calling thread with the activity as context and is
        // then captured by the background lambda.
        final DatabaseSCM databaseSCM =new DatabaseSCM(activity, appContext.area());

        threadExecutorsHandler.runOnBackground(() -> {
            final ScmotrT.Scmotr otrp = getScmotrFromMasExtras(masExtras, activity);
            if (otrp != null) {
                LinkedList scmepcs;

                // tot_otr 2 selects the ...Preventivas query, while 3 or 6 selects the
                // ...CorrecCali query. Both are sorted with the clause "den_epc DESC". Any other
                // value yields an empty list.
                if(otrp.tot_otr == 2) {
                    scmepcs=databaseSCM.getSCMElementosPuntosControlPreventivas(codigoEnt, ScmepcT.ColumnasScmepc.den_epc.name() +" DESC");
                }
                else if(otrp.tot_otr == 3 || otrp.tot_otr == 6) {
                    scmepcs=databaseSCM.getSCMElementosPuntosControlCorrecCali(codigoEnt, ScmepcT.ColumnasScmepc.den_epc.name() +" DESC");

                }else {
                    scmepcs= new LinkedList<>();
                }

                // Posting through runOnMainThread makes the listener receive the rows on the main
                // thread rather than the background one.
                threadExecutorsHandler.runOnMainThread(()-> listener.setRowItemsType2(scmepcs));


            }
        });
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {

    }

    /**
     * Here the record is fetched using codigoEnt directly rather than the id in masExtras. An
     * empty codigoEnt leaves scmotr null, and then none of the three optional buttons is added.
     */
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String codigoEnt,
                                                         LinkedList<IdentificadorValor> masExtras) {
        ScmotrT.Scmotr scmotr = null;
        if (!TextUtils.isEmpty(codigoEnt)) {
            DatabaseSCM databaseSCM =new DatabaseSCM(context, appContext.area());
            scmotr = databaseSCM.getScmotr(codigoEnt);
        }
        ParamMapaActivity paramMapaActivity=new ParamMapaActivity(this, context);
        LinkedList<Integer> tiposRowItem2Principal=getPosiblesTiposRowitemType2(context);
        int idPantalla=getCodigoPantalla();
        // The map starts with no location and no highlighted element. It loads points, hides the
        // crosshair and shows the address and action bar. Its layers come from a fresh Pantalla
        // instance for this screen's code.
        paramMapaActivity.location=null;
        Pantalla pantalla=Pantalla.newInstance(idPantalla);
        paramMapaActivity.capas =pantalla.getPosiblesCapas(context);
        paramMapaActivity.resaltarElementoIdAsociado =null;
        paramMapaActivity.titulo=getTitulo(context);
        paramMapaActivity.icono=getIcon(context);
        paramMapaActivity.cargarPuntos =true;
        paramMapaActivity.mostrarCruceta =false;
        paramMapaActivity.mostrarDireccion =true;
        paramMapaActivity.mostrarBarraBotonesAccion =true;

        // Buttons 2, 3 and 4 are set only for tot_otr 3 or 6. Each carries a
        // ParamAccionAbrirPantallaForm for form 60371 with setTenerEnCuentaMyAppPosInicial(true),
        // serialized to JSON in extras. They differ in icons, click action (9, 9 and 5) and
        // mostrarCuando (4, 1 and 1).
        if(scmotr != null && (scmotr.tot_otr == 3 || scmotr.tot_otr == 6)) {
            Boton boton = new Boton();
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60371);
            paramAccionAbrirPantallaForm.setTenerEnCuentaMyAppPosInicial(true);

            // Icon names are looked up in the cache by code, with a bundled mipmap resource given
            // as the default for each state.
            boton.icono = Utils.nombreIconoCache(20109, context);
            boton.iconoDefault = R.mipmap.mas;
            boton.iconoDisable = Utils.nombreIconoCache(20110, context);
            boton.iconoDisableDefault = R.mipmap.mas_02;
            boton.accionClick = 9;
            boton.mostrarCuando = 4;
            boton.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            paramMapaActivity.botonBarraAccion2 =boton;
        }
        if(scmotr != null && (scmotr.tot_otr == 3 || scmotr.tot_otr == 6)) {
            Boton boton = new Boton();
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60371);
            paramAccionAbrirPantallaForm.setTenerEnCuentaMyAppPosInicial(true);

            boton.icono = Utils.nombreIconoCache(20102, context);
            boton.iconoDefault = R.mipmap.ic_create_white_24dp;
            boton.iconoDisable = Utils.nombreIconoCache(20103, context);
            boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            boton.accionClick = 9;
            boton.mostrarCuando = 1;
            boton.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            paramMapaActivity.botonBarraAccion3 =boton;
        }
        if(scmotr != null && (scmotr.tot_otr == 3 || scmotr.tot_otr == 6)) {
            Boton boton = new Boton();
            boton.icono = Utils.nombreIconoCache(20111, context);
            boton.iconoDefault = R.mipmap.ic_default;
            boton.iconoDisable = Utils.nombreIconoCache(20112, context);
            boton.iconoDisableDefault = R.mipmap.ic_default;
            boton.accionClick = 5;
            boton.mostrarCuando = 1;

            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60371);
            paramAccionAbrirPantallaForm.setTenerEnCuentaMyAppPosInicial(true);
            boton.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            paramMapaActivity.botonBarraAccion4 =boton;

        }
        // moverCamaraInicio is 3 when a location is set and 2 otherwise. With location set to null
        // above, this trace gives 2.
        paramMapaActivity.botonNextVisible = false;
        if (paramMapaActivity.location != null) {
            paramMapaActivity.moverCamaraInicio = 3;
        } else {
            paramMapaActivity.moverCamaraInicio = 2;
        }

        // The options menu gets two entries tied to this screen's code: "Refrescar" with click
        // action 4, and the retry-failed string resource with action 6.
        final LinkedList<ItemOptionsMenu> itemsOptionsMenuMapa = new LinkedList<>();
        ItemOptionsMenu itemOptionsMenuRefresh = new ItemOptionsMenu();
        itemOptionsMenuRefresh.setTitulo("Refrescar");
        itemOptionsMenuRefresh.setIdAccionClick(4);
        itemOptionsMenuRefresh.setIdAsociado(idPantalla);
        itemsOptionsMenuMapa.add(itemOptionsMenuRefresh);

        ItemOptionsMenu itemOptionsMenuReintentar = new ItemOptionsMenu();
        itemOptionsMenuReintentar.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        itemOptionsMenuReintentar.setIdAccionClick(6);
        itemOptionsMenuReintentar.setIdAsociado(idPantalla);
        itemsOptionsMenuMapa.add(itemOptionsMenuReintentar);

        paramMapaActivity.itemsOptionsMenu.addAll(itemsOptionsMenuMapa);

        // Row types come from getPosiblesTiposRowitemType2, which returns an empty list in this
        // class. An empty list is also set as the row types offered for adding.
        paramMapaActivity.posiblesTiposRowItem2 =tiposRowItem2Principal;
        paramMapaActivity.posiblesTiposRowItem2Alta =new LinkedList<>();

        return paramMapaActivity;
    }

    /**
     * Sync parameters are taken from the application object's getSoporteParametros for the parent
     * entity code.
     */
    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String codigoEntidadPadre,
                                                                   Context context, String codigoServicio) {
        AplicacionSistemaControlMatinsa aplicacion=new AplicacionSistemaControlMatinsa();
        return aplicacion.getSoporteParametros(codigoEntidadPadre, context);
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
     * 30 is the code this listing passes to its superclass constructor.
     */
    public PantallaListadoSCMElemPuntCtrl() {
        super(30);
    }

    @Override
    public int getCodigoIcono() {
        return 20293;
    }

    @Override
    public String getTitulo(Context context) {
        return "Elementos punto control";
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
     * tot_otr 2 gives action 7, and tot_otr 3 or 6 gives action 1. Any other value, or no selected
     * record, leaves the result at 0.
     */
    @Override
    public int getAccionAlPulsarElemRow(LinkedList<IdentificadorValor> masExtras, Context context) {
        int accionClick = 0;
        ScmotrT.Scmotr otrp = getScmotrFromMasExtras(masExtras, context);
        if (otrp != null) {
            if(otrp.tot_otr == 2) {
                accionClick = 7;
            }
            else if(otrp.tot_otr == 3 || otrp.tot_otr == 6) {
                accionClick = 1;
            }
        }
        return accionClick;
    }
    /**
     * Only tot_otr 2 produces extras: a ParamAccionAbrirPantallaListado for code 31 with a null
     * second argument, serialized to JSON. 31 is the code PantallaListadoSCMTareasElemPuntCtrl
     * passes to its superclass constructor. Every other case, including no record, returns null.
     */
    @Override
    public String getExtrasAccionPulsarRow(LinkedList<IdentificadorValor> masExtras, Context context) {
        String extras = null;
        ScmotrT.Scmotr otrp =getScmotrFromMasExtras(masExtras, context);

        if (otrp != null)
        {
            ParamAccionAbrirPantallaListado paramAccionAbrirPantallaListado;
            if (otrp.tot_otr == 2) {
                paramAccionAbrirPantallaListado = new ParamAccionAbrirPantallaListado(31, null);
                extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaListado);
            }
            else if(otrp.tot_otr == 3) {
                extras = null;
            }
        }

        return extras;
    }
}
