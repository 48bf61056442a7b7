/*
 * Configures a map-capable inventory list screen built around one row-item type, 10, and passes 12
 * to its parent. It syncs a single table per organisation, loads items through DatabaseThread, and
 * opens PantallaFormularioArboladoViario for every form action. Sync parameters depend on the
 * static MyApp.posInical. When it is set, the request carries its coordinates and a radius read
 * from preferences; otherwise the request map is empty. getParamMapaActivityPrivate records type
 * 10 in Controller, then builds ParamMapaActivity with layers, action-bar buttons, an options menu
 * and per-type component lists for filtering and for the left side.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.google.gson.Gson;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionInvArbolado;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioArboladoViario;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoInvArbolado extends PantallaListado {

    public PantallaListadoInvArbolado() {
        super(12);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idOrg) {
        // Builds a new list on each call holding one TablaEditor, whose table instance is looked
        // up for idOrg.
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor((TablaBase) InvarbT.Companion.getInstance(idOrg), 12008));
        return tablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback, ActivityPadre activity, boolean primeraCarga, boolean hayconexion, String consulta, LinkedList<IdentificadorValor> filtros) {
        // Loading is delegated to DatabaseThread, which reports results back through callback.
        DatabaseThread.cargarElementosInvArboladoThread(callback, activity);
    }

    @Override
    public String getTitulo(Context context) {
        // Unlike a fixed literal, the title is read from string resources through context.
        return context.getString(R.string.android_inv_arbolado);
    }

    @Override
    public int getCodigoIcono() {
        return 20200;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // A single form class serves view, add, edit and delete, so rowItemId does not affect the
        // choice.
        return new PantallaFormularioArboladoViario();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioArboladoViario();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String rowItemId) {
        return new PantallaFormularioArboladoViario();
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String rowItemId) {
        return new PantallaFormularioArboladoViario();
    }

    @Override
    public int getTipoPantalla() {
        return 3;
    }

    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context ctx) {
        // Only type 10 is listed; the map setup below reuses this list and also keys its component
        // maps by 10.
        LinkedList<Integer> posiblesTipos = new LinkedList<>();
        posiblesTipos.add(10);
        return posiblesTipos;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionInvArbolado();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> pantallaFormularios = new LinkedList<>();

        pantallaFormularios.add(new PantallaFormularioArboladoViario());

        return pantallaFormularios;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String idOrg, Context ctx, String subtipoEditor) {
        int codigoPantalla = this.getCodigoPantalla();

        // Starts as an empty map, which is what gets returned when no initial position is known.
        Map param = Coleccion.mapa(new String[]{},
                new String[]{});

        // Con posicion inicial se piden los elementos dentro del radio configurado
        if (MyApp.posInical != null) {
            // The radius is stored as a string preference and passed on unchanged, with "100" when
            // nothing is saved.
            String radioMetros = AppPreferenceManager.getValueStringGeneric(
                    ctx,
                    "pre_app_configuracion_campo_60340_radio_metros",
                    "100");

            // The coordinates are turned into text by string concatenation. Example: posInical at
            // latitude 40.5 and longitude -3.7 with no saved radius gives latitud "40.5", longitud
            // "-3.7" and radioMetros "100".
            param = Coleccion.mapa(new String[]{"latitud", "longitud", "radioMetros"},
                    new String[] {""+MyApp.posInical.getLatitude(), ""+MyApp.posInical.getLongitude(), radioMetros});
        }
        return param;
    }

    @Override
    public void ponEnCacheItemsPantalla(Context ctx) {
        // Copies the shared icon map cache and this screen's own icon cache into the internal
        // context.
        Database.copyCacheIconsMapToInternalContext(ctx);
        Database.copyCacheIconosInvArboladoToInternalContext(ctx);
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context ctx, String titulo, LinkedList<IdentificadorValor> filtros) {
        // A fresh ParamMapaActivity is created per call.
        ParamMapaActivity param = new ParamMapaActivity(this, ctx);

        LinkedList<Integer> posiblesTiposRowItem2 = getPosiblesTiposRowitemType2(ctx);

        int codigoPantalla = this.getCodigoPantalla();

        // Type 10 is stored in Controller as the chosen type before the map parameters are built.
        int tipoRowItem2Elegido = 10;

        Controller.setTipoRowItem2Elegido(tipoRowItem2Elegido, ctx);

        param.location = null;

        //CAPAS
        LinkedList<Capa> capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(ctx);
        param.capas = capas;
        param.resaltarElementoIdAsociado = null;
        param.cargarPuntos = true;
        param.mostrarCruceta = false;
        param.mostrarDireccion = true;

        //BOTONES
        param.mostrarBarraBotonesAccion = true;

        //Boton de lista
        Boton boton2 = new Boton();
        // Icons are resolved by numeric code through Utils.nombreIconoCache, mostly paired with a
        // bundled mipmap in the Default fields.
        boton2.icono = Utils.nombreIconoCache(20101, ctx);
        boton2.accionClick = 1;
        param.boton2 = boton2;

        //Boton de añadir
        param.boton3 = null;
        Boton botonBarraAccion1 = new Boton();
        botonBarraAccion1.icono = Utils.nombreIconoCache(20109, ctx);
        botonBarraAccion1.iconoDefault = R.mipmap.mas;
        botonBarraAccion1.iconoDisable = Utils.nombreIconoCache(20110, ctx);
        botonBarraAccion1.iconoDisableDefault = R.mipmap.mas_02;
        botonBarraAccion1.accionClick = 2;
        param.botonBarraAccion1 = botonBarraAccion1;

        //Boton de editar
        Boton botonBarraAccion2 = new Boton();
        // The edit button sets only a disabled mipmap, with no iconoDefault.
        botonBarraAccion2.icono = Utils.nombreIconoCache(20102, ctx);
        botonBarraAccion2.iconoDisable = Utils.nombreIconoCache(20103, ctx);
        botonBarraAccion2.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion2.accionClick = 4;
        param.botonBarraAccion2 = botonBarraAccion2;

        //Boton de fotos
        Boton botonBarraAccion3 = new Boton();
        botonBarraAccion3.icono = Utils.nombreIconoCache(20111, ctx);
        botonBarraAccion3.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion3.iconoDisable = Utils.nombreIconoCache(20112, ctx);
        botonBarraAccion3.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion3.accionClick = 5;
        param.botonBarraAccion3 = botonBarraAccion3;

        //Boton de ficha std
        Boton botonBarraAccion4 = new Boton();
        botonBarraAccion4.icono = Utils.nombreIconoCache(20113, ctx);
        botonBarraAccion4.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20114, ctx);
        botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion4.accionClick = 10;
        // The ficha form parameter uses 60340, the same code that appears in the radius preference
        // key above. reiniciarForm is false, and it travels as Gson JSON in extras.
        ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormFicha = new ParamAccionAbrirPantallaForm(60340);
        paramAccionAbrirPantallaFormFicha.setReiniciarForm(false);
        Gson gsonFicha = Utils.getGsonBugCorregido();
        String paramFicha = gsonFicha.toJson(paramAccionAbrirPantallaFormFicha);
        botonBarraAccion4.extras = paramFicha;
        param.botonBarraAccion4 = botonBarraAccion4;

        // Buttons 5 to 8 reuse one icon code for the enabled and disabled states. Button 5 shows
        // with mostrarCuando 1, and buttons 6 to 8 with 2.
        Boton botonBarraAccion5 = new Boton();
        botonBarraAccion5.icono = Utils.nombreIconoCache(20223, ctx);
        botonBarraAccion5.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion5.iconoDisable = Utils.nombreIconoCache(20223, ctx);
        botonBarraAccion5.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion5.accionClick = 13;
        botonBarraAccion5.mostrarCuando = 1;
        param.botonBarraAccion5 = botonBarraAccion5;

        Boton botonBarraAccion6 = new Boton();
        botonBarraAccion6.icono = Utils.nombreIconoCache(20224, ctx);
        botonBarraAccion6.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion6.iconoDisable = Utils.nombreIconoCache(20224, ctx);
        botonBarraAccion6.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion6.accionClick = 14;
        botonBarraAccion6.mostrarCuando = 2;
        param.botonBarraAccion6 = botonBarraAccion6;

        Boton botonBarraAccion7 = new Boton();
        botonBarraAccion7.icono = Utils.nombreIconoCache(20221, ctx);
        botonBarraAccion7.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion7.iconoDisable = Utils.nombreIconoCache(20221, ctx);
        botonBarraAccion7.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion7.accionClick = 11;
        botonBarraAccion7.mostrarCuando = 2;
        param.botonBarraAccion7 = botonBarraAccion7;

        Boton botonBarraAccion8 = new Boton();
        botonBarraAccion8.icono = Utils.nombreIconoCache(20222, ctx);
        botonBarraAccion8.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion8.iconoDisable = Utils.nombreIconoCache(20222, ctx);
        botonBarraAccion8.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion8.accionClick = 12;
        botonBarraAccion8.mostrarCuando = 2;
        param.botonBarraAccion8 = botonBarraAccion8;

        param.botonNextVisible = false;

        // location was set to null above, so as written moverCamaraInicio ends as 2; a non-null
        // location would select 3.
        if (param.location != null) {
            param.moverCamaraInicio = 3;
        } else {
            param.moverCamaraInicio = 2;
        }

        LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<>();
        ItemOptionsMenu ite = new ItemOptionsMenu();

        ite.setTitulo(ctx.getString(R.string.android_cargar_arboles_proximos));
        ite.setIdAccionClick(4);
        // The screen code goes into idAsociado so that click actions 4 (load nearby trees) and 6
        // (retry failed) can be tied back to this screen.
        ite.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(ite);

        ItemOptionsMenu ite3 = new ItemOptionsMenu();
        ite3.setTitulo(ctx.getString(R.string.android_reintentar_erroneos));
        ite3.setIdAccionClick(6);
        ite3.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(ite3);

        // Items are appended to the list the param already holds rather than replacing it.
        param.itemsOptionsMenu.addAll(itemsOptionsMenu);

        param.posiblesTiposRowItem2 = posiblesTiposRowItem2;

        param.posiblesTiposRowItem2Alta = new LinkedList<>();
        // Alta allows only type 10, added directly rather than copied from posiblesTiposRowItem2.
        param.posiblesTiposRowItem2Alta.add(10);

        LinkedList<Integer> comp = new LinkedList<Integer>();
        comp.add(64940);
        comp.add(65040);
        comp.add(60440);

        // Filter components are registered under type 10 with three codes; a row of any other type
        // has no entry here.
        param.posiblesComponentesFiltrar.put(10, comp);


        LinkedList<Integer> tipos = new LinkedList<>();
        tipos.add(65040);
        tipos.add(60440);
        // The left-side components for type 10 are the last two of the three filter codes, 65040
        // and 60440, in the same order.
        param.posiblesComponentesIzq.put(10, tipos);

        return param;
    }


}
