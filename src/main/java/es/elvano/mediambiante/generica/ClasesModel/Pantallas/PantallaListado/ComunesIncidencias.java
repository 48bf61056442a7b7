/*
 * Builds the map-screen parameters shared by listing screens of the incidents kind. The static
 * entry point takes the listing screen and copies its title, icon, row-item types and map layers
 * into a new ParamMapaActivity. It then adds a fixed set of buttons and two options-menu items.
 * Two action buttons carry JSON extras that describe which form to open. Building the parameters
 * also passes a value to Controller, so calling it has an effect beyond the returned object.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class ComunesIncidencias {

    /**
     * Returns a new ParamMapaActivity on every call. Only the title, icon, layers, screen code,
     * row-item types and the address preference depend on pantallaLista; the button layout and
     * menu are the same for every caller.
     */
    public static ParamMapaActivity getParamMapaActivity(PantallaListado pantallaLista, Context context)
    {
        MyApp.getAppContext();

        ParamMapaActivity a = new ParamMapaActivity(pantallaLista, context);
        LinkedList<Integer> posiblesTiposRowItemsType2 = pantallaLista.getPosiblesTiposRowitemType2(context);
        int codigoPantalla = pantallaLista.getCodigoPantalla();
        // Passes 7 to Controller.setTipoRowItem2Elegido, which happens even if the caller throws
        // the returned parameters away.
        Controller.setTipoRowItem2Elegido(7, context);
        a.location = null;
        // The layers come from a new Pantalla built from the screen code, not from the
        // pantallaLista instance itself.
        a.capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context);
        a.resaltarElementoIdAsociado = null;
        a.titulo = pantallaLista.getTitulo(context);
        a.icono = pantallaLista.getIcon(context);
        a.cargarPuntos = true;
        a.mostrarCruceta = false;
        a.mostrarDireccion = true;

        //BARRAS DE BOTONES
        a.mostrarBarraBotonesAccion = true;

        Boton boton2 = new Boton();
        // Icons are looked up by numeric code through Utils.nombreIconoCache. Buttons that also
        // set a mipmap resource (iconoDefault, iconoDisableDefault) carry a bundled image besides
        // the cached name.
        boton2.icono = Utils.nombreIconoCache(20101, context);
        boton2.accionClick = 1;
        a.boton2 = boton2;
        a.boton3 = null;

        Boton botonBarraAccion1 = new Boton();
        botonBarraAccion1.icono = Utils.nombreIconoCache(20109, context);
        botonBarraAccion1.iconoDefault = R.mipmap.mas;
        botonBarraAccion1.iconoDisable = Utils.nombreIconoCache(20110, context);
        botonBarraAccion1.iconoDisableDefault = R.mipmap.mas_02;
        botonBarraAccion1.accionClick = 2;
        a.botonBarraAccion1 = botonBarraAccion1;

        Boton botonBarraAccion2 = new Boton();
        // Unlike the first action button, this one sets no iconoDefault, only a disabled-state
        // fallback.
        botonBarraAccion2.icono = Utils.nombreIconoCache(20102, context);
        botonBarraAccion2.iconoDisable = Utils.nombreIconoCache(20103, context);
        botonBarraAccion2.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion2.accionClick = 4;
        a.botonBarraAccion2 = botonBarraAccion2;

        Boton botonBarraAccion3 = new Boton();
        botonBarraAccion3.icono = Utils.nombreIconoCache(20113, context);
        botonBarraAccion3.iconoDefault = R.mipmap.ic_default;
        botonBarraAccion3.iconoDisable = Utils.nombreIconoCache(20114, context);
        botonBarraAccion3.iconoDisableDefault = R.mipmap.ic_default;

        // Action 10 reads its target from extras. Here that is the JSON form of a
        // ParamAccionAbrirPantallaForm for form 60328, carrying the screen's rest-of-address
        // preference and reiniciarForm false.
        botonBarraAccion3.accionClick = 10;
        ParamAccionAbrirPantallaForm pi = new ParamAccionAbrirPantallaForm(60328);
        pi.setRestoDireccionAbrirMapa(pantallaLista.getValorPreferenciaRestoDireccion(context));
        pi.setReiniciarForm(false);
        // The receiver gets this string rather than the object, so its content is whatever Gson
        // writes for ParamAccionAbrirPantallaForm.
        String s = Utils.getGsonBugCorregido().toJson(pi);
        botonBarraAccion3.extras = s;

        a.botonBarraAccion3 = botonBarraAccion3;

        Boton botonBarraAccion4 = new Boton();
        botonBarraAccion4.icono = Utils.nombreIconoCache(20179, context);
        botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20180, context);
        botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
        botonBarraAccion4.accionClick = 9;
        botonBarraAccion4.mostrarCuando = 1;
        // A new ParamAccionAbrirPantallaForm is assigned to pi, and the previous button already
        // holds its own serialized string, so it is unaffected. This one targets form 60332 and
        // sets no address.
        pi = new ParamAccionAbrirPantallaForm(60332);
        pi.setReiniciarForm(false);
        s = Utils.getGsonBugCorregido().toJson(pi);
        botonBarraAccion4.extras = s;
        a.botonBarraAccion4 = botonBarraAccion4;


        //flecha de "next" visibilidad
        a.botonNextVisible = false;

        // location was set to null above, so this always yields 2. The value 3 applies only when a
        // start location is present.
        if(a.location != null)
            a.moverCamaraInicio = 3;
        else
            a.moverCamaraInicio = 2;


        LinkedList<ItemOptionsMenu> items = new LinkedList<>();

        ItemOptionsMenu pMenuRefrescar = new ItemOptionsMenu();
        // This title is a literal, while the retry item below uses a string resource.
        pMenuRefrescar.setTitulo("Refrescar");
        pMenuRefrescar.setIdAccionClick(4);
        // Both menu items carry the screen code as idAsociado alongside their action ids 4 and 6.
        pMenuRefrescar.setIdAsociado(codigoPantalla);
        items.add(pMenuRefrescar);

        ItemOptionsMenu pMenuAsignarTodoReintentar = new ItemOptionsMenu();
        pMenuAsignarTodoReintentar.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        pMenuAsignarTodoReintentar.setIdAccionClick(6);
        pMenuAsignarTodoReintentar.setIdAsociado(codigoPantalla);
        items.add(pMenuAsignarTodoReintentar);

        // Appends to the list already held by a instead of replacing it.
        a.itemsOptionsMenu.addAll(items);
        a.posiblesTiposRowItem2 = posiblesTiposRowItemsType2;
        a.posiblesTiposRowItem2Alta = new LinkedList<>();
        // Rows shown use the screen's own types, while type 8 is the single type offered for new
        // items.
        a.posiblesTiposRowItem2Alta.add(8);
        return a;

    }
}
