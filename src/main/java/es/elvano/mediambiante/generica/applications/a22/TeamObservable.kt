/*
 * Backs the team property: after each assignment the team's columnId, or null, is saved under
 * "team", and the activity's team view is updated.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TeamObservable(initial: VisionObject?,
                              private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Runs on every set, before any code that reads the property again.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences("team", newValue?.columnId)
        activity.updateForm(newValue, activity.teamView)
    }
}
