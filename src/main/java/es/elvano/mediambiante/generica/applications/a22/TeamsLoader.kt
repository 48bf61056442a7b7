package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

/**
 * Pages through teams by forwarding offset and limit to the activity database's getTeams and
 * returning its list unchanged.
 */
internal class TeamsLoader(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {
    override fun invoke(offset: Int, limit: Int): List<VisionObject> = activity.database.getTeams(offset, limit)
}
