/*
 * Lists containers with incidents and configures how they appear on the map. cargarItems reads a
 * per-screen preference to decide whether the search uses the external code, then starts the load
 * on a DatabaseThread. getListTablesSyncRefreshPantalla and getParamsSyncRefreshPantallaPrivate
 * supply the tables and the parameters for a sync refresh. getParamMapaActivityPrivate builds the
 * map parameters: it fixes the chosen row item type to 1 through the Controller, then adds action
 * buttons, some of them only when a preference or DFDVAR value allows it, along with menu entries
 * and component filters. Every row-type list, button restriction and filter is keyed to row type
 * 1.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLecturaNivelesContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioModificaTagContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContenedor;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.gescontenedores.data.ContainersDatasourceMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

/**
 * Screen with no fields of its own: each hook returns a fixed value, except where it reads a
 * preference or a DFDVAR value at the moment it is called.
 */
public class PantallaListadoInvContenedoresIncidencias extends PantallaListado {

    public PantallaListadoInvContenedoresIncidencias()
    {
        super(40);
    }

    public String getTitulo(Context c)          {
        return "Inv. contenedores incidencias";
    }
    public int getCodigoIcono()                { return 20184; }
    public int getTipoPantalla()               { return 3; }
    public PantallaFormulario getPantallaFormularioVisualizar()
    {
        // Viewing an item opens the new-container form, while the edit, delete and add hooks below
        // return null rather than a form.
        return new PantallaFormularioNuevoContenedor();
    }
    public PantallaFormulario getIdFormEditar(String externalId)             { return null; }
    public PantallaFormulario getIdFormEliminar(String externalId)           { return null; }
    public PantallaFormulario getIdFormAdd()                                 { return null; }
    /**
     * Only row item type 1 is offered. getParamMapaActivityPrivate copies this list into both
     * posiblesTiposRowItem2 and posiblesTiposRowItem2Alta, and its button restrictions and
     * component filters also use type 1.
     */
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) { final LinkedList<Integer> lista=new LinkedList<>(); lista.add(1); return lista; }
    public boolean isBotonVerMapa()                                          { return true; }
    public Aplicacion getAplicacionPrincipal()                               { return new AplicacionGestionContenedores(); }
    /**
     * Returns a new list of the four inner form classes on every call, in the order they are
     * added.
     */
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores()      { final LinkedList<PantallaFormulario> lista=new LinkedList<>(); lista.add(new PantallaFormularioLecturaNivelesContenedores()); lista.add(new PantallaFormularioNuevoContenedor()); lista.add(new PantallaFormularioAccionContenedor()); lista.add(new PantallaFormularioModificaTagContenedor()); return lista; }
    /**
     * Copies the icon map cache first, then the GCOTCO cache, into the internal context.
     */
    public void ponEnCacheItemsPantalla(Context c) { Database.copyCacheIconsMapToInternalContext(c); Database.copyCacheGCOTCOToInternalContext(c); }

    /**
     * Every reader wait flag, for both the list and the map, returns true, so this screen answers
     * yes for each reader type it is asked about.
     */
    public boolean esperaBaronA8R5R20Lista() { return true; }
    public boolean esperaUHFLista()          { return true; }
    public boolean esperaRFIDLista()         { return true; }
    public boolean esperaRfidLista()         { return true; }
    public boolean esperaNFCLista(Context context) { return true; }
    public boolean esperaBaronA8R5R20Mapa()  { return true; }
    public boolean esperaRfidMapa()          { return true; }
    public boolean esperaRfidItos()          { return true; }
    public boolean esperaRFIDMapa()          { return true; }
    public boolean esperaUHFMapa()           { return true; }
    public boolean esperaUHFXminnovLista()   { return true; }
    public boolean esperaUHFXminnovMapa()   { return true; }
    public boolean esperaNFCMapa()           { return true; }

    public void cargarItems(DatabaseThread.ChargeListener chargeListener, final ActivityPadre activityListener, final boolean bInvertirItems, boolean bBusquedaObligadaDesdeServidor, String searchViewText, LinkedList<IdentificadorValor> lisIdsValAlternativosCarga)
    {
        // busca por codigo externo si asi lo indica la preferencia de la pantalla
        final boolean bBusquedaCodExt=AppPreferenceManager.getValueStringGeneric(activityListener.getContexto(), getCodigoPantalla()+"busqueda_cod_ext_inventario", "0").equalsIgnoreCase("1");
        // The preference is true only when its stored value is "1", ignoring case; when it is
        // missing, the "0" default gives false. That result goes in the fourth boolean slot, and
        // the other four flags are fixed as true, false, false and false.
        DatabaseThread.cargarCntenedoresIncidenciasThread(chargeListener, activityListener, true, false, false, bBusquedaCodExt, false);
    }

    /**
     * Two tables are refreshed on sync. Each is fetched as the instance for the given device id
     * and wrapped in a TablaEditor with 0 as its second argument.
     */
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String deviceId)
    {
        final ArrayList<TablaEditor> lis=new ArrayList<>();
        lis.add(new TablaEditor((TablaBase) GcoconT.Companion.getInstance(deviceId), 0));
        lis.add(new TablaEditor((TablaBase) GcotcoT.Companion.getInstance(deviceId), 0));
        return lis;
    }

    /**
     * Builds the map configuration step by step. Bars 2, 4 and 8 always get a button and bar 3 is
     * left empty. Bars 6, 16, 9, 10 and 11 get a button only when their preference or DFDVAR value
     * matches.
     */
    public ParamMapaActivity getParamMapaActivityPrivate(Context applicationContext, String searchViewText, LinkedList<IdentificadorValor> lisIdsValAlternativosCarga)
    {

        final ParamMapaActivity paramMapaActivity=new ParamMapaActivity(this, applicationContext);
        // Besides reading the row types (just [1]), this sets the chosen row item type to 1
        // through the Controller. Building the map parameters therefore changes that choice as a
        // side effect.
        final LinkedList<Integer> lisTipo2=getPosiblesTiposRowitemType2(applicationContext); Controller.setTipoRowItem2Elegido(1, applicationContext);
        // Location is set to null here, and this decides which camera mode is picked further down.
        paramMapaActivity.location=null;
        paramMapaActivity.capas=getPosiblesCapas(applicationContext);
        paramMapaActivity.resaltarElementoIdAsociado=null;
        paramMapaActivity.cargarPuntos=true;
        paramMapaActivity.mostrarCruceta=false;
        paramMapaActivity.mostrarDireccion=true;
        paramMapaActivity.mostrarBarraBotonesAccion=true;
        {
            final Boton boton=new Boton();
            boton.icono=Utils.nombreIconoCache(20101, applicationContext);
            boton.accionClick=1;
            paramMapaActivity.boton2=boton;
        }
        paramMapaActivity.boton3=null;
        {
            // The bar 4 button carries icons for both the enabled and disabled states, each paired
            // with R.mipmap.ic_default as its default resource.
            final Boton boton=new Boton();
            boton.icono=Utils.nombreIconoCache(20113, applicationContext);
            boton.iconoDefault=R.mipmap.ic_default;
            boton.iconoDisable=Utils.nombreIconoCache(20114, applicationContext);
            boton.iconoDisableDefault=R.mipmap.ic_default;
            boton.accionClick=6;
            paramMapaActivity.botonBarraAccion4=boton;
        }

        {
            // The key is the screen code followed by the suffix. Only a value equal to "1",
            // ignoring case, adds the button; with the "0" default, bar 6 stays unset.
            final String valueNivelLlenado=AppPreferenceManager.getValueStringGeneric(applicationContext, getCodigoPantalla()+"mostrar_opcion_nivel_llenado_inventario", "0");
            if (valueNivelLlenado.equalsIgnoreCase("1"))
            {
                final Boton boton=new Boton();
                boton.icono=Utils.nombreIconoCache(20194, applicationContext);
                boton.iconoDisable=Utils.nombreIconoCache(20195, applicationContext);
                boton.iconoDisableDefault=R.mipmap.ic_create_white_24dp;
                boton.accionClick=9;
                boton.mostrarCuando=1;
                final LinkedList<Integer> tipoRowItem2LectContTipoLlen=new LinkedList<>(); tipoRowItem2LectContTipoLlen.add(1);
                boton.tiposSoloMostrarCuando=tipoRowItem2LectContTipoLlen;
                // The form code and the no-reset flag are serialized to JSON in boton.extras, so
                // these settings reach the click action as a string.
                final ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm=new ParamAccionAbrirPantallaForm(301);
                paramAccionAbrirPantallaForm.setReiniciarForm(false);
                boton.extras=Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
                paramMapaActivity.botonBarraAccion6=boton;
            }
        }
        {
            // Bar 8 is always filled. It has the same shape as the conditional bar 6 button but
            // opens form 60343 and uses icon codes 20179 and 20180.
            final Boton boton=new Boton();
            boton.icono=Utils.nombreIconoCache(20179, applicationContext);
            boton.iconoDisable=Utils.nombreIconoCache(20180, applicationContext);
            boton.iconoDisableDefault=R.mipmap.ic_create_white_24dp;
            boton.accionClick=9;
            boton.mostrarCuando=1;
            final LinkedList<Integer> tipoRowItem2LectCont=new LinkedList<>(); tipoRowItem2LectCont.add(1);
            boton.tiposSoloMostrarCuando=tipoRowItem2LectCont;
            final ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm=new ParamAccionAbrirPantallaForm(60343);
            paramAccionAbrirPantallaForm.setReiniciarForm(false);
            boton.extras=Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
            paramMapaActivity.botonBarraAccion8=boton;
        }

        {
            // Unlike the preferences read nearby, this value comes from Database.getDFDVAR and is
            // compared case-sensitively. Only exactly "1" adds the bar 16 button, and a null value
            // leaves it out.
            final String pref= Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, applicationContext);
            if (pref !=null && pref.equals("1"))
            {
                final Boton boton=new Boton();
                boton.icono=Utils.nombreIconoCache(20183, applicationContext);
                boton.iconoDisable=Utils.nombreIconoCache(20183, applicationContext);
                boton.accionClick=9;
                boton.mostrarCuando=1;
                boton.tiposSoloMostrarCuando=new LinkedList<Integer>(Collections.singleton(1));
                // No setReiniciarForm call is made for form 60384, so it keeps whatever value the
                // constructor sets. The same icon code serves for both the enabled and disabled
                // states.
                final ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm=new ParamAccionAbrirPantallaForm(60384);
                boton.extras=Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
                paramMapaActivity.botonBarraAccion16=boton;
            }
        }

        {
            // Bar 9 is added only when this setting equals "9", ignoring case. Unlike the other
            // buttons, this one has no row-type restriction and uses show mode 4 instead of 1.
            final String pref=AppPreferenceManager.getValueStringGeneric(applicationContext, getCodigoPantalla()+"_selecciona_leyendo_tag", "0");
            if (pref !=null && pref.equalsIgnoreCase("9"))
            {
                final Boton boton=new Boton();
                boton.icono=Utils.nombreIconoCache(20236, applicationContext);
                boton.iconoDisable=Utils.nombreIconoCache(20237, applicationContext);
                boton.iconoDisableDefault=R.mipmap.ic_create_white_24dp;
                boton.accionClick=16;
                boton.mostrarCuando=4;
                paramMapaActivity.botonBarraAccion9=boton;
            }
        }
        {
            // This key is prefixed with appContext.area() rather than the screen code, so it is
            // shared by any screen with the same area. When it equals "1", bars 10 and 11 are
            // filled together.
            final String pref=AppPreferenceManager.getValueStringGeneric(applicationContext, appContext.area()+"_verificar_cont_ubi", "0");
            if (TextUtils.isEmpty(pref) == false && pref.equalsIgnoreCase("1"))
            {
                {
                    final Boton boton=new Boton();
                    boton.icono=Utils.nombreIconoCache(20265, applicationContext);
                    boton.iconoDisable=Utils.nombreIconoCache(20180, applicationContext);
                    boton.iconoDisableDefault=R.mipmap.ic_create_white_24dp;
                    boton.accionClick=9;
                    boton.mostrarCuando=1;
                    final LinkedList<Integer> tipoRowItem2LectCont=new LinkedList<>(); tipoRowItem2LectCont.add(1);
                    boton.tiposSoloMostrarCuando=tipoRowItem2LectCont;
                    final ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm=new ParamAccionAbrirPantallaForm(60352);
                    paramAccionAbrirPantallaForm.setReiniciarForm(false);
                    // Only the bar 10 form (60352) also turns off automatic sending; the bar 11
                    // form (60353) keeps its default.
                    paramAccionAbrirPantallaForm.setEnviarAutomaticamente(false);
                    boton.extras=Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
                    paramMapaActivity.botonBarraAccion10=boton;
                }
                {
                    final Boton boton=new Boton();
                    boton.icono=Utils.nombreIconoCache(20266, applicationContext);
                    boton.iconoDisable=Utils.nombreIconoCache(20180, applicationContext);
                    boton.iconoDisableDefault=R.mipmap.ic_create_white_24dp;
                    boton.accionClick=9;
                    boton.mostrarCuando=1;
                    final LinkedList<Integer> tipoRowItem2LectCont=new LinkedList<>(); tipoRowItem2LectCont.add(1);
                    boton.tiposSoloMostrarCuando=tipoRowItem2LectCont;
                    final ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm=new ParamAccionAbrirPantallaForm(60353);
                    paramAccionAbrirPantallaForm.setReiniciarForm(false);
                    boton.extras=Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
                    paramMapaActivity.botonBarraAccion11=boton;
                }
            }
        }


        paramMapaActivity.botonNextVisible=false;
        // Because location was set to null above, the else branch runs and moverCamaraInicio
        // becomes 2.
        if (paramMapaActivity.location !=null)
            paramMapaActivity.moverCamaraInicio=3;
        else
            paramMapaActivity.moverCamaraInicio=2;
        {
            // Two menu entries are built, both tied to this screen's code. They are appended to
            // the existing itemsOptionsMenu instead of replacing it.
            final LinkedList<ItemOptionsMenu> lisOptions=new LinkedList<>();
            {
                final ItemOptionsMenu itemOptionsMenu=new ItemOptionsMenu();
                itemOptionsMenu.setTitulo(applicationContext.getString(R.string.android_proximos_contenedores_incidencias));
                itemOptionsMenu.setIdAccionClick(4);
                itemOptionsMenu.setIdAsociado(getCodigoPantalla());
                lisOptions.add(itemOptionsMenu);
            }
            {
                final ItemOptionsMenu itemOptionsMenu=new ItemOptionsMenu();
                itemOptionsMenu.setTitulo(applicationContext.getString(R.string.android_reintentar_erroneos));
                itemOptionsMenu.setIdAccionClick(6); //reintentar erroneos
                itemOptionsMenu.setIdAsociado(getCodigoPantalla());
                lisOptions.add(itemOptionsMenu);
            }
            paramMapaActivity.itemsOptionsMenu.addAll(lisOptions);
        }
        {
            // Components 61504, 60504 and 62804 can be filtered under row type 1, the only type
            // this screen offers.
            final LinkedList<Integer> lisFiltrarComponentes=new LinkedList<>();
            lisFiltrarComponentes.add(61504);
            lisFiltrarComponentes.add(60504);
            lisFiltrarComponentes.add(62804);
            paramMapaActivity.posiblesComponentesFiltrar.put(1, lisFiltrarComponentes);
        }
        paramMapaActivity.posiblesTiposRowItem2=lisTipo2;
        // The alta list is a separate copy, so a later change to either list does not alter the
        // other.
        paramMapaActivity.posiblesTiposRowItem2Alta=new LinkedList<Integer>(); paramMapaActivity.posiblesTiposRowItem2Alta.addAll(lisTipo2);

        return paramMapaActivity;
    }

    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String deviceId, Context context, String externalPantallaId)
    {
        // Sync parameters come from a ContainersDatasourceMapper built for the context and device
        // id.
        return new ContainersDatasourceMapper(context, deviceId).create();
    }

}
