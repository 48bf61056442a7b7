/*
 * Outcome of an area sync: either the saved areas or the exception raised.
 */
package es.elvano.mediambiante.generica.core

import es.elvano.mediambiante.generica.core.areas.AreaDataModel

sealed class SyncAreasResult {

    class Success(val areas: List<AreaDataModel>): SyncAreasResult()
    class SyncError(val e: Exception): SyncAreasResult()

}
