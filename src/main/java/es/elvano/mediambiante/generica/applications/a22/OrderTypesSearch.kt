/*
 * Searches order types by passing the query text as the filter argument of the activity database's
 * getOrderTypes, returning its result directly.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class OrderTypesSearch(private val activity: ModuloCementosP5Activity) : (String) -> List<VisionObject> {
    override fun invoke(query: String): List<VisionObject> =
        activity.database.getOrderTypes(filter = query)

}
