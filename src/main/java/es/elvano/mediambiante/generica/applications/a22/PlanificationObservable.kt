/*
 * Backs the planification property: each assigned value has its columnId, or null, saved under
 * "planification", and the activity's planification center view is redrawn.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PlanificationObservable(initial: VisionObject?,
                                       private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Preferences are written first and the form is updated second, on every assignment.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences("planification", newValue?.columnId)
        activity.updateForm(newValue, activity.planificationCenterView)
    }
}
