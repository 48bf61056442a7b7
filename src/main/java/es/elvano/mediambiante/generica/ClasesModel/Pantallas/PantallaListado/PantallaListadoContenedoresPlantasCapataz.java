/*
 * Defines the listing screen for container transport to plants. It syncs and loads Grelcp rows and
 * caches map and container icons. It opens PantallaFormularioContenedoresPlantasCapataz to view or
 * edit a row, and it has no add or delete form. Its map parameters are built much like
 * ComunesIncidencias, but with a different button set, row type 14 and sync parameters taken from
 * AplicacionTransporteResiduos.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionTransporteResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioContenedoresPlantasCapataz;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoContenedoresPlantasCapataz extends PantallaListado {

    public PantallaListadoContenedoresPlantasCapataz()
    {
        // Passes 17 to the PantallaListado constructor.
        super(17);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String esquema)
    {
        // Unlike the screens that pass 0, the Grelcp table is registered with the timestamp code
        // 12007 for the sync refresh.
        final int timestampGrelcp = 12007;
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor(GrelcpT.Companion.getInstance(esquema), timestampGrelcp));
        return tablas;
    }

    @Override
    public void cargarItems(DatabaseThread.ChargeListener listener, ActivityPadre activityPadre, boolean filtroAplicado, boolean sectoresConCalles,String filtroNifChofer, LinkedList<IdentificadorValor> mas) {
        // Filters and extras are ignored, and every Grelcp element is loaded on DatabaseThread and
        // delivered to listener.
        DatabaseThread.cargarElementosgetGrelcpR2Thread(listener, activityPadre);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_transporte_contenedores_plantas);
    }

    @Override
    public PantallaFormulario getPantallaFormularioVisualizar() {
        return new PantallaFormularioContenedoresPlantasCapataz();
    }

    @Override
    public void ponEnCacheItemsPantalla(Context context) {
        // Copies the shared map icon cache first and then this screen's container icons into the
        // context's internal storage, so the list and the map both find their images.
        Database.copyCacheIconsMapToInternalContext(context);
        Database.copyCacheIconosContenedoresPlantasCapatazToInternalContext(context);
    }

    @Override
    public int getCodigoIcono() {
        return 20239;
    }

    @Override
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
        LinkedList<Integer> posiblesTiposRowItem2 = new LinkedList<>();
        // Type 14 is the only row type, and the map parameters below select the same value through
        // Controller.
        posiblesTiposRowItem2.add(14);
        return posiblesTiposRowItem2;
    }

    @Override
    public boolean isBotonVerMapa() {
        return true;
    }

    @Override
    public Aplicacion getAplicacionPrincipal() {
        return new AplicacionTransporteResiduos();
    }

    @Override
    public int getTipoPantalla() {
        return 5;
    }

    @Override
    public PantallaFormulario getIdFormAdd() {
        // With no add form, this screen offers no way to create a row from the list.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String idElemento) {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String idElemento) {
        // Editing ignores idElemento and always returns a new form of the same class used for
        // viewing.
        return new PantallaFormularioContenedoresPlantasCapataz();
    }

    @Override
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
        LinkedList<PantallaFormulario> pantallasformulario = new LinkedList<>();
        pantallasformulario.add(new PantallaFormularioContenedoresPlantasCapataz());
        return pantallasformulario;
    }

    @Override
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String esquema, Context context, String codigoEntidadPadre) {
        getCodigoPantalla();
        Map<String, String> parametros = new HashMap<>();

        // The sync parameters are those AplicacionTransporteResiduos builds for esquema and
        // context, from a new instance on each call; the local map is not what gets returned.
        AplicacionTransporteResiduos app = new AplicacionTransporteResiduos();
        return app.getSoporteParametros(esquema, context);

    }

    @Override
    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String mas, LinkedList<IdentificadorValor> paramsCarga) {

        ParamMapaActivity a = new ParamMapaActivity(this, context);
        LinkedList<Integer> posiblesTiposRowItemsType2 = getPosiblesTiposRowitemType2(context);
        int codigoPantalla = getCodigoPantalla();
        // Passes 14, the screen's only row type, to Controller while building the parameters.
        Controller.setTipoRowItem2Elegido(14, context);
        a.location = null;
        a.capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context);
        a.resaltarElementoIdAsociado = null;
        a.cargarPuntos = true;
        a.mostrarCruceta = false;
        a.mostrarDireccion = true;

        //BARRAS DE BOTONES
        a.mostrarBarraBotonesAccion = true;

        Boton boton2 = new Boton();
        boton2.icono = Utils.nombreIconoCache(20101, context);
        boton2.accionClick = 3;
        a.boton2 = boton2;
        a.boton3 = null;


        Boton botonBarraAccion3 = new Boton();
        botonBarraAccion3.icono = Utils.nombreIconoCache(20102, context);
        botonBarraAccion3.iconoDisable = Utils.nombreIconoCache(20103, context);
        botonBarraAccion3.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        // Action 9 takes its target from extras: form 60350 with reiniciarForm false, serialized
        // to JSON. mostrarCuando 1 applies to this button only.
        ParamAccionAbrirPantallaForm pi = new ParamAccionAbrirPantallaForm(60350);
        pi.setReiniciarForm(false);
        String extras = Utils.getGsonBugCorregido().toJson(pi);
        botonBarraAccion3.extras = extras;
        botonBarraAccion3.accionClick = 9;
        botonBarraAccion3.mostrarCuando = 1;
        a.botonBarraAccion3 = botonBarraAccion3;

        Boton botonBarraAccion4 = new Boton();
        botonBarraAccion4.icono = Utils.nombreIconoCache(20113, context);
        botonBarraAccion4.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20114, context);
        botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_default;

        // Action 6 gets no extras, so whatever handles it works without a target form.
        botonBarraAccion4.accionClick = 6;
        a.botonBarraAccion4 = botonBarraAccion4;

        //flecha de "next" visibilidad
        a.botonNextVisible = false;

        // location is null here, so moverCamaraInicio is always 2.
        if(a.location != null)
            a.moverCamaraInicio = 3;
        else
            a.moverCamaraInicio = 2;

        LinkedList<ItemOptionsMenu> items = new LinkedList<>();

        ItemOptionsMenu pMenuRefrescar = new ItemOptionsMenu();
        // The refresh title comes from a string resource here, unlike the literal in
        // ComunesIncidencias.
        pMenuRefrescar.setTitulo(context.getString(R.string.android_refrescar_contenedores));
        pMenuRefrescar.setIdAccionClick(4);
        pMenuRefrescar.setIdAsociado(codigoPantalla);
        items.add(pMenuRefrescar);

        ItemOptionsMenu pMenuAsignarTodoReintentar = new ItemOptionsMenu();
        pMenuAsignarTodoReintentar.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        pMenuAsignarTodoReintentar.setIdAccionClick(6);
        pMenuAsignarTodoReintentar.setIdAsociado(codigoPantalla);
        items.add(pMenuAsignarTodoReintentar);

        a.itemsOptionsMenu.addAll(items);
        a.posiblesTiposRowItem2 = posiblesTiposRowItemsType2;
        // An empty list offers no row type for creating items, matching getIdFormAdd returning
        // null.
        a.posiblesTiposRowItem2Alta = new LinkedList<>();
        return a;
    }


}
