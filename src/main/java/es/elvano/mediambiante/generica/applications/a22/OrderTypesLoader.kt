/*
 * Pages through order types by passing offset and limit unchanged to the activity database's
 * getOrderTypes and returning its list as is.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class OrderTypesLoader(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {
    override fun invoke(offset: Int, limit: Int): List<VisionObject> = activity.database.getOrderTypes(offset, limit)
}
