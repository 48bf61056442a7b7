/*
 * Selection callback that writes the chosen order class, or null, into the activity's
 * formData.orderClass and does nothing else.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.applications.a22.data.VisionObject

internal class OrderClassSelected(private val activity: ModuloCementosP5Activity) : (VisionObject?) -> Unit {
    override fun invoke(orderClass: VisionObject?) {
        activity.formData.orderClass = orderClass
    }
}
