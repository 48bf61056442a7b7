/*
 * Describes one configurable settings field, and validates and decodes the value stored for it.
 * Builder-style setters fill in the label, the preference key (etiqueta), the default, the
 * category and three parallel option lists. getElementos turns those lists into RowItem rows, and
 * the convertTo* methods wrap those rows in a ComponenteInterfaz for drawing. The getValorElegido*
 * methods read the value stored under etiqueta through AppPreferenceManager; for multi-choice
 * fields they decode it from a JSON list of strings. isValido checks a candidate value and can
 * show a Toast. Options must be set before rows or components are built, and OPCION_NO_ELEGIDA
 * ("-1") marks an empty choice throughout.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.gson.reflect.TypeToken;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class CampoPreferencias{

    /**
     * Key prefixes. The keys isValido compares against are built as area() + "_" +
     * ETIQUETA_PREFERENCIAS_CONFIGURACION_CAMPO + a fixed number + one of the suffixes below.
     */
    public static final String ETIQUETA_PREFERENCIAS_CONFIGURACION_CAMPO = "pre_app_configuracion_campo_";
    public static final String ETIQUETA_SITU_DOC_PER = "situ_doc_per_";
    public static final String ETIQUETA_PREFERENCIAS_TEMP = "temp_";
    public static final String ETIQUETA_PREFERENCIAS_TEMP_DIALOG = "temp_dialog_";

    /**
     * Key suffixes that are appended to a prefix to name one stored setting; most begin with an
     * underscore, so they are joined straight onto the prefix.
     */
    public static final String ETIQUETA_PREFERENCIAS_ULTIMO_VALOR_CAMPO = "_ultimo_valor_campo";
    public static final String ETIQUETA_PREFERENCIAS_FILTRO_EQUIPOS = "_filtro_equipo";
    public static final String ETIQUETA_PREFERENCIAS_FILTRO_UBICACIONES = "_filtro_ubicacion";
    public static final String ETIQUETA_PREFERENCIAS_FILTRO_SISTEMA_RECOGIDA_CONTENEDORES = "_filtro_sistema_recogida";
    public static final String ETIQUETA_RECORDAR_ULTIMO_VALOR = "_recordar_ultimo_valor";
    public static final String ETIQUETA_COD_INSPECTOR_INSP_RESIDUOS = "_cod_inspector_insp_residuos";
    public static final String ETIQUETA_COD_INSPECTOR = "_cod_inspector";
    public static final String ETIQUETA_GESTIONPLANTAS_PLANTA = "_planta_residuos";
    public static final String ETIQUETA_FECHA_INSP_RESIDUOS = "_fecha_insp_residuos";
    public static final String ETIQUETA_FECHA_INSP_UBICACIONES = "_fecha_insp_ubicaciones";
    public static final String ETIQUETA_RECORRIDO_INSP_RESIDUOS = "_recorrido_insp_residuos";
    public static final String ETIQUETA_RUTA_INSP_UBICACIONES = "_ruta_insp_ubicaciones";
    public static final String ETIQUETA_RESIDUOS_INSP_RESIDUOS = "_residuos_insp_residuos";
    public static final String ETIQUETA_CUARTEL_ENVIOGPS = "_cuartel_envio_gps";
    public static final String ETIQUETA_CONTROL_TRABAJOS_TRABAJADOR = "_control_trabajos_trabajador";
    public static final String ETIQUETA_SCM_TRABAJADOR = "_scm_trabajador";
    public static final String ETIQUETA_RECORRIDO_ENVIOGPS = "_recorrido_envio_gps";
    public static final String ETIQUETA_TELEFONO_ENVIOGPS = "_telefono_gps";
    public static final String ETIQUETA_POS_CADA_X_SEG = "_pos_cada_x_seg";
    public static final String ETIQUETA_RADIO_METROS = "_radio_metros";
    public static final String ETIQUETA_RESTO_DIRECCION = "_resto_direccion";
    public static final String ETIQUETA_MODO_CARGAR_INCIDENCIAS = "_modo_cargar_incidencias";
    public static final String ETIQUETA_MODO_CARGAR_ARBOLES_PODA = "_modo_cargar_arboles_poda";
    public static final String ETIQUETA_ORDEN_TIPOLOGIA = "_orden_tipologia";
    public static final String ETIQUETA_HOJA_RUTA = "_hoja_ruta";
    /**
     * Composed suffixes: ETIQUETA_HOJA_RUTA_PODA expands to "_hoja_ruta_poda", which is the ending
     * of the route-sheet key that isValido checks.
     */
    public static final String ETIQUETA_HOJA_RUTA_ELEVACIONES_MANUALES = ETIQUETA_HOJA_RUTA + "_ele_manual";
    public static final String ETIQUETA_HOJA_RUTA_PODA = ETIQUETA_HOJA_RUTA + "_poda";
    public static final String ETIQUETA_ULTIMA_HOJA_RUTA_PODA = "ultima_hoja_ruta_poda";
    public static final String ETIQUETA_ULTIMO_ALBARAN = "_ultimo_albaran";
    public static final String ETIQUETA_SELECCIONA_LEYENDO_TAG = "_selecciona_leyendo_tag";
    public static final String ETIQUETA_PERIODO_SINCRONIZACION = "_periodo_sincronizacion";
    public static final String ETIQUETA_MOSTRAR_NUMERO_ELEMENTOS = "_elementos";
    public static final String ETIQUETA_PLE_MOSTRAR_ACEPTADA = "_mostrar_aceptada";
    public static final String ETIQUETA_VEHICULO_ELEVACIONES_MANUALES = "_vehi_ele_manual";
    public static final String ETIQUETA_RESIDUO_ELEVACIONES_MANUALES = "_res_ele_manual";
    public static final String ETIQUETA_PUNT_LIMP_INFORMACION_ADICIONAL = "_informacion_adicional_v2";
    public static final String ETIQUETA_PUNT_LIMP_FIRMA = "_firma";
    public static final String ETIQUETA_MOSTRAR_OPCION_IMPRIMIR = "_mostrar_opcion_imprimir";
    public static final String ETIQUETA_MOSTRAR_OPCION_IMPRIMIR_RAEE = "_mostrar_opcion_imprimir_raee";
    public static final String ETIQUETA_MOSTRAR_COD_EXT_EN_ACTUACIONES_UBI = "mostrar_cod_ext_act_ubi";
    public static final String ETIQUETA_BUSQUEDA_COD_EXT_EN_INVENTARIO = "busqueda_cod_ext_inventario";
    public static final String ETIQUETA_MOSTRAR_CODIGO_EXTERNO = "_mostrar_codigo_externo";
    public static final String ETIQUETA_OPCION_VEHICULOS_MOSTRAR_CONT = "_veh_mostrar_cont";
    public static final String ETIQUETA_OPCION_VERIFICAR_CONT_UBI = "_verificar_cont_ubi";
    public static final String ETIQUETA_OPCION_LAVA_AL_VERIFICAR_CONT = "_lava_al_verificar_cont";
    public static final String ETIQUETA_OPCION_PROPUESTA_AMPLIACION = "_propuesta_amplicacion";
    public static final String ETIQUETA_EQUIPO_INCIDENCIAS = "_equipo_incidencias";
    public static final String ETIQUETA_PRIMER_AMBITO_OBLIGATORIO = "primer_ambito_obligatorio";
    public static final String ETIQUETA_MOSTRAR_SOLICITADO_POR = "mostrar_solicitado_por";
    public static final String ETIQUETA_MOSTRAR_OPCION_NIVEL_LLEANDO_EN_INVENTARIO = "mostrar_opcion_nivel_llenado_inventario";
    public static final String ETIQUETA_KEY_PERIODO_SINCRO_TIPOLOGIAS = "key_periodo_sincronizacion_tipologias";
    public static final String ETIQUETA_MOSTRAR_ICONO_PRIORIDAD = "mostrar_ico_pri";
    public static final String ETIQUETA_MOSTRAR_ENCUESTA = "_show_survey";
    public static final String ETIQUETA_SERVICIOS_TRAMOS_SIN_EJECUTAR = "_servicios_tra_sin_ej";
    public static final String ETIQUETA_LOCALIZACION_INCIDENCIAS = "localizacion_incidencias";
    public static final String ETIQUETA_REFRESCO_AUTOMATICO_MAPA = "_refresco_automatico";
    public static final String ETIQUETA_CONTENEDORES_EVENTOS_EVENTO = "contenedores_eventos_evento";
    /**
     * Stored option values are strings such as "0" and "1", not booleans, because they are
     * compared as strings against what the preferences return.
     */
    public static final String VALOR_PUNT_LIMP_INFORMACION_ADICIONAL_NO_LEER = "0";
    public static final String VALOR_PUNT_LIMP_INFORMACION_ADICIONAL_LEER = "1";
    public static final String VALOR_PUNT_LIMP_FIRMA_NO = "0";
    public static final String VALOR_PUNT_LIMP_FIRMA_SI = "1";
    public static final String OPCION_IMPRIMIR_NO_MOSTRAR = "0";
    public static final String OPCION_IMPRIMIR_MOSTRAR = "1";
    public static final String OPCION_MOSTRAR_COD_EXTERNO_ACT_UBI_SI = "1";
    public static final String OPCION_MOSTRAR_COD_EXTERNO_ACT_UBI_NO = "0";
    /**
     * Opciones de busqueda de cod. ext en inventario de contenedores
     */
    public static final String OPCION_BUSQUEDA_COD_EXTERNO_INV_CONT_SI = "1";
    public static final String OPCION_BUSQUEDA_COD_EXTERNO_INV_CONT_NO = "0";
    /**
     * Opciones de nivel de llenado al verificar contenedores
     */
    public static final String OPCION_NIVEL_LLENADO_INV_CONT_MOSTRAR = "1";
    public static final String OPCION_NIVEL_LLENADO_INV_CONT_NO_MOSTRAR = "0";
    /**
     * Opciones de nivel de llenado al verificar papelera
     */
    public static final String OPCION_NIVEL_LLENADO_INV_PAP_MOSTRAR = "1";
    public static final String OPCION_NIVEL_LLENADO_INV_PAP_NO_MOSTRAR = "0";
    /**
     * Opcion de lavar al verificar contenedores
     */
    public static final String VALOR_LAVA_AL_VERIFICAR_CONT_SI = "1";
    public static final String VALOR_LAVA_AL_VERIFICAR_CONT_NO = "0";
    /**
     * Opcion de verificar cont/ubi
     */
    public static final String VALOR_VERIFICAR_CONT_UBI_VISIBLE = "1";
    public static final String VALOR_VERIFICAR_CONT_UBI_NO_VISIBLE = "0";
    /**
     * Opcion de propuesta de ampliacion de ubicaciones
     */
    public static final String VALOR_PROPUESTA_AMPLIACION_VISIBLE = "1";
    public static final String VALOR_PROPUESTA_AMPLIACION_NO_VISIBLE = "0";
    /**
     * Clave de la ultima version iniciada
     */
    public static final String ULTIMA_VERSION_INICIADA = "ultimaVersionIniciada";
    /**
     * Clave de primer inicio
     */
    public static final String KEY_FIRST_INIT = "primer_inicio";
    /**
     * Clave de la version de android
     */
    public static final String KEY_ANDROID_VERSION = "android_version";

    /**
     * Valores de refresco automatico del mapa
     */
    public static final String VALOR_REFRESCO_AUTOMATICO_DESACTIVADO = "desactivado";
    /**
     * Refresh choices are stored as second counts in string form, next to the word
     * VALOR_REFRESCO_AUTOMATICO_DESACTIVADO, so a parser must handle that non-numeric value.
     */
    public static final String VALOR_REFRESCO_AUTOMATICO_15s = "15";
    public static final String VALOR_REFRESCO_AUTOMATICO_30s = "30";
    public static final String VALOR_REFRESCO_AUTOMATICO_60s = "60";
    public static final String VALOR_REFRESCO_AUTOMATICO_300s = "300";



    //VALORES POR DEFECTO PARA CONFIGURACIÓN VAR CAMPO
    public static final int VALOR_DEF_POS_CADA_X_SEG = 900;
    public static final int VALOR_DEF_PERIODO_SICRONIZACION = 0;
    public static final int VALOR_DEFECTO_RADIO_METROS_INV_CONTENDORES = 1000;
    public static final int VALOR_DEFECTO_RADIO_METROS_INCIDENCIAS = 1000;
    public static final int VALOR_DEFECTO_RADIO_METROS_INV_PODA = 100;
    public static final int VALOR_DEFECTO_RADIO_METROS_INV_JARDINES = 1000;
    public static final int VALOR_DEFECTO_RADIO_METROS_INV_ARBOLADO = 100;
    public static final int VALOR_DEFECTO_RADIO_METROS_INV_PAPELERAS = 1000;
    public static final int VALOR_DEFECTO_RADIO_METROS_REG_INC_RUTA = 1000;
    //PUNTOS LIMPIO
    public static final int VALOR_DEFECTO_PERIODO_SINCRONIZACION_PUNTO_LIMPIO = 0;
    public static final int VALOR_DEFECTO_PERIODO_SINCRONIZACION_INCIDENCIAS = 0;
    /**
     * Defaults for the sync periods and for selecting by reading a tag; the tag default is kept as
     * a string to match how preferences are compared.
     */
    public static final String VALOR_DEFECTO_SELECCIONA_LEYENDO_TAG = "0";
    /**
     * Modos de carga de incidencias
     */
    public static final String VALOR_MODO_CARGAR_INCIDENCIAS_NUEVO = "1";
    public static final String VALOR_MODO_CARGAR_INCIDENCIAS_ANTIGUO = "0";
    /**
     * Modos de carga de arboles en pantalla de inventario de poda
     */
    public static final String VALOR_MODO_CARGAR_ARBOLES_PODA_HOJA_RUTA = "1";
    public static final String VALOR_MODO_CARGAR_ARBOLES_PODA_COORDENADAS = "0";
    /**
     * Orden de las tipologias: por campo orden o alfabetico
     */
    public static final String VALOR_ORDEN_TIPOLOGIAS_CAMPO_ORDEN = "1";
    public static final String VALOR_ORDEN_TIPOLOGIAS_ALFABETICO = "0";
    /**
     * Modos de lectura
     */
    public static final String MODO_LECTURA_NO_LEER = "0";
    public static final String MODO_LECTURA_RFID = "1";
    public static final String MODO_LECTURA_LEER = "2";
    public static final String MODO_LECTURA_NFC = "3";
    public static final String MODO_LECTURA_RFID_AND_NFC = "4";
    public static final String MODO_LECTURA_TARA = "5";
    public static final String MODO_LECTURA_LEER_AND_NFC = "6";
    public static final String MODO_LECTURA_DISCOVERY_UHF = "7";
    public static final String MODO_LECTURA_RFID_125_MINI = "8";
    public static final String MODO_LECTURA_BARCODE = "9";
    public static final String MODO_LECTURA_LEER_AND_RFID_125_MINI = "10";
    public static final String MODO_LECTURA_BASCULA_DXN60 = "11";
    public static final String MODO_LECTURA_RFID_125_CHAFON = "12";
    public static final String MODO_LECTURA_RFID_134_CHAFON = "13";
    public static final String MODO_LECTURA_LEER_AND_RFID_125_CHAFON = "14";
    public static final String MODO_LECTURA_LEER_AND_RFID_134_CHAFON = "15";
    public static final String MODO_LECTURA_RFID_MOBA_BTR2 = "16";
    public static final String MODO_LECTURA_LEER_AND_RFID_MOBA_BTR2 = "17";
    public static final String MODO_LECTURA_VISIBLE_Y_NO_EDITABLE = "18";
    public static final String MODO_LECTURA_NFC_CONTENIDO = "19";
    public static final String MODO_LECTURA_DISTROMEL = "20";
    public static final String MODO_LECTURA_ITOS = "21";
    public static final String MODO_LECTURA_UHF_XMINNOV = "22";
    public static final String MODO_LECTURA_BARON_A8R5R20 = "23";

    /**
     * Opcion de mostrar campo peso y campo cantidad al inventariar algo
     */
    public static final String PESO_PEDIR = "1";
    public static final String PESO_NO_PEDIR = "0";
    public static final String CANTIDAD_PEDIR = "1";
    public static final String CANTIDAD_NO_PEDIR = "0";
    public static final String ALLOW_ZERO = "1";
    public static final String AVOID_ZERO = "0";
    /**
     * Opcion de mostrar campo recordar ultimo valor elegido la proxima vez que se accede al formulario
     */
    public static final String RECORDAR_ULTIMO_SI = "1";
    public static final String RECORDAR_ULTIMO_NO = "0";
    /**
     * Opcion de mostrar encuesta
     */
    public static final String VALOR_MOSTRAR_ENCUESTA_SI = "1";
    public static final String VALOR_MOSTRAR_ENCUESTA_NO = "0";
    /**
     * Opcion de mostrar mapa
     */
    public static final String MAPA_MOSTRAR = "1";
    public static final String MAPA_NO_MOSTRAR = "0";
    /**
     * Opciones localizacion incidencia
     */
    public static final String OPCION_LOCALIZACION_INCIDENCIAS_GEOGRAFICA = "0";
    public static final String OPCION_LOCALIZACION_INCIDENCIAS_EDIFICIOS = "1";
    // ************ constantes para todos (valores)
    public static final String YES = "1";
    public static final String NO = "0";
    /**
     * Field-type codes that are stored in idAsociado; convertToComponenteInterfazSpinnerGridview
     * and isValido branch on some of them.
     */
    public static final int CAMPO_PREFERENCIAS_MODO_LECTURA = 0x0001; //modo lectura
    public static final int CAMPO_PREFERENCIAS_MAPA = 0x0002; //pantalla mapa
    public static final int CAMPO_PREFERENCIAS_RESPUESTA = 0x0003;
    public static final int CAMPO_PREFERENCIAS_CANTIDAD = 0x0004;
    public static final int CAMPO_PREFERENCIAS_EDITTEXT_NUM_ENTEROS = 0x0005;
    public static final int CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_UNO = 0x0006;
    public static final int CAMPO_PREFERENCIAS_IMPRIMIR = 0x0007;
    public static final int CAMPO_PREFERENCIAS_EDITTEXT = 0x0008;
    public static final int CAMPO_PREFERENCIAS_NIVEL_LLENADO_INVENTARIO_CONTENDORES = 0x0009;
    public static final int CAMPO_PREFERENCIAS_NIVEL_LLENADO_INVENTARIO_PAPELERAS = 0x0009;
    public static final int CAMPO_PREFERENCIAS_LOCALIZACION_INCIDENCIA = 0x000A;
    public static final int CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_VARIOS = 0x000B;
    public static final int CAMPO_PREFERENCIAS_DATE = 0x000C;
    public static final int CAMPO_PREFERENCIAS_RESTO_DIRECCION = 0x000D;
    public static final int CAMPO_PREFERENCIAS_RECORDAR_ULT = 0x000E;
    public static final int CAMPO_PREFERENCIAS_PESO = 0x000F;
    public static final int CAMPO_PREFERENCIAS_ACUMULADO = 0x0010;
    public static final int CAMPO_PREFERENCIAS_TIPO_ENCUESTA = 0x0011;

    /**
     * Category codes that are stored in categoria; getTextoMostrarCategoria turns them into
     * section headings.
     */
    public static final int CATEGORIA_GENERAL = 0;
    public static final int CATEGORIA_INVENTARIO_CONTENEDORES = 1;
    public static final int CATEGORIA_FORM_LECTURA_NIVEL_LLENADO = 2;
    public static final int CATEGORIA_FORM_CONTENEDORES = 3;
    public static final int CATEGORIA_FORM_UBICACIONES = 4;
    public static final int CATEGORIA_PLE_IMPRIMIR = 5;
    public static final int CATEGORIA_FORM_ELEVACIONES_MANUALES = 6;
    public static final int CATEGORIA_INCIDENCIAS = 7;
    public static final int CATEGORIA_CONTENEDORES_EVENTOS = 8;
    public static final int CATEGORIA_INVENTARIO_PAPELERAS = 9;
    public static final int CATEGORIA_HOJA_RUTA_MOVIL = 10;
    /**
     * Marks "nothing chosen" in stored values. The JSON-list readers turn it into an empty list or
     * set, and isValido treats it as missing when the field is required.
     */
    public static final String OPCION_NO_ELEGIDA = "-1";
    public static final String ENCUESTA_HORECA = "1";
    public static final String ENCUESTA_OTROS = "2";
    /**
     * Opcion de mostrar ico prio
     */
    public static final int OPCION_ICONO_PRIORIDAD = 20;
    /**
     * Opcion de primer ambito obligatorio
     */
    public static final int OPCION_PRIMER_AMBITO_OBLIGATORIO = 21;
    /**
     *Opcion buscar codigo externo en inventario
     */
    public static final int CAMPO_PREFERENCIAS_BUSQUEDA_COD_EXT_INVENTARIO_CONTENDORES = 0x0012;
    /**
     *Opcion mostrar cod ext en inventario de actuaciones sobre la ubicacion
     */
    public static final int CAMPO_PREFERENCIAS_MOSTRAR_COD_EXT_ACTUACIONES_UBICACION = 0x0013;

    /**
     * Field-type code, one of the CAMPO_PREFERENCIAS_* values. It becomes the component id and
     * selects the selection mode and the integer validation.
     */
    int idAsociado; //cada una tendrá un id asociado para saber cual es una u otra
    String nombreMostrar = "";
    /**
     * Preference key under which the value is read; isValido compares it without regard to case
     * against the built keys.
     */
    String etiqueta = ""; //para identificarla cuando se edite en las preferencias el valor de tipo CharSequence siendo el value identificador unico y el key el nombre a mostrar
    /**
     * When non-empty, names the variable whose value getValorVariableDfdvarPrevalece loads, and
     * makes isEnabled depend on that value.
     */
    String variableDfdvarPrevalece = null;
    boolean visible = true;
    /**
     * For single-value fields this is the plain fallback value; the list readers expect a JSON
     * string array or OPCION_NO_ELEGIDA here.
     */
    String valorDefault = "0";
    boolean obligatorio = false;
    int categoria = CATEGORIA_GENERAL;
    /**
     * Null means no minimum. The integer editor then uses 0.01, and isValido skips its range
     * check.
     */
    Double valorMinimo = null;
    //La posicion interna de cada una de las contiguas indican el valor asociado a los iconos
    LinkedList<String> opcionesMostrar = new LinkedList<>();
    /**
     * Same length and order as opcionesMostrar when filled through setOpciones; entry i is the
     * value stored when option i is picked.
     */
    LinkedList<String> valoresOpciones = new LinkedList<>(); //valores internos de cada opcion
    LinkedList<String> iconosMostrar = new LinkedList<>();
    /**
     * Kept apart from the cached value so that a null result from the database also counts as
     * loaded and is not fetched again.
     */
    private boolean haCargadoValorVariableDfdvarCache = false;
    private String valorVariableDfdvarCache = null;

    /**
     * Returns the localized heading for a category. Codes without a case, such as
     * CATEGORIA_HOJA_RUTA_MOVIL, keep the general heading set on the next line.
     */
    public static String getTextoMostrarCategoria(int categoria, Context context) {
        String errorMsg = context.getString(R.string.android_configuracion_campos_mayusculas);

        switch (categoria) {
            case CATEGORIA_GENERAL:
                errorMsg = context.getString(R.string.android_configuracion_campos_mayusculas);
                break;
            case CATEGORIA_INVENTARIO_CONTENEDORES:
                errorMsg = context.getString(R.string.android_inventario_contenedores_mayusculas);
                break;
            case CATEGORIA_INVENTARIO_PAPELERAS:
                errorMsg = context.getString(R.string.android_inventario_papeleras_mayusculas);
                break;
            case CATEGORIA_FORM_LECTURA_NIVEL_LLENADO:
                errorMsg = context.getString(R.string.android_formulario_lectura_nivel_llenado_mayusculas);
                break;
            case CATEGORIA_FORM_CONTENEDORES:
                errorMsg = context.getString(R.string.android_formulario_contenedor_mayusculas);
                break;
            case CATEGORIA_FORM_UBICACIONES:
                errorMsg = context.getString(R.string.android_formulario_ubicacion_mayusculas);
                break;
            case CATEGORIA_PLE_IMPRIMIR:
                errorMsg = context.getString(R.string.android_formulario_ple_imprimir);
                break;
            case CATEGORIA_FORM_ELEVACIONES_MANUALES:
                errorMsg = context.getString(R.string.android_formulario_elevaciones_manuales);
                break;
            case CATEGORIA_INCIDENCIAS:
                errorMsg = context.getString(R.string.android_inicidencias_mayusculas);
                break;
            case CATEGORIA_CONTENEDORES_EVENTOS:
                errorMsg = context.getString(R.string.android_contenedores_eventos_mayusculas);
                break;
        }
        return errorMsg;
    }

    /**
     * Devuelve un componenteinterfaz para simular un spinner segun los parametros de la etiqueta
     */
    public ComponenteInterfaz convertToComponenteInterfazSpinner() {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idAsociado);
        componenteInterfaz.setTipo(1);
        // getElementos rebuilds the rows from the option lists on every call, so the options must
        // be set before converting.
        componenteInterfaz.setElementos(getElementos());
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(nombreMostrar);
        componenteInterfaz.setObligatorio(isObligatorio());
        return componenteInterfaz;
    }

    /**
     * Builds a date component with the display pattern dd/MMM/yyyy, no time part and speech input
     * off; no option list is attached.
     */
    public ComponenteInterfaz convertToComponenteInterfazFecha() {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idAsociado);
        componenteInterfaz.setTipo(5);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(nombreMostrar);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setObligatorio(isObligatorio());
        componenteInterfaz.setMostrarHora(false);
        componenteInterfaz.setFormatoMostrarFecha("dd/MMM/yyyy");
        return componenteInterfaz;
    }

    /**
     * Builds a plain text component; only the id, the title and the required flag are carried
     * over.
     */
    public ComponenteInterfaz convertToComponenteInterfazEditText() {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idAsociado);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(nombreMostrar);
        componenteInterfaz.setObligatorio(isObligatorio());
        return componenteInterfaz;
    }

    public ComponenteInterfaz convertToComponenteInterfazEditTextNumEnteros() {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idAsociado);
        componenteInterfaz.setTipo(6);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(nombreMostrar);
        componenteInterfaz.setObligatorio(true);
        componenteInterfaz.setHint("0");
        // Example: valorMinimo 5.0 passes 5.0 through, while a null valorMinimo gives 0.01, which
        // keeps the lowest accepted integer at 1.
        if(getValorMinimo() != null) {
            componenteInterfaz.setValorMinimo(getValorMinimo());
        } else {
            componenteInterfaz.setValorMinimo(0.01d);
        }
        componenteInterfaz.setNumeroDecimales(0);
        componenteInterfaz.setEditarEnGrande(true);
        componenteInterfaz.setSpeak(false);
        componenteInterfaz.setObligatorio(isObligatorio());
        componenteInterfaz.setTypeInputText(7);
        return componenteInterfaz;
    }

    /**
     * Devuelve su lista de elementos como inicialmente deberia estar
     */
    public LinkedList<RowItem> getElementos() {
        // Pairs the three parallel arrays by index: entry i gives the title, iconosMostrar[i]
        // gives the icon file and valoresOpciones[i] gives the associated string. The arrays must
        // line up, as setOpciones ensures.
        LinkedList<RowItem> elementos = new LinkedList<>();
        CharSequence[] entries = getOpcionesMostrar();
        CharSequence[] entryValues = getValoresOpciones();
        CharSequence[] iconosMostrar = getIconosMostrar();
        for (int i = 0; i < entries.length; i++) {
            CharSequence nombreMostrar = entries[i];
            CharSequence icono = iconosMostrar[i];
            CharSequence perfil = entryValues[i];
            // A null title or value becomes "", while a null icon stays null so that RowItem can
            // show no icon.
            RowItem rowItem = new RowItem(icono != null ? icono.toString() : null, nombreMostrar != null ? nombreMostrar.toString() : "", "", (perfil != null ? perfil.toString() : ""), String.class);
            elementos.add(rowItem);
        }
        return elementos;
    }

    /**
     * Devuelve el row item si hay encontrado con ese id asociado
     *
     * @param idAsociado
     */
    public RowItem getElementoByIDAsociado(String idAsociado) {
        // Scans the rows in a fresh list from getElementos and stops at the first whose associated
        // string matches without regard to case. Example: values ["1","2"] with idAsociado "2"
        // returns the second row; no match returns null.
        RowItem rowItemElegido = null;
        LinkedList<RowItem> rowItems = getElementos();
        if (rowItems != null && rowItems.size() > 0) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < rowItems.size(); i++) {
                RowItem rowItem = rowItems.get(i);
                if (rowItem.getObjetoAsociadoString().equalsIgnoreCase(idAsociado)) {
                    encontrado = true;
                    rowItemElegido = rowItem;
                }
            }
        }
        return rowItemElegido;
    }

    /**
     * Devuelve un componenteinterfaz para simular un spinnergridview segun los parametros de la etiqueta
     */
    public ComponenteInterfaz convertToComponenteInterfazSpinnerGridview() {
        ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
        componenteInterfaz.setIdComponente(idAsociado);
        componenteInterfaz.setTipo(9);

        LinkedList<RowItem> elementos = getElementos();
        // Only the two spinner-gridview codes set the selection mode; any other idAsociado leaves
        // the component's own default in place.
        if (getIdAsociado() == CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_UNO) {
            componenteInterfaz.setSeleccionMultiple(false);
        } else if (getIdAsociado() == CAMPO_PREFERENCIAS_RESPUESTA_SPINNER_GRIDVIEW_VARIOS) {
            componenteInterfaz.setSeleccionMultiple(true);
        }

        componenteInterfaz.setElementos(elementos);
        componenteInterfaz.setVisibleTitulo(true);
        componenteInterfaz.setTitulo(nombreMostrar);
        componenteInterfaz.setObligatorio(isObligatorio());
        return componenteInterfaz;
    }

    public String getNombreMostrar() {
        return nombreMostrar;
    }

    /**
     * Each setter returns this so that a field can be defined in one chained expression.
     */
    public CampoPreferencias setNombreMostrar(String nombreMostrar) {
        this.nombreMostrar = nombreMostrar;
        return this;
    }

    public String getEtiqueta() {
        return this.etiqueta;
    }

    public CampoPreferencias setEtiqueta(String variableID) {
        this.etiqueta = variableID;
        return this;
    }

    public String getValorDefault() {
        return this.valorDefault;
    }

    public CampoPreferencias setValorDefault(String valorDefault) {
        this.valorDefault = valorDefault;
        return this;
    }

    public boolean isObligatorio() {
        return this.obligatorio;
    }

    public CampoPreferencias setObligatorio(boolean obligatorio) {
        this.obligatorio = obligatorio;
        return this;
    }

    public int getCategoria() {
        return categoria;
    }

    public CampoPreferencias setCategoria(int categoria) {
        this.categoria = categoria;
        return this;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public CampoPreferencias setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public CampoPreferencias setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Splits each RowItem into title, associated string and icon file name in the same position of
     * three arrays, keeping the lists parallel. A null list passes empty arrays, so nothing is
     * added.
     */
    public CampoPreferencias setOpciones(LinkedList<RowItem> lista) {
        CharSequence[] array = new CharSequence[]{};
        CharSequence[] array2 = new CharSequence[]{};
        CharSequence[] array3 = new CharSequence[]{};

        if (lista != null) {
            array = new CharSequence[lista.size()];
            array2 = new CharSequence[lista.size()];
            array3 = new CharSequence[lista.size()];
            for (int i = 0; i < lista.size(); i++) {
                RowItem indice = lista.get(i);
                array[i] = indice.getTitle();
                array2[i] = indice.getObjetoAsociadoString();
                array3[i] = indice.getIconFileName();
            }
        }

        // The set* methods append to the existing lists and do not clear them, so calling
        // setOpciones twice doubles the options.
        setOpcionesMostrar(array);
        setValoresOpciones(array2);
        setIconosMostrar(array3);
        return this;
    }

    public CharSequence[] getOpcionesMostrar() {
        // toArray returns a new array, so a caller changing it does not change the field's lists.
        return opcionesMostrar.toArray(new CharSequence[opcionesMostrar.size()]);
    }

    public CampoPreferencias setOpcionesMostrar(CharSequence[] valoresTemp) {
        // Calls toString on each element, so a null entry throws NullPointerException; only
        // setIconosMostrar accepts nulls.
        for (CharSequence value : valoresTemp) {
            opcionesMostrar.add(value.toString());
        }
        return this;
    }

    public CharSequence[] getValoresOpciones() {
        return valoresOpciones.toArray(new CharSequence[valoresOpciones.size()]);
    }

    public CampoPreferencias setValoresOpciones(CharSequence[] valoresTemp) {
        for (CharSequence value : valoresTemp) {
            valoresOpciones.add(value.toString());
        }
        return this;
    }

    public CharSequence[] getIconosMostrar() {
        return iconosMostrar.toArray(new CharSequence[valoresOpciones.size()]);
    }

    /**
     * Unlike the titles and values, icons may be null; the null is stored so that the positions
     * stay in line with the other two lists.
     */
    public CampoPreferencias setIconosMostrar(CharSequence[] valoresTemp) {
        for (CharSequence value : valoresTemp) {
            if (value != null) {
                iconosMostrar.add(value.toString());
            } else {
                iconosMostrar.add(null);
            }

        }
        return this;
    }

    public int getIdAsociado() {
        return idAsociado;
    }

    public CampoPreferencias setIdAsociado(int idAsociado) {
        this.idAsociado = idAsociado;
        return this;
    }

    /**
     * Checks a candidate value in two stages, and each failure returns false, with a Toast only
     * when mostrarDialog is true. The first stage handles either the route-sheet key or the
     * required and integer checks. The second stage runs only if the first passed, and applies
     * rules tied to specific keys. valorElegido must not be null, because equalsIgnoreCase is
     * called on it before any null check.
     */
    public boolean isValido(String valorElegido, Context mContext, boolean mostrarDialog) {
        String msgToastErrorTemplate = "";
        AppContext appContext = MyApp.getAppContext();
        // The key matched here is area(), "_", ETIQUETA_PREFERENCIAS_CONFIGURACION_CAMPO, a fixed
        // number and ETIQUETA_HOJA_RUTA_PODA.
        if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda")) {
            if (valorElegido.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
                // Reads the load-mode field's value through getPreAppConfiguracionCampoTemp, so
                // that the two related fields are checked against each other.
                String modoCarga = AppPreferenceManager.getPreAppConfiguracionCampoTemp(mContext, appContext.area() + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda", OPCION_NO_ELEGIDA);
                Log.i("TAG_CAMPO_PREFERENCIAS", "TAG_CAMPO_PREFERENCIAS " + modoCarga);
                //Sin hoja de ruta no se admite un modo de carga sin establecer ni el modo hoja de ruta
                if (modoCarga == null || modoCarga.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
                    // Clearing the route sheet is accepted only when the mode is
                    // VALOR_MODO_CARGAR_ARBOLES_PODA_COORDENADAS ("0"). Example: route sheet "-1"
                    // with mode "1" is rejected, and with mode "0" it is accepted.
                    msgToastErrorTemplate = "Necesario hoja de ruta";
                    if (mostrarDialog) {
                        Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                    }
                    return false;
                } else if (modoCarga.equalsIgnoreCase(VALOR_MODO_CARGAR_ARBOLES_PODA_HOJA_RUTA)) {
                    msgToastErrorTemplate = "Necesario hoja de ruta para el modo carga 'Hoja de ruta'";
                    if (mostrarDialog) {
                        Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        } else {
            // Required fields reject OPCION_NO_ELEGIDA; optional fields may keep it.
            if (isObligatorio() && valorElegido.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
                msgToastErrorTemplate = "Necesario " + getNombreMostrar();
                if (mostrarDialog) {
                    Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                }
                return false;
            } //Si es de tipo numerico solo puede meter numerico
            else if (getIdAsociado() == CAMPO_PREFERENCIAS_EDITTEXT_NUM_ENTEROS) {
                if (valorElegido == null) {
                    msgToastErrorTemplate = "Necesario " + getNombreMostrar();
                    if (mostrarDialog) {
                        Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
                //Solo números
                try {
                    // Long.parseLong rejects decimals such as "1.5", blanks and values outside the
                    // long range, and each of these falls to the catch below.
                    Long aLong = Long.parseLong(valorElegido);
                    // Rejects only when a minimum exists, the value is below it, Utils.isInteger
                    // accepts the default and the value differs from the default. Example: minimum
                    // 1, default "0": "0" passes as the default and "-2" fails.
                    if (getValorMinimo() != null && aLong < getValorMinimo() && Utils.isInteger(getValorDefault()) && new Long(getValorDefault()).doubleValue() != aLong.doubleValue()) {
                        msgToastErrorTemplate = getNombreMostrar() + " debe ser un numero entero mayor que " + getValorMinimo();
                        if (mostrarDialog) {
                            Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                        }
                        return false;
                    }
                } catch (Exception e) {
                    // Any parse failure gives the same "must be an integer" message whatever the
                    // input was.
                    msgToastErrorTemplate = getNombreMostrar() + " debe ser un numero entero";
                    if (mostrarDialog) {
                        Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        }
        // The first stage passed. For the worker key, Database.getCTPTRA is called with the value;
        // its result is not used, and this branch never rejects.
        if (!valorElegido.equalsIgnoreCase(OPCION_NO_ELEGIDA) && etiqueta.equalsIgnoreCase(AplicacionControlTrabajos.getEtiquetaTrabajadorPreferencias())) {
            Database.getCTPTRA(valorElegido, mContext);
        }
        //Si hay cod inspector entonces no se puede convertir a algo fuera del conjunto
        else if (!valorElegido.equalsIgnoreCase(OPCION_NO_ELEGIDA) && etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos")) {
            // For the inspector key, a value is accepted only when Database.getINSINP returns a
            // non-null result for it.
            if (Database.getINSINP(valorElegido, mContext) == null) {
                msgToastErrorTemplate = "No existe el inspector " + valorElegido;
                if (mostrarDialog) {
                    Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                }
                return false;
            }
            //En el modo de carga por hoja de ruta debe haber una hoja de ruta establecida
        } else if (!valorElegido.equalsIgnoreCase(OPCION_NO_ELEGIDA) && etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda")) {
            //Si elige este modo
            if (valorElegido.equalsIgnoreCase(VALOR_MODO_CARGAR_ARBOLES_PODA_HOJA_RUTA)) {
                // Mirror of the route-sheet check above. Choosing mode "1" needs the route-sheet
                // field's value, read through getPreAppConfiguracionCampoTemp, to be neither null
                // nor "-1".
                String hojaRuta = AppPreferenceManager.getPreAppConfiguracionCampoTemp(mContext, appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda", OPCION_NO_ELEGIDA);
                if (hojaRuta == null || hojaRuta.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
                    msgToastErrorTemplate = "Necesario hoja de ruta para el modo carga 'Hoja de ruta'";
                    if (mostrarDialog) {
                        Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        }
        //Caso del envio de posicion cada x segundos
        else if (etiqueta.equalsIgnoreCase(appContext.area() + "_" + ETIQUETA_POS_CADA_X_SEG)) {
            // The key here is area(), "_" and ETIQUETA_POS_CADA_X_SEG. Example: "900" passes,
            // while "0", "-5" and "abc" all fail with the same "positive integer" message.
            try {
                Long aLong = Long.parseLong(valorElegido);
                //No podemos tener valores negativos ni iguales a cero
                if (aLong <= 0) {
                    msgToastErrorTemplate = getNombreMostrar() + " debe ser un numero entero positivo";
                    if (mostrarDialog) {
                        Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception e) {
                msgToastErrorTemplate = getNombreMostrar() + " debe ser un numero entero positivo";
                if (mostrarDialog) {
                    Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }
        // Values that match none of the keyed rules above are accepted.
        return true;
    }

    /**
     * Multi-choice variant: the only check is that a required field has at least one selected id;
     * a null set counts as empty.
     */
    public boolean isValido(Set<String> valorElegido, Context mContext, boolean mostrarDialog) {
        String msgToastErrorTemplate = "";
        if (isObligatorio() && (valorElegido == null || valorElegido.size() == 0)) {
            msgToastErrorTemplate = "Necesario " + getNombreMostrar();
            if (mostrarDialog) {
                Toast.makeText(mContext, msgToastErrorTemplate, Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Devuelve el valor elegido
     *
     * @param mContext
     */
    public String getValorElegidoString(Context mContext) {
        // Asks AppPreferenceManager for the value stored under etiqueta, with valorDefault passed
        // as the default argument.
        String etiqueta = getEtiqueta();
        return AppPreferenceManager.getPreAppConfiguracionCampo(mContext, etiqueta, getValorDefault());
    }

    /**
     * Decodes valorDefault, not the stored value, as a JSON string list; mContext is not read.
     * Example: ["1","3"] gives a list of those two strings, while null or "-1" gives an empty
     * list.
     */
    public LinkedList<String> getDefaultValueListString(Context mContext) {
        String etiqueta = getValorDefault();
        LinkedList<String> elementos = new LinkedList<String>();
        if (etiqueta == null || etiqueta.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
        } else {
            //El valor se guarda como una lista en json
            elementos = (LinkedList<String>) Utils.getGsonBugCorregido().fromJson(etiqueta, new TypeToken<LinkedList<String>>() {
            }.getType());
        }
        return elementos;
    }

    /**
     * Devuelve el valor elegido como lista de cadenas a partir del json guardado en las preferencias
     *
     * @param mContext
     */
    public LinkedList<String> getValorElegidoTipoListString(Context mContext) {
        // Decodes the stored string, already resolved against the default by
        // getValorElegidoString, into a list. OPCION_NO_ELEGIDA gives an empty list.
        String etiqueta = getValorElegidoString(mContext);
        LinkedList<String> elementos = new LinkedList<String>();
        if (etiqueta == null || etiqueta.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
        } else {
            //El valor se guarda como una lista en json
            elementos = (LinkedList<String>) Utils.getGsonBugCorregido().fromJson(etiqueta, new TypeToken<LinkedList<String>>() {
            }.getType());
        }
        return elementos;
    }

    public Set<String> getValorElegidoTipoSetString(Context mContext) {
        // Copies the list into a HashSet, which drops duplicates and loses order; a null list
        // gives an empty set.
        Set<String> elementos = new HashSet<String>();
        LinkedList<String> valores = getValorElegidoTipoListString(mContext);
        if (valores != null) {
            for (String valor : valores) {
                elementos.add(valor);
            }
        }
        return elementos;
    }

    /**
     * Devuelve en json la lista con los ids de las selecciones
     *
     * @param seleccionados
     */
    public static String convertSetStringToString(Set<String> seleccionados) {
        // Serializes the ids as a JSON array in the set's iteration order. Example: {"3","7"} may
        // give ["3","7"] or ["7","3"], and a null set gives [].
        LinkedList<String> valores = new LinkedList<>();
        if (seleccionados != null) {
            for (String valor : seleccionados) {
                valores.add(valor);
            }
        }
        return Utils.getGsonBugCorregido().toJson(valores);
    }

    public static Set<String> convertStringToSetString(String valor) {
        LinkedList<String> listado = new LinkedList<>();
        // Inverse of convertSetStringToString. Null or "-1" skips parsing and yields an empty set,
        // and a null parse result is guarded by the null check below.
        if (valor != null && !valor.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
            //El valor es una lista en json
            listado = (LinkedList<String>) Utils.getGsonBugCorregido().fromJson(valor, new TypeToken<LinkedList<String>>() {
            }.getType());
        }
        //Crea el set de string con todos los seleccionados
        Set<String> elementos = new HashSet<String>();
        if (listado != null) {
            for (String valorString : listado) {
                elementos.add(valorString);
            }
        }
        return elementos;
    }

    /**
     * Devuelve una cadena con todas las opciones despues de pasar un set de ids de las mismas
     *
     * @param valoresIds
     * @param entries
     * @param entryValues
     */
    public static String getSummaryMostrar(Set<String> valoresIds, CharSequence[] entries, CharSequence[] entryValues, Context mContext) {
        // For each id in valoresIds, finds the first entryValues index that matches without regard
        // to case and appends the entry at that index in quotes. Example: ids {"2"}, entries [A,B]
        // and values [1,2] give 'B'. Ids with no match are skipped.
        String summaryMostrar = "";
        if (valoresIds != null && valoresIds.size() > 0 && entries != null && entries.length > 0 && entryValues != null && entryValues.length > 0) {
            for (String idTemp : valoresIds) {
                boolean encontrado = false;
                for (int i = 0; !encontrado && i < entryValues.length; i++) {
                    if (entryValues[i].toString().equalsIgnoreCase(idTemp)) {
                        if (summaryMostrar.length() == 0) {
                            summaryMostrar += "'" + entries[i] + "'";
                        } else {
                            summaryMostrar += ", " + "'" + entries[i] + "'";
                        }
                        encontrado = true;
                    }
                }
            }
        }
        // Also covers the cases where the inputs were null or empty, or where no id matched any
        // value.
        if (summaryMostrar.length() == 0) {
            summaryMostrar = "No hay valor seleccionado";
        }
        return summaryMostrar;
    }

    public Set<String> getDefaultValueSetString(Context mContext) {
        // Set form of getDefaultValueListString, with duplicates removed by the HashSet.
        Set<String> elementos = new HashSet<String>();
        LinkedList<String> valores = getDefaultValueListString(mContext);
        if (valores != null) {
            for (String valor : valores) {
                elementos.add(valor);
            }
        }
        return elementos;
    }

    /**
     * Devuelve el valor elegido para el caso de seleccion unica (Devuelve RespuestaSpinnerGridview)
     *
     * @param mContext
     */
    public RespuestaSpinnerGridview getValorElegidoTipoRespuestaSpinnerGridViewUno(Context mContext) {
        RespuestaSpinnerGridview buzoneoItemRespuestaSpinnerGridView = null;
        String valorTemp = getValorElegidoString(mContext);
        // An empty value or "-1" returns null rather than an empty answer, so callers must check
        // for null.
        if (valorTemp != null && valorTemp.length() > 0 && !valorTemp.equalsIgnoreCase(OPCION_NO_ELEGIDA)) {
            Map<RowItem, LinkedList<RowItemExtras>> elementosSeleccionados = new HashMap<>();
            //Como puede traer solo el id asociado necesitaremos recuperarlo con el id asociado mediante el que ira el objeto como un string
            RowItem rowItemTemp = getElementoByIDAsociado(valorTemp);
            LinkedList<RowItemExtras> list = new LinkedList<>();
            // Each selected row gets a one-element list holding RowItemExtras(1). If
            // getElementoByIDAsociado found no option, the HashMap key is null.
            list.add(new RowItemExtras(1));
            elementosSeleccionados.put(rowItemTemp, list);
            buzoneoItemRespuestaSpinnerGridView = new RespuestaSpinnerGridview(elementosSeleccionados);
        }
        return buzoneoItemRespuestaSpinnerGridView;
    }

    /**
     * Devuelve el valor elegido para el caso de seleccion multiple (Devuelve RespuestaSpinnerGridview)
     *
     * @param mContext
     */
    public RespuestaSpinnerGridview getValorElegidoTipoRespuestaSpinnerGridViewVarios(Context mContext) {
        RespuestaSpinnerGridview buzoneoItemRespuestaSpinnerGridView = null;
        // The stored JSON list is turned into a map from each matching option row to a one-element
        // RowItemExtras list. An empty or unset list returns null.
        LinkedList<String> valor = getValorElegidoTipoListString(mContext);
        if (valor != null && valor.size() > 0) {
            Map<RowItem, LinkedList<RowItemExtras>> elementosSeleccionados = new HashMap<>();
            //Como puede traer solo el id asociado necesitaremos recuperarlo con el id asociado mediante el que ira el objeto como un string
            for (String valorTempString : valor) {
                // Like the single-choice version, an id with no matching option puts a null key;
                // several such ids share that one null key.
                RowItem rowItemTemp = getElementoByIDAsociado(valorTempString);
                if (valorTempString != null) {
                    LinkedList<RowItemExtras> list = new LinkedList<>();
                    list.add(new RowItemExtras(1));
                    elementosSeleccionados.put(rowItemTemp, list);
                }
            }
            buzoneoItemRespuestaSpinnerGridView = new RespuestaSpinnerGridview(elementosSeleccionados);
        }
        return buzoneoItemRespuestaSpinnerGridView;
    }

    public String getVariableDfdvarPrevalece() {
        return variableDfdvarPrevalece;
    }

    public CampoPreferencias setVariableDfdvarPrevalece(String variableDfdvarPrevalece) {
        this.variableDfdvarPrevalece = variableDfdvarPrevalece;
        return this;
    }

    /**
     * Loads the value of variableDfdvarPrevalece from the database only on the first call, then
     * returns the cached value, including a cached null. A later change in the database is not
     * seen by this instance. It returns null when no variable is set.
     */
    public String getValorVariableDfdvarPrevalece(Context context) {
        String value = null;
        //Solo si tiene dfdvar que prevalece
        if(!TextUtils.isEmpty(getVariableDfdvarPrevalece())) {
            //Cacheamos la dfdvar
            if(haCargadoValorVariableDfdvarCache) {
                value = valorVariableDfdvarCache;
            } else {
                value = Database.getDFDVAR(getVariableDfdvarPrevalece(), context);
                valorVariableDfdvarCache = value;
                haCargadoValorVariableDfdvarCache = true;
            }
        }
        return value;
    }

    /**
     * Indica si el campo es editable: con dfdvar que prevalece solo lo es si el valor esta vacio
     */
    public boolean isEnabled(String value) {
        boolean isEnabled = true; // por defecto si en el caso que no tiene dfdvar
        // With a variable set, the field is editable only when the given value is empty. Example:
        // "" means enabled and "abc" means disabled; without a variable it is always enabled.
        if(!TextUtils.isEmpty(getVariableDfdvarPrevalece())) {
            try {
                isEnabled = TextUtils.isEmpty(value);
            } catch (Exception b) {
                b.printStackTrace();
            }
        }
        return isEnabled;
    }

    @Override
    public String toString() {
        // Includes the cache fields, so the output shows whether the variable's value has already
        // been loaded.
        return "CampoPreferencias{" +
                "idAsociado=" + idAsociado +
                ", nombreMostrar='" + nombreMostrar + '\'' +
                ", etiqueta='" + etiqueta + '\'' +
                ", variableDfdvarPrevalece='" + variableDfdvarPrevalece + '\'' +
                ", visible=" + visible +
                ", valorDefault='" + valorDefault + '\'' +
                ", obligatorio=" + obligatorio +
                ", categoria=" + categoria +
                ", valorMinimo=" + valorMinimo +
                ", opcionesMostrar=" + opcionesMostrar +
                ", valoresOpciones=" + valoresOpciones +
                ", iconosMostrar=" + iconosMostrar +
                ", haCargadoValorVariableDfdvarCache=" + haCargadoValorVariableDfdvarCache +
                ", valorVariableDfdvarCache='" + valorVariableDfdvarCache + '\'' +
                '}';
    }
}
