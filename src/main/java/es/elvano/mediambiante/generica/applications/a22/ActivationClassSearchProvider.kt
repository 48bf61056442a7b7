/*
 * Returns activation types for a search string, passing it to the activity's database query as the
 * filter, with no paging.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class ActivationClassSearchProvider(private val activity: ModuloCementosP5Activity) : (String) -> List<VisionObject> {

    override fun invoke(query: String): List<VisionObject> = activity.database.getActivationTypes(filter = query)

}
