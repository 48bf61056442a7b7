/*
 * Collects the numeric codes that identify lists of values, all between 301 and 405 except
 * SUMA_PARA_CODIGO_TIPO_FOTO, which is 100. getOrder maps such a code to an ORDER BY fragment
 * built from a field name of ImavliT. Its branches are tested in order and the first match wins.
 * Any code it does not recognise leaves the result null, so the caller receives no ordering.
 */
package es.elvano.mediambiante.generica.Constantes;

import com.example.admincliente.biblsinterface.tables.ImavliT;

public class ConstantesImavli {
    public static final int CODE_TIPO_DOC_DOCUMENTO_SALIDA_PUNT_LIMP = 311;
    public static final int CODE_GESTION_CONTENEDORES_LECTURA_NIVELES = 301;
    public static final int CODE_GESTION_PAPELERAS_LECTURA_NIVELES = 306;
    public static final int CODE_METODO_PESO = 310;
    public static final int CODE_JARDIN_DEFECTO = 383;
    // FOTOS
    public static final int SUMA_PARA_CODIGO_TIPO_FOTO = 100;
    public static final int CODE_TIPO_GESTION = 321;
    public static final int CODE_TIPO_LECTURA_SUMINISTROS = 397;
    public static final int CODE_MOTIVOS_CAMBIO_TAG = 382;
    public static final int CODE_VERSIONES_CONT_UBI = 357;
    public static final int CODE_JARDINES_CATEGORIA = 358;
    public static final int CODE_JARDINES_TIPO_RIEGO = 359;

    public static final int CODE_TIPO_LOCALIZACION = 361;

    public static final int CODE_TIPO_LAVADO = 398;
    public static final int CODE_SISTEMA_LAVADO = 399;
    public static final int CODE_SUBTIPO_CUALIFICACION = 381;

    public static final int CODE_RECORRIDO_UBI = 349;
    public static final int CODE_ARBOLES_VIGOR = 350;
    public static final int CODE_ARBOLES_INCLINACION = 351;
    public static final int CODE_ARBOLES_SITUACION = 353;

    public static final int CODE_ACCESO_PODA = 319;
    public static final int CODE_MOTIVO_PODA = 318;
    public static final int CODE_TIPO_ABATIMIENTO_PODA = 320;

    public static final int CODE_INCIDENCIAS_RUTA_MOTIVOS = 360;
    public static final int CODE_INCIDENCIAS_RUTA_MOTIVOS_OPERARIOS = 395;

    public static final int CODE_MODELO_CERRADURA = 303;

    //Árboles
    public static final int CODE_ARBOL_RIEGO = 324;
    public static final int CODE_ARBOL_ALTURA = 325;
    public static final int CODE_ARBOL_COPA = 326;
    public static final int CODE_ARBOL_CRUZ = 327;
    public static final int CODE_ARBOL_UBICACION = 328;
    public static final int CODE_ARBOL_PROTECCION_ALCORQUE = 329;
    public static final int CODE_ARBOL_ESTADO_GENERAL = 330;
    public static final int CODE_ARBOL_CAIDA = 331;
    public static final int CODE_ARBOL_OBSTRUCCIONES = 332;
    public static final int CODE_ARBOL_COD_CALLE = 333;
    public static final int CODE_ARBOL_MANTENIMIENTO = 334;
    public static final int CODE_TIPO_ARBOL = 335;
    public static final int CODE_TIPO_FOSO_UBI = 348;

    //Punto de limpio: Lecturas
    public static final int CODE_NC_MEDIO_COMUNICACION = 388;
    public static final int CODE_AREA_CONOCIMIENTO = 390;
    public static final int CODE_DESTINO_PUNTO_LIMPIO= 389;
    public static final int CODE_LISTA_PAP_TIPO_PERTENENCIAS = 393;

    //lecturas
    public static final int CODE_TIPO_LECTURA = 340;
    public static final int CODE_MARCA_CONTENEDOR = 341;
    public static final int CODE_MODELO_CONTENEDOR = 344;
    public static final int CODE_COLOR_CONTENEDOR = 345;

    public static final int CODE_MODELO_BUZON = 346;
    public static final int CODE_PROTECCION_UBI = 347;

    //Movilidad
    public static final int CODE_CUALIFICACION_TRABAJADORES = 380;
    public static final int CODE_CLASIFICACION_DGT = 342;

    public static final int CODE_ACTUACIONES_ESTADOS = 343;

    public static final int CODE_INSPECCIONES_UBICACIONES = 391;
    public static final int CODE_LISTA_30_ELEMENTOS = 392;

    public static final int CODE_CONT_ENTRADA = 314;
    public static final int CODE_JARDINES_ESTADOS = 315;
    public static final int CODE_MOTIVO_RETIRADA_CONT_UBI = 356;
    public static final int CODE_LISTA_TURNOS = 394;
    public static final int CODE_TIPO_TURNOS_MTN = 400;
    public static final int CODE_TIPO_LVE_TIPO_DOCUMENTO = 401;

    public static final int CODE_BALIZAMIENTO_UBICACION = 402;
    public static final int CODE_APERTURA_UBICACION = 405;
    public static final int CODE_POSICION_UBICACION = 403;
    public static final int CODE_SENTIDO_MARCHA_UBICACION = 404;
    public static final int CODE_SCM_RESULTADO_TAREA = 387;

    public static final int CODE_ACCESOS_RECHAZADOS_MOTIVO = 396;

    // Devuelve la ordenación a aplicar a los valores de la tabla indicada, o null si no tiene
    public static String getOrder(final int tabla) {
        // The result stays null unless a branch matches, so 300, 0, negative codes and any
        // unlisted code of 300 or more all return null.
        String orderBy = null;
        if (tabla == CODE_GESTION_CONTENEDORES_LECTURA_NIVELES){
            // The '* 1' makes the SQL expression numeric, so the values sort as numbers (2 before
            // 10) instead of as text, where "10" comes before "2".
            orderBy = ImavliT.f.vli_vli.name() + "* 1 ASC";
        }else if (tabla == CODE_ARBOL_ALTURA
                || tabla == CODE_ARBOL_CRUZ
                || tabla == CODE_ARBOL_UBICACION
                || tabla == CODE_ARBOL_PROTECCION_ALCORQUE
                || tabla == CODE_ARBOL_ESTADO_GENERAL
                || tabla == CODE_ARBOL_CAIDA
                || tabla == CODE_ARBOL_OBSTRUCCIONES
                || tabla == CODE_ARBOL_MANTENIMIENTO
                || tabla == CODE_ARBOL_RIEGO
                || tabla == CODE_ARBOL_COPA
                || tabla == CODE_TIPO_LECTURA
                || tabla == CODE_VERSIONES_CONT_UBI){
            // These codes get exactly the same fragment as code 301, so for example getOrder(325)
            // and getOrder(301) return equal strings.
            orderBy = ImavliT.f.vli_vli.name() + "* 1 ASC";
        }
        else if (tabla == CODE_TIPO_GESTION
                    || tabla == CODE_TIPO_ARBOL
                    || tabla == CODE_MARCA_CONTENEDOR
                    || tabla == CODE_CUALIFICACION_TRABAJADORES
                    || tabla == CODE_ARBOL_COD_CALLE)
        {
            // These lists sort by den_vli in ascending order instead of by the stored value; for
            // example getOrder(335) returns the den_vli field name followed by " ASC".
            orderBy = ImavliT.f.den_vli.name() + " ASC";
        }
        else if(tabla > 0 && tabla < 300){
            // Codes 1 to 299 sort by vli_vli as plain text, without the '* 1' conversion, so "10"
            // comes before "9". None of the CODE_ constants falls in this range, so only codes
            // from elsewhere reach this branch.
            orderBy = ImavliT.f.vli_vli.name() + " ASC";
        }
        return orderBy;
    }
}
