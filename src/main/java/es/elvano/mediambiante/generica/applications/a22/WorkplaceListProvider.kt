/*
 * Fetches one page of workplaces for the planification center currently in the form data. The
 * center is read on each call, and an empty string is passed as its id when none is set.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class WorkplaceListProvider(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {

    override fun invoke(offset: Int, limit: Int): List<VisionObject> =
        activity.database.getWorkplaces(activity.formData.planificationCenter?.columnId ?: "", offset, limit)

}
