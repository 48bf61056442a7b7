/*
 * Holds a sub-application's id, name, screen id and icon; every field has a default, so partial
 * models are easy to build.
 */
package es.elvano.mediambiante.generica.core.areas

/**
 * Sub app of an application.
 */
data class SubApplicationDataModel(
    val id: String = "",
    val name: String = "",
    val appScreenId: Int = 0,
    val icon: String = "",
) {
    companion object {
        /**
         * Builds a model with only id set; name and icon are "" and appScreenId is 0.
         */
        @JvmStatic
        fun fromId(id: String): SubApplicationDataModel =
            SubApplicationDataModel(id = id)
    }
}
