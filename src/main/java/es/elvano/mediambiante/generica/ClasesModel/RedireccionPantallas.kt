/*
 * Carries redirect data: an application code, two screen codes, a user, a server and an area, plus
 * flags derived from fixed codes.
 */
package es.elvano.mediambiante.generica.ClasesModel

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla

class RedireccionPantallas {
    var idAplicacion: Int? = null
    var idPantalla1: Int? = null
    var idPantalla2: Int? = null
    var usuario: String? = null
    var servidor: String? = null
    var area: String? = null
    val isRedirigirPantallaModuloLocalizacion get() = idAplicacion == 18 && idPantalla1 == 800004
    val isRedirigirPantallaControlTrabajos get() = idAplicacion == 12

    /**
     * When idPantalla1 is set only it is checked, even if its screen is not current. idPantalla2
     * is used only when idPantalla1 is null, and both null gives false.
     */
    fun isPantallaActual(): Boolean {
        return idPantalla1?.let { Pantalla.newInstance(it).isPantallaActual() }
            ?: (idPantalla2 != null && Pantalla.newInstance(idPantalla2!!)
                .isPantallaActual())
    }
}
