package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

/**
 * Pages through technical locations by forwarding offset and limit to the activity database's
 * getTechnicalLocations, returning that list unchanged.
 */
internal class TechnicalLocationsLoader(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {
    override fun invoke(offset: Int, limit: Int): List<VisionObject> = activity.database.getTechnicalLocations(offset, limit)
}
