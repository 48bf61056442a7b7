/*
 * Selection callback that stores the chosen team and clears the technical location, so that only
 * one of the two stays set.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class TeamSelected(private val activity: ModuloCementosP5Activity) : (VisionObject?) -> Unit {
    /**
     * Both fields are assigned before updatePlanificationCenter, so it sees the final state.
     */
    override fun invoke(team: VisionObject?) {
        activity.formData.team = team
        activity.formData.technicalUbications = null
        activity.updatePlanificationCenter()
    }
}
