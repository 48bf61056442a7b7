/*
 * Backs the free-text property: each new string, or null, is saved as is under "text", and no view
 * is updated.
 */
package es.elvano.mediambiante.generica.applications.a22

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TextObservable(initial: String?,
                              private val activity: ModuloCementosP5Activity)
    : ObservableProperty<String?>(initial) {

    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        activity.saveInPreferences("text", newValue)
    }
}
