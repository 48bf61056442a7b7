/*
 * Holds the string keys that name the application's settings, grouped by area in block comments
 * (actuaciones, localizaciones, RFID readers, punto limpio, contenedores). Every field is public
 * static but not final, so any class can reassign one at runtime and every later reader then sees
 * the new value. None of them is a compile-time constant, so they cannot be used as switch case
 * labels. Most values repeat the field name exactly, but a few differ from it, and some are only
 * fragments such as a prefix or a suffix.
 */
package es.elvano.mediambiante.generica.Constantes;

/**
 * Every value in this class is at most 25 characters long. Where a field name is longer, as at 91,
 * the stored value is shortened, so the value and not the field name is what any lookup sees.
 */
public class ConstantesDfdvar {
    public static String APPV2_REGISTRO_TABLAS = "APPV2_REGISTRO_TABLAS";
    /* Actuaciones */
    public static String APPV2_ACTUACIONES = "APPV2_ACTUACIONES";
    public static String APPV2_ACT_VAL_DEF_TIP_ACT = "APPV2_ACT_VAL_DEF_TIP_ACT";
    /**
     * The value drops the APPV2_ prefix that the field name carries, so a key built from the field
     * name would not match; use the field itself.
     */
    public static String APPV2_ENTIDAD_GDPR = "ENTIDAD_GDPR";
    /**
     * The value is NFC_ID, which shares nothing with the field name, so compare against this field
     * and never against the name text.
     */
    public static String APPV2_NFC_READ_MODE = "NFC_ID";

    /* App Maestros */
    public static String APPV2_TSE_SERVICIOS = "APPV2_TSE_SERVICIOS";
    public static String APPV2_CT_MOSTRAR_NOMBRE = "APPV2_CT_MOSTRAR_NOMBRE";
    public static String APPV2_CT_SOLICITAR_TRABAJ  = "APPV2_CT_SOLICITAR_TRABAJ";
    public static String APPV2_CT_MINU_RECOR_LOGIN = "APPV2_CT_MINU_RECOR_LOGIN";
    /* Localizaciones */
    public static String APPV2_LOC_SEG_TEMPORIZADO = "APPV2_LOC_SEG_TEMPORIZADO";
    public static String APPV2_LOC_SEG_ANTELACION = "APPV2_LOC_SEG_ANTELACION";
    public static String APPV2_LOC_SEG_TIMEOUT = "APPV2_LOC_SEG_TIMEOUT";
    public static String APPV2_LOC_SEG_REINTENTO = "APPV2_LOC_SEG_REINTENTO";
    /* Productividad */
    public static String APPV2_CT_VER_TRASLADOS = "APPV2_CT_VER_TRASLADOS";

    public static String APPV2_CT_CENTRO = "APPV2_CT_CENTRO";

    public static String APPV2_CT_CENTRO_ENTRADA = "APPV2_CT_CENTRO_ENTRADA";
    public static String APPV2_CT_CENTRO_SALIDA = "APPV2_CT_CENTRO_SALIDA";
    public static String APPV2_CT_CENTRO_INI_TRAS = "APPV2_CT_CENTRO_INI_TRAS";
    public static String APPV2_CT_CENTRO_FIN_TRAS = "APPV2_CT_CENTRO_FIN_TRAS";
    public static String APPV2_CT_CEN_FIN_TRAS_OBL = "APPV2_CT_CEN_FIN_TRAS_OBL";
    public static String APPV2_CT_AUT_FINTRAS = "APPV2_CT_AUT_FINTRAS";
    public static String APPV2_CT_AUT_FIN = "APPV2_CT_AUT_FIN";

    /*Jardines*/
    public static String APPV2_JAR_JARTEJ = "APPV2_JAR_JARTEJ";
    /*Configuraciones NFC / RFID */
    public static String APPV2_RFID_MOBA_FINAL_FIN = "_FIN";
    /**
     * This field and its neighbours from _FIN above down to _MTU hold only fragments, unlike the
     * complete reader keys further down; the suffixes match the endings of those full keys, as
     * _FIN ends APPV2_RFID_MINI_125_FIN.
     */
    public static String APPV2_RFID_MOBA_FINAL_LON = "_LON";
    public static String APPV2_RFID_MOBA_FINAL_INI = "_INI";
    public static String APPV2_RFID_MOBA_FINAL_POS = "_POS";
    public static String APPV2_RFID_MOBA_FINAL_ROT = "_ROT";
    /**
     * This is the only prefix among the MOBA fields, and no complete MOBA key is declared in this
     * class; only this prefix and the suffix fields around it are.
     */
    public static String APPV2_RFID_MOBA_COMIENZO = "APPV2_RFID_MOBA_T";
    /**
     * _MTU has no counterpart in the complete reader groups below, which use FIN, LON, INI, POS
     * and ROT, plus HST for BARONR5R20 only.
     */
    public static String APPV2_RFID_MOBA_FINAL_MTU = "_MTU";
    /**
     * Each reader model from here to 73 declares one complete key per setting with the same suffix
     * set, so a new model needs the whole group of five keys.
     */
    public static String APPV2_RFID_MINI_125_FIN = "APPV2_RFID_MINI_125_FIN";
    public static String APPV2_RFID_MINI_125_LON = "APPV2_RFID_MINI_125_LON";
    public static String APPV2_RFID_MINI_125_INI = "APPV2_RFID_MINI_125_INI";
    public static String APPV2_RFID_MINI_125_POS = "APPV2_RFID_MINI_125_POS";
    public static String APPV2_RFID_MINI_125_ROT = "APPV2_RFID_MINI_125_ROT";

    public static String APPV2_RFID_CHAF_125_FIN = "APPV2_RFID_CHAF_125_FIN";
    public static String APPV2_RFID_CHAF_125_LON = "APPV2_RFID_CHAF_125_LON";
    public static String APPV2_RFID_CHAF_125_INI = "APPV2_RFID_CHAF_125_INI";
    public static String APPV2_RFID_CHAF_125_POS = "APPV2_RFID_CHAF_125_POS";
    public static String APPV2_RFID_CHAF_125_ROT = "APPV2_RFID_CHAF_125_ROT";

    public static String APPV2_RFID_CHAF_134_FIN = "APPV2_RFID_CHAF_134_FIN";
    public static String APPV2_RFID_CHAF_134_LON = "APPV2_RFID_CHAF_134_LON";
    public static String APPV2_RFID_CHAF_134_INI = "APPV2_RFID_CHAF_134_INI";
    public static String APPV2_RFID_CHAF_134_POS = "APPV2_RFID_CHAF_134_POS";
    public static String APPV2_RFID_CHAF_134_ROT = "APPV2_RFID_CHAF_134_ROT";

    public static String APPV2_RFID_BARONR5R20_FIN = "APPV2_RFID_BARONR5R20_FIN";
    public static String APPV2_RFID_BARONR5R20_LON = "APPV2_RFID_BARONR5R20_LON";
    public static String APPV2_RFID_BARONR5R20_INI = "APPV2_RFID_BARONR5R20_INI";
    public static String APPV2_RFID_BARONR5R20_POS = "APPV2_RFID_BARONR5R20_POS";
    public static String APPV2_RFID_BARONR5R20_ROT = "APPV2_RFID_BARONR5R20_ROT";
    /**
     * HST exists only for this reader model, so code that loops over the common suffixes will not
     * reach it.
     */
    public static String APPV2_RFID_BARONR5R20_HST = "APPV2_RFID_BARONR5R20_HST";
    public static String APPV2_RFID_UHFXMINNOV_FIN = "APPV2_RFID_UHFXMINNOV_FIN";
    public static String APPV2_RFID_UHFXMINNOV_LON = "APPV2_RFID_UHFXMINNOV_LON";
    public static String APPV2_RFID_UHFXMINNOV_INI = "APPV2_RFID_UHFXMINNOV_INI";
    public static String APPV2_RFID_UHFXMINNOV_POS = "APPV2_RFID_UHFXMINNOV_POS";
    public static String APPV2_RFID_UHFXMINNOV_ROT = "APPV2_RFID_UHFXMINNOV_ROT";

    public static String APPV2_CN_RADIO_METROS_UBI = "APPV2_CN_RADIO_METROS_UBI";
    public static String APPV2_CN_MOSTRAR_ENCUESTA = "APPV2_CN_MOSTRAR_ENCUESTA";
    public static String APPV2_CN_CODIGO_LAVADO = "APPV2_CN_CODIGO_LAVADO";
    public static String APPV2_GEN_SEG_RETRY = "APPV2_GEN_SEG_RETRY";
    /* Gestión Audit Centro */
    public static String APPV2_GES_CONT_EDI_IDEN = "APPV2_GES_CONT_EDI_IDEN";
    public static String APPV2_GES_CONT_INC = "APPV2_GES_CONT_INC";
    public static String APPV2_GEN_SEG_VERIF_TOKEN = "APPV2_GEN_SEG_VERIF_TOKEN";
    public static String APPV2_LOC_PASS_PREFEREN = "APPV2_LOC_PASS_PREFEREN";
    public static String APPV2_CTOT_PASS_SALIR = "APPV2_CTOT_PASS_SALIR";
    /* Gestión AENA */
    public static String APPV2_AENA_FILTROS = "APPV2_AENA_FILTROS";
    public static String APPV2_GP_ENT_RES_FEE_EDI = "APPV2_GP_ENT_RES_FEE_EDI";
    public static String APPV2_GP_RET_CON_FER_EDI = "APPV2_GP_RET_CON_FER_EDI";

    public static String APPV2_LOC_MAX_PRECISION = "APPV2_LOC_MAX_PRECISION";
    /**
     * The value abbreviates the field name to APPV2_LOC_MAX_PREC_TIPLEC, which is 25 characters
     * like the longest values here, so it differs from the name.
     */
    public static String APPV2_LOC_MAX_PRECISION_TIPOS_LECTURA = "APPV2_LOC_MAX_PREC_TIPLEC";

    /* Sincronización del CLV */
    public static String APPV2_SINCRO_CLV = "APPV2_SINCRO_CLV";

    public static String APPV2_PLI_GEST_USUARIOS = "APPV2_PLI_GEST_USUARIOS";

    public static String APPV2_GP_FIJ_CONT_FEC_EDI = "APPV2_GP_FIJ_CONT_FEC_EDI";
    public static String APPV2_INC_PASS_PREFEREN = "APPV2_INC_PASS_PREFEREN";

    public static String APPV2_PD_MAX_ACTUACIONES = "APPV2_PD_MAX_ACTUACIONES";


    /* Localizaciones improductivas */
    public static String APPV2_LOC_NUM_PRIMERA_NOT = "APPV2_LOC_NUM_PRIMERA_NOT";
    public static String APPV2_LOC_NUM_RESTO_NOT = "APPV2_LOC_NUM_RESTO_NOT";

    /* Punto limpio */
    public static String TITULO_TICKET_PUNTO_LIMP = "TITULO_TICKET_IMPRIMIR";
    /**
     * The entry just above stores TITULO_TICKET_IMPRIMIR rather than its own name, and the keys in
     * this block and the CONTENEDORES block carry no APPV2_ prefix.
     */
    public static String FEC_PUNTO_LIMPIO_EDITABLE = "FEC_PUNTO_LIMPIO_EDITABLE";
    public static String PESO_POR_BASCULA_EPL = "PESO_POR_BASCULA_EPL";
    public static String LOGO_IMPRESORA_PUNTO_LIMP = "LOGO_IMPRESORA_PUNTO_LIMP";


    /* CONTENEDORES */
    public static String CALCA_DELANTE = "CALCA_DELANTE";
    public static String LOC_POS_MAN = "LOC_POS_MAN";
    public static String LOC_INI_REC = "LOC_INI_REC";
    public static String LOC_FIN_REC = "LOC_FIN_REC";


    public static String APPV2_PL_INFO_ADI_OBLIGA = "APPV2_PL_INFO_ADI_OBLIGA";

    public static String APPV2_PL_MIN_REFRES_IN_AD = "APPV2_PL_MIN_REFRES_IN_AD";

    /**
     * The value ends in an underscore and names no setting by itself, so like
     * APPV2_RFID_MOBA_COMIENZO it is only a prefix fragment.
     */
    public static String APPV2_LG_ = "APPV2_LG_";

}
