/*
 * Backs a nullable VisionObject property so that each assignment is saved to preferences under
 * "activationClass" and then shown in the activity's activation type view.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ActivationClassObservable(initial: VisionObject?,
                                  private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Runs after every assignment, even one that repeats the old value; a null value is saved as a
     * null columnId.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences( "activationClass", newValue?.columnId)
        activity.updateForm(newValue, activity.activationTypeView)
    }
}
