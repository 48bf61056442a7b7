package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

/**
 * Stores the chosen activation class in the activity's shared form data; a null argument sets the
 * field to null.
 */
internal class SetActivationClassAction(private val activity: ModuloCementosP5Activity) : (VisionObject?) -> Unit {

    override fun invoke(visionObject: VisionObject?) {
        activity.formData.activationClass = visionObject
    }

}
