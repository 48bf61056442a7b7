package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

/**
 * Unlike the other list providers, this reads a database field instead of running a paged query.
 */
internal class ResolutionStatusListProvider(private val activity: ModuloCementosP5Activity) : (Int, Int) -> List<VisionObject> {

    // The whole list is returned; offset and limit are ignored.
    override fun invoke(offset: Int, limit: Int): List<VisionObject> = activity.database.getResolutionStatus()

}
