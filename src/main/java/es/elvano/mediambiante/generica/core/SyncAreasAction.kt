/*
 * Fetches the areas from the server with the given credentials, saves them through the repository
 * and wraps the outcome. An exception from either the fetch or the save becomes a SyncError
 * instead of propagating.
 */
package es.elvano.mediambiante.generica.core

import android.content.Context

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Server.ConexionServidor
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import es.elvano.mediambiante.generica.core.areas.AreaDataModel
import es.elvano.mediambiante.generica.core.areas.AreasRepository

class SyncAreasAction(private val context:Context = MyApp.getInstance(), private val repository:AreasRepository = AreasRepository()) {

    private val appContext: AppContext
    init {
        appContext=PreferencesAppContext()
    }


     fun execute(credentials: UserAuthCredentials): SyncAreasResult {
        return try {
            // If the fetch succeeds but saving then fails, the result is still SyncError, and the
            // fetched areas are not returned.
            val areas = ConexionServidor.getAreasAndroidComun(context, null, credentials)
            sync(areas)
            SyncAreasResult.Success(areas)
        } catch (e: Exception) {
            SyncAreasResult.SyncError(e)
        }
    }

    /**
     * Can be called on its own to store areas without contacting the server.
     */
    fun sync(areas: List<AreaDataModel>) {
        repository.save(areas)
    }


    companion object {
        val TAG = "SyncAreasAction"
    }
}
