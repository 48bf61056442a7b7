/*
 * Returns applicants for a search string, passing it to the activity's database query as the
 * filter, without offset or limit.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class ApplicantSearchProvider(private val activity: ModuloCementosP5Activity) : (String) -> List<VisionObject> {

    override fun invoke(query: String): List<VisionObject> = activity.database.getApplicants(filter = query)

}
