/*
 * Backs the workplace property: after each assignment the columnId, or null, is saved under
 * "workplace", and the activity's workplace view is refreshed.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class WorkplaceObservable(initial: VisionObject?,
                                   private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Runs on every set, saving before updating the form.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences("workplace", newValue?.columnId)
        activity.updateForm(newValue, activity.workplaceView)
    }
}
