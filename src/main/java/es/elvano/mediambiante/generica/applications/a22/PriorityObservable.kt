/*
 * Backs the priority property: after each set, the new value's columnId, or null, is stored under
 * "priority", and the activity's priority view shows the value.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PriorityObservable(initial: VisionObject?,
                                  private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Called after every assignment, including one that repeats the previous value.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences("priority", newValue?.columnId)
        activity.updateForm(newValue, activity.priorityView)
    }
}
