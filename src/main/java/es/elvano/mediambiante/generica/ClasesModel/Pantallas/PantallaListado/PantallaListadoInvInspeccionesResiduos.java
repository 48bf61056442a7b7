/*
 * Configures the listing and map view for waste inspection records. Refreshing syncs the InslugT
 * table for the given keyword and takes its request parameters from
 * AplicacionInspeccionesResiduos. Loading the rows is handed to DatabaseThread. Row item types 12
 * and 13 key the filter and sort lists built in getParamMapaActivityPrivate, which also fills six
 * action-bar slots, several carrying a serialized ParamAccionAbrirPantallaForm in their extras.
 * Adding, editing and deleting all open PantallaFormularioInspeccionesResiduos, while viewing
 * opens PantallaFormularioAccionInspeccionesResiduos. getRespuestasYaModificadasListadoAccionAdd
 * pre-fills a form with the row found by Database.getINSLUGRecorridoActualByLuglug for the
 * selected element.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.google.gson.Gson;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionInspeccionesResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Orden;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionInspeccionesResiduos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInspeccionesResiduos;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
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

// Inspecciones Residuos
public class PantallaListadoInvInspeccionesResiduos extends PantallaListado {

    public PantallaListadoInvInspeccionesResiduos() {

        // Passes 14 to the PantallaListado constructor; nothing else in this class supplies a
        // screen code.
        super(14);
    }


    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla( String palabraCalve) {

        ArrayList<TablaEditor> tablas = new ArrayList<>();

        // One table is synced: the InslugT instance for the keyword, with 12009 as the
        // TablaEditor's second argument, where the inspections screen passes 0.
        tablas.add(new TablaEditor(InslugT.Companion.getInstance(palabraCalve), 12009));
        return tablas;

    }

    public void cargarItems(DatabaseThread.ChargeListener listenerDatabaseThread, ActivityPadre av, boolean conFiltros, boolean conOrden, String filtro, LinkedList<IdentificadorValor> filtros) {
        // Only the listener and activity are forwarded; the filter and order flags and values
        // passed in do not change what DatabaseThread loads.
        DatabaseThread.cargarElementosInspeccionesResiduosThread(listenerDatabaseThread, av);
    }

    public String getTitulo(Context activity) {

        // The title comes from a string resource, so it follows the context's locale.
        return activity.getString(R.string.android_inspecciones_residuos);

    }

    public int getCodigoIcono() {

        return 20229;
    }

    public int getTipoPantalla() {

        return 3;
    }


    public boolean isBotonVerMapa() {
        return true;
    }

    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {

        LinkedList<Integer> posTiposRowitem = new LinkedList();

        // These two values must match the keys of posiblesComponentesFiltrar and
        // posiblesComponentesOrdenar in getParamMapaActivityPrivate; type 12 is also the one
        // chosen there by default.
        posTiposRowitem.add(12);
        posTiposRowitem.add(13);

        return posTiposRowitem;
    }


    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String palabraClave, Context context, String tabla) {
        getCodigoPantalla();

        Map<String, String> params = new HashMap();

        // Parameters come entirely from a new AplicacionInspeccionesResiduos and replace the empty
        // HashMap above. tabla is not consulted, so the InslugT sync receives whatever
        // getSoporteParametros builds for this keyword and context.
        params = new AplicacionInspeccionesResiduos().getSoporteParametros(palabraClave, context);

        return params;
    }


    public Aplicacion getAplicacionPrincipal() {

        return new AplicacionInspeccionesResiduos();

    }


    public PantallaFormulario getPantallaFormularioVisualizar() {

        return new PantallaFormularioAccionInspeccionesResiduos();

    }

    public PantallaFormulario getIdFormAdd() {
        // Add, edit and delete share one form class, and the idAsociado argument does not alter
        // which one is returned.
        return new PantallaFormularioInspeccionesResiduos();
    }

    public PantallaFormulario getIdFormEditar(String idAsociado) {
        return new PantallaFormularioInspeccionesResiduos();
    }

    public PantallaFormulario getIdFormEliminar(String idAsociado) {
        return new PantallaFormularioInspeccionesResiduos();
    }

    @Override
    public Float getTextSizeTituloElemento() {
        // Titles use size 15 and both subtitle lines use 12; these Float overrides replace the
        // superclass sizes for this list.
        return 15f;
    }

    @Override
    public Float getTextSizeSubtituloElemento() {
        return 12f;
    }

    @Override
    public Float getTextSizeSubtitulo2Elemento() {
        return 12f;
    }


    public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {


        // The action form is registered first and the inspection form second; both also serve as
        // the view and add forms above.
        LinkedList<PantallaFormulario> vec = new LinkedList();
        vec.add(new PantallaFormularioAccionInspeccionesResiduos());
        vec.add(new PantallaFormularioInspeccionesResiduos());

        return vec;

    }



    @Override
    public void ponEnCacheItemsPantalla(Context context) {


        Database.copyCacheIconsMapToInternalContext(context);
        // Copies the shared icon map cache first, then the cache handled by
        // copyCacheIconosInspResiToInternalContext.
        Database.copyCacheIconosInspResiToInternalContext(context);


    }


    public ParamMapaActivity getParamMapaActivityPrivate(Context context, String filtro, LinkedList<IdentificadorValor> listOrden) {

        ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);

        LinkedList<Integer> posTiposRowitem = getPosiblesTiposRowitemType2(context);

        int codigoPantalla = getCodigoPantalla();


        int idTipoRowItem = 12;
        // Type 12 is recorded through Controller as the chosen row item type before any map
        // parameters are set, and the same value becomes the only add type at the end.
        Controller.setTipoRowItem2Elegido(idTipoRowItem, context);

        paramMapaActivity.location = null;
        // Layers are taken from a fresh Pantalla built from this screen's code rather than from
        // this instance.
        paramMapaActivity.capas = Pantalla.newInstance(codigoPantalla).getPosiblesCapas(context);
        paramMapaActivity.resaltarElementoIdAsociado = null;
        paramMapaActivity.cargarPuntos = true;
        paramMapaActivity.mostrarCruceta = false;
        paramMapaActivity.mostrarDireccion = true;
        paramMapaActivity.mostrarBarraBotonesAccion = true;

        // Parametros botones barra inferior:

        Boton boton2 = new Boton();
        boton2.icono = Utils.nombreIconoCache(20101, context);

        boton2.accionClick = 1;
        paramMapaActivity.boton2 = boton2;

        {



            // Action-bar slot 1 uses cached icons 20109 and 20110, with R.mipmap.mas and mas_02
            // set as its default icons.
            Boton boton1 = new Boton();
            boton1.icono = Utils.nombreIconoCache(20109, context);
            boton1.iconoDefault = R.mipmap.mas;
            boton1.iconoDisable = Utils.nombreIconoCache(20110, context);
            boton1.iconoDisableDefault = R.mipmap.mas_02;


            boton1.accionClick = 2;
            paramMapaActivity.botonBarraAccion1 = boton1;


            // Local names do not match slots: boton3 fills botonBarraAccion2. Its extras hold JSON
            // of a ParamAccionAbrirPantallaForm for 60344 with reiniciarForm false.
            Boton boton3 = new Boton();
            boton3.icono = Utils.nombreIconoCache(20102, context);
            boton3.iconoDisable = Utils.nombreIconoCache(20103, context);
            boton3.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60344);
            paramAccionAbrirPantallaForm.setReiniciarForm(false);

            Gson gson = Utils.getGsonBugCorregido();

            boton3.extras = gson.toJson(paramAccionAbrirPantallaForm);

            boton3.accionClick = 4;
            boton3.mostrarCuando = 1;
            paramMapaActivity.botonBarraAccion2 = boton3;


            // Slot 3 carries no extras, only its icons and accionClick 5.
            Boton boton5 = new Boton();
            boton5.icono = Utils.nombreIconoCache(20111, context);
            boton5.iconoDefault = R.mipmap.ic_default;
            boton5.iconoDisable = Utils.nombreIconoCache(20112, context);
            boton5.iconoDisableDefault = R.mipmap.ic_default;
            boton5.accionClick = 5;

            paramMapaActivity.botonBarraAccion3 = boton5;


            // Slot 4 carries the same 60344 form parameters as slot 2, in its own serialized copy,
            // but uses accionClick 10.
            Boton boton6 = new Boton();
            boton6.icono = Utils.nombreIconoCache(20113, context);
            boton6.iconoDefault = R.mipmap.ic_default;
            boton6.iconoDisable = Utils.nombreIconoCache(20114, context);
            boton6.iconoDisableDefault = R.mipmap.ic_default;
            boton6.accionClick = 10;

            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormBoton6 = new ParamAccionAbrirPantallaForm(60344);
            paramAccionAbrirPantallaFormBoton6.setReiniciarForm(false);

            Gson gson2 = Utils.getGsonBugCorregido();

            boton6.extras = gson2.toJson(paramAccionAbrirPantallaFormBoton6);

            paramMapaActivity.botonBarraAccion4 = boton6;






            // Slot 5 serializes a ParamAccionAbrirPantallaForm for 60345 with reiniciarForm false,
            // and shares mostrarCuando 1 with slot 2.
            Boton boton8_Fraccion2 = new Boton();
            boton8_Fraccion2.icono = Utils.nombreIconoCache(20179, context);
            boton8_Fraccion2.iconoDefault = R.mipmap.ic_default;
            boton8_Fraccion2.iconoDisable = Utils.nombreIconoCache(20180, context);
            boton8_Fraccion2.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            boton8_Fraccion2.accionClick = 9;
            boton8_Fraccion2.mostrarCuando = 1;
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormBoton8Fraccion2 = new ParamAccionAbrirPantallaForm(60345);
            paramAccionAbrirPantallaFormBoton8Fraccion2.setReiniciarForm(false);

            Gson gsonBoton8Fraccion2 = Utils.getGsonBugCorregido();

            boton8_Fraccion2.extras = gsonBoton8Fraccion2.toJson(paramAccionAbrirPantallaFormBoton8Fraccion2);

            paramMapaActivity.botonBarraAccion5 = boton8_Fraccion2;




            // Slot 6 uses the same form code 60345 and disabled icon 20180 as slot 5, but also
            // sets enviarAutomaticamente and adds the extra noHayBasura=1, all serialized together
            // into the button's extras.
            Boton boton9_NoHayBasura = new Boton();
            boton9_NoHayBasura.icono = Utils.nombreIconoCache(20251, context);
            boton9_NoHayBasura.iconoDefault = R.mipmap.ic_default;
            boton9_NoHayBasura.iconoDisable = Utils.nombreIconoCache(20180, context);
            boton9_NoHayBasura.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            boton9_NoHayBasura.accionClick = 9;
            boton9_NoHayBasura.mostrarCuando = 1;
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaFormBoton9NoHayBasura = new ParamAccionAbrirPantallaForm(60345);
            paramAccionAbrirPantallaFormBoton9NoHayBasura.setReiniciarForm(false);
            paramAccionAbrirPantallaFormBoton9NoHayBasura.setEnviarAutomaticamente(true);


            LinkedList<IdentificadorValor> extras = new LinkedList<>();
            IdentificadorValor extra1 = new IdentificadorValor("noHayBasura", "1");
            extras.add(extra1);


            paramAccionAbrirPantallaFormBoton9NoHayBasura.setExtras(extras);

            Gson gsonBoton9NoHayBasura = Utils.getGsonBugCorregido();

            boton9_NoHayBasura.extras = gsonBoton9NoHayBasura.toJson(paramAccionAbrirPantallaFormBoton9NoHayBasura);

            paramMapaActivity.botonBarraAccion6 = boton9_NoHayBasura;


            // The plain boton3 slot is cleared; this screen's bottom-bar buttons sit in the
            // botonBarraAccion slots set above.
            paramMapaActivity.boton3 = null;

            paramMapaActivity.botonNextVisible = false;
            // location is set to null at the start, so this resolves to moverCamaraInicio 2.
            if (paramMapaActivity.location != null) {
                paramMapaActivity.moverCamaraInicio = 3;
            } else {
                paramMapaActivity.moverCamaraInicio = 2;
            }


            {   // Elementos add al ItemOptionsMenu


                LinkedList<ItemOptionsMenu> items = new LinkedList<>();

                ItemOptionsMenu itemOptionsMenu3 = new ItemOptionsMenu();
                itemOptionsMenu3.setTitulo("Refrescar");
                itemOptionsMenu3.setIdAccionClick(4);
                itemOptionsMenu3.setIdAsociado(codigoPantalla);
                items.add(itemOptionsMenu3);


                ItemOptionsMenu itemOptions = new ItemOptionsMenu();
                itemOptions.setTitulo(context.getString(R.string.android_reintentar_erroneos));
                itemOptions.setIdAccionClick(6);
                itemOptions.setIdAsociado(codigoPantalla);
                items.add(itemOptions);


                // addAll appends, so any entries the new ParamMapaActivity already holds stay
                // ahead of these two, both tied to this screen's code.
                paramMapaActivity.itemsOptionsMenu.addAll(items);


            }

            {
                //  FILTRAR
                LinkedList<Integer> comp12Filtros = new LinkedList<>();
                comp12Filtros.add(61944);
                comp12Filtros.add(61844);
                // Types 12 and 13 each get two filter component ids.
                paramMapaActivity.posiblesComponentesFiltrar.put(12, comp12Filtros);
                /////
                LinkedList<Integer> comp13Filtros = new LinkedList<>();
                comp13Filtros.add(62244);
                comp13Filtros.add(62144);
                paramMapaActivity.posiblesComponentesFiltrar.put(13, comp13Filtros);

            }


            {
                //  ORDENAR
                LinkedList<Orden> comp12Ordenes = new LinkedList<>();
                // Each sort component is listed twice in a row, first with true and then with
                // false, giving three components and six entries per type.
                comp12Ordenes.add(new Orden(61444, true));
                comp12Ordenes.add(new Orden(61444, false));

                comp12Ordenes.add(new Orden(61244, true));
                comp12Ordenes.add(new Orden(61244, false));

                comp12Ordenes.add(new Orden(61344, true));
                comp12Ordenes.add(new Orden(61344, false));


                paramMapaActivity.posiblesComponentesOrdenar.put(12, comp12Ordenes);
                /////
                LinkedList<Orden> comp13Ordenes = new LinkedList<>();
                comp13Ordenes.add(new Orden(61744, true));
                comp13Ordenes.add(new Orden(61744, false));

                comp13Ordenes.add(new Orden(61544, true));
                comp13Ordenes.add(new Orden(61544, false));

                comp13Ordenes.add(new Orden(61644, true));
                comp13Ordenes.add(new Orden(61644, false));

                paramMapaActivity.posiblesComponentesOrdenar.put(13, comp13Ordenes);

            }


            // The browse list is the two-type list from above, while the add list holds only type
            // 12.
            paramMapaActivity.posiblesTiposRowItem2 = posTiposRowitem;

            paramMapaActivity.posiblesTiposRowItem2Alta = new LinkedList<>();
            paramMapaActivity.posiblesTiposRowItem2Alta.add(idTipoRowItem);



        }


        return paramMapaActivity;
    }


    /**
     * Returns an empty map when elemento is null or when Database finds no row for its
     * extractIdAsociado() value. form is dereferenced only when a row is found, so it must be
     * non-null whenever elemento can match a row.
     */
    @Override
    public HashMap<Integer, String> getRespuestasYaModificadasListadoAccionAdd(RowItemType2 elemento, PantallaFormulario form, Context context) {
        HashMap<Integer, String> hashRespuestasModificadas = new HashMap<>();

        if(elemento != null) {
            RowItemType2 inscap = Database.getINSLUGRecorridoActualByLuglug(elemento.extractIdAsociado(), context);
            if (inscap != null) {
                RowItem inscapRowitem = inscap.getRowItem();
                // The single entry is keyed by the form's code plus 700, e.g. a form code of 60345
                // gives key 61045, and its value is the found row's RowItem serialized as JSON.
                hashRespuestasModificadas.put(form.getCodigoPantalla()+700, Utils.getGsonBugCorregido().toJson(inscapRowitem));
            }
        }

        return hashRespuestasModificadas;

    }


}
