/*
 * Fetches one page of applicants by passing offset and limit unchanged to the activity's database
 * query; it holds no state of its own.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class ApplicantListProvider(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {

    override fun invoke(offset: Int, limit: Int): List<VisionObject> = activity.database.getApplicants(offset, limit)

}
