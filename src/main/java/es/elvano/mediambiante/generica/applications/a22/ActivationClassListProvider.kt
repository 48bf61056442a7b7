/*
 * Fetches one page of activation types by passing offset and limit unchanged to the activity's
 * database query.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class ActivationClassListProvider(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {

    override fun invoke(offset: Int, limit: Int): List<VisionObject> = activity.database.getActivationTypes(offset, limit)

}
