/*
 * Models each field application as a subclass of this abstract type, created from a string code
 * such as "A10" by mapping it to a numeric id and then to the matching subclass. Each instance
 * describes the data it downloads (a Soporte built from a name, request parameters and a table
 * list), its options menu entries and the screens it activates. Static helpers turn those screens
 * into menu rows, and applicationModules keeps only the rows that match a sub-application returned
 * by AreasRepository for the current area. Two static loaders fill an extra panel: they query the
 * database on a worker thread and build the views on the UI thread.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ApplicationMenuAdapter;
import es.elvano.mediambiante.generica.Adapter.ListadoAdapter;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaResiduosSalida;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.Soporte;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMenuAppActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaParticular.AccionesPantallaParticular;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.a24.AplicacionNoConformidades;
import es.elvano.mediambiante.generica.applications.a25.AplicacionEnviarDocumentacion;
import es.elvano.mediambiante.generica.applications.a26.AplicacionAlbaranesDeResudios;
import es.elvano.mediambiante.generica.applications.a27.AplicacionMobiliarioUrbano;
import es.elvano.mediambiante.generica.applications.a28.AplicacionInspeccionesUbicaciones;
import es.elvano.mediambiante.generica.applications.a29.AplicacionBarridoManualIndividual;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;
import es.elvano.mediambiante.generica.core.areas.SubApplicationDataModel;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply the support name, private parameters, table list, title, preference list
 * and active screens. Every other method has a default here that a subclass may override.
 */
public abstract class Aplicacion {

    /**
     * Log tag used by the logging calls in applicationModules.
     */
    private static final String TAG = "Aplicacion";

    /**
     * Numeric application ids. newInstance(int) switches on them and getIntIdentificador returns
     * them. Ids 1 to 30 are also reachable from the string codes handled in getIntIdAplicacion.
     */
    public static final int ID_APP_FOTOCAPTURA = 1;
    public static final int ID_APP_GESTION_CONTENEDORES = 2;
    public static final int ID_APP_CONTROL_SUMINISTROS = 3;
    public static final int ID_APP_PUNTOS_LIMPIOS = 4;
    public static final int ID_APP_JARDINES = 5;
    public static final int ID_APP_GESTION_PAPELERAS = 6;
    public static final int ID_APP_GESTION_PLANTAS = 7;
    public static final int ID_APP_CONTROL_CALIDAD_MADRID = 8;
    public static final int ID_APP_NFC = 9;
    public static final int ID_APP_INCIDENCIAS = 10;
    public static final int ID_APP_PODA = 11;
    public static final int ID_APP_CONTROL_TRABAJOS = 12;
    public static final int ID_APP_INV_ARBOLADO = 13;
    public static final int ID_APP_VEHICULOS = 14;
    public static final int ID_APP_INSPECCIONES_RESIDUOS = 15;
    public static final int ID_APP_TEST = 16;
    public static final int ID_APP_TRANSPORTE_RESIDUOS = 17;
    public static final int ID_APP_LOCALIZACION = 18;
    public static final int ID_APP_POSICION_VEHICULOS = 19;
    public static final int ID_APP_REGISTRO_INCIDENCIAS_RUTA = 20;
    public static final int ID_APP_CONTROL_TIEMPO_OT = 21;
    public static final int ID_APP_CEMENTOS = 22;
    public static final int ID_APP_SISTEMA_CONTROL_MATINSA = 23;
    public static final int ID_APP_NO_CONFORMIDADES = 24;

    public static final int ID_APP_ENVIAR_DOCUMENTACION = 25;
    public static final int ID_APP_ALBARANES_DE_RESIDUOS = 26;

    public static final int ID_APP_MOBILIARIO_URBANO = 27;
    public static final int ID_APP_INSPECCIONES_UBICACIONES = 28;
    public static final int ID_APP_BARRIDO_MANUAL_INDIVIDUAL = 29;
    public static final int ID_APP_CONTENEDORES_EVENTOS = 30;


    /**
     * No string code in getIntIdAplicacion yields this id, so only newInstance(int) reaches it. It
     * is one of the two ids that cargaExtrasPantallaMenuAppLayoutContenedorExtras handles.
     */
    public static final int ID_APP_GESTION_PLANTAS_CONTENEDORES = 100;


    /**
     * isTienePermisos compares applications by this value, and most option menu items built below
     * carry it as their idAsociado.
     */
    public int intIdAplicacion;
    /**
     * The three-argument factory overwrites whatever the constructor stored.
     * getApplicacionesActivasMenuPrincipal appends this value to a preference key.
     */
    public String identificador;
    /**
     * descripcion and icono are only filled through their setters, for example by the
     * three-argument factory. Nothing else in this class reads them besides their getters.
     */
    public String descripcion;
    public String icono;

    /**
     * descripcion and icono stay null until their setters are called.
     */
    public Aplicacion(int intIdAplicacion, String identificador) {
        this.intIdAplicacion = intIdAplicacion;
        this.identificador = identificador;
    }


    // Métodos estáticos    ////////////////////////////////////////////////////////////////////////////////////
    public static Aplicacion newInstance(String identificador, String descripcion, String icono) {
        // An unknown code makes getIntIdAplicacion return 0, and newInstance(int) has no case for
        // 0. In that case mA is null, the setters are skipped and the caller receives null.
        Aplicacion mA = newInstance(Aplicacion.getIntIdAplicacion(identificador));
        if (mA != null) {
            mA.setIdentificador(identificador);
            mA.setDescripcion(descripcion);
            mA.setIcono(icono);
        }
        return mA;
    }

    /**
     * Same lookup without descripcion or icono. Here the identificador of the returned instance is
     * not set from the argument.
     */
    public static Aplicacion newInstance(String identificador) {
        return Aplicacion.newInstance(Aplicacion.getIntIdAplicacion(identificador));
    }

    /**
     * Builds a new instance on every call. Any id without a case, including 0, returns null. Every
     * id listed by getOpcionesMenuPrincipal has a case here.
     */
    public static Aplicacion newInstance(int intIdentificador) {
        Aplicacion aplicacion = null;
        switch (intIdentificador) {
            case ID_APP_FOTOCAPTURA:
                aplicacion = new AplicacionFotocaptura();
                break;
            case ID_APP_GESTION_CONTENEDORES:
                aplicacion = new AplicacionGestionContenedores();
                break;
            case ID_APP_CONTROL_SUMINISTROS:
                aplicacion = new AplicacionControlSuministros();
                break;
            case ID_APP_PUNTOS_LIMPIOS:
                aplicacion = new AplicacionPuntosLimpios();
                break;
            case ID_APP_JARDINES:
                aplicacion = new AplicacionJardines();
                break;
            case ID_APP_GESTION_PAPELERAS:
                aplicacion = new AplicacionGestionPapeleras();
                break;
            case ID_APP_GESTION_PLANTAS:
                aplicacion = new AplicacionGestionPlantas();
                break;
            case ID_APP_CONTROL_CALIDAD_MADRID:
                aplicacion = new AplicacionControlCalidadMadrid();
                break;
            case ID_APP_NFC:
                aplicacion = new AplicacionNfc();
                break;
            case ID_APP_INCIDENCIAS:
                aplicacion = new AplicacionIncidencias();
                break;
            case ID_APP_PODA:
                aplicacion = new AplicacionPoda();
                break;
            case ID_APP_CONTROL_TRABAJOS:
                aplicacion = new AplicacionControlTrabajos();
                break;
            case ID_APP_INV_ARBOLADO:
                aplicacion = new AplicacionInvArbolado();
                break;
            case ID_APP_VEHICULOS:
                aplicacion = new AplicacionVehiculos();
                break;
            case ID_APP_INSPECCIONES_RESIDUOS:
                aplicacion = new AplicacionInspeccionesResiduos();
                break;
            case ID_APP_TEST:
                aplicacion = new AplicacionTest();
                break;
            case ID_APP_TRANSPORTE_RESIDUOS:
                aplicacion = new AplicacionTransporteResiduos();
                break;
            case ID_APP_LOCALIZACION:
                aplicacion = new AplicacionLocalizacion();
                break;
            case ID_APP_POSICION_VEHICULOS:
                aplicacion = new AplicacionPosicionVehiculos();
                break;
            case ID_APP_REGISTRO_INCIDENCIAS_RUTA:
                aplicacion = new AplicacionRegistroIncidenciasRuta();
                break;
            case ID_APP_CONTROL_TIEMPO_OT:
                aplicacion = new AplicacionControlTiempoOT();
                break;
            case ID_APP_CEMENTOS:
                aplicacion = new AplicacionCementos();
                break;
            case ID_APP_SISTEMA_CONTROL_MATINSA:
                aplicacion = new AplicacionSistemaControlMatinsa();
                break;
            case ID_APP_GESTION_PLANTAS_CONTENEDORES:
                aplicacion = new AplicacionGestionPlantasContenedores();
                break;
            case ID_APP_ENVIAR_DOCUMENTACION:
                aplicacion = new AplicacionEnviarDocumentacion();
                break;
            case ID_APP_ALBARANES_DE_RESIDUOS:
                aplicacion = new AplicacionAlbaranesDeResudios();
                break;

            case ID_APP_MOBILIARIO_URBANO:
                aplicacion = new AplicacionMobiliarioUrbano();
                break;
            case ID_APP_NO_CONFORMIDADES:
                aplicacion = new AplicacionNoConformidades();
                break;
            case ID_APP_INSPECCIONES_UBICACIONES:
                aplicacion = new AplicacionInspeccionesUbicaciones();
                break;
            case ID_APP_BARRIDO_MANUAL_INDIVIDUAL:
                aplicacion = new AplicacionBarridoManualIndividual();
                break;
            case ID_APP_CONTENEDORES_EVENTOS:
                aplicacion = new AplicacionContenedoresEventos();
                break;
            default:
                aplicacion = null;
                break;
        }
        return aplicacion;
    }

    /**
     * Builds the download descriptor only when the subclass reports a support name. The parameters
     * and the tables are fetched after that check, so an application without a support name skips
     * both lookups.
     */
    public Soporte getSoporte(Context contexto, String identificadorArea) {        //Comprobar siempre si es null
        Soporte soporteAplicacion = null;
        String nombreSoporte = getSoporteNombre(contexto);

        // TextUtils.isEmpty is true for both null and "", so neither value produces a Soporte.
        if (!TextUtils.isEmpty(nombreSoporte)) {
            Map<String, String> parametrosPrivados = getSoporteParametros(identificadorArea, contexto);
            ArrayList<TablaEditor> listaTablas = getSoporteListaTablas(identificadorArea);
            soporteAplicacion = new Soporte(nombreSoporte, parametrosPrivados, listaTablas);
        }
        return soporteAplicacion;
    }

    /**
     * Each of the base answers below is a constant or an empty result and ignores its Context.
     * Their behaviour only changes in subclasses that override them.
     */
    public boolean debeDescargarSoporteMenuAppSiTodasTablasVacias(Context contexto) {
        return false;
    }

    public boolean esperaNFCMenuAppActivity(Context contexto) {
        return false;
    }

    /**
     * The base class ignores the Context. A subclass can override this method to pick the name per
     * context, while getSoporte keeps calling this public method rather than the abstract one.
     */
    public String getSoporteNombre(Context contexto) {
        return getSoporteNombrePrivate();
    }

    public abstract String getSoporteNombrePrivate();

    /**
     * Maps a string code to its numeric id, and any code without a case returns 0. The mapping is
     * not positional: "AN1" gives 2 and "AN2" gives 1. A null argument throws
     * NullPointerException, as any switch on a String does.
     */
    public static int getIntIdAplicacion(String identificador) {
        int identificadorNumerico = 0;
        switch (identificador) {
            case "AN2":
                identificadorNumerico = ID_APP_FOTOCAPTURA;
                break;
            case "AN1":
                identificadorNumerico = ID_APP_GESTION_CONTENEDORES;
                break;
            case "AN3":
                identificadorNumerico = ID_APP_CONTROL_SUMINISTROS;
                break;
            case "AN4":
                identificadorNumerico = ID_APP_PUNTOS_LIMPIOS;
                break;
            case "AN5":
                identificadorNumerico = ID_APP_JARDINES;
                break;
            case "AN6":
                identificadorNumerico = ID_APP_GESTION_PAPELERAS;
                break;
            case "AN7":
                identificadorNumerico = ID_APP_GESTION_PLANTAS;
                break;
            case "AN8":
                identificadorNumerico = ID_APP_CONTROL_CALIDAD_MADRID;
                break;
            case "AN9":
                identificadorNumerico = ID_APP_NFC;
                break;
            case "A10":
                identificadorNumerico = ID_APP_INCIDENCIAS;
                break;
            case "A11":
                identificadorNumerico = ID_APP_PODA;
                break;
            case "A12":
                identificadorNumerico = ID_APP_CONTROL_TRABAJOS;
                break;
            case "A13":
                identificadorNumerico = ID_APP_INV_ARBOLADO;
                break;
            case "A14":
                identificadorNumerico = ID_APP_VEHICULOS;
                break;
            case "A15":
                identificadorNumerico = ID_APP_INSPECCIONES_RESIDUOS;
                break;
            case "A16":
                identificadorNumerico = ID_APP_TEST;
                break;
            case "A17":
                identificadorNumerico = ID_APP_TRANSPORTE_RESIDUOS;
                break;
            case "A18":
                identificadorNumerico = ID_APP_LOCALIZACION;
                break;
            case "A19":
                identificadorNumerico = ID_APP_POSICION_VEHICULOS;
                break;
            case "A20":
                identificadorNumerico = ID_APP_REGISTRO_INCIDENCIAS_RUTA;
                break;
            case "A21":
                identificadorNumerico = ID_APP_CONTROL_TIEMPO_OT;
                break;
            case "A22":
                identificadorNumerico = ID_APP_CEMENTOS;
                break;
            case "A23":
                identificadorNumerico = ID_APP_SISTEMA_CONTROL_MATINSA;
                break;
            case "A25":
                identificadorNumerico = ID_APP_ENVIAR_DOCUMENTACION;
                break;
            case "A24":
                identificadorNumerico = ID_APP_NO_CONFORMIDADES;
                break;
            case "A26":
                identificadorNumerico = ID_APP_ALBARANES_DE_RESIDUOS;
                break;
            case "A27":
                identificadorNumerico = ID_APP_MOBILIARIO_URBANO;
                break;
            case "A28":
                identificadorNumerico = ID_APP_INSPECCIONES_UBICACIONES;
                break;
            case "A29":
                identificadorNumerico = ID_APP_BARRIDO_MANUAL_INDIVIDUAL;
                break;
            case "A30":
                identificadorNumerico = ID_APP_CONTENEDORES_EVENTOS;
                break;
        }
        return identificadorNumerico;
    }

    public int getIntIdentificador() {
        return this.intIdAplicacion;
    }

    public abstract String getTitulo(Context contexto);

    /**
     * Becomes the title of the synchronise item built by getItemOptionsMenuSincronizarTip, so a
     * subclass override changes that menu text.
     */
    public String getTextoDescargaSoporte(Context contexto) {
        return contexto.getString(R.string.android_descargar_datos_necesarios);
    }

    // Getters y setters ////////////////////////////////////////////////////////////////////////////////////
    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public String getKeyDfdfvarPassEntrarPreferencias() {
        return null;
    }

    // Código de editor asociado al nombre de la tabla; 0 si no tiene
    public static int getEditor(String nombreTabla) {
        int editor = 0;
        if (nombreTabla.equalsIgnoreCase("gcoubi")) {
            editor = 12000;
        } else if (nombreTabla.equalsIgnoreCase("imptb2")) {
            editor = 12001;
        } else if (nombreTabla.equalsIgnoreCase("insina")) {
            editor = 0;
        } else if (nombreTabla.equalsIgnoreCase("insind")) {
            editor = 12003;
        } else if (nombreTabla.equalsIgnoreCase("insins") || nombreTabla.equalsIgnoreCase("insobj")) {
            editor = 0;
        } else if (nombreTabla.equalsIgnoreCase("grelcp")) {
            editor = 12006;
        } else if (nombreTabla.equalsIgnoreCase("grelcp_campos_nuevos")) {
            editor = 12007;
        } else if (nombreTabla.equalsIgnoreCase("invarb")) {
            editor = 12008;
        } else if (nombreTabla.equalsIgnoreCase("inslug")) {
            editor = 12009;
        } else if (nombreTabla.equalsIgnoreCase("jarjar")) {
            editor = 12010;
        } else if (nombreTabla.equalsIgnoreCase("prdsuv")) {
            editor = 24051;
        } else if (nombreTabla.equalsIgnoreCase("vehcmv")) {
            editor = 24050;
        }
        return editor;
    }

    /**
     * The subclass parameters are gathered first, then the generic ones are added.
     */
    public Map<String, String> getSoporteParametros(String identificadorArea, Context contexto) {
        Map<String, String> parametrosPrivados = getSoporteParametrosPrivate(identificadorArea, contexto);
        // Replacing null with an empty map means Sincronizador.setParametrosGenericos always
        // receives a map. The method returns the result of that call, which is not necessarily the
        // same map object.
        if(parametrosPrivados == null) parametrosPrivados = new HashMap<>();
        // Se añaden los parámetros genéricos

        parametrosPrivados = Sincronizador.setParametrosGenericos(parametrosPrivados, identificadorArea, contexto);

        return parametrosPrivados;
    }

    public abstract Map<String, String> getSoporteParametrosPrivate(String identificadorArea, Context contexto);

    /**
     * Returns the table names in the order of getSoporteListaTablas. A null table list yields an
     * empty list rather than null.
     */
    public ArrayList<String> getSoporteListaTablasString(String identificadorArea) {
        ArrayList<String> soporteTablas = new ArrayList<String>();
        ArrayList<TablaEditor> tablas = getSoporteListaTablas(identificadorArea);
        if (tablas != null) {
            for (TablaEditor tabla :
                    tablas) {
                // Each TablaEditor contributes the name of the table returned by getTbl().
                soporteTablas.add(tabla.getTbl().getNombre());
            }
        }
        return soporteTablas;
    }

    public abstract ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea);

    /**
     * Built with tipo 1 and click action 1. The development variant below uses the same preference
     * list and tipo but click action 2, so click handling can only tell the two apart by the
     * action or the title.
     */
    public ItemOptionsMenu getItemOptionsMenuPreferenciasApp(LinkedList<Pantalla> pantallasActivas, Activity activityFinal) {
        PreferenceAppParams preferenceAppParams = getListPreferencesApp(pantallasActivas, activityFinal); // Sobreescribir en cada aplicacionc
        ItemOptionsMenu itemOptionsMenu = new ItemOptionsMenu();
        itemOptionsMenu.setIdAsociado(this.getIntIdentificador());
        itemOptionsMenu.setTipo(1);
        itemOptionsMenu.setIdAccionClick(1);
        itemOptionsMenu.setTitulo(activityFinal.getString(R.string.android_preferencias));
        itemOptionsMenu.setPreferenceAppParams(preferenceAppParams);
        return itemOptionsMenu;
    }

    public abstract PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context);

    /**
     * Same item as the normal preferences entry except for click action 2 and a title that is a
     * literal rather than a string resource.
     */
    public ItemOptionsMenu getItemOptionsMenuPreferenciasAppDesarrollo(LinkedList<Pantalla> pantallasActivas, Activity activityFinal) {
        PreferenceAppParams preferenceAppParams = getListPreferencesApp(pantallasActivas, activityFinal); // Sobreescribir en cada aplicacionc
        ItemOptionsMenu itemOptionsMenu = new ItemOptionsMenu();
        itemOptionsMenu.setIdAsociado(this.getIntIdentificador());
        itemOptionsMenu.setTipo(1);
        itemOptionsMenu.setIdAccionClick(2);
        itemOptionsMenu.setTitulo("Preferencias desarrollo");
        itemOptionsMenu.setPreferenceAppParams(preferenceAppParams);
        return itemOptionsMenu;
    }

    /////////////////////////////////////////////////////////////////////////////////////
    /* Itens del menu general del activityPadre */

    public ItemOptionsMenu getItemOptionsMenuSincronizarTip(Context context) {
        // Unlike the preference items, this item sets no tipo. Its click action is
        // ACCION_PANTALLA_SINCRONIZA_TIPOLOGIAS and its title comes from getTextoDescargaSoporte.
        ItemOptionsMenu itemOptionsMenu = new ItemOptionsMenu();
        itemOptionsMenu.setTitulo(getTextoDescargaSoporte(context));
        itemOptionsMenu.setIdAsociado(this.getIntIdentificador());
        itemOptionsMenu.setIdAccionClick(ItemOptionsMenu.ACCION_PANTALLA_SINCRONIZA_TIPOLOGIAS);
        return itemOptionsMenu;
    }

    /**
     * The list always starts with the synchronise item. Subclass-specific entries follow, then the
     * preferences entry, then the development preferences entry only in developer mode, and the
     * control-work stop item is last. The instanceof checks also match subclasses of those types.
     */
    public LinkedList<ItemOptionsMenu> getItemsOptionsMenu(LinkedList<Pantalla> pantallasActivas, Activity activityFinal) {
        LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<>();
        itemsOptionsMenu.add(getItemOptionsMenuSincronizarTip(activityFinal));


        // These two items carry 19 and 26 as idAsociado instead of this application's id. Both
        // values fall inside the code range that getItemsMenuApp treats as listing screens.
        if (this instanceof AplicacionPuntosLimpios) {
            ItemOptionsMenu item = new ItemOptionsMenu();
            item.setTitulo(activityFinal.getString(R.string.android_historico_entrada_punt_limpio));
            item.setIdAsociado(19);
            item.setIdAccionClick(ItemOptionsMenu.ACCION_PANTALLA_LISTADO);
            itemsOptionsMenu.add(item);

            item = new ItemOptionsMenu();
           
            item.setTitulo(activityFinal.getString(R.string.android_historico_salida_punt_limpio));
            item.setIdAsociado(26);
            item.setIdAccionClick(ItemOptionsMenu.ACCION_PANTALLA_LISTADO);
            itemsOptionsMenu.add(item);
        }

        // The title is a literal and is not read from the string resources.
        if (this instanceof AplicacionGestionContenedores) {
            ItemOptionsMenu item = new ItemOptionsMenu();
            item.setTitulo("Eliminar fotos ubi. locales");
            item.setIdAsociado(this.getIntIdentificador());
            item.setIdAccionClick(ItemOptionsMenu.ACCION_ELIMINAR_DATOS_LOCALES);
            itemsOptionsMenu.add(item);
        }

        // Uses the application's own id with the ACCION_SCM_DESCONECTAR click action.
        if (this instanceof AplicacionSistemaControlMatinsa) {
            ItemOptionsMenu item = new ItemOptionsMenu();
            item.setTitulo(activityFinal.getString(R.string.android_desconectar));
            item.setIdAsociado(this.getIntIdentificador());
            item.setIdAccionClick(ItemOptionsMenu.ACCION_SCM_DESCONECTAR);
            itemsOptionsMenu.add(item);
        }

        // Boton Preferencias
        itemsOptionsMenu.add(getItemOptionsMenuPreferenciasApp(pantallasActivas, activityFinal));
        // Developer mode is read on every call, so toggling it changes the menu the next time the
        // list is built.
        if (AppPreferenceManager.isModoDesarrollador(activityFinal)) {
            itemsOptionsMenu.add(getItemOptionsMenuPreferenciasAppDesarrollo(pantallasActivas, activityFinal));
        }

        // Added after the preference entries, so for this application it is the last item in the
        // menu.
        if (this instanceof AplicacionControlTrabajos) {
            ItemOptionsMenu item = new ItemOptionsMenu();
            item.setTitulo("Salir modo fichajes");
            item.setIdAsociado(this.getIntIdentificador());
            item.setIdAccionClick(ItemOptionsMenu.ACCION_PARAR_MODO_FICHAJES);
            itemsOptionsMenu.add(item);
        }

        return itemsOptionsMenu;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* Opciones del menu */
    public static LinkedList<Integer> getOpcionesMenuPrincipal() {
        // Fixed order of the main-menu ids. ID_APP_BARRIDO_MANUAL_INDIVIDUAL,
        // ID_APP_CONTENEDORES_EVENTOS and ID_APP_GESTION_PLANTAS_CONTENEDORES are not in it, so
        // getPantallasActivasTodaApp never collects their screens.
        LinkedList<Integer> lista = new LinkedList<>();
        lista.add(ID_APP_FOTOCAPTURA);
        lista.add(ID_APP_GESTION_CONTENEDORES);
        lista.add(ID_APP_CONTROL_SUMINISTROS);
        lista.add(ID_APP_PUNTOS_LIMPIOS);
        lista.add(ID_APP_JARDINES);
        lista.add(ID_APP_GESTION_PAPELERAS);
        lista.add(ID_APP_GESTION_PLANTAS);
        lista.add(ID_APP_CONTROL_CALIDAD_MADRID);
        lista.add(ID_APP_NFC);
        lista.add(ID_APP_INCIDENCIAS);
        lista.add(ID_APP_PODA);
        lista.add(ID_APP_CONTROL_TRABAJOS);
        lista.add(ID_APP_INV_ARBOLADO);
        lista.add(ID_APP_VEHICULOS);
        lista.add(ID_APP_INSPECCIONES_RESIDUOS);
        lista.add(ID_APP_TEST);
        lista.add(ID_APP_TRANSPORTE_RESIDUOS);
        lista.add(ID_APP_LOCALIZACION);
        lista.add(ID_APP_POSICION_VEHICULOS);
        lista.add(ID_APP_REGISTRO_INCIDENCIAS_RUTA);
        lista.add(ID_APP_CONTROL_TIEMPO_OT);
        lista.add(ID_APP_CEMENTOS);
        lista.add(ID_APP_SISTEMA_CONTROL_MATINSA);
        lista.add(ID_APP_NO_CONFORMIDADES);
        lista.add(ID_APP_ENVIAR_DOCUMENTACION);
        lista.add(ID_APP_ALBARANES_DE_RESIDUOS);
        lista.add(ID_APP_MOBILIARIO_URBANO);
        lista.add(ID_APP_INSPECCIONES_UBICACIONES);
        return lista;
    }

    /**
     * Creates a fresh instance for each main-menu id and appends its active screens in menu order.
     * Duplicate screens are kept.
     */
    public static LinkedList<Pantalla> getPantallasActivasTodaApp(Context contexto) {
        LinkedList<Pantalla> resultado = new LinkedList<>();
        LinkedList<Integer> opcionesMenu = getOpcionesMenuPrincipal();
        if (opcionesMenu != null) {
            for (int idAplicacion :
                    opcionesMenu) {
                Aplicacion aplicacion = Aplicacion.newInstance(idAplicacion);
                // Every id in the list has a case in newInstance(int), so aplicacion is not null
                // at this call. A subclass returning null screens simply adds nothing.
                LinkedList<Pantalla> listaPantallas = aplicacion.getPantallasActivas(contexto);
                if (listaPantallas != null) {
                    resultado.addAll(listaPantallas);
                }
            }
        }
        return resultado;
    }

    public LinkedList<Pantalla> getPantallasExtrasMenuAppActivity(Context contexto) {
        return new LinkedList<>();
    }

    public abstract LinkedList<Pantalla> getPantallasActivas(Context contexto);


    /**
     * The base class ignores both arguments and returns an empty string.
     */
    public String getIcono(Activity activity, String identificador) {
        return new String();
    }

    /**
     * Turns active screens into menu rows whose fourth argument is the code as text;
     * applicationModules later parses that text back with Integer.parseInt. A screen whose code
     * has no case, or whose type does not match its case group, produces no row, so the result can
     * be shorter than the input. A null list gives an empty result.
     */
    public static LinkedList<RowItem> getItemsMenuApp(LinkedList<Pantalla> listaPantallasActivas, Context context, String xAreaId) {
        LinkedList<RowItem> itemsAdapterMenuApp = new LinkedList<>();
        if (listaPantallasActivas != null) {
            // Lista desplegables numeros
            Database.getNombresListasImavli("", context);

            for (Pantalla pantalla :
                    listaPantallasActivas) {
                // The code alone selects the branch; the screen's type is checked only inside the
                // listing and form groups.
                int idPantalla = pantalla.getCodigoPantalla();
                switch (idPantalla) {
                    // Pantallas de listado
                    case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
                    case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20:
                    case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30:
                    case 31: case 32: case 35:
                    case 37: case 38: case 39: case 40: case 41: case 42:
                        if (pantalla instanceof PantallaListado) {
                            // Sub-applications are looked up with the area from
                            // MyApp.getAppContext(), not the xAreaId argument, and with the
                            // identificador of the screen's main application.
                            List<SubApplicationDataModel> models = new AreasRepository().subApplications(MyApp.getAppContext().area(), ((PantallaListado) pantalla).getAplicacionPrincipal().identificador);
                            String icon = ((PantallaListado) pantalla).getIcon(context);
                            String modelName = ((PantallaListado) pantalla).getTitulo(context);

                            for (SubApplicationDataModel model : models) {
                                // The loop does not stop at the first match, so when several
                                // sub-applications share the title the last one's icon wins.
                                if (model.getName().equalsIgnoreCase(modelName)) icon = model.getIcon();
                            }
                            itemsAdapterMenuApp.add(new RowItem(icon, ((PantallaListado) pantalla).getTitulo(context), "", "" + idPantalla, Integer.class));
                        }
                        break;
                    // Pantallas de formulario
                    case 101: case 102: case 103: case 104: case 105: case 106:
                    case 301: case 306:
                    case 60307: case 60308: case 60309:
                    case 60311: case 60312: case 60313:
                    case 60315: case 60316: case 60317: case 60318:
                    case 60320: case 60321:
                    case 60323: case 60324: case 60325:
                    case 60330:
                    case 60335: case 60336: case 60337: case 60338: case 60339:
                    case 60341: case 60344:
                    case 60347: case 60348: case 60349: case 60350: case 60351:
                    case 60354: case 60358: case 60359: case 60361: case 60362:
                    case 60366: case 60367: case 60368: case 60369: case 60370: case 60371:
                    case 60373: case 60378: case 60379: case 60382:
                    case 60386: case 60387: case 60388: case 60390:
                        if (pantalla instanceof PantallaFormulario) {
                            // The row carries getIdAsociado from the basic info rather than
                            // idPantalla, so its text can differ from the screen code that
                            // selected this branch.
                            InfoBasicPantallaForm infoBasicPantallaForm = ((PantallaFormulario) pantalla).getInfoBasic(context, xAreaId);
                            itemsAdapterMenuApp.add(new RowItem(infoBasicPantallaForm.getIconTitle(), infoBasicPantallaForm.getTitulo(), "", "" + infoBasicPantallaForm.getIdAsociado(), Integer.class));
                        }
                        break;
                    // The remaining codes each get a fixed icon from Database.nombreIconoCache and
                    // a fixed title, without checking the screen's type. Codes 800016 and 800017
                    // produce identical rows.
                    case 60372:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20306, context), context.getString(R.string.android_title_app_no_conformidades), "", "" + idPantalla, Integer.class));
                        break;
                    case 60375:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(40555, context), context.getString(R.string.android_mobiliario_urbano_hoja_ruta), "", "" + idPantalla, Integer.class));
                        break;
                    case 800002:
                        // The titles for 800002 and 800003 are literals, not string resources.
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20155, context), "Salida Cont. Planta", "", "" + idPantalla, Integer.class));
                        break;
                    case 800003:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20182, context), "Contenedores", "", "" + idPantalla, Integer.class));
                        break;
                    case 800004:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20253, context), context.getString(R.string.android_pantalla_particular_localizacion), "", "" + idPantalla, Integer.class));
                        break;
                    case 800005:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20286, context), context.getString(R.string.android_control_depositos), "", "" + idPantalla, Integer.class));
                        break;
                    case 800006:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20287, context), context.getString(R.string.android_pantalla_particular_control_tiempo_ot), "", "" + idPantalla, Integer.class));
                        break;
                    case 800007:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20289, context), context.getString(R.string.android_situacion_documental_persona), "", "" + idPantalla, Integer.class));
                        break;
                    case 800008:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20290, context), context.getString(R.string.android_situacion_trsnet_matriculas), "", "" + idPantalla, Integer.class));
                        break;
                    case 800009:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20291, context), context.getString(R.string.android_situacion_documental_camion), "", "" + idPantalla, Integer.class));
                        break;
                    case 800010:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20292, context), context.getString(R.string.android_stock_articulo), "", "" + idPantalla, Integer.class));
                        break;
                    case 800011:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20307, context), context.getString(R.string.android_cementos_crear_ot), "", "" + idPantalla, Integer.class));
                        break;
                    case 800012:
                        // String.valueOf gives the same text as the "" + idPantalla used by the
                        // other cases.
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20266, context), context.getString(R.string.android_title_verify), "", String.valueOf(idPantalla), Integer.class));
                        break;
                    case 800013:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20308, context), context.getString(R.string.android_cementos_consultar_ot), "", "" + idPantalla, Integer.class));
                        break;
                    case 800014:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20309, context), context.getString(R.string.android_nfc_escritor), "", "" + idPantalla, Integer.class));
                        break;
                    case 800016:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20310, context), context.getString(R.string.android_title_send_documentation), "", "" + idPantalla, Integer.class));
                        break;
                    case 800017:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20310, context), context.getString(R.string.android_title_send_documentation), "", "" + idPantalla, Integer.class));
                        break;
                    case 800018:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20113, context), context.getString(R.string.android_app_edit_albaran), "", "" + idPantalla, Integer.class));
                        break;
                    case 800020:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(20113, context), context.getString(R.string.android_puntos_limpios_info_filtros), "", "" + idPantalla, Integer.class));
                        break;
                    case 800021:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(3303, context), context.getString(R.string.android_gestion_contenedores_elevaciones_manuales), "", "" + idPantalla, Integer.class));
                        break;

                    case 800022:
                        itemsAdapterMenuApp.add(new RowItem(Database.nombreIconoCache(8031, context), context.getString(R.string.android_app_title_barrido_manual_individual), "", "" + idPantalla, Integer.class));
                        break;
                    default:
                        break;
                }
            }
        }
        return itemsAdapterMenuApp;
    }

    /**
     * Linear search over the active main-menu applications by numeric id, stopping at the first
     * match. An empty list gives false.
     */
    public boolean isTienePermisos(Context context) {
        LinkedList<Aplicacion> applicacionesActivas = Aplicacion.getApplicacionesActivasMenuPrincipal(context);

        boolean tienePermisos = false;
        if (applicacionesActivas != null) {
            int i = 0;
            while (!tienePermisos && i < applicacionesActivas.size()) {
                if (applicacionesActivas.get(i).getIntIdentificador() == this.getIntIdentificador()) {
                    tienePermisos = true;
                }
                i++;
            }
        }

        return tienePermisos;
    }

    /**
     * Starts from the controller's list and keeps each application unless its preference turns it
     * off.
     */
    public static LinkedList<Aplicacion> getApplicacionesActivasMenuPrincipal(Context context) {
        LinkedList<Aplicacion> resultado = new LinkedList<>();

        LinkedList<Aplicacion> applicacions = Controller.getListaAplicacionesMenuPrincipal(context);

        for (Aplicacion aplicacion :
                applicacions) {
            // The default passed is true, so an application is kept unless its preference is
            // explicitly false. Example: identificador "A10" reads the key
            // "android_activa_app_menu_principal_A10", and when nothing is stored the application
            // stays in the list.
            boolean resTodas = AppPreferenceManager.isValueBooleanGeneric(context, "android_activa_app_menu_principal_" + aplicacion.identificador, true);
            if (resTodas) {
                resultado.add(aplicacion);
            }
        }
        return resultado;
    }

    public void muestraMensajeComoCargarTipologias(Context context) {
    }

    public boolean isResyncForced() {
        return false;
    }

    /**
     * The literal matches the name of the field declared above but is not derived from it, so
     * renaming the field leaves this string unchanged.
     */
    public static String getNameAtributoIdAplicacion() {
        return "intIdAplicacion";
    }

    /**
     * Clears the panel first, so for any id other than the two handled below the panel ends up
     * empty. Both loaders return at once and fill the panel later from a worker thread.
     */
    public static void cargaExtrasPantallaMenuAppLayoutContenedorExtras(
            final ActivityPadre padre, LinearLayout contenedorPrincipal,
            ParamMenuAppActivity paramMenuAppActivity,
            ApplicationMenuAdapter.ViewMenuApp viewMenuApp) {
        contenedorPrincipal.removeAllViews();

        switch (paramMenuAppActivity.getIdApp()) {
            case Aplicacion.ID_APP_GESTION_PLANTAS:
                cargaExtrasPantallaMenuAppGestionPlantasLayoutContExtras(padre, contenedorPrincipal);
                break;
            case Aplicacion.ID_APP_GESTION_PLANTAS_CONTENEDORES:
                cargaExtrasPantallaMenuAppGestionPlantasContenedoresLayoutContExtras(padre, contenedorPrincipal, viewMenuApp);
                break;
        }
    }

    /**
     * Reads the plant key from preferences and queries the rows without an exit off the UI thread.
     * The views are then built inside runOnUiThread, because Android views may only be changed on
     * the main thread.
     */
    private static void cargaExtrasPantallaMenuAppGestionPlantasLayoutContExtras(final ActivityPadre padre, final LinearLayout contenedorPrincipal) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // The key includes the current area, so a different area reads a different plant;
                // "-1" is returned when nothing is stored. The containers loader reads the same
                // key.
                String clave = MyApp.getAppContext().area() + "_pre_app_configuracion_campo_60311_planta_residuos";
                String cve_plb = AppPreferenceManager.getPreAppConfiguracionCampo(padre, clave, "-1");
                final LinkedList<RowItemType2> entradaResiduosSinSalida = Database.getGREEPLRowItemNoSalida(padre, cve_plb);
                // The query result is captured in a final local so the UI-thread runnable can read
                // it.
                padre.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contenedorPrincipal.removeAllViews();
                        // Headers appear only for a non-empty result. The RecyclerView below is
                        // added in every case, and with a null result the adapter receives null.
                        if (entradaResiduosSinSalida != null) {
                            if (entradaResiduosSinSalida.size() > 0) {
                                LayoutInflater vi = (LayoutInflater) padre.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                contenedorPrincipal.removeAllViews();

                                View viewTitulo = vi.inflate(R.layout.row_listado_adapter_title_general, null);
                              
                                TextView txtTitle = (TextView) viewTitulo.findViewById(R.id.title);
                                txtTitle.setGravity(Gravity.CENTER);
                                txtTitle.setText(padre.getString(R.string.android_camiones_en_transito));

                                contenedorPrincipal.addView(viewTitulo);


                                View viewTitulos = vi.inflate(R.layout.row_listado_adapter_titles, null);
                                // The header row is bound through the adapter's ViewHolder. The
                                // weights 1, 1.2 and 0.9 split the width between the registration,
                                // entry weight and entry date titles.
                                ListadoAdapter.ViewHolder holder = new ListadoAdapter.ViewHolder(viewTitulos);

                                holder.txtTitle.setText(padre.getString(R.string.android_matricula));
                                holder.txtTitle.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1)));
                                
                                holder.tSubTitle.setText(padre.getString(R.string.android_peso_entrada));
                                holder.tSubTitle.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.2F)));
                                holder.tSubTitle.setGravity(Gravity.RIGHT);

                                holder.leftTitle.setText(padre.getString(R.string.android_fecha_entrada));
                                holder.leftTitle.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0.9F)));

                                contenedorPrincipal.addView(viewTitulos);
                            }
                        }

                        // The list view is created on the UI thread and added after the headers,
                        // so it appears below them in the panel.
                        RecyclerView mRecyclerView = new RecyclerView(padre);
                        // Set LayoutManager
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(padre);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(mLayoutManager);

                        RelativeLayout.LayoutParams layoutParals = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mRecyclerView.setLayoutParams(layoutParals);

                        contenedorPrincipal.addView(mRecyclerView);
                        // Tapping a row builds the stored answers for that row's idAsociado and
                        // opens the exit form with them. ExcepcionFaltanListados is shown to the
                        // user as an error dialog with its message instead of propagating.
                        ListadoAdapter adapter = new ListadoAdapter(padre, entradaResiduosSinSalida, new ListadoAdapter.ClickListener() {
                            @Override
                            public void onClick(RowItemType2 rowItem, boolean forzar) {
                                try {
                                    new PantallaFormularioEntradaResiduosSalida().abrirPantallaForm(new PantallaFormularioEntradaResiduosSalida().getRespuestasEdicionString(padre, rowItem.idAsociado, null), padre, rowItem.idAsociado, new LinkedList<>());
                                } catch (ExcepcionFaltanListados e) {
                                    e.printStackTrace();
                                    Utils.mostrarMensaje(padre, padre.getString(R.string.android_error), e.getMensaje());
                                }
                            }

                            @Override
                            public void onClickSincroniza(RowItemType2 rowItem) {
                            }
                        }, null, null, 5, null, 1.4F, 1.5F, 1.5F, 1.0F);

                        // The adapter is attached last, after the view is already in the panel.
                        mRecyclerView.setAdapter(adapter);
                    }
                });
            }
        })).start();
    }

    /**
     * Follows the same flow as the plants loader, but builds the rows on the worker thread from
     * records without a plant exit date. Tapping a row hands it to AccionesPantallaParticular
     * together with viewMenuApp.
     */
    private static void cargaExtrasPantallaMenuAppGestionPlantasContenedoresLayoutContExtras(final ActivityPadre padre, final LinearLayout contenedorPrincipal, final ApplicationMenuAdapter.ViewMenuApp viewMenuApp) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                String clave = MyApp.getAppContext().area() + "_pre_app_configuracion_campo_60311_planta_residuos";
                // Integer.parseInt turns the default "-1" into -1. A stored value that is not a
                // number throws NumberFormatException on this worker thread before any view is
                // touched.
                String cve_plb = AppPreferenceManager.getPreAppConfiguracionCampo(padre, clave, "-1");
                final LinkedList<GrelcpT.GrelcpSimpli> grelcpNoFechaSalidaPlanta = Database.getGrelcpNoFechaSalidaPlanta(padre, Integer.parseInt(cve_plb) );
                final LinkedList<RowItemType2> elementosRowItem = new LinkedList<>();
                // For a null or empty result no rows are built, but the UI-thread part below still
                // adds an empty list.
                if(grelcpNoFechaSalidaPlanta!=null && grelcpNoFechaSalidaPlanta.size()>0) {
                    // A single "now" is taken before the loop, so every row's elapsed time is
                    // measured against the same instant.
                    Calendar ahora = new GregorianCalendar();
                    for (GrelcpT.GrelcpSimpli grelcpSimpli : grelcpNoFechaSalidaPlanta) {
                        RowItemType2 rowItemType2 = new RowItemType2();
                        // idAsociado holds the record key as text. The click handler below passes
                        // this value on.
                        rowItemType2.idAsociado = grelcpSimpli.lcp_lcp + "";
                        rowItemType2.titulo = grelcpSimpli.nco_lcp + "";
                        rowItemType2.fechaAlta = null;
                        rowItemType2.subtitulo = grelcpSimpli.nve_lcp + "";
                        // The value is turned into text, parsed as a Double and then formatted
                        // with a grouping separator for display.
                        rowItemType2.subtitulo2 = TypeEditText.doubleFormatGroupSeparator(new Double(grelcpSimpli.pac_lcp + ""));
                        rowItemType2.extras = new HashMap<>();
                        // Elapsed time runs from fin_lcp to now and is stored under key 5, the
                        // same number passed to the adapter below. A null fin_lcp stores an empty
                        // string under that key instead.
                        if(grelcpSimpli.fin_lcp!=null){
                            Calendar fechaSalida = Calendar.getInstance();
                            fechaSalida.setTimeInMillis(grelcpSimpli.fin_lcp);
                            // Hours are not wrapped at 24. Example: 9,000,000 ms gives 150 whole
                            // minutes, so minutos = 150 % 60 = 30 and horas = 2, shown as "2 h 30
                            // min.".
                            long milisegundos = ahora.getTimeInMillis() - fechaSalida.getTimeInMillis();
                            long minutos = milisegundos/(1000*60) % 60;
                            long horas = milisegundos/(1000*60*60);
                            rowItemType2.extras.put(5, horas+" h "+minutos+ " min.");
                        }else{
                            rowItemType2.extras.put(5, "");
                        }
                        elementosRowItem.add(rowItemType2);
                    }
                }

                // Only the UI-thread part touches views; the rows are already complete when it
                // runs.
                padre.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared again on the UI thread, as the plants' loader does, so two
                        // refreshes in a row do not leave the panel twice.
                        contenedorPrincipal.removeAllViews();

                        // Headers appear only for a non-empty result. txtTitle2 is made visible
                        // because this header has four columns, each with weight 1.
                        if (grelcpNoFechaSalidaPlanta != null) {
                            if (grelcpNoFechaSalidaPlanta.size() > 0) {
                                LayoutInflater vi = (LayoutInflater) padre.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                                View viewTitulo = vi.inflate(R.layout.row_listado_adapter_title_general, null);

                                TextView txtTitle = (TextView) viewTitulo.findViewById(R.id.title);
                                txtTitle.setGravity(Gravity.CENTER);
                                txtTitle.setText(padre.getString(R.string.android_pendientes_salida));

                                contenedorPrincipal.addView(viewTitulo);

                                View viewTitulos = vi.inflate(R.layout.row_listado_adapter_titles, null);
                                ListadoAdapter.ViewHolder holder = new ListadoAdapter.ViewHolder(viewTitulos);

                                holder.txtTitle.setText(padre.getString(R.string.android_numero_contendedor));
                                holder.txtTitle.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1)));

                                holder.txtTitle2.setText("Disponible hace");
                                holder.txtTitle2.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1)));
                                holder.txtTitle2.setVisibility(View.VISIBLE);

                                holder.tSubTitle.setText(padre.getString(R.string.android_num_vertidos));
                                holder.tSubTitle.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1)));

                                holder.leftTitle.setText(padre.getString(R.string.android_peso));
                                holder.leftTitle.setLayoutParams((new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 1)));

                                contenedorPrincipal.addView(viewTitulos);
                            }
                        }

                        // The list view is added in every case, even when elementosRowItem is
                        // empty.
                        RecyclerView mRecyclerView = new RecyclerView(padre);
                        // Set LayoutManager
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(padre);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(mLayoutManager);

                        RelativeLayout.LayoutParams layoutParals = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mRecyclerView.setLayoutParams(layoutParals);

                        contenedorPrincipal.addView(mRecyclerView);
                        // The adapter receives the rows built on the worker thread. A tap passes
                        // the row's idAsociado and the menu view to
                        // AccionesPantallaParticular.elegirOpcionDarSalidaVolverFijar.
                        ListadoAdapter adapter = new ListadoAdapter(padre, elementosRowItem, new ListadoAdapter.ClickListener() {
                            @Override
                            public void onClick(RowItemType2 rowItem, boolean forzar) {
                                AccionesPantallaParticular.elegirOpcionDarSalidaVolverFijar(padre, rowItem.idAsociado, viewMenuApp);
                            }

                            @Override
                            public void onClickSincroniza(RowItemType2 rowItem) {
                            }
                        }, null, null, null, 5, 1F, 1F, 1F, 1F);

                        mRecyclerView.setAdapter(adapter);
                    }
                });
            }
        })).start();

    }

    /**
     * The default mapping is empty, and applicationModules removes every row that has no mapping.
     * A subclass that does not override this method therefore shows no modules there.
     */
    public List<SubApplicationRelation> appModulesMapping() {
        return Collections.emptyList();
    }

    /**
     * Defaults to an empty list; nothing in this class reads it.
     */
    public List<SubApplicationRelation> subModules() {
        return Collections.emptyList();
    }

    /**
     * Keeps a row only if a relation maps its code to a module id and that id is among the area's
     * sub-applications. A kept row takes the sub-application's icon when it is not empty. Example:
     * row "60311" with a relation from screen code 60311 to module "M1" and a sub-application "M1"
     * with icon "p.png" keeps the row with "p.png"; without a sub-application "M1" the row is
     * removed.
     */
    public List<RowItem> applicationModules(final Context context){

        // The area and application come from a new PreferencesAppContext, so they reflect what is
        // stored at call time.
        AppContext appContext = new PreferencesAppContext();
        AreasRepository areaRepository = new AreasRepository();

        // The rows come from this instance's active screens, with the preference area passed as
        // xAreaId for the form screens.
        LinkedList<RowItem> items = getItemsMenuApp(getPantallasActivas(context), context, appContext.area());

        List<SubApplicationDataModel> subApplications = areaRepository.subApplications(appContext.area(), appContext.application());
        // Logging only; these loops do not affect the returned list.
        LogKt.logInfo(TAG,"Subapplications: "+subApplications.size());
        for (SubApplicationDataModel it:subApplications) {
            Log.i(TAG, "applicationModules: "+it.toString());
        }

        List<SubApplicationRelation> relations = this.appModulesMapping();
        for (SubApplicationRelation it:relations) {
            Log.i(TAG, "applicationModules: "+it.toString());
        }

        // Rows are removed through Iterator.remove, which avoids the
        // ConcurrentModificationException that removing from the list inside the loop would raise.
        Iterator it = items.iterator();
        while (it.hasNext()){
            final RowItem item = (RowItem) it.next();
            // Check if we receive screenCode
            SubApplicationRelation applicationModule = null;

            Iterator it_mapping = relations.iterator();
            while (it_mapping.hasNext()){
                SubApplicationRelation relation = (SubApplicationRelation) it_mapping.next();
                // Integer.parseInt needs the row's associated text to be a number. Rows from
                // getItemsMenuApp hold either a screen code or a form's getIdAsociado value. The
                // first relation with that code wins.
                if(relation.getScreenCode() == Integer.parseInt(item.getObjetoAsociadoString())){
                    applicationModule = relation;
                    break;
                }
            }

            // Without a relation for its code the row is dropped, so an empty appModulesMapping
            // removes every row.
            if(applicationModule == null){
                LogKt.logInfo(TAG,String.format("Submodule with screenCode: %s not found",item.getObjetoAsociadoString()));
                // Remove item here
                it.remove();
             }else{
                boolean submoduleFound = false;
                SubApplicationDataModel it_sub_module_repository;

                Iterator sm_repo = subApplications.iterator();
                while (sm_repo.hasNext()){
                    it_sub_module_repository = (SubApplicationDataModel) sm_repo.next();
                    // Ids are compared with equals, and the first matching sub-application ends
                    // the search.
                    if(it_sub_module_repository.getId().equals(applicationModule.getModuleId())){
                        submoduleFound = true;

                        // An empty icon keeps the icon already chosen in getItemsMenuApp.
                        if(!it_sub_module_repository.getIcon().isEmpty()){
                            item.setIconFileName(it_sub_module_repository.getIcon());
                        }

                        break;
                    }
                }

                // A relation exists, but no sub-application of the area carries its module id, so
                // the row is still dropped.
                if(!submoduleFound){
                    // Remove item here
                    it.remove();
                }
            }
        }
        return items;
    }


}
