/*
 * Defines fixed string keys for information about the invoking screen, menu item, button, form and
 * list-or-map screen; as compile-time constants their values are inlined into callers.
 */
package es.elvano.mediambiante.generica.Constantes;

public class ConstantesMasExtras {
    public static final String ID_INFO_PANTALLA_INVOCADORA = "infoPantallaInvocadora";
    public static final String ID_INFO_ITEM_OPTIONS_MENU_INVOCADOR = "itemOptionsMenuInvocador";
    public static final String ID_INFO_BOTON_INVOCADOR = "botonInvocador";
    public static final String ID_INFO_PANTALLA_INVOCACION_FORM = "infoPantallaInvocacionForm";
    public static final String ID_INFO_PANTALLA_INVOCACION_LISTADO_O_MAPA = "infoPantallaInvocacionListOMap";
}
