/*
 * Backs the revision property: each new value is logged, its columnId is saved under "revision",
 * and the activity's revision status view is updated.
 */
package es.elvano.mediambiante.generica.applications.a22

import es.elvano.mediambiante.generica.Utils.extensions.tag
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The FormData instance is used only to supply the log tag.
 */
internal class RevisionObservable(initial: VisionObject?,
                         private val data: ModuloCementosP5Activity.FormData,
                         private val activity: ModuloCementosP5Activity)
    : ObservableProperty<VisionObject?>(initial) {

    /**
     * Logging, saving and the view update happen in that order on every assignment, and a null
     * value is logged and saved as null.
     */
    override fun afterChange(property: KProperty<*>, oldValue: VisionObject?, newValue: VisionObject?) {
        logInfo(data.tag(), "Saving " + newValue)
        activity.saveInPreferences("revision", newValue?.columnId)
        activity.updateForm(newValue, activity.revisionStatusView)
    }
}
