/*
 * Turns a JSON array of areas into area models, each holding its applications and their
 * sub-applications. parse hands each area object to readJsonArea, which reads its apps through
 * readJsonApplication, which reads modules through readJsonModules. Relative icon paths are joined
 * to urlBase. When an application lists no modules, the injected SubApplicationsProvider supplies
 * them by application id.
 */
package es.elvano.mediambiante.generica.core.areas.data

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import es.elvano.mediambiante.generica.core.areas.ApplicationDataModel
import es.elvano.mediambiante.generica.core.areas.AreaDataModel
import es.elvano.mediambiante.generica.core.areas.SubApplicationDataModel

class AreasParser(
        private val subApplicationsProvider: SubApplicationsProvider = AndroidSubApplicationsProvider()
) {

    fun parse(response: String, urlBase: String): List<AreaDataModel> {
        // The response must be a JSON array at top level, or asJsonArray throws.
        val areasJsonArray = JsonParser().parse(response).asJsonArray
        return areasJsonArray
                .map { it.asJsonObject }
                .map { jsonArea -> readJsonArea(jsonArea, urlBase) }
    }

    private fun readJsonArea(jsonArea: JsonObject, urlBase: String): AreaDataModel {
        // Each area object is expected to carry an "apps" array of objects.
        val apps = jsonArea.getAsJsonArray("apps")
                .map{ it.asJsonObject }
                .map{ jsonApp -> readJsonApplication(jsonApp, urlBase) }

        // The icon path is plainly concatenated, so urlBase "img/" and icon "a.png" give
        // "img/a.png". A missing icon gives an empty string.
        val image = if (jsonArea.has("icon")) {
            urlBase + jsonArea.get("icon").asString
        } else {
            ""
        }

        // For example, "ma_abc_de_f" loses "ma_abc_" and becomes "def". Other ids pass through
        // unchanged.
        return AreaDataModel(
                // Ids starting with "ma_" drop their first 7 characters and all underscores
                id = if (jsonArea.get("id").asString.startsWith("ma_"))  jsonArea.get("id").asString.substring(7).replace("_","") else jsonArea.get("id").asString,
                name = jsonArea.get("name").asString,
                description = "",
                icon = image,
                applications = apps)
    }

    private fun readJsonApplication(jsonApp: JsonObject, urlBase: String): ApplicationDataModel {

        val icon = if (jsonApp.has("icon")) {
            urlBase + jsonApp.get("icon").asString
        } else {
            ""
        }

        // id, name, description and href are read unconditionally, unlike the optional icon.
        val id = jsonApp.get("id").asString
        val title = jsonApp.get("name").asString
        val description = jsonApp.get("description").asString
        val package_ = jsonApp.get("href").asString

        val modules = readJsonModules(jsonApp, urlBase)

        return ApplicationDataModel(
                id = id,
                name = title,
                description = description,
                icon = icon,
                href = package_,
                subApplications = modules
        )
    }

    /**
     * Modules come from the JSON when that array is present and non-empty. Otherwise the provider
     * is asked for them with this application's id.
     */
    private fun readJsonModules(jsonObject: JsonObject, urlBase: String): List<SubApplicationDataModel> {
        val id = jsonObject.get("id").asString
        return if (jsonObject.has("modules")) {
            val modulesArray = jsonObject.getAsJsonArray("modules")
            // A module without an icon gets an empty string, and the others get urlBase prepended.
            val appModules = modulesArray
                    .map { it.asJsonObject }
                    .map { module ->
                        SubApplicationDataModel(
                                id = module.get("id").asString,
                                name = module.get("description").asString,
                                icon = if (module.get("icon") == null) "" else urlBase + module.get("icon").asString
                        )
                    }
            if (appModules.isEmpty()) defaultApplications(id) else appModules
        } else {
            defaultApplications(id)
        }
    }

    /**
     * Delegates to the provider given in the constructor, which defaults to
     * AndroidSubApplicationsProvider.
     */
    private fun defaultApplications(applicationId: String): List<SubApplicationDataModel> =
            subApplicationsProvider.provide(applicationId)
}
