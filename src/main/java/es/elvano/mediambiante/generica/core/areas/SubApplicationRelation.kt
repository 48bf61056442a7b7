/*
 * Links a screen code to a module id as an immutable value compared by its fields.
 */
package es.elvano.mediambiante.generica.core.areas

data class SubApplicationRelation(
    val screenCode: Int,
    val moduleId: String,
)
