/*
 * Searches workplaces by query within the form's current planification center, which is read on
 * each call; an empty id is passed when no center is set.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class WorkplaceSearchProvider(private val activity: ModuloCementosP5Activity) : (String) -> List<VisionObject> {

    override fun invoke(query: String): List<VisionObject> =
        activity.database.getWorkplaces(activity.formData.planificationCenter?.columnId ?: "", filter = query)

}
