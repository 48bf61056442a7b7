/*
 * Immutable record for one application's display data plus its nested sub-applications; every
 * property has a default, so it can be built without arguments.
 */
package es.elvano.mediambiante.generica.core.areas

data class ApplicationDataModel(
    val id: String = "",
    val name: String="",
    val description : String?="",
    val icon : String = "",
    val href : String = "",
    val subApplications: List<SubApplicationDataModel> = listOf()
    )
