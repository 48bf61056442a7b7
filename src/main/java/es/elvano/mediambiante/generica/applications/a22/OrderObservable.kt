/*
 * Backs the order property: after each assignment its columnId, or null, is saved under "order",
 * and the activity's order class view is updated.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class OrderObservable(initial: VisionObject?,
                               private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Runs on every set, not only when the value actually differs from oldValue.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences("order", newValue?.columnId)
        activity.updateForm(newValue, activity.orderClassView)
    }
}
