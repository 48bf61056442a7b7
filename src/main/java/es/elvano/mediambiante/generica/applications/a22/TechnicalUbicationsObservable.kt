/*
 * Backs the technical location property: each assigned value has its columnId, or null, saved
 * under "technical_ubications", and the activity's technical locations view is updated.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TechnicalUbicationsObservable(initial: VisionObject?,
                                             private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * The preference key differs from the view's name, and this runs on every assignment.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences("technical_ubications", newValue?.columnId)
        activity.updateForm(newValue, activity.technicalLocationsView)
    }
}
