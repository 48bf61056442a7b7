/*
 * Backs the applicant property: each new value has its columnId saved under "applicant", and then
 * the activity's applicant view is refreshed with it.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ApplicantObservable(initial: VisionObject?,
                                   private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Saving comes before the view update, and a null value passes a null columnId to
     * saveInPreferences.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        activity.saveInPreferences( "applicant", newValue?.columnId)
        activity.updateForm(newValue, activity.applicantView)
    }
}
