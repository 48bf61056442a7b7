/*
 * Immutable record for an area that groups ApplicationDataModel entries alongside a server value;
 * all properties have defaults, allowing no-argument construction.
 */
package es.elvano.mediambiante.generica.core.areas

data class AreaDataModel(
    val id: String = "",
    val name: String?="",
    val description : String="",
    val icon : String = "",
    val server : String = "",
    val applications: List<ApplicationDataModel> = listOf()
    )
