/*
 * Builds the named parameter map for the container query from the device's starting position and
 * values saved in preferences. Location filters are keyed by ddbbTag, and FilterParameterMapper
 * cleans each one. The values are handed to Coleccion.mapa in the same order as KEYS. When
 * MyApp.posInical is null, an empty map is returned instead.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores.data

import android.content.Context

import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager

import java.util.HashMap

class ContainersDatasourceMapper(val context: Context, val ddbbTag:String) {

    private val filterDatasourceMapper = FilterParameterMapper()

    fun create(): Map<String, String> {
        // With no starting position, the caller gets an empty HashMap rather than a map with
        // missing coordinates.
        return if (MyApp.posInical != null) {
            // The default "-1" makes FilterParameterMapper.convert return an empty string, which
            // means no filter.
            val containerFilter = AppPreferenceManager.getValueStringGeneric(context,
                ddbbTag+"__filtro_sistema_recogida", "-1")
            val ubicationsFilter = AppPreferenceManager.getValueStringGeneric(context,
                ddbbTag+"__filtro_ubicacion", "-1")
            val radioMetros = AppPreferenceManager.getValueStringGeneric(context,
                "pre_app_configuracion_campo_60304_radio_metros", "1000")
            // This order must match KEYS position by position: index 4 pairs with
            // filtro_sistema_recogida and index 5 with filtro_tipo_ubicacion.
            arrayOf(MyApp.posInical.latitude.toString(),
                MyApp.posInical.longitude.toString(),
                radioMetros,
                getVehiculosContenedoresPrf(context),
                filterDatasourceMapper.convert(containerFilter),
                filterDatasourceMapper.convert(ubicationsFilter)
            ).let {
                Coleccion.mapa(
                    KEYS, it
                )
            }
        } else {
            HashMap()
        }
    }

    private fun getVehiculosContenedoresPrf(context: Context): String {
        return AppPreferenceManager.getValueStringGeneric(context,
            ddbbTag+"_veh_mostrar_cont", "")
    }

    companion object {
        /**
         * Reordering these names without reordering the value array in create mislabels the
         * parameters.
         */
        val KEYS = arrayOf("latitud", "longitud", "radioMetros",
            "vehiculosContenedores", "filtro_sistema_recogida", "filtro_tipo_ubicacion")
    }
}
