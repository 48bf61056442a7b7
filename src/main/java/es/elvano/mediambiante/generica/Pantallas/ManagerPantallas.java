/*
 * Keeps the registry of integer screen codes and turns them into Pantalla objects: all of them,
 * only one kind, or only those that depend on given synchronized tables. Codes live in three
 * public arrays (listing, form and particular). getPosiblesCodigosPantalla joins them in that
 * order, getPosiblesPantallas builds each screen through Pantalla.newInstance, and
 * getPantallasFromTablasSyncRefresh keeps the screens whose tables match a supplied list. The two
 * kind-specific methods read only their own arrays and drop any instance that is not of the
 * expected subclass. Nothing is cached: every call creates new Pantalla objects from the arrays as
 * they stand at that moment.
 */
package es.elvano.mediambiante.generica.Pantallas;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({"SpellCheckingInspection"})
public class ManagerPantallas {
    // The TIPO_PANTALLA constants number kinds of screen from 1 to 5. No method in this class
    // reads them. Their values overlap listing screen codes 1 to 5, so a TIPO value must not be
    // passed where a screen code is expected.
    public final static int TIPO_PANTALLA_FORM = 1;
    public final static int TIPO_PANTALLA_LISTADO = 2;
    public final static int TIPO_PANTALLA_MAPA_Y_LISTADO = 3;
    public final static int TIPO_COMPORTAMIENTO_PARTICULAR = 4;
    public final static int TIPO_PANTALLA_LISTADO_Y_MAPA = 5;

    // Form screen codes use 101 to 106, 301, 306 and 60304 upward. They stay apart from the
    // listing codes (1 to 42) and the particular codes (800002 upward), and Pantalla.newInstance
    // receives nothing but this integer, so each value must name exactly one screen. Declaring a
    // constant does not make a screen available. Only codes placed in one of the three arrays
    // below are ever instantiated by this class.
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_VEHICULOS = 101;
    public final static int CODIGO_PANTALLA_FORM_LECTURA_NIVELES_CONTENEDORES = 301;
    public final static int CODIGO_PANTALLA_FORM_LECTURA_NIVELES_PAPELERAS = 306;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_PERSONAL = 102;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_CENTROS = 103;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_JARDINES = 104;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_INV_CENTROS = 105;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_ORD_TRABAJO = 106;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_CONTENEDOR = 60304;
    public final static int CODIGO_PANTALLA_FORM_NUEVA_UBICACION = 60305;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_UBI = 60306;
    public final static int CODIGO_PANTALLA_FORM_ENTRADA_PUNT_LIMP = 60307;
    public final static int CODIGO_PANTALLA_FORM_TRABJ_DIARIOS_JARDINES = 60308;
    public final static int CODIGO_PANTALLA_FORM_SALIDA_PUNT_LIMP = 60309;
    public final static int CODIGO_PANTALLA_FORM_NUEVA_PAPELERA = 60310;
    public final static int CODIGO_PANTALLA_FORM_ENTRADA_RESIDUOS = 60311;
    public final static int CODIGO_PANTALLA_FORM_ANEXAR_CONTENEDOR = 60312;
    public final static int CODIGO_PANTALLA_FORM_RETIRAR_CONTENEDOR_GEST_PLANTAS = 60313;
    public final static int CODIGO_PANTALLA_FORM_EXTRAS_GESTION_PLANTAS = 60314;
    public final static int CODIGO_PANTALLA_FORM_SALIDA_CONTENEDOR_PLANTA = 60315;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_CONT_ENTRADA = 60316;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_REPOSTAJE = 60317;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_CONT_SALIDA = 60318;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_JARDIN = 60319;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_CONTADOR_VEHICULO = 60320;
    public final static int CODIGO_PANTALLA_FORM_INSP_ZONAS_VERDES = 60321;

    // The values here skip 60329 and 60333. Codes are fixed identifiers, not positions, so a gap
    // in the numbers has no effect on any method below.
    public final static int CODIGO_PANTALLA_FORM_INSERTAR_FOTOS_INSPECCIONES = 60322;
    public final static int CODIGO_PANTALLA_FORM_NFC_VEHICULO = 60323;
    public final static int CODIGO_PANTALLA_FORM_NFC_PUNTOS_ENTRADA = 60324;
    public final static int CODIGO_PANTALLA_FORM_NFC_PUNTOS_SALIDA = 60325;
    public final static int CODIGO_PANTALLA_FORM_ACCION_PAPELERA = 60326;
    public final static int CODIGO_PANTALLA_FORM_ENTRADA_RESIDUOS_SALIDA = 60327;
    public final static int CODIGO_PANTALLA_FORM_NUEVA_INCIDENCIA = 60328;
    public final static int CODIGO_PANTALLA_FORM_VISUALIZAR_PODA = 60330;
    public final static int CODIGO_PANTALLA_FORM_ACCION_PODA = 60331;
    public final static int CODIGO_PANTALLA_FORM_ACCION_CAMBIO_ESTADO_INC = 60332;

    public final static int CODIGO_PANTALLA_FORM_EXTRAS_CONTROL_TRABAJOS = 60334;

    public final static int CODIGO_PANTALLA_FORM_CONTROL_TRABAJO_ENTRADA = 60335;
    public final static int CODIGO_PANTALLA_FORM_CONTROL_TRABAJO_SALIDA = 60336;
    public final static int CODIGO_PANTALLA_FORM_INICIO_TRANSLADO = 60337;
    public final static int CODIGO_PANTALLA_FORM_FIN_TRANSLADO = 60338;
    public final static int CODIGO_PANTALLA_FORM_NFC_CENTRO = 60339;
    public final static int CODIGO_PANTALLA_FORM_ARBOLADO_VIARIO = 60340;
    public final static int CODIGO_PANTALLA_FORM_ESTADO_VEHICULO = 60341;
    public final static int CODIGO_PANTALLA_FORM_ACCION_UBICACION = 60342;
    public final static int CODIGO_PANTALLA_FORM_ACCION_CONTENEDOR = 60343;
    public final static int CODIGO_PANTALLA_FORM_INSPECCIONES_RESIDUOS = 60344;
    public final static int CODIGO_PANTALLA_FORM_INSPECCIONES_RESIDUOS_ACCION = 60345;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_PAPELERA = 60346;
    public final static int CODIGO_PANTALLA_FORM_TEST = 60347;
    public final static int CODIGO_PANTALLA_FORM_INFO_ADICI_PUNT_LIMP = 60348;
    public final static int CODIGO_PANTALLA_FORM_VEHICULO_GEST_PLAN = 60349;
    public final static int CODIGO_PANTALLA_FORM_CONTENEDORES_PLANTAS_CAPATAZ = 60350;
    public final static int CODIGO_PANTALLA_FORM_PEGATINAS_DGT = 60351;
    public final static int CODIGO_PANTALLA_FORM_RETIRAR_CONTENEDOR_UBI = 60352;
    public final static int CODIGO_PANTALLA_FORM_MODIFICA_TAG_CONTENEDOR = 60353;
    public final static int CODIGO_PANTALLA_FORM_POSICION_VEHICULO = 60354;
    public final static int CODIGO_PANTALLA_FORM_REGISTRO_INCIDENCIAS_RUTA = 60355;
    public final static int CODIGO_PANTALLA_FORM_REGISTRO_INCIDENCIAS_RUTA_SECTOR = 60356;
    public final static int CODIGO_PANTALLA_FORM_ELEMENTO_CONTADO_JARDIN = 60357;
    public final static int CODIGO_PANTALLA_FORM_LECTURA_TAG = 60358;
    public final static int CODIGO_PANTALLA_FORM_CALCA = 60359;
    public final static int CODIGO_PANTALLA_FORM_NUEVA_INCIDENCIA_SER_MAS_VERDE = 60360;
    public final static int CODIGO_PANTALLA_FORM_RELLENA_COLORES_CALCAS = 60361;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_CUALIFICACION = 60362;

    public final static int CODIGO_PANTALLA_FORM_ELEMENTO_LOCALIZADO_JARDIN = 60363;
    public final static int CODIGO_PANTALLA_FORM_TRAMO = 60364;
    public final static int CODIGO_PANTALLA_FORM_POZO = 60365;
    public final static int CODIGO_PANTALLA_FORM_NFC_OPERARIOS_TALLER = 60366;
    public final static int CODIGO_PANTALLA_FORM_SCM_OT = 60367;
    public final static int CODIGO_PANTALLA_FORM_SCM_RELLENA_TAREA = 60368;
    public final static int CODIGO_PANTALLA_FORM_SCM_ESTADO = 60369;
    public final static int CODIGO_PANTALLA_FORM_SCM_FOTO = 60370;
    public final static int CODIGO_PANTALLA_FORM_SCM_ELEMENTO = 60371;

    public final static int CODIGO_PANTALLA_FORM_NO_CONFORMIDADES = 60372;
    public final static int CODIGO_PANTALLA_FORM_FOTOCAPTURA_CARAS = 60373;
    public final static int CODIGO_PANTALLA_FORM_ACCION_MOBILIARIO_URBANO = 60374;
    public final static int CODIGO_PANTALLA_FORM_MOBILIARIO_URBANO_HOJA_RUTA = 60375;
    // These lines are not in ascending order (60379 before 60378, 60381 before 60380). Declaration
    // order has no effect: the order of entries in the arrays below decides the order of screens
    // in every returned list.
    public final static int CODIGO_PANTALLA_FORM_NFC_ETIQUETAS_FICHADORES = 60379;
    public final static int CODIGO_PANTALLA_FORM_ACCION_INSPECCION_UBICACIONES = 60378;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_TRAMOS_SIN_EJECUTAR = 60381;
    public final static int CODIGO_PANTALLA_FORM_ACCION_TRAMOS_SIN_EJECUTAR = 60380;
    public final static int CODIGO_PANTALLA_FORM_GEST_USUARIOS_PUNT_LIMPIOS = 60382;
    public final static int CODIGO_PANTALLA_FORM_ACCESOS_RECHAZADOS_PUNT_LIMPIOS = 60383;
    public final static int CODIGO_PANTALLA_FORM_NUEVA_INCIDENCIA_INV_CONTENEDORES = 60384;
    public final static int CODIGO_PANTALLA_FORM_LECTURA_NFC_CARRO = 60385;
    public final static int CODIGO_PANTALLA_FORM_NUEVO_CONT_ENTRADA_ELECTRICO_PERIODOS = 60386;
    public final static int CODIGO_PANTALLA_FORM_LAVADO_VEHICULOS = 60387;

    public final static int CODIGO_PANTALLA_FORM_LAVADO_VEHICULOS_DOCUMENTO = 60388;

    public final static int CODIGO_PANTALLA_FORM_VER_TRAMO = 60389;
    public final static int CODIGO_PANTALLA_FORM_PLI_VALIDACION_USUARIO = 60390;
    public final static int CODIGO_PANTALLA_FORM_GCE_MODIFICA_TAG_CONTENEDOR = 60391;


    // Particular screen codes start at 800002. CEMENTOS_P6 is 800013 while VERIFICAR_RFID is
    // 800012, so the values do not follow the P1 to P6 names in sequence. Only the value reaches
    // Pantalla.newInstance.
    public final static int CODIGO_PANTALLA_PARTICULAR_SALIDA_CONT_PLANTA = 800002;
    public final static int CODIGO_PANTALLA_PARTICULAR_CONTENDORES_PLANTA = 800003;
    public final static int CODIGO_PANTALLA_PARTICULAR_LOCALIZACION = 800004;
    public final static int CODIGO_PANTALLA_PARTICULAR_CONTROL_DEPOSITOS = 800005;
    public final static int CODIGO_PANTALLA_PARTICULAR_CONTROL_TIEMPO_OT = 800006;
    public final static int CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P1 = 800007;
    public final static int CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P2 = 800008;
    public final static int CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P3 = 800009;
    public final static int CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P4 = 800010;
    public final static int CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P5 = 800011;
    public final static int CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P6 = 800013;
    public final static int CODIGO_PANTALLA_PARTICULAR_VERIFICAR_RFID = 800012;
    public final static int CODIGO_PANTALLA_PARTICULAR_NFC_ESCRIBIR = 800014;
    public final static int CODIGO_PANTALLA_PARTICULAR_ENCUESTA = 800015;
    public final static int CODIGO_PANTALLA_PARTICULAR_ENVIAR_DOCUMENTACION = 800016;
    public final static int CODIGO_PANTALLA_PARTICULAR_ALBARANES_DE_RESIDUOS_ENVIAR_DOCUMENTACION = 800017;
    public final static int CODIGO_PANTALLA_PARTICULAR_ALBARANES_DE_RESIDUOS_FOTOCAPTURA_TICKET = 800018;
    public final static int CODIGO_PANTALLA_PARTICULAR_MOBILIARIO_URBANO = 800019;
    public final static int CODIGO_PANTALLA_PARTICULAR_PUNTOS_LIMPIOS_INFO_FILTROS = 800020;
    public final static int CODIGO_PANTALLA_PARTICULAR_ELEVACIONES_MANUALES = 800021;
    public final static int CODIGO_PANTALLA_PARTICULAR_BARRIDO_MANUAL_INDIVIDUAL = 800022;


    // Listing screen codes run from 1 to 42, with 33 and 34 unused. 35 to 40 are declared out of
    // numeric order, which again shows that values are identifiers and not indexes into
    // todasPantallasListado.
    public final static int CODIGO_PANTALLA_LISTADO_INV_CONTENEDORES = 1;
    public final static int CODIGO_PANTALLA_LISTADO_INV_PAPELERAS = 2;
    public final static int CODIGO_PANTALLA_LISTADO_INV_JARDINES = 3;
    public final static int CODIGO_PANTALLA_LISTADO_INV_INSPECCIONES = 4;
    public final static int CODIGO_PANTALLA_LISTADO_NFC_VEHICULOS = 5;
    public final static int CODIGO_PANTALLA_LISTADO_NFC_PUNTOS_ENTRADA = 6;
    public final static int CODIGO_PANTALLA_LISTADO_NFC_PUNTOS_SALIDA = 7;
    public final static int CODIGO_PANTALLA_LISTADO_INV_INCIDENCIAS = 8;
    public final static int CODIGO_PANTALLA_LISTADO_INV_PODA = 9;
    public final static int CODIGO_PANTALLA_LISTADO_INCIDENCIAS_EDIFICIOS = 10;

    public final static int CODIGO_PANTALLA_LISTADO_NFC_CENTROS = 11;
    public final static int CODIGO_PANTALLA_LISTADO_INV_ARBOLADO = 12;
    public final static int CODIGO_PANTALLA_LISTADO_ESTADO_VEHICULOS = 13;
    public final static int CODIGO_PANTALLA_LISTADO_INV_INSPECCIONES_RESIDUOS = 14;
    public final static int CODIGO_PANTALLA_LISTADO_INFORMACION_ADICIONAL_PUN_LIM = 15;
    public final static int CODIGO_PANTALLA_LISTADO_VEHICULOS_GESTION_PLANTAS = 16;
    public final static int CODIGO_PANTALLA_LISTADO_CONTENEDORES_PLANTAS_CAPATAZ = 17;
    public final static int CODIGO_PANTALLA_LISTADO_PEGATINAS_DGT = 18;
    public final static int CODIGO_PANTALLA_LISTADO_HISTORICO_ENT_PUNT_LIMP = 19;
    public final static int CODIGO_PANTALLA_LISTADO_POSICIONES_VEHICULOS = 20;
    public final static int CODIGO_PANTALLA_LISTADO_REGISTRO_INCIDENCIAS_RUTA = 21;
    public final static int CODIGO_PANTALLA_LISTADO_HISTORICO_ACTUACIONES_PODA = 22;
    public final static int CODIGO_PANTALLA_LISTADO_ELEMENTOS_CONTADOS_JARDIN = 23;
    public final static int CODIGO_PANTALLA_LISTADO_CALCAS = 24;
    public final static int CODIGO_PANTALLA_LISTADO_VEH_GESTION_CONT = 25;
    public final static int CODIGO_PANTALLA_LISTADO_HISTORICO_SAL_PUNT_LIMP = 26;
    public final static int CODIGO_PANTALLA_LISTADO_INV_ALCANTARILLADO = 27;
    public final static int CODIGO_PANTALLA_LISTADO_NFC_OPERARIOS_TALLER = 28;
    public final static int CODIGO_PANTALLA_LISTADO_SCM = 29;
    public final static int CODIGO_PANTALLA_LISTADO_SCM_ELEM_PUNT_CTRL = 30;
    public final static int CODIGO_PANTALLA_LISTADO_SCM_TAREAS_ELEM_PUNT_CTRL = 31;
    public final static int CODIGO_PANTALLA_LISTADO_MOBILIARIO_URBANO = 32;
    public final static int CODIGO_PANTALLA_LISTADO_INV_INSPECCIONES_UBICACIONES = 35;
    public final static int CODIGO_PANTALLA_LISTADO_NFC_ETIQUETAS_FICHADORES = 37;
    public final static int CODIGO_PANTALLA_LISTADO_BARRIDO_MANUAL_INDIVIDUAL_MAPA = 36;
    public final static int CODIGO_PANTALLA_LISTADO_PLI_ACCESOS_RECHAZADOS = 39;
    public final static int CODIGO_PANTALLA_LISTADO_INV_CONTENEDORES_INCIDENCIAS = 40;
    public final static int CODIGO_PANTALLA_LISTADO_PLI_GESTION_USUARIOS = 38;
    public final static int CODIGO_PANTALLA_LISTADO_LAVADO_VEHICULOS = 41;

    public final static int CODIGO_PANTALLA_LISTADO_GCE_USUARIOS = 42;

    // Listing codes read first by getPosiblesCodigosPantalla and alone by
    // getPosiblesPantallasListado. Their order here becomes the order of listing screens in those
    // results and in getPantallasFromTablasSyncRefresh. The array is public, static and not final,
    // so other code can replace or change it, and every later call sees the change. A code listed
    // twice yields two separate screen instances.
    public static int todasPantallasListado[] = {CODIGO_PANTALLA_LISTADO_INV_CONTENEDORES,
            CODIGO_PANTALLA_LISTADO_INV_PAPELERAS, CODIGO_PANTALLA_LISTADO_INV_JARDINES, CODIGO_PANTALLA_LISTADO_INV_INSPECCIONES,
            CODIGO_PANTALLA_LISTADO_NFC_VEHICULOS, CODIGO_PANTALLA_LISTADO_NFC_PUNTOS_ENTRADA, CODIGO_PANTALLA_LISTADO_NFC_PUNTOS_SALIDA,
            CODIGO_PANTALLA_LISTADO_INV_INCIDENCIAS, CODIGO_PANTALLA_LISTADO_INV_PODA, CODIGO_PANTALLA_LISTADO_INCIDENCIAS_EDIFICIOS,
            CODIGO_PANTALLA_LISTADO_NFC_CENTROS, CODIGO_PANTALLA_LISTADO_INV_ARBOLADO, CODIGO_PANTALLA_LISTADO_ESTADO_VEHICULOS,
            CODIGO_PANTALLA_LISTADO_INV_INSPECCIONES_RESIDUOS, CODIGO_PANTALLA_LISTADO_INFORMACION_ADICIONAL_PUN_LIM, CODIGO_PANTALLA_LISTADO_VEHICULOS_GESTION_PLANTAS,
            CODIGO_PANTALLA_LISTADO_CONTENEDORES_PLANTAS_CAPATAZ, CODIGO_PANTALLA_LISTADO_PEGATINAS_DGT, CODIGO_PANTALLA_LISTADO_HISTORICO_ENT_PUNT_LIMP,
            CODIGO_PANTALLA_LISTADO_POSICIONES_VEHICULOS, CODIGO_PANTALLA_LISTADO_REGISTRO_INCIDENCIAS_RUTA, CODIGO_PANTALLA_LISTADO_HISTORICO_ACTUACIONES_PODA,
            CODIGO_PANTALLA_LISTADO_ELEMENTOS_CONTADOS_JARDIN, CODIGO_PANTALLA_LISTADO_CALCAS, CODIGO_PANTALLA_LISTADO_VEH_GESTION_CONT,
            CODIGO_PANTALLA_LISTADO_HISTORICO_SAL_PUNT_LIMP, CODIGO_PANTALLA_LISTADO_INV_ALCANTARILLADO, CODIGO_PANTALLA_LISTADO_NFC_OPERARIOS_TALLER,
            CODIGO_PANTALLA_LISTADO_SCM, CODIGO_PANTALLA_LISTADO_SCM_ELEM_PUNT_CTRL, CODIGO_PANTALLA_LISTADO_SCM_TAREAS_ELEM_PUNT_CTRL,
            CODIGO_PANTALLA_LISTADO_INV_INSPECCIONES_UBICACIONES, CODIGO_PANTALLA_LISTADO_MOBILIARIO_URBANO, CODIGO_PANTALLA_LISTADO_NFC_ETIQUETAS_FICHADORES,
            CODIGO_PANTALLA_LISTADO_BARRIDO_MANUAL_INDIVIDUAL_MAPA, CODIGO_PANTALLA_LISTADO_PLI_GESTION_USUARIOS,
            CODIGO_PANTALLA_LISTADO_PLI_ACCESOS_RECHAZADOS, CODIGO_PANTALLA_LISTADO_INV_CONTENEDORES_INCIDENCIAS, CODIGO_PANTALLA_LISTADO_LAVADO_VEHICULOS};

    // Form codes are read after all listing codes by getPosiblesCodigosPantalla.
    // getPosiblesPantallasFormularioOParticular also reads them, and it keeps an entry only when
    // newInstance builds a PantallaFormulario from it.
    public static int todasPantallasFormulario[] = {CODIGO_PANTALLA_FORM_FOTOCAPTURA_VEHICULOS, CODIGO_PANTALLA_FORM_LECTURA_NIVELES_CONTENEDORES, CODIGO_PANTALLA_FORM_FOTOCAPTURA_PERSONAL,
            CODIGO_PANTALLA_FORM_FOTOCAPTURA_CENTROS, CODIGO_PANTALLA_FORM_FOTOCAPTURA_JARDINES, CODIGO_PANTALLA_FORM_FOTOCAPTURA_INV_CENTROS,
            CODIGO_PANTALLA_FORM_FOTOCAPTURA_ORD_TRABAJO, CODIGO_PANTALLA_FORM_NUEVO_CONTENEDOR, CODIGO_PANTALLA_FORM_NUEVA_UBICACION, CODIGO_PANTALLA_FORM_FOTOCAPTURA_UBI, CODIGO_PANTALLA_FORM_ENTRADA_PUNT_LIMP,
            CODIGO_PANTALLA_FORM_TRABJ_DIARIOS_JARDINES, CODIGO_PANTALLA_FORM_SALIDA_PUNT_LIMP, CODIGO_PANTALLA_FORM_NUEVA_PAPELERA, CODIGO_PANTALLA_FORM_ENTRADA_RESIDUOS, CODIGO_PANTALLA_FORM_ANEXAR_CONTENEDOR, CODIGO_PANTALLA_FORM_RETIRAR_CONTENEDOR_GEST_PLANTAS,
            CODIGO_PANTALLA_FORM_EXTRAS_GESTION_PLANTAS, CODIGO_PANTALLA_FORM_SALIDA_CONTENEDOR_PLANTA, CODIGO_PANTALLA_FORM_NUEVO_CONT_ENTRADA, CODIGO_PANTALLA_FORM_NUEVO_REPOSTAJE,
            CODIGO_PANTALLA_FORM_NUEVO_CONT_SALIDA, CODIGO_PANTALLA_FORM_NUEVO_JARDIN, CODIGO_PANTALLA_FORM_NUEVO_CONTADOR_VEHICULO, CODIGO_PANTALLA_FORM_INSP_ZONAS_VERDES,
            CODIGO_PANTALLA_FORM_INSERTAR_FOTOS_INSPECCIONES, CODIGO_PANTALLA_FORM_NFC_VEHICULO, CODIGO_PANTALLA_FORM_NFC_PUNTOS_ENTRADA, CODIGO_PANTALLA_FORM_NFC_PUNTOS_SALIDA,
            CODIGO_PANTALLA_FORM_ACCION_PAPELERA, CODIGO_PANTALLA_FORM_ENTRADA_RESIDUOS_SALIDA, CODIGO_PANTALLA_FORM_NUEVA_INCIDENCIA, CODIGO_PANTALLA_FORM_VISUALIZAR_PODA,
            CODIGO_PANTALLA_FORM_ACCION_PODA, CODIGO_PANTALLA_FORM_ACCION_CAMBIO_ESTADO_INC, CODIGO_PANTALLA_FORM_EXTRAS_CONTROL_TRABAJOS, CODIGO_PANTALLA_FORM_CONTROL_TRABAJO_ENTRADA,
            CODIGO_PANTALLA_FORM_CONTROL_TRABAJO_SALIDA, CODIGO_PANTALLA_FORM_INICIO_TRANSLADO, CODIGO_PANTALLA_FORM_FIN_TRANSLADO, CODIGO_PANTALLA_FORM_NFC_CENTRO,
            CODIGO_PANTALLA_FORM_ARBOLADO_VIARIO, CODIGO_PANTALLA_FORM_ESTADO_VEHICULO, CODIGO_PANTALLA_FORM_ACCION_UBICACION, CODIGO_PANTALLA_FORM_ACCION_CONTENEDOR, CODIGO_PANTALLA_FORM_INSPECCIONES_RESIDUOS_ACCION,
            CODIGO_PANTALLA_FORM_INSPECCIONES_RESIDUOS, CODIGO_PANTALLA_FORM_FOTOCAPTURA_PAPELERA, CODIGO_PANTALLA_FORM_TEST, CODIGO_PANTALLA_FORM_LECTURA_TAG, CODIGO_PANTALLA_FORM_INFO_ADICI_PUNT_LIMP,
            CODIGO_PANTALLA_FORM_VEHICULO_GEST_PLAN, CODIGO_PANTALLA_FORM_CONTENEDORES_PLANTAS_CAPATAZ, CODIGO_PANTALLA_FORM_PEGATINAS_DGT, CODIGO_PANTALLA_FORM_RETIRAR_CONTENEDOR_UBI,
            CODIGO_PANTALLA_FORM_MODIFICA_TAG_CONTENEDOR, CODIGO_PANTALLA_FORM_POSICION_VEHICULO, CODIGO_PANTALLA_FORM_REGISTRO_INCIDENCIAS_RUTA, CODIGO_PANTALLA_FORM_REGISTRO_INCIDENCIAS_RUTA_SECTOR,
            CODIGO_PANTALLA_FORM_CALCA, CODIGO_PANTALLA_FORM_RELLENA_COLORES_CALCAS, CODIGO_PANTALLA_FORM_NUEVA_INCIDENCIA_SER_MAS_VERDE, CODIGO_PANTALLA_FORM_FOTOCAPTURA_CUALIFICACION,
            CODIGO_PANTALLA_FORM_ELEMENTO_LOCALIZADO_JARDIN, CODIGO_PANTALLA_FORM_TRAMO, CODIGO_PANTALLA_FORM_POZO, CODIGO_PANTALLA_FORM_NFC_OPERARIOS_TALLER, CODIGO_PANTALLA_FORM_SCM_OT,
            CODIGO_PANTALLA_FORM_SCM_RELLENA_TAREA, CODIGO_PANTALLA_FORM_SCM_ESTADO, CODIGO_PANTALLA_FORM_SCM_FOTO, CODIGO_PANTALLA_FORM_SCM_ELEMENTO,
            CODIGO_PANTALLA_FORM_FOTOCAPTURA_CARAS, CODIGO_PANTALLA_FORM_ACCION_INSPECCION_UBICACIONES, CODIGO_PANTALLA_FORM_ACCION_MOBILIARIO_URBANO,
            CODIGO_PANTALLA_FORM_MOBILIARIO_URBANO_HOJA_RUTA, CODIGO_PANTALLA_FORM_NFC_ETIQUETAS_FICHADORES, CODIGO_PANTALLA_FORM_ACCION_TRAMOS_SIN_EJECUTAR,
            CODIGO_PANTALLA_FORM_NUEVO_TRAMOS_SIN_EJECUTAR, CODIGO_PANTALLA_FORM_GEST_USUARIOS_PUNT_LIMPIOS, CODIGO_PANTALLA_FORM_ACCESOS_RECHAZADOS_PUNT_LIMPIOS,
            CODIGO_PANTALLA_FORM_NUEVA_INCIDENCIA_INV_CONTENEDORES, CODIGO_PANTALLA_FORM_LECTURA_NFC_CARRO, CODIGO_PANTALLA_FORM_NUEVO_CONT_ENTRADA_ELECTRICO_PERIODOS,
            CODIGO_PANTALLA_FORM_LAVADO_VEHICULOS, CODIGO_PANTALLA_FORM_VER_TRAMO, CODIGO_PANTALLA_FORM_PLI_VALIDACION_USUARIO
    }; 
    // Particular codes are read last by getPosiblesCodigosPantalla. In
    // getPosiblesPantallasFormularioOParticular an entry is kept only when newInstance returns a
    // PantallaParticular. The array also holds CODIGO_PANTALLA_FORM_NO_CONFORMIDADES (60372).
    // Which array a code sits in, not its name, decides which subclass test it must pass. The
    // trailing comma before the closing brace is legal Java and adds no element.
    public static int todasPantallasParticular[] = {CODIGO_PANTALLA_PARTICULAR_SALIDA_CONT_PLANTA, CODIGO_PANTALLA_PARTICULAR_CONTENDORES_PLANTA, CODIGO_PANTALLA_PARTICULAR_LOCALIZACION,
            CODIGO_PANTALLA_PARTICULAR_CONTROL_DEPOSITOS, CODIGO_PANTALLA_PARTICULAR_CONTROL_TIEMPO_OT, CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P1, CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P2,
            CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P3, CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P4, CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P5, CODIGO_PANTALLA_PARTICULAR_CEMENTOS_P6,
            CODIGO_PANTALLA_PARTICULAR_VERIFICAR_RFID, CODIGO_PANTALLA_PARTICULAR_NFC_ESCRIBIR, CODIGO_PANTALLA_PARTICULAR_ENCUESTA, CODIGO_PANTALLA_PARTICULAR_ENVIAR_DOCUMENTACION,
            CODIGO_PANTALLA_PARTICULAR_ALBARANES_DE_RESIDUOS_ENVIAR_DOCUMENTACION, CODIGO_PANTALLA_PARTICULAR_BARRIDO_MANUAL_INDIVIDUAL,
            CODIGO_PANTALLA_FORM_NO_CONFORMIDADES,


    };

    // Returns the screens for which at least one table, in their list for sync_refresh, has a
    // getTbl() equal to that of some entry in tablas. The order follows getPosiblesPantallas
    // (listing, then form, then particular), and each screen appears at most once. Example: tablas
    // holds one editor with tbl "A". A screen whose list is [B, A] fails on B, matches on A and is
    // added. A screen with [C], or with an empty list, is left out. An empty tablas gives an empty
    // result.
    public static LinkedList<Pantalla> getPantallasFromTablasSyncRefresh(List<TablaEditor> tablas, String sync_refresh){
        LinkedList<Pantalla> pantallas = new LinkedList<Pantalla>();
        // Every call builds new instances, so the returned screens are never the same objects as
        // those from an earlier call.
        LinkedList<Pantalla> posiblesPantallas = getPosiblesPantallas();
        Iterator<Pantalla> iterator = posiblesPantallas.iterator();
        while(iterator.hasNext()){
            Pantalla pant = iterator.next();
            // Each screen supplies its own tables for this sync_refresh value. A null or empty
            // list cannot match, so the screen is skipped before tablas is touched. If no screen
            // has tables, even a null tablas is never dereferenced.
            ArrayList<TablaEditor> listTablesSyncRefreshPantalla = pant.getListTablesSyncRefreshPantalla(sync_refresh);
            if(listTablesSyncRefreshPantalla == null || listTablesSyncRefreshPantalla.size() <= 0) continue;
            // This flag ends both inner loops at the first match, so a screen is added once
            // however many of its tables appear in tablas.
            boolean hayNotificacionPantalla = false;
            Iterator<TablaEditor> iteratorTablesSyncRefreshPantalla = listTablesSyncRefreshPantalla.iterator();
            while(!hayNotificacionPantalla && iteratorTablesSyncRefreshPantalla.hasNext()) {
                TablaEditor tablaEditor = iteratorTablesSyncRefreshPantalla.next();
                // tablas is scanned again for each table of each screen, so the cost grows as
                // screens × tables per screen × size of tablas.
                Iterator<TablaEditor> iteratorNotificacionesPantallas = tablas.iterator();
                while(!hayNotificacionPantalla && iteratorNotificacionesPantallas.hasNext()){
                    TablaEditor tabla = iteratorNotificacionesPantallas.next();
                    // Only getTbl() values are compared; the rest of the TablaEditor state is
                    // ignored. equals is called on the incoming entry, so a null getTbl() in
                    // tablas throws NullPointerException. By the equals contract, a null on the
                    // screen side simply does not match.
                    if(tabla.getTbl().equals(tablaEditor.getTbl())) {
                        hayNotificacionPantalla = true;
                    }
                }
            }
            // A screen is added only after all of its tables were checked or one matched, which
            // keeps the result in the same order as posiblesPantallas.
            if(hayNotificacionPantalla) {
                pantallas.add(pant);
            }
        }
        return pantallas;
    }

    // Joins the three arrays into one list of boxed codes: all listing codes, then form codes,
    // then particular codes. Each ArrayList is sized from its array length and only boxes the
    // ints. Duplicates within or across arrays are kept. Example: listing {1, 2}, form {101} and
    // particular {800002} give [1, 2, 101, 800002].
    private static LinkedList<Integer> getPosiblesCodigosPantalla(){
        LinkedList<Integer> codigosPantallas = new LinkedList<Integer>();
        ArrayList<Integer> codigosPantallasAux1 = new ArrayList<Integer>(todasPantallasListado.length);
        for(int i = 0; i < todasPantallasListado.length; i++){
            codigosPantallasAux1.add(todasPantallasListado[i]);
        }
        ArrayList<Integer> codigosPantallasAux2 = new ArrayList<Integer>(todasPantallasFormulario.length);
        for(int i = 0; i < todasPantallasFormulario.length; i++){
            codigosPantallasAux2.add(todasPantallasFormulario[i]);
        }
        ArrayList<Integer> codigosPantallasAux3 = new ArrayList<Integer>(todasPantallasParticular.length);
        for(int i = 0; i < todasPantallasParticular.length; i++){
            codigosPantallasAux3.add(todasPantallasParticular[i]);
        }
        // The order of these three addAll calls fixes the order of every list that
        // getPosiblesPantallas and getPantallasFromTablasSyncRefresh return.
        codigosPantallas.addAll(codigosPantallasAux1);
        codigosPantallas.addAll(codigosPantallasAux2);
        codigosPantallas.addAll(codigosPantallasAux3);

        return codigosPantallas;
    }

    // Builds one Pantalla per code through Pantalla.newInstance, following the order from
    // getPosiblesCodigosPantalla. Whatever newInstance returns is added with no type or null
    // check, unlike the two filtered methods below. getPantallasFromTablasSyncRefresh calls
    // getListTablesSyncRefreshPantalla directly on each element this method returns.
    public static LinkedList<Pantalla> getPosiblesPantallas(){
        LinkedList<Pantalla> pantallas = new LinkedList<Pantalla>();
        LinkedList<Integer> codigosPantalla = getPosiblesCodigosPantalla();
        Iterator<Integer> iterator = codigosPantalla.iterator();
        while(iterator.hasNext()){
            // Unboxing cannot meet a null here, because the list was filled only from int arrays.
            int codPant = iterator.next().intValue();
            pantallas.add(Pantalla.newInstance(codPant));
        }
        return pantallas;
    }

    // Returns the form and particular screens, leaving out every listing code. Each array is
    // tested against its own subclass: form codes must yield PantallaFormulario, and particular
    // codes must yield PantallaParticular. Anything else is dropped silently, including null,
    // because instanceof is false for null. A code placed in the other array is therefore missing
    // from the result rather than raising an error. All form screens come before all particular
    // screens.
    public static LinkedList<Pantalla> getPosiblesPantallasFormularioOParticular(){
        LinkedList<Pantalla> pantallas = new LinkedList<Pantalla>();
        ArrayList<Integer> codigosPantallasAux2 = new ArrayList<Integer>(todasPantallasFormulario.length);
        for(int i = 0; i < todasPantallasFormulario.length; i++){
            codigosPantallasAux2.add(todasPantallasFormulario[i]);
        }
        Iterator<Integer> iterator = codigosPantallasAux2.iterator();
        while(iterator.hasNext()){
            int codPant = iterator.next().intValue();
            Pantalla pantalla = Pantalla.newInstance(codPant);
            // A form code whose instance is not a PantallaFormulario is created and then
            // discarded; it never reaches the result.
            if(pantalla instanceof PantallaFormulario) {
                pantallas.add(pantalla);
            }
        }
        ArrayList<Integer> codigosPantallasAux3 = new ArrayList<Integer>(todasPantallasParticular.length);
        for(int i = 0; i < todasPantallasParticular.length; i++){
            codigosPantallasAux3.add(todasPantallasParticular[i]);
        }
        // The same iterator variable is reused for the second pass, after the first pass has added
        // all form screens.
        iterator = codigosPantallasAux3.iterator();
        while(iterator.hasNext()){
            int codPant = iterator.next().intValue();
            Pantalla pantalla = Pantalla.newInstance(codPant);
            // A particular code whose instance is not a PantallaParticular is skipped; a
            // PantallaFormulario built from this array does not pass this test.
            if(pantalla instanceof PantallaParticular){
                pantallas.add(pantalla);
            }
        }
        return pantallas;
    }

    // Returns the listing screens only. Each code of todasPantallasListado is instantiated, and
    // the method keeps those that are PantallaListado. Other types and nulls are dropped, and the
    // order follows the array.
    public static LinkedList<PantallaListado> getPosiblesPantallasListado(){
        LinkedList<PantallaListado> pantallasListado = new LinkedList<PantallaListado>();
        ArrayList<Integer> codigosPantallasAux1 = new ArrayList<Integer>(todasPantallasListado.length);
        for(int i = 0; i < todasPantallasListado.length; i++){
            codigosPantallasAux1.add(todasPantallasListado[i]);
        }
        Iterator<Integer> iterator = codigosPantallasAux1.iterator();

        while(iterator.hasNext()){
            int codPant = iterator.next().intValue();
            Pantalla pantalla = Pantalla.newInstance(codPant);
            if(pantalla instanceof PantallaListado){
                // The instanceof test just above guarantees that this cast cannot throw
                // ClassCastException.
                pantallasListado.add((PantallaListado)pantalla);
            }
        }
        return pantallasListado;
    }


}
