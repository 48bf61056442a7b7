/*
 * Supplies fallback sub-applications for an application id; by default it supplies none.
 */
package es.elvano.mediambiante.generica.core.areas.data

import es.elvano.mediambiante.generica.core.areas.SubApplicationDataModel

interface SubApplicationsProvider {
    fun provide(applicationId: String): List<SubApplicationDataModel> = emptyList()
}
