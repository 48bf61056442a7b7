/*
 * Builds the definitions of several data-entry form screens, each a PantallaForm that lists the
 * fields to draw and how to lay them out. getRestoCampos maps a numeric form code to a builder:
 * some builders are written out here, and others are handed off to getRestoCamposMapa on other
 * form classes. Each local builder follows the same order. It creates the PantallaFormulario for a
 * fixed screen id, wraps it in a PantallaForm, and sets the title and icons. It then fills an
 * ordered LinkedList of ElementoPintarInterfaz rows with ComponenteInterfaz fields, drawing on
 * Database lookups, ContainersPreferences filters, app preferences and per-component
 * CampoPreferencias, and hands the list over with setElementosPintarInterfaz just before
 * returning. A failure in certain list lookups of the contenedor and ubicacion screens surfaces as
 * ExcepcionFaltanListados, while several other rows only print their exceptions.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import android.content.Context;
import android.text.InputType;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgipriT;

import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioElementoLocalizadoJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoJardin;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRegistroIncidenciaRuta;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.extensions.RowItemExtensionsKt;
import es.elvano.mediambiante.generica.applications.a29.PantallaFormularioNuevoTramoSinEjecutar;
import es.elvano.mediambiante.generica.applications.gescontenedores.preferences.ContainersPreferences;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds only static builders and keeps no state, so every call builds a fresh PantallaForm and a
 * fresh set of rows and components.
 */
public class DefinicionesRestoCamposMapa {

    /**
     * Entry point that picks a form builder from pFormulario and returns its screen. idRowItemElse
     * is passed on to the builders that take it, and idendicadoresLocalizados is used only by code
     * 22. Only the contenedor and ubicacion builders declare ExcepcionFaltanListados, so code 1 or
     * 2 is where a caller may see that exception.
     */
    public static PantallaForm getRestoCampos(int pFormulario, Context ctx, String idRowItemElse, LinkedList<IdentificadorValor> idendicadoresLocalizados)throws ExcepcionFaltanListados{
        // Codes 1, 2, 3, 4, 7, 8, 17, 18, 22 and 30 are recognised, and every other value falls
        // through to default. For example, pFormulario 3 goes straight to
        // getRestoCamposMapaNuevaPapelera(ctx), and idRowItemElse is dropped because that builder
        // takes only the context.
        switch(pFormulario){
            case 1: {
                return getRestoCamposMapaNuevoContenedor(ctx, idRowItemElse);
            }
            case 2:{
                return getRestoCamposNuevaUbicacion(ctx);
            }
            case 3: {
                return getRestoCamposMapaNuevaPapelera(ctx);
            }
            case 4: {
                return getRestoCamposNuevoJardin(ctx, idRowItemElse);
            }
            // Codes 7 and 8 share one case, so both produce the same incidencia screen with no
            // difference between them.
            case 7:
            case 8:{
                return getRestoCamposMapaNuevaIncidencia(ctx, idRowItemElse);
            }
            // Codes 17 and 18 also share a case and both go to the route-incidence delegate with
            // the same arguments.
            case 17:
            case 18:{
                return getRestoCamposMapaRegIncRuta(ctx, idRowItemElse);
            }
            // Only this code forwards the located identifiers list, which goes unchanged to the
            // jardin element delegate.
            case 22:{
                return getRestoCamposElementoLocalizadoJardin(ctx,idRowItemElse,idendicadoresLocalizados);
            }
            case 30: {
                return getRestoCamposMapaTSE(ctx, idRowItemElse);
            }
            // An unknown code returns null rather than throwing, so callers must check the result
            // before using it.
            default:{
                return null;
            }
        }
    }

    /**
     * Creates a new PantallaFormularioElementoLocalizadoJardin on each call and returns whatever
     * its getRestoCamposMapa builds from the three arguments.
     */
    private static PantallaForm getRestoCamposElementoLocalizadoJardin(Context context, String idRowItemElse, LinkedList<IdentificadorValor> idendicadoresLocalizados){
        PantallaFormularioElementoLocalizadoJardin operativa = new PantallaFormularioElementoLocalizadoJardin();
        return operativa.getRestoCamposMapa(context,idRowItemElse,idendicadoresLocalizados);
    }

    /**
     * Creates a new PantallaFormularioNuevoJardin on each call and delegates to its two-argument
     * getRestoCamposMapa.
     */
    private static PantallaForm getRestoCamposNuevoJardin(Context ctx, String idRowItemElse) {
        PantallaFormularioNuevoJardin operativa = new PantallaFormularioNuevoJardin();
        return operativa.getRestoCamposMapa(ctx,idRowItemElse);
    }

    /**
     * Builds the new-ubicacion screen as a top-to-bottom list of rows. The first row holds the
     * required ubicacion type and the postal address, followed by paired half-width rows of lists
     * and numbers and a final column of checkboxes, hidden version fields and observaciones. Only
     * the type list can abort the build with ExcepcionFaltanListados; the later try blocks print
     * and carry on.
     */
    private static PantallaForm getRestoCamposNuevaUbicacion(Context ctx) throws ExcepcionFaltanListados {
        AppContext app = MyApp.getAppContext();
        // Pantalla.newInstance returns the base type, so the cast throws ClassCastException if
        // screen 60305 does not produce a PantallaFormulario. The same object is later asked for
        // per-component preferences through pantalla.getPantallaFormulario().
        PantallaFormulario pantallaElegida = (PantallaFormulario) Pantalla.newInstance(60305);
        PantallaForm pantalla = new PantallaForm(pantallaElegida);
        pantalla.setPieFCC(true);

        // The title text comes from string resources, while both icons are resolved by cached icon
        // name from a numeric id. The title icon goes through Utils and the send icon through
        // Database.
        pantalla.setTitulo(ctx.getString(R.string.android_crear_ubicacion));
        pantalla.setIconTitle(Utils.nombreIconoCache(20130, ctx));
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        //----------------Elementos para pintar-----------------//
        LinkedList<ElementoPintarInterfaz> elementosParaPintar = new LinkedList<>();
        // Elemento a pintar donde esta el tipo ubicacion
        ElementoPintarInterfaz elementoPintarTipoUbicacion = new ElementoPintarInterfaz();
        // This row is built with initWithComponentes, so it holds components directly instead of
        // horizontal child elements. It is added to elementosParaPintar before it is filled, which
        // still works because the same object is filled through getComponentesInterfaz afterwards.
        elementoPintarTipoUbicacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarTipoUbicacion);

        // Añadimos el tipo de ubicación al elemento de pintar
        try {
            // The type component is assembled inside this try so that any failure reading the
            // GCOTUB rows, reading the preference filter or applying filterById is reported as a
            // missing list. The component is added to the row only when every step succeeds.
            ComponenteInterfaz comp = new ComponenteInterfaz();
            comp.setIdComponente(60405);
            comp.setTipo(1);
            //Los tipos de ubicación se filtran según las preferencias de gestión de contenedores
            comp.setElementos(RowItemExtensionsKt.filterById(Database.getGCOTUBRowItemUse("",ctx),new ContainersPreferences(ctx).ubicationsFilter()));
            comp.setVisibleTitulo(true);
            comp.setTitulo(ctx.getString(R.string.android_tipo_ubicacion));
            comp.setObligatorio(true);
            elementoPintarTipoUbicacion.getComponentesInterfaz().add(comp);
        } catch (Exception e) {
            e.printStackTrace();
            // The caller sees only this fixed message, whatever the underlying exception was; the
            // original is just printed to the stack trace first.
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        //Añadimos la dirección postal
        ComponenteInterfaz compPrioridad = new ComponenteInterfaz();
        // The postal address component goes in the same first row as the type, is optional, and
        // has speech turned off even though it still gets the microphone icon path.
        compPrioridad.setIdComponente(60905);
        compPrioridad.setTipo(3);
        compPrioridad.setTitulo(ctx.getString(R.string.android_direccion_postal));
        compPrioridad.setObligatorio(false);
        compPrioridad.setSpeak(false);
        // rutaIcono is reassigned from the same cached icon id later for observaciones, so both
        // fields point at the same icon name.
        String rutaIcono = Database.nombreIconoCache(20055, ctx);
        compPrioridad.setIconMicrofono(rutaIcono);
        elementoPintarTipoUbicacion.getComponentesInterfaz().add(compPrioridad);


        /**Número de contenedores y guias**/
        try{
            // Second row: a container of horizontal children, each of which holds one component.
            // If anything in this try fails, the row may already be in elementosParaPintar with
            // fewer than two children, because the catch below only prints.
            ElementoPintarInterfaz elementoPintarProteccion = new ElementoPintarInterfaz();
            elementoPintarProteccion.setExpandirElementoAncho(true);
            elementoPintarProteccion.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosParaPintar.add(elementoPintarProteccion);
            //----------------Añadimos numero de contenedores-----------------//
            ElementoPintarInterfaz elementoDatoNoConectadoElementoFijo2 = new ElementoPintarInterfaz();
            elementoDatoNoConectadoElementoFijo2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoDatoNoConectadoElementoFijo2.setExpandirElementoAncho(true);
            // Each half is given expansion 0.5f, and so is the component inside it. The two halves
            // of the row are configured the same way.
            elementoDatoNoConectadoElementoFijo2.setNumeroExpansion(0.5f);
            elementoPintarProteccion.getElementosHorizontales().add(elementoDatoNoConectadoElementoFijo2);

            ComponenteInterfaz compNumeroContenedores = new ComponenteInterfaz();
            compNumeroContenedores.setIdComponente(60605);
            compNumeroContenedores.setTipo(6);
            compNumeroContenedores.setTitulo(ctx.getString(R.string.android_num_contenedores));
            compNumeroContenedores.setHint(ctx.getString(R.string.android_campo_automatico));
            compNumeroContenedores.setObligatorio(false);
            // The container count is read-only and shows the automatic-field hint, so the user
            // cannot type a value into it from this screen.
            compNumeroContenedores.setEditable(false);
            compNumeroContenedores.setSpeak(false);
            compNumeroContenedores.setAlineacion(5);
            compNumeroContenedores.setExpandirElementoAncho(true);
            compNumeroContenedores.setNumeroExpansion(0.5f);
            compNumeroContenedores.setTypeInputText(InputType.TYPE_CLASS_NUMBER);
            elementoDatoNoConectadoElementoFijo2.getComponentesInterfaz().add(compNumeroContenedores);

            //----------------Añadimos numero de guias-----------------//
            ElementoPintarInterfaz elementoDatoNoConectadoElementoFijo = new ElementoPintarInterfaz();
            elementoDatoNoConectadoElementoFijo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoDatoNoConectadoElementoFijo.setExpandirElementoAncho(true);
            elementoDatoNoConectadoElementoFijo.setNumeroExpansion(0.5f);
            elementoPintarProteccion.getElementosHorizontales().add(elementoDatoNoConectadoElementoFijo);

            ComponenteInterfaz componenteNUmeroGuias = new ComponenteInterfaz();
            componenteNUmeroGuias.setIdComponente(60805);
            componenteNUmeroGuias.setTipo(6);
            componenteNUmeroGuias.setTitulo(ctx.getString(R.string.android_num_guias));
            // The guias field is editable with a minimum of 0.0 and a hint of "0". Unlike the
            // container count, it uses input type 7 instead of InputType.TYPE_CLASS_NUMBER.
            componenteNUmeroGuias.setValorMinimo(0.0);
            componenteNUmeroGuias.setHint("0");
            componenteNUmeroGuias.setAlineacion(5);
            componenteNUmeroGuias.setObligatorio(false);
            componenteNUmeroGuias.setSpeak(false);
            componenteNUmeroGuias.setExpandirElementoAncho(true);
            componenteNUmeroGuias.setNumeroExpansion(0.5f);
            componenteNUmeroGuias.setEditable(true);
            componenteNUmeroGuias.setTypeInputText(7);
            elementoDatoNoConectadoElementoFijo.getComponentesInterfaz().add(componenteNUmeroGuias);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        /**Fila 3**/

        //----------------Añadimos la situación y sentido marcha-----------------//
        try{
            // Third row, with the same half-and-half structure: situacion on the left and sentido
            // de marcha on the right, each component inside its own 0.5f child.
            ElementoPintarInterfaz elementoBiblioteca = new ElementoPintarInterfaz();
            elementoBiblioteca.setExpandirElementoAncho(true);
            elementoBiblioteca.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosParaPintar.add(elementoBiblioteca);
            //Situacion
            ElementoPintarInterfaz elementoPintarSituacion = new ElementoPintarInterfaz();
            elementoPintarSituacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoPintarSituacion.setExpandirElementoAncho(true);
            elementoPintarSituacion.setNumeroExpansion(0.5f);
            elementoBiblioteca.getElementosHorizontales().add(elementoPintarSituacion);
            //Situacion
            ComponenteInterfaz compSituacion = new ComponenteInterfaz();
            compSituacion.setIdComponente(61205);
            compSituacion.setTipo(1);
            compSituacion.setTitulo("Situación");
            compSituacion.setObligatorio(false);
            compSituacion.setExpandirElementoAncho(true);
            compSituacion.setNumeroExpansion(0.5f);
            // The situacion options come from the Imavli list keyed "403", ordered by
            // ConstantesImavli.getOrder(403). The key and the order argument always use the same
            // number.
            compSituacion.setElementos(Database.getImavliRowItemUse("403", ConstantesImavli.getOrder(403), ctx));
            // The preferences are looked up by compSituacion.getIdComponente(), so setIdComponente
            // must run before this line or the lookup would use the wrong id. The entries found
            // are appended to the component's own preference list.
            LinkedList<CampoPreferencias> prefVariable3D = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compSituacion.getIdComponente());
            compSituacion.getConfiguracionesPreferencias().addAll(prefVariable3D);
            elementoPintarSituacion.getComponentesInterfaz().add(compSituacion);

            ElementoPintarInterfaz elementoPintarSentido = new ElementoPintarInterfaz();
            elementoPintarSentido.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoPintarSentido.setExpandirElementoAncho(true);
            elementoPintarSentido.setNumeroExpansion(0.5f);
            elementoBiblioteca.getElementosHorizontales().add(elementoPintarSentido);
            //Sentido marcha
            ComponenteInterfaz compSentido = new ComponenteInterfaz();
            compSentido.setIdComponente(61305);
            compSentido.setTipo(1);
            compSentido.setTitulo("Sentido marcha");
            compSentido.setObligatorio(false);
            compSentido.setExpandirElementoAncho(true);
            compSentido.setNumeroExpansion(0.5f);
            compSentido.setElementos(Database.getImavliRowItemUse("404", ConstantesImavli.getOrder(404),ctx));
            LinkedList<CampoPreferencias> prefVariable = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compSentido.getIdComponente());
            compSentido.getConfiguracionesPreferencias().addAll(prefVariable);
            elementoPintarSentido.getComponentesInterfaz().add(compSentido);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        /**FILA 4**/

        //----------------Añadimos el balizamiento y la apertura-----------------//
        try{
            // Fourth row, built the same way as the third but in its own try, so the reused local
            // names (elementoPintarSituacion, compSentido and others) hold balizamiento and
            // apertura here.
            ElementoPintarInterfaz elementoBiblioteca = new ElementoPintarInterfaz();
            elementoBiblioteca.setExpandirElementoAncho(true);
            elementoBiblioteca.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
            elementosParaPintar.add(elementoBiblioteca);
            //Balizamiento
            ElementoPintarInterfaz elementoPintarSituacion = new ElementoPintarInterfaz();
            elementoPintarSituacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoPintarSituacion.setExpandirElementoAncho(true);
            elementoPintarSituacion.setNumeroExpansion(0.5f);
            elementoBiblioteca.getElementosHorizontales().add(elementoPintarSituacion);
            //Balizamiento
            ComponenteInterfaz compSituacion = new ComponenteInterfaz();
            compSituacion.setIdComponente(61405);
            compSituacion.setTipo(1);
            compSituacion.setTitulo("Balizamiento");
            compSituacion.setObligatorio(false);
            compSituacion.setExpandirElementoAncho(true);
            compSituacion.setNumeroExpansion(0.5f);
            // Balizamiento reads list "402" and apertura reads list "405", each with the getOrder
            // value for its own key.
            compSituacion.setElementos(Database.getImavliRowItemUse("402", ConstantesImavli.getOrder(402), ctx));
            LinkedList<CampoPreferencias> prefVariable3D = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compSituacion.getIdComponente());
            compSituacion.getConfiguracionesPreferencias().addAll(prefVariable3D);
            elementoPintarSituacion.getComponentesInterfaz().add(compSituacion);

            ElementoPintarInterfaz elementoPintarSentido = new ElementoPintarInterfaz();
            elementoPintarSentido.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementoPintarSentido.setExpandirElementoAncho(true);
            elementoPintarSentido.setNumeroExpansion(0.5f);
            elementoBiblioteca.getElementosHorizontales().add(elementoPintarSentido);
            //Apertura
            ComponenteInterfaz compSentido = new ComponenteInterfaz();
            compSentido.setIdComponente(61505);
            compSentido.setTipo(1);
            compSentido.setTitulo("Apertura");
            compSentido.setObligatorio(false);
            compSentido.setExpandirElementoAncho(true);
            compSentido.setNumeroExpansion(0.5f);
            compSentido.setElementos(Database.getImavliRowItemUse("405", ConstantesImavli.getOrder(405),ctx));
            LinkedList<CampoPreferencias> prefVariable = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compSentido.getIdComponente());
            compSentido.getConfiguracionesPreferencias().addAll(prefVariable);
            elementoPintarSentido.getComponentesInterfaz().add(compSentido);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        /**FILA 5**/
        //----------------PROTECCION-----------------//
        ElementoPintarInterfaz elementoPintarProteccion = new ElementoPintarInterfaz();
        elementoPintarProteccion.setExpandirElementoAncho(true);
        elementoPintarProteccion.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoPintarProteccion);

        ElementoPintarInterfaz elementoDatoNoConectadoElementoIzquierda = new ElementoPintarInterfaz();
        elementoDatoNoConectadoElementoIzquierda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoDatoNoConectadoElementoIzquierda.setExpandirElementoAncho(true);
        // The single child gets expansion 1f, unlike the 0.5f halves used in the paired rows.
        elementoDatoNoConectadoElementoIzquierda.setNumeroExpansion(1f);
        elementoPintarProteccion.getElementosHorizontales().add(elementoDatoNoConectadoElementoIzquierda);

        ComponenteInterfaz compProteccion = new ComponenteInterfaz();
        compProteccion.setIdComponente(62005);
        compProteccion.setTipo(1);
        compProteccion.setTitulo(ctx.getString(R.string.android_proteccion));
        compProteccion.setObligatorio(false);
        compProteccion.setExpandirElementoAncho(true);
        compProteccion.setNumeroExpansion(1f);
        // The protection list "347" is set without any CampoPreferencias lookup, unlike the lists
        // in the paired rows.
        compProteccion.setElementos(Database.getImavliRowItemUse("347", ConstantesImavli.getOrder(347),ctx));
        elementoDatoNoConectadoElementoIzquierda.getComponentesInterfaz().add(compProteccion);

        /**FILA 6**/
        //----------------RECORRIDO RESTO Y RECORRIDO ENVASES-----------------//
        ElementoPintarInterfaz elementoPintarRecogida = new ElementoPintarInterfaz();
        elementoPintarRecogida.setExpandirElementoAncho(true);
        elementoPintarRecogida.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoPintarRecogida);

        //----------------Recorrido resto-----------------//
        ElementoPintarInterfaz elementoRecorridoResto = new ElementoPintarInterfaz();
        elementoRecorridoResto.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoRecorridoResto.setExpandirElementoAncho(true);
        elementoRecorridoResto.setNumeroExpansion(0.5f);
        elementoPintarRecogida.getElementosHorizontales().add(elementoRecorridoResto);

        ComponenteInterfaz compRecorridoResto = new ComponenteInterfaz();
        compRecorridoResto.setIdComponente(62105);
        compRecorridoResto.setTipo(1);
        compRecorridoResto.setTitulo("Recorrido resto");
        compRecorridoResto.setObligatorio(false);
        compRecorridoResto.setExpandirElementoAncho(true);
        compRecorridoResto.setNumeroExpansion(0.5f);
        // Both recorrido components read Imavli list "349" with the same order, but each keeps its
        // own component id (62105 and 62505) and its own preference entries.
        compRecorridoResto.setElementos(Database.getImavliRowItemUse("349", ConstantesImavli.getOrder(349),ctx));
        // As elsewhere, the preference entries are keyed by this component's id and are copied
        // into the component's own preference list.
        LinkedList<CampoPreferencias> pref4 = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compRecorridoResto.getIdComponente());
        compRecorridoResto.getConfiguracionesPreferencias().addAll(pref4);
        elementoRecorridoResto.getComponentesInterfaz().add(compRecorridoResto);

        //----------------Recorrido envases-----------------//
        ElementoPintarInterfaz elementoRecorridoEnvases = new ElementoPintarInterfaz();
        elementoRecorridoEnvases.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoRecorridoEnvases.setExpandirElementoAncho(true);
        elementoRecorridoEnvases.setNumeroExpansion(0.5f);
        elementoPintarRecogida.getElementosHorizontales().add(elementoRecorridoEnvases);

        ComponenteInterfaz compRecorridoEnvases = new ComponenteInterfaz();
        compRecorridoEnvases.setIdComponente(62505);
        compRecorridoEnvases.setTipo(1);
        compRecorridoEnvases.setTitulo("Recorrido envases");
        compRecorridoEnvases.setObligatorio(false);
        compRecorridoEnvases.setExpandirElementoAncho(true);
        compRecorridoEnvases.setNumeroExpansion(0.5f);
        compRecorridoEnvases.setElementos(Database.getImavliRowItemUse("349", ConstantesImavli.getOrder(349),ctx));
        LinkedList<CampoPreferencias> prefContenedor = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compRecorridoEnvases.getIdComponente());
        compRecorridoEnvases.getConfiguracionesPreferencias().addAll(prefContenedor);
        elementoRecorridoEnvases.getComponentesInterfaz().add(compRecorridoEnvases);

        /**FILA 7**/
        //----------------CODIGO EXTERNO Y TIPO FOSO-----------------//

        ElementoPintarInterfaz elementoPintarTipoFoso = new ElementoPintarInterfaz();
        elementoPintarTipoFoso.setExpandirElementoAncho(true);
        elementoPintarTipoFoso.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoPintarTipoFoso);

        ElementoPintarInterfaz elementoPintarCodigo = new ElementoPintarInterfaz();
        elementoPintarCodigo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarCodigo.setExpandirElementoAncho(true);
        elementoPintarCodigo.setNumeroExpansion(0.5f);
        elementoPintarTipoFoso.getElementosHorizontales().add(elementoPintarCodigo);

        //Codigo externo
        ComponenteInterfaz compCodigoExterno = new ComponenteInterfaz();
        compCodigoExterno.setIdComponente(61805);
        compCodigoExterno.setTipo(6);
        compCodigoExterno.setTitulo(ctx.getString(R.string.android_codigo_externo));
        compCodigoExterno.setObligatorio(false);
        compCodigoExterno.setEditable(true);
        compCodigoExterno.setSpeak(false);
        // The external code uses alignment 3, while the numeric fields in the second row use 5.
        compCodigoExterno.setAlineacion(3);
        compCodigoExterno.setExpandirElementoAncho(true);
        compCodigoExterno.setNumeroExpansion(0.5f);
        // A numeric default filter is enabled alongside text input class, and hideKeyboardIni is
        // set as a public field rather than through a setter.
        compCodigoExterno.setFiltroNumericoDefecto(true);
        compCodigoExterno.hideKeyboardIni = true;
        compCodigoExterno.setTypeInputText(InputType.TYPE_CLASS_TEXT);
        elementoPintarCodigo.getComponentesInterfaz().add(compCodigoExterno);

        //----------------Tipo foso-----------------//
        ElementoPintarInterfaz elementoPAsoVehiculo = new ElementoPintarInterfaz();
        elementoPAsoVehiculo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPAsoVehiculo.setExpandirElementoAncho(true);
        elementoPAsoVehiculo.setNumeroExpansion(0.5f);
        elementoPintarTipoFoso.getElementosHorizontales().add(elementoPAsoVehiculo);

        ComponenteInterfaz compTipoFoso = new ComponenteInterfaz();
        compTipoFoso.setIdComponente(62205);
        compTipoFoso.setTipo(1);
        compTipoFoso.setTitulo("Tipo foso");
        compTipoFoso.setObligatorio(false);
        compTipoFoso.setExpandirElementoAncho(true);
        compTipoFoso.setNumeroExpansion(0.5f);
        // The pit type list "348" gets no preference entries, the same as the protection list.
        compTipoFoso.setElementos(Database.getImavliRowItemUse("348", ConstantesImavli.getOrder(348),ctx));
        elementoPAsoVehiculo.getComponentesInterfaz().add(compTipoFoso);

        /**FILA 8**/
        //----------------Añadimos defectos, problemática, versión, ubicación relacionada y observaciones-----------------//
        ElementoPintarInterfaz elementoPintarAcc = new ElementoPintarInterfaz();
        elementoPintarAcc.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarAcc);

        ComponenteInterfaz mTipoDeCerradura = new ComponenteInterfaz();
        mTipoDeCerradura.setIdComponente(61605);
        mTipoDeCerradura.setTipo(8);
        mTipoDeCerradura.setTitulo("Defectos");
        // Both checkbox groups are loaded with null as the second argument, and the same local
        // lista is reused for the problematica items. This works only because setCheckboxItems is
        // called before lista is reassigned.
        LinkedList<CheckboxItem> lista = Database.getEstadosUbi(ctx,null);
        mTipoDeCerradura.setCheckboxItems(lista);
        elementoPintarAcc.getComponentesInterfaz().add(mTipoDeCerradura);


        //Problemática
        ComponenteInterfaz compProblematica = new ComponenteInterfaz();
        compProblematica.setIdComponente(61705);
        compProblematica.setTipo(8);
        compProblematica.setTitulo(ctx.getString(R.string.android_problematica));
        lista = Database.getProblematicasUbi(ctx,null);
        compProblematica.setCheckboxItems(lista);
        elementoPintarAcc.getComponentesInterfaz().add(compProblematica);

        //Version
        ComponenteInterfaz compVersion = new ComponenteInterfaz();
        compVersion.setIdComponente(62305);
        compVersion.setTipo(1);
        // The version options come from getVersionesContUbi with null as the first argument, the
        // same call the contenedor screen uses.
        compVersion.setElementos(Database.getVersionesContUbi(null,ctx));
        compVersion.setTitulo(ctx.getString(R.string.android_version));
        compVersion.setObligatorio(false);
        compVersion.setVisible(false);
        // The version field starts hidden and is flagged to remember its filter answer.
        compVersion.setRecordarRespuestaFiltro(true);
        // Visibility depends on a string preference whose key is the area name plus
        // "_propuesta_amplicacion", defaulting to "0". Only "1" matches (case-insensitive), so a
        // missing key keeps the field hidden, and a stored "true" or "2" would also keep it
        // hidden.
        String propuestaAmpliacion = AppPreferenceManager.getValueStringGeneric(ctx, app.area()+"_propuesta_amplicacion" , "0");
        if(propuestaAmpliacion.equalsIgnoreCase("1")){
            compVersion.setVisible(true);
        }
        compVersion.setSpeak(false);
        elementoPintarAcc.getComponentesInterfaz().add(compVersion);

        //Id ubicación relacionada
        ComponenteInterfaz compIdUbicacionRelacionada = new ComponenteInterfaz();
        compIdUbicacionRelacionada.setIdComponente(62405);
        compIdUbicacionRelacionada.setTipo(6);
        compIdUbicacionRelacionada.setTitulo("Id Ubicacion relacionada");
        compIdUbicacionRelacionada.setObligatorio(false);
        compIdUbicacionRelacionada.setVisible(false);
        // The same preference key is read again for the related-ubicacion id. Both hidden fields
        // therefore switch on together when the stored value is "1".
        propuestaAmpliacion = AppPreferenceManager.getValueStringGeneric(ctx, app.area()+"_propuesta_amplicacion" , "0");
        if(propuestaAmpliacion.equalsIgnoreCase("1")){
            compIdUbicacionRelacionada.setVisible(true);
        }
        compIdUbicacionRelacionada.setSpeak(false);
        elementoPintarAcc.getComponentesInterfaz().add(compIdUbicacionRelacionada);

        /**FILA OBSERVACIONES**/
        ComponenteInterfaz compObservaciones = new ComponenteInterfaz();
        // Observaciones is the only text field on this screen with speech turned on; the postal
        // address above has it off.
        compObservaciones.setIdComponente(61105);
        compObservaciones.setTipo(3);
        compObservaciones.setTitulo(ctx.getString(R.string.android_observaciones));
        compObservaciones.setObligatorio(false);
        compObservaciones.setSpeak(true);
        rutaIcono = Database.nombreIconoCache(20055, ctx);
        compObservaciones.setIconMicrofono(rutaIcono);
        elementoPintarAcc.getComponentesInterfaz().add(compObservaciones);

        // The rows are handed over in the order they were appended, so moving an add call changes
        // that row's place in the list the screen receives.
        pantalla.setElementosPintarInterfaz(elementosParaPintar);
        return pantalla;
    }

    /**
     * Builds the new-contenedor screen. It has a required container type, an optional ubicacion
     * list ordered by distance when the associated container is found, and then several paired
     * rows and a checkbox column. Both list lookups in the first row are wrapped so that their
     * failure throws ExcepcionFaltanListados.
     */
    public static PantallaForm getRestoCamposMapaNuevoContenedor(Context ctx, String idRowItemElse)throws ExcepcionFaltanListados{
        AppContext app = MyApp.getAppContext();
        // Screen 60304 supplies the PantallaFormulario; it is cast here and later used for the
        // tag's preference lookup.
        PantallaFormulario pantallaElegida = (PantallaFormulario) Pantalla.newInstance(60304);
        PantallaForm pantalla = new PantallaForm(pantallaElegida);
        pantalla.setPieFCC(true);
        pantalla.setTitulo(ctx.getString(R.string.android_crear_contenedor));
        pantalla.setIconTitle(Utils.nombreIconoCache(20100, ctx));
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        //----------------Elementos para pintar-----------------//
        LinkedList<ElementoPintarInterfaz> elementosParaPintar = new LinkedList<>();
        // Elemento a pintar donde esta el tipo contenedor y su ubicacion
        ElementoPintarInterfaz elementoPintarTipoContenedor = new ElementoPintarInterfaz();
        elementoPintarTipoContenedor.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarTipoContenedor);

        // Añadimos el tipo de contenedor al elemento de pintar
        try {
            // The container types come from getGCOTCORowItemUseBySRE, filtered by the
            // containersFilter value from ContainersPreferences. The component is marked required
            // and added only if the whole block succeeds.
            ComponenteInterfaz comp = new ComponenteInterfaz();
            comp.setIdComponente(60504);
            comp.setTipo(1);

            //Elementos configurados por el usuario
            comp.setElementos(Database.getGCOTCORowItemUseBySRE("",ctx,new ContainersPreferences(ctx).containersFilter()));
            comp.setVisibleTitulo(true);
            comp.setTitulo(ctx.getString(R.string.android_tipo_contenedor));
            comp.setObligatorio(true);
            elementoPintarTipoContenedor.getComponentesInterfaz().add(comp);
        } catch (Exception e) {
            e.printStackTrace();
            // This message is the same as the one for the ubicacion list below, so the caller
            // cannot tell from the message which lookup failed.
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        // The ubicacion list is built in its own try. A failure here also aborts the screen with
        // ExcepcionFaltanListados, even though the field itself is optional.
        try {
            // Desplegable de ubicaciones
            ComponenteInterfaz comp = new ComponenteInterfaz();
            comp.setIdComponente(61004);
            comp.setTipo(1);
            LinkedList<RowItem> ubicaciones = new LinkedList<>();
            // The base order is by the ubi_ubi field, descending. The empty LinkedList created
            // just above is replaced by this result.
            ubicaciones = Database.getGCOUBIRowItemUse(GcoubiT.f.ubi_ubi.name() + " DESC", ctx,true);
            //Ordenar por distancia a contenedor seleccionado
            GcoconT.Gcocon contenedor = Database.getGcoconById(RowItemType2.extractIdAsociado(idRowItemElse),ctx);
            // When the container exists, the list is reordered by distance from the centre of its
            // geo_con geometry. Otherwise the descending ubi_ubi order is kept. For example, if no
            // container matches the extracted id, getGcoconById gives null and the user sees the
            // plain sorted list.
            comp.setElementos(contenedor != null
                    ? UtilsLocation.orderByDistancePointGCOUBI(ubicaciones, new Geometria(contenedor.geo_con, true).getCenter())
                    : ubicaciones);
            comp.setVisibleTitulo(true);
            comp.setTitulo(ctx.getString(R.string.android_ubicacion));
            comp.setObligatorio(false);
            // Subtitles of the ubicacion items are hidden.
            comp.setVisibleSubtituloElementos(false);
            elementoPintarTipoContenedor.getComponentesInterfaz().add(comp);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        /**Fila 2**/
        //----Añadimos tag y codigo externo----//
        ElementoPintarInterfaz elementoPintarRestoCoContenedor = new ElementoPintarInterfaz();
        // Second row: tag on the left and external code on the right. Both children expand in
        // width and height with the same value of 1f.
        elementoPintarRestoCoContenedor.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoPintarRestoCoContenedor);
        //-----Añadimos vertical izquierdo
        ElementoPintarInterfaz elementoRestoCodigoContenedorIzquierda = new ElementoPintarInterfaz();
        elementoRestoCodigoContenedorIzquierda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoRestoCodigoContenedorIzquierda.setExpandirElementoAncho(true);
        elementoRestoCodigoContenedorIzquierda.setExpandirElementoAlto(true);
        elementoRestoCodigoContenedorIzquierda.setNumeroExpansion(1f);
        elementoPintarRestoCoContenedor.getElementosHorizontales().add(elementoRestoCodigoContenedorIzquierda);

        //Añadimos campo tag al elemento izquierdo
        ComponenteInterfaz compTag = new ComponenteInterfaz();
        // The tag is read-only numeric input, so its value cannot be typed into this form.
        compTag.setIdComponente(60604);
        compTag.setTipo(6);
        compTag.setTitulo(ctx.getString(R.string.android_tag));
        compTag.setObligatorio(false);
        compTag.setSpeak(false);
        compTag.setEditable(false);
        compTag.setExpandirElementoAncho(true);
        compTag.setNumeroExpansion(1f);
        compTag.setTypeInputText(InputType.TYPE_CLASS_NUMBER);
        // The preference entries are keyed by the tag's id 60604, so this lookup must stay after
        // setIdComponente.
        LinkedList<CampoPreferencias> prefTag = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compTag.getIdComponente());
        compTag.getConfiguracionesPreferencias().addAll(prefTag);
        elementoRestoCodigoContenedorIzquierda.getComponentesInterfaz().add(compTag);

        //-----Añadimos vertical derecho
        ElementoPintarInterfaz elementoRestoCodigoContenedorDerecha = new ElementoPintarInterfaz();
        elementoRestoCodigoContenedorDerecha.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoRestoCodigoContenedorDerecha.setExpandirElementoAncho(true);
        elementoRestoCodigoContenedorDerecha.setExpandirElementoAlto(true);
        elementoRestoCodigoContenedorDerecha.setNumeroExpansion(1f);
        elementoPintarRestoCoContenedor.getElementosHorizontales().add(elementoRestoCodigoContenedorDerecha);

        ComponenteInterfaz compCodigoExterno = new ComponenteInterfaz();
        // The external code is editable text, with speech off, in the right half of the row.
        compCodigoExterno.setIdComponente(62704);
        compCodigoExterno.setTipo(6);
        compCodigoExterno.setTitulo(ctx.getString(R.string.android_cod_externo));
        compCodigoExterno.setObligatorio(false);
        compCodigoExterno.setSpeak(false);
        compCodigoExterno.setEditable(true);
        compCodigoExterno.setExpandirElementoAncho(true);
        compCodigoExterno.setNumeroExpansion(1f);
        elementoRestoCodigoContenedorDerecha.getComponentesInterfaz().add(compCodigoExterno);

        /**
         * Fila3
         * **/
        //----Añadimos identificador----
        Boolean pEditable=false;
        // The identifier is editable only when the DFDVAR setting APPV2_GES_CONT_EDI_IDEN is
        // exactly "1". This lookup uses MyApp.getContext() rather than ctx.
        String mEditablePref= Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_EDI_IDEN, MyApp.getContext());
        // A null value, "0" or any other value leaves pEditable false. The comparison is
        // case-sensitive and null-checked first, so an unset variable does not throw.
        if(mEditablePref!=null && mEditablePref.equals("1")){
            pEditable=true;
        }


        ElementoPintarInterfaz elementoPintarVIdentificadorVertical = new ElementoPintarInterfaz();
        elementoPintarVIdentificadorVertical.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarVIdentificadorVertical);

        // Creamos el componente
        ComponenteInterfaz compIdentificador = new ComponenteInterfaz();
        compIdentificador.setIdComponente(62504);
        // The identifier uses component type 17, numeric input, full expansion and editability
        // taken from pEditable. It sits alone in its own row.
        compIdentificador.setTipo(17);
        compIdentificador.setTitulo(ctx.getString(R.string.android_identifier));
        compIdentificador.setObligatorio(false);
        compIdentificador.setSpeak(false);
        compIdentificador.setEditable(pEditable);
        compIdentificador.setExpandirElementoAncho(true);
        compIdentificador.setNumeroExpansion(1f);
        compIdentificador.setTypeInputText(InputType.TYPE_CLASS_NUMBER);

        elementoPintarVIdentificadorVertical.getComponentesInterfaz().add(compIdentificador);

        /**FILA FABRICANTE**/
        //----Añadimos fabricante y modelo----
        ElementoPintarInterfaz elementoFabricanteModelo = new ElementoPintarInterfaz();
        // Brand and model row: two half rows, each holding one list component with equal width and
        // height expansion.
        elementoFabricanteModelo.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoFabricanteModelo);

        ElementoPintarInterfaz elementoFabricanteIzquierda = new ElementoPintarInterfaz();
        elementoFabricanteIzquierda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFabricanteIzquierda.setExpandirElementoAncho(true);
        elementoFabricanteIzquierda.setExpandirElementoAlto(true);
        elementoFabricanteIzquierda.setNumeroExpansion(1f);
        elementoFabricanteModelo.getElementosHorizontales().add(elementoFabricanteIzquierda);

        ComponenteInterfaz mCamboFabricante = new ComponenteInterfaz();
        mCamboFabricante.setIdComponente(61604);
        mCamboFabricante.setTipo(1);
        mCamboFabricante.setTitulo(ctx.getString(R.string.android_marca));
        mCamboFabricante.setObligatorio(false);
        mCamboFabricante.setEditable(true);
        mCamboFabricante.setExpandirElementoAncho(true);
        mCamboFabricante.setExpandirElementoAlto(true);
        mCamboFabricante.setNumeroExpansion(1f);
        // Brand options come from Imavli list "341", and the model options on the right come from
        // "344".
        mCamboFabricante.setElementos(Database.getImavliRowItemUse("341", ConstantesImavli.getOrder(341), ctx));
        elementoFabricanteIzquierda.getComponentesInterfaz().add(mCamboFabricante);

        ElementoPintarInterfaz elementoFabricanteDerecha = new ElementoPintarInterfaz();
        elementoFabricanteDerecha.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoFabricanteDerecha.setExpandirElementoAncho(true);
        elementoFabricanteDerecha.setExpandirElementoAlto(true);
        elementoFabricanteDerecha.setNumeroExpansion(1f);
        elementoFabricanteModelo.getElementosHorizontales().add(elementoFabricanteDerecha);

        ComponenteInterfaz mCamboModelo = new ComponenteInterfaz();
        mCamboModelo.setIdComponente(61704);
        mCamboModelo.setTipo(1);
        mCamboModelo.setTitulo("Modelo");
        mCamboModelo.setObligatorio(false);
        mCamboModelo.setEditable(true);
        mCamboModelo.setExpandirElementoAncho(true);
        mCamboModelo.setExpandirElementoAlto(true);
        mCamboModelo.setNumeroExpansion(1f);
        mCamboModelo.setElementos((Database.getImavliRowItemUse("344",ConstantesImavli.getOrder(344),ctx)));
        elementoFabricanteDerecha.getComponentesInterfaz().add(mCamboModelo);

        /**FILA SUPERFICIE**/
        //----Añadimos superficie cuerpo y superficie tapa----
        ElementoPintarInterfaz elementoSuperficie = new ElementoPintarInterfaz();
        // Body colour and lid colour both read Imavli list "345", so they offer the same options
        // under different component ids.
        elementoSuperficie.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoSuperficie);
        //Izquierda
        ElementoPintarInterfaz elementoSupIzquierda = new ElementoPintarInterfaz();
        elementoSupIzquierda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoSupIzquierda.setExpandirElementoAncho(true);
        elementoSupIzquierda.setExpandirElementoAlto(true);
        elementoSupIzquierda.setNumeroExpansion(1f);
        elementoSuperficie.getElementosHorizontales().add(elementoSupIzquierda);

        ComponenteInterfaz mCampoSuperficieCuerpo = new ComponenteInterfaz();
        mCampoSuperficieCuerpo.setIdComponente(61804);
        mCampoSuperficieCuerpo.setTipo(1);
        mCampoSuperficieCuerpo.setTitulo(ctx.getString(R.string.android_color_cuerpo));
        mCampoSuperficieCuerpo.setObligatorio(false);
        mCampoSuperficieCuerpo.setEditable(true);
        mCampoSuperficieCuerpo.setExpandirElementoAncho(true);
        mCampoSuperficieCuerpo.setExpandirElementoAlto(true);
        mCampoSuperficieCuerpo.setNumeroExpansion(1f);
        mCampoSuperficieCuerpo.setElementos(Database.getImavliRowItemUse("345", ConstantesImavli.getOrder(345), ctx));
        elementoSupIzquierda.getComponentesInterfaz().add(mCampoSuperficieCuerpo);

        //Derecha
        ElementoPintarInterfaz elementoSupDerecha = new ElementoPintarInterfaz();
        elementoSupDerecha.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoSupDerecha.setExpandirElementoAncho(true);
        elementoSupDerecha.setExpandirElementoAlto(true);
        elementoSupDerecha.setNumeroExpansion(1f);
        elementoSuperficie.getElementosHorizontales().add(elementoSupDerecha);

        ComponenteInterfaz mCampoSuperficieTapa = new ComponenteInterfaz();
        mCampoSuperficieTapa.setIdComponente(62204);
        mCampoSuperficieTapa.setTipo(1);
        mCampoSuperficieTapa.setTitulo(ctx.getString(R.string.android_color_tapa));
        mCampoSuperficieTapa.setObligatorio(false);
        mCampoSuperficieTapa.setEditable(true);
        mCampoSuperficieTapa.setExpandirElementoAncho(true);
        mCampoSuperficieTapa.setExpandirElementoAlto(true);
        mCampoSuperficieTapa.setNumeroExpansion(1f);
        mCampoSuperficieTapa.setElementos(Database.getImavliRowItemUse("345", ConstantesImavli.getOrder(345), ctx));
        elementoSupDerecha.getComponentesInterfaz().add(mCampoSuperficieTapa);

        /**FILA BUZON**/
        //----Añadimos modelo buzon y cerradura----
        ElementoPintarInterfaz elementoBuzonCerradura = new ElementoPintarInterfaz();
        // Buzon and lock row: the left side reads list "346", and the right side uses a dedicated
        // lock-type query.
        elementoBuzonCerradura.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        elementosParaPintar.add(elementoBuzonCerradura);

        ElementoPintarInterfaz elemenoBuzonIzquierda = new ElementoPintarInterfaz();
        elemenoBuzonIzquierda.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elemenoBuzonIzquierda.setExpandirElementoAncho(true);
        elemenoBuzonIzquierda.setExpandirElementoAlto(true);
        elemenoBuzonIzquierda.setNumeroExpansion(1f);
        elementoBuzonCerradura.getElementosHorizontales().add(elemenoBuzonIzquierda);

        ComponenteInterfaz mCampoBuzon = new ComponenteInterfaz();
        mCampoBuzon.setIdComponente(61904);
        mCampoBuzon.setTipo(1);
        mCampoBuzon.setTitulo(ctx.getString(R.string.android_modelo_buzon));
        mCampoBuzon.setObligatorio(false);
        mCampoBuzon.setEditable(true);
        mCampoBuzon.setExpandirElementoAncho(true);
        mCampoBuzon.setExpandirElementoAlto(true);
        mCampoBuzon.setNumeroExpansion(1f);
        mCampoBuzon.setElementos(Database.getImavliRowItemUse("346", ConstantesImavli.getOrder(346), ctx));
        elemenoBuzonIzquierda.getComponentesInterfaz().add(mCampoBuzon);

        ElementoPintarInterfaz elementoBuzonDerecha = new ElementoPintarInterfaz();
        elementoBuzonDerecha.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoBuzonDerecha.setExpandirElementoAncho(true);
        elementoBuzonDerecha.setExpandirElementoAlto(true);
        elementoBuzonDerecha.setNumeroExpansion(1f);
        elementoBuzonCerradura.getElementosHorizontales().add(elementoBuzonDerecha);

        ComponenteInterfaz mPaperTypeLocker = new ComponenteInterfaz();
        mPaperTypeLocker.setIdComponente(62304);
        mPaperTypeLocker.setTipo(1);
        // The lock types are requested with a list holding the single key "303" and an empty first
        // argument.
        List<String> lisClaves = new ArrayList<>();
        lisClaves.add("303");
        mPaperTypeLocker.setElementos(Database.getContainerLockersTypeImavli("", ctx, lisClaves));
        mPaperTypeLocker.setVisibleTitulo(true);
        mPaperTypeLocker.setTitulo(ctx.getString(R.string.android_modelo_cerradura));
        mPaperTypeLocker.setObligatorio(false);
        mPaperTypeLocker.setExpandirElementoAncho(true);
        mPaperTypeLocker.setExpandirElementoAlto(true);
        mPaperTypeLocker.setNumeroExpansion(1f);
        elementoBuzonDerecha.getComponentesInterfaz().add(mPaperTypeLocker);

        /**FILA 7**/
        //----Añadimos opciones checkbox accesorios, señalizacion y defectos----
        ElementoPintarInterfaz elementoPintarAcc = new ElementoPintarInterfaz();
        // A single column follows, holding checkbox groups, the hidden version field, the
        // single-item group, the units and the two text fields, in this order.
        elementoPintarAcc.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarAcc);
        //----Accesorios----
        ComponenteInterfaz mChkoAccesorios = new ComponenteInterfaz();
        mChkoAccesorios.setIdComponente(61104);
        mChkoAccesorios.setTipo(8);
        mChkoAccesorios.setTitulo(ctx.getString(R.string.android_accesorios));
        // Accessories, signalling and defects each load their checkbox items with null as the
        // second argument. The shared lista variable is reassigned only after each
        // setCheckboxItems call.
        LinkedList<CheckboxItem> lista = Database.getAccesoriosConte(ctx,null);
        mChkoAccesorios.setCheckboxItems(lista);
        elementoPintarAcc.getComponentesInterfaz().add(mChkoAccesorios);
        //----Señalizacion----
        ComponenteInterfaz mChko_Senalizacion = new ComponenteInterfaz();
        mChko_Senalizacion.setIdComponente(61204);
        mChko_Senalizacion.setTipo(8);
        mChko_Senalizacion.setTitulo(ctx.getString(R.string.android_senalizacion));
        lista = Database.getSenalizacionConte(ctx,null);
        mChko_Senalizacion.setCheckboxItems(lista);
        elementoPintarAcc.getComponentesInterfaz().add(mChko_Senalizacion);
        //----Estado----
        ComponenteInterfaz mChkoEstado = new ComponenteInterfaz();
        mChkoEstado.setIdComponente(61304);
        mChkoEstado.setTipo(8);
        mChkoEstado.setTitulo("Defectos");
        lista = Database.getEstadoConte(ctx,null);
        mChkoEstado.setCheckboxItems(lista);
        elementoPintarAcc.getComponentesInterfaz().add(mChkoEstado);
        //---- Versión----
        ComponenteInterfaz mVersion = new ComponenteInterfaz();
        mVersion.setIdComponente(62004);
        mVersion.setTipo(1);
        mVersion.setElementos(Database.getVersionesContUbi(null,ctx));
        mVersion.setTitulo(ctx.getString(R.string.android_version));
        mVersion.setObligatorio(false);
        mVersion.setVisible(false);
        mVersion.setRecordarRespuestaFiltro(true);
        // This is the same area-scoped preference check as on the ubicacion screen: only a stored
        // "1" shows the version field, and the default "0" keeps it hidden.
        String propuestaAmpliacion = AppPreferenceManager.getValueStringGeneric(ctx, app.area()+"_propuesta_amplicacion" , "0");
        if(propuestaAmpliacion.equalsIgnoreCase("1")){
            mVersion.setVisible(true);
        }
        mVersion.setSpeak(false);
        elementoPintarAcc.getComponentesInterfaz().add(mVersion);

        //Otros
        ComponenteInterfaz compOtros = new ComponenteInterfaz();
        compOtros.setIdComponente(62404);
        compOtros.setTitulo("Otros");
        compOtros.setTipo(8);
        LinkedList<CheckboxItem> listaCompOtos = new LinkedList<>();
        // The "Otros" group has exactly one checkbox, built in code rather than read from the
        // database, with an empty HashMap and the flags false and true.
        listaCompOtos.add(new CheckboxItem("Amarrado",String.class.getName(),"Amarrado", new HashMap<String, Boolean>(),false,true));
        compOtros.setCheckboxItems(listaCompOtos);
        compOtros.setVisible(true);
        elementoPintarAcc.getComponentesInterfaz().add(compOtros);

        //Unidades
        ComponenteInterfaz compUnidades = new ComponenteInterfaz();
        compUnidades.setIdComponente(62604);
        compUnidades.setTipo(6);
        compUnidades.setTitulo(ctx.getString(R.string.android_unidades));
        compUnidades.setObligatorio(false);
        compUnidades.setSpeak(false);
        // Units start at "1" and use the numeric default filter, so a new record has a unit count
        // unless the user changes it.
        compUnidades.setValorDefecto("1");
        compUnidades.setFiltroNumericoDefecto(true);
        String rutaIcono = Database.nombreIconoCache(20055, ctx);
        compUnidades.setIconMicrofono(rutaIcono);
        elementoPintarAcc.getComponentesInterfaz().add(compUnidades);

        //----Añadimos la dirección postal----
        ComponenteInterfaz mDireccionPostal = new ComponenteInterfaz();
        // The postal address is optional, with speech off, and uses the same cached microphone
        // icon as the units field.
        mDireccionPostal.setIdComponente(62104);
        mDireccionPostal.setTipo(3);
        mDireccionPostal.setTitulo(ctx.getString(R.string.android_direccion_postal));
        mDireccionPostal.setObligatorio(false);
        mDireccionPostal.setSpeak(false);
        rutaIcono = Database.nombreIconoCache(20055, ctx);
        mDireccionPostal.setIconMicrofono(rutaIcono);
        elementoPintarAcc.getComponentesInterfaz().add(mDireccionPostal);

        //----Añadimos la descripcion----
        ComponenteInterfaz mDescripcion = new ComponenteInterfaz();
        // Component 60704 is titled with the observaciones string and is the only text field on
        // this screen with speech on.
        mDescripcion.setIdComponente(60704);
        mDescripcion.setTipo(3);
        mDescripcion.setTitulo(ctx.getString(R.string.android_observaciones));
        mDescripcion.setObligatorio(false);
        mDescripcion.setSpeak(true);
        rutaIcono = Database.nombreIconoCache(20055, ctx);
        mDescripcion.setIconMicrofono(rutaIcono);
        elementoPintarAcc.getComponentesInterfaz().add(mDescripcion);

        // The assembled rows are set on the screen, and the same PantallaForm that was configured
        // above is returned.
        pantalla.setElementosPintarInterfaz(elementosParaPintar);
        return pantalla;
    }

    /**
     * Delegates to a new PantallaFormularioRegistroIncidenciaRuta and returns its result
     * unchanged; used for form codes 17 and 18.
     */
    public static PantallaForm getRestoCamposMapaRegIncRuta(Context ctx, String idRowItemElse){
        PantallaFormularioRegistroIncidenciaRuta operativa = new PantallaFormularioRegistroIncidenciaRuta();
        return operativa.getRestoCamposMapa(ctx,idRowItemElse);
    }

    /**
     * Delegates to a new PantallaFormularioNuevoTramoSinEjecutar; used for form code 30.
     */
    public static PantallaForm getRestoCamposMapaTSE(Context ctx, String idRowItemElse){
        PantallaFormularioNuevoTramoSinEjecutar operativa = new PantallaFormularioNuevoTramoSinEjecutar();
        return operativa.getRestoCamposMapa(ctx,idRowItemElse);
    }

    /**
     * Builds the new-papelera screen as a single column of components in one row. It has no try
     * blocks and declares no checked exception, so any lookup failure leaves this method uncaught.
     */
    public static PantallaForm getRestoCamposMapaNuevaPapelera(Context ctx) {
        MyApp.getAppContext();
        PantallaFormulario pantallaElegida = (PantallaFormulario) Pantalla.newInstance(60310);
        PantallaForm pantalla = new PantallaForm(pantallaElegida);
        pantalla.setPieFCC(true);
        pantalla.setTitulo(ctx.getString(R.string.android_crear_papelera));
        pantalla.setIconTitle(Utils.nombreIconoCache(20135, ctx));
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        //----------------Elementos para pintar-----------------//
        LinkedList<ElementoPintarInterfaz> elementosParaPintar = new LinkedList<>();

        /**Fila 1**/
        //-----Añadimos la fecha y el tipo papelera
        ElementoPintarInterfaz elementoPintarFechayTipo = new ElementoPintarInterfaz();
        // Despite the numbered comments below, every papelera field is added to this one row.
        elementoPintarFechayTipo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarFechayTipo);

        //Añadimos un campo fecha de tipo auto
        ComponenteInterfaz compFecha = new ComponenteInterfaz();
        // The date field is required but hidden and not editable, so the user cannot fill it in
        // from this form.
        compFecha.setIdComponente(60810);
        compFecha.setTipo(5);
        compFecha.setTitulo(ctx.getString(R.string.android_fecha_hora));
        compFecha.setObligatorio(true);
        compFecha.setSpeak(false);
        compFecha.setEditable(false);
        compFecha.setVisible(false);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compFecha);

        //Añadimos el tipo de papelera
        ComponenteInterfaz compTipoPapelera = new ComponenteInterfaz();
        compTipoPapelera.setIdComponente(60410);
        compTipoPapelera.setTipo(1);

        // The bin type options come from getINVTPARowItemUse with an empty first argument, and the
        // field is required.
        compTipoPapelera.setElementos(Database.getINVTPARowItemUse("", ctx));
        compTipoPapelera.setVisibleTitulo(true);
        compTipoPapelera.setTitulo(ctx.getString(R.string.android_tipo_papelera));
        compTipoPapelera.setObligatorio(true);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compTipoPapelera);

        /**Fila 2**/
        //-----Añadimos la dirección postal
        ComponenteInterfaz compDireccionPostal = new ComponenteInterfaz();
        compDireccionPostal.setIdComponente(60510);
        compDireccionPostal.setTipo(3);
        compDireccionPostal.setTitulo(ctx.getString(R.string.android_direccion_postal));
        compDireccionPostal.setObligatorio(false);
        compDireccionPostal.setSpeak(false);
        String rutaIcono = Database.nombreIconoCache(20055, ctx);
        compDireccionPostal.setIconMicrofono(rutaIcono);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compDireccionPostal);

        /**Fila 3**/
        //-----Añadimos Tipo pertenencia
        ComponenteInterfaz compTipoPertenencia = new ComponenteInterfaz();
        compTipoPertenencia.setIdComponente(61410);
        compTipoPertenencia.setTipo(1);
        // The ownership type options come from getTiposPertenencia and are optional.
        compTipoPertenencia.setElementos(Database.getTiposPertenencia(ctx));
        compTipoPertenencia.setVisibleTitulo(true);
        compTipoPertenencia.setTitulo(ctx.getString(R.string.android_pertenencia));
        compTipoPertenencia.setObligatorio(false);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compTipoPertenencia);

        /**Fila 4**/
        //----Añadimos instalacion en----
        ComponenteInterfaz compInstalacionEn = new ComponenteInterfaz();
        compInstalacionEn.setIdComponente(60610);
        compInstalacionEn.setTipo(1);
        // The installation options come from getINVINS with an empty first argument.
        compInstalacionEn.setElementos(Database.getINVINS("", ctx));
        compInstalacionEn.setVisibleTitulo(true);
        compInstalacionEn.setTitulo(ctx.getString(R.string.android_instalacion_en));
        compInstalacionEn.setObligatorio(false);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compInstalacionEn);

        /**FILA 5**/
        //----Añadimos codigo externo----
        ComponenteInterfaz compCodigoExterno = new ComponenteInterfaz();
        compCodigoExterno.setIdComponente(61010);
        compCodigoExterno.setTipo(6);
        compCodigoExterno.setTitulo(ctx.getString(R.string.android_codigo_externo));
        compCodigoExterno.setObligatorio(false);
        compCodigoExterno.setSpeak(false);
        // The external code is limited to 20 characters.
        compCodigoExterno.setMaxNumeroCaracteres(20);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compCodigoExterno);

        /**FILA 6**/
        //----Añadimos orden
        ComponenteInterfaz compOrden = new ComponenteInterfaz();
        compOrden.setIdComponente(61310);
        compOrden.setTipo(6);
        compOrden.setTitulo(ctx.getString(R.string.android_orden));
        compOrden.setObligatorio(false);
        compOrden.setSpeak(false);
        // The order field allows up to 30 characters, but it is otherwise set up like the external
        // code.
        compOrden.setMaxNumeroCaracteres(30);
        elementoPintarFechayTipo.getComponentesInterfaz().add(compOrden);

        /**Fila 7**/
        //----Añadimos  Tag
        ComponenteInterfaz compTag = new ComponenteInterfaz();
        compTag.setIdComponente(61210);
        compTag.setTipo(6);
        compTag.setTitulo(ctx.getString(R.string.android_tag));
        compTag.setObligatorio(false);
        compTag.setSpeak(false);
        compTag.setEditable(false);
        compTag.setTypeInputText(InputType.TYPE_CLASS_NUMBER);
        // The tag's preference entries are keyed by its id 61210 and appended to the component's
        // own list. The tag itself is read-only numeric input.
        LinkedList<CampoPreferencias> prefVariable3D = pantalla.getPantallaFormulario().getPreferencias(ctx).get(compTag.getIdComponente());
        compTag.getConfiguracionesPreferencias().addAll(prefVariable3D);

        elementoPintarFechayTipo.getComponentesInterfaz().add(compTag);

        pantalla.setElementosPintarInterfaz(elementosParaPintar);
        return pantalla;
    }

    /**
     * Builds the new-incidencia screen, used for form codes 7 and 8. One row holds the priority, a
     * hidden postal address, the required incidencia type, observaciones and an image component.
     * idRowItemElse is accepted but not read here.
     */
    public static PantallaForm getRestoCamposMapaNuevaIncidencia(Context ctx, String idRowItemElse) {
        MyApp.getAppContext();
        PantallaFormulario pantallaElegida = (PantallaFormulario) Pantalla.newInstance(60328);
        PantallaForm pantalla = new PantallaForm(pantallaElegida);
        pantalla.setPieFCC(true);
        pantalla.setTitulo(ctx.getString(R.string.android_nueva_incidencia));
        pantalla.setIconTitle(Utils.nombreIconoCache(20184, ctx));
        pantalla.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        //----------------Elementos para pintar-----------------//
        LinkedList<ElementoPintarInterfaz> elementosParaPintar = new LinkedList<>();
        // Elemento a pintar donde estan los campos de la incidencia
        ElementoPintarInterfaz elementoPintarTipoElemento = new ElementoPintarInterfaz();
        elementoPintarTipoElemento.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementosParaPintar.add(elementoPintarTipoElemento);

        //Añadimos la prioridad
        ComponenteInterfaz compPrioridad = new ComponenteInterfaz();
        compPrioridad.setIdComponente(61128);
        compPrioridad.setTipo(1);
        // Priorities are read from SGIPRI and sorted ascending by their den_pri field.
        compPrioridad.setElementos(Database.getSGIPRIRowItemUse(SgipriT.f.den_pri.name() + " ASC", ctx));
        compPrioridad.setVisibleTitulo(true);
        compPrioridad.setTextoObjetoAsociadoAbajo(false);
        compPrioridad.setTitulo("Prioridad");
        compPrioridad.setObligatorio(false);
        elementoPintarTipoElemento.getComponentesInterfaz().add(compPrioridad);

        //Añadimos el campo de la direccion postal, oculto
        ComponenteInterfaz compDireccionPostal = new ComponenteInterfaz();
        compDireccionPostal.setIdComponente(60928);
        // The postal address is a type 6 field with text size 13 and is hidden, so it is carried
        // on the screen without being shown.
        compDireccionPostal.setTipo(6);
        compDireccionPostal.setTitulo(ctx.getString(R.string.android_direccion_postal));
        compDireccionPostal.setObligatorio(false);
        compDireccionPostal.setSpeak(false);
        compDireccionPostal.setTamanioTexto(13f);
        compDireccionPostal.setVisible(false);
        String rutaIcono = Database.nombreIconoCache(20055, ctx);
        compDireccionPostal.setIconMicrofono(rutaIcono);
        elementoPintarTipoElemento.getComponentesInterfaz().add(compDireccionPostal);

        //Añadimos Tipo incidencia
        ComponenteInterfaz compTipoIncidenciaGri = new ComponenteInterfaz();
        compTipoIncidenciaGri.setIdComponente(60428);
        // Incidencia groups come from SGIGRI sorted ascending by den_gri. This type 2 component is
        // required and allows only a single selection.
        compTipoIncidenciaGri.setTipo(2);
        compTipoIncidenciaGri.setElementos(Database.getSGIGRIRowItemUse(SgigriT.f.den_gri.name() + " ASC", ctx));
        compTipoIncidenciaGri.setVisibleTitulo(true);
        compTipoIncidenciaGri.setTitulo("Tipo Incidencia");
        compTipoIncidenciaGri.setObligatorio(true);
        compTipoIncidenciaGri.setTextoObjetoAsociadoAbajo(false);
        compTipoIncidenciaGri.setSeleccionMultiple(false);
        elementoPintarTipoElemento.getComponentesInterfaz().add(compTipoIncidenciaGri);

        //Añadimos observaciones
        ComponenteInterfaz compObservaciones = new ComponenteInterfaz();
        compObservaciones.setIdComponente(60728);
        compObservaciones.setTipo(3);
        compObservaciones.setTitulo(ctx.getString(R.string.android_observaciones));
        compObservaciones.setObligatorio(false);
        compObservaciones.setSpeak(true);
        rutaIcono = Database.nombreIconoCache(20055, ctx);
        compObservaciones.setIconMicrofono(rutaIcono);
        elementoPintarTipoElemento.getComponentesInterfaz().add(compObservaciones);

        //añadimos campo imagen
        ComponenteInterfaz componenteImagen = new ComponenteInterfaz();
        componenteImagen.setIdComponente(61028);
        // The image component is type 15, expands in width, and is optional.
        componenteImagen.setTipo(15);
        componenteImagen.setExpandirElementoAncho(true);
        componenteImagen.setTitulo(ctx.getString(R.string.android_imagen));
        componenteImagen.setObligatorio(false);
        // The centre icon uses its own cached icon with index 1 and all three flags set to true.
        componenteImagen.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, ctx), 1, true, true, true));

        // The icon row holds three MiIconoFoto entries with indexes 1, 2 and 3, each built from a
        // different cached icon id with the same three true flags. They are added in that order.
        LinkedList<MiIconoFoto> lista = new LinkedList<>();
        MiIconoFoto icon1 = new MiIconoFoto(Database.nombreIconoCache(20131, ctx), 1, true, true, true);
        MiIconoFoto icon2 = new MiIconoFoto(Database.nombreIconoCache(20058, ctx), 2, true, true, true);
        MiIconoFoto icon3 = new MiIconoFoto(Database.nombreIconoCache(20057, ctx), 3, true, true, true);
        lista.add(icon1);
        lista.add(icon2);
        lista.add(icon3);
        componenteImagen.setFilaIconos(lista);
        elementoPintarTipoElemento.getComponentesInterfaz().add(componenteImagen);
        // The single row is set on the screen, which is then returned.
        pantalla.setElementosPintarInterfaz(elementosParaPintar);
        return pantalla;
    }

}
