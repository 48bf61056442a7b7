/*
 * Builds sub-application models from the modules mapped to an application looked up by id.
 */
package es.elvano.mediambiante.generica.core.areas.data

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion
import es.elvano.mediambiante.generica.core.areas.SubApplicationDataModel

class AndroidSubApplicationsProvider : SubApplicationsProvider {

    /**
     * A null instance or mapping yields an empty list, and each model keeps only the module id.
     */
    override fun provide(applicationId: String): List<SubApplicationDataModel> =
        Aplicacion.newInstance(applicationId)
            ?.appModulesMapping()
            ?.map { SubApplicationDataModel(it.moduleId) }
            ?: emptyList()
}
