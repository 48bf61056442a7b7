package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

/**
 * Searches technical locations by handing the query to the activity database's
 * getTechnicalLocations as its filter argument and returning its result.
 */
internal class TechnicalLocationsSearch(private val activity: ModuloCementosP5Activity) : (String) -> List<VisionObject> {
    override fun invoke(query: String): List<VisionObject> =
            activity.database.getTechnicalLocations(filter = query)
}
