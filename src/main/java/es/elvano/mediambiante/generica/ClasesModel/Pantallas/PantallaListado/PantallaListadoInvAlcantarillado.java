/*
 * Configures a map-capable inventory list screen for two row-item types, 23 and 24, and passes 27
 * to its parent. It covers which tables sync per organisation, how items load, and which form each
 * action opens. View and add always use PantallaFormularioTramo. Edit and delete choose by the
 * type extracted from the row id, so type 24 gets PantallaFormularioPozo.
 * getParamMapaActivityPrivate first records type 23 as the chosen type in Controller. It then
 * builds a fresh ParamMapaActivity with layers, action-bar buttons, an options menu and the
 * allowed types.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.google.gson.Gson;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionJardines;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioPozo;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioTramo;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoInvAlcantarillado extends PantallaListado {


    public PantallaListadoInvAlcantarillado() {
        super(27);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String idOrg) {
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor((TablaBase) JarjarT.Companion.getInstance(idOrg), 12010));
        tablas.add(new TablaEditor((TablaBase) JarejlT.Companion.getInstance(idOrg), 0));
        return tablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener callback, ActivityPadre activity, boolean primeraCarga, boolean hayconexion, String consulta, LinkedList<IdentificadorValor> filtros) {
        // Loading runs on DatabaseThread, which reports back through callback; the trailing flag
        // is passed as a fixed true.
        DatabaseThread.cargarElementosaAlcantarilladoThread(callback, activity, true);
    }

    @Override
    public String getTitulo(Context context) {
        // Returns a fixed literal; context is not consulted.
        return "Inv. Alcantarillado";
    }

    @Override
    public int getCodigoIcono() {
        return 20285;
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        // Viewing and adding both use the Tramo form; only edit and delete tell the two row types
        // apart.
        return new PantallaFormularioTramo();
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioTramo();
    }

    @Override
    public PantallaFormulario getIdFormEditar(String rowItemId) {
        // The type is read from the row id itself. An id whose extracted type is 24 opens
        // PantallaFormularioPozo; 23 or any other value falls through to PantallaFormularioTramo.
        int posible = RowItemType2.extractTipo(rowItemId);

        if (posible == 24) {
            return  new PantallaFormularioPozo();
        } else {
            return new PantallaFormularioTramo();
        }
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String rowItemId) {
        // Uses the same type dispatch as getIdFormEditar, so deleting a row opens the same form
        // class that editing it would.
        int posible = RowItemType2.extractTipo(rowItemId);

        if (posible == 24) {
            return  new PantallaFormularioPozo();
        } else {
            return new PantallaFormularioTramo();
        }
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
        // Order is 23 then 24, and the map parameters reuse this list both for
        // posiblesTiposRowItem2 and for the alta copy.
        LinkedList<Integer> posiblesTipos = new LinkedList<>();
        posiblesTipos.add(23);
        posiblesTipos.add(24);
        return posiblesTipos;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        // The main application is AplicacionJardines, and the sync parameters below also come from
        // a new instance of it.
        return new AplicacionJardines();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> pantallaFormularios = new LinkedList<>();

        pantallaFormularios.add(new PantallaFormularioTramo());
        pantallaFormularios.add(new PantallaFormularioPozo());

        return pantallaFormularios;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String idOrg, Context ctx, String subtipoEditor) {
        // Delegates entirely to AplicacionJardines.getSoporteParametros with the same idOrg and
        // ctx.
        return new AplicacionJardines().getSoporteParametros(idOrg, ctx);
    }

    @Override
    public void ponEnCacheItemsPantalla(Context ctx) {
        // Copies the shared icon map cache and two table-specific caches into the internal context
        // before the screen uses them.
        Database.copyCacheIconsMapToInternalContext(ctx);
        Database.copyCacheJARTINToInternalContext(ctx);
        Database.copyCacheJARELJToInternalContext(ctx);
    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context ctx, String titulo, LinkedList<IdentificadorValor> filtros) {
        // A new ParamMapaActivity is built on each call, so changes a caller makes to it do not
        // leak into later calls.
        ParamMapaActivity param = new ParamMapaActivity(this, ctx);

        LinkedList<Integer> posiblesTiposRowItem2 = getPosiblesTiposRowitemType2(ctx);

        int codigoPantalla = this.getCodigoPantalla();

        // Type 23 is stored in Controller as the chosen type before the map opens. Any code
        // reading Controller's chosen type afterwards sees 23, not 24.
        int tipoRowItem2Elegido = 23;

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
        // Enabled and disabled icons are resolved by numeric code through Utils.nombreIconoCache
        // with ctx; most buttons also carry a bundled mipmap in the matching Default field.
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
        // Unlike the other action buttons, this edit button sets no iconoDefault, only a mipmap
        // for the disabled state.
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
        // The ficha button carries its form parameters as JSON in extras, serialized with the Gson
        // from Utils.getGsonBugCorregido. reiniciarForm is false.
        ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormFicha = new ParamAccionAbrirPantallaForm(60364);
        paramAccionAbrirPantallaFormFicha.setReiniciarForm(false);
        Gson gsonFicha = Utils.getGsonBugCorregido();
        String paramFicha = gsonFicha.toJson(paramAccionAbrirPantallaFormFicha);
        botonBarraAccion4.extras = paramFicha;
        param.botonBarraAccion4 = botonBarraAccion4;

        //Boton que solo se muestra para pozos
        Boton botonBarraAccion5 = new Boton();
        ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm1 = new ParamAccionAbrirPantallaForm(104);
        // This form parameter is flagged to take MyApp's initial position into account, and is
        // serialized into extras below.
        paramAccionAbrirPantallaForm1.setTenerEnCuentaMyAppPosInicial(true);

        botonBarraAccion5.icono = Utils.nombreIconoCache(20137, ctx);
        botonBarraAccion5.iconoDisable = Utils.nombreIconoCache(20138, ctx);
        botonBarraAccion5.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion5.accionClick = 9;
        // mostrarCuando is 1 and the type restriction list holds only 24, matching the type that
        // getIdFormEditar maps to the Pozo form.
        botonBarraAccion5.mostrarCuando = 1;
        LinkedList<Integer> tipos = new LinkedList<>();
        tipos.add(24);
        botonBarraAccion5.tiposSoloMostrarCuando = tipos;

        Gson gson = Utils.getGsonBugCorregido();
        String param2 = gson.toJson(paramAccionAbrirPantallaForm1);
        botonBarraAccion5.extras = param2;
        param.botonBarraAccion5 = botonBarraAccion5;

        // Buttons 7 to 10 use the same icon code for the enabled and disabled states. Button 7
        // uses mostrarCuando 1, while 8, 9 and 10 use 2.
        Boton botonBarraAccion7 = new Boton();
        botonBarraAccion7.icono = Utils.nombreIconoCache(20223, ctx);
        botonBarraAccion7.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion7.iconoDisable = Utils.nombreIconoCache(20223, ctx);
        botonBarraAccion7.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion7.accionClick = 13;
        botonBarraAccion7.mostrarCuando = 1;
        param.botonBarraAccion7 = botonBarraAccion7;

        Boton botonBarraAccion8 = new Boton();
        botonBarraAccion8.icono = Utils.nombreIconoCache(20224, ctx);
        botonBarraAccion8.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion8.iconoDisable = Utils.nombreIconoCache(20224, ctx);
        botonBarraAccion8.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion8.accionClick = 14;
        botonBarraAccion8.mostrarCuando = 2;
        param.botonBarraAccion8 = botonBarraAccion8;

        Boton botonBarraAccion9 = new Boton();
        botonBarraAccion9.icono = Utils.nombreIconoCache(20221, ctx);
        botonBarraAccion9.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion9.iconoDisable = Utils.nombreIconoCache(20221, ctx);
        botonBarraAccion9.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion9.accionClick = 11;
        botonBarraAccion9.mostrarCuando = 2;
        param.botonBarraAccion9 = botonBarraAccion9;

        Boton botonBarraAccion10 = new Boton();
        botonBarraAccion10.icono = Utils.nombreIconoCache(20222, ctx);
        botonBarraAccion10.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion10.iconoDisable = Utils.nombreIconoCache(20222, ctx);
        botonBarraAccion10.iconoDisableDefault = R.mipmap.ic_default;
        botonBarraAccion10.accionClick = 12;
        botonBarraAccion10.mostrarCuando = 2;
        param.botonBarraAccion10 = botonBarraAccion10;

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
        ite.setTitulo(ctx.getString(R.string.android_cargar_tramos_y_pozos_prox));
        ite.setIdAccionClick(4);
        // Each menu item carries this screen's code as idAsociado alongside its click action, 4
        // for loading nearby items and 6 for retrying failed ones.
        ite.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(ite);

        ItemOptionsMenu ite3 = new ItemOptionsMenu();
        ite3.setTitulo(ctx.getString(R.string.android_reintentar_erroneos));
        ite3.setIdAccionClick(6);
        ite3.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(ite3);

        // Appends to the list the param already holds rather than replacing it.
        param.itemsOptionsMenu.addAll(itemsOptionsMenu);

        param.posiblesTiposRowItem2 = posiblesTiposRowItem2;

        // Alta gets its own copy of the types, so both 23 and 24 can be created and changing one
        // list does not alter the other.
        param.posiblesTiposRowItem2Alta = new LinkedList<>();
        param.posiblesTiposRowItem2Alta.addAll(posiblesTiposRowItem2);

        return param;
    }

}
