package es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;

import java.util.ArrayList;
import java.util.Map;

/**
 * Interfaz de las pantallas que descargan datos de tablas al sincronizar
 */

public interface IPantallaDescargaDatos {

    /**
     * Parametros para refrescar la pantalla al sincronizar
     */
    public Map<String, String> getParamsSyncRefreshPantalla(String soporte, Context context, String key);

    /**
     * Obtener el nombre del soporte para obtener las tablas a sincronizar
     */
    public String getSoporteNombre(Context context);

    /**
     * Lista de tablas del soporte indicado
     */
    public ArrayList<TablaEditor> getSoporteListaTablas(String idSoporte);

    /**
     * Metodo que hará la pantalla, si necesita ponerse al cache items de datos
     */
    public void ponEnCacheItemsPantalla(Context context);

}
