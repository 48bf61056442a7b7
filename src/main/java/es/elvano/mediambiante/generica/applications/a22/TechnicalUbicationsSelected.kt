/*
 * Selection callback that stores the chosen technical location and clears the team, mirroring the
 * team callback so that only one of the two stays set.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class TechnicalUbicationsSelected(private val activity: ModuloCementosP5Activity) : (VisionObject?) -> Unit {
    /**
     * Both fields change before updatePlanificationCenter runs, so it reads the new combination.
     */
    override fun invoke(technicalUbications: VisionObject?) {
        activity.formData.technicalUbications = technicalUbications
        activity.formData.team = null
        activity.updatePlanificationCenter()
    }
}
