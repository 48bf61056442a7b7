/*
 * Gathers the app's shared fixed values in one holder: intent action strings, preference and
 * bundle keys, numeric icon codes with their R.mipmap partners, data-type codes, timeouts,
 * notification-channel settings, sync parameter keys and a default map position. Other code reads
 * them as static fields, so there is no state to set up and no call order to respect. Most icon
 * codes sit next to a _DEFAULT or _DEF field that holds an R.mipmap resource id instead of a
 * literal number. String keys link a writer to a reader only while both use the same value, so
 * changing a value breaks that link without any compile error.
 */
package es.elvano.mediambiante.generica.Constantes;

import android.app.NotificationManager;

import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.R;

/**
 * Has only public static final fields and no methods or instance state, so its members are read as
 * Constantes.NAME and keep the same values for the whole process.
 */
public class Constantes
{
    /**********************************************************************************************
     ***------------------------------------------------------------------------------------------
     *** Claves para intents
     ***------------------------------------------------------------------------------------------
     **********************************************************************************************/
    public static final String INTENT_ITOS_LEIDO = "es.elvano.medioambiente.ITOS_LEIDO";
    /**
     * Action names for reader results. An intent filter matches an action by its exact string, so
     * the sender and the receiver must both use these constants, and editing a value cuts off
     * every receiver registered under the old one. A value need not repeat its constant's name:
     * the XMINNOV action ends in UHF_LEIDO.
     */
    public static final String INTENT_BASCULA_DXN60_LEIDO = "es.elvano.medioambiente.BASCULA_DXN60_LEIDO";
    public static final String INTENT_BARON_A8R5_A8R20_LEIDO = "es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO";
    public static final String INTENT_DISCOVERY_UHF_LEIDO = "es.elvano.medioambiente.DISCOVERY_UHF_LEIDO";
    public static final String INTENT_XMINNOV_LEIDO = "es.elvano.medioambiente.XMINNOV_UHF_LEIDO";
    public static final String INTENT_RFID_125_MINI_LEIDO = "es.elvano.medioambiente.RFID_125_MINI_LEIDO";
    public static final String INTENT_RFID_134_CHAFON_LEIDO = "es.elvano.medioambiente.RFID_134_CHAFON_LEIDO";
    public static final String INTENT_RFID_125_CHAFON_LEIDO = "es.elvano.medioambiente.RFID_125_MINI_LEIDO";
    /**
     * Connection-state actions for the same reader as INTENT_XMINNOV_LEIDO. All three values share
     * the XMINNOV_UHF_ prefix and differ only in the last word, so a receiver can tell them apart
     * by comparing the whole action string.
     */
    public static final String INTENT_XMINNOV_CONECTADO = "es.elvano.medioambiente.XMINNOV_UHF_CONECTADO";
    public static final String INTENT_XMINNOV_DESCONECTADO = "es.elvano.medioambiente.XMINNOV_UHF_DESCONECTADO";

    /**
     * Two separate actions for the GPS sending service, one carrying location information and one
     * asking it to stop. Because they are distinct actions, a receiver can branch on the action
     * alone without inspecting extras.
     */
    public static final String INTENT_SERVICE_SEND_GPS_INFO = "es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_INFO";
    public static final String INTENT_SERVICE_SEND_GPS_STOP = "es.elvano.medioambiente.INTENT_SERVICE_SEND_GPS_STOP";

    /**
     * Actions around data refresh. The first two ask for a check against local data and against
     * the server, and the third marks a server refresh in progress. Each has its own string, so
     * one filter can list all three and still tell them apart.
     */
    public static final String INTENT_COMPUREBA_SI_REFRESCAR_LOCAL = "es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_LOCAL";
    public static final String INTENT_COMPUREBA_SI_REFRESCAR_SERVER = "es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_SERVER";
    public static final String INTENT_REFRESCANDOSE_SERVER = "es.elvano.medioambiente.REFRESCANDOSE_SERVER";


    /**********************************************************************************************
     ***------------------------------------------------------------------------------------------
     *** Claves de PREFERENCIAS
     ***------------------------------------------------------------------------------------------
     **********************************************************************************************/
    public static final String KEY_PREFRENCE_REFRESCANDOSE_SERVER = "refrescandose_from_server_";
    /**
     * Preference keys. A stored value is found only by its exact key, so changing one of these
     * strings leaves data written under the old key unread, and the getter returns whatever
     * default its caller passes. The refresh-in-progress key and the INTENT_REFRESCANDOSE_SERVER
     * action are different strings, even though their names match.
     */
    public static final String KEY_PREFRENCE_REFRESH_FROM_SERVER = "refrescar_from_server_";
    public static final String KEY_PREFRENCE_REFRESH_FROM_LOCAL = "refrescar_from_local_v3_";

    /**
     * As with the keys above, the string identifies the stored entry, not the constant name.
     * Renaming the constant is harmless, but changing its value loses the list already saved under
     * it.
     */
    public static final String KEY_PREFRENCE_LISTA_APPS_CARGAR_BACKGOUND = "lista_apps_cargar_background_2";

    /**********************************************************************************************
     ***------------------------------------------------------------------------------------------
     *** Claves para extras BUNDLES
     ***------------------------------------------------------------------------------------------
     **********************************************************************************************/
    public static final String KEY_BUNDLE_ID_ASOCIADO_PANTALLA_FORM = "id_asociado_pantalla_form";
    /**
     * Bundle extra keys. A Bundle getter asked for a key that was never put returns null or the
     * supplied default, so a typo here shows up as a missing value rather than an error. Every
     * value from the form key down to the toret key is distinct, so any of them can travel
     * together in one Bundle without overwriting each other.
     */
    public static final String KEY_BUNDLE_RESPUESTAS_YA_MODIFICADAS = "id_respuestas_ya_modificadas";
    public static final String KEY_BUNDLE_PARAMS = "params";
    /**
     * The gridview key is a prefix of the gridview_barras key. Bundle keys match whole strings, so
     * the two never clash.
     */
    public static final String KEY_BUNDLE_PARAM_GRIDVIEW = "param_menu_gridview";
    public static final String KEY_BUNDLE_PARAM_GRIDVIEW_BARRAS = "param_menu_gridview_barras";
    public static final String KEY_BUNDLE_PARAM_MENU_APP = "param_menu_app";
    public static final String KEY_BUNDLE_PARAM_LISTADO = "param_listado";
    public static final String KEY_BUNDLE_PARAM_LISTADO_SIMPLE = "param_listado_simple";
    public static final String KEY_BUNDLE_ID_ASOCIADO_EDITAR = "id_asociado_editar";
    public static final String KEY_BUNDLE_RESULT_SETTINGS = "param_result_settings";
    public static final String KEY_BUNDLE_REQUEST_CODE = "request_code";
    public static final String KEY_BUNDLE_CONFIGURACION = "configuracion";
    public static final String KEY_BUNDLE_EXTRAS_TORET = "id_extra_toret";

    /**
     * An extra is described by two separate entries, one holding its name and one its value. Both
     * must be written for the pair to be read back whole.
     */
    public static final String KEY_NOMBRE_EXTRA = "nombreExtra";
    public static final String KEY_VALOR_EXTRA = "valorExtra";

    /**
     * Keys for forcing an exit and a transfer. Like the bundle keys, they only take effect where
     * the writer and the reader use the same string.
     */
    public static final String KEY_FORCE_OUTPUT = "forzarSalida";

    public static final String KEY_FORCE_TRANSFER = "forzarTraslado";

    /**********************************************************************************************
     ***------------------------------------------------------------------------------------------
     *** Claves para identificar ICONOS
     ***------------------------------------------------------------------------------------------
     **********************************************************************************************/
    public static final String ICON_FILE_NAME_SIN_ICONO = "-1";
    /**
     * Two different strings both stand for a missing icon file name, so a check that compares
     * against only one of them would treat the other as a real file name. Both are text, so "-1"
     * here never equals the int -1.
     */
    public static final String ICON_FILE_NAME_SIN_ICONO_V2 = "0.null";

    /**
     * Icon codes are plain ints and are not confined to one range: 3500, 4002, 161001 and 9012120
     * appear beside the 20000s. They are a different kind of number from the R.mipmap resource ids
     * held by the _DEFAULT and _DEF fields, and the two kinds must not be swapped for one another.
     */
    public static final int IC_ITEM_NFC_VEHICULOS = 3500;
    public static final int IC_ARBOL = 161001;
    public static final int IC_MOBILIARIO_URBANO = 4002;
    public static final int IC_MOBILIARIO_URBANO_HOJA_RUTA = 40555;
    public static final int IC_ELEVACIONES_MANUALES = 3303;
    public static final int IC_HRM_CARRITO = 8031;
    public static final int IC_MENU_APP_ELEVACIONES_MANUALES = 20310;
    public static final int IC_NFC_ETIQUETAS_FICHAJES = 20311;
    public static final int IC_MENU_APP_ENVIO_DOCUMENTACION = 20310;
    public static final int IC_NFC_OPERARIOS_TALLER = 20288;
    public static final int IC_GESTION_USUARIOS = 1301;
    public static final int IC_GCE_USUARIOS = 310;
    public static final int IC_LAVADO_VEHICULO = 9012120;
    public static final int IC_VALIDACION_USUARIOS = 9012121;

    /**
     * The six pages are not contiguous. P1 to P4 run from 20289 to 20292, while P5 and P6 are
     * 20307 and 20308, so a page code cannot be computed as a base value plus the page number.
     */
    public static final int IC_PANTALLA_PARTICULAR_CEMENTOS_P1 = 20289;
    public static final int IC_PANTALLA_PARTICULAR_CEMENTOS_P2 = 20290;
    public static final int IC_PANTALLA_PARTICULAR_CEMENTOS_P3 = 20291;
    public static final int IC_PANTALLA_PARTICULAR_CEMENTOS_P4 = 20292;
    public static final int IC_PANTALLA_PARTICULAR_CEMENTOS_P5 = 20307;
    public static final int IC_PANTALLA_PARTICULAR_CEMENTOS_P6 = 20308;
    public static final int IC_PANTALLA_PARTICULAR_CONTROL_TIEMPO_OT = 20287;
    public static final int IC_PANTALLA_PARTICULAR_LOCALIZACION = 20253;
    public static final int IC_PANTALLA_PARTICULAR_ESCRIBIR_NFC = 20309;

    /**
     * These fourteen codes, down to IC_NO_CONFORMIDADES, run contiguously from 20293 to 20306.
     * Nothing in this class depends on that order, and each one is still referenced by name.
     */
    public static final int IC_SISTEMA_CONTROL_MATINSA = 20293;
    public static final int IC_SCM_BANDERA_VERDE = 20294;
    public static final int IC_SCM_BANDERA_ROJA = 20295;
    public static final int IC_SCM_TAREAS_OT = 20296;
    public static final int IC_SCM_CAMBIO_ESTADO_OT = 20297;
    public static final int IC_SCM_ALTA_IMAGENES = 20298;
    public static final int IC_SCM_OT_FUERA_PLAZO = 20299;
    public static final int IC_SCM_OT_DENTRO_PLAZO = 20300;
    public static final int IC_SCM_OT_PLAZO_SIN_DEFINIR = 20301;
    public static final int IC_SCM_ELEM_TAREAS_OK = 20302;
    public static final int IC_SCM_ELEM_TAREAS_KO = 20303;
    public static final int IC_SCM_TAREA_OK = 20304;
    public static final int IC_SCM_TAREA_KO = 20305;
    public static final int IC_NO_CONFORMIDADES = 20306;

    /**
     * IC_AGRUPAR is 20263 and IC_DESAGRUPAR is 20262, so numeric order does not follow declaration
     * order here. Look codes up by name, not by position.
     */
    public static final int IC_IMPRIMIR = 20261;
    public static final int IC_AGRUPAR = 20263;
    public static final int IC_DESAGRUPAR = 20262;
    public static final int IC_RECONOCIMIENTO_MATRICULA = 20264;
    public static final int IC_MODIFICAR_TAG = 20266;
    public static final int IC_CONTENEDOR_RETIRADO = 20267;
    public static final int IC_RETIRAR_CONTENEDOR_UBI = 20265;
    public static final int IC_SI = 20214;
    public static final int IC_NO = 20215;
    public static final int IC_VERIFICAR_CONT_UBI = 20268;
    public static final int IC_ZOOM_MAX_CRUCETA = 20269;
    public static final int IC_PROPUESTAS_DE_AMPLIACION = 20270;
    public static final int IC_POSICIONES_VEH = 20271;
    public static final int IC_CONTROL_DEPOSITOS = 20286;
    public static final int IC_CONTENEDORES_PLANTAS_CAPATAZ = 20239;
    public static final int IC_TIPOS_ROWITEM2_CONTENEDORES_PLANTAS_CAPATAZ = 20250;
    public static final int IC_NO_HAY_BASURA = 20251;
    public static final int IC_PEGATINAS_DGT = 20255;

    /**
     * Row-item codes are separate from the screen icon of the same feature. For example,
     * IC_POSICIONES_VEH is 20271, while its two row variants are 20272 and 20273.
     */
    public static final int IC_TIPOS_ROWITEM2_POSICIONES_VEHICULOS_POS_VEH = 20272;
    public static final int IC_TIPOS_ROWITEM2_POSICIONES_VEHICULOS_TRA_VEH = 20273;
    public static final int IC_REGISTRO_INCIDENCIAS_RUTA = 20276;
    public static final int IC_TIPOS_ROWITEM2_REG_INC_RUTA_INCIDENCIA = 20277;
    public static final int IC_TIPOS_ROWITEM2_REG_INC_RUTA_SECTOR = 20278;
    public static final int IC_MAP_JARDIN_ELEMENTOS_CONTADOS = 20279;
    public static final int IC_TIPOS_ROWITEM2_ELEM_LOCALI_JARDIN = 20282;
    public static final int IC_MAP_ACCION_LLAMAR_TELEFONO = 20280;

    public static final int IC_INVENTARIO_ALCANTARILLADO = 20285;

    public static final int IC_TIPOS_ROWITEM2_POZOS = 20284;
    public static final int IC_TIPOS_ROWITEM2_TRAMOS = 20283;

    public static final int IC_MENU_FOTOCAPTURA_CUALIFICACION_TRABAJADORES = 20281;
    /**
     * Unlike its neighbours, this field holds the R.mipmap id of ic_default rather than a literal
     * code. Many default fields below point at that same resource, so replacing the ic_default
     * image changes all of them at once.
     */
    public static final int IC_TIPOS_ROWITEM2_ELEM_LOCALI_JARDIN_DEFAULT = R.mipmap.ic_default;

    public static final int IC_ACTIVAR_GLOBOS = 20274;
    public static final int IC_DESACTIVAR_GLOBOS = 20275;

    public static final int IC_INVENTARIO_INSPECCIONES = 20171;
    public static final int IC_TIPOS_ROWITEM2_INSPECCIONES_PENDIENTES = 20172;
    public static final int IC_TIPOS_ROWITEM2_INSPECCIONES_NO_PENDIENTES = 20173;
    public static final int IC_MOTIVOS = 20174;
    public static final int IC_INV_INCIDENCIAS = 20184;
    public static final int IC_TIPOS_ROWITEM2_INCIDENCIAS_NO_RESUELTAS = 20186;
    public static final int IC_TIPOS_ROWITEM2_INCIDENCIAS_RESUELTAS = 20185;
    public static final int IC_ESTANCIAS = 20193;
    public static final int IC_INVENTARIO_PAPELERAS = 20150;
    public static final int IC_CENTROS = 20190;
    public static final int IC_NFC_VEHICULOS = 20176;
    public static final int IC_MENU_NFC = 20175;
    /**
     * IC_PAPELERA and IC_TIPOS_ROWITEM2_PAPELERAS both hold 20135. In a switch over icon codes
     * they cannot appear as two separate case labels, because Java rejects duplicate case
     * constants.
     */
    public static final int IC_PAPELERA = 20135;
    public static final int IC_BLOQUES = 20191;
    public static final int IC_PLANTAS = 20192;
    public static final int IC_INVENTARIO_JARDINES = 20158;
    public static final int IC_INVENTARIO_CONTENEDORES = 20095;
    public static final int IC_INVENTARIO_PODA = 20187;
    public static final int IC_GESTION_PLANTAS_CONTENEDORES = 20182;
    public static final int IC_INVENTARIO_ARBOLADO = 20200;
    public static final int IC_MENU_INV_ARBOLADO = 20199;
    public static final int IC_TIPOS_ROWITEM2_PODA = 20188;
    public static final int IC_MENU_PODA = 20189;
    public static final int IC_TIPOS_ROWITEM2_INCIDENCIAS_RESUELTAS_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_INCIDENCIAS_NO_RESUELTAS_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_INSPECCIONES_NO_PENDIENTES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_INSPECCIONES_PENDIENTES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_ARBOL = 20218;
    public static final int IC_TIPOS_ROWITEM2_ARBOL_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_PODA_DEFAULT = R.mipmap.ic_default;
    public static final int IC_CONTENEDOR = 20100;
    /**
     * Here a menu code repeats the value of its action code: 20153 for both anexar constants and
     * 20154 for both retirar constants. Either name yields the same number, and a switch can list
     * only one name from each pair.
     */
    public static final int IC_ANEXAR_CONTENEDOR = 20153;
    public static final int IC_MENU_ANEXAR_CONTENEDOR = 20153;
    public static final int IC_RETIRAR_CONTENEDOR = 20154;
    public static final int IC_MENU_RETIRAR_CONTENEDOR = 20154;
    public static final int IC_MENU_APP_ENTRADA_PUNTO_LIMPIO = 20144;
    public static final int IC_MENU_APP_SALIDA_PUNTO_LIMPIO = 20145;
    public static final int IC_MENU_INCIDENCIAS = 20183;
    public static final int IC_MENU_INCIDENCIAS_DEFAULT = 20183;
    public static final int IC_MENU_APP_INSPECCIONES_ZONAS_VERDES = 20170;
    public static final int IC_MENU_APP_TRABAJ_DIARIOS_JARDINES = 20148;
    public static final int IC_TRABAJ_DIARIOS_JARDINES = 20148;
    public static final int IC_JARDINES = 20159;
    public static final int IC_JARDINES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_INSPECCIONES_ZONAS_VERDES = 20170;
    public static final int IC_MENU_CONTROL_CALIDAD_MADRID = 20169;
    public static final int IC_INSPECCIONES_RESIDUOS = 20229;
    public static final int IC_RESIDUOS = 20232;
    public static final int IC_RECORRIDOS = 20231;

    /**
     * A string code, not an int. "001" keeps its leading zeros, so it matches neither "1" nor the
     * int 1.
     */
    public static final String INSPECCIONES_RESIDUOS_NO_HAY_BASURA = "001";
    public static final int IC_MENU_INSPECCIONES_RESIDUOS = 20228;
    public static final int IC_FORM_INSPECCIONES_RESIDUOS = 20230;
    public static final int IC_ENTRADA_PUNTO_LIMPIO = 20144;
    public static final int IC_ENTRADA_RESIDUOS = 20152;
    public static final int IC_MENU_ENTRADA_RESIDUOS = 20152;
    public static final int IC_MENU_GESTION_CONTENDORES = 20085;
    public static final int IC_MENU_GESTION_PAPELERAS = 20151;
    public static final int IC_SALIDA_PUNTO_LIMPIO = 20145;
    public static final int IC_MENU_APP_CONTADORES_ENTRDA = 20156;
    public static final int IC_MENU_APP_CONTADORES_SALIDA = 20128;
    public static final int IC_MENU_APP_REPOSTAJES = 20121;
    public static final int IC_MENU_APP_CONTADOR_VEHICULO = 20160;
    /**
     * 20160 is shared by the vehicle-counter menu and new-counter constants. The same pairing
     * holds for 20156 (entry counters), 20128 (exit counters) and 20121 (refuelling), so each menu
     * entry and its screen resolve to one code.
     */
    public static final int IC_NUEVO_CONTADOR_VEHICULO = 20160;
    public static final int IC_NUEVO_CONT_ENTRADA = 20156;
    public static final int IC_NUEVO_REPOSTAJE = 20121;
    public static final int IC_SUMINISTRADOR_NUEVO_REPOSTAJE = 20157;
    public static final int IC_NUEVO_CONT_ENTRADA_ELECTRICO_PERIODOS = 20162;
    public static final int IC_NUEVO_CONT_SALIDA = 20128;
    public static final int IC_MENU_SALIDA_CONT_PLANTA = 20155;
    public static final int IC_SALIDA_CONT_PLANTA = 20155;

    public static final int IC_MAS_FILTROS = 20225;

    public static final int IC_TRABAJO_ENTRADA = 20062;
    public static final int IC_TRABAJO_SALIDA = 20069;
    public static final int IC_CONTROL_TRABAJOS = 20068;

    public static final int IC_INICIO_TRANSLADO = 20063;
    public static final int IC_FIN_TRANSLADO = 20070;
    public static final int IC_ADD_BLANCO = 20099;
    /**
     * IC_STREETVIEW_DEFAULT is the resource partner of IC_STREETVIEW, which is declared further
     * down as 20119. A default field can sit far from its code, so search by name when changing a
     * pair.
     */
    public static final int IC_STREETVIEW_DEFAULT = R.mipmap.ic_streetview;
    public static final int IC_VISUALIZAR_DISABLE = 20114;
    public static final int IC_VISUALIZAR = 20113;
    public static final int IC_VISUALIZAR_DISABLE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_VISUALIZAR_DEFAULT = R.mipmap.ic_default;
    /**
     * The enabled and disabled accept buttons both fall back to the same ic_ok image, yet their
     * codes differ: 20116 and 20127 for accept-and-exit, and 20105 and 20126 for accept. Only the
     * code distinguishes the disabled look.
     */
    public static final int IC_ACEPTAR_Y_SALIR_DISABLE_DEFAULT = R.mipmap.ic_ok;
    public static final int IC_ACEPTAR_Y_SALIR_DISABLE = 20127;
    public static final int IC_ACEPTAR_Y_SALIR_DEFAULT = R.mipmap.ic_ok;
    public static final int IC_ACEPTAR_Y_SALIR = 20116;
    public static final int IC_NEW_WITH_FORM_DEFAULT = R.mipmap.new_with_form;
    public static final int IC_EDIT_WITH_FORM_DEFAULT = R.mipmap.edit_with_form;
    public static final int IC_EDIT_WITH_FORM = 20117;
    public static final int IC_NEW_WITH_FORM = 20118;
    public static final int IC_ADD = 20037;
    public static final int IC_ADD_DEFAULT = R.mipmap.ic_add_white_24dp;
    public static final int IC_ACEPTAR_DISABLE_DEFAULT = R.mipmap.ic_ok;
    public static final int IC_ACEPTAR_DISABLE = 20126;
    public static final int IC_ACEPTAR_DEFAULT = R.mipmap.ic_ok;
    public static final int IC_ACEPTAR = 20105;
    public static final int IC_EDIT = 20102;
    public static final int IC_EDIT_DISABLE = 20103;
    public static final int IC_EDIT_DEFAULT = R.mipmap.ic_create_white_24dp;
    public static final int IC_DELETE_DISABLE = 20112;
    public static final int IC_DELETE = 20111;
    public static final int IC_DELETE_DISABLE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_DELETE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_CANCELAR_DEFAULT = R.mipmap.ic_close;
    public static final int IC_SALIR_DEFAULT = R.mipmap.ic_b;
    public static final int IC_CANCELAR = 20115;
    public static final int IC_SALIR = 20106;
    public static final int IC_MAP_DEFAULT = R.mipmap.ic_map_white_24dp;
    public static final int IC_MAPA_DISABLE = 20104;
    public static final int IC_MAPA = 20096;
    public static final int IC_HISTORIAL = 20094;
    public static final int IC_LISTADO = 20101;
    public static final int IC_VISTA_SATELITE_DISABLE = 20108;
    public static final int IC_VISTA_SATELITE = 20107;
    public static final int IC_VISTA_SATELITE_DISABLE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_VISTA_SATELITE_DEFAULT = R.mipmap.ic_default;
    /**
     * Of the disabled and enabled default pairs in this class, only the new-marker button uses two
     * different resources, mas_02 and mas.
     */
    public static final int IC_NEW_MARKER_MAP_DISABLE_DEFAULT = R.mipmap.mas_02;
    public static final int IC_NEW_MARKER_MAP_DISABLE = 20110;
    public static final int IC_NEW_MARKER_MAP_DEFAULT = R.mipmap.mas;
    public static final int IC_NEW_MARKER_MAP = 20109;
    public static final int IC_ZOOM_MAX_MARKER = 20097;
    public static final int IC_ZOOM_MIN_SHOW_ALL = 20098;
    public static final int IC_TITLE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TITLE_DFDBIN = 20054;
    public static final int IC_SEND_DFDBIN = 20053;
    public static final int IC_SEND_DEFAULT = R.mipmap.ic_ok;
    public static final int IC_BUTTON_INPUT_NUMBER_DEFAULT = R.mipmap.ic_default;
    public static final int IC_BUTTON_INPUT_LETTER_DFDBIN = 20084;
    public static final int IC_BUTTON_INPUT_LETTER_DEFAULT = R.mipmap.ic_default;
    public static final int IC_BUTTON_INPUT_NUMBER_DFDBIN = 20083;
    public static final int IC_MENU_APPS_DFDBIN = 20082;
    public static final int IC_LEVEL_TITLE_DFDBIN = 20081;
    public static final int IC_LEVEL_TITLE_DEFAULT = R.mipmap.ic_default;
    /**
     * 20081 serves both the level title and the level-reading menu, so those two share one icon
     * code.
     */
    public static final int IC_LEVEL_MENU_LEER_NIVELES_DFDBIN = 20081;
    public static final int IC_CAPAS_WMS = 20122;
    public static final int IC_CAPAS_WMS_DEFAULT = R.mipmap.capas;
    public static final int IC_MENU_APP_FOTOCAPTURA = 20087;
    public static final int IC_BUTTON_INPUT_HIDDEN_KEYBOARD_DFDBIN = 20086;
    public static final int IC_BUTTON_INPUT_HIDDEN_KEYBOARD_DEFAULT = R.mipmap.ic_default;
    public static final int IC_BUSCAR_DIRECCION = 20120;
    public static final int IC_BUSCAR_DIRECCION_DEFAULT = R.mipmap.ic_default;
    public static final int IC_MICROFONO_DIRECCION = 20125;
    public static final int IC_MICROFONO_DIRECCION_DEFAULT = R.mipmap.ic_mic_white_24dp;
    public static final int IC_STREETVIEW = 20119;
    public static final int IC_ELIMINAR_TEXTO_DIRECCION = 20124;
    public static final int IC_ELIMINAR_TEXTO_DIRECCION_DEFAULT = R.mipmap.ic_clear_white_24dp;
    public static final int IC_VISTA_MAPA_ALT_SATELITE = 20123;
    public static final int IC_VISTA_MAPA_ALT_SATELITE_DEFAULT = R.mipmap.ic_map_white_24dp;
    public static final int IC_DESHACER = 20129;
    public static final int IC_DESHACER_DEFAULT = R.mipmap.ic_default;
    /**
     * 20085 is also the value of IC_MENU_GESTION_CONTENDORES, so the container-management title
     * and its menu share an icon code.
     */
    public static final int IC_GESTION_CONTENDORES_TITLE_DFDBIN = 20085;
    public static final int IC_GESTION_CONTENDORES_TITLE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_GALERIA_DFDBIN = 20057;
    public static final int IC_GALERIA_DEFAULT = R.mipmap.ic_default;
    public static final int IC_CAMARA_DFDBIN = 20052;
    public static final int IC_MIGRO_DFDBIN = 20055;
    public static final int IC_VIDEO_DFDBIN = 20058;
    public static final int IC_ELIMINAR_PREVIEW_DFDBIN = 20056;
    public static final int IC_CAMARA_FONDO = 20132;
    public static final int IC_CAMARA_DEFAULT = R.mipmap.ic_diafragma_camara;
    public static final int IC_ELIMINAR_PREVIEW_DEFAULT = R.mipmap.ic_default;
    public static final int IC_MICRO_DEFAULT = R.mipmap.microfono;
    public static final int IC_VIDEO_DEFAULT = R.mipmap.ic_default;
    public static final int IC_CAMARA_JUNTO_BTN_GALERIA = 20131;
    public static final int IC_FOTOS_UBI = 20137;
    public static final int IC_FOTOS_UBI_DEFAULT = R.mipmap.ic_default;
    public static final int IC_FOTOS_UBI_DISABLE = 20138;
    public static final int IC_FOTOS_UBI_DISABLE_DEFAULT = R.mipmap.ic_default;
    public static final int IC_MENU_FOTOCAPTURA_VEHICULOS = 20088;
    /**
     * 5037 lies outside the 20087 to 20093 span used by the other fotocaptura menu codes, so any
     * check based on that span would leave it out.
     */
    public static final int IC_MENU_FOTOCAPTURA_CARAS = 5037;
    public static final int IC_MENU_FOTOCAPTURA_CENTROS = 20089;
    public static final int IC_MENU_FOTOCAPTURA_PERSONAL = 20090;
    public static final int IC_MENU_FOTOCAPTURA_JARDINES = 20091;
    public static final int IC_MENU_FOTOCAPTURA_INV_CENTROS = 20092;
    public static final int IC_MENU_FOTOCAPTURA_ORD_TRABAJO = 20093;
    public static final int IC_MENU_FOTOCAPTURA_UBI = 20139;
    /**
     * The _DEF suffix here does the job _DEFAULT does elsewhere: it names an R.mipmap id paired
     * with the literal code on the line before.
     */
    public static final int IC_UBI_CERRAR_1PUNTO = 20140;
    public static final int IC_UBI_CERRAR_1PUNTO_DEF = R.mipmap.ic_default;
    public static final int IC_DOCUMENT_DFDBIN = 1722;
    public static final int IC_UBI_CERRAR_2PUNTO = 20141;
    public static final int IC_UBI_CERRAR_2PUNTO_DEF = R.mipmap.ic_default;
    public static final int IC_UBI_BLOQUEAR = 20142;
    public static final int IC_UBI_BLOQUEAR_DEF = R.mipmap.ic_default;
    public static final int IC_UBI_DESBLOQUEAR = 20143;
    public static final int IC_UBI_DESBLOQUEAR_DEF = R.mipmap.ic_default;
    /**
     * The generic row code is 20133, and its typed variants that follow take 20134 to 20136 and
     * then 20159 for jardines. That last value repeats IC_JARDINES, declared earlier.
     */
    public static final int IC_TIPOS_ROWITEM2 = 20133;
    public static final int IC_TIPOS_ROWITEM2_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_CONTENEDORES = 20134;
    public static final int IC_TIPOS_ROWITEM2_CONTENEDORES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_PAPELERAS = 20135;
    public static final int IC_TIPOS_ROWITEM2_PAPELERAS_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_UBICACIONES = 20136;
    public static final int IC_TIPOS_ROWITEM2_UBICACIONES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_TIPOS_ROWITEM2_JARDINES = 20159;
    public static final int IC_TIPOS_ROWITEM2_JARDINES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_UBICACIONES = 20130;
    public static final int IC_UBICACIONES_DEFAULT = R.mipmap.ic_default;
    public static final int IC_ANADIR_LINEAS_POLIGONO = 20165;
    public static final int IC_ANADIR_LINEAS_POLIGONO_DEF = R.mipmap.ic_default;
    public static final int IC_MOSTRAR_MITAD_LINEA_POLIGONO = 20161;
    public static final int IC_MOSTRAR_MITAD_LINEA_POLIGONO_DEF = R.mipmap.ic_default;
    public static final int IC_ELIMINAR_VERTICE_POLIGONO = 20163;
    public static final int IC_ELIMINAR_VERTICE_POLIGONO_DEF = R.mipmap.ic_default;
    public static final int IC_MOSTRAR_VERTICES_POLIGONO = 20164;
    public static final int IC_MOSTRAR_VERTICES_POLIGONO_DEF = R.mipmap.ic_default;
    /**
     * Map marker codes for a vertex, a line midpoint and a selected vertex, 20166 to 20168. None
     * of them has a resource partner in this class.
     */
    public static final int IC_MAP_VERTICE = 20166;
    public static final int IC_MAP_MITAD_LINEA = 20167;
    public static final int IC_MAP_VERTICE_SELECCIONADO = 20168;
    public static final int IC_ESTADO_VEHICULOS = 20227;
    public static final int IC_MENU_VEHICULOS = 20226;
    /**
     * Container state codes occupy 20240 to 20246 but in no state order: vertedero is 20240 and en
     * llenado is 20243. States cannot be ranked by comparing their codes.
     */
    public static final int IC_ESTADO_CONTENEDOR_EN_LLENADO = 20243;
    public static final int IC_ESTADO_CONTENEDOR_VERTEDERO_A_PLANTA = 20241;
    public static final int IC_ESTADO_CONTENEDOR_VERTEDERO = 20240;
    public static final int IC_ESTADO_CONTENEDOR_DISPONIBLE = 20244;
    public static final int IC_ESTADO_CONTENEDOR_AVISADO = 20245;
    public static final int IC_ESTADO_CONTENEDOR_EN_TRANSPORTE = 20246;
    public static final int IC_ESTADO_CONTENEDOR_EN_PLANTA = 20242;
    public static final int IC_LUGAR = 20233;
    public static final int IC_LUGAR_NO_PENDIENTE = 20235;

    public static final int IC_MAP_LEER_BARCODE_DISABLE = 20237;
    public static final int IC_MAP_LEER_BARCODE = 20236;
    public static final int IC_TIPO_FOTO_PAPELERA = 20234;
    public static final int IC_FILTRO = 20196;
    public static final int IC_MAPA_PARA_FONDO_BLANCO = 20197;
    public static final int IC_NFC_CENTROS = 20198;
    public static final int IC_MAP_ACCION_PAPELERA_DISABLE = 20180;
    public static final int IC_MAP_ACCION_PAPELERA = 20179;
    /**
     * 11204 lies outside the 20000 range of the other map action codes, while the general
     * fill-level action and its disabled form are 20194 and 20195.
     */
    public static final int IC_MAP_ACCION_NIVEL_LLENADO_PAP = 11204;
    public static final int IC_MAP_ACCION_NIVEL_LLENADO_DISABLE = 20195;
    public static final int IC_MAP_ACCION_NIVEL_LLENADO = 20194;
    public static final int IC_VEHICULOS_GESTION_PLANTAS = 20238;
    public static final int IC_PEGAR = 20221;
    public static final int IC_COPIAR = 20223;
    public static final int IC_COPIAR_DEFAULT = R.mipmap.ic_default;
    public static final int IC_PEGAR_DEFAULT = R.mipmap.ic_default;
    public static final int IC_DESCOPIAR_DEFAULT = R.mipmap.ic_default;
    public static final int IC_DESCOPIAR = 20224;
    public static final int IC_PEGAR_Y_EDITAR_DEFAULT = R.mipmap.ic_default;
    public static final int IC_PEGAR_Y_EDITAR = 20222;

    public static final int IC_DESHACER_ARRIBA_CENTER = 20147;
    public static final int IC_DESHACER_ARRIBA_CENTER_DEF = R.mipmap.ic_default;

    public static final int IC_ACCION_PAPELERA = 20181;

    public static final int IC_NFC_PUNTOS_SALIDA = 20178;
    public static final int IC_NFC_PUNTOS_ENTRADA = 20177;

    /**********************************************************************************************
     ***----------------------------------------------------------------------------------------***
     *** Iconos por defecto
     ***----------------------------------------------------------------------------------------***
     **********************************************************************************************/
    public static final int IC_DEFAULT = R.mipmap.ic_default;
    /**
     * The apps-menu title falls back to the launcher icon rather than ic_default.
     */
    public static final int IC_MENU_APPS_TITLE_DEFAULT = R.mipmap.ic_launcher;
    /**
     * Both logo fallbacks alias IC_DEFAULT, so they follow any change made to that field.
     */
    public static final int logoDefectoIconSmallSiNoExiste = IC_DEFAULT;
    public static final int logoDefectoSiNoExiste = IC_DEFAULT;

    /*
     * Tipos de dato
     */

    public static final int DATA_TYPE_STRING = 0;
    /**
     * Type codes count up from 0 for string to 3 for boolean. A new type needs a value not yet
     * taken, 4 being the next, or it could not be told apart from an existing one.
     */
    public static final int DATA_TYPE_INTEGER = 1;
    public static final int DATA_TYPE_LONG = 2;
    public static final int DATA_TYPE_BOOLEAN = 3;

    /**
     * TIEMPO (ms)
     */
    public static final int timeOutNoLocalizacion = 30 * 1000;
    /**
     * 30 * 1000 gives 30000 for the no-location timeout and 5 * 1000 gives 5000 here, so the
     * location wait is one sixth of the no-location wait.
     */
    public static final int locationTimeout = 5 * 1000;

    /**
     * Id, user-visible name and importance of a notification channel. Once a channel exists on a
     * device, the app cannot change its importance, so a new importance only takes effect under a
     * new channel id.
     */
    public static final String NOTIFICATIONS_ID = "notifications";
    public static final String NOTIFICATIONS_NAME = "Notificaciones";
    public static final int NOTIFICATIONS_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;

    /**
     * Posición default del mapa
     */
    public static final FCCLatLng posDefaultMapa = new FCCLatLng(0, 40.4168762, -3.7033046);

    /**
     * Forms
     */
    public static final int REQUEST_CODE_FORM_ACTIVITY_DEFAULT = 65432;

    /**
     * Sync Params
     */
    public static final String KEY_PARAMS_SYNC_INSPECTOR = "inspector";
    /**
     * In the sync parameter keys the string is the parameter name itself, so it must match
     * whatever reads the parameters exactly, case included, as with the camelCase modoCarga.
     */
    public static final String KEY_PARAMS_SYNC_INSP_MODO_CARGA = "modoCarga";

    public static final String KEY_PARAMS_SYNC_INSP_EQUIPO = "equipo";
    public static final String KEY_PARAMS_SYNC_AREA = "area";
    /**
     * "ruta" here is also the value of KEY_PARAMS_SYNC_INSP_RESI_RECORRIDO below, and "inspector"
     * repeats as well. Within one parameter map such keys write to the same entry, and the last
     * put wins.
     */
    public static final String KEY_PARAMS_SYNC_INSP_UBI_RUTA = "ruta";

    public static final String KEY_PARAMS_SYNC_ARBOL = "arbol";

    public static final String KEY_PARAMS_SYNC_LATITUD = "latitud";
    public static final String KEY_PARAMS_SYNC_LONGITUD = "longitud";
    public static final String KEY_PARAMS_SYNC_RADIO_METROS = "radioMetros";

    /**
     * These KEY_PARAM_ values carry a p_ prefix, unlike the KEY_PARAMS_SYNC_ values, so p_fecha
     * and fecha are different keys.
     */
    public static final String KEY_PARAM_DATE = "p_fecha";
    public static final String KEY_PARAM_HOJA_RUTA = "p_hoja_ruta";
    public static final String KEY_PARAM_APLICACIONES_AREA = "p_aplicaciones";
    public static final String KEY_PARAMS_SYNC_HOJA_RUTA = "hojaRuta";
    public static final String KEY_PARAMS_SYNC_TRABAJADOR = "trabajador";
    public static final String KEY_PARAMS_SYNC_USUARIO = "usuario";
    public static final String KEY_PARAMS_SYNC_FILTRO_UBICACIONES = "filtro_tipo_ubicacion";
    public static final String KEY_PARAMS_SYNC_ANDCON_FILTRO_RECOGIDA = "filtro_sistema_recogida";
    public static final String KEY_PARAMS_SERVICIOS_MOSTRAR_TRAMOS_SIN_EJE = "servicios";

    public static final String KEY_PARAMS_SYNC_INSP_RESI_RECORRIDO = "ruta";
    public static final String KEY_PARAMS_SYNC_INSP_RESI_FECHA = "fecha";
    public static final String KEY_PARAMS_SYNC_INSP_RESI_INSPECTOR = "inspector";
    public static final String KEY_PARAMS_SYNC_INSP_RESI_RESIDUOS = "residuos";

    public static final String KEY_PARAMS_SYNC_SERVER = "server";
    public static final String SERVIDOR_PORTAL = "portal";

    public static final String KEY_PARAMS_SYNC_PUNT_LIM_INFO_ADICIONAL = "informacionAdicional";

    /**
     * "fecha" is also the value of KEY_PARAMS_SYNC_INSP_RESI_FECHA, so the two cannot hold
     * different dates in one map.
     */
    public static final String KEY_PARAMS_SYNC_REG_INC_RUTA_FECHA = "fecha";
    public static final String KEY_PARAMS_SYNC_VEH_MOSTRAR_CONT = "vehiculosContenedores";

    public static final String KEY_PARAMS_DEVICE = "dispositivo";

    public static final String KEY_PARAM_CONTENEDORES_EVENTOS = "p_contenedores_eventos";

    public static final String KEY_PARAMS_SYNC_VERSION_CODE = "versionCode";

    public static final String KEY_PARAM_GESTIONPLANTAS_PLANTA = "planta";


    /**
     * Fixed download location of an APK. Because it is a final string literal, pointing the app at
     * another source needs a rebuild.
     */
    public static final String urlDescargAppVision2 = "https://repo.example/repo/AppVision2.apk";

    /**
     * Declared long although 50 fits an int. Comparing it with an int count widens the int, so no
     * cast is needed either way.
     */
    public static final long numFotosUbiMensajeAconsejableEliminar = 50; //El usuario cuando tiene 50 fotos se le recomienda que se descongestione.

}
