/*
 * Sets up a listing screen that shows gardens and their located elements, and the map that opens
 * from it. getParamMapaActivityPrivate fills a ParamMapaActivity with camera settings, action
 * buttons, menu options and the row-item types, which come from getPosiblesTiposRowitemType2 (4
 * and 22). Sync, caching and loading are handed to the two garden tables, the Database cache
 * copies and DatabaseThread. The edit and delete lookups read the type encoded in a row identifier
 * and pick the form for it: 22 opens the located-element form, and every other type opens the
 * garden form. The map method also writes the chosen row type into Controller's shared state.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JarjarT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionJardines;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioElementoLocalizadoJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoJardin;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

/**
 * Pantalla de listado de inventario de jardines
 */
public class PantallaListadoInvJardines extends PantallaListado {

    /**
     * Passes 3 to the parent constructor, the same value getTipoPantalla returns, so both views of
     * the screen type agree.
     */
    public PantallaListadoInvJardines() {
        super(3);
    }

    /**
     * Returning true makes this listing offer the map view that getParamMapaActivityPrivate
     * configures.
     */
    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    /**
     * Builds the full map configuration in one pass: camera start, layers, the top button, the
     * action-bar buttons and the options menu. It also fixes type 4 as the selected row type in
     * Controller, as a side effect, before returning. The identifier arguments are not read.
     */
    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String identificadorItem, final LinkedList<IdentificadorValor> identificadoresValores) {
        ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);
        LinkedList<Integer> posiblesTiposRowItem2 = this.getPosiblesTiposRowitemType2(context);
        // codigoPantalla is used twice: to build the screen whose layers fill capas, and as the
        // associated id of both options-menu items.
        int codigoPantalla = getCodigoPantalla();
        //como ahora en esta pantalla será fijo un tiporowitem, ponemos esté en elegido:
        Controller.setTipoRowItem2Elegido(4, context);
        // location starts as null and nothing sets it before the camera check near the end, so
        // that check always takes its first branch and sets moverCamaraInicio to 2.
        paramMapaActivity.location = null;
        // Layers come from a new Pantalla built from this screen's code, not from this instance.
        paramMapaActivity.capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context);
        paramMapaActivity.resaltarElementoIdAsociado = null;
        paramMapaActivity.cargarPuntos = true;
        paramMapaActivity.mostrarCruceta = false;
        paramMapaActivity.mostrarDireccion = true;
        paramMapaActivity.mostrarBarraBotonesAccion = true;
        Boton boton2 = new Boton();
        // Icons are looked up by numeric code through the icon cache. Unlike the bar buttons, this
        // button gets no bundled default or disabled icon.
        boton2.icono = Utils.nombreIconoCache(20101, context);
        boton2.accionClick = 1;
        paramMapaActivity.boton2 = boton2;
        paramMapaActivity.boton3 = null;
        // Each bar button pairs cached enabled and disabled icons with bundled mipmap fallbacks
        // and an action code read by the map activity. Button 2 sets no enabled fallback.
        Boton botonBarraAccion1 = new Boton();
        botonBarraAccion1.icono = Utils.nombreIconoCache(20109, context);
        botonBarraAccion1.iconoDefault = R.mipmap.mas;
        botonBarraAccion1.iconoDisable = Utils.nombreIconoCache(20110, context);
        botonBarraAccion1.iconoDisableDefault = R.mipmap.mas_02;
        botonBarraAccion1.accionClick = 2;
        paramMapaActivity.botonBarraAccion1 = botonBarraAccion1;
        Boton botonBarraAccion2 = new Boton();
        botonBarraAccion2.icono = Utils.nombreIconoCache(20102, context);
        botonBarraAccion2.iconoDisable = Utils.nombreIconoCache(20103, context);
        botonBarraAccion2.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion2.accionClick = 4;
        paramMapaActivity.botonBarraAccion2 = botonBarraAccion2;

        Boton botonBarraAccion3 = new Boton();
        botonBarraAccion3.icono = Utils.nombreIconoCache(20111, context);
        botonBarraAccion3.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion3.iconoDisable = Utils.nombreIconoCache(20112, context);
        botonBarraAccion3.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion3.accionClick = 5;
        paramMapaActivity.botonBarraAccion3 = botonBarraAccion3;
        Boton botonBarraAccion4 = new Boton();
        botonBarraAccion4.icono = Utils.nombreIconoCache(20113, context);
        botonBarraAccion4.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20114, context);
        botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion4.accionClick = 6;
        paramMapaActivity.botonBarraAccion4 = botonBarraAccion4;
        // Buttons 7 through 10 list only type 22 in tiposSoloMostrarCuando. Button 7 uses
        // mostrarCuando 1 and the other three use 2, and each button has the same cached icon for
        // enabled and disabled.
        Boton botonBarraAccion7 = new Boton();
        botonBarraAccion7.icono = Utils.nombreIconoCache(20223, context);
        botonBarraAccion7.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion7.iconoDisable = Utils.nombreIconoCache(20223, context);
        botonBarraAccion7.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion7.accionClick = 13;
        botonBarraAccion7.mostrarCuando = 1;
        botonBarraAccion7.tiposSoloMostrarCuando = new LinkedList<Integer>();
        botonBarraAccion7.tiposSoloMostrarCuando.add(22);
        paramMapaActivity.botonBarraAccion7 = botonBarraAccion7;
        Boton botonBarraAccion8 = new Boton();
        botonBarraAccion8.icono = Utils.nombreIconoCache(20224, context);
        botonBarraAccion8.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion8.iconoDisable = Utils.nombreIconoCache(20224, context);
        botonBarraAccion8.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion8.accionClick = 14;
        botonBarraAccion8.mostrarCuando = 2;
        botonBarraAccion8.tiposSoloMostrarCuando = new LinkedList<Integer>();
        botonBarraAccion8.tiposSoloMostrarCuando.add(22);
        paramMapaActivity.botonBarraAccion8 = botonBarraAccion8;

        Boton botonBarraAccion9 = new Boton();
        botonBarraAccion9.icono = Utils.nombreIconoCache(20221, context);
        botonBarraAccion9.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion9.iconoDisable = Utils.nombreIconoCache(20221, context);
        botonBarraAccion9.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion9.accionClick = 11;
        botonBarraAccion9.mostrarCuando = 2;
        botonBarraAccion9.tiposSoloMostrarCuando = new LinkedList<Integer>();
        botonBarraAccion9.tiposSoloMostrarCuando.add(22);
        paramMapaActivity.botonBarraAccion9 = botonBarraAccion9;
        Boton botonBarraAccion10 = new Boton();
        botonBarraAccion10.icono = Utils.nombreIconoCache(20222, context);
        botonBarraAccion10.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion10.iconoDisable = Utils.nombreIconoCache(20222, context);
        botonBarraAccion10.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion10.accionClick = 12;
        botonBarraAccion10.mostrarCuando = 2;
        botonBarraAccion10.tiposSoloMostrarCuando = new LinkedList<Integer>();
        botonBarraAccion10.tiposSoloMostrarCuando.add(22);
        paramMapaActivity.botonBarraAccion10 = botonBarraAccion10;
        Boton botonBarraAccion5 = new Boton();
        // Button 5 carries a request to open form 104, flagged to consider the app's initial
        // position. The request is stored as JSON in extras, so the receiver must parse it back
        // with a matching Gson setup.
        ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(104);
        paramAccionAbrirPantallaForm.setTenerEnCuentaMyAppPosInicial(true);
        botonBarraAccion5.icono = Utils.nombreIconoCache(20137, context);
        botonBarraAccion5.iconoDisable = Utils.nombreIconoCache(20138, context);
        botonBarraAccion5.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion5.accionClick = 9;
        botonBarraAccion5.mostrarCuando = 1;
        botonBarraAccion5.tiposSoloMostrarCuando = new LinkedList<Integer>();
        botonBarraAccion5.tiposSoloMostrarCuando.add(4);
        // Serialising through getGsonBugCorregido rather than a plain Gson keeps the format
        // consistent with whatever reads extras.
        botonBarraAccion5.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
        paramMapaActivity.botonBarraAccion5 = botonBarraAccion5;

        // Button 6 mirrors button 5 for type 4, but opens listing 23 with a null second argument.
        // Its action code is also 23, while button 5 uses 9.
        Boton botonBarraAccion6 = new Boton();
        ParamAccionAbrirPantallaListado paramAccionAbrirPantallaListado =
                new ParamAccionAbrirPantallaListado(23, null);
        botonBarraAccion6.icono = Utils.nombreIconoCache(20279, context);
        botonBarraAccion6.iconoDisable = Utils.nombreIconoCache(20180, context);
        botonBarraAccion6.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion6.accionClick = 23;
        botonBarraAccion6.mostrarCuando = 1;
        botonBarraAccion6.tiposSoloMostrarCuando = new LinkedList<Integer>();
        botonBarraAccion6.tiposSoloMostrarCuando.add(4);
        botonBarraAccion6.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaListado);
        paramMapaActivity.botonBarraAccion6 = botonBarraAccion6;

        paramMapaActivity.botonNextVisible = false;
        // Because location was set to null above, the else branch is never taken as written.
        if (paramMapaActivity.location == null){
            //no tengo inicializadas mi posicion: ponga la primera vez mapa centrado.
            paramMapaActivity.moverCamaraInicio = 2;
        }else{
            //tengo inicializada mi posición: me centro ahí siempre
            paramMapaActivity.moverCamaraInicio = 3;
        }
        // Adds two menu entries, with action ids 4 and 6, each tagged with this screen's code so
        // the handler knows which screen raised them.
        LinkedList<ItemOptionsMenu> itemsOptionMenu = new LinkedList<>();
        ItemOptionsMenu opcionCargarPtosYetiquetas = new ItemOptionsMenu();
        opcionCargarPtosYetiquetas.setTitulo(context.getString(R.string.android_cargar_jardines_y_elementos_prox));
        opcionCargarPtosYetiquetas.setIdAccionClick(4);
        opcionCargarPtosYetiquetas.setIdAsociado(codigoPantalla);

        ItemOptionsMenu optReintentarVisualizacion = new ItemOptionsMenu();
        optReintentarVisualizacion.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        optReintentarVisualizacion.setIdAccionClick(6);
        optReintentarVisualizacion.setIdAsociado(codigoPantalla);

        itemsOptionMenu.add(opcionCargarPtosYetiquetas);
        itemsOptionMenu.add(optReintentarVisualizacion);
        // Appends to the list already in ParamMapaActivity instead of replacing it, so any entries
        // the constructor added are kept ahead of these two.
        paramMapaActivity.itemsOptionsMenu.addAll(itemsOptionMenu);
        paramMapaActivity.posiblesTiposRowItem2 = posiblesTiposRowItem2;
        // Alta gets its own LinkedList holding the same types, so changing one list later does not
        // change the other.
        paramMapaActivity.posiblesTiposRowItem2Alta = new LinkedList<>();
        paramMapaActivity.posiblesTiposRowItem2Alta.addAll(posiblesTiposRowItem2);
        return paramMapaActivity;
    }

    @Override
    public int getTipoPantalla() {
        return 3;
    }

    /**
     * The list is rebuilt on each call in a fixed order, 4 then 22. The map parameters copy it
     * into both type lists.
     */
    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        LinkedList<Integer> retorno = new LinkedList<Integer>();
        retorno.add(4);
        retorno.add(22);
        return retorno;
    }

    /**
     * Refreshing the screen syncs two entity-scoped tables in order: the gardens table with code
     * 12010, then the elements table with 0.
     */
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String codigoEntidad) {
        ArrayList<TablaEditor> listadoSinc = new ArrayList<>();
        TablaBase tablaBase = JarjarT.Companion.getInstance(codigoEntidad);
        TablaEditor tt = new TablaEditor(tablaBase, 12010);
        listadoSinc.add(tt);
        TablaBase tInterior = JarejlT.Companion.getInstance(codigoEntidad);
        tt = new TablaEditor(tInterior, 0);
        listadoSinc.add(tt);
        return listadoSinc;
    }

    /**
     * Sync parameters are delegated to a fresh AplicacionJardines for the given entity; idItem is
     * not used.
     */
    @Override
    public  Map<String, String> getParamsSyncRefreshPantallaPrivate(String codigoEntidad, Context context, String idItem){
        return new AplicacionJardines().getSoporteParametros(codigoEntidad, context);
    }

    /**
     * Copies three caches into the context: icons first, then the two garden data caches.
     */
    @Override
    public void ponEnCacheItemsPantalla(Context context){
        //obligatoria siempre la carga de iconos
        Database.copyCacheIconsMapToInternalContext(context);
        Database.copyCacheJARTINToInternalContext(context);
        Database.copyCacheJARELJToInternalContext(context);
    }

    /**
     * Loading always goes through the gardens-and-elements thread with a fixed true flag. The
     * refresh flags, the identifier and the load parameters are not passed on.
     */
    @Override
    public void cargarItems(DatabaseThread.ChargeListener chargeListener, ActivityPadre activityPadre, boolean desdePantallaListadoHandler, boolean refrescarRowItems, String identificador, LinkedList<IdentificadorValor> parametrosCargar){
        DatabaseThread.cargarElementosJardinesThread(chargeListener, activityPadre, true);
    }

    /**
     * The title is a fixed literal, not a string resource, so it does not change with the locale.
     */
    @Override
    public String getTitulo(Context context){
        return "Inv. jardines";
    }

    /**
     * Adding always opens the new-garden form, whatever row type is selected.
     */
    @Override
    public PantallaFormulario getIdFormAdd(){
        return new PantallaFormularioNuevoJardin();
    }

    /**
     * extractTipo reads the type out of the row identifier. Only 22 gets the located-element form;
     * 4 or any other value falls back to the garden form.
     */
    @Override
    public PantallaFormulario getIdFormEliminar(String item) {
        String identificador = item;
        int tipo = RowItemType2.extractTipo(identificador);
        if (tipo == 22){
            return new PantallaFormularioElementoLocalizadoJardin();
        }else{
            return new PantallaFormularioNuevoJardin();
        }
    }

    /**
     * Uses the same type split as deletion, so editing and deleting a row always open the same
     * form class.
     */
    @Override
    public PantallaFormulario getIdFormEditar(String item){
        String identificador = item;
        int tipo = RowItemType2.extractTipo(identificador);
        if (tipo == 22){
            return new PantallaFormularioElementoLocalizadoJardin();
        }else{
            return new PantallaFormularioNuevoJardin();
        }
    }

    /**
     * Viewing always uses the garden form, even for rows of type 22.
     */
    @Override
    public PantallaFormulario getPantallaFormularioVisualizar(){
        return new PantallaFormularioNuevoJardin();
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionJardines();
    }

    /**
     * Returns the code of this screen's icon, of the same kind as the codes passed to the icon
     * cache above.
     */
    @Override
    public int getCodigoIcono() {
        return 20158;
    }

    /**
     * Lists both form classes this screen can open, garden first, then located element.
     */
    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> retorno = new LinkedList<>();
        retorno.add(new PantallaFormularioNuevoJardin());
        retorno.add(new PantallaFormularioElementoLocalizadoJardin());
        return retorno;
    }
}
