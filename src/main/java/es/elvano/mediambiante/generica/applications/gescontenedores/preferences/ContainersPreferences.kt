/*
 * Reads the saved container, location and team filters as lists of strings. Each key joins the
 * app's area tag, an underscore and a suffix constant, so each area keeps its own filters. The
 * stored value is parsed as a JSON array string, and "-1" is passed as the default.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores.preferences

import android.content.Context

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.Utils.extensions.fromJsonArray

class ContainersPreferences(val context: Context) {
    /**
     * This is read once when the object is built, so a later change of area is not seen by this
     * instance.
     */
    private val databaseTag = MyApp.getAppContext().area()
    fun containersFilter(): List<String> {
        // Example: with area tag "A" the key becomes "A__filtro_sistema_recogida", with two
        // underscores because the suffix already starts with one.
        val filters = AppPreferenceManager.getValueStringGeneric(context, "${databaseTag}_" + PREFERENCE_CONTAINERS_FILTER, "-1")
        return filters.fromJsonArray()
    }

    fun ubicationsFilter(): List<String> {
        val filters = AppPreferenceManager.getValueStringGeneric(context, "${databaseTag}_" + PREFERENCE_UBICATIONS_FILTER, "-1")
        return filters.fromJsonArray()
    }

    fun teamsFilter(): List<String> {
        val teamsFilter = AppPreferenceManager.getValueStringGeneric(context, "${databaseTag}_" + PREFERENCE_TEAMS_FILTER, "-1")
        return teamsFilter.fromJsonArray()
    }


    companion object {
        val PREFERENCE_UBICATIONS_FILTER = "_filtro_ubicacion"
        val PREFERENCE_CONTAINERS_FILTER = "_filtro_sistema_recogida"
        val PREFERENCE_TEAMS_FILTER = "_filtro_equipo"
    }
}
