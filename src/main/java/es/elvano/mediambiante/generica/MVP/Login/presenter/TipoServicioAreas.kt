package es.elvano.mediambiante.generica.MVP.Login.presenter

import es.elvano.mediambiante.generica.core.areas.AreaDataModel

/**
 * What the areas service answers with: the common service (rest/config/areas-android) gives each
 * area already parsed by ParseadorRespuestas.getAreas.
 */
object TipoServicioAreas {
    typealias AreaServicioTipo = AreaDataModel
}

/**
 * An area as the login hands it to postGetAreas and SyncAreasAction.
 */
typealias AreaDto = AreaDataModel
